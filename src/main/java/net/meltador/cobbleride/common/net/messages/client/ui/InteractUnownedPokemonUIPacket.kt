package net.meltador.cobbleride.common.net.messages.client.ui

import com.cobblemon.mod.common.api.net.NetworkPacket
import java.util.UUID
import net.minecraft.class_9129
import net.meltador.cobbleride.common.util.rideableResource

/**
 * The id travels as a UUID here, as in the interact packets, not as the Int the sync requests
 * send.
 */
class InteractUnownedPokemonUIPacket(val pokemonID: UUID): NetworkPacket<InteractUnownedPokemonUIPacket> {
    override val id = ID

    override fun encode(buffer: class_9129) {
        buffer.method_10797(pokemonID)
    }

    companion object {
        val ID = rideableResource("interact_unowned_pokemon_ui")

        /**
         * Reads back the one value encode writes. Any field added to encode must be read here in
         * the same order.
         */
        fun decode(buffer: class_9129): InteractUnownedPokemonUIPacket {
            return InteractUnownedPokemonUIPacket(buffer.method_10790())
        }
    }
}
