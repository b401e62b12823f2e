package gg.normetro.duke;

import com.google.inject.Inject;
import com.google.inject.Provides;

import duke.internal.ActiveTask;
import duke.internal.DukeEventListener;
import duke.internal.DukeOverlay;
import duke.internal.EighteenthTask;
import duke.internal.EighthTask;
import duke.internal.EleventhTask;
import duke.internal.FifteenthTask;
import duke.internal.FirstTask;
import duke.internal.FourteenthTask;
import duke.internal.FourthTask;
import duke.internal.NineteenthTask;
import duke.internal.NinthTask;
import duke.internal.SecondTask;
import duke.internal.SeventeenthTask;
import duke.internal.SeventhTask;
import duke.internal.SixteenthTask;
import duke.internal.SixthTask;
import duke.internal.TenthTask;
import duke.internal.ThirdTask;
import duke.internal.ThirteenthTask;
import duke.internal.ThirtiethTask;
import duke.internal.ThirtyFifthTask;
import duke.internal.ThirtyFirstTask;
import duke.internal.ThirtyFourthTask;
import duke.internal.ThirtySecondTask;
import duke.internal.ThirtyThirdTask;
import duke.internal.TwelfthTask;
import duke.internal.TwentiethTask;
import duke.internal.TwentyEighthTask;
import duke.internal.TwentyFifthTask;
import duke.internal.TwentyFirstTask;
import duke.internal.TwentyFourthTask;
import duke.internal.TwentyNinthTask;
import duke.internal.TwentySecondTask;
import duke.internal.TwentySeventhTask;
import duke.internal.TwentySixthTask;
import duke.internal.TwentyThirdTask;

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
    boolean started;
    @Getter
    boolean waiting;
    @Getter
    boolean paused;
    @Getter
    boolean loaded;
    @Getter
    boolean active;
    @Getter
    boolean enabled;
    @Getter
    boolean visible;
    @Getter
    int phase = 0;

    @Inject
    @Getter
    private DukeEventListener eventListener;

    @Inject
    private EventBus eventBus;

    @Inject
    private DukeOverlay overlay;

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
    @Getter
    @Setter
    WorldPoint anchor = new WorldPoint(0, 0, 0);
    @Getter
    @Setter
    WorldPoint bossTile = new WorldPoint(0, 0, 0);

    @Getter
    private final HashSet<Prayer> prayers = new HashSet<>();

    @Getter
    List<WorldPoint> tiles;

    @Getter
    private List<ActiveTask> activeTasks;

    public SquireDukeSucellus() {
        this.enabled = true;
        this.tiles = new ArrayList<>();
        this.started = false;
        this.waiting = false;
        this.loaded = false;
        this.activeTasks = new ArrayList<>();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setActiveTasks(List<ActiveTask> activeTasks) {
        this.activeTasks = activeTasks;
    }

    public void addAreas(List<WorldArea> areas) {
        for (WorldArea area : areas) {
            tiles.addAll(area.toWorldPointList());
        }
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setCounter(int value) {
        this.counter = value;
    }

    public void incrementCounter() {
        this.counter++;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    protected void onStart() {
        eventBus.register(eventListener);
        eventListener.resetState();

        overlayManager.add(infoBox);
        overlayManager.add(overlay);

        this.started = true;
        this.counter = 0;
        this.loaded = false;
        setVisible(false);
        this.activeTasks.clear();
        this.paused = false;
        this.active = false;
    }

    protected void onStop() {
        eventBus.unregister(eventListener);
        overlayManager.remove(infoBox);
        overlayManager.remove(overlay);
    }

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

    public void removeArea(WorldArea area) {
        List<WorldPoint> areaTiles = area.toWorldPointList();
        areaTiles.forEach((point) -> {
            if (this.tiles.contains(point)) {
                this.tiles.remove(point);
            }
        });
    }

    public void removeTiles(List<WorldPoint> tiles) {
        tiles.forEach((point) -> {
            if (this.tiles.contains(point)) {
                this.tiles.remove(point);
            }
        });
    }

    public void replaceTilesWithAreas(List<WorldArea> area) {
        this.tiles.clear();
        for (WorldArea tile : area) {
            this.tiles.addAll(tile.toWorldPointList());
        }
    }

    protected Class<?>[] tasks() {
        return new Class[]{
                FirstTask.class,
                SecondTask.class,
                ThirdTask.class,
                FourthTask.class,
                ThirdTask.class,
                SixthTask.class,
                SeventhTask.class,
                EighthTask.class,
                NinthTask.class,
                TenthTask.class,
                EleventhTask.class,
                TwelfthTask.class,
                ThirteenthTask.class,
                FourteenthTask.class,
                FifteenthTask.class,
                SixteenthTask.class,
                SeventeenthTask.class,
                EighteenthTask.class,
                NineteenthTask.class,
                TwentiethTask.class,
                TwentyFirstTask.class,
                TwentySecondTask.class,
                TwentyThirdTask.class,
                TwentyFourthTask.class,
                TwentyFifthTask.class,
                TwentySixthTask.class,
                TwentySeventhTask.class,
                TwentyEighthTask.class,
                TwentyNinthTask.class,
                ThirtiethTask.class,
                ThirtyFirstTask.class,
                ThirtySecondTask.class,
                ThirtyThirdTask.class,
                ThirtyFourthTask.class,
                ThirtyFifthTask.class
        };
    }
}
