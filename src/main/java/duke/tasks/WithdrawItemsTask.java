package duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Withdrawing items",
	priority = Integer.MAX_VALUE - 1000,
	blocking = true
)
public class WithdrawItemsTask extends BankRegionTask
{
	@Override
	public boolean runTask()
	{
		if (!isInBank())
		{
			return false;
		}

		BankLoadout bankLoadout = getBankLoadout();
		if (isNull(bankLoadout))
		{
			Log.error(strings[ints[0]]);
			return false;
		}
		else
		{
			if (!bankLoadout.needsToBank())
			{
				Log.info(strings[ints[1]]);
				plugin.setBanking(false);
				return false;
			}
			else
			{
				if (!Bank.isOpen())
				{
					TileObject booth = TileObjects.getNearest(config.bank().getLocation(), (obj) -> {
						String[] actions = new String[ints[1]];
						actions[ints[0]] = strings[ints[6]];
						// accepts an object with the action or whose name contains the text
						return !(!obj.hasAction(actions) && !obj.getName().contains(strings[ints[7]]));
					});
					if (isNull(booth))
					{
						Movement.walkTo(config.bank().getLocation());
					}
					else
					{
						String[] actions = new String[ints[2]];
						actions[ints[0]] = strings[ints[2]];
						actions[ints[1]] = strings[ints[3]];
						booth.interact(actions);
					}
				}
				else
				{
					if (!BankLoadouts.withdrawWithRetries(bankLoadout, ints[4]))
					{
						Log.info(strings[ints[5]]);
					}
				}

				return true;
			}
		}
	}

	private static String[] strings;

	private static int[] ints;

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	static
	{
		initInts();
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[ints[8]];
		strings[ints[0]] = decryptDes("", "");
		strings[ints[1]] = decryptCipher("", "");
		strings[ints[2]] = decryptCipher("", "");
		strings[ints[3]] = decryptCipher("", "");
		strings[ints[5]] = decryptDes("", "");
		strings[ints[6]] = decryptDes("", "");
		strings[ints[7]] = decryptDes("", "");
	}

	private static String decryptDes(String strToDecrypt, String secret)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest.digest(secret.getBytes(StandardCharsets.UTF_8)), ints[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptCipher(String strToDecrypt, String secret)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(digest.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static void initInts()
	{
		ints = new int[10];
		ints[0] = (0x80 ^ 0x9A) & ~(0x4C ^ 0x56);
		ints[1] = " ".length();
		ints[2] = "  ".length();
		ints[3] = "   ".length();
		ints[4] = 12 ^ 1 ^ (0xC1 ^ 0xC6);
		ints[5] = 4;
		ints[6] = 5;
		ints[7] = 6;
		ints[8] = 7;
		ints[9] = 8;
	}
}
