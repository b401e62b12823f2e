package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

import static java.nio.charset.StandardCharsets.UTF_8;

@TaskDesc(
        name = "Start Fight",
        priority = 201,
        blocking = true
)
public class UseItemOnNpcTask extends Task {

    final SquireDukeSucellus duke;
    final DukeSucellusTracker context;

    @Inject
    public UseItemOnNpcTask(SquireDukeSucellus duke) {
        this.duke = duke;
        this.context = duke.getEventListener();
    }

    @Override
    public boolean run() {
        if (context.getPoisonCount() < 2) { return false; }

        TileObject nearest = TileObjects.getNearest(tileObject -> tileObject.getName().equals(strings[0]) && tileObject.hasAction(strings[3]));

        if (isNull(nearest)) { return false; }

        var player = Players.getLocal();
        if (isNull(player)) { return false; }

        // Only act while the player stands inside the area next to the object
        if (!FightArea.fightingArea(nearest).contains(player)) { return false; }

        Item item = Inventory.getFirst(strings[1]);

        if (isNull(item)) { return false; }

        NPC whirlpool = NPCs.getNearest(strings[2]);

        if (isNull(whirlpool)) { return false; }

        item.useOn(whirlpool);

        return true;
    }

    private static String[] strings;

    private static String desDecrypt(String encryptedString, String key) {
        SecretKey secretKey = null;
        byte[] arrayBytes = null;
        Cipher cipher = null;
        try {
            arrayBytes = key.getBytes(UTF_8);
            secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(arrayBytes), ints[5]), "DES");
            cipher = Cipher.getInstance("DES");
            cipher.init(ints[0], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(UTF_8))), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input, then XORs each char with the key, cycling through it
    private static String xorDecode(String s1, String key) {
        s1 = new String(Base64.getDecoder().decode(s1.getBytes(UTF_8)), UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[1];
        for (char c : s1.toCharArray()) {
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decryptWithDigestKey(String encryptedString, String key) {
        SecretKey secretKey = null;
        byte[] arrayBytes = null;
        Cipher cipher = null;
        try {
            arrayBytes = key.getBytes(UTF_8);
            secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(arrayBytes), "");
            cipher = Cipher.getInstance("");
            cipher.init(ints[0], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(UTF_8))), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[1] = desDecrypt("", "");
        strings[2] = decryptWithDigestKey("", "");
        strings[0] = desDecrypt("", "");
        strings[3] = xorDecode("", "");
    }

    private static int[] ints;

    private static void initInts() {
        ints = new int[6];
        ints[0] = 0x2;
        ints[1] = 0x0;
        ints[2] = 0x1;
        ints[3] = 0x3;
        ints[4] = 0x4;
        ints[5] = 0x8;
    }

    static {
        initInts();
        initStrings();
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

}
