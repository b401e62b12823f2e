/* Stand-in (stubs/) for the scripting API's static access to the client the loader binds. */
package net.unethicalite.client;

import com.google.inject.Inject;

import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
