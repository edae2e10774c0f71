/*
 * Reads the Pet Your Cobblemon mod's isInteractionmode map variable, looked up through the given
 * player, and returns it as a boolean.
 */
package net.meltador.cobbleride.common.compat;

import net.minecraft.class_1657;

import petyourcobblemon.network.PetyourcobblemonModVariables;

public class PetYourCobblemonCompat {

    public static boolean isInteractionModeEnabled(final class_1657 player) {
        return PetyourcobblemonModVariables.MapVariables.get(player.method_37908()).isInteractionmode;
    }
}
