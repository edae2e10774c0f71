/*
 * Defines the empty dismount request and its ID in the cobbleride namespace. Its decode returns a
 * new instance without reading the buffer.
 */
package net.meltador.cobbleride.common.net.messages.server.pokemon.update

import com.cobblemon.mod.common.api.net.NetworkPacket
import net.minecraft.class_9129
import net.meltador.cobbleride.common.util.rideableResource

/**
 * Carries nothing: the server dismounts the player who sent it.
 */
class DismountPokemonPacket : NetworkPacket<DismountPokemonPacket> {
    override val id = ID

    override fun encode(buffer: class_9129) {}

    companion object {
        val ID = rideableResource("dismount_pokemon")

        fun decode(buffer: class_9129) = DismountPokemonPacket()
    }
}
