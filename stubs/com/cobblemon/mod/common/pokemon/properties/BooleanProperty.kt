// Stand-in for Cobblemon's yes/no property.
package com.cobblemon.mod.common.pokemon.properties

import com.cobblemon.mod.common.api.properties.CustomPokemonProperty
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon

/**
 * entityApplicator and entityMatcher are never called here, unlike Cobblemon.
 */
class BooleanProperty(
    val key: String,
    val value: Boolean,
    private val pokemonApplicator: (Pokemon, Boolean) -> Unit,
    entityApplicator: (PokemonEntity, Boolean) -> Unit,
    private val pokemonMatcher: (Pokemon, Boolean) -> Boolean,
    entityMatcher: (PokemonEntity, Boolean) -> Boolean
) : CustomPokemonProperty {
    override fun apply(pokemon: Pokemon) = pokemonApplicator(pokemon, value)
    override fun matches(pokemon: Pokemon) = pokemonMatcher(pokemon, value)
}
