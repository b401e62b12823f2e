/*
 * Handles the time after a kill inside an instanced region: it finds the nearest object with a
 * stored name and action, checks supplies, and then either walks to that object's south-east tile
 * or clears the plugin's post-kill flag. The prayer check adds up a number parsed from the names
 * of matching inventory items and compares it with the configured prayer doses. The food check
 * counts items that have a given action and compares that with the configured food. If either is
 * short, banking is set and post-kill is cleared. Every name and action compared here comes from
 * the string table filled in the static initializer.
 */
package duke.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Post Kill Handler",
        blocking = true,
        priority = 4999
)
public class PostKillTask extends Task
{
    private final SquireDukeSucellusConfig config;
    private DukeSucellusTracker state;
    private final SquireDukeSucellus plugin;

    /**
     * Index table used in place of literal indexes. run returns CONSTANTS[0] != 0 on paths that
     * stop, and CONSTANTS[1] != 0 (1, so true) only when it sets a walk destination.
     */
    private static int[] CONSTANTS;

    private static String[] STRINGS;

    // Builds the constant table first, then decodes the string table that depends on it
    static {
        {final int i = 23 + 84 - 96 + 154 ^ 0 + 102 - -29 + 38 ^ -" ".length();
            CONSTANTS = new int[9];
            CONSTANTS[0] = (18 + 127 - 36 + 56 ^ 88 + 146 - 101 + 36) & i;
            CONSTANTS[1] = " ".length();
            CONSTANTS[2] = "  ".length();
            CONSTANTS[3] = "   ".length();
            CONSTANTS[4] = 4 ^ 0;
            CONSTANTS[5] = 0x23 ^ 0x26;
            CONSTANTS[6] = 9 ^ 0xF;
            CONSTANTS[7] = 0x58 ^ 0x5F;
            CONSTANTS[8] = 0xB5 ^ 0xBD;
        }
        // The array length comes from CONSTANTS, so the constant block must run first. The same
        // CONSTANTS[8] also sets the DES key length in decryptDes.
        STRINGS = new String[CONSTANTS[8]];
        STRINGS[CONSTANTS[0]] = decodeXor("", "");
        STRINGS[CONSTANTS[1]] = decryptDes("", "");
        STRINGS[CONSTANTS[2]] = decryptDes("", "");
        STRINGS[CONSTANTS[3]] = decodeXor("", "");
        STRINGS[CONSTANTS[4]] = decodeXor("", "");
        STRINGS[CONSTANTS[5]] = decodeXor("", "");
        STRINGS[CONSTANTS[6]] = decryptDes("", "");
        STRINGS[CONSTANTS[7]] = decryptWithKey("", "");
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Hashes s2, cuts the digest to CONSTANTS[8] bytes for a DES key, and decrypts the Base64 text
     * s. CONSTANTS[2] is 2, Cipher.DECRYPT_MODE. Any exception is printed and null is stored in
     * that slot.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), CONSTANTS[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(CONSTANTS[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes s, then XORs each character with the key characters, cycling through them
     * with n % key length. Because n and i both start at CONSTANTS[0] and rise together, a
     * 3-character key repeats every third character.
     */
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = CONSTANTS[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int i = CONSTANTS[0];
        while (isLess(i, length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            ++i;
            "".length();
            if (((0xFE ^ 0xAB) & ~(2 ^ 0x57)) <= -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    /**
     * Works like decryptDes, but uses the whole digest as the key and named algorithms instead of
     * DES. Any failure prints the exception and returns null.
     */
    private static String decryptWithKey(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(CONSTANTS[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        // Outside an instanced region, or without the plugin's post-kill flag, the task does
        // nothing and reports false.
        if (!Static.getClient().isInInstancedRegion()) {
            return CONSTANTS[0] != 0;
        }
        if (!this.plugin.getPostKill()) {
            return CONSTANTS[0] != 0;
        }
        // The filter first needs the name to equal STRINGS[6] and then the action STRINGS[7]. The
        // match is carried in n (1 or the table's first value) and read back through its low bit.
        final TileObject nearest = TileObjects.getNearest(object -> {
            if (!object.getName().equals(PostKillTask.STRINGS[CONSTANTS[6]])) {
                return CONSTANTS[0] != 0;
            }
            int n;
            if (object.hasAction(new String[] { PostKillTask.STRINGS[CONSTANTS[7]] })) {
                n = CONSTANTS[1];
                "".length();
                if ("  ".length() < "  ".length()) {
                    return ((0x60 ^ 0x56) & ~(0xBC ^ 0x8A) & 1) != 0x0;
                }
            }
            else {
                n = CONSTANTS[0];
            }
            return (n & 0x1) != 0x0;
        });
        // With no such object nearby, post-kill is cleared so later calls stop at the flag check.
        if (isNull(nearest)) {
            this.plugin.setPostKill(CONSTANTS[0] != 0);
            return CONSTANTS[0] != 0;
        }
        // For each item whose name contains STRINGS[4] or STRINGS[5], the name is split on
        // STRINGS[1]. The second piece has STRINGS[2] replaced by STRINGS[3] and is parsed as an
        // int, and these numbers are summed. A name with no second piece throws
        // ArrayIndexOutOfBoundsException. A piece that is not a number throws
        // NumberFormatException.
        if (isLess(Inventory.getAll(item -> {
            final int n;
            if (!item.getName().contains(PostKillTask.STRINGS[CONSTANTS[4]])) {
                if (!item.getName().contains(PostKillTask.STRINGS[CONSTANTS[5]])) {
                    n = CONSTANTS[0];
                    return (n & 0x1) != 0x0;
                }
            }
            n = CONSTANTS[1];
            "".length();
            if ("  ".length() == 0) {
                return ((0x15 ^ 7 ^ (0x16 ^ 0x41)) & (0xE8 ^ 0xAE ^ "   ".length() ^ -" ".length()) & 1) != 0x0;
            }
            return (n & 0x1) != 0x0;
        }).stream().mapToInt(item -> Integer.parseInt(item.getName().split(PostKillTask.STRINGS[CONSTANTS[1]])[CONSTANTS[1]].replace(PostKillTask.STRINGS[CONSTANTS[2]], PostKillTask.STRINGS[CONSTANTS[3]]))).sum(), this.config.prayDoses())) {
            this.plugin.setBanking(CONSTANTS[1] != 0);
            this.plugin.setPostKill(CONSTANTS[0] != 0);
            return CONSTANTS[0] != 0;
        }
        // Food is counted as items that offer action STRINGS[0]. Fewer than config.food() sends
        // the plugin to bank, just as low prayer does.
        if (isLess(Inventory.getCount(item -> item.hasAction(new String[] { PostKillTask.STRINGS[CONSTANTS[0]] })), this.config.food())) {
            this.plugin.setBanking(CONSTANTS[1] != 0);
            this.plugin.setPostKill(CONSTANTS[0] != 0);
            return CONSTANTS[0] != 0;
        }
        // Already standing on the object's south-east tile means the walk is finished, so
        // post-kill is cleared.
        if (Players.getLocal().getWorldLocation().equals(TileObjectBounds.getSouthEastPoint(nearest))) {
            this.plugin.setPostKill(CONSTANTS[0] != 0);
            return CONSTANTS[0] != 0;
        }
        Movement.setDestination(TileObjectBounds.getSouthEastPoint(nearest));
        return CONSTANTS[1] != 0;
    }

    @Inject
    public PostKillTask(final SquireDukeSucellus plugin, final SquireDukeSucellusConfig config) {
        this.config = config;
        this.plugin = plugin;
        // The event listener is read once at construction and kept in state, which run never
        // reads.
        this.state = plugin.getEventListener();
    }
}
