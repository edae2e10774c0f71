/*
 * Carries a rider's request to turn one ride state on or off for the Pokémon with the given UUID.
 * The fields go out as UUID, enum constant, then boolean, and decode reads them in that same
 * order. RulesTest checks that a round trip consumes every byte.
 */
package net.meltador.cobbleride.common.net.messages.server.pokemon.update

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.util.readEnumConstant
import com.cobblemon.mod.common.util.writeEnumConstant
import java.util.UUID
import net.minecraft.class_9129
import net.meltador.cobbleride.common.net.messages.RideState
import net.meltador.cobbleride.common.util.rideableResource

class SetRidePokemonStatePacket(val pokemonUUID: UUID, val state: RideState, val value: Boolean): NetworkPacket<SetRidePokemonStatePacket> {
    override val id = ID

    override fun encode(buffer: class_9129) {
        buffer.method_10797(pokemonUUID)
        buffer.writeEnumConstant(state)
        buffer.method_52964(value)
    }

    companion object {
        val ID = rideableResource("set_ride_state")

        fun decode(buffer: class_9129): SetRidePokemonStatePacket {
            return SetRidePokemonStatePacket(buffer.method_10790(), buffer.readEnumConstant(RideState::class.java), buffer.readBoolean())
        }
    }
}
