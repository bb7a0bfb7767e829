package app.telrizo;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.corp.SquireCorp;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Teleporting to house")
public class TeleportToHouseTask extends BaseTask
{
	@Inject
	private SquireCorp corp;

	@Override
	public boolean run()
	{
		if (!corp.shouldHop()) {
			if (isInTargetRegion())
			{
				return false;
			}

			if (corp.isHouseTeleportBlocked())
			{
				return false;
			}

			if (corp.isHouseTeleportDeferred())
			{
				return false;
			}
		}

		if (isTargetObjectNearby()) {
			return false;
		}

		TeleportLoader.enterHouse();
		return true;
	}
}
