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

@TaskDesc(name = "Collect Musca Mushroom", priority = 98, blocking = true)
public class CollectMuscaMushroom extends Task
{
	@Inject
	public CollectMuscaMushroom(SquireDukeSucellus squire)
	{
		this.squire = squire;
		this.context = squire.getEventListener();
	}

	public boolean run()
	{
		if(isNonZero(this.context.getMuscaCount()))
		{
			return false;
		}

		// Find the nearest object with the expected name and action
		final TileObject object = TileObjects.getNearest(obj ->
				!isZero((obj.getName().equals(CollectMuscaMushroom.this.stringConstants[3])) ? 1 : 0) && !isZero((obj.hasAction(new String[] { CollectMuscaMushroom.this.stringConstants[4] })) ? 1 : 0));

		// If the object is not found, halt
		if(isNull(object))
		{
			return false;
		}

		// Gets the local player, if they are null, halt
		final Player localPlayer = Players.getLocal();
		if(isNull(localPlayer))
		{
			return false;
		}

		// If the player is not inside the object's base area, halt.
		if(isZero((TileObjectBounds.getBaseArea(object)).contains(localPlayer) ? 1 : 0))
		{
			return false;
		}

		// Halt if the player already holds enough of the item
		final String[] itemNames = new String[1];
		itemNames[0] = this.stringConstants[0];
		final Item item = Inventory.getFirst(itemNames);

		if(isNotNull(item) && isAtLeast(item.getQuantity(), intConstants[2]))
		{
			return false;
		}

		// Interact with the nearest matching object
		final String[] objectNames = new String[1];
		objectNames[0] = this.stringConstants[1];
		final TileObject target = TileObjects.getNearest(objectNames);

		if(isNull(target))
		{
			return false;
		}

		target.interact(this.stringConstants[2]);

		return true;
	}

	private final DukeSucellusTracker context;
	private final SquireDukeSucellus squire;

	private static int[] intConstants;

	static {
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[8];
		intConstants[0] = 0 & (0 ^ 0);
		intConstants[1] = "".length() ^ (" ".length() & ~"".length());
		intConstants[2] = 12;
		intConstants[3] = " ".length() << " ".length();
		intConstants[4] = " ".length() << " ".length() | " ".length();
		intConstants[5] = 4;
		intConstants[6] = 5;
		intConstants[7] = 8;
	}

	private static boolean isNonZero(final int n)
	{
		return n != intConstants[0];
	}
	private static boolean isZero(final int n)
	{
		return n == intConstants[0];
	}
	private static boolean isNull(final Object t)
	{
		return t == null;
	}
	private static boolean isNotNull(final Object t)
	{
		return t != null;
	}
	private static boolean isAtLeast(final int n, final int n2)
	{
		return n >= n2;
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String xorDecode(String s, final String key) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = key.toCharArray();
		int i = intConstants[0];
		final char[] charArray2 = s.toCharArray();
		for (int length = charArray2.length, j = intConstants[0]; j < length; ++j) {
			final char c = charArray2[j];
			sb.append((char)(c ^ charArray[i++ % charArray.length]));
		}
		return String.valueOf(sb);
	}

	// Decodes a DES-encrypted string constant
	private static String decryptDes(final String s, final String p1) {
		try
		{
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String("")).digest(p1.getBytes(StandardCharsets.UTF_8)), intConstants[7]), new String("DES"));
			final Cipher instance = Cipher.getInstance(new String("DES"));
			instance.init(intConstants[3], key);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

		}
		catch (Exception e)
		{
			e.printStackTrace(); return null;
		}

	}

	private static String[] stringConstants;

	static {
		initStringConstants();
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[6]];
		stringConstants[0] = decryptDes("", "");
		stringConstants[1] = decryptDes("", "");
		stringConstants[2] = xorDecode("", "");
		stringConstants[3] = decryptDes("", "");
		stringConstants[4] = xorDecode("", "");
	}

}
