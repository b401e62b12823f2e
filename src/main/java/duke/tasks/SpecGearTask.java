package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 305)
public class SpecGearTask extends Task
{
	private static int[] intConstants;
	final SquireDukeSucellus plugin;
	final SquireDukeSucellusConfig config;
	final DukeSucellusTracker tracker;
	private static String[] stringConstants;

	static {
		initIntConstants();
		initStringConstants();
	}

	private static boolean isGreater(int i, int n1) {
		return i >n1;
	}

	// Fills the table of encoded integer constants
	private static void initIntConstants() {
		intConstants = new int[13];
		intConstants[0] = (0x10 ^ 0x31) & ~(0x3b ^ 0x1a);
		intConstants[1] = " ".length();
		intConstants[2] = ~0x1a88 & 0x7fff;
		intConstants[3] = 0xe0 ^ 0x8e;
		intConstants[4] = ~0x815 & 0xb9f;
		intConstants[5] = "  ".length();
		intConstants[6] = 1 ^ 0xb;
		intConstants[7] = "   ".length();
		intConstants[8] = 0x4c ^ 0x48;
		intConstants[9] = 0x7c ^ 0x6a ^ (0x1e ^ 0xd);
		intConstants[10] = 0x1d ^ 0x1b;
		intConstants[11] = (0x75 ^ 0x66) & ~(0x29 ^ 0x3a) ^ (0x12 ^ 0x15);
		intConstants[12] = 0x55 ^ 0x77 ^ (0x8a ^ 0xa0);
	}

	private EquipmentSetup getSpecSetup()
	{
		return config.specGear().selected(EquipmentSetup.class);
	}



	@Inject
	public SpecGearTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
	{
		this.plugin = plugin;
		this.tracker = plugin.getEventListener();
		this.config = config;
	}

	// Decodes the string table used by this task
	private static void initStringConstants() {
		stringConstants = new String[SpecGearTask.intConstants[11]];
		SpecGearTask.stringConstants[SpecGearTask.intConstants[0]] = decryptDes("", "");
		SpecGearTask.stringConstants[SpecGearTask.intConstants[1]] = decryptDigest("", "");
		SpecGearTask.stringConstants[SpecGearTask.intConstants[5]] = xorDecode("", "");
		SpecGearTask.stringConstants[SpecGearTask.intConstants[7]] = decryptDigest("", "");
		SpecGearTask.stringConstants[SpecGearTask.intConstants[8]] = decryptDes("", "");
		SpecGearTask.stringConstants[SpecGearTask.intConstants[9]] = decryptDigest("", "");
		SpecGearTask.stringConstants[SpecGearTask.intConstants[10]] = xorDecode("", "");
	}

	private static boolean isLess(int i, int n1) {
		return i <n1;
	}

