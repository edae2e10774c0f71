// Stand-in for Cobblemon's custom Pokémon properties and their registry.
package com.cobblemon.mod.common.api.properties

import com.cobblemon.mod.common.pokemon.Pokemon

interface CustomPokemonPropertyType<T : CustomPokemonProperty> {
    val keys: Iterable<String>

    fun fromString(value: String?): T?
    fun examples(): Collection<String>
}

interface CustomPokemonProperty {
    fun apply(pokemon: Pokemon)
    fun matches(pokemon: Pokemon): Boolean

    companion object {
        val properties = mutableListOf<CustomPokemonPropertyType<*>>()

        fun register(type: CustomPokemonPropertyType<*>) {
            properties += type
        }
    }
}
