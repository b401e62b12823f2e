/* Stand-in (stubs/) for the client's NpcDespawned event. */
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.NPC;

@Value
public class NpcDespawned
{
	NPC npc;
}
