/*
 * Pins the fixed offsets that TileObjectBounds and TileObjectAreas derive from a tile object's
 * position. One object at (100, 200) on plane 0 feeds both classes, and each point or area is
 * compared exactly. Several results of the two classes coincide, such as the tile (100, 204) and
 * the 13 by 8 area from (94, 200).
 */
package duke.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

/**
 * The tiles and areas the gathering tasks walk to and check, from an object at (100, 200).
 */
class TileGeometryTest
{
	private final TileObject object = new TileObject(1, "object", new WorldPoint(100, 200, 0));

	private static WorldPoint at(int x, int y)
	{
		return new WorldPoint(x, y, 0);
	}

	/**
	 * Checks that an area is the inclusive rectangle from (west, south) to (east, north). The tile
	 * count must be the width times the height, both corners must lie inside, and the tiles just
	 * west and just north must lie outside. For example, 107..109 by 218..219 gives 3 × 2 = 6
	 * tiles.
	 */
	private static void assertCovers(WorldArea area, int west, int south, int east, int north)
	{
		assertEquals((east - west + 1) * (north - south + 1), area.toWorldPointList().size());
		assertTrue(area.contains(at(west, south)) && area.contains(at(east, north)));
		assertFalse(area.contains(at(west - 1, south)) || area.contains(at(east, north + 1)));
	}

	@Test
	void boundsLieEastOfTheObject()
	{
		// The base point is 7 east and 18 north of the object; its area spans 3 by 2 tiles.
		assertEquals(at(107, 218), TileObjectBounds.getBasePoint(object));
		assertCovers(TileObjectBounds.getBaseArea(object), 107, 218, 109, 219);
		assertEquals(at(109, 218), TileObjectBounds.getEastPoint(object));
		assertEquals(at(109, 219), TileObjectBounds.getSouthEastPoint(object));
		// The centre point is 7 east and 9 north of the object; its area spans 3 by 9 tiles, up to
		// just below the base point.
		assertEquals(at(107, 209), TileObjectBounds.getCentrePoint(object));
		assertCovers(TileObjectBounds.getCentreArea(object), 107, 209, 109, 217);
		assertEquals(at(109, 208), TileObjectBounds.getSouthPoint(object));
		assertEquals(at(100, 204), TileObjectBounds.getNorthPoint(object));
		// The north-east point is 6 west of the object, on its row. Its area spans 13 by 8 tiles
		// (94..106 by 200..207).
		assertEquals(at(94, 200), TileObjectBounds.getNorthEastPoint(object));
		assertCovers(TileObjectBounds.getNorthEastArea(object), 94, 200, 106, 207);
	}

	@Test
	void areasLieWestOfTheObject()
	{
		// The offset and anchor tiles are the same tile, 9 west and 18 north of the object.
		assertEquals(at(91, 218), TileObjectAreas.getOffsetTile(object));
		assertEquals(at(91, 218), TileObjectAreas.getAnchorTile(object));
		assertCovers(TileObjectAreas.getSouthArea(object), 91, 218, 93, 219);
		assertEquals(at(91, 219), TileObjectAreas.getOffsetTileNorth(object));
		assertEquals(at(91, 209), TileObjectAreas.getOffsetNorthTile(object));
		assertCovers(TileObjectAreas.getNorthArea(object), 91, 209, 93, 217);
		assertEquals(at(91, 208), TileObjectAreas.getSouthOfNorthTile(object));
		// The same values as TileObjectBounds' north-east point and area.
		assertEquals(at(94, 200), TileObjectAreas.getWestTile(object));
		assertCovers(TileObjectAreas.getWideArea(object), 94, 200, 106, 207);
		assertEquals(at(100, 204), TileObjectAreas.getTileAbove(object));
	}
}
