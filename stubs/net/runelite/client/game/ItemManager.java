/* Stand-in (stubs/) for the client's item manager; the plugin injects it and calls none of it. */
package net.runelite.client.game;

public class ItemManager
{
}
