package gg.squire.corp;

/**
 * The state the tasks share, on three flags: a world hop is due, banking is due, and the beast has been specced.
 */
public class SquireCorp {
    private boolean hop;
    private boolean bank;
    private boolean specced;

    public void setCrashed(boolean crashed) {
        hop = crashed;
    }

    public void setOtherPlayerAttacking(boolean otherPlayerAttacking) {
        hop = otherPlayerAttacking;
    }

    public void setHopFlag(boolean hopFlag) {
        hop = hopFlag;
    }

    public boolean shouldHop() {
        return hop;
    }

    public void setShouldBank(boolean shouldBank) {
        bank = shouldBank;
    }

    public void setBankingNeeded(boolean bankingNeeded) {
        bank = bankingNeeded;
    }

    public boolean shouldBank() {
        return bank;
    }

    public boolean isBanking() {
        return bank;
    }

    public boolean isBankingNeeded() {
        return bank;
    }

    public boolean isHouseTeleportBlocked() {
        return bank;
    }

    public void setSpecced(boolean specced) {
        this.specced = specced;
    }

    public boolean isHouseTeleportDeferred() {
        return specced;
    }
}
