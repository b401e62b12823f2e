package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(
        name = "Using thrall",
        priority = 4999
)
public class UseThrallTask extends Task {
    private static String[] strings;
    private final SquireDukeSucellus squireDuke;
    private static int[] iArray;
    private final DukeSucellusTracker context;

    @Inject
    public UseThrallTask(SquireDukeSucellus squireDuke, DukeSucellusTracker context) {
        this.squireDuke = squireDuke;
        this.context = context;
    }
    private static void initStrings() {
        strings = new String[iArray[4]];
        strings[iArray[0]] = decryptDes("", "");
        strings[iArray[1]] = decodeXor("", "");
        strings[iArray[2]] = decryptDigest("", "");
        strings[iArray[3]] = decryptDes("", "");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static String decryptDigest(String encryptedData, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(iArray[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initiateIArray() {
        UseThrallTask.iArray = new int[6];
        UseThrallTask.iArray[0] = 0;
        UseThrallTask.iArray[1] = " ".length();
        UseThrallTask.iArray[2] = "  ".length();
        UseThrallTask.iArray[3] = "   ".length();
        UseThrallTask.iArray[4] = 4;
        UseThrallTask.iArray[5] = 8;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static String decryptDes(String encryptedData, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), iArray[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(iArray[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    public boolean run() {
        if (isZero(Thralls.canUse() ?this.iArray[1] : this.iArray[0])) {
            return (" ".length() & ((0x5B ^ 0x55) & ~(0x75 ^ 0x7F))) != 0;
        }
        if (isNull(NPCs.getNearest(npc -> isNonZero(npc.getName().equals(this.strings[this.iArray[2]])   ?this.iArray[1] : this.iArray[0]) && isNonZero(npc.hasAction(this.strings[this.iArray[3]])? this.iArray[1] : this.iArray[0] )))) {
            return this.iArray[0] != 0;
        }
        final TileObject tileObject = TileObjects.getNearest(object -> isNonZero(object.getName().equals(this.strings[this.iArray[0]]) ? this.iArray[1] : this.iArray[0])  && isNonZero(object.hasAction(this.strings[this.iArray[1]] ) ?this.iArray[1] : this.iArray[0] ));
        if (isNull(tileObject)) {
            return (" ".length() & (((0x39 ^ 0x25) & ~(0x55 ^ 0x69)) ^ (0x73 ^ 0x6D))) != 0;
        }
        final Player local = Players.getLocal();
        if (isNull(local)) {
            return (" ".length() & ((31 + 115 - 76 + 71 ^ 135 + 125 - 156 + 70 ^ -" ".length()) & (117 + 109 - 218 + 172 ^ 74 + 27 - -43 + 22 ^ -" ".length()))) != 0;
        }
        if (isZero(FightArea.fightingArea(tileObject).contains(local) ? this.iArray[1] : this.iArray[0]) && isZero(FightArea.isPlayerEastOf(tileObject) ? this.iArray[1] : this.iArray[0]) &&  isZero(FightArea.isPlayerWestOf(tileObject) ? this.iArray[1] : this.iArray[0] )) {
            return (" ".length() & ((0xF3 ^ 0xBB) & ~(0x75 ^ 0x3D))) != 0;
        }
        return Thralls.useBestThrall();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static String decodeXor(String input, String key) {
        String s = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = UseThrallTask.iArray[0];
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        int i = UseThrallTask.iArray[0];
        while (isLessThan(i, length)) {
            final char c = charArray[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            " ".length();
            ++keyIndex;
            ++i;
            " ".length();
            if ((160 + 211 - 275 + 139 ^ 99 + 174 - 114 + 74) < -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    static {
        initiateIArray();
        initStrings();
    }
}
