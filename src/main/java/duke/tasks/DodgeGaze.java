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

import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodge Gaze", priority = 500, blocking = true)
public class DodgeGaze extends Task
{
	final SquireDukeSucellus duke;
	final DukeSucellusTracker state;
	final SquireDukeSucellusConfig config;

	@Inject
	public DodgeGaze(SquireDukeSucellus duke, SquireDukeSucellusConfig config)
	{
		this.duke = duke;
		this.state = duke.getEventListener();
		this.config = config;
	}

	@Override
	public boolean run()
	{
		var bossNPC = NPCs.getNearest(npc -> npc.getName().equals(strings[2]));
		if (isNull(bossNPC))
		{
			return false;
		}

		var dukePlatform = TileObjects.getNearest(object -> object.getName().equals(strings[0]) && object.hasAction(strings[1]));
		if (isNull(dukePlatform))
		{
			return false;
		}

		var localPlayer = Players.getLocal();
		if (isNull(localPlayer))
		{
			return false;
		}

		// Safe dodge moves from the animation tick up to two ticks after; otherwise only on exactly two ticks
		var delta = Static.getClient().getTickCount() - state.getAnimationTick();
		if (nonZero(config.safeDodge() ? ints[2] : ints[0]) && !lessOrEqual(delta, ints[1]) || isZero(config.safeDodge() ? ints[2] : ints[0]) && notEquals(delta, ints[1]))
		{
			return false;
		}

		if (FightArea.isPlayerEastOf(dukePlatform))
		{
			Movement.setDestination(FightArea.eastSideTile(dukePlatform));
		}
		else
		{
			Movement.setDestination(FightArea.westSideTile(dukePlatform));
		}

		return true;
	}

	private static String[] strings;
	private static int[] ints;

	static
	{
		initInts();
		initStrings();
	}

	// Base64-decodes the data, then XORs it with the repeating key
	private static String decodeXor(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keys = key.toCharArray();
		int keyIndex = ints[0];
		char[] chars = data.toCharArray();
		int length = chars.length;

		for (int i = ints[0]; lessThan(i, length); ++i)
		{
			char c = chars[i];
			sb.append((char) (c ^ keys[keyIndex % keys.length]));
			"".length();
			++keyIndex;
			"".length();
			if ("  ".length() < 0)
			{
				return null;
			}
		}

		return String.valueOf(sb);
	}

	private static String decryptDes(String str, String key)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[1], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings()
	{
		strings = new String[ints[3]];
		strings[ints[0]] = decodeXor("", "");
		strings[ints[2]] = decodeXor("", "");
		strings[ints[1]] = decryptDes("", "");
	}

	// Constant table: 0, 2, 1, 3, 8
	private static void initInts()
	{
		ints = new int[5];
		ints[0] = (0x62 ^ 0x7c) & ~(0x38 ^ 0x26);
		ints[1] = "  ".length();
		ints[2] = " ".length();
		ints[3] = "   ".length();
		ints[4] = 0xe9 ^ 0xc0 ^ (0xa ^ 0x2b);
	}

	private static boolean nonZero(int n)
	{
		return n != 0;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNull(Object n)
	{
		return n == null;
	}

	private static boolean notEquals(int n, int n2)
	{
		return n != n2;
	}

	private static boolean lessThan(int n, int n2)
	{
		return n < n2;
	}

	private static boolean lessOrEqual(int n, int n2)
	{
		return n <= n2;
	}
}
