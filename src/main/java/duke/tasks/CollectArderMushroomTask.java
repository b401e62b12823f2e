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
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Arder Mushroom", priority = 88, blocking = true)
public class CollectArderMushroomTask extends Task
{
	private final SquireDukeSucellus plugin;
	private final DukeSucellusTracker state;

	@Inject
	public CollectArderMushroomTask(SquireDukeSucellus plugin)
	{
		this.plugin = plugin;
		this.state = plugin.getEventListener();
	}

	@Override
	public boolean run()
	{
			if (state.getArderCount() != 0)
			{
				return false;
			}

		TileObject mushroomPatch = TileObjects.getNearest(mushroomPatchObject -> mushroomPatchObject.getName().equals(strings[3])
			&& mushroomPatchObject.hasAction(strings[4]));
		if (mushroomPatch == null)
		{
			return false;
		}

		Player player = Players.getLocal();
		if (player == null)
		{
			return false;
		}

		if (!TileObjectAreas.getSouthArea(mushroomPatch).contains(player))
		{
			return false;
		}

		Item arderMushroom = Inventory.getFirst(strings[0]);
		if (arderMushroom != null &&
			arderMushroom.getQuantity() >= 12)
		{
			return false;
		}

		TileObject mushroom = TileObjects.getNearest(strings[1]);
		if (mushroom == null)
		{
			return false;
		}
		mushroom.interact(strings[2]);
		return true;
	}

		private static String decodeXor(String s, String k) {
			s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

			StringBuilder sb = new StringBuilder();
			char[] kc = k.toCharArray();
			int ki = 0;
			for (char c : s.toCharArray()) {
				sb.append(((char) (c ^ kc[ki % kc.length])));
				ki++;
			}

			return String.valueOf(sb);
		}

		private static String decryptDesKeyed(String s, String k) {
			try {
				SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), 8), "DES");
				Cipher cipher = Cipher.getInstance("DES");
				cipher.init(Cipher.DECRYPT_MODE, key);
				return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		private static String decryptDesBlank(String s, String k) {
			try {
				SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
				Cipher cipher = Cipher.getInstance("");
				cipher.init(Cipher.DECRYPT_MODE, key);
				return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		private static int[] ints;
		// strings decoded once at class load
		private static String[] strings;

		static {
			initInts();
			initStrings();
		}

		private static void initInts() {
			ints = new int[8];
			ints[0] = 0;
			ints[1] = 1;
			ints[2] = 12;
			ints[3] = 2;
			ints[4] = 3;
			ints[5] = 4;
			ints[6] = 5;
			ints[7] = 8;
		}

		private static void initStrings() {
			strings = new String[ints[6]];
			strings[ints[1]] = decryptDesBlank("", "");
			strings[ints[3]] = decodeXor("", "");
			strings[ints[0]] = decodeXor("", "");
			strings[ints[5]] = decryptDesKeyed("", "");
			strings[ints[4]] = decryptDesKeyed("", "");
		}
}
