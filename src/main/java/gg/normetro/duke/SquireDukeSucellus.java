/*
 * Plugin that holds the shared state for an automated Duke Sucellus fight and names the task
 * classes that act on it. The state is a kill counter, side, pause, banking and post-kill flags, a
 * phase, hazard and highlight tile lists, a boss tile, a prayer set and timed graphics. onStart
 * registers the tracker on the event bus, resets it, adds the info box and danger-tile overlay and
 * resets the run flags. onStop takes the tracker and overlays off again. The highlight tile list
 * changes only through the add, remove and replace methods below.
 */
package gg.normetro.duke;

import com.google.inject.Inject;
import com.google.inject.Provides;

import duke.tasks.AttackDukeTask;
import duke.tasks.AttackDukeWest;
import duke.tasks.BossPathingTask;
import duke.tasks.CollectArderMushroomTask;
import duke.tasks.CollectMuscaMushroom;
import duke.tasks.CollectMushrooms;
import duke.tasks.CollectPoisonTask;
import duke.tasks.CollectSalaxSaltTask;
import duke.tasks.DangerTileHandler;
import duke.tasks.DangerTileOverlay;
import duke.tasks.DepositArderMushroomTask;
import duke.tasks.DepositMuscaTask;
import duke.tasks.DepositSalaxSaltTask;
import duke.tasks.DestroySpareIngredients;
import duke.tasks.DodgeGaze;
import duke.tasks.DrinkBoostTask;
import duke.tasks.DrinkPrayerTask;
import duke.tasks.DukeSucellusTracker;
import duke.tasks.EatFoodTask;
import duke.tasks.ExitArderArea;
import duke.tasks.ExitMuscaTask;
import duke.tasks.LootingTask;
import duke.tasks.MoveToFightTask;
import duke.tasks.PostKillTask;
import duke.tasks.PrayerFlicker;
import duke.tasks.RunToggleTask;
import duke.tasks.SideSwapper;
import duke.tasks.SpecGearTask;
import duke.tasks.StaminaTask;
import duke.tasks.TestTask;
import duke.tasks.TimedGraphic;
import duke.tasks.UseItemOnNpcTask;
import duke.tasks.UseThrallTask;
import duke.tasks.WalkToArderMushroom;
import duke.tasks.WalkToBankTask;
import duke.tasks.WalkToMuscaMushroomTask;
import duke.tasks.WithdrawItemsTask;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Duke Sucellus",
        description = "Squire Duke Sucellus",
        enabledByDefault = false,
        tags = {"duke", "sucellus", "dt2"}
)
public class SquireDukeSucellus extends SquirePlugin {
    @Getter
    int counter;
    @Getter
    boolean onEastSide;
    @Getter
    boolean swappingSides;
    @Getter
    boolean paused;
    @Getter
    boolean banking;
    @Getter
    boolean postKill;
    @Getter
    boolean enabled;
    @Getter
    boolean visible;
    // Only a getter exists, and nothing in this class changes the phase after construction, so
    // here it stays 0.
    @Getter
    int phase = 0;

    @Inject
    @Getter
    private DukeSucellusTracker eventListener;

    @Inject
    private EventBus eventBus;

    @Inject
    private DangerTileOverlay overlay;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private SquireDukeSucellusInfoBox infoBox;

    @Inject
    private SquireDukeSucellusConfig config;

    @Getter
    @Setter
    private InventorySetup inventorySetup;
    @Getter
    @Setter
    List<WorldPoint> hazardTiles = new ArrayList<>();
    // Starts as the point (0, 0, plane 0) rather than null, so a caller reading it before any set
    // gets a point and not null.
    @Getter
    @Setter
    WorldPoint anchor = new WorldPoint(0, 0, 0);
    @Getter
    @Setter
    WorldPoint bossTile = new WorldPoint(0, 0, 0);

    // Final, and the getter hands out this same set, so callers change its contents in place.
    @Getter
    private final HashSet<Prayer> prayers = new HashSet<>();

    // Points are appended without a duplicate check, so a point covered by two added areas appears
    // twice.
    @Getter
    List<WorldPoint> tiles;

    @Getter
    private List<TimedGraphic> timedGraphics;

