/* Stand-in (stubs/) for the scripting API's tile object lookups. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter)
	{
		return Entities.nearest(Static.getClient().getObjects(), TileObject::getWorldLocation, from, filter);
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Entities.local(), filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}

	public static TileObject getFirstAt(WorldPoint tile, int... ids)
	{
		return Static.getClient().getObjects().stream()
			.filter(object -> object.getWorldLocation().equals(tile) && Arrays.stream(ids).anyMatch(id -> id == object.getId()))
			.findFirst().orElse(null);
	}
}
