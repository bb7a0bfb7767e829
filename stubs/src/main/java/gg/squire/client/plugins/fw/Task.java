/* Stand-in for the game client's task framework: one thing the plug-in does, run each game tick. */
package gg.squire.client.plugins.fw;

public abstract class Task {
    int restingTicks;

    /** Answers whether the task acted. */
    public abstract boolean run();

    /** The task rests that many ticks. */
    protected void sleep(int ticks) {
        restingTicks = ticks;
    }
}
