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

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task {
    private static int[] intConstants;
    private final SquireDukeSucellus squire;
    private final DukeSucellusTracker state;
    private static String[] stringConstants;
    private final SquireDukeSucellusConfig config;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean greaterThan(int n, int n2) {
        return n > n2;
    }

    private static void initStringConstants() {
        String[] stringArray = new String[intConstants[3]];
        stringArray[intConstants[0]] = decryptWithHashKey("", "");
        stringArray[intConstants[1]] = decryptDes("", "");
        stringArray[intConstants[2]] = decryptWithHashKey("", "");
        stringConstants = stringArray;
    }

    @Override
    public boolean run() {
        if (DrinkPrayerTask.greaterThan(Prayers.getPoints(), this.config.drinkPrayerAt())) {
            return intConstants[0] != 0;
        }
        Item item = Inventory.getFirst(DrinkPrayerTask::matchesPrayerItem);
        if (DrinkPrayerTask.isNull(item)) {
            return intConstants[0] != 0;
        }
        item.interact(stringConstants[intConstants[0]]);
        return intConstants[1] != 0;
    }

    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = (0x13 ^ 0x35) & ~(0x40 ^ 0x66);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 134 + 52 - 50 + 51 ^ 110 + 169 - 173 + 73;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static String decryptWithHashKey(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public DrinkPrayerTask(SquireDukeSucellus squire, SquireDukeSucellusConfig config) {
        this.squire = squire;
        this.config = config;
        this.state = squire.getEventListener();
    }

    private static boolean matchesPrayerItem(Item item) {
        int n;
        if (!item.getName().toLowerCase().contains(stringConstants[intConstants[1]]) && !item.getName().toLowerCase().contains(stringConstants[intConstants[2]])) {
            n = intConstants[0];
        } else {
            n = intConstants[1];
            "".length();
            if (null != null) {
                return ((0x50 ^ 0x73) & ~(0x65 ^ 0x46) & 1) != 0;
            }
        }
        return (n & 1) != 0;
    }
}
