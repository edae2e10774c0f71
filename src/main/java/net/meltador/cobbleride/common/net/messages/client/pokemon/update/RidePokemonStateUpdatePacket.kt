/*
 * Carries one ride flag, as a RideState paired with a Boolean, and applies it to a Pokémon's
 * entity. The companion's decode rebuilds the packet from a buffer. encodeValue writes the
 * packet's own fields, and set sends the value to the entity setter that matches the state.
 */
package net.meltador.cobbleride.common.net.messages.client.pokemon.update

import com.cobblemon.mod.common.net.messages.client.PokemonUpdatePacket
import com.cobblemon.mod.common.net.messages.client.pokemon.update.SingleUpdatePacket
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.util.readEnumConstant
import com.cobblemon.mod.common.util.writeEnumConstant

import net.minecraft.class_2960
import net.minecraft.class_9129
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.RideState
import net.meltador.cobbleride.common.util.rideableResource

class RidePokemonStateUpdatePacket(
    pokemon: () -> Pokemon,
    private val rideState: RideState,
    value: Boolean
) : SingleUpdatePacket<Boolean>(pokemon, value) {
    companion object {
        val ID: class_2960 = rideableResource("ride_state_update")

        /**
         * Reads the Pokémon reference first, then the enum and the Boolean, in the same order
         * encodeValue writes them. If only one side is changed, the stream is misread.
         */
        fun decode(buffer: class_9129): RidePokemonStateUpdatePacket {
            return RidePokemonStateUpdatePacket(
                PokemonUpdatePacket.decodePokemon(buffer),
                buffer.readEnumConstant(RideState::class.java),
                buffer.readBoolean()
            )
        }
    }

    override val id = ID

    override fun encodeValue(buffer: class_9129) {
        buffer.writeEnumConstant(rideState)
        buffer.method_52964(value)
    }

    /**
     * Expects the Pokémon's entity to be a RideablePokemonEntity. For example, rideState SPRINTING
     * with value true calls setRideSprinting(true).
     */
    override fun set(pokemon: Pokemon, value: Boolean) {
        val entity = pokemon.entity as RideablePokemonEntity
        when (rideState) {
            RideState.ASCENDING -> entity.setRideAscending(value)
            RideState.DESCENDING -> entity.setRideDescending(value)
            RideState.SPRINTING -> entity.setRideSprinting(value)
        }

    }
}
