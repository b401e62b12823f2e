/* Stand-in (stubs/) for the framework's task: one step of the loop, run each game tick; run() is true when it acted. */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	private int sleepTicks;

	public abstract boolean run();

	/** Holds the whole loop for the given number of ticks. */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	public int takeSleep()
	{
		int ticks = sleepTicks;
		sleepTicks = 0;
		return ticks;
	}
}
