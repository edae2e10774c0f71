/*
 * Carries a Pokémon UUID and the isMounting flag, written by encode and rebuilt by the companion
 * decode under the shared ID key.
 */
package net.meltador.cobbleride.common.net.messages.server.pokemon.interact

import com.cobblemon.mod.common.api.net.NetworkPacket
import java.util.UUID
import net.minecraft.class_9129
import net.meltador.cobbleride.common.util.rideableResource

class MountPokemonPacket(val pokemonID: UUID, val isMounting: Boolean): NetworkPacket<MountPokemonPacket> {
    override val id = ID

    override fun encode(buffer: class_9129) {
        buffer.method_10797(pokemonID)
        buffer.method_52964(isMounting)
    }

    companion object {
        val ID = rideableResource("mount_pokemon")

        fun decode(buffer: class_9129): MountPokemonPacket {
            // Reads in the same order encode writes, UUID then Boolean; changing one side alone
            // misreads the stream.
            return MountPokemonPacket(buffer.method_10790(), buffer.readBoolean())
        }
    }
}
