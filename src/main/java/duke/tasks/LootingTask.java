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
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting", blocking = true, priority = 5000)
public class LootingTask extends Task
{
	private static int[] intConstants;
	private final SquireDukeSucellus plugin;
	private final SquireDukeSucellusConfig config;
	private DukeSucellusTracker tracker;
	private static String[] stringConstants;

	static {
		initIntConstants();
		initStringConstants();
	}

	// Decrypts a Base64 DES string, the key being the first bytes of the digest of s2
	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec=new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)),intConstants[4]),"DES");
			final Cipher instance=Cipher.getInstance("DES");
			instance.init(intConstants[2],secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(Object o) {
		return o ==null;
	}

	// Decodes the string table used by this task
	private static void initStringConstants() {
		stringConstants = new String[intConstants[3]];
		LootingTask.stringConstants[intConstants[0]] = xorDecode("", "");
		LootingTask.stringConstants[intConstants[1]] = xorDecode("", "");
		LootingTask.stringConstants[intConstants[2]] = decryptDes("", "");
	}

	public boolean run()
	{
		if (!Static.getClient().isInInstancedRegion()) {
			return intConstants[0]!= 0;
		}
		TileItem tileItem=TileItems.getNearest(tileItem2 -> FightArea.LOOT_ITEMS.contains(tileItem2.getName()));
		if (isNull(tileItem)) {
			// Only ironman accounts go on to pick up the extra items
			if (!LocalPlayer.getAccountType().isIronman() && !LocalPlayer.getAccountType().isGroupIronman()) {
				plugin.setPaused(false);
				return intConstants[0]!= 0;
			}
			tileItem=TileItems.getNearest(tileItem3 -> FightArea.IRONMAN_LOOT_ITEMS.contains(tileItem3.getName()));
			if (isNull(tileItem)) {
				plugin.setPaused(intConstants[0]!= 0);
				return intConstants[0]!= 0;
			}
		}
		if (Inventory.isFull()) {
			final Item item=Inventory.getFirst(item2 -> {
				final String[] array=new String[intConstants[1]];
				array[intConstants[0]]=stringConstants[intConstants[2]];
				return item2.hasAction(array);
			}
			);
			if (isNull(item)) {
				plugin.setPaused(intConstants[0]!= 0);
				plugin.setBanking(intConstants[1]!= 0);
				return intConstants[0]!= 0;
			}
			item.interact(stringConstants[intConstants[0]]);
			return intConstants[1]!= 0;
		}
		tileItem.interact(stringConstants[intConstants[1]]);
		return intConstants[1]!= 0;
	}

	private static boolean isLess(int i, int n1) {
		return i <n1;
	}

	// Fills the table of encoded integer constants
	private static void initIntConstants() {
		intConstants = new int[5];
		intConstants[0] = (0x8d ^ 0xae) & ~(0x97 ^ 0xb4);
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 2 + 100 - 59 + 120 ^ 155 + 139 - 199 + 76;
	}

	@Inject
	public LootingTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
	{
		this.config = config;
		this.plugin = plugin;
		this.tracker = plugin.getEventListener();
	}

	// Decodes a Base64 string and XORs it with the repeated key s2
	private static String xorDecode(final String s, final String s2) {
		final String string=new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
		final StringBuilder sb=new StringBuilder();
		final char[] charArray=s2.toCharArray();
		int n=intConstants[0];
		final char[] chars=string.toCharArray();
		final int length=chars.length;
		int i=intConstants[0];
		while (isLess(i, length)) {
			final char c3=chars[i];
			sb.append((char)(c3 ^charArray[n%charArray.length]));
			"".length();
			++n;
			++i;
			"".length();
			if ("   ".length()==" ".length()) {
				return null;
			}
		}
		return String.valueOf(sb);
	}
}
