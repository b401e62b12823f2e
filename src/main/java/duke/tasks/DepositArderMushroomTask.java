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

@TaskDesc(name = "Deposit Arder Mushroom", priority = 91, blocking = true)
public class DepositArderMushroomTask extends Task
{
	final SquireDukeSucellus plugin;
	final DukeSucellusTracker state;

	@Inject
	public DepositArderMushroomTask(SquireDukeSucellus plugin)
	{
		this.plugin = plugin;
		this.state = plugin.getEventListener();
	}

	@Override
	public boolean run()
	{

		TileObject mushroomPatch = TileObjects.getNearest(mushroomPatchObject -> mushroomPatchObject.getName().equals(strings[4])
			&& mushroomPatchObject.hasAction(strings[5]) );
		if (mushroomPatch == null)
		{
			return false;
		}

		Player player = Players.getLocal();
		if (player == null)
		{
			return false;
		}

		final int count = state.getArderCount();
		if (count >= 2)
		{
			return false;
		}


		if (!TileObjectAreas.getWideArea(mushroomPatch).contains(player))
		{
			return false;
		}

		Item item = Inventory.getFirst(strings[0]);
		if (item == null || item.getQuantity() < 6)
		{
			return false;
		}

		TileObject mushroom = TileObjects.getNearest(mushroomObject ->
			// pick the object on the side of the patch given by the count
			mushroomObject.hasAction(strings[2]) &&
			mushroomObject.getName().equals(strings[3]) &&
			  (    count == 1 		// for this need highest x
				 ? mushroomObject.getWorldX() > mushroomPatch.getWorldX()
				 : mushroomObject.getWorldX() < mushroomPatch.getWorldX()
	  		));
		if (mushroom == null)
		{
			return false;
		}
		mushroom.interact(strings[1]);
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
			ints[1] = 2;
			ints[2] = 1;
			ints[3] = 6;
			ints[4] = 3;
			ints[5] = 4;
			ints[6] = 5;
			ints[7] = 8;
		}

		private static void initStrings() {
			strings = new String[ints[3]];
			strings[ints[0]] = decryptDesKeyed("", "");
			strings[ints[2]] = decryptDesKeyed("", "");
			strings[ints[1]] = decryptDesKeyed("", "");
			strings[ints[4]] = decodeXor("", "");
			strings[ints[5]] = decryptDesKeyed("", "");
			strings[ints[6]] = decryptDesKeyed("", "");
		}

}
