/* Stand-in (stubs/) for the client's tile object (a game object on a tile). */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	/**
	 * Only logs the given actions, joined by slashes; nothing is sent to a game.
	 */
	public void interact(String... action)
	{
		Static.getClient().log("interact " + this + " " + String.join("/", action));
	}

	public int getWorldX()
	{
		return worldLocation.getX();
	}

	@Override
	public String toString()
	{
		return "object " + name + " #" + id;
	}
}
