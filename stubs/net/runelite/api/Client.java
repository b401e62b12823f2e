/* Stand-in (stubs/) for the game client: one plain scene that the plugin's calls read, and the log of its actions. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.account.AccountType;

@Getter
@Setter
public class Client
{
	private int tickCount;
	private boolean inInstancedRegion;
	/** The real-map tile that an instance's scene base copies. */
	private WorldPoint instanceTemplate;
	private int baseX;
	private int baseY;
	private int plane;
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> objects = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Integer> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, EnumComposition> enums = new HashMap<>();
	private int health;
	private int prayerPoints;
	private int boost;
	private int runEnergy;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private int specialAttackEnergy;
	private boolean specialAttackActivated;
	private boolean thrallReady;
	private boolean bankOpen;
	private boolean inHouse;
	private boolean dialogOpen;
	private String dialogName = "";
	private final List<String> dialogOptions = new ArrayList<>();
	private AccountType accountType = AccountType.NORMAL;
	/** Every action the plugin takes, in order. */
	private final List<String> log = new ArrayList<>();

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public EnumComposition getEnum(int id)
	{
		return enums.getOrDefault(id, new EnumComposition(Map.of()));
	}

	/**
	 * RuneLite's Client has no such action log; here the stubs' interact and use calls only append
	 * a string to this list, which the tests read back per tick.
	 */
	public void log(String action)
	{
		log.add(action);
	}
}
