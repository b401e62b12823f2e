package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Destroying Spare Ingredients", priority = 250)
public class DestroySpareIngredients extends Task
{

    final DukeSucellusTracker state;
    final SquireDukeSucellus duke;


    @Inject
    public DestroySpareIngredients(SquireDukeSucellus plugin)
    {
        duke = plugin;
        state = plugin.getEventListener();
    }

    @Override
    public boolean run()
    {

        if (isGreaterOrEqual(state.getMuscaCount(), constants[0]))
        {
            Item secondIngredient = Inventory.getFirst(itemNames[constants[2]]);
            if (nonNull(secondIngredient))
            {
                secondIngredient.interact(itemNames[constants[1]]);
                return constants[1] != 0;
            }
        }

        if (isGreaterOrEqual(state.getArderCount(), constants[0]))
        {
            Item firstIngredient = Inventory.getFirst(itemNames[constants[0]]);
            if (nonNull(firstIngredient))
            {
                firstIngredient.interact(itemNames[constants[3]]);
                return constants[1] != 0;
            }
        }
        if (isGreaterOrEqual(state.getSaltCount(), constants[0]))
        {
            Item thirdIngredient = Inventory.getFirst(itemNames[constants[4]]);
            if (nonNull(thirdIngredient))
            {
                thirdIngredient.interact(itemNames[constants[5]]);
                return constants[1] != 0;
            }
        }

        if (isLess(Inventory.getCount(constants[2] != 0,
                item -> FightArea.sixNames.contains(item.getName())) + Inventory.getFreeSlots(), constants[0]))
        {
            Item actionItem = Inventory.getFirst(item -> item.hasAction(itemNames[constants[7]]));

            if (isNull(actionItem))
            {
                duke.setPaused(constants[2] != 0);
                duke.setBanking(constants[1] != 0);
                return constants[2] != 0;
            }
            actionItem.interact(itemNames[constants[6]]);
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    private static boolean isLess(int n, int n2)
    {
        return n < n2;
    }

    // Base64-decodes the input and decrypts it with a key derived from the digest of secretKey
    private static String decryptDes(String encryptedText, String secretKey)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] key = md.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec sks = new SecretKeySpec(key, "");
            javax.crypto.Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[0], sks);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static String[] itemNames;

    private static int[] constants;

    private static void initConstants()
    {
        constants = new int[9];
        constants[0] = "  ".length();
        constants[1] = " ".length();
        constants[2] = (0xa5 ^ 0x95) & ~(0x37 ^ 7);
        constants[3] = "   ".length();
        constants[4] = 0xa2 ^ 0xa6;
        constants[5] = 116 + 14 - 80 + 96 ^ 2 + 21 - -118 + 10;
        constants[6] = 0x3f ^ 0x39;
        constants[7] = 0x2e ^ 0x72 ^ (0x99 ^ 0xc2);
        constants[8] = 0xd4 ^ 0xb9 ^ (0xa0 ^ 0xc5);
    }

    private static void initItemNames()
    {
        itemNames = new String[constants[8]];
        itemNames[constants[2]] = decodeXor("", "");
        itemNames[constants[1]] = decodeXor("", "");
        itemNames[constants[0]] = decryptDes("", "");
        itemNames[constants[3]] = decryptDes("", "");
        itemNames[constants[4]] = decryptDes("", "");
        itemNames[constants[5]] = decodeXor("", "");
        itemNames[constants[6]] = decryptDes("", "");
        itemNames[constants[7]] = decodeXor("", "");
    }

    // Base64-decodes the input and XORs each character with the repeating key
    private static String decodeXor(String encodedInput, String encoderKey)
    {
        encodedInput = new String(Base64.getDecoder().decode(encodedInput.getBytes(
                StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder encoderOutput = new StringBuilder();
        char[] keyChars = encoderKey.toCharArray();
        int keyIndex = constants[2];
        for (char character : encodedInput.toCharArray())
        {
            encoderOutput.append((char) (character ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(encoderOutput);
    }

    static
    {
        initConstants();
        initItemNames();
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean nonNull(Object object)
    {
        return object != null;
    }

    private static boolean isGreaterOrEqual(int n, int n2)
    {
        return n >= n2;
    }

}
