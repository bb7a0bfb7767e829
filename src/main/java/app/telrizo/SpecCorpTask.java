/*
 * Opens a fight on the target NPC with a special attack once a living, reachable NPC is found in
 * the target region. In order, it checks for rival players, picks a gear setup, checks health and
 * spec energy, equips the setup, then enables the special attack and attacks. A gear swap or a
 * house teleport ends the call, so the attack comes on a later run. After attacking it sets the
 * shared specced flag, which EnterLairTask clears when the NPC dies.
 */
package app.telrizo;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(
	name = "Specing Corp"
)
public class SpecCorpTask extends AbstractSquireTask
{
	@Inject
	private LoadoutSwitcher loadoutSwitcher;

	private static String[] strings;

	@Inject
	private SquireCorp corp;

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

		NPC telriZo = findNearestNpc();

		if (telriZo == null || !Reachable.isInteractable(telriZo) || telriZo.isDead())
		{
			return false;
		}

		// Another non-friend player already targeting this NPC raises the hop flag instead of
		// fighting; the local player is excluded by reference.
		if (Players.getNearest(player -> player != Players.getLocal() && player.getInteracting() == telriZo && !player.isFriend()) != null)
		{
			corp.setHopFlag(true);
			return false;
		}

		EquipmentSetup setup = loadoutSwitcher.pickLoadout();
		if (setup == null)
		{
			return false;
		}

		// Below 50 spec energy or 45 health it restores at the house; this check runs after the
		// loadout pick, so a null setup returns first.
		if (Combat.getSpecEnergy() < 50 || Combat.getCurrentHealth() < 45)
		{
			TeleportLoader.enterHouse();
			return false;
		}

		if (!Gear.isEquipped(setup.getIds()))
		{
			Gear.swapTo(setup);
			return true;
		}

		// Only toggled when off, since toggling an enabled special attack would turn it off.
		if (!Combat.isSpecEnabled())
		{
			Combat.toggleSpec();
		}

		telriZo.interact(strings[0]);

		// Set as soon as the attack is issued, without waiting for a hit to land.
		corp.setSpecced(true);
		return true;
	}

	private static void initStrings()
	{
		strings = new String[1];
		strings[0] = decodeXor("", "");
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key char at its index modulo the key
	 * length.
	 */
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
}
