/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for this mutable dropped-item
 * record.
 */
package duke.tasks;

import java.time.Instant;

import lombok.Data;
import net.runelite.api.coords.WorldPoint;

@Data
public class LootTarget
{
	private String itemName;
	private Instant dropTime;
	private int id;
	private WorldPoint location;
	private int itemValue;
	private int alchValue;
}
