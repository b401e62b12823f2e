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
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walk To Arder Mushroom", priority = 89, blocking = true)
public class WalkToArderMushroom extends Task
{
	@Inject
	public WalkToArderMushroom(SquireDukeSucellus squire)
	{
		this.squire = squire;
		this.context = squire.getEventListener();
	}

	public boolean run()
	{
		if(!isZero(this.context.getArderCount()))
		{
			return false;
		}

		// Find the nearest object with the expected name and action
		final TileObject object = TileObjects.getNearest(obj ->
				!isZero((obj.getName().equals(WalkToArderMushroom.this.stringConstants[1])) ? 1 : 0) && !isZero((obj.hasAction(new String[] { WalkToArderMushroom.this.stringConstants[2] })) ? 1 : 0));

		// Halt if no such object is found
		if(isNull(object))
		{
			return false;
		}

		// Get local player, if they return null halt
		final Player localPlayer = Players.getLocal();
		if(isNull(localPlayer))
		{
			return false;
		}

		// Halt if the player is already in the south area of the object
		if(!isZero((TileObjectAreas.getSouthArea(object)).contains(localPlayer) ? 1 : 0))
		{
			return false;
		}

		final String[] itemNames = new String[1];
		itemNames[0] = this.stringConstants[0];
		final Item item = Inventory.getFirst(itemNames);

		// Halt if the player already holds enough of the item
		if(isNotNull(item) && isAtLeast(item.getQuantity(), intConstants[2]))
		{
			return false;
		}

		// Walk towards the object
		if(isZero((TileObjectAreas.getNorthArea(object)).contains(localPlayer) ? 1 : 0) && isZero((TileObjectAreas.getSouthOfNorthTile(object)).equals(localPlayer.getWorldLocation()) ? 1 : 0))
		{
			Movement.setDestination(TileObjectAreas.getSouthOfNorthTile(object));
			return true;
		}

		Movement.setDestination(TileObjectAreas.getOffsetTileNorth(object));
		return true;
	}

	final DukeSucellusTracker context;
	final SquireDukeSucellus squire;

	private static int[] intConstants;

	static {
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[6];
		intConstants[0] = 0 & (0 ^ 0);
		intConstants[1] = "".length() ^ (" ".length() & ~"".length());
		intConstants[2] = 12;
		intConstants[3] = " ".length() << " ".length();
		intConstants[4] = " ".length() << " ".length() | " ".length();
		intConstants[5] = 1 << (" ".length() << " ".length() | " ".length());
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

	// Decodes an encrypted string constant
	private static String decryptDefault(final String s, final String p1) {
		try
		{
			final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(p1.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(intConstants[3], key);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

		}
		catch (Exception e)
		{
			e.printStackTrace(); return null;
		}
	}

	// Decodes a DES-encrypted string constant
	private static String decryptDes(final String s, final String p1) {
		try
		{
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String("")).digest(p1.getBytes(StandardCharsets.UTF_8)), intConstants[5]), new String("DES"));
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
		stringConstants = new String[intConstants[4]];
		stringConstants[0] = decryptDes("", "");
		stringConstants[1] = decryptDefault("", "");
		stringConstants[2] = decryptDefault("", "");
	}

}
