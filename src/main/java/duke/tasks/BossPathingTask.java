package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Pathing to Boss", priority = Integer.MAX_VALUE - 100, blocking = true)
public class BossPathingTask extends BankRegionTask {
    private static final int varBit;

    private static int[] constants3;

    private static String[] stringTable;

    private WorldArea spareArea = new WorldArea(new WorldPoint(constants3[0], constants3[1], constants3[2]),
            new WorldPoint(constants3[3], constants3[4], constants3[2]));
    private WorldArea stairsArea = new WorldArea(new WorldPoint(constants3[5], constants3[6], constants3[2]),
            new WorldPoint(constants3[7], constants3[8], constants3[2]));
    private WorldArea entranceArea;
    private WorldArea reserveArea;
    private WorldArea itemArea;
    private WorldArea dialogArea;
    private WorldPoint objectPoint;
    private WorldPoint startPoint;
    private WorldPoint walkTarget;

    private final SquireDukeSucellus duke;
    private final DukeSucellusTracker dukeState;
    private final SquireDukeSucellusConfig dukeConfig;

    static {
        initConstants3();
        initStringTable();
        varBit = constants3[42];
    }

    private static void initConstants3() {
        constants3 = new int[46];
        constants3[0] = -(~0xf32 & 0x6ffb) & (~0x420 & 0x6ffd);
        constants3[1] = -(148 + 41 - 104 + 84) & (~0x4000 & 0x4fff);
        constants3[2] = (0x30 ^ 0x73 ^ (0xc0 ^ 0x91)) & (0x81 ^ 0x88 ^ (0x77 ^ 0x6c) ^ -" ".length());
        constants3[3] = -(~0x4b0a & 0x6f9f) & (~0x5008 & 0x7fbf);
        constants3[4] = ~0x1003 & 0x1f6b;
        constants3[5] = ~0x300b & 0x3b2f;
        constants3[6] = ~0x4084 & 0x4fdf;
        constants3[7] = -(14 + 84 - 38 + 69) & (~0x4009 & 0x4bbb);
        constants3[8] = -(~0x4e26 & 0x6ebf) & (~2 & 0x2fff);
        constants3[9] = -(140 + 22 - 103 + 103) & (~0x6004 & 0x6fff);
        constants3[10] = ~0x64c0 & 0x6fff;
        constants3[11] = -(~0x2b20 & 0x7b39) & (~0 & 0x5f7f);
        constants3[12] = ~0x20a2 & 0x2bab;
        constants3[13] = ~0x70a & 0x2f5e;
        constants3[14] = -(0xf9 ^ 0xb0) & (~0x7004 & 0x7b7f);
        constants3[15] = ~0x681 & 0x2ef7;
        constants3[16] = ~0x1404 & 0x1f54;
        constants3[17] = -(~0x6b59 & 0x7ffb) & (~0x100 & 0x3dfb);
        constants3[18] = ~0x2000 & 0x2b78;
        constants3[19] = ~0x600 & 0x2e75;
        constants3[20] = -(~0x5c3 & 0x15e7) & (~0x2408 & 0x3ffb);
        constants3[21] = -(~0x1801 & 0x5a73) & (~0x480 & 0x5fff);
        constants3[22] = -(~0x168 & 0x7179) & (~0 & 0x7bfe);
        constants3[23] = ~0x6650 & 0x7f71;
        constants3[24] = -(~0x40b8 & 0x70b9) & (~0x4080 & 0x7bef);
        constants3[25] = ~0x5704 & 0x7f75;
        constants3[26] = ~0x4500 & 0x6d65;
        constants3[27] = ~0x4420 & 0x4fff;
        constants3[28] = -(~0x1948 & 0x3f4f) & (~0x40e0 & 0x7ff7);
        constants3[29] = " ".length();
        constants3[30] = -(~0x2100 & 0x6f09) & (~0x2024 & 0xeffe);
        constants3[31] = "  ".length();
        constants3[32] = "   ".length();
        constants3[33] = ~0x4020 & 0xf6ff;
        constants3[34] = -(~0x6440 & 0x6ded) & (~1 & 0xbfef);
        constants3[35] = 1 ^ 5;
        constants3[36] = 0 + 160 - 129 + 160 ^ 109 + 154 - 100 + 23;
        constants3[37] = 0xc3 ^ 0xc5;
        constants3[38] = 0x61 ^ 0x66;
        constants3[39] = 0x7b ^ 0x73;
        constants3[40] = ~0x4004 & 0xfff6;
        constants3[41] = 0x3f ^ 0x23 ^ (0xbc ^ 0xa9);
        constants3[42] = ~0x50 & 0x3b76;
        constants3[43] = 0xe4 ^ 0xaa ^ (0x4c ^ 8);
        constants3[44] = 136 + 103 - 190 + 93 ^ 84 + 75 - 139 + 113;
        constants3[45] = 0x13 ^ 0x1f;
    }

