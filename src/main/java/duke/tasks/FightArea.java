/*
 * Computes tiles and areas at fixed offsets from a game object's world location, checks whether
 * the local player stands more than two tiles east or west of a given tile, and exposes ids and
 * name lists. The static initializer runs first: it fills constantTable, builds stringTable by
 * running each entry through one of three decoders, then copies values into the public fields and
 * immutable lists. All offsets, sizes and indices are read from constantTable, which the static
 * initializer has filled before any static method runs.
 */
package duke.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class FightArea
{

    private static boolean isLess(int a, int b)
    {
        return a < b;
    }

    private static boolean isGreater(int a, int b)
    {
        return a > b;
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String decodeXorBase64(String input, String key)
    {
        // The input is Base64-decoded and the resulting bytes are read back as UTF-8 text, so the
        // XOR runs over chars rather than bytes. Malformed Base64 makes decode throw
        // IllegalArgumentException, which this method does not catch.
        Base64.Decoder decoder = Base64.getDecoder();
        byte [ ] decodedBytes = decoder.decode(input.getBytes( StandardCharsets.UTF_8));
        String decoded = new String( decodedBytes, StandardCharsets.UTF_8);

        StringBuilder decrypted = new StringBuilder();
        char[ ] keyChars = key.toCharArray();

        // i and j both start at 0 and advance together, so the key is reused cyclically. For
        // example, with a 3-char key, decoded char 4 is XORed with key char 4 % 3 = 1.
        for (int i = constantTable[10], j = constantTable[10]; isLess(i, decoded.toCharArray().length); i++, j++)
            decrypted.append((char) (decoded.toCharArray()[i] ^ keyChars[(j % keyChars.length)]));

        return decrypted.toString();
    }


    // DES decryption with a key taken from the first 8 bytes of the passphrase digest; null on failure.
    private static String decryptDesDigestKey(String cipherText, String secretPassphrase) {
        // Any exception from the digest, key, cipher or Base64 steps below is caught and printed,
        // and the method then returns null instead of throwing.
        try {
        byte[] digestOfPassword;
        {
            MessageDigest md;{

                md = MessageDigest.getInstance( "");
            }{

                digestOfPassword = md.digest(secretPassphrase.getBytes(
                        StandardCharsets.UTF_8));
            }
        }

        byte[] keyBytes;{
            // Only the first 8 bytes of the digest are kept, because that is the DES key length.
            // If the digest is longer, the rest is dropped.
            keyBytes = Arrays.copyOf(
                    digestOfPassword, constantTable[9]);
        }

        SecretKeySpec securekey;{

            securekey = new SecretKeySpec(keyBytes, "DES");
        }

        Cipher cipher;{

            cipher = Cipher.getInstance("DES");
        }
        // constantTable[11] is 2, which is the value of Cipher.DECRYPT_MODE, so the cipher is set
        // up to decrypt.
        cipher.init(constantTable[11],
                securekey);

        Base64.Decoder decoder;{

            decoder = Base64.getDecoder();
        }

        byte[] encrypedPwdBytes;{

            encrypedPwdBytes = decoder.decode(cipherText.getBytes(
                    StandardCharsets.UTF_8));

        }

        byte[] plainTextBytes;{

            // doFinal decrypts the whole buffer in one call. With the provider's default DES
            // padding, ciphertext of the wrong length or bad padding throws, and control goes to
            // the catch.
            plainTextBytes = cipher.doFinal(encrypedPwdBytes);
        }

        String plainText;{

            plainText = new String(plainTextBytes, StandardCharsets.UTF_8);
        }
        return plainText;
    }catch (Exception ex) {ex.printStackTrace();}{
        // This block is reached only after the catch runs, because the try block returns on
        // success.
        return null;
    }


    }

    // Decryption keyed with the full passphrase digest; null on failure.
    private static String decryptDesEmptyKey(String cipherText, String secretPassphrase) {
        // Follows the same steps as decryptDesDigestKey. The only differences are the key bytes
        // and the algorithm names passed to SecretKeySpec and Cipher.
        try {
            byte[] digestOfPassword;
            {
                MessageDigest md;{

                    md = MessageDigest.getInstance( "");
                }{

                    digestOfPassword = md.digest(secretPassphrase.getBytes(
                            StandardCharsets.UTF_8));
                }
            }

            byte[] keyBytes;{
                // The digest array is used as the key as it is, with no copy or truncation, so the
                // key length equals the digest length.
                keyBytes = digestOfPassword;
            }

            SecretKeySpec securekey;{

                securekey = new SecretKeySpec(keyBytes, "");
            }

            Cipher cipher;{

                cipher = Cipher.getInstance("");
            }
            // Mode 2 is Cipher.DECRYPT_MODE here as well.
            cipher.init(constantTable[11],
                    securekey);

            Base64.Decoder decoder;{

                decoder = Base64.getDecoder();
            }

            byte[] encrypedPwdBytes;{

                encrypedPwdBytes = decoder.decode(cipherText.getBytes(
                        StandardCharsets.UTF_8));

            }

            byte[] plainTextBytes;{

                plainTextBytes = cipher.doFinal(encrypedPwdBytes);
            }

            String plainText;{

                plainText = new String(plainTextBytes, StandardCharsets.UTF_8);
            }
            return plainText;
        }catch (Exception ex) {ex.printStackTrace();}{
            // Runs only after an exception was caught and printed.
            return null;
        }


    }




    /**
     * The area starts at offsetWest8 (x-6, y) and is 11 tiles wide (constantTable[3]) and 8 tall
     * (constantTable[9]). It therefore covers x-6..x+4 and y..y+7 relative to the object.
     */
    public static WorldArea areaWest8Wide3(TileObject object) {
        return new WorldArea(offsetWest8(object), constantTable[3], constantTable[9]);
    }

    /**
     * An 11-by-1 strip starting at fightingAreaCorner (x-5, y+18), covering x-5..x+5 on row y+18.
     * fightStartTile, westSideTile, eastSideTile and both 6North1 points all lie on this row
     * inside it.
     */
    public static WorldArea fightingArea(TileObject object) {
        return new WorldArea(fightingAreaCorner(object), constantTable[3], constantTable[4]);
    }

    /**
     * Moves 6 tiles west (dx -6) with no change to y or plane.
     */
    public static WorldPoint offsetWest8(TileObject object) {
        return object.getWorldLocation().dx(constantTable[8]);
    }

    /**
     * Returns the object location plus 5 in x and 18 in y, which is the east end of the fighting
     * strip.
     */
    public static WorldPoint fightStartTile(TileObject object) {
        return object.getWorldLocation().dx(constantTable[0]).dy(constantTable[1]);
    }

    /**
     * Returns the object location plus 3 in x and 18 in y.
     */
    public static WorldPoint pointOffset6North1B(TileObject object) {
        return object.getWorldLocation().dx(constantTable[6]).dy(constantTable[1]);
    }

    /**
     * Returns the same point as pointOffset6North1B: x+3, y+18.
     */
    public static WorldPoint pointOffset6North1A(TileObject object) {
        return object.getWorldLocation().dx(constantTable[6]).dy(constantTable[1]);
    }

    /**
     * Returns the object location with x-4 and y+18, one tile east of the strip's west end.
     */
    public static WorldPoint westSideTile(TileObject object) {
        return object.getWorldLocation().dx(constantTable[5]).dy(constantTable[1]);
    }

    /**
     * Returns the object location with x+4 and y+18, one tile west of fightStartTile.
     */
    public static WorldPoint eastSideTile(TileObject object) {
        return object.getWorldLocation().dx(constantTable[7]).dy(constantTable[1]);
    }
    /**
     * Returns the object location with x-5 and y+18, the west end of the 11-wide fighting strip.
     */
    public static WorldPoint fightingAreaCorner(TileObject object) {
        return object.getWorldLocation().dx(constantTable[2]).dy(constantTable[1]);
    }

    public static boolean isPlayerEastOf(TileObject tile) {
        Player localPlayer = Players.getLocal();

        // Returns false when there is no local player. Otherwise it is true only if playerX - 2 >
        // tileX. For example, with tile x = 100, a player at x = 103 gives 101 > 100, which is
        // true, while x = 102 gives 100 > 100, which is false.
        return localPlayer == null ? constantTable[10] != 0 : isGreater(localPlayer.getWorldX() - constantTable[11], tile.getWorldX()) ? constantTable[4] != 0 : constantTable[10] != 0;
    }

    public static boolean isPlayerWestOf(TileObject tile) {
        Player localPlayer = Players.getLocal();

        // Returns false when there is no local player. Otherwise it is true only if playerX + 2 <
        // tileX. With tile x = 100, a player at x = 97 gives 99 < 100, which is true, while x = 98
        // gives 100 < 100, which is false.
        return localPlayer == null ? constantTable[10] != 0 : isLess(localPlayer.getWorldX() + constantTable[11], tile.getWorldX()) ? constantTable[4] != 0 : constantTable[10] != 0;
    }




    /**
     * Holds 40 decoded strings indexed 0..39. Slots 0..31 feed LOOT_ITEMS, 32..33 feed
     * IRONMAN_LOOT_ITEMS, and 34..39 feed sixNames.
     */
    private static String[] stringTable;
    /**
     * Every numeric literal the class uses is read from here, including offsets, area sizes, the
     * cipher mode, ids and stringTable indices. It must be filled before stringTable or any public
     * field.
     */
    private static int[] constantTable;

    /**
     * These ids are copied once from constantTable entries 12..21 during static initialization.
     */
    public static int AREA_NPC;
    public static int WAIT_PROJECTILE;
    public static int TRACKED_ANIMATION;
    public static int codeL;
    public static int TRACKED_GRAPHIC;
    public static int TIMED_GRAPHIC;
    public static int TILE_CLEAR_GRAPHIC;
    public static int FIRST_TILE_NPC;
    public static int SECOND_TILE_NPC;
    public static int THIRD_TILE_NPC;

    /**
     * Immutable list of stringTable entries 0..31 in index order.
     */
    public static List<String> LOOT_ITEMS;
    /**
     * Immutable list of stringTable entries 32 and 33.
     */
    public static List<String> IRONMAN_LOOT_ITEMS;
    /**
     * Immutable list of stringTable entries 34..39 in order.
     */
    public static List<String> sixNames;

    static {
        // The order is required: initNames sizes and indexes stringTable through constantTable,
        // and every assignment below reads both tables.
        initCodes();
        initNames();

        AREA_NPC = constantTable[12];


        WAIT_PROJECTILE = constantTable[13];


        TRACKED_ANIMATION = constantTable[14];


        codeL = constantTable[15];


        TRACKED_GRAPHIC = constantTable[16];


        TIMED_GRAPHIC = constantTable[17];


        TILE_CLEAR_GRAPHIC = constantTable[18];


        FIRST_TILE_NPC = constantTable[19];


        SECOND_TILE_NPC = constantTable[20];


        THIRD_TILE_NPC = constantTable[21];

        // constantTable[22] is 32. Each following line puts stringTable[k] into names[k] for one
        // k, and together they cover every index from 0 to 31 exactly once.
        String[ ] names = new String[constantTable[22]];

        names[constantTable[10]] = stringTable[constantTable[10]];


        names[constantTable[4]] = stringTable[constantTable[4]];


        names[constantTable[11]] = stringTable[constantTable[11]];


        names[constantTable[6]] = stringTable[constantTable[6]];


        names[constantTable[7]] = stringTable[constantTable[7]];


        names[constantTable[0]] = stringTable[constantTable[0]];


        names[constantTable[23]] = stringTable[constantTable[23]];


        names[constantTable[24]] = stringTable[constantTable[24]];


        names[constantTable[9]] = stringTable[constantTable[9]];


        names[constantTable[25]] = stringTable[constantTable[25]];


        names[constantTable[26]] = stringTable[constantTable[26]];


        names[constantTable[3]] = stringTable[constantTable[3]];


        names[constantTable[27]] = stringTable[constantTable[27]];


        names[constantTable[28]] = stringTable[constantTable[28]];


        names[constantTable[29]] = stringTable[constantTable[29]];


        names[constantTable[30]] = stringTable[constantTable[30]];


        names[constantTable[31]] = stringTable[constantTable[31]];


        names[constantTable[32]] = stringTable[constantTable[32]];


        names[constantTable[1]] = stringTable[constantTable[1]];


        names[constantTable[33]] = stringTable[constantTable[33]];


        names[constantTable[34]] = stringTable[constantTable[34]];


        names[constantTable[35]] = stringTable[constantTable[35]];


        names[constantTable[36]] = stringTable[constantTable[36]];


        names[constantTable[37]] = stringTable[constantTable[37]];


        names[constantTable[38]] = stringTable[constantTable[38]];


        names[constantTable[39]] = stringTable[constantTable[39]];


        names[constantTable[40]] = stringTable[constantTable[40]];


        names[constantTable[41]] = stringTable[constantTable[41]];


        names[constantTable[42]] = stringTable[constantTable[42]];


        names[constantTable[43]] = stringTable[constantTable[43]];


        names[constantTable[44]] = stringTable[constantTable[44]];


        names[constantTable[45]] = stringTable[constantTable[45]];


        // List.of copies the array into an unmodifiable list, so later changes to names or
        // stringTable do not reach LOOT_ITEMS.
        LOOT_ITEMS = List.of(names);

        // Indices resolve to 32 and 33, the two stringTable slots just past the loot range.
        IRONMAN_LOOT_ITEMS = List.of(stringTable[constantTable[22]], stringTable[constantTable[46]]);

        // Indices resolve to 34 through 39, so the list has six entries and ends at the last
        // stringTable slot.
        sixNames = List.of(stringTable[constantTable[47]], stringTable[constantTable[48]], stringTable[constantTable[49]], stringTable[constantTable[50]], stringTable[constantTable[51]], stringTable[constantTable[52]]);
    }

    // Offsets, area sizes, ids and string-table indices used by this class.
    private static void initCodes() {
        // Has 54 slots, indices 0..53. Entry 53 (40) sets the stringTable size, and entry 22 (32)
        // both sets the loot array size and serves as the first ironman index.
        constantTable = new int[54];

        constantTable[0] = 5;
        constantTable[1] = 18;
        constantTable[2] = -5;
        constantTable[3] = 11;
        constantTable[4] = 1;
        constantTable[5] = -4;
        constantTable[6] = 3;
        constantTable[7] = 4;
        constantTable[8] = -6;
        constantTable[9] = 8;
        constantTable[10] = 0;
        constantTable[11] = 2;
        constantTable[12] = 12198;
        constantTable[13] = 2443;
        constantTable[14] = 10180;
        constantTable[15] = 10184;
        constantTable[16] = 2436;
        constantTable[17] = 1447;
        constantTable[18] = 538;
        constantTable[19] = 12199;
        constantTable[20] = 12200;
        constantTable[21] = 12201;
        constantTable[22] = 32;
        constantTable[23] = 6;
        constantTable[24] = 7;
        constantTable[25] = 9;
        constantTable[26] = 10;
        constantTable[27] = 12;
        constantTable[28] = 13;
        constantTable[29] = 14;
        constantTable[30] = 15;
        constantTable[31] = 16;
        constantTable[32] = 17;
        constantTable[33] = 19;
        constantTable[34] = 20;
        constantTable[35] = 21;
        constantTable[36] = 22;
        constantTable[37] = 23;
        constantTable[38] = 24;
        constantTable[39] = 25;
        constantTable[40] = 26;
        constantTable[41] = 27;
        constantTable[42] = 28;
        constantTable[43] = 29;
        constantTable[44] = 30;
        constantTable[45] = 31;
        constantTable[46] = 33;
        constantTable[47] = 34;
        constantTable[48] = 35;
        constantTable[49] = 36;
        constantTable[50] = 37;
        constantTable[51] = 38;
        constantTable[52] = 39;
        constantTable[53] = 40;
    }

    // Decodes the string table; entries whose decryption fails stay null.
    private static void initNames() {
        // Has 40 slots, and each index 0..39 below is assigned exactly once. Each entry uses one
        // of the three decoders, chosen per slot. A decodeXorBase64 call that throws is not
        // caught, and it would abort class initialization.
        stringTable = new String[constantTable[53]];


        stringTable[constantTable[10]] = decryptDesDigestKey("", "");


        stringTable[constantTable[4]] = decryptDesDigestKey("", "");


        stringTable[constantTable[11]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[6]] = decodeXorBase64("", "");


        stringTable[constantTable[7]] = decodeXorBase64("", "");


        stringTable[constantTable[0]] = decryptDesDigestKey("", "");


        stringTable[constantTable[23]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[24]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[9]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[25]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[26]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[3]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[27]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[28]] = decryptDesDigestKey("", "");


        stringTable[constantTable[29]] = decodeXorBase64("", "");


        stringTable[constantTable[30]] = decryptDesDigestKey("", "");


        stringTable[constantTable[31]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[32]] = decryptDesDigestKey("", "");


        stringTable[constantTable[1]] = decodeXorBase64("", "");


        stringTable[constantTable[33]] = decryptDesDigestKey("", "");


        stringTable[constantTable[34]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[35]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[36]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[37]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[38]] = decryptDesDigestKey("", "");


        stringTable[constantTable[39]] = decryptDesDigestKey("", "");


        stringTable[constantTable[40]] = decryptDesDigestKey("", "");


        stringTable[constantTable[41]] = decryptDesDigestKey("", "");


        stringTable[constantTable[42]] = decodeXorBase64("", "");


        stringTable[constantTable[43]] = decodeXorBase64("", "");


        stringTable[constantTable[44]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[45]] = decryptDesDigestKey("", "");


        stringTable[constantTable[22]] = decryptDesDigestKey("", "");


        stringTable[constantTable[46]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[47]] = decryptDesDigestKey("", "");


        stringTable[constantTable[48]] = decodeXorBase64("", "");


        stringTable[constantTable[49]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[50]] = decryptDesEmptyKey("", "");


        stringTable[constantTable[51]] = decodeXorBase64("", "");


        stringTable[constantTable[52]] = decryptDesDigestKey("", "");
    }


}
