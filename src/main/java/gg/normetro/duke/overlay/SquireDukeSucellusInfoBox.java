/*
 * Draws the plugin's kill counter as white text at the overlay's top-left corner, and returns the
 * text's size as the overlay's size.
 */
package gg.normetro.duke.overlay;

import com.google.inject.Inject;

import gg.normetro.duke.SquireDukeSucellus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;

/**
 * Shows the kill count the plugin keeps.
 */
public class SquireDukeSucellusInfoBox extends Overlay
{
	private final SquireDukeSucellus plugin;

	@Inject
	public SquireDukeSucellusInfoBox(SquireDukeSucellus plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		String kills = String.valueOf(plugin.getCounter());
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.setColor(Color.WHITE);
		// The baseline sits at the font's ascent, so the tops of the glyphs start at y = 0 instead
		// of being cut off above the box.
		graphics.drawString(kills, 0, metrics.getAscent());
		// The width of the drawn text by the height of one font line.
		return new Dimension(metrics.stringWidth(kills), metrics.getHeight());
	}
}
