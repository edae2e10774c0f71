// Stand-in for Cobblemon's Pokémon entity: an entity that holds its Pokémon.
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1297
import net.minecraft.class_1937

open class PokemonEntity(world: class_1937) : class_1297(world) {
    var pokemon = Pokemon()
        set(value) {
            field = value
            value.entity = this
        }
}
