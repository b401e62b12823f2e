/* Stand-in (stubs/) for the client's rectangle of world tiles. */
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Actor;

public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	/** From the south-west tile, growing east and north. */
	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this.x = southWest.getX();
		this.y = southWest.getY();
		this.width = width;
		this.height = height;
		this.plane = southWest.getPlane();
	}

	/** Between two corner tiles, both inside. */
	public WorldArea(WorldPoint corner, WorldPoint other)
	{
		this(new WorldPoint(Math.min(corner.getX(), other.getX()), Math.min(corner.getY(), other.getY()), corner.getPlane()),
			Math.abs(other.getX() - corner.getX()) + 1, Math.abs(other.getY() - corner.getY()) + 1);
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
	}

	public boolean contains(Actor actor)
	{
		return contains(actor.getWorldLocation());
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}
}
