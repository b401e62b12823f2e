/* The start: does the client's part with the stand-in in stubs/ (a scene, the loader, game ticks) and prints what the plugin did. */
package example;

import gg.normetro.duke.SquireDukeSucellus;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;

public class DukeExample
{
	public static void main(String[] args) throws Exception
	{
		// In the boss's instance, far from the bank: low health, no food, run off.
		Client client = new Client();
		client.setBaseX(3008);
		client.setBaseY(6400);
		client.setInInstancedRegion(true);
		client.setInstanceTemplate(new WorldPoint(3008, 6400, 0));
		client.setLocalPlayer(new Player("Squire", new WorldPoint(3039, 6417, 0)));
		client.setHealth(20);
		client.setRunEnergy(80);

		PluginManager pluginManager = PluginManager.create(client);
		EventBus eventBus = pluginManager.getInjector().getInstance(EventBus.class);
		SquireDukeSucellus plugin = pluginManager.startPlugin(SquireDukeSucellus.class);
		for (int tick = 1; tick <= 3; tick++)
		{
			client.setTickCount(tick);
			eventBus.post(new GameTick());
			System.out.println("tick " + tick + ": banking=" + plugin.getBanking() + ", run=" + client.isRunEnabled());
		}
		pluginManager.stopPlugin(plugin);

		System.out.println("Action log:");
		client.getLog().forEach(line -> System.out.println("  " + line));
	}
}
