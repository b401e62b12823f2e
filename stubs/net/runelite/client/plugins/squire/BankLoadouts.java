/* Stand-in (stubs/) for the framework's loadout withdrawal: moves what the loadout lacks from the open bank to the inventory. */
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	/** True when the loadout is complete within the given number of tries. */
	public static boolean withdrawWithRetries(BankLoadout loadout, int tries)
	{
		Client client = Static.getClient();
		client.log("withdrawWithRetries " + loadout.getItems() + " tries " + tries);
		for (int i = 0; i < tries && client.isBankOpen() && loadout.needsToBank(); i++)
		{
			for (Item wanted : loadout.getItems())
			{
				int amount = loadout.missing(wanted);
				Item stock = client.getBank().stream().filter(item -> item.getId() == wanted.getId()).findFirst().orElse(null);
				if (amount <= 0 || stock == null || stock.getQuantity() == 0)
				{
					continue;
				}
				amount = Math.min(amount, stock.getQuantity());
				stock.setQuantity(stock.getQuantity() - amount);
				client.getInventory().add(new Item(stock.getId(), stock.getName(), amount, stock.getActions().toArray(String[]::new)));
				client.log("withdraw " + stock + " x" + amount);
			}
		}
		return !loadout.needsToBank();
	}
}
