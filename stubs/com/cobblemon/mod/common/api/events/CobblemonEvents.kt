// Stand-in for Cobblemon's interaction wheel event.
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.EventObservable
import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelOption
import com.cobblemon.mod.common.client.gui.interact.wheel.Orientation
import com.google.common.collect.Multimap
import java.util.UUID

object CobblemonEvents {
    val POKEMON_INTERACTION_GUI_CREATION = EventObservable<PokemonInteractionGUICreationEvent>()
}

class PokemonInteractionGUICreationEvent(val pokemonID: UUID, private val options: Multimap<Orientation, InteractWheelOption>) {
    fun addOption(orientation: Orientation, option: InteractWheelOption) {
        options.put(orientation, option)
    }
}
