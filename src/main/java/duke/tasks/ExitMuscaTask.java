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

@TaskDesc(name = "Exit Musca Area", priority = 97, blocking = true)
public class ExitMuscaTask extends Task
{

	private static String[] strings;
	final DukeSucellusTracker state;
	static {
	initConstants();
	initStrings();
	}
	private static void initStrings() {
	strings = new String[ ints[4] ];
	strings[ ints[0] ] = xorDecrypt("", "");
	strings[ ints[1] ] = cipherDecrypt("", "");
	strings[ ints[3] ] = xorDecrypt("", "");
	}
	private static void initConstants() {
	ints = new int[ 5 ];
	ints[0] = 0;
	ints[1] = 1;
	ints[2] = 12;
	ints[3] = 2;
	ints[4] = 3;
	}
	private static int[] ints;
	final SquireDukeSucellus duke;

	@Inject
	public ExitMuscaTask(SquireDukeSucellus duke)
	{
		this.duke = duke;
		this.state = duke.getEventListener();
	}

	@Override
	public boolean run()
	{
		if (state.getMuscaCount() != 0)
		{
			return ints[0] != 0;
		}

		TileObject exitObject = TileObjects.getNearest(
				(obj) -> obj.getName().equals(strings[ ints[1] ])
						&& obj.hasAction(strings[ ints[3] ]));

		if (exitObject == null)
		{
			return ints[0] != 0;
		}

		Player local = Players.getLocal();

		if (local == null)
		{
			return ints[0] != 0;
		}

		if (TileObjectBounds.getNorthEastArea(exitObject).contains(local))
		{
			return ints[0] != 0;
		}

		Item muscaShrooms = Inventory.getFirst(
				strings[ ints[0] ]);

		if (muscaShrooms == null
				|| muscaShrooms.getQuantity() < ints[2])
		{
			return ints[0] != 0;
		}

		if (TileObjectBounds.getBaseArea(exitObject).contains(local)
				&& !TileObjectBounds.getEastPoint(exitObject).equals(local.getWorldLocation()))
		{
			Movement.setDestination(TileObjectBounds.getEastPoint(exitObject));
			return ints[1] != 0;
		}

		Movement.setDestination(TileObjectBounds.getNorthPoint(exitObject));

		return ints[1] != 0;
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String xorDecrypt(String enc,String key){enc=new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);StringBuilder stringBuilder = new StringBuilder();char[] k=key.toCharArray();int j=ints[0];char[] e=enc.toCharArray();int L=e.length;for(int i=ints[0];i<L;i++,j++){stringBuilder.append((char)(e[i]^k[j%k.length]));}return String.valueOf(stringBuilder);}
	private static String cipherDecrypt(String g, String c) {
	try {
	SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(c.getBytes(StandardCharsets.UTF_8)), "");
	Cipher cipher = Cipher.getInstance("");
	cipher.init(ints[3], key);
	return new String(cipher.doFinal(Base64.getDecoder().decode(g.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	}
	catch (Exception e) {
	e.printStackTrace();
	return null;}
	}
}
