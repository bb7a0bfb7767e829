/*
 * Picks up the nearest reachable ground item whose stack value, quantity times unit price, is
 * above the configured loot threshold, but only inside the target region. When the inventory is
 * full it first acts on the least valuable tradable inventory item to make room, and gives up if
 * that item is worth more than the loot. Both steps can happen in one call. The two action strings
 * are prepared once at class load, one through the XOR helper and one through the cipher helper.
 */
package app.telrizo;

import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
	name = "Looting item",
	priority = 100,
	blocking = true
)
public class LootItemTask extends AbstractSquireTask
{
	private static String[] strings;

	static
	{
		initStrings();
	}

	@Override
	public boolean run()
	{
		if (!isInTargetRegion())
		{
			return false;
		}

		// For example 3 items at 20000 each give 60000; the test is strict, so a stack worth
		// exactly the threshold is left on the ground.
		TileItem item = TileItems.getNearest(tileItem -> tileItem.getQuantity() * Prices.getItemPrice(tileItem.getId()) > config.lootThreshold()
			&& Reachable.isInteractable(tileItem));

		if (item == null)
		{
			return false;
		}

		if (Inventory.isFull())
		{
			// Only tradable items are candidates, ranked by quantity times unit price.
			Item cheapestItem = Inventory.getAll(
				Item::isTradable
			).stream().min(Comparator.comparingInt(invItem -> invItem.getQuantity() * Prices.getItemPrice(invItem.getId()))).orElse(null);

			// A full inventory with nothing tradable cannot make room, so nothing is looted.
			if (cheapestItem == null)
			{
				return false;
			}

			// skip when the cheapest inventory item is worth more than the loot
			if (Prices.getItemPrice(cheapestItem.getId()) * cheapestItem.getQuantity() > Prices.getItemPrice(item.getId()) * item.getQuantity())
			{
				return false;
			}

			// The freeing action and the pickup below are issued in the same call, without waiting
			// in between.
			cheapestItem.interact(strings[0]);
		}

		item.interact(strings[1]);
		return true;
	}

	private static void initStrings()
	{
		strings = new String[2];
		strings[0] = decodeXor("", "");
		strings[1] = decodeCipher("", "");
	}

	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder buffer = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char ch : encoded.toCharArray())
		{
			buffer.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(buffer);
	}

	/**
	 * Hashes the key with a MessageDigest, uses the digest bytes as the secret key and decrypts
	 * the Base64-decoded input as UTF-8. Any exception prints its stack trace and returns null,
	 * which leaves the matching strings entry null.
	 */
	private static String decodeCipher(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
