/* Stand-in (stubs/) for the scripting API's player-owned-house state. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House
{
	public static boolean isInside()
	{
		return Static.getClient().isInHouse();
	}
}
