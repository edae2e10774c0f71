// Stand-in for Cobblemon's species list and property strings such as "cyclizar saddled=yes".
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.api.properties.CustomPokemonProperty
import com.cobblemon.mod.common.pokemon.FlyBehaviour
import com.cobblemon.mod.common.pokemon.FormData
import com.cobblemon.mod.common.pokemon.MoveBehaviour
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.PokemonBehaviour
import com.cobblemon.mod.common.pokemon.Species
import com.cobblemon.mod.common.pokemon.SwimBehaviour
import com.cobblemon.mod.common.pokemon.WalkBehaviour

object PokemonSpecies {
    /**
     * Only these four species exist here, unlike Cobblemon, which has every species loaded from
     * its data.
     */
    private val species = listOf(
        species("Cyclizar", walk = true, swim = false, fly = false),
        species("Lapras", walk = false, swim = true, fly = false),
        species("Charizard", walk = true, swim = false, fly = true),
        species("Pikachu", walk = true, swim = false, fly = false)
    ).associateBy { it.name.lowercase() }

    private fun species(name: String, walk: Boolean, swim: Boolean, fly: Boolean) =
        Species(name, FormData(PokemonBehaviour(MoveBehaviour(WalkBehaviour(walk), SwimBehaviour(swim), FlyBehaviour(fly)))))

    fun getByName(name: String) = species[name.lowercase()]
}

class PokemonProperties {
    var species: Species? = null
    private val customProperties = mutableListOf<CustomPokemonProperty>()

    fun create() = Pokemon().also { apply(it) }

    fun apply(pokemon: Pokemon) {
        species?.let { pokemon.species = it }
        customProperties.forEach { it.apply(pokemon) }
    }

    companion object {
        // key=value goes to the property type with that key, a word alone to it with no value or
        // else names the species; values the type refuses are dropped.
        fun parse(text: String) = PokemonProperties().apply {
            for (word in text.split(" ").filter { it.isNotBlank() }) {
                val type = CustomPokemonProperty.properties.firstOrNull { word.substringBefore("=").lowercase() in it.keys }
                if (type != null) {
                    type.fromString(if ("=" in word) word.substringAfter("=") else null)?.let { customProperties += it }
                } else {
                    species = PokemonSpecies.getByName(word) ?: species
                }
            }
        }
    }
}
