/* Stand-in (stubs/) for the scripting API's NPC dialog: the speaker's name and numbered options (from 1). */
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().isDialogOpen();
	}

	public static String getName()
	{
		return Static.getClient().getDialogName();
	}

	public static boolean isViewingOptions()
	{
		return isOpen() && !Static.getClient().getDialogOptions().isEmpty();
	}

	public static void chooseOption(int number)
	{
		Client client = Static.getClient();
		if (isViewingOptions() && number >= 1 && number <= client.getDialogOptions().size())
		{
			client.log("chooseOption " + number + " " + client.getDialogOptions().get(number - 1));
		}
	}

	public static void chooseOption(String option)
	{
		// Unknown text gives indexOf -1, so option 0, which is ignored.
		chooseOption(Static.getClient().getDialogOptions().indexOf(option) + 1);
	}
}
