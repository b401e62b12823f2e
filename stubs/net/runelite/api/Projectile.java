/* Stand-in (stubs/) for the client's projectile. */
package net.runelite.api;

import lombok.Value;

@Value
public class Projectile
{
	int id;
}
