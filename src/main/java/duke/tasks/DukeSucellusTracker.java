package duke.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.duke.SquireDukeSucellus;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.unethicalite.api.game.Vars;
import net.unethicalite.client.Static;

import static java.nio.charset.StandardCharsets.UTF_8;

@Singleton
public class DukeSucellusTracker
{
	@Getter
	private int graphicTick;

	@Getter
	int messageTick;

	@Getter
	private int animationTick = 0;

	@Getter
	private boolean swapToWest;

	@Getter
	int pendingCount;

	@Getter
	int arderCount;

	@Getter
	int muscaCount;

	@Getter
	int saltCount;

	@Getter
	int poisonCount;

	@Inject
	private ItemManager itemManager;

	final SquireDukeSucellus sucellus;
	final Client client;

	@Inject
	public DukeSucellusTracker(SquireDukeSucellus sucellus, Client client)
	{
		this.sucellus = sucellus;
		this.client = client;
	}

	public void resetState()
	{
		sucellus.clearTiles();
		arderCount = 0;
		muscaCount = 0;
		saltCount = 0;
		poisonCount = 0;
		graphicTick = 0;
		swapToWest = true;
		sucellus.setSwappingSides(false);
	}

	public int getVarbitValue()
	{
		return Vars.getBit(P[8]);
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onProjectileSpawned(ProjectileSpawned event)
	{
		if (event.getProjectile().getId() == FightArea.WAIT_PROJECTILE)
		{
			swapToWest = sucellus.getOnEastSide();
			sucellus.setSwappingSides(true);
		}
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onChatMessage(ChatMessage event)
	{
		String message = event.getMessage();

		if (event.getType() != ChatMessageType.GAMEMESSAGE && event.getType() != ChatMessageType.SPAM)
		{
			return;
		}

		if (message.contains(S[P[1]]))
		{
			arderCount += 1;
		}

		if (message.contains(S[P[2]]))
		{
			muscaCount += 1;
		}

		if (message.contains(S[P[3]]))
		{
			saltCount += 1;
		}

		if (message.contains(S[P[4]]))
		{
			poisonCount += 1;
		}

		if (message.contains(S[P[5]]))
		{
			resetState();
			sucellus.incrementCounter();
			System.out.println(S[P[6]]);
			messageTick = Static.getClient().getTickCount();
			setPostKill(true);
			sucellus.setPaused(true);
		}

		if (message.contains(S[P[7]]))
		{
			setSucellusEnabled(true);
			resetState();
		}


	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onGraphicsObjectCreated(GraphicsObjectCreated event)
	{
		GraphicsObject object = event.getGraphicsObject();
		int tick = Static.getClient().getTickCount();

		if (object.getId() == FightArea.TRACKED_GRAPHIC)
		{
			graphicTick = Static.getClient().getTickCount();
			graphic = object;
		}

		if (object.getId() == FightArea.TIMED_GRAPHIC)
		{
			TimedGraphic timedGraphic = new TimedGraphic(tick, object);
			sucellus.getTimedGraphics().add(timedGraphic);
		}

		if (object.getId() == FightArea.TILE_CLEAR_GRAPHIC)
		{
			WorldPoint location = WorldPoint.fromLocal(client, object.getLocation());
			sucellus.getTiles().remove(location);
		}

	}

	@Getter
	GraphicsObject graphic;

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onAnimationChanged(AnimationChanged event)
	{
		Actor actor = event.getActor();

		if (isNull(actor))
		{
			return;
		}

		if (!isNull(actor.getName()) && actor.getName().equals(S[P[0]]))
			if (actor.getAnimation() == FightArea.TRACKED_ANIMATION)
			{
				animationTick = Static.getClient().getTickCount();
			}
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onNpcSpawned(NpcSpawned event)
	{
		NPC npc = event.getNpc();
		int id = npc.getId();

		if (id == FightArea.AREA_NPC)
		{
			sucellus.addArea(npc.getWorldArea());
		}

		if (id == FightArea.FIRST_TILE_NPC || id == FightArea.SECOND_TILE_NPC || id == FightArea.THIRD_TILE_NPC)
		{
			sucellus.addTiles(getFreeTiles(npc));
		}
	}


	private void setSucellusEnabled(boolean enabled)
	{
		sucellus.setVisible(enabled);
	}

	private void setPostKill(boolean enabled)
	{
		sucellus.setPostKill(enabled);
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onNpcDespawned(NpcDespawned event)
	{
		NPC npc = event.getNpc();
		int id = npc.getId();

		if (id == FightArea.AREA_NPC)
		{
			sucellus.removeArea(npc.getWorldArea());
		}

		if (id == FightArea.FIRST_TILE_NPC || id == FightArea.SECOND_TILE_NPC || id == FightArea.THIRD_TILE_NPC)
		{
			sucellus.removeTiles(getFreeTiles(npc));
		}
	}

	// Tiles of the NPC's area, minus a fixed set of offsets from its base tile
	private List<WorldPoint> getFreeTiles(NPC actor)
	{

		if (isNull(actor))
		{
			return Collections.emptyList();
		}

		WorldPoint baseTile = actor.getWorldLocation();
		WorldArea wArea = actor.getWorldArea();

		List<WorldPoint> wp = wArea.toWorldPointList();

		wp.remove(baseTile.dx(P[1]));
		wp.remove(baseTile.dx(P[2]));
		wp.remove(baseTile.dx(P[3]));
		wp.remove(baseTile.dx(P[2]).dy(P[1]));
		wp.remove(baseTile.dx(P[1]).dy(P[4]));
		wp.remove(baseTile.dx(P[2]).dy(P[4]));
		wp.remove(baseTile.dx(P[3]).dy(P[4]));
		wp.remove(baseTile.dx(P[2]).dy(P[3]));


		return wp;
	}

	// Integer constants used as indices, offsets and the varbit id
	private static int[] P = new int[10];

	private static void initIntConstants()
	{
		P[0] = (0x68 ^ 0x62) & ~(0x5e ^ 0x54);
		P[1] = " ".length();
		P[2] = "  ".length();
		P[3] = "   ".length();
		P[4] = 0x5f ^ 0x5b;
		P[5] = 0x75 ^ 0x13 ^ (0xfe ^ 0x9d);
		P[6] = 0x31 ^ 0x3f ^ (0x66 ^ 0x6e);
		P[7] = 0xaf ^ 0xa8;
		P[8] = ~0x4004 & 0x57d7;
		P[9] = 101 + 34 - 111 + 110 ^ 27 + 74 - 28 + 69;
	}


	// String table decoded when the class loads
	private static String[] S;

	private static void initStringConstants()
	{
		S = new String[P[9]];
		S[P[0]] = decryptFullKey("", "");
		S[P[1]] = decodeXorBase64("", "");
		S[P[2]] = decryptDes("", "");
		S[P[3]] = decryptFullKey("", "");
		S[P[4]] = decryptFullKey("", "");
		S[P[5]] = decryptDes("", "");
		S[P[6]] = decodeXorBase64("", "");
		S[P[7]] = decryptDes("", "");
	}

	static
	{
		initIntConstants();
		initStringConstants();
	}

	/* Decryption methods */

	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			MessageDigest sha = MessageDigest.getInstance((""));
			byte[] keyBytes = sha.digest(key.getBytes(UTF_8));
			byte[] dukeExp = Arrays.copyOf(keyBytes, P[9]);
			Key desKey = new SecretKeySpec(dukeExp, ("DES"));

			Cipher cipher = Cipher.getInstance(("DES"));
			cipher.init(P[2], desKey);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(UTF_8))), UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptFullKey(String encrypted, String key)
	{
		try
		{
			MessageDigest sha = MessageDigest.getInstance((""));
			byte[] keyBytes = sha.digest(key.getBytes(UTF_8));
			Key fullKey = new SecretKeySpec(keyBytes, (""));

			Cipher cipher = Cipher.getInstance((""));
			cipher.init(P[2], fullKey);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(UTF_8))), UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXorBase64(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(UTF_8)), UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] k = key.toCharArray();
		int i = P[0];
		for (char c : input.toCharArray())
		{
			builder.append((char) (c ^ k[i++ % k.length]));
		}
		return String.valueOf(builder);
	}

	/* Misc Evaluation methods */

	private static boolean isNull(Object o)
	{
		return o == null;
	}

}
