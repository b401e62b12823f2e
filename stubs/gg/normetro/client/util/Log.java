/* Stand-in (stubs/) for the framework's log: each line goes to the action log. */
package gg.normetro.client.util;

import net.unethicalite.client.Static;

public class Log
{
	public static void info(String message)
	{
		Static.getClient().log("log info " + message);
	}

	public static void warn(String message)
	{
		Static.getClient().log("log warn " + message);
	}

	public static void error(String message)
	{
		Static.getClient().log("log error " + message);
	}
}
