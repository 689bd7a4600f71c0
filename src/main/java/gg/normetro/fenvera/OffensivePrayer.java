package gg.normetro.fenvera;

import net.runelite.api.Prayer;

/**
 * The offensive prayer that can be chosen in the settings.
 */
public enum OffensivePrayer {
    ULTIMATE_STRENGTH(Prayer.ULTIMATE_STRENGTH),
    CHIVALRY(Prayer.CHIVALRY),
    PIETY(Prayer.PIETY);

    private final Prayer prayer;

    OffensivePrayer(Prayer prayer) {
        this.prayer = prayer;
    }

    public Prayer getPrayer() {
        return prayer;
    }
}
