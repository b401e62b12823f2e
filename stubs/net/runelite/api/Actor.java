/* Stand-in (stubs/) for the client's actor: a named, animated entity on the scene. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Actor
{
	private String name;
	private WorldPoint worldLocation;
	private int size = 1;
	private int animation = -1;
	private Actor interacting;
	private final List<String> actions = new ArrayList<>();

	public Actor(String name, WorldPoint worldLocation, String... actions)
	{
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions.addAll(List.of(actions));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation, size, size);
	}
}
