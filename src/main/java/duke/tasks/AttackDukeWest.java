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

import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Attack Duke West", priority = 300, blocking = true)
public class AttackDukeWest extends Task
{
	final SquireDukeSucellus duke;
	final DukeSucellusTracker state;

	@Inject
	public AttackDukeWest(SquireDukeSucellus duke)
	{
		this.duke = duke;
		this.state = duke.getEventListener();
	}

	@Override
	public boolean run()
	{
		var bossNPC = NPCs.getNearest(npc -> npc.getName().equals(strings[4]) && npc.hasAction(strings[5]));
		if (isNull(bossNPC))
		{
			return false;
		}

		var dukePlatform = TileObjects.getNearest(object -> object.getName().equals(strings[2]) && object.hasAction(strings[3]));
		if (isNull(dukePlatform))
		{
			return false;
		}

		var localPlayer = Players.getLocal();
		if (isNull(localPlayer))
		{
			return false;
		}

		if (!FightArea.fightingArea(dukePlatform).contains(localPlayer) || !FightArea.isPlayerWestOf(dukePlatform))
		{
			return false;
		}

		var currentTick = Static.getClient().getTickCount();
		duke.setOnEastSide(false);

		// Attack only outside the tick windows tracked by the side state; otherwise step to the safe tile
		if (greaterThan(currentTick - state.getGraphicTick(), 2) && notEquals(currentTick - state.getAnimationTick(), 5))
		{
			var target = Players.getLocal().getInteracting();
			if (nonNull(target) && target.hasAction(to -> strings[0].equals(to)))
			{
				return true;
			}
			bossNPC.interact(strings[1]);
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

		for (int i = ints[0], j = ints[0], length = data.toCharArray().length; lessThan(i, length); i++, j++)
		{
			char c = data.toCharArray()[i];
			sb.append((char) (c ^ keys[j % keys.length]));
		}
		return String.valueOf(sb);
	}

	private static String decryptDes(String str, String key)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[7]), "DES");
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

	private static String decryptWithDigest(String str, String secret)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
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
		strings = new String[ints[6]];
		strings[ints[0]] = decryptDes("", "");
		strings[ints[3]] = decryptWithDigest("", "");
		strings[ints[1]] = decodeXor("", "");
		strings[ints[4]] = decryptWithDigest("", "");
		strings[ints[5]] = decryptWithDigest("", "");
		strings[ints[2]] = decryptDes("", "");
	}

	// Constant table: 0, 2, 5, 1, 3, 4, 6, 8
	private static void initInts()
	{
		ints = new int[8];
		ints[0] = (0x23 ^ 0x37 ^ (7 ^ 0x3e)) & (0x20 ^ 0x7a ^ (0xfe ^ 0x89) ^ -" ".length());
		ints[1] = "  ".length();
		ints[2] = 0xfa ^ 0x94 ^ (0xe3 ^ 0x88);
		ints[3] = " ".length();
		ints[4] = "   ".length();
		ints[5] = 0x5c ^ 0x58;
		ints[6] = 0xdc ^ 0x9f ^ (0x44 ^ 1);
		ints[7] = 0x84 ^ 0x8c;
	}

	private static boolean isNull(Object n)
	{
		return n == null;
	}

	private static boolean nonNull(Object n)
	{
		return n != null;
	}

	private static boolean notEquals(int n, int n2)
	{
		return n != n2;
	}

	private static boolean lessThan(int n, int n2)
	{
		return n < n2;
	}

	private static boolean greaterThan(int n, int n2)
	{
		return n > n2;
	}
}
