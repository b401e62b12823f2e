/*
 * Declares the plugin's settings under the group "squiredukesucellus"; each method's body is the
 * default used while the user has stored nothing. The tests override entries with
 * ConfigManager.setConfiguration using these same key names, before the plugin starts.
 */
package gg.normetro.duke;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.Selection;

@ConfigGroup("squiredukesucellus")
public interface SquireDukeSucellusConfig extends Config
{
	@ConfigItem(keyName = "bank", name = "Bank", description = "Where to restock")
	default BankLocation bank()
	{
		return BankLocation.GRAND_EXCHANGE;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to withdraw at the bank")
	default Selection bankLoadout()
	{
		// An empty selection, with both arguments null, until the user picks a loadout; the tests
		// pass a name and a BankLoadout instead.
		return new Selection(null, null);
	}

	@ConfigItem(keyName = "specGear", name = "Spec gear", description = "The equipment to special attack with")
	default Selection specGear()
	{
		return new Selection(null, null);
	}

	@ConfigItem(keyName = "lightbearer", name = "Lightbearer", description = "Handle the lightbearer while the boss is away")
	default boolean lightbearer()
	{
		return false;
	}

	@ConfigItem(keyName = "lowHpSpec", name = "Low HP spec", description = "Special attack only at low hitpoints")
	default boolean lowHpSpec()
	{
		return false;
	}

	@ConfigItem(keyName = "safeDodge", name = "Safe dodge", description = "Dodge the gaze from its animation on, not on its second tick only")
	default boolean safeDodge()
	{
		return false;
	}

	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Prayer points to drink a prayer potion at")
	default int drinkPrayerAt()
	{
		return 20;
	}

	/**
	 * The tests show this bound is inclusive: at the default 50, with no food, 51 hitpoints keeps
	 * the plugin fighting and 50 sets banking.
	 */
	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Hitpoints to eat at")
	default int eatAt()
	{
		return 50;
	}

	/**
	 * Together with prayDoses, a lower bound on supplies for staying.
	 */
	@ConfigItem(keyName = "food", name = "Food", description = "Least food to stay for another kill")
	default int food()
	{
		return 4;
	}

	@ConfigItem(keyName = "prayDoses", name = "Prayer doses", description = "Least prayer doses to stay for another kill")
	default int prayDoses()
	{
		return 8;
	}
}
