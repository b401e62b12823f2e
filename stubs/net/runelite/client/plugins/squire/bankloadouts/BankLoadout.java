/* Stand-in (stubs/) for the framework's saved bank loadout: the items to carry and the gear to wear. */
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.List;

import lombok.Getter;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public class BankLoadout
{
	@Getter
	private final List<Item> items;
	@Getter
	private final EquipmentSetup equipmentSetup;

	public BankLoadout(List<Item> items, EquipmentSetup equipmentSetup)
	{
		this.items = items;
		this.equipmentSetup = equipmentSetup;
	}

	/** Whether the inventory holds less of an item than the loadout asks for. */
	public boolean needsToBank()
	{
		return items.stream().anyMatch(item -> missing(item) > 0);
	}

	public int missing(Item item)
	{
		return item.getQuantity() - Inventory.getCount(true, held -> held.getId() == item.getId());
	}
}
