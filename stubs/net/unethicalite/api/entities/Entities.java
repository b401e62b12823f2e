/* Stand-in (stubs/): the nearest-match query that the scripting API's entity lookups share. */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;

class Entities
{
	/** The match whose tile is fewest steps (diagonals counting one) from the given tile. */
	static <T> T nearest(List<T> all, Function<T, WorldPoint> location, WorldPoint from, Predicate<? super T> filter)
	{
		return all.stream().filter(filter).min(Comparator.comparingInt(entity ->
		{
			WorldPoint to = location.apply(entity);
			return Math.max(Math.abs(to.getX() - from.getX()), Math.abs(to.getY() - from.getY()));
		})).orElse(null);
	}

	static WorldPoint local()
	{
		return Players.getLocal().getWorldLocation();
	}
}
