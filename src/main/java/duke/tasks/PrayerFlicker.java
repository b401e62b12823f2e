package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlicker extends Task {

    private final SquireDukeSucellusConfig config;
    private final SquireDukeSucellus duke;

    @Inject
    public PrayerFlicker(SquireDukeSucellus duke, SquireDukeSucellusConfig config) {
        this.duke = duke;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (Prayers.getPoints() <= 0) {
            return false;
        }

        NPC nearestNpc = NPCs.getNearest(n -> n.getName().equals(strings[2]) && n.hasAction(strings[3]));
        if (nearestNpc == null) {
            Prayers.disableAll();
            return false;
        }

        TileObject nearestObject = TileObjects.getNearest(o -> o.getName().equals(strings[0]) && o.hasAction(strings[1]));
        if (nearestObject == null) {
            return false;
        }

        Prayers.flick(getFlickPrayers());
        return false;
    }

    private List<Prayer> getFlickPrayers() {
        List<Prayer> flicks = new ArrayList<>();

        // Varbit 3909 decides between the three separate boosts and Piety
        if (Integer.compare(Static.getClient().getVarbitValue(3909), 8) != 0) {
            flicks.addAll(Arrays.asList(
                    Prayer.INCREDIBLE_REFLEXES,
                    Prayer.ULTIMATE_STRENGTH,
                    Prayer.STEEL_SKIN
            ));
        } else {
            flicks.add(Prayer.PIETY);
        }

        flicks.add(Prayer.PROTECT_FROM_MELEE);

        return flicks;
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
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(digestKey, ints[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[5], sks);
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
        ints = new int[] { 0, 3909, 8, 3, 1, 2, 4 };
    }

    private static void initStrings() {
        strings = new String[ints[6]];
        strings[ints[0]] = decodeXor("", "");
        strings[ints[4]] = decryptDes("", "");
        strings[ints[5]] = decryptDes("", "");
        strings[ints[3]] = decryptDes("", "");
    }
}
