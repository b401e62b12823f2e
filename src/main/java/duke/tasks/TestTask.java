/*
 * Task registered at the highest priority whose run() always returns false, because its only
 * constant is 0. Its constructor just stores the plugin and the plugin's event listener.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

@TaskDesc(name = "Test Task", priority = Integer.MAX_VALUE)
public class TestTask extends Task {
    final SquireDukeSucellus plugin;
    final DukeSucellusTracker helper;

    private static int[] constants;
    static { initConstants(); }

    @Inject
    public TestTask(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        helper = plugin.getEventListener();
    }

    public boolean run() {
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }
}