    // onEastSide starts false here, but onStart sets it to true, so the east side is the starting
    // side of every run. paused and postKill start false by Java default.
    public SquireDukeSucellus() {
        this.enabled = true;
        this.tiles = new ArrayList<>();
        this.onEastSide = false;
        this.swappingSides = false;
        this.banking = false;
        this.timedGraphics = new ArrayList<>();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTimedGraphics(List<TimedGraphic> timedGraphics) {
        this.timedGraphics = timedGraphics;
    }

    // Each area is expanded to its individual points and appended; existing tiles are kept.
    public void addAreas(List<WorldArea> areas) {
        for (WorldArea area : areas) {
            tiles.addAll(area.toWorldPointList());
        }
    }

    public void setPostKill(boolean value) {
        this.postKill = value;
    }

    public void setCounter(int value) {
        this.counter = value;
    }

    // Has no upper bound; onStart puts the counter back to 0.
    public void incrementCounter() {
        this.counter++;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnEastSide(boolean onEastSide) {
        this.onEastSide = onEastSide;
    }

    public void setSwappingSides(boolean swappingSides) {
        this.swappingSides = swappingSides;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setBanking(boolean banking) {
        this.banking = banking;
    }

    // Resets the counter, flags, visibility and timed graphics on every start, so a restart does
    // not carry state over. phase, swappingSides, enabled and the tile lists are not reset here.
    protected void onStart() {
        eventBus.register(eventListener);
        eventListener.resetState();

        overlayManager.add(infoBox);
        overlayManager.add(overlay);

        this.onEastSide = true;
        this.counter = 0;
        this.banking = false;
        setVisible(false);
        this.timedGraphics.clear();
        this.paused = false;
        this.postKill = false;
    }

    // Leaves all fields as they are; the next onStart resets them.
    protected void onStop() {
        eventBus.unregister(eventListener);
        overlayManager.remove(infoBox);
        overlayManager.remove(overlay);
    }

    // Guice provider that builds the config instance through the ConfigManager so it can be
    // injected into the config field.
    @Provides
    SquireDukeSucellusConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireDukeSucellusConfig.class);
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged e) {
    }

    public void addTiles(List<WorldPoint> tiles) {
        this.tiles.addAll(tiles);
    }

    public void setBossTile(WorldPoint point) {
        this.bossTile = point;
    }

    public void addArea(WorldArea area) {
        this.tiles.addAll(area.toWorldPointList());
    }

    public void clearTiles() {
        this.tiles.clear();
    }

    // List.remove(Object) drops only the first matching point. If areas A and B overlap at point
    // P, adding both stores P twice, and removeArea(A) leaves one P in the list.
    public void removeArea(WorldArea area) {
        List<WorldPoint> areaTiles = area.toWorldPointList();
        areaTiles.forEach((point) -> {
            if (this.tiles.contains(point)) {
                this.tiles.remove(point);
            }
        });
    }

    // Same first-occurrence rule as removeArea: a tile stored twice needs two removals to
    // disappear.
    public void removeTiles(List<WorldPoint> tiles) {
        tiles.forEach((point) -> {
            if (this.tiles.contains(point)) {
                this.tiles.remove(point);
            }
        });
    }

    // Clearing first means the list then holds only the given areas' points, though points shared
    // between those areas are still duplicated. An empty list leaves no tiles.
    public void replaceTilesWithAreas(List<WorldArea> area) {
        this.tiles.clear();
        for (WorldArea tile : area) {
            this.tiles.addAll(tile.toWorldPointList());
        }
    }

    // Builds a new array of task types on each call. A new task has to be imported and listed here
    // before the base plugin can work with it.
    protected Class<?>[] tasks() {
        return new Class[]{
                AttackDukeTask.class,
                AttackDukeWest.class,
                BossPathingTask.class,
                CollectArderMushroomTask.class,
                CollectMuscaMushroom.class,
                CollectMushrooms.class,
                CollectPoisonTask.class,
                CollectSalaxSaltTask.class,
                DangerTileHandler.class,
                DepositArderMushroomTask.class,
                DepositMuscaTask.class,
                DepositSalaxSaltTask.class,
                DestroySpareIngredients.class,
                DodgeGaze.class,
                DrinkBoostTask.class,
                DrinkPrayerTask.class,
                EatFoodTask.class,
                ExitArderArea.class,
                ExitMuscaTask.class,
                LootingTask.class,
                MoveToFightTask.class,
                PostKillTask.class,
                PrayerFlicker.class,
                RunToggleTask.class,
                SideSwapper.class,
                SpecGearTask.class,
                StaminaTask.class,
                TestTask.class,
                UseItemOnNpcTask.class,
                UseThrallTask.class,
                WalkToArderMushroom.class,
                WalkToBankTask.class,
                WalkToMuscaMushroomTask.class,
                WithdrawItemsTask.class
        };
    }
}
