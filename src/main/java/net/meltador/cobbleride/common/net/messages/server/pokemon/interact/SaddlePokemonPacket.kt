/*
 * Carries a Pokémon UUID with the equipping flag, written by encode and rebuilt by the companion
 * decode under ID.
 */
package net.meltador.cobbleride.common.net.messages.server.pokemon.interact

import com.cobblemon.mod.common.api.net.NetworkPacket
import java.util.UUID
import net.minecraft.class_9129
import net.meltador.cobbleride.common.util.rideableResource

class SaddlePokemonPacket(val pokemonID: UUID, val equipping: Boolean): NetworkPacket<SaddlePokemonPacket> {
    override val id = ID

    override fun encode(buffer: class_9129) {
        buffer.method_10797(pokemonID)
        buffer.method_52964(equipping)
    }

    companion object {
        val ID = rideableResource("saddle_pokemon")

        fun decode(buffer: class_9129): SaddlePokemonPacket {
            // The UUID is read before the Boolean because encode writes it first, so the two must
            // stay in step.
            return SaddlePokemonPacket(buffer.method_10790(), buffer.readBoolean())
        }
    }
}
