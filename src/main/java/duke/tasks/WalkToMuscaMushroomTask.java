/*
 * Walks the local player toward a target object found by name and action, and stops once the
 * player is on the object's base area or already carries enough of an item. run reads a count from
 * the tracker taken from the squire and resolves names from a decoded string table. It then picks
 * one of two walk destinations derived from the target's bounds. The static block builds the int
 * table before the string table, whose decoding depends on it.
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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walk To Musca Mushroom", priority = 99, blocking = true)
public class WalkToMuscaMushroomTask extends Task {
	final DukeSucellusTracker state;
	final SquireDukeSucellus squire;
	
	private static int[] constants;
	private static String[] strings;

	@Inject
	public WalkToMuscaMushroomTask(SquireDukeSucellus squire) {
		this.squire = squire;
		this.state = squire.getEventListener();
	}

	@Override
	public boolean run() {
		// A nonzero count ends the call; `constants[0] != 0` is false, and so is every other early
		// exit.
		if (isNonZero(state.getMuscaCount())) {
			return constants[0] != 0;
		}

		final var targetObject = TileObjects.getNearest(obj -> obj.getName().equals(strings[constants[1]])
		    && obj.hasAction(strings[constants[3]]));

		if (isNull(targetObject)) {
			return constants[0] != 0;
		}

		final var player = Players.getLocal();
		if (isNull(player)) {
			return constants[0] != 0;
		}

		// A player standing on the object's base area has nothing left to walk to, so run returns
		// false.
		if (TileObjectBounds.getBaseArea(targetObject).contains(player)) {
			return constants[0] != 0;
		}
		
		final var inventoryItem = Inventory.getFirst(strings[constants[0]]);
		// The same threshold of 12 applies: a quantity of 11 keeps walking, and 12 or more stops.
		if (isNotNull(inventoryItem) && isAtLeast(inventoryItem.getQuantity(), constants[2])) {
			return constants[0] != 0;
		}

		// Heads for the south point unless the player is already in the centre area or exactly on
		// that point; a player standing on the south point falls through to the south-east
		// destination instead.
		if (!TileObjectBounds.getCentreArea(targetObject).contains(player) &&
		    !TileObjectBounds.getSouthPoint(targetObject).equals(player.getWorldLocation())) {
			Movement.setDestination(TileObjectBounds.getSouthPoint(targetObject));
			return constants[1] != 0;
		}

		// Reached only when the player is in the centre area or on the south point, so the walk
		// moves on to the south-east point.
		Movement.setDestination(TileObjectBounds.getSouthEastPoint(targetObject));
		return constants[1] != 0;
	}
	
	// Decodes the string table used by this task.
   	private static void initStrings() {
		// Three slots: 0 is the item name, 1 the object name and 2 the action, because
		// constants[3] is 2.
		strings = new String[constants[4]];

        strings[constants[0]] = decryptWithHashKey("", "");
        strings[constants[1]] = decodeXor("", "");
        strings[constants[3]] = decryptDes("", "");

        }

	private static String decryptWithHashKey(String str, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			// The whole digest of the key text becomes the secret key bytes; on any exception the
			// trace is printed and null is stored in the slot.
			SecretKeySpec secretKey = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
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
			// A DES key is 8 bytes, so the digest is cut to constants[5] bytes.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			// constants[3] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[3], secretKey);

			String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return decryptedString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private static String decodeXor(String str, String k) {
		// Base64-decodes the input into text, then XORs each character with the key character at
		// the same position modulo the key length; with a three-character key, character 4 uses
		// key[1].
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] key = k.toCharArray();
		// i and j both start at 0 and advance together, so they always hold the same index; the
		// key must be non-empty whenever the text is, because `j % key.length` divides by its
		// length.
		for (int i = constants[0], j = 0; isLessThan(i, str.length());) {
			sb.append((char)(str.charAt(i) ^ key[j % key.length]));
			j++;
			i++;
		}
		return String.valueOf(sb);
	}
	
	private static void initConstants() {
		constants = new int[6];

        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 12;
        constants[3] = 1 + 1;
        constants[4] = 1 + 1 + 1;
        constants[5] = 8;
	}
	
	
		
	
	
	private static boolean isLessThan(int i, int i1) { return i < i1; }
	private static boolean isNonZero(int i) { return i != 0; }
	private static boolean isAtLeast(int i, int i1) { return i >= i1; }
	private static boolean isNull(Object o) { return o == null; }
	private static boolean isNotNull(Object o) { return o != null; }
    static {
    	// Constants must be set first, since initStrings indexes them and the decoders read
    	// constants[0], constants[3] and constants[5].
    	initConstants();
    	initStrings();
    }
   }
