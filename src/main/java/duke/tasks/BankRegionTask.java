/*
 * Base for tasks that act only while the plugin reports banking: run() checks that flag and calls
 * the subclass's runTask() only when it is set, otherwise returning false. Subclasses get the
 * injected config, plugin and client, plus helpers that find the player's region id and compare it
 * with the configured bank's region.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class BankRegionTask extends Task {
    @Inject protected SquireDukeSucellusConfig config;
    @Inject protected SquireDukeSucellus plugin;
    @Inject protected Client client;

    private static int[] constants;
    static { initConstants(); }

    protected abstract boolean runTask();

    /**
     * The plugin's banking flag is checked for every subclass here, so runTask() is never reached
     * while it is off.
     */
    public boolean run() {
        if (!plugin.getBanking()) {
            return false;
        }
        return runTask();
    }

    public int getCurrentRegionId() {
        // Both lookups dereference the local player, so it must exist. Inside an instance the
        // world location is not the real region, so the local point is first mapped back through
        // fromLocalInstance.
        WorldPoint worldPos = client.getLocalPlayer().getWorldLocation();
        LocalPoint lp = client.getLocalPlayer().getLocalLocation();
        if (client.isInInstancedRegion()) {
            return WorldPoint.fromLocalInstance(client, lp).getRegionID();
        }
        return worldPos.getRegionID();
    }

    public boolean isInRegion(int regionId) {
        // A match gives the low bit of constants[1], which is 1, so true. A mismatch gives the low
        // bit of constants[0], whose XOR expression works out to 0, so false.
        return isEqual(getCurrentRegionId(), regionId) ? ((constants[1] & 1) != 0) : ((constants[0] & 1) != 0);
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    protected boolean isInBank() {
        return isInRegion(config.bank().getRegionId());
    }

    protected BankLoadout getBankLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (0x75 ^ 0x2D) & ~(0xA7 ^ 0xFF);
        constants[1] = 1;
    }
}
