/* Stand-in (stubs/) for the client's settings change event. */
package net.runelite.client.events;

public class ConfigChanged
{
}
