/*
 * Decides on each call whether to interact with a nearby object to gather an item, and issues that
 * interaction when it does. run reads a count from the tracker taken from the squire, then finds
 * an anchor object and a collect object by names from a decoded string table. It checks how much
 * of the item the local player carries, and holds back while the player is near the anchor and a
 * matching NPC is showing a graphic. The static block fills the int table first and then the
 * string table, because string decoding reads the int table.
 */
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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Salax Salt", priority = 80, blocking = true)
public class CollectSalaxSaltTask extends Task {

	/**
	 * Index and threshold table; 0 and 1 also serve as false and true through the `!= 0`
	 * comparisons in run.
	 */
	private static int[] constants;
	private final DukeSucellusTracker state;
	private final SquireDukeSucellus squire;
	
	private static String[] strings;
	

	@Inject
	public CollectSalaxSaltTask(SquireDukeSucellus squire) {
		this.squire = squire;
		// The tracker reference is read once here, and run takes its counts from it.
		this.state = squire.getEventListener();
	}

	@Override
	public boolean run() {
		// constants[0] is 0, so this return and every other early exit return false; only the NPC
		// hold and the interaction return true.
		if (isNonZero(state.getSaltCount())) {
			return constants[0] != 0;
		}

		// The anchor must match both the name strings[3] and the action strings[4]; it is used
		// only to build the area checked below.
		final var anchorObject = TileObjects.getNearest(object -> object.getName().equals(strings[constants[5]]) && object.hasAction(strings[constants[6]]));
		if (isNull(anchorObject)) {
			return constants[0] != 0;
		}	
		final var player = Players.getLocal();
		if (isNull(player)) {
			return constants[0] != 0;
		}

		var inventoryItem = Inventory.getFirst(strings[constants[0]]);
		// Stops once the carried stack reaches constants[2], which is 12; a quantity of 11
		// proceeds, and 12 or more returns false.
		if (isNotNull(inventoryItem) && isAtLeast(inventoryItem.getQuantity(), constants[2])) {
			return constants[0] != 0;
		}
		final var collectObject = TileObjects.getNearest(strings[constants[1]]);
		if (isNull(collectObject)) {
			return constants[0] != 0;
		}
		// While the player is inside the area derived from the anchor and a nearby NPC has the
		// FightArea.AREA_NPC id and a graphic other than -1, run returns true without interacting.
		if (FightArea.areaWest8Wide3(anchorObject).contains(player) && isNotNull(NPCs.getNearest(npc -> isEqual(npc.getId(), FightArea.AREA_NPC) && isNotEqual(npc.getGraphic(), constants[4])))) {
			return constants[1] != 0;
		}
		// strings[2] is the action, because constants[3] is 2.
		collectObject.interact(strings[constants[3]]);
		return constants[1] != 0;
	}
	
	// Decodes the string table used by this task.
   	private static void initStrings() {
		// Five slots: 0 is the item name, 1 the collect object, 2 the interact action, 3 the
		// anchor name and 4 the anchor action.
		strings = new String[constants[7]];

        strings[constants[0]] = decryptWithHashKey("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[3]] = decryptWithHashKey("", "");
        strings[constants[5]] = decryptWithHashKey("", "");
        strings[constants[6]] = decryptWithHashKey("", "");
        
	}

	private static String decryptWithHashKey(String str, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			// The whole digest of the key text becomes the secret key bytes; the input is
			// Base64-decoded and decrypted, and on any exception the trace is printed and null is
			// stored in the slot.
			SecretKeySpec secretKey = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			// constants[3] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[3], secretKey);

			String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return decryptedString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private static String decryptDes(String str, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			// A DES key is 8 bytes, so the digest is cut to constants[8] bytes; Arrays.copyOf
			// would zero-pad a shorter one.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], secretKey);

			String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return decryptedString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	
	 private static void initConstants() {
		constants = new int[9];

        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 12;
        constants[3] = 1 + 1;
        constants[4] = -1;
        constants[5] = 1 + 1 + 1;
        constants[6] = 4;
        constants[7] = 5;
        constants[8] = 8;
	}
	 
	 


	private static boolean isEqual(int i, int i1) { return i == i1;	}
	private static boolean isNotEqual(int i, int i1) { return i != i1; }
	private static boolean isNonZero(int i) { return i != 0; }
	private static boolean isAtLeast(int i, int i1) { return i >= i1; }
	private static boolean isNull(Object o) { return o == null; }
	private static boolean isNotNull(Object o) { return o != null; }
    static {
    	// Constants must be set first, since initStrings indexes them and its helpers read
    	// constants[3] and constants[8].
    	initConstants();
    	initStrings();
    }
}
