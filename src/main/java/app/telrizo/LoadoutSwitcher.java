/*
 * Counts the hits and damage the local player lands on its current interaction target, keyed by
 * the equipped weapon id, but only while special attack was enabled on the previous tick.
 * Readiness checks compare these tallies with fixed thresholds, and pickLoadout and pickLoadoutKey
 * choose among three configured setups in priority order. onGameTick must run before a hitsplat is
 * judged, since it sets the target, the special-attack flags and the weapon id. Tallies are
 * cleared on a lost connection, at the login screen, or when an NPC with the third stored name
 * dies.
 */
package app.telrizo;

import gg.squire.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@Singleton
public class LoadoutSwitcher
{
	/**
	 * Special-attack state from the tick before the latest one; specEnabled is shifted into it on
	 * each tick.
	 */
	private boolean prevSpecEnabled;
	@Inject
	SquireCorpConfig config;
	private static String[] npcNames;
	/**
	 * Both maps are keyed by weapon item id; a weapon with no counted hit has no entry and reads
	 * as 0.
	 */
	private final Map<Integer, Integer> hitCounts = new HashMap<>();
	private final Map<Integer, Integer> damageTotals = new HashMap<>();
	private boolean specEnabled;
	private int weaponId;
	private static int[] constants;

	private Actor target;

	/**
	 * initConstants must run first, because initStrings indexes the constants array for its size
	 * and slots.
	 */
	static
    {
		initConstants();
		initStrings();
    }

