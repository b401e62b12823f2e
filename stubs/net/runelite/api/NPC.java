/* Stand-in (stubs/) for the client's NPC. */
package net.runelite.api;

import java.util.Arrays;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class NPC extends Actor
{
	private final int id;
	private int graphic = -1;

	public NPC(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(name, worldLocation, actions);
		this.id = id;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(getActions()::contains);
	}

	/**
	 * Only appends a line to the client's log; nothing is sent to a game.
	 */
	public void interact(String action)
	{
		Static.getClient().log("interact " + this + " " + action);
	}

	@Override
	public String toString()
	{
		return "npc " + getName() + " #" + id;
	}
}
