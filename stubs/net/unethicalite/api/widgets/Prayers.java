/* Stand-in (stubs/) for the scripting API's prayer calls. */
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Static.getClient().getPrayerPoints();
	}

	public static void disableAll()
	{
		Static.getClient().log("disableAll prayers");
	}

	public static void flick(List<Prayer> prayers)
	{
		// Only logs; no prayer is toggled.
		Static.getClient().log("flick " + prayers);
	}
}
