/* Stand-in (stubs/) for the client's chat message types: the two the plugin reads. */
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM
}
