/* Stand-in (stubs/) for the scripting API's movement: walking is logged, not simulated. */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static void setDestination(WorldPoint tile)
	{
		Static.getClient().log("setDestination " + tile);
	}

	public static void walkTo(WorldPoint tile)
	{
		Static.getClient().log("walkTo " + tile);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		// Flips the flag at once, whereas the real call clicks the run orb.
		client.setRunEnabled(!client.isRunEnabled());
		client.log("toggleRun " + (client.isRunEnabled() ? "on" : "off"));
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaBoosted();
	}
}
