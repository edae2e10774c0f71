/*
 * Adds ride options to Cobblemon's Pokémon interaction wheel as it is built on the client. For
 * each creation event it looks for the party member whose entity's method_5667 equals the event's
 * pokemonID. If none matches, the wheel is left as it was. A rideable match gets mount and
 * eject-passenger options, and a saddled match gets a remove-saddle option. Each option sends one
 * packet and then closes the screen.
 */
package net.meltador.cobbleride.common.client.gui

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelOption
import com.cobblemon.mod.common.client.gui.interact.wheel.Orientation
import net.minecraft.class_310
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.server.pokemon.interact.MountPokemonPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.interact.SaddlePokemonPacket
import net.meltador.cobbleride.common.util.CobbleRideConstants.SADDLE_ASPECT
import net.meltador.cobbleride.common.util.rideableResource

object PokemonInteractHandler {
    fun init() {
        CobblemonEvents.POKEMON_INTERACTION_GUI_CREATION.subscribe(Priority.NORMAL) { event ->

            // Only Pokémon from the player's own party get the ride options
            val party = CobblemonClient.storage.myParty.slots.filterNotNull()
            // Empty slots are dropped, and a member whose entity is null yields null, which never
            // equals the event's ID.
            val pokemon = party.firstOrNull { it.entity?.method_5667() == event.pokemonID }
            if (pokemon != null) {
                // The entity is non-null because the match above needed it. The plain as cast
                // throws ClassCastException if the entity is not a RideablePokemonEntity.
                val entity = pokemon.entity as RideablePokemonEntity
                if (entity.isRideable()) {
                    val mountPokemon = InteractWheelOption(
                        icon = rideableResource("textures/gui/interact/ride-cyclizar-ride.png"),
                        title = "cobbleride.ui.interact.ride.mount",
                        onSelect = {
                            MountPokemonPacket(event.pokemonID, true).sendToServer()
                            closeGUI()
                        }
                    )

                    val dismountPassengers = InteractWheelOption(
                        icon = rideableResource("textures/gui/interact/ride-passenger-eject.png"),
                        title = "cobbleride.ui.interact.ride.passengers.dismount",
                        onSelect = {
                            MountPokemonPacket(event.pokemonID, false).sendToServer()
                            closeGUI()
                        }
                    )
                    event.addOption(Orientation.BOTTOM_LEFT, mountPokemon)
                    event.addOption(Orientation.BOTTOM_RIGHT, dismountPassengers)
                }
                // This check is independent of isRideable, so a saddled Pokémon that is not
                // rideable still gets the remove option.
                if (pokemon.aspects.contains(SADDLE_ASPECT)) {
                    val removeSaddle = InteractWheelOption(
                        icon = rideableResource("textures/gui/interact/ride-saddle-remove.png"),
                        title = "cobbleride.ui.interact.ride.saddle.remove",
                        onSelect = {
                            SaddlePokemonPacket(event.pokemonID, false).sendToServer()
                            closeGUI()
                        }
                    )
                    // This shares BOTTOM_LEFT with the mount option, so a saddled, rideable
                    // Pokémon adds two options under that orientation.
                    event.addOption(Orientation.BOTTOM_LEFT, removeSaddle)
                }
            }
        }
    }

    /**
     * Shared by all three options, and always called after that option's packet has been sent.
     */
    private fun closeGUI() {
        class_310.method_1551().method_1507(null)
    }
}
