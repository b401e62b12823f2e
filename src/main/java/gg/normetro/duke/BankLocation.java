package gg.normetro.duke;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

/**
 * The banks the plugin can restock at.
 */
public enum BankLocation
{
	GRAND_EXCHANGE(new WorldPoint(3164, 3487, 0));

	@Getter
	private final WorldPoint location;

	BankLocation(WorldPoint location)
	{
		this.location = location;
	}

	public int getRegionId()
	{
		return location.getRegionID();
	}
}
