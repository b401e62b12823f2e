/*
 * Drinks from an inventory item to keep run energy up. Each run() looks for the first item whose
 * name contains a decoded string. It then picks one of two decoded interaction names from the run
 * energy and whether a stamina boost is active, and returns true only when an interaction was
 * sent. The static initializer fills the constant table first and then decodes the three strings
 * once; both decoders and run() read that table.
 */
package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = Integer.MAX_VALUE - 10000000)
public class StaminaTask extends Task {
    private final SquireDukeSucellusConfig config;
    private final SquireDukeSucellus plugin;

    private static int[] constants;
    private static String[] decodedStrings;
    static { initConstants(); initStrings(); }

    @Inject
    StaminaTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isAtLeast(int value, int threshold) {
        return value >= threshold;
    }

    private static boolean isLess(int value, int threshold) {
        return value < threshold;
    }

    // Decrypts Base64 text with a key made from a digest of the passphrase
    private static String decryptWithHashedKey(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE, and the full digest of the passphrase serves as the
            // key bytes.
            cipher.init(constants[4], keySpec);

            byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES needs an 8-byte key, so the digest is cut to its first constants[6] = 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);

            byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String decodeXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position starts at 0 and wraps by modulo. With a 3-char key, five input chars
        // use key chars 0, 1, 2, 0, 1.
        int keyIndex = constants[0];
        for (char c : decoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return sb.toString();
    }

    /**
     * This must run after initConstants(), because the array size and all three decoders read
     * constants. A decoder that fails leaves null in its slot.
     */
    private static void initStrings() {
        decodedStrings = new String[constants[5]];
        decodedStrings[0] = decryptWithHashedKey(
                "",
                ""
        );
        decodedStrings[1] = decryptDes(
                "",
                ""
        );
        decodedStrings[2] = decodeXor(
                "",
                ""
        );
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 10;
        constants[3] = 1;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 8;
    }

    public boolean run() {
        Item staminaPotion = Inventory.getFirst(item -> item.getName().contains(decodedStrings[2]));
        if (isNull(staminaPotion)) {
            return false;
        }

        // At 30 run energy or more nothing is done; for example, 45 returns false.
        if (isAtLeast(Movement.getRunEnergy(), constants[1])) {
            return false;
        }

        // While already boosted, it drinks again only below 10 energy: 25 returns false, and 5
        // sends decodedStrings[0].
        if (Movement.isStaminaBoosted()) {
            if (isLess(Movement.getRunEnergy(), constants[2])) {
                staminaPotion.interact(decodedStrings[0]);
                return true;
            }
            return false;
        }

        // Reached only when not boosted and under 30, for example at 25, so decodedStrings[1] is
        // sent.
        staminaPotion.interact(decodedStrings[1]);
        return true;
    }
}
