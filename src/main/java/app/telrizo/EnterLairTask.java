/*
 * Walks the character from outside the lair to the exact tile of the lair object and restores at
 * the house if needed, as one step of a repeated task loop. Each run call checks its conditions in
 * a fixed order and takes at most one action. It returns true when it acted and false when it
 * acted nothing or deferred. A reachable target NPC that is dead clears the specced flag on the
 * shared SquireCorp, which SpecCorpTask sets after attacking, so the next fight can be specced
 * again.
 */
package app.telrizo;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
	name = "Entering corp lair"
)
public class EnterLairTask extends AbstractSquireTask
{
	/**
	 * Filled once by the static initializer; index 0 holds the action sent to the portal object.
	 */
	private static String[] strings;

	@Inject
	private SquireCorp corp;

	private static final int lairObjectId = 676;
	private static final int portalObjectId = 677;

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

		NPC npc = findNearestNpc();

		// A reachable NPC means the fight is here, so this task does nothing beyond clearing the
		// flag on death and returns false.
		if (npc != null && Reachable.isInteractable(npc))
		{
			if (npc.isDead())
			{
				corp.setSpecced(false);
				sleep(10);
			}

			return false;
		}

		// An open option dialog is answered with its first choice before any walking is attempted.
		if (Dialog.isViewingOptions())
		{
			Dialog.chooseOption(1);

			sleep(2);
			return true;
		}

		TileObject lair = TileObjects.getNearest(EnterLairTask.lairObjectId);

		// The lair is seen but not reachable from here, so the portal is used instead; with no
		// portal nothing happens.
		if (lair != null && !Reachable.isInteractable(lair))
		{
			TileObject portal = TileObjects.getNearest(EnterLairTask.portalObjectId);

			if (portal == null)
			{
				return false;
			}

			portal.interact(strings[0]);
			return true;
		}

		if (lair == null)
		{
			return false;
		}

		// Standing exactly on the lair tile ends the approach; any other tile falls through to
		// walking there.
		if (Players.getLocal().getWorldLocation().equals(lair.getWorldLocation()))
		{
			// restore at the house when hurt or special attack energy is not full
			if (Combat.getMissingHealth() > 0 || Combat.getSpecEnergy() < 100)
			{
				TeleportLoader.enterHouse();
			}

			return false;
		}

		Movement.setDestination(lair.getWorldLocation());
		return true;
	}

	private static void initStrings()
	{
		strings = new String[1];
		strings[0] = decodeXor("", "");
	}

	/**
	 * Base64-decodes the input as UTF-8, then XORs each char with the key char at the same index
	 * modulo the key length, so a 3-char key is applied as 0,1,2,0,1 over five chars.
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
