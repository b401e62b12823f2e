package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

@TaskDesc(name = "Exit Arder Area", priority = 87, blocking = true)
public class ExitArderArea extends Task
{
	@Inject
	public ExitArderArea(SquireDukeSucellus squire)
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
				!isZero((obj.getName().equals(ExitArderArea.this.stringConstants[1])) ? 1 : 0) && !isZero((obj.hasAction(new String[] { ExitArderArea.this.stringConstants[2] })) ? 1 : 0));

		// Halt if no such object is found
		if(isNull(object))
		{
			return false;
		}

		// Get Local player, halt if they are null
		final Player localPlayer = Players.getLocal();
		if(isNull(localPlayer))
		{
			return false;
		}

		if(!isZero((TileObjectAreas.getWideArea(object)).contains(localPlayer) ? 1 : 0))
		{
			return false;
		}

		final String[] itemNames = new String[1];
		itemNames[0] = this.stringConstants[0];
		final Item item = Inventory.getFirst(itemNames);

		if(isNotNull(item) && !isLessThan(item.getQuantity(), intConstants[2]))
		{

			// In the south area but not yet on the anchor tile: walk to the anchor tile
			if(!isZero((TileObjectAreas.getSouthArea(object)).contains(localPlayer) ? 1 : 0) && isZero((TileObjectAreas.getAnchorTile(object)).equals(localPlayer.getWorldLocation()) ? 1 : 0))
			{
				Movement.setDestination(TileObjectAreas.getAnchorTile(object));
				return true;
			}

			Movement.setDestination(TileObjectAreas.getTileAbove(object));
			return true;
		}

		return false;
	}

	final DukeSucellusTracker context;
	final SquireDukeSucellus squire;

	private static int[] intConstants;

	static {
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[5];
		intConstants[0] = 0 & (0 ^ 0);
		intConstants[1] = "".length() ^ (" ".length() & ~"".length());
		intConstants[2] = 12;
		intConstants[3] = " ".length() << " ".length();
		intConstants[4] = " ".length() << " ".length() | " ".length();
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
	private static boolean isLessThan(final int n, final int n2)
	{
		return n < n2;
	}

	// Decodes an encrypted string constant
	private static String decryptBlowfish(final String s, final String p1) {
		try
		{
			final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(new String("")).digest(p1.getBytes(StandardCharsets.UTF_8)), new String("Blowfish"));
			final Cipher instance = Cipher.getInstance(new String("Blowfish"));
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
		stringConstants[0] = decryptBlowfish("", "");
		stringConstants[1] = decryptBlowfish("", "JFIDY");
		stringConstants[2] = decryptBlowfish("", "");
	}

}
