package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 9999)
public class DrinkBoostTask extends Task
{
    private static int[] intConstants;
    private final Client client;
    private final SquireDukeSucellus squire;
    private final SquireDukeSucellusConfig config;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = (0x21 ^ 0xB) & ~(0xBB ^ 0x91);
        intConstants[1] = 0x85 ^ 0xB7;
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
    }

    @Override
    public boolean run() {
        if (isNull(NPCs.getNearest(DrinkBoostTask::isTargetNpc))) {
            return intConstants[0] != 0;
        }
        return Combat.drinkBoostingPotion(intConstants[1]);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Inject
    public DrinkBoostTask(Client client, SquireDukeSucellus squire, SquireDukeSucellusConfig config) {
        this.client = client;
        this.squire = squire;
        this.config = config;
    }

    private static void initStringConstants() {
        String[] stringConstantsArray = new String[intConstants[3]];
        stringConstantsArray[intConstants[0]] = decryptWithHashKey("", "");
        stringConstantsArray[intConstants[2]] = xorDecode("", "");
        stringConstants = stringConstantsArray;
    }

    private static String decryptWithHashKey(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intConstants[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intConstants[0];
        while (DrinkBoostTask.lessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            "".length();
            ++n;
            ++n3;
            "".length();
            if (((137 + 78 - 102 + 51 ^ 26 + 9 - -73 + 32) & (84 + 50 - 21 + 21 ^ 86 + 0 - 11 + 99 ^ -" ".length())) == -" ".length()) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isTargetNpc(NPC npc) {
        int n;
        if (npc.getName().equals(stringConstants[intConstants[0]])) {
            String[] stringArray = new String[intConstants[2]];
            stringArray[intConstants[0]] = stringConstants[intConstants[2]];
            if (npc.hasAction(stringArray)) {
                n = intConstants[2];
                "".length();
                if (((0xF6 ^ 0xBC ^ (0xA0 ^ 0xB0)) & (139 + 53 - 1 + 30 ^ 63 + 120 - 167 + 119 ^ -" ".length())) > 0) {
                    return ((0x7E ^ 0x69 ^ (0x7D ^ 0x51)) & (0x8A ^ 0x85 ^ (0x7C ^ 0x48) ^ -" ".length()) & 1) != 0;
                }
                return (n & 1) != 0;
            }
        }
        n = intConstants[0];
        return (n & 1) != 0;
    }
}
