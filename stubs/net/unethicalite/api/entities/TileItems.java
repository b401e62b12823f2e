/* Stand-in (stubs/) for the scripting API's ground item lookup. */
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Entities.nearest(Static.getClient().getGroundItems(), TileItem::getWorldLocation, Entities.local(), filter);
	}
}
