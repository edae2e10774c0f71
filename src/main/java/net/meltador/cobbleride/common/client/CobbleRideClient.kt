package net.meltador.cobbleride.common.client

import com.cobblemon.mod.common.platform.events.PlatformEvents
import net.meltador.cobbleride.common.client.gui.PokemonInteractHandler
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.server.pokemon.sync.GetRidePokemonBehaviourPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.sync.GetRidePokemonPassengersPacket

/**
 * Call initialize once: each call subscribes the entity-load listener and the wheel handler again.
 */
object CobbleRideClient {
    fun initialize() {
        // Ask the server for passenger and behaviour state of every rideable Pokémon loaded on the client
        PlatformEvents.CLIENT_ENTITY_LOAD.subscribe {
            val entity = it.entity
            // Other entities are ignored, so only rideable Pokémon trigger the two requests below.
            if (entity is RideablePokemonEntity) {
                GetRidePokemonPassengersPacket(entity.method_5628()).sendToServer()
                GetRidePokemonBehaviourPacket(entity.method_5628()).sendToServer()
            }
        }

        PokemonInteractHandler.init()
    }
}
