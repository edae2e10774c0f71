/*
 * Sends one Int Pokémon id under the get_ride_behaviour resource: encode writes the Int and decode
 * reads it back into a new packet.
 */
package net.meltador.cobbleride.common.net.messages.server.pokemon.sync

import com.cobblemon.mod.common.api.net.NetworkPacket
import net.minecraft.class_9129
import net.meltador.cobbleride.common.util.rideableResource

class GetRidePokemonBehaviourPacket(val pokemonID: Int): NetworkPacket<GetRidePokemonBehaviourPacket> {
    override val id = ID

    override fun encode(buffer: class_9129) {
        buffer.method_53002(pokemonID)
    }

    companion object {
        val ID = rideableResource("get_ride_behaviour")

        fun decode(buffer: class_9129): GetRidePokemonBehaviourPacket {
            // Reads one Int to match the single value encode writes, so the packet holds nothing
            // else.
            return GetRidePokemonBehaviourPacket(buffer.readInt())
        }
    }
}
