package gg.normetro.api.combat;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's combat helpers, not the real one: a melee attack style and the skills it trains.
 */
public enum CombatOption {
    ACCURATE(Skill.ATTACK),
    AGGRESSIVE(Skill.STRENGTH),
    DEFENSIVE(Skill.DEFENCE),
    CONTROLLED(Skill.ATTACK, Skill.STRENGTH, Skill.DEFENCE);

    private final Skill[] combatXP;

    CombatOption(Skill... combatXP) {
        this.combatXP = combatXP;
    }

    public Skill[] getCombatXP() {
        return combatXP.clone();
    }

    public void select() {
        Client client = Static.getClient();
        client.record("Select combat option " + this);
        client.setCombatOption(this);
    }
}
