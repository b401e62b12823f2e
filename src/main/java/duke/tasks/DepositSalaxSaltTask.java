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

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Deposit Salax Salt", priority = 79, blocking = true)
public class DepositSalaxSaltTask extends Task
{
    final SquireDukeSucellus squire;
    final DukeSucellusTracker playerState;

    @Inject
    public DepositSalaxSaltTask(SquireDukeSucellus squire)
    {
        this.squire = squire;
        this.playerState = squire.getEventListener();
    }

    @Override
    public boolean run()
    {
        final TileObject referenceObject = TileObjects.getNearest(p ->
                p.getName().equals(stringConstants[intConstants[5]])
                        && p.hasAction(stringConstants[intConstants[6]]));
        if (isNull(referenceObject))
            return intConstants[0] != 0;

        if (isNull(Players.getLocal()))
            return intConstants[0] != 0;

        final int saltCount = playerState.getSaltCount();
        if (isGreaterOrEqual(saltCount, intConstants[1]))
            return intConstants[0] != 0;

        Item salt = Inventory.getFirst(stringConstants[intConstants[0]]);
        if (isNull(salt))
            return intConstants[0] != 0;
        if (isLess(salt.getQuantity(), intConstants[3]))
            return intConstants[0] != 0;

        TileObject chest = TileObjects.getNearest(c ->
        {
            if (c.hasAction(stringConstants[intConstants[1]])
                    && c.getName().equals(stringConstants[intConstants[4]]))
            {
                // pick the object on the side of the reference object that matches the current count
                if (isEqual(saltCount, intConstants[2]))
                    return isGreater(c.getWorldX(), referenceObject.getWorldX());
                return isLess(c.getWorldX(), referenceObject.getWorldX());
            }
            return intConstants[0] != 0;
        });
        if (isNull(chest))
            return intConstants[0] != 0;

        chest.interact(stringConstants[intConstants[2]]);
        return intConstants[2] != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = (0xB9 ^ 0x86) & ~(0x56 ^ 0x69);
        intConstants[1] = "  ".length();
        intConstants[2] = " ".length();
        intConstants[3] = 0x65 ^ 0x63;
        intConstants[4] = "   ".length();
        intConstants[5] = 116 + 15 - 52 + 59 ^ 80 + 89 - 44 + 17;
        intConstants[6] = 0x19 ^ 0x1C;
        intConstants[7] = 0x3F ^ 0x3A ^ (0x90 ^ 0x9D);
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decodeXor("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[4]] = decodeXor("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[1], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        char[] charArray = s2.toCharArray();
        int keyIndex = intConstants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length2 = charArray2.length, i = intConstants[0]; i < length2; ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[keyIndex % charArray.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    private static int[] intConstants;

    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

}
