package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Swapping Sides", priority = 301, blocking = true)
public class SideSwapper extends Task {
    final SquireDukeSucellus duke;
    final DukeSucellusTracker sideState;

    @Inject
    public SideSwapper(SquireDukeSucellus duke) {
        this.duke = duke;
        this.sideState = duke.getEventListener();
    }

    @Override
    public boolean run() {

        if (!duke.getSwappingSides())
            return false;

        NPC nearestNpc = NPCs.getNearest(n ->
                n.getName().equals(strings[2]) &&
                        n.hasAction(strings[3]));

        if (nearestNpc == null) {
            duke.setSwappingSides(false);
            return false;
        }

        TileObject nearestObject = TileObjects.getNearest(o ->
                o.getName().equals(strings[0]) &&
                        o.hasAction(strings[1]));

        if (nearestObject == null) {
            return false;
        }

        if (sideState.getSwapToWest()) {
            if (FightArea.isPlayerWestOf(nearestObject)) {
                duke.setSwappingSides(false);
                return false;
            }
            Movement.setDestination(FightArea.westSideTile(nearestObject));
            return true;
        }

        if (FightArea.isPlayerEastOf(nearestObject)) {
            duke.setSwappingSides(false);
            return false;
        }
        Movement.setDestination(FightArea.eastSideTile(nearestObject));
        return true;
    }

    // Lookup strings, decoded once at class load
    private static String[] strings;
    private static int[] ints;
    private static String decodeXor(String encrypted, String key) {
        String decoded = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        for (char c : decoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec sks = new SecretKeySpec(digestKey, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[] { 0, 1, 2, 3, 4 };
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = decodeXor("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[3]] = decodeXor("", "");
    }
}
