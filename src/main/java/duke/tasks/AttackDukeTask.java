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

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
	name = "Attack Duke East",
	priority = 300,
	blocking = true
)
public class AttackDukeTask extends Task
{
	final SquireDukeSucellus duke;
	final DukeSucellusTracker state;

	@Inject
	public AttackDukeTask(SquireDukeSucellus duke)
	{
		this.duke = duke;
		this.state = duke.getEventListener();
	}

	@Override
	public boolean run()
	{
		final NPC dukeNpc = NPCs.getNearest((someNPC) ->
			someNPC.getName().equals(strings[ints[5]]) && someNPC.hasAction(strings[ints[3]]));
		if (isNull(dukeNpc))
		{
			return false;
		}

		TileObject dukePlatform = TileObjects.getNearest((someTileObj) ->
			someTileObj.getName().equals(strings[ints[2]]) && someTileObj.hasAction(strings[ints[4]]));
		if (isNull(dukePlatform))
		{
			return false;
		}
		Player player = Players.getLocal();
		if (isNull(player))
		{
			return false;
		}
		if (FightArea.fightingArea(dukePlatform).contains(player) && FightArea.isPlayerEastOf(dukePlatform))
		{
			state.getGraphic();
			int currentTick = Static.getClient().getTickCount();
			duke.setOnEastSide(true);
			if (isGreater(currentTick - state.getGraphicTick(), ints[2]) && notEqual(currentTick - state.getAnimationTick(), ints[3]))
			{
				Actor actor = Players.getLocal().getInteracting();
				int castedBool;
				if (isNotNull(actor))
				{
					String act = strings[ints[0]];
					castedBool = actor.hasAction((type) -> act.equals(type)) ? ints[1] : ints[0];
				}
				else
				{
					castedBool = 0 | 0 & ints[6];
				}

				// already engaged with a target offering the action
				boolean ready = isNonZero(castedBool);
				if (!ready)
				{
					dukeNpc.interact(strings[ints[1]]);
				}

				return true;
			}

			Movement.setDestination(FightArea.eastSideTile(dukePlatform));
			return true;
		}

		return false;
	}

	private static String[] strings;

	private static int[] ints;

	private static boolean notEqual(int a, int b)
	{
		return a != b;
	}

	private static boolean isGreater(int a, int b)
	{
		return a > b;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	static
	{
		initInts();
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[ints[6]];
		strings[ints[0]] = xorDecode("", "");
		strings[ints[1]] = decryptCipher("", "");
		strings[ints[2]] = xorDecode("", "");
		strings[ints[4]] = decryptCipher("", "");
		strings[ints[5]] = decryptDes("", "");
		strings[ints[3]] = decryptDes("", "");
	}

	private static String decryptDes(String strToDecrypt, String secret)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest.digest(secret.getBytes(StandardCharsets.UTF_8)), ints[7]), "DES");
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
		ints = new int[8];
		ints[0] = (0x38 ^ 0x2B) & ~(0xB3 ^ 0xA0);
		ints[1] = " ".length();
		ints[2] = "  ".length();
		ints[3] = 116 ^ 113;
		ints[4] = "   ".length();
		ints[5] = 4;
		ints[6] = 6;
		ints[7] = 8;
	}

	private static String xorDecode(String strToDecode, String xorKey)
	{
		strToDecode = new String(Base64.getDecoder().decode(strToDecode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = xorKey.toCharArray();
		int j = ints[0];
		char[] array;
		int length = (array = strToDecode.toCharArray()).length;
		int i = ints[0];
		while (isLess(i, length))
		{
			char c;
			sb.append((char) ((c = array[i]) ^ keyChars[j % keyChars.length]));
			j++;
			i++;
		}

		return String.valueOf(sb);
	}

	private static boolean isLess(int a, int b)
	{
		return a < b;
	}
}
