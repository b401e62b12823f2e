/*
 * Switches the player's run on when it is off and run energy is at least 10, returning true only
 * when it toggled.
 */
package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = Integer.MAX_VALUE - 1000000)
public class RunToggleTask extends Task
{
	private final SquireDukeSucellus plugin;
	private final SquireDukeSucellusConfig config;

	@Inject
	RunToggleTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// Run is already on
		if (Movement.isRunEnabled()) {
			return false;
		}

		// With energy below 10 nothing is toggled and false is returned, leaving run off until a
		// later call finds enough energy.
		if (Movement.getRunEnergy() < 10) {
			return false;
		}

		Movement.toggleRun();

		// Run was toggled on.
		return true;
	}
}