	// Decrypts a Base64 DES string, the key being the first bytes of the digest of s2
	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec=new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)),SpecGearTask.intConstants[12]),"DES");
			final Cipher instance=Cipher.getInstance("DES");
			instance.init(SpecGearTask.intConstants[5],secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private int getWeaponSpecCost()
	{
		int selectedKey = getSpecSetup().get(EquipmentInventorySlot.WEAPON);
		return (Static.getClient().getEnum(SpecGearTask.intConstants[4]).getIntValue(selectedKey))
				/ SpecGearTask.intConstants[6];
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	// Decrypts a Base64 string with the full digest of s2 as key
	private static String decryptDigest(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec=new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)),"");
			final Cipher instance=Cipher.getInstance("");
			instance.init(SpecGearTask.intConstants[5],secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public boolean run()
	{
		if (isNull(NPCs.getNearest(npc -> {
			int n;
			if (npc.getName().equals(SpecGearTask.stringConstants[SpecGearTask.intConstants[9]])) {
				final String[] array=new String[SpecGearTask.intConstants[1]];
				array[SpecGearTask.intConstants[0]]=SpecGearTask.stringConstants[SpecGearTask.intConstants[10]];
				if (npc.hasAction(array)) {
					n=SpecGearTask.intConstants[1];
					"".length();
					if ((52 + 9 - -78 + 2 ^ 34 + 42 - 4 + 65) <= ((16 + 65 - -100 + 2 ^ 41 + 122 - 84 + 67)
							& (0xeb ^ 0xbf ^ (0x42 ^ 0x33) ^ -" ".length()))) {
						return ((87 ^ 70 ^ (0x8 ^ 0x35)) & (66 ^ 82 ^ (0x9F ^ 0xBF)) & 1)!= 0;
					}
				} else {
					n=SpecGearTask.intConstants[0];
				}
			} else {
				n=SpecGearTask.intConstants[0];
			}
			return (n & 1)!= 0;
		}
		))) {
			if (!config.lightbearer()) {
				return SpecGearTask.intConstants[0]!= 0;
			}
			final Item first=Inventory.getFirst(SpecGearTask.intConstants[2]);
			if (isNull(first)) {
				return SpecGearTask.intConstants[0]!= 0;
			}
			first.interact(SpecGearTask.stringConstants[SpecGearTask.intConstants[0]]);
			return SpecGearTask.intConstants[0]!= 0;
		} else if (isNull(TileObjects.getNearest(tileObject -> {
			int n2;
			if (tileObject.getName().equals(SpecGearTask.stringConstants[SpecGearTask.intConstants[7]])) {
				final String[] array2=new String[SpecGearTask.intConstants[1]];
				array2[SpecGearTask.intConstants[0]]=SpecGearTask.stringConstants[SpecGearTask.intConstants[8]];
				if (tileObject.hasAction(array2)) {
					n2=SpecGearTask.intConstants[1];
					"".length();
					if (null != null) {
						return ((0x41 ^ 0x41) & ~(0x1F ^ 0x1D) & 1)!= 0;
					}
				} else {
					n2=SpecGearTask.intConstants[0];
				}
			} else {
				n2=SpecGearTask.intConstants[0];
			}
			return (n2 & 1)!= 0;
		}
		))) {
			return SpecGearTask.intConstants[0]!= 0;
		} else if (isNull(Players.getLocal())) {
			return SpecGearTask.intConstants[0]!= 0;
		} else {
			final String selected=config.specGear().getSelected();
			if (isNotNull(selected) && !selected.equals(SpecGearTask.stringConstants[SpecGearTask.intConstants[1]])) {
				if (isAtLeast(CombatOptions.getSpecialAttackEnergy(), this.getWeaponSpecCost()) && (!config.lowHpSpec() || !isGreater(tracker.getVarbitValue(), SpecGearTask.intConstants[3]))) {
					final int value=getSpecSetup().get(EquipmentInventorySlot.WEAPON);
					if (!Arrays.stream(Static.getClient().getEnum(SpecGearTask.intConstants[4]).getKeys()).anyMatch(n3 -> {
						int n4;
						if (isEqual(n3, value)) {
							n4=SpecGearTask.intConstants[1];
							"".length();
							if (null != null) {
								return ((0xBF ^ 0xB8) & ~(0x82 ^ 0x8B) & 1)!= 0;
							}
						} else {
							n4=SpecGearTask.intConstants[0];
						}
						return (n4 & 1)!= 0;
					}
					)) {
						Log.warn(SpecGearTask.stringConstants[SpecGearTask.intConstants[5]]);
						return SpecGearTask.intConstants[0]!= 0;
					}
					if (!getSpecSetup().isEquipped()) {
						getSpecSetup().swap();
					}
					if (CombatOptions.isSpecialAttackActivated()) {
						return SpecGearTask.intConstants[0]!= 0;
					}
					Combat.toggleSpec();
					return SpecGearTask.intConstants[1]!= 0;
				} else {
					this.equipBankLoadout();
					return SpecGearTask.intConstants[0]!= 0;
				}
			} else {
				return SpecGearTask.intConstants[0]!= 0;
			}
		}
	}

	private static boolean isEqual(int i, int n1) {
		return i ==n1;
	}

	private void equipBankLoadout()
	{
		final EquipmentSetup equipmentSetup=config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
		if (!equipmentSetup.isEquipped()) {
			equipmentSetup.swap();
		}
	}

	private static boolean isNotNull(Object o) {
		return o !=null;
	}

	private static boolean isAtLeast(int i, int n1) {
		return i >=n1;
	}

	// Decodes a Base64 string and XORs it with the repeated key s2
	private static String xorDecode(final String s, final String s2) {
		final String s3=new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
		final StringBuilder sb=new StringBuilder();
		final char[] charArray=s2.toCharArray();
		int n=SpecGearTask.intConstants[0];
		final char[] chars=s3.toCharArray();
		final int length=chars.length;
		int i=SpecGearTask.intConstants[0];
		while (isLess(i, length)) {
			final char c3=chars[i];
			sb.append((char)(c3^charArray[n%charArray.length]));
			"".length();
			++n;
			++i;
			"".length();
			if (((216 ^ 242) &~(0xA6 ^ 0x8E) ^ (0x1D ^ 0x18)) ==" ".length()) {
				return null;
			}
		}
		return String.valueOf(sb);
	}
}
