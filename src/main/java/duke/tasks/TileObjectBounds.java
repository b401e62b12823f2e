package duke.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * The `TileObjectBounds` class provides utility methods to calculate points and areas relative to a `TileObject`.
 */
public class TileObjectBounds
{
	/**
	 * Calculates the base point of a `TileObject`.
	 *
	 * @param object The `TileObject` for which to calculate the base point.
	 * @return The base point of the `TileObject`.
	 */
	public static WorldPoint getBasePoint(TileObject object)
	{
		// Offsets are from the object's world location: location (100, 200) gives base point (107,
		// 218).
		return object.getWorldLocation().dx(7).dy(18);
	}
	/**
	 * Calculates the base area of a `TileObject`, starting at its base point.
	 *
	 * @param object The `TileObject` for which to calculate the base area.
	 * @return The base area of the `TileObject`.
	 */
	public static WorldArea getBaseArea(TileObject object)
	{
		// WorldArea grows east and north from the point, so location (100, 200) covers x 107 to
		// 109, y 218 to 219.
		return new WorldArea(
			TileObjectBounds.getBasePoint(object),
			3,
			2
		);
	}

	/**
	 * Calculates the east point of a `TileObject`, relative to its base point.
	 *
	 * @param object The `TileObject` for which to calculate the east point.
	 * @return The east point of the `TileObject`.
	 */
	public static WorldPoint getEastPoint(TileObject object)
	{
		WorldPoint south_west = getBasePoint(object);

		// Easternmost column of the 3-wide base area: location (100, 200) gives (109, 218).
		return south_west.dx(2);
	}

	/**
	 * Calculates the centre point of a `TileObject`.
	 *
	 * @param object The `TileObject` for which to calculate the centre point.
	 * @return The centre point of the `TileObject`.
	 */
	public static WorldPoint getCentrePoint(TileObject object)
	{
		WorldPoint south_west = object.getWorldLocation();
		// Offsets are from the object's location, not the base point: location (100, 200) gives
		// (107, 209).
		return south_west.dx(7).dy(9);
	}

	/**
	 * Calculates the centre area of a `TileObject`, starting at its centre point.
	 *
	 * @param object The `TileObject` for which to calculate the centre area.
	 * @return The centre area of the `TileObject`.
	 */
	public static WorldArea getCentreArea(TileObject object)
	{
		// Location (100, 200) covers x 107 to 109, y 209 to 217, which ends one row below the base
		// point at y 218.
		return new WorldArea(
			TileObjectBounds.getCentrePoint(object),
			3,
			9
		);
	}

	/**
	 * Calculates the south-east point of a `TileObject`, relative to its base point.
	 *
	 * @param object The `TileObject` for which to calculate the south-east point.
	 * @return The south-east point of the `TileObject`.
	 */
	public static WorldPoint getSouthEastPoint(TileObject object)
	{
		WorldPoint south_west = getBasePoint(object);
		// Location (100, 200) gives (109, 219).
		return south_west.dx(2).dy(1);
	}

	/**
	 * Calculates the south point of a `TileObject`, relative to its centre point.
	 *
	 * @param object The `TileObject` for which to calculate the south point.
	 * @return The south point of the `TileObject`.
	 */
	public static WorldPoint getSouthPoint(TileObject object)
	{
		WorldPoint points = getCentrePoint(object);
		// One row below the centre area's south-west corner and two tiles east: location (100,
		// 200) gives (109, 208).
		return points.dx(2).dy(-1);
	}

	/**
	 * Calculates the north point of a `TileObject`.
	 *
	 * @param object The `TileObject` for which to calculate the north point.
	 * @return The north point of the `TileObject`.
	 */
	public static WorldPoint getNorthPoint(TileObject object)
	{
		WorldPoint points = object.getWorldLocation();
		return points.dy(4);
	}

	/**
	 * Calculates the north-east point of a `TileObject`.
	 *
	 * @param object The `TileObject` for which to calculate the north-east point.
	 * @return The north-east point of the `TileObject`.
	 */
	public static WorldPoint getNorthEastPoint(TileObject object)
	{
		WorldPoint south_west = object.getWorldLocation();
		// Offset is from the object's location only: location (100, 200) gives (94, 200).
		return south_west.dx(-6);
	}

	/**
	 * Calculates the north-east area of a `TileObject`, starting at its north-east point.
	 *
	 * @param object The `TileObject` for which to calculate the north-east area.
	 * @return The north-east area of the `TileObject`.
	 */
	public static WorldArea getNorthEastArea(TileObject object)
	{
		// Location (100, 200) covers x 94 to 106, y 200 to 207.
		return new WorldArea(
			TileObjectBounds.getNorthEastPoint(object),
			13,
			8
		);
	}
}
