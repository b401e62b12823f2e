/* Stand-in (stubs/) for the scripting API's thrall spells. */
package net.unethicalite.api.magic;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Thralls
{
	public static boolean canUse()
	{
		return Static.getClient().isThrallReady();
	}

	public static boolean useBestThrall()
	{
		Client client = Static.getClient();
		if (!canUse())
		{
			return false;
		}
		// Only clears the ready flag and logs; no spell is cast.
		client.setThrallReady(false);
		client.log("useBestThrall");
		return true;
	}
}
