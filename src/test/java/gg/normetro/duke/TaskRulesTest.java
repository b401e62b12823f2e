/*
 * Pins rules that several tasks depend on. Tests cover whether a tick ends after a blocking task
 * acts, how timed graphics are taken from the front of the list into danger tiles, which region
 * the bank check reads inside an instance, and what the trip to the boss resets. Each test builds
 * its scene with PluginFixture and reads the action strings the stub client logged for one tick.
 */
package gg.normetro.duke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import duke.tasks.DukeSucellusTracker;
import duke.tasks.TimedGraphic;

import java.util.List;

import net.runelite.api.GraphicsObject;
import net.runelite.api.Player;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.EventBus;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: the loop's blocking, the danger tiles' order, the bank region check and the tracker.
 */
class TaskRulesTest extends PluginFixture
{
	private static final String WALK_TO_BANK = "walkTo " + BankLocation.GRAND_EXCHANGE.getLocation();

	@Test
	void aBlockingTaskThatActsEndsTheTick() throws Exception
	{
		enterInstance();
		start();
		// With banking set, walking to the bank acts and blocks, so the run toggle below it never
		// runs this tick.
		plugin.setBanking(true);
		client.setRunEnabled(false);
		assertEquals(List.of(WALK_TO_BANK), tick(), "walking to the bank blocks the run toggle below it");

		// Paused, the walk returns without acting, so the loop reaches the non-blocking toggle.
		plugin.setPaused(true);
		assertEquals(List.of("toggleRun on"), tick(), "paused, the walk does not act and the loop goes on");
	}

	@Test
	void dangerTilesComeFromTheFrontOfTheListUpToTheFirstUnexpiredGraphic() throws Exception
	{
		enterInstance();
		start();
		WorldPoint first = FIGHT_TEMPLATE.dx(10).dy(10);
		WorldPoint third = FIGHT_TEMPLATE.dx(30).dy(30);
		List<TimedGraphic> graphics = plugin.getTimedGraphics();
		// Stamps 1, 9 and 1, so ticking from 6 to 7 puts them 6, −2 and 6 ticks past. The first is
		// expired, the second is not, and the scan stops at the second, leaving the third queued
		// even though it is expired too.
		graphics.add(new TimedGraphic(1, new GraphicsObject(1, LocalPoint.fromWorld(client, first))));
		graphics.add(new TimedGraphic(9, new GraphicsObject(1, LocalPoint.fromWorld(client, FIGHT_TEMPLATE.dx(20)))));
		graphics.add(new TimedGraphic(1, new GraphicsObject(1, LocalPoint.fromWorld(client, third))));
		client.setTickCount(6);

		tick();
		assertEquals(List.of(first), plugin.getTiles());
		assertEquals(2, graphics.size());

		// Ticking to 11 puts the second stamp 2 past. All three tiles are appended in list order,
		// and the list empties.
		client.setTickCount(10);
		tick();
		assertEquals(List.of(first, FIGHT_TEMPLATE.dx(20), third), plugin.getTiles());
		assertTrue(graphics.isEmpty());
	}

	@Test
	void theBankRegionIsReadFromTheInstanceTemplateInsideAnInstance() throws Exception
	{
		start();
		plugin.setBanking(true);
		client.setBaseX(3136);
		// Outside an instance, the player's own tile is used: (3164, 3500) shares the bank tile's
		// region (x/64 = 49, y/64 = 54), so there is no walk.
		client.setLocalPlayer(new Player("Squire", new WorldPoint(3164, 3500, 0)));
		assertFalse(tick().contains(WALK_TO_BANK), "in the bank's region");

		// Marked as an instance of FIGHT_TEMPLATE, the check reads the template's region, far from
		// the bank, though the player still stands at (3164, 3500).
		client.setInInstancedRegion(true);
		client.setInstanceTemplate(FIGHT_TEMPLATE);
		assertTrue(tick().contains(WALK_TO_BANK), "the instance copies a region far from the bank");

		enterInstance();
		// The template (3136, 3456) lies in region 49, 54, the bank's, so there is no walk even
		// with the player at the fight tile.
		client.setInstanceTemplate(new WorldPoint(3136, 3456, 0));
		assertFalse(tick().contains(WALK_TO_BANK), "the instance copies the bank's region");
	}

	@Test
	void theTrackerIsResetOnTheWayToTheBossAndHearsOnlyGameMessages() throws Exception
	{
		start();
		DukeSucellusTracker tracker = plugin.getEventListener();
		// A message whose type is null leaves the counter at 0.
		manager.getInjector().getInstance(EventBus.class).post(new ChatMessage(null, "a message of no game type"));
		assertEquals(0, tracker.getArderCount());

		// Outside an instance the trip to the boss runs, and on the way it clears the danger tiles
		// and the side-swapping flag.
		plugin.addTiles(List.of(new WorldPoint(1, 1, 0)));
		plugin.setSwappingSides(true);
		tick();
		assertTrue(plugin.getTiles().isEmpty());
		assertFalse(plugin.getSwappingSides());
	}
}
