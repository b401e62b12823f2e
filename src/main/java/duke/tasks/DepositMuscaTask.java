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

@TaskDesc(name = "Deposit Musca Mushroom", priority = 101, blocking = true)
public class DepositMuscaTask extends Task
{
	private static String[] strings;
	static {
	initConstants();
	initStrings();
	}
	private static void initStrings() {
	strings = new String[ ints[3] ];
	strings[ ints[0] ] = DES("", "");
	strings[ ints[2] ] = xorDecrypt("", "");
	strings[ ints[1] ] = DES("", "");
	strings[ ints[4] ] = cipherDecrypt("", "");
	strings[ ints[5] ] = xorDecrypt("", "");
	strings[ ints[6] ] = xorDecrypt("", "");
	}
	private static void initConstants() {
	ints = new int[ 8 ];
	ints[0] = 0;
	ints[1] = 2;
	ints[2] = 1;
	ints[3] = 6;
	ints[4] = 3;
	ints[5] = 4;
	ints[6] = 5;
	ints[7] = 8;
	}
	private static int[] ints;
	final SquireDukeSucellus duke;
	final DukeSucellusTracker state;

	@Inject
	public DepositMuscaTask(SquireDukeSucellus duke)
	{
		this.duke = duke;
		this.state = duke.getEventListener();
	}

	@Override
	public boolean run() {
		TileObject depositObject = TileObjects.getNearest((obj) -> obj.getName().equals(strings[ ints[5] ]) && obj.hasAction(strings[ ints[6] ]));
		if (depositObject == null) {
			return ints[0] != 0;
		}
		Player local = Players.getLocal();
		if (local == null) {
			return ints[0] != 0;
		}
		int muscaCount = state.getMuscaCount();
		if (muscaCount >= ints[1]) {
			return ints[0] != 0;
		}
		if (!TileObjectBounds.getNorthEastArea(depositObject).contains(local))
		{
			return ints[0] != 0;
		}
		Item muscaShrooms = Inventory.getFirst(strings[ ints[0] ]);
		if (muscaShrooms == null || muscaShrooms.getQuantity() < ints[3]) {
			return ints[0] != 0;
		}
		// While the count is zero the target lies east of the deposit object, otherwise west of it
		TileObject target = TileObjects.getNearest((obj) -> obj.hasAction(strings[ ints[1] ]) && obj.getName().equals(strings[ ints[4] ])
				&& (muscaCount == 0 ? obj.getWorldX() > depositObject.getWorldX() : obj.getWorldX() < depositObject.getWorldX()));
		if (target == null) {
			return ints[0] != 0;
		}
		target.interact(strings[ ints[2] ]);
		return ints[2] != 0;
	}

	private static String DES(String g, String c) {
	try {
	SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(c.getBytes(StandardCharsets.UTF_8)), ints[7]), "DES");
	Cipher cipher = Cipher.getInstance("DES");
	cipher.init(ints[1], key);
	return new String(cipher.doFinal(Base64.getDecoder().decode(g.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	}
	catch (Exception e) {
	e.printStackTrace();
	return null;}
	}
	private static String cipherDecrypt(String g, String c) {
	try {
	SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(c.getBytes(StandardCharsets.UTF_8)), "");
	Cipher cipher = Cipher.getInstance("");
	cipher.init(ints[1], key);
	return new String(cipher.doFinal(Base64.getDecoder().decode(g.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	}
	catch (Exception e) {
	e.printStackTrace();
	return null;}
	}
	// Base64-decodes the input and XORs it with the repeating key
	private static String xorDecrypt(String enc,String key){enc=new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);StringBuilder stringBuilder = new StringBuilder();char[] k=key.toCharArray();int j=ints[0];char[] e=enc.toCharArray();int L=e.length;for(int i=ints[0];i<L;i++,j++){stringBuilder.append((char)(e[i]^k[j%k.length]));}return String.valueOf(stringBuilder);}
}
