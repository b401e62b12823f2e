package gg.normetro.duke;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;

/**
 * A scene and the stand-in loader, as the example joins them: the player on the open map, healthy, running.
 */
public abstract class PluginFixture
{
	/** The tile BossPathingTask walks to. */
	protected static final WorldPoint BOSS_PATH_TARGET = new WorldPoint(3039, 6417, 0);
	/** A tile of the instance template that lies far from every bank. */
	protected static final WorldPoint FIGHT_TEMPLATE = new WorldPoint(3008, 6400, 0);

	protected final Client client = new Client();
	protected final PluginManager manager = PluginManager.create(client);
	protected SquireDukeSucellus plugin;

	protected PluginFixture()
	{
		client.setBaseX(3072);
		client.setBaseY(3456);
		client.setLocalPlayer(new Player("Squire", new WorldPoint(3100, 3500, 0)));
		client.setHealth(99);
		client.setRunEnergy(100);
		client.setRunEnabled(true);
	}

	/** The player in the boss's instance: the scene at FIGHT_TEMPLATE, the player 31 east and 17 north of its base. */
	protected void enterInstance()
	{
		client.setBaseX(FIGHT_TEMPLATE.getX());
		client.setBaseY(FIGHT_TEMPLATE.getY());
		client.setInInstancedRegion(true);
		client.setInstanceTemplate(FIGHT_TEMPLATE);
		client.setLocalPlayer(new Player("Squire", FIGHT_TEMPLATE.dx(31).dy(17)));
	}

	protected void setConfig(String key, Object value)
	{
		manager.getInjector().getInstance(ConfigManager.class).setConfiguration("squiredukesucellus", key, value);
	}

	protected SquireDukeSucellus start() throws ReflectiveOperationException
	{
		plugin = manager.startPlugin(SquireDukeSucellus.class);
		return plugin;
	}

	protected List<String> tick()
	{
		int before = client.getLog().size();
		client.setTickCount(client.getTickCount() + 1);
		manager.getInjector().getInstance(EventBus.class).post(new GameTick());
		return List.copyOf(client.getLog().subList(before, client.getLog().size()));
	}
}
