/* Stand-in (stubs/) for the framework's plugin base: runs the plugin's tasks by priority on each game tick. */
package gg.normetro.client.plugins;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginManager;

public abstract class SquirePlugin implements Module
{
	@Inject
	private Injector injector;

	@Inject
	private PluginManager pluginManager;

	private final List<Task> loop = new ArrayList<>();
	private int sleeping;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp()
	{
		onStart();
		for (Class<?> type : tasks())
		{
			loop.add((Task) injector.getInstance(type));
		}
		loop.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	public void shutDown()
	{
		onStop();
		loop.clear();
	}

	public void forceStop()
	{
		pluginManager.stopPlugin(this);
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (sleeping > 0)
		{
			sleeping--;
			return;
		}
		for (Task task : List.copyOf(loop))
		{
			boolean acted;
			try
			{
				acted = task.run();
			}
			catch (Throwable t)
			{
				System.err.println("Task \"" + describe(task).name() + "\" threw " + t + (t.getCause() == null ? "" : ", caused by " + t.getCause()));
				continue;
			}
			sleeping = task.takeSleep();
			if (sleeping > 0 || acted && describe(task).blocking())
			{
				return;
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
