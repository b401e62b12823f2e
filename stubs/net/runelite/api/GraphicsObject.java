/* Stand-in (stubs/) for the client's graphics object (a spot animation on a tile). */
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.LocalPoint;

@Value
public class GraphicsObject
{
	int id;
	LocalPoint location;
}
