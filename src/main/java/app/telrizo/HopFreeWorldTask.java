package app.telrizo;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.corp.SquireCorp;

import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping for free world", priority = Integer.MAX_VALUE, register = true, blocking = true)
public class HopFreeWorldTask extends BaseTask
{
	@Inject
	private SquireCorp corp;

	@Subscribe
	public void onGameStateChanged(GameStateChanged ev) {
		if (ev.getGameState() == GameState.HOPPING) {
			corp.setHopFlag(false);
		}
	}

	@Override
	public boolean run()
	{
		if (!corp.shouldHop()) {
			return false;
		}

		if (!isTargetObjectNearby())
		{
			return false;
		}

		World world = Worlds.getRandom(w -> w.isNormal() && w.isMembers());
		if (world == null) {
			return false;
		}

		if (!Worlds.isHopperOpen())
		{
			Worlds.openHopper();
			return true;
		}

		Worlds.hopTo(world);
		return true;
	}
}
