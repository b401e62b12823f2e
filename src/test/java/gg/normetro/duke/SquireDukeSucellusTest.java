/*
 * Drives the plugin through the stub loader. Each test sets a scene with PluginFixture, starts the
 * plugin, and posts game ticks. It then asserts on the action strings the stub client logged
 * during a tick, on the plugin's state, or on pixels the overlays drew. Because stub actions are
 * recorded as exact strings in order, a list such as "toggleRun on" followed by others shows both
 * which tasks acted and in what order.
 */
package gg.normetro.duke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import duke.tasks.DangerTileOverlay;
import duke.tasks.TimedGraphic;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

/**
 * One test a job of shared/jobs.md that runs, through the plugin as the loader starts it.
 */
class SquireDukeSucellusTest extends PluginFixture
{
	/**
	 * The overlays registered with the loader's OverlayManager at this moment; used to see that
	 * starting adds them and stopping removes them.
	 */
	private List<Overlay> overlays()
	{
		return manager.getInjector().getInstance(OverlayManager.class).getOverlays();
	}

	@Test
	void loadServesTheConfigAddsBothOverlaysAndStopRemovesThem() throws Exception
	{
		// Set before start, so the plugin reads 10 rather than the default 50.
		setConfig("eatAt", 10);
		enterInstance();
		client.setHealth(20);

		start();
		assertEquals(Set.of(DangerTileOverlay.class, SquireDukeSucellusInfoBox.class),
			overlays().stream().map(Object::getClass).collect(Collectors.toSet()));
		assertTrue(plugin.getEventListener().getSwapToWest(), "the tracker is reset");
		tick();
		assertFalse(plugin.getBanking(), "20 hitpoints are above the set eatAt of 10");

		manager.stopPlugin(plugin);
		assertTrue(overlays().isEmpty());
		// After the stop, even 5 hitpoints with no food makes a tick log nothing: the stopped
		// plugin takes no action.
		client.setHealth(5);
		assertEquals(List.of(), tick());
	}

	@Test
	void tasksNamesEachTaskOnceAndTheLoopRunsThemByPriority() throws Exception
	{
		List<Class<?>> tasks = Arrays.asList(start().tasks());
		assertEquals(34, tasks.size());
		// A set of the same size shows that no class is listed twice.
		assertEquals(34, Set.copyOf(tasks).size());
		assertTrue(tasks.stream().allMatch(Task.class::isAssignableFrom));

		enterInstance();
		client.setRunEnabled(false);
		client.setHealth(20);
		List<String> actions = tick();
		// At 20 hitpoints with run off, both toggling run and the eating check apply. The toggle
		// comes first by priority, and because it does not block, the eating check still runs in
		// the same tick and sets banking.
		assertEquals("toggleRun on", actions.get(0), "run toggling outranks eating");
		assertTrue(plugin.getBanking(), "the non-blocking toggle let the eating task run");
	}

	@Test
	void restockWalksToTheBankWithdrawsTheLoadoutAndClearsBanking() throws Exception
	{
		// Ten of item 385 and an empty equipment setup.
		BankLoadout loadout = new BankLoadout(List.of(new Item(385, "Food", 10)), new EquipmentSetup(Map.of()));
		setConfig("bankLoadout", new Selection("Duke", loadout));
		enterInstance();
		client.setHealth(20);
		start();

		tick();
		assertTrue(plugin.getBanking(), "out of food at low health");
		// The tick after banking is set, the only action is walking to the Grand Exchange tile.
		assertEquals(List.of("walkTo " + BankLocation.GRAND_EXCHANGE.getLocation()), tick());

		// The scene moves out of the instance to the bank: the base at (3136, 3456), the player on
		// the bank tile at full health, and the bank open with 100 of the food.
		client.setInInstancedRegion(false);
		client.setBaseX(3136);
		client.setBaseY(3456);
		client.setLocalPlayer(new Player("Squire", BankLocation.GRAND_EXCHANGE.getLocation()));
		client.setHealth(99);
		client.setBankOpen(true);
		client.getBank().add(new Item(385, "Food", 100, "Eat"));
		// The withdrawal shows up as two lines, the retry wrapper's with 10 tries and then the
		// withdraw itself. The inventory then holds exactly the 10 the loadout asks for.
		assertEquals(List.of("withdrawWithRetries [item Food #385] tries 10", "withdraw item Food #385 x10"), tick());
		assertEquals(10, client.getInventory().get(0).getQuantity());

		tick();
		assertFalse(plugin.getBanking(), "the loadout is complete");
	}

