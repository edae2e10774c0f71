/*
 * Carries a single Int Pokémon id under the get_ride_passengers resource, written by encode and
 * read back by the companion decode.
 */
package net.meltador.cobbleride.common.net.messages.server.pokemon.sync

import com.cobblemon.mod.common.api.net.NetworkPacket
import net.minecraft.class_9129
import net.meltador.cobbleride.common.util.rideableResource

class GetRidePokemonPassengersPacket(val pokemonID: Int): NetworkPacket<GetRidePokemonPassengersPacket> {
    override val id = ID

    override fun encode(buffer: class_9129) {
        buffer.method_53002(pokemonID)
    }

    companion object {
        /**
         * The key differs from the behaviour request's, so two packets with the same single-Int
         * shape are told apart by ID alone.
         */
        val ID = rideableResource("get_ride_passengers")

        fun decode(buffer: class_9129): GetRidePokemonPassengersPacket {
            return GetRidePokemonPassengersPacket(buffer.readInt())
        }
    }
}
