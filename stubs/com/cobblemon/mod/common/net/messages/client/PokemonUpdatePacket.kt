// Stand-in for Cobblemon's packets that update one Pokémon on the client.
package com.cobblemon.mod.common.net.messages.client

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_310
import net.minecraft.class_9129

abstract class PokemonUpdatePacket<T>(val pokemon: () -> Pokemon) : NetworkPacket<T> {
    fun encodePokemon(buffer: class_9129) = buffer.method_10797(pokemon().uuid)

    companion object {
        // The client finds its own copy of the Pokémon by UUID among its loaded entities.
        fun decodePokemon(buffer: class_9129): () -> Pokemon {
            val uuid = buffer.method_10790()
            return {
                class_310.method_1551().field_1687!!.entities.values
                    .filterIsInstance<PokemonEntity>().first { it.pokemon.uuid == uuid }.pokemon
            }
        }
    }
}
