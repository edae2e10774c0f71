// Stand-in for Cobblemon's single-value Pokémon update and its client handler.
package com.cobblemon.mod.common.net.messages.client.pokemon.update

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import com.cobblemon.mod.common.net.messages.client.PokemonUpdatePacket
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_310
import net.minecraft.class_9129

abstract class SingleUpdatePacket<T>(pokemon: () -> Pokemon, val value: T) : PokemonUpdatePacket<SingleUpdatePacket<T>>(pokemon) {
    override fun encode(buffer: class_9129) {
        encodePokemon(buffer)
        encodeValue(buffer)
    }

    abstract fun encodeValue(buffer: class_9129)
    abstract fun set(pokemon: Pokemon, value: T)

    fun applyToPokemon() = set(pokemon(), value)
}

class SingleUpdatePacketHandler<T : SingleUpdatePacket<*>> : ClientNetworkPacketHandler<T> {
    override fun handle(packet: T, client: class_310) = packet.applyToPokemon()
}