	/**
	 * Hashes the key text into the AES key, Base64-decodes the input and decrypts it.
	 * constants[11] is 2, which Cipher.init takes as decrypt mode. On any exception it prints the
	 * trace and returns null.
	 */
	private static String decryptAes(String input, String keyText)
    {
		try
		{
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(
					"").digest(keyText.
					getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[11], key);
			return new String(cipher.doFinal(Base64.getDecoder().
					decode(input.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
    }

	private static boolean isNotNull(Object input)
    {
		return input != null;
    }

	private static boolean isNull(Object input)
    {
		return input == null;
    }

	private static boolean isDifferent(Object left, Object right)
    {
		return left != right;
    }

	private static boolean isZero(int input)
    {
		return input == constants[1];
    }

	/**
	 * True while fewer than 4 hits (186 ^ 190) are counted for the weapon in constants[0]. After
	 * the fourth counted hit it turns false.
	 */
	public boolean isDwhReady()
	{
		return (hitCounts.getOrDefault(constants[0], constants[1])
				< constants[2] ? constants[3] : constants[1]) != constants[1];
	}

	@Subscribe
	public void onHitsplatApplied(HitsplatApplied event)
	{
		// Only hitsplats on the actor stored by the last tick count. The check compares
		// references, so a null target with no actor never matches.
		if (isDifferent(event.getActor(), target))
		{
			return;
		}

		if (isZero(event.getHitsplat().getAmount()))
		{
			return;
		}

		// Skips splats not dealt by the local player.
		if (isZero(event.getHitsplat().isMine() ? constants[3] : constants[1]))
		{
			return;
		}

		if (isZero(prevSpecEnabled ? constants[3] : constants[1]))
		{
			return;
		}

		// The first hit creates the entry with 1. Later hits add 1, and damageTotals adds the
		// splat amount the same way.
		hitCounts.compute(weaponId, (k, n) -> isNull(n) ? constants[3] : n + constants[3]);
		damageTotals.compute(weaponId, (k, n) ->
				isNull(n) ? event.getHitsplat().getAmount() : n + event.getHitsplat().getAmount());
	}

	/**
	 * True while the combined hits for the weapons in constants[4] and constants[5] stay under 7.
	 * For example, 3 + 3 = 6 is still ready, and 4 + 3 = 7 is not.
	 */
	public boolean isArcLightReady()
	{
		return (hitCounts.getOrDefault(constants[4], constants[1]) +
				hitCounts.getOrDefault(constants[5], constants[1]) < constants[6]
				? constants[3] : constants[1]) != constants[1];
	}

	public void reset()
	{
		hitCounts.clear();
		damageTotals.clear();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		target = Players.getLocal().getInteracting();
		prevSpecEnabled = specEnabled;
		specEnabled = Combat.isSpecEnabled();
		weaponId = Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId();
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged event)
	{
		// The first test is an equality check, so this resets on CONNECTION_LOST or LOGIN_SCREEN.
		if (!isDifferent(event.getGameState(), GameState.CONNECTION_LOST) ||
				isSame(event.getGameState(), GameState.LOGIN_SCREEN))
		{
			reset();
		}
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key's chars, cycling through the key.
	 */
	private static String xorDecode (String input, String keyText)
	{
		input = new String(Base64.getDecoder().
				decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = keyText.toCharArray();
		int index = constants[1];
		for (char ch : input.toCharArray())
		{
			builder.append((char) (ch ^ keyChars[index % keyChars.length]));
			index ++;
		}
		return String.valueOf(builder);
	}

	private static boolean isSame(Object left, Object right)
	{
		return left == right;
	}

	/**
	 * The SHA-style digest is cut to 8 bytes (147 ^ 155) to fit a DES key. Otherwise this works
	 * like decryptAes, including returning null on failure.
	 */
	private static String decryptDes(String input, String keyText)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("")
							.digest(keyText.getBytes(StandardCharsets.UTF_8)),
					constants[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[11], key);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public int getTotalHits()
	{
		return hitCounts.getOrDefault(constants[4], constants[1]) +
				hitCounts.getOrDefault(constants[5], constants[1]);
	}

	public EquipmentSetup pickLoadout()
	{
		// If the NPC with the first stored name has a health ratio from 1 to 149, no loadout is
		// chosen.
		NPC nearest = NPCs.getNearest(npcNames[constants[1]]);

		if (isNotNull(nearest) && isLess(nearest.getHealthRatio(), constants[9])
				&& isPositive(nearest.getHealthRatio()))
		{
			return null;
		}

		// The order decides ties: DWH, then Arc Light, then BGS. For example, with 4 DWH hits and
		// 2 other hits, Arc Light is chosen. If none is ready, the result is null.
		return isNonZero(isDwhReady() ? constants[3] : constants[1])
				? config.dwhLoadout().selected(EquipmentSetup.class)
				: isNonZero(isArcLightReady() ? constants[3] : constants[1])
				? config.arcLightLoadout().selected(EquipmentSetup.class)
				: isNonZero(isBgsReady() ? constants[3] : constants[1])
				? config.bgsLoadout().selected(EquipmentSetup.class)
				: null;
	}

	private static boolean isPositive(int input)
	{
		return input > constants[1];
	}

	@Subscribe
	public void onActorDeath(ActorDeath event)
	{
		// Clears the tallies only when the dying actor has the third stored name.
		if (isZero(event.getActor().getName().equals(npcNames[constants[11]]) ? constants[3] : constants[1]))
		{
			return;
		}

		hitCounts.clear();
		damageTotals.clear();
	}

	private static boolean isNonZero(int input)
	{
		return input != constants[1];
	}

	/**
	 * True while the damage counted for the weapon in constants[7] stays under 400.
	 */
	public boolean isBgsReady()
	{
		return (damageTotals.getOrDefault(constants[7], constants[1]) < constants[8]
				? constants[3] : constants[1]) != constants[1];
	}

	public int getHitCount()
	{
		return hitCounts.getOrDefault(constants[0], constants[1]);
	}

	public int getDamage()
	{
		return damageTotals.getOrDefault(constants[7], constants[1]);
	}

	/**
	 * Follows pickLoadout but returns the chosen weapon id, or -1 in place of null. It checks the
	 * NPC with the second stored name.
	 */
	public int pickLoadoutKey()
	{
		NPC nearest = NPCs.getNearest(npcNames[constants[3]]);

		if (isNotNull(nearest) && isLess(nearest.getHealthRatio(), constants[9]) && isPositive(nearest.getHealthRatio()))
		{
			return constants[10];
		}

		return isNonZero(isDwhReady() ? constants[3] : constants[1])
				? constants[0]
				: isNonZero(isArcLightReady() ? constants[3] : constants[1])
				? constants[4]
				: isNonZero(isBgsReady() ? constants[3] : constants[1])
				? constants[7]
				: constants[10];
	}

	// Weapon item ids (0, 4, 5, 7) and the hit, damage and health thresholds
	private static void initConstants()
    {
		// Also holds 0 and 1 (slots 1 and 3) used as false and true, -1 for none, 2 used both as
		// cipher mode and as a name index, 3 as the name count and 8 as the DES key length.
		constants = new int[14];
		constants[0] = 13576;
		constants[1] = 0;
		constants[2] = 186 ^ 190;
		constants[8] = 400;
		constants[3] = 1;
		constants[4] = 19675;
		constants[10] = -1;
		constants[5] = 6746;
		constants[7] = 11804;
		constants[9] = 150;
		constants[6] = 7;
		constants[11] = 2;
		constants[12] = 3;
		constants[13] = 147 ^ 155;
    }

	private static void initStrings()
    {
		npcNames = new String[constants[12]];
		npcNames[constants[1]] = xorDecode("", "");
		npcNames[constants[3]] = decryptDes("", "");
		npcNames[constants[11]] = decryptAes("", "");
    }
}