	@Test
	void travelWalksToTheBossOutsideAnInstanceAndStopsThePluginWhenVisible() throws Exception
	{
		start();
		// Outside an instance, the first action is walking to BOSS_PATH_TARGET.
		assertEquals(List.of("walkTo " + BOSS_PATH_TARGET), tick());

		plugin.setVisible(true);
		// Once the boss is visible, the plugin stops itself through the loader. Its overlays are
		// gone and later ticks log nothing.
		tick();
		assertTrue(overlays().isEmpty(), "forceStop went through the loader");
		assertEquals(List.of(), tick());
	}

	@Test
	void prayersAreDisabledWhileNoBossIsNear() throws Exception
	{
		enterInstance();
		start();
		// The plugin starts with 0 prayer points, so nothing is disabled; at 40 points the same
		// tick does log the disable.
		assertFalse(tick().contains("disableAll prayers"), "no prayer points, nothing to disable");

		client.setPrayerPoints(40);
		assertTrue(tick().contains("disableAll prayers"));
	}

	@Test
	void runIsToggledOnFromTenEnergyAndFoodRunsOutAtEatAt() throws Exception
	{
		enterInstance();
		client.setRunEnabled(false);
		client.setRunEnergy(9);
		client.setHealth(51);
		start();
		// Run energy 9 is below the toggle threshold and 51 hitpoints is above eatAt, so no task
		// acts.
		assertEquals(List.of(), tick());
		assertFalse(plugin.getBanking(), "51 hitpoints are above the default eatAt of 50");

		client.setRunEnergy(10);
		client.setHealth(50);
		// At exactly 10 energy and 50 hitpoints both fire, so both thresholds are inclusive.
		assertEquals("toggleRun on", tick().get(0));
		assertTrue(plugin.getBanking(), "at eatAt with no food the plugin goes to restock");
	}

	@Test
	void expiredTimedGraphicsBecomeDangerTilesThatTheOverlayDraws() throws Exception
	{
		enterInstance();
		start();
		// Scene tile (40, 20), counted from the instance's scene base.
		WorldPoint tile = FIGHT_TEMPLATE.dx(40).dy(20);
		client.setTickCount(5);
		// Stamped at tick 5, the current count.
		plugin.getTimedGraphics().add(new TimedGraphic(5, new GraphicsObject(1, LocalPoint.fromWorld(client, tile))));

		// The tick moves the count to 6, only 1 past the stamp, so no tile is made yet; at tick 7
		// (2 past) the graphic's tile appears.
		tick();
		assertTrue(plugin.getTiles().isEmpty(), "one tick after it was stamped");
		tick();
		assertEquals(List.of(tile), plugin.getTiles());

		BufferedImage image = new BufferedImage(832, 832, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		overlays().stream().filter(DangerTileOverlay.class::isInstance).findFirst().orElseThrow().render(graphics);
		// The stub Perspective draws scene tile (x, y) as an 8-pixel square at column x·8 and row
		// (103 − y)·8. The centre of tile (40, 20) must be red, and the next tile east must stay
		// untouched (0, fully transparent).
		assertEquals(Color.RED.getRGB(), image.getRGB(40 * 8 + 4, (103 - 20) * 8 + 4));
		assertEquals(0, image.getRGB(41 * 8 + 4, (103 - 20) * 8 + 4));
	}

	@Test
	void infoBoxShowsTheKillCount() throws Exception
	{
		start();
		plugin.incrementCounter();
		plugin.incrementCounter();

		BufferedImage shown = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
		overlays().stream().filter(SquireDukeSucellusInfoBox.class::isInstance).findFirst().orElseThrow().render(shown.createGraphics());
		// The expected "2" is drawn with the same default font and colour on a blank image of the
		// same size. The pixel-by-pixel comparison then requires the box to draw exactly the
		// counter at the same spot.
		BufferedImage expected = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = expected.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.drawString("2", 0, graphics.getFontMetrics().getAscent());

		for (int x = 0; x < 40; x++)
		{
			for (int y = 0; y < 20; y++)
			{
				assertEquals(expected.getRGB(x, y), shown.getRGB(x, y));
			}
		}
	}

	@Test
	void lootingWithNothingOnTheGroundUnpausesThePlugin() throws Exception
	{
		enterInstance();
		start();
		// Inside the instance with no ground items, one tick of the looting step clears the pause.
		plugin.setPaused(true);
		tick();
		assertFalse(plugin.getPaused());
	}
}
