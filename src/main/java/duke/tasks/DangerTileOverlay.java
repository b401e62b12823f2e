package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.duke.SquireDukeSucellus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

/**
 * The `DangerTileOverlay` class represents an overlay for rendering danger tiles in the game.
 */
public class DangerTileOverlay extends Overlay
{
	/**
	 * The plugin associated with this overlay.
	 */
	private final SquireDukeSucellus plugin;

	/**
	 * Constructs a `DangerTileOverlay` with the specified plugin.
	 *
	 * @param plugin The plugin associated with this overlay.
	 */
	@Inject
	public DangerTileOverlay(SquireDukeSucellus plugin)
	{
		this.plugin = plugin;

		// Drawn above the scene so highlighted tiles stay visible over scene objects.
		setLayer(OverlayLayer.ABOVE_SCENE);
		// DYNAMIC lets drawing follow canvas coordinates that are projected from world tiles.
		setPosition(OverlayPosition.DYNAMIC);
	}

	/**
	 * Renders the given tiles in the game world, skipping those not in the loaded scene.
	 *
	 * @param graphics2 The `Graphics2D` used for rendering the overlay.
	 * @param worldPoints The list of dangerous world points to render.
	 * @param dangerColor The color used to highlight danger tiles.
	 */
	public void renderTiles(List<WorldPoint> worldPoints, Graphics2D graphics2, Color dangerColor)
	{
		for (WorldPoint worldPoint : worldPoints)
		{
			// fromWorld returns null for points outside the currently loaded scene or on another
			// plane.
			LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), worldPoint);

			if (localPoint == null)
			{
				continue;
			}

			// getCanvasTilePoly returns null for a tile that can't be projected, e.g. behind the camera.
			Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), localPoint);

			if (poly == null)
			{
				continue;
			}

			OverlayUtil.renderPolygon(
				graphics2,
				poly,
				dangerColor
			);
		}
	}

	/**
	 * Draws the plugin's danger tiles through `renderTiles`.
	 *
	 * @param graphics2D The `Graphics2D` used for rendering the overlay.
	 * @return The dimension of the rendered overlay (null in this case).
	 */
	@Override
	public Dimension render(Graphics2D graphics2D)
	{
		// The tiles are drawn in place on the scene, so the overlay takes no room of its own.
		renderTiles(plugin.getTiles(), graphics2D, Color.RED);
		return null;
	}
}
