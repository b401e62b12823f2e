/* Stand-in (stubs/) for the scripting API's combat calls. */
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().getHealth();
	}

	/** Drinks a boosting potion when the scene's boost is below the given levels; true when it drank. */
	public static boolean drinkBoostingPotion(int below)
	{
		Client client = Static.getClient();
		if (client.getBoost() >= below)
		{
			return false;
		}
		client.log("drinkBoostingPotion " + below);
		return true;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.setSpecialAttackActivated(!client.isSpecialAttackActivated());
		client.log("toggleSpec " + (client.isSpecialAttackActivated() ? "on" : "off"));
	}
}
