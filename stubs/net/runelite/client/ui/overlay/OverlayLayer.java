/* Stand-in (stubs/) for the client's overlay layers. */
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE
}
