/*
 * Turns run on when it is off and run energy is at least constants[0] (10), and returns true only
 * in that case.
 */
package app.telrizo;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run")
public class EnableRunTask extends Task {

    @Override
    public boolean run() {
        // !(energy < 10) lets exactly 10 pass, while 9 does not.
        if (!Movement.isRunEnabled() && !(Movement.getRunEnergy() < constants[0])) {
            Movement.toggleRun();
            return constants[2] != 0;
        }

        return constants[1] != 0;
    }

    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = 1 ^ -0;
    }
}
