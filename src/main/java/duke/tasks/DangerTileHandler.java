package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.util.List;

import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Highest possible priority among tasks.
 */
@TaskDesc(name = "Danger Tile Handler", priority = Integer.MAX_VALUE)
public class DangerTileHandler extends Task
{
	private final SquireDukeSucellus plugin;
	private final SquireDukeSucellusConfig config;
	/**
	 * A graphic stamped at tick 100 expires at tick 102.
	 */
	private final int tickDelay = 2;

	@Inject
	DangerTileHandler(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	/**
	 * Removes timed graphics whose delay has passed from the front of the plugin's list and
	 * adds the tile of each removed graphic to the plugin's tiles.
	 *
	 * @return The completion status of this run.
	 */
	@Override
	public boolean run()
	{
		// Get the current tick count.
		int tick_count = Static.getClient().getTickCount();
		// Get a reference to the timed graphics.
		final List<TimedGraphic> timedGraphics = this.plugin.getTimedGraphics();

		// Iterate through the timed graphics; removal shifts the next one into index i.
		int i = 0;
		// Index i is not advanced after a removal, because the next element shifts into i.
		while (i < timedGraphics.size())
		{
			// Get the timed graphic.
			TimedGraphic timed_graphic = timedGraphics.get(i);

			// Check if the current tick count is beyond the expected graphic destruction tick.
			if (tick_count >= timed_graphic.getTick() + this.tickDelay)
			{
				// Remove the timed graphic from the list.
				timedGraphics.remove(i);
				// Converts the graphic's local location to a world tile.
				WorldPoint wp = WorldPoint.fromLocal(Static.getClient(), timed_graphic.getGraphicsObject().getLocation());
				// Add the graphic's tile to the plugin's tiles.
				this.plugin.getTiles().add(wp);

				continue;
			}
			// Stop at the first graphic that has not expired yet.
			break;
		}

		// Always returns false.
		return false;
	}
}
