package app.telrizo;

import gg.squire.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost")
public class DrinkBoostTask extends AbstractSquireTask
{
    @Override
    public boolean run() {
        if (!isInTargetRegion()) {
            return false;
        }

        if (Players.getLocal().getInteracting() == null) {
            return false;
        }

        return Combat.drinkBoostingPotion(config.boostPercentage());
    }

}
