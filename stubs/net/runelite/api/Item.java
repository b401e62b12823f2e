/* Stand-in (stubs/) for the client's item (in the inventory or the bank). */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.Static;

@Getter
public class Item
{
	private final int id;
	private final String name;
	@Setter
	private int quantity;
	private final List<String> actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	/**
	 * Only appends a line to the client's log; nothing is sent to a game.
	 */
	public void interact(String action)
	{
		Static.getClient().log("interact " + this + " " + action);
	}

	public void useOn(Item target)
	{
		Static.getClient().log("use " + this + " on " + target);
	}

	public void useOn(NPC target)
	{
		Static.getClient().log("use " + this + " on " + target);
	}

	@Override
	public String toString()
	{
		return "item " + name + " #" + id;
	}
}
