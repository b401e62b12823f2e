package duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = Integer.MAX_VALUE, blocking = true)
public class WalkToBankTask extends BankRegionTask {

    private static boolean isNonZero2(int value) {
        return value != 0;
    }

    @Override
    protected boolean runTask() {
        if (isNonZero2(plugin.getPaused() ? 1 : 0)) {
            return false;
        }
        if (isNonZero2(isInBank() ? 1 : 0)) {
            return false;
        }

        Movement.walkTo(config.bank().getLocation());
        return true;
    }
}
