/* Stand-in (stubs/) for the framework's combat options panel state. */
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions
{
	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().getSpecialAttackEnergy();
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().isSpecialAttackActivated();
	}
}
