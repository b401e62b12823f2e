/* Stand-in (stubs/) for the client's prayers: the five the plugin names. */
package net.runelite.api;

public enum Prayer
{
	STEEL_SKIN,
	ULTIMATE_STRENGTH,
	INCREDIBLE_REFLEXES,
	PROTECT_FROM_MELEE,
	PIETY
}