    // Fills the table of encoded strings used by this task.
    private static void initStringTable() {
        stringTable = new String[constants3[45]];
        stringTable[constants3[2]] = decryptXor("", "");
        stringTable[constants3[29]] = decryptDes("", "");
        stringTable[constants3[31]] = decryptWithDigestKey("", "");
        stringTable[constants3[32]] = decryptDes("", "");
        stringTable[constants3[35]] = decryptWithDigestKey("", "");
        stringTable[constants3[36]] = decryptDes("", "");
        stringTable[constants3[37]] = decryptWithDigestKey("", "");
        stringTable[constants3[38]] = decryptWithDigestKey("", "");
        stringTable[constants3[39]] = decryptXor("", "");
        stringTable[constants3[41]] = decryptWithDigestKey("", "");
        stringTable[constants3[43]] = decryptXor("", "");
        stringTable[constants3[44]] = decryptXor("", "");
    }

    @Inject
    public BossPathingTask(SquireDukeSucellus duke, SquireDukeSucellusConfig dukeConfig) {
        entranceArea = new WorldArea(new WorldPoint(constants3[7], constants3[9], constants3[2]),
                new WorldPoint(constants3[10], constants3[11], constants3[2]));
        reserveArea = new WorldArea(new WorldPoint(constants3[12], constants3[13], constants3[2]),
                new WorldPoint(constants3[14], constants3[15], constants3[2]));
        itemArea = new WorldArea(new WorldPoint(constants3[16], constants3[17], constants3[2]),
                new WorldPoint(constants3[18], constants3[19], constants3[2]));
        dialogArea = new WorldArea(new WorldPoint(constants3[20], constants3[21], constants3[2]),
                new WorldPoint(constants3[22], constants3[23], constants3[2]));
        objectPoint = new WorldPoint(constants3[24], constants3[25], constants3[2]);
        startPoint = new WorldPoint(constants3[24], constants3[26], constants3[2]);
        walkTarget = new WorldPoint(constants3[27], constants3[28], constants3[2]);
        this.duke = duke;
        this.dukeState = duke.getEventListener();
        this.dukeConfig = dukeConfig;
    }

    @Override
    public boolean run() {
        if (duke.getBanking()) {
            return false;
        }
        return runTask();
    }

    @Override
    public boolean runTask() {
        if (Static.getClient().isInInstancedRegion() && !House.isInside()) {
            return false;
        }

        if (duke.getVisible()) {
            duke.forceStop();
            return true;
        }

        dukeState.resetState();

        Player local = Players.getLocal();
        if (isNull(local)) {
            return false;
        }

        if (entranceArea.contains(local)) {
            interactWithNearest(
                    stringTable[constants3[2]],
                    stringTable[constants3[29]],
                    constants3[30],
                    local
            );
            return true;
        }

        if (stairsArea.contains(local)) {
            interactWithNearest(
                    stringTable[constants3[31]],
                    stringTable[constants3[32]],
                    constants3[33],
                    local
            );
            return true;
        }

        TileObject leverObject = TileObjects.getFirstAt(
                startPoint,
                new int[]{constants3[34]}
        );
        if (leverObject != null) {
            leverObject.interact(stringTable[constants3[35]]);
            return true;
        }

        if (dialogArea.contains(local)) {
            if (Dialog.getName().contains(stringTable[constants3[36]])) {
                Dialog.chooseOption(stringTable[constants3[37]]);
                return true;
            }
            interactWithNearest(
                    stringTable[constants3[38]],
                    stringTable[constants3[39]],
                    constants3[40],
                    local
            );

            return true;
        }

        if (!itemArea.contains(local) && !dialogArea.contains(local)) {
            if (Inventory.contains(stringTable[constants3[41]])
                    && isEqual(Vars.getBit(varBit), constants3[29])) {
                if (Dialog.isOpen() && Dialog.isViewingOptions()) {
                    Dialog.chooseOption(constants3[31]);
                }

                Inventory.getFirst(stringTable[constants3[43]]).interact(stringTable[constants3[44]]);
                return true;
            }
        }

        Movement.walkTo(walkTarget);
        return true;
    }

    // Interacts with the nearest object that has the given id, name and action, unless the player is moving.
    private void interactWithNearest(String action, String action2, int id, Player local) {
        TileObject leverObject = TileObjects.getNearest(obj -> {
            int matches;
            if (isEqual(obj.getId(), id) && obj.getName().equals(action)) {
                String[] actions = new String[constants3[29]];
                actions[constants3[2]] = action2;
                if (obj.hasAction(actions)) {
                    matches = constants3[29];
                    "".length();
                    if (((1 + 106 - -29 + 15 ^ 167 + 156 - 293 + 151) & (4 ^ 0x38 ^ (0x51 ^ 0x4f) ^ -" ".length())) != 0) {
                        return ("   ".length() & ("   ".length() ^ -" ".length()) & 1) != 0;
                    }
                    return (matches & 1) != 0;
                }
            }
            matches = constants3[2];
            return (matches & 1) != 0;
        });
        if (leverObject == null) {
            return;
        }

        if (local.isMoving()) {
            return;
        }

        leverObject.interact(action2);
    }

    private static String decryptWithDigestKey(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants3[31], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants3[39]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants3[31], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants3[2];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int i = constants3[2];
        while (isLess(i, length)) {
            char c = dataChars[i];
            stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if ("  ".length() < 0) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }
}
