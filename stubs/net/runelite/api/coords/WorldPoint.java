/* Stand-in (stubs/) for the client's world tile. */
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | (y >> 6);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(client.getBaseX() + (local.getX() >> 7), client.getBaseY() + (local.getY() >> 7), client.getPlane());
	}

	/** In an instance, the tile of the real map that the scene copies; elsewhere as fromLocal. */
	public static WorldPoint fromLocalInstance(Client client, LocalPoint local)
	{
		WorldPoint template = client.getInstanceTemplate();
		if (!client.isInInstancedRegion() || template == null)
		{
			return fromLocal(client, local);
		}
		return template.dx(local.getX() >> 7).dy(local.getY() >> 7);
	}
}
