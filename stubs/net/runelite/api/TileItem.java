/* Stand-in (stubs/) for the client's ground item. */
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileItem
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	/**
	 * Only logs the action; nothing reaches a game.
	 */
	public void interact(String action)
	{
		Static.getClient().log("interact ground item " + name + " #" + id + " " + action);
	}
}
