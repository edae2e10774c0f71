/*
 * Turns text into a boolean property. Applying it to a Pokemon adds or removes the saddle forced
 * aspect, and matching a Pokemon checks whether that aspect's presence equals the expected value.
 */
package net.meltador.cobbleride.common.pokemon.properties

import com.cobblemon.mod.common.api.properties.CustomPokemonPropertyType
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.properties.BooleanProperty
import net.meltador.cobbleride.common.util.CobbleRideConstants.SADDLE_ASPECT

object SaddledProperty: CustomPokemonPropertyType<BooleanProperty> {
    const val KEY = "saddled"

    override val keys = setOf(KEY)
    val needsKey = true
    override fun examples() = setOf("true", "false")

    /**
     * The check ignores case. "true" or "yes" mean saddled, while "false", "no" or a null value
     * mean unsaddled. Any other text returns null.
     */
    override fun fromString(value: String?): BooleanProperty? {
        return when (value?.lowercase()) {
            in listOf("true", "yes") -> hasSaddle(true)
            in listOf("false", "no"), null -> hasSaddle(false)
            else -> null
        }
    }

    /**
     * Apply and match act only on the Pokemon's forced aspects. The entity apply does nothing, and
     * the entity match always returns false.
     */
    fun hasSaddle(value: Boolean): BooleanProperty {
        return BooleanProperty(
            keys.first(),
            value,
            { pokemon: Pokemon, saddled: Boolean ->
                if (value) {
                    pokemon.forcedAspects += SADDLE_ASPECT
                } else {
                    pokemon.forcedAspects -= SADDLE_ASPECT
                }
            },
            { _: PokemonEntity, _: Boolean -> },
            { pokemon: Pokemon, saddled: Boolean -> pokemon.forcedAspects.contains(SADDLE_ASPECT) == saddled },
            { _: PokemonEntity, _: Boolean -> false }
        )
    }
}
