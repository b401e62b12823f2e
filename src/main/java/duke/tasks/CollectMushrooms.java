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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Musca Mushrooms", priority = 100, blocking = true)
public class CollectMushrooms extends Task
{

    final DukeSucellusTracker state;
    final SquireDukeSucellus duke;


    @Inject
    public CollectMushrooms(SquireDukeSucellus plugin)
    {
        duke = plugin;
        state = plugin.getEventListener();
    }

    @Override
    public boolean run()
    {
        Item first = Inventory.getFirst(itemNames[constants[1]], itemNames[constants[2]]);
        if ((isNull(first)))
        {
            return constants[1] != 0;
        }
        Item otherFirst = Inventory.getFirst(constants[3]);
        if (isNull(otherFirst))
        {
            return constants[1] != 0;
        }
        otherFirst.useOn(first);

        return constants[2] != 0;
    }

    private static String[] itemNames;

    private static int[] constants;

    private static void initConstants()
    {
        constants = new int[5];
        constants[0] = "  ".length();
        constants[1] = (0x3d ^ 0x38) & ~(0x1f ^ 0x1a);
        constants[2] = " ".length();
        constants[3] = 192 + 25 - 141 + 157;
        constants[4] = 0x15 ^ 0x24 ^ (0xc ^ 0x35);
    }

    private static void initItemNames()
    {
        itemNames = new String[constants[0]];
        itemNames[constants[1]] = decodeXor("", "");
        itemNames[constants[2]] = decryptDes("", "");
    }

    // Base64-decodes the input and decrypts it with DES, keyed by a truncated digest of secretKey
    private static String decryptDes(String encryptedText, String secretKey)
    {
        try
        {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("").digest(
                    secretKey.getBytes(StandardCharsets.UTF_8)), constants[4]);
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            javax.crypto.Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[0], keySpec);
            byte[] decodedText = Base64.getDecoder().decode(encryptedText.getBytes(
                    StandardCharsets.UTF_8));
            String decryptedText = new String(cipher.doFinal(decodedText), StandardCharsets.UTF_8);
            return decryptedText;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input and XORs each character with the repeating key
    private static String decodeXor(String encodedInput, String encoderKey)
    {
        encodedInput = new String(Base64.getDecoder().decode(encodedInput.getBytes(
                StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder encoderOutput = new StringBuilder();
        char[] keyChars = encoderKey.toCharArray();
        int keyIndex = constants[1];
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

}
