/* Stand-in (stubs/) for the client's projection; the renderer is not rebuilt: a scene tile is a flat square on the canvas. */
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	private static final int TILE_PIXELS = 8;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = (point.getX() >> 7) * TILE_PIXELS;
		int y = (103 - (point.getY() >> 7)) * TILE_PIXELS;
		return new Polygon(new int[]{x, x + TILE_PIXELS, x + TILE_PIXELS, x}, new int[]{y, y, y + TILE_PIXELS, y + TILE_PIXELS}, 4);
	}
}
