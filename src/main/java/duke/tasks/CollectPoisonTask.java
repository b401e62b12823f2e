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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
        name = "Collect Poison",
        priority = 200,
        blocking = true
)
public class CollectPoisonTask extends Task {
    private static int[] iArray;
    private static String[] strings;
    final SquireDukeSucellus squireDuke;
    final DukeSucellusTracker state;

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    public boolean run() {
        if (isLessThan(this.state.getPoisonCount(), this.iArray[0]) && isGreaterOrEqual(this.state.getSaltCount(), this.iArray[0]) && isGreaterOrEqual(this.state.getMuscaCount(), this.iArray[0]) && !isLessThan(this.state.getArderCount(), this.iArray[0])) {
            final TileObject tileObject = TileObjects.getNearest(object -> isNonZero(object.getName().equals(this.strings[this.iArray[3]])   ?this.iArray[2]: this.iArray[1] ) && isNonZero(object.hasAction(this.strings[this.iArray[4]] ) ?this.iArray[2] :this.iArray[1] ));
            if (isNull(tileObject)) {
                return (" ".length() & (((0xDC ^ 0xA1) & ~(0x3A ^ 0x5F)) ^ (0xD3 ^ 0xB7))) != 0;
            }
            final int poisonCount = this.state.getPoisonCount();
            // The side relative to the reference object depends on the poison count
            final TileObject nearest = TileObjects.getNearest(candidate -> {
                if (isNonZero(candidate.hasAction(this.strings[this.iArray[2]] ) ?this.iArray[2] :this.iArray[1] ) && !isZero(candidate.getName().equals(this.strings[this.iArray[0]]) ?this.iArray[2] :this.iArray[1] )) {
                    if (isZero(poisonCount)) {
                        final boolean isGreater = isGreaterThan(candidate.getWorldX(), tileObject.getWorldX());
                        " ".length();
                        if ((0x68 ^ 0x63) <= "   ".length() % ((0xF9 ^ 0xB2) & ~(0x64 ^ 0x1D))) {
                            return "   ".length() % (30 + 51 - 62 + 133 & 144 + 59 - 74 + 26) != 0;
                        }
                        int result;
                        if (isGreater) {
                            result = this.iArray[2];
                        }
                        else {
                            result = this.iArray[1];
                        }
                        return (result & " ".length()) != 0x0;
                    }
                    else {
                        final boolean isLess = candidate.getWorldX() < tileObject.getWorldX();
                        " ".length();
                        if (((0x9A ^ 0x87) & ~(0x58 ^ 0x45)) >= (0x88 ^ 0x95) % (0xDB ^ 0x9B)) {
                            return (0xCB ^ 0xAA) % (0x7C ^ 0x35 ^ "   ".length()) != 0;
                        }
                        int result;
                        if (isLess) {
                            result = this.iArray[2];
                        }
                        else {
                            result = this.iArray[1];
                        }
                        return (result & " ".length()) != 0x0;
                    }
                }
                return this.iArray[1] != 0;
            });
            if (isNull(nearest)) {
                return this.iArray[1] != 0;
            }
            nearest.interact(this.strings[this.iArray[1]] );
            return this.iArray[2] != 0;
        }
        return this.iArray[1] != 0;
    }

    private static void initiateIArray() {
        CollectPoisonTask.iArray = new int[7];
        CollectPoisonTask.iArray[0] = "  ".length();
        CollectPoisonTask.iArray[1] = ((0x58 ^ 0x6D) & ~(0x6C ^ 0x51));
        CollectPoisonTask.iArray[2] = " ".length();
        CollectPoisonTask.iArray[3] = "   ".length();
        CollectPoisonTask.iArray[4] = 4;
        CollectPoisonTask.iArray[5] = 5;
        CollectPoisonTask.iArray[6] = 8;
    }

    private static String decodeXor(String input, String key) {
        String s = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = CollectPoisonTask.iArray[1];
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        int i = CollectPoisonTask.iArray[1];
        while (isLessThan(i, length)) {
            final char c = charArray[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            " ".length();
            ++keyIndex;
            ++i;
            " ".length();
            if ((0x11 ^ 0x15) <= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    @Inject
    public CollectPoisonTask(SquireDukeSucellus squireDuke) {
        this.squireDuke = squireDuke;
        this.state = squireDuke.getEventListener();
    }

    private static String decryptDes(String encryptedData, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), CollectPoisonTask.iArray[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(CollectPoisonTask.iArray[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        CollectPoisonTask.strings = new String[CollectPoisonTask.iArray[5]];
        CollectPoisonTask.strings[CollectPoisonTask.iArray[1]] = decryptDes("", "");
        CollectPoisonTask.strings[CollectPoisonTask.iArray[2]] = decryptDigest("", "");
        CollectPoisonTask.strings[CollectPoisonTask.iArray[0]] = decryptDigest("", "");
        CollectPoisonTask.strings[CollectPoisonTask.iArray[3]] = decodeXor("", "");
        CollectPoisonTask.strings[CollectPoisonTask.iArray[4]] = decryptDes("", "");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptDigest(String encryptedData, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(CollectPoisonTask.iArray[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }

    static {
        initiateIArray();
        initStrings();
    }
}
