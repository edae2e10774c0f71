/*
 * Carries a Pokémon's integer ID and a ClientMoveBehaviour as one network packet. The companion
 * decode reads the fields back in the order encode writes them, so the two methods must change
 * together.
 */
package net.meltador.cobbleride.common.net.messages.client.pokemon.sync

import com.cobblemon.mod.common.api.net.NetworkPacket
import net.minecraft.class_2960
import net.minecraft.class_9129
import net.meltador.cobbleride.common.net.messages.client.pokemon.ai.ClientMoveBehaviour
import net.meltador.cobbleride.common.util.rideableResource

class UpdatePokemonBehaviourPacket(
    val pokemonID: Int,
    val behaviour: ClientMoveBehaviour
) : NetworkPacket<UpdatePokemonBehaviourPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        // Written before the behaviour because decode reads this int first.
        buffer.method_53002(pokemonID)
        behaviour.encode(buffer)
    }

    companion object {
        val ID = rideableResource("update_ride_behaviour")
        fun decode(buffer: class_9129) = UpdatePokemonBehaviourPacket(
            buffer.readInt(),
            ClientMoveBehaviour.decode(buffer)
        )
    }
}
