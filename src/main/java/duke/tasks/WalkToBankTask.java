/*
 * While banking is on and the plugin is not paused, each run walks toward the configured bank
 * location until the player is in the bank's region. It returns true only when a walk was issued.
 */
package duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = Integer.MAX_VALUE, blocking = true)
public class WalkToBankTask extends BankRegionTask {

    @Override
    protected boolean runTask() {
        if (plugin.getPaused()) {
            return false;
        }
        if (isInBank()) {
            return false;
        }

        Movement.walkTo(config.bank().getLocation());
        return true;
    }
}
