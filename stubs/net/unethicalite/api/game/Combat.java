package net.unethicalite.api.game;

import com.openosrs.client.util.WeaponStyle;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one: targets, special attack and weapon style.
 */
public final class Combat {
    private Combat() {
    }

    public static NPC getAttackableNPC(Predicate<NPC> filter) {
        return Static.getClient().getNpcs().stream().filter(filter).findFirst().orElse(null);
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().isSpecEnabled();
    }

    /** Special-attack energy in percent. */
    public static int getSpecEnergy() {
        return Static.getClient().getSpecEnergy();
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.record("Toggle special attack");
        client.setSpecEnabled(!client.isSpecEnabled());
    }

    public static WeaponStyle getCurrentWeaponStyle() {
        return Static.getClient().getWeaponStyle();
    }
}
