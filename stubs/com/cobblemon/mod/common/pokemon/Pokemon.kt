// Stand-in for Cobblemon's Pokémon and species data: name, movement flags, owner and aspects.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import java.util.UUID
import net.minecraft.class_310

class WalkBehaviour(val canWalk: Boolean)
class SwimBehaviour(val canSwimInWater: Boolean)
class FlyBehaviour(val canFly: Boolean)
class MoveBehaviour(val walk: WalkBehaviour, val swim: SwimBehaviour, val fly: FlyBehaviour)
class PokemonBehaviour(val moving: MoveBehaviour)
class FormData(val behaviour: PokemonBehaviour)
class Species(val name: String, val standardForm: FormData)

class Pokemon {
    var uuid: UUID = UUID.randomUUID()
    lateinit var species: Species
    val form get() = species.standardForm
    var entity: PokemonEntity? = null
    var owner: UUID? = null
    val aspects get() = forcedAspects

    // A change on the server reaches the client's copy of a spawned Pokémon.
    var forcedAspects: Set<String> = emptySet()
        set(value) {
            field = value
            val entity = entity ?: return
            if (!entity.method_37908().method_8608()) {
                val copy = class_310.method_1551().field_1687?.method_8469(entity.method_5628()) as? PokemonEntity
                copy?.pokemon?.forcedAspects = value
            }
        }

    fun getOwnerUUID() = owner
}
