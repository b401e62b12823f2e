package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends Task {
    private final SquireDukeSucellusConfig config;
    private static String[] stringConstants;
    private static int[] intConstants;
    private final SquireDukeSucellus squire;
    private final DukeSucellusTracker state;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static String xorDecode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intConstants[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intConstants[0];
        while (EatFoodTask.lessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            "".length();
            ++n;
            ++n3;
            "".length();
            if (null == null) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStringConstants() {
        String[] stringArray = new String[intConstants[2]];
        stringArray[intConstants[0]] = EatFoodTask.decryptDes("", "");
        stringArray[intConstants[1]] = EatFoodTask.xorDecode("", "");
        stringArray[intConstants[3]] = EatFoodTask.xorDecode("", "");
        stringConstants = stringArray;
    }

    @Override
    public boolean run() {
        if (EatFoodTask.greaterThan(Combat.getCurrentHealth(), this.config.eatAt())) {
            return intConstants[0] != 0;
        }
        Item item = Inventory.getFirst(EatFoodTask::isEdible);
        if (EatFoodTask.isNull(item)) {
            Log.error(stringConstants[intConstants[0]]);
            this.squire.setBanking(intConstants[1] != 0);
            return intConstants[0] != 0;
        }
        item.interact(stringConstants[intConstants[1]]);
        this.sleep(intConstants[2]);
        return intConstants[1] != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = (0xFA ^ 0xBB) & ~(0xFA ^ 0xBB);
        intConstants[1] = " ".length();
        intConstants[2] = "   ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = 0x6F ^ 0x67;
    }

    private static boolean greaterThan(int n, int n2) {
        return n > n2;
    }

    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public EatFoodTask(SquireDukeSucellus squire, SquireDukeSucellusConfig config) {
        this.squire = squire;
        this.config = config;
        this.state = squire.getEventListener();
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isEdible(Item item) {
        String[] stringArray = new String[intConstants[1]];
        stringArray[intConstants[0]] = stringConstants[intConstants[3]];
        return item.hasAction(stringArray);
    }
}
