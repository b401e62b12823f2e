package duke.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class TileObjectAreas
{

	private static int[] P = new int[11];

	private static void initP()
	{
		P[0] = -(0x30 ^ 0x71 ^ (0x58 ^ 0x10));
		P[1] = 0x42 ^ 0x50;
		P[2] = "   ".length();
		P[3] = "  ".length();
		P[4] = 0xd5 ^ 0xba ^ (0x5a ^ 0x3c);
		P[5] = " ".length();
		P[6] = -" ".length();
		P[7] = -(0x9a ^ 0xb1 ^ (0x91 ^ 0xbc));
		P[8] = 0x19 ^ 0x14;
		P[9] = 0x1b ^ 0x13;
		P[10] = 0xc0 ^ 0x99 ^ (0xd0 ^ 0x8d);
	}

	static
	{
		initP();
	}

	public static WorldPoint getOffsetTile(TileObject tile)
	{
		return tile.getWorldLocation().dx(P[0]).dy(P[1]);
	}

	public static WorldPoint getAnchorTile(TileObject tile)
	{
		return getOffsetTile(tile);
	}

	public static WorldArea getWideArea(TileObject tile)
	{
		return new WorldArea(
				getWestTile(tile),
				P[8],
				P[9]
		);
	}

	public static WorldArea getSouthArea(TileObject tile)
	{
		return new WorldArea(
				getOffsetTile(tile),
				P[2],
				P[3]
		);
	}

	public static WorldArea getNorthArea(TileObject tile)
	{
		return new WorldArea(
				getOffsetNorthTile(tile),
				P[2],
				P[4]
		);
	}

	public static WorldPoint getWestTile(TileObject tile)
	{
		return tile.getWorldLocation().dx(P[7]);
	}

	public static WorldPoint getOffsetNorthTile(TileObject tile)
	{
		return tile.getWorldLocation().dx(P[0]).dy(P[4]);
	}

	public static WorldPoint getOffsetTileNorth(TileObject tile)
	{
		return getOffsetTile(tile).dy(P[5]);
	}

	public static WorldPoint getSouthOfNorthTile(TileObject tile)
	{
		return getOffsetNorthTile(tile).dy(P[6]);
	}

	public static WorldPoint getTileAbove(TileObject tile)
	{
		return tile.getWorldLocation().dy(P[10]);
	}

}
