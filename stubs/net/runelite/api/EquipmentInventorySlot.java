/* Stand-in (stubs/) for the client's equipment slots: the one the plugin reads. */
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
