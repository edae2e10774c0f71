// Stand-in for Cobblemon's interaction wheel: it lists what it would draw, reading titles and icons from the classpath.
package com.cobblemon.mod.common.client.gui.interact.wheel

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.PokemonInteractionGUICreationEvent
import com.google.common.collect.ArrayListMultimap
import com.google.common.collect.Multimap
import java.util.UUID
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_437

enum class Orientation { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

class InteractWheelOption(val icon: class_2960, val title: String, val onSelect: () -> Unit)

class InteractWheelGUI(val options: Multimap<Orientation, InteractWheelOption>, title: class_2561) : class_437(title) {
    fun render() = listOf("wheel: ${title.getString()}") + options.entries().map { (orientation, option) ->
        val icon = if (javaClass.getResource("/assets/${option.icon.namespace}/${option.icon.path}") != null) "icon" else "missing icon"
        "  $orientation: ${class_2561.method_43471(option.title).getString()} ($icon ${option.icon.path})"
    }
}

fun createPokemonInteractGui(pokemonID: UUID): InteractWheelGUI {
    // The options start empty, unlike Cobblemon, which adds its own before posting the event.
    val options = ArrayListMultimap.create<Orientation, InteractWheelOption>()
    CobblemonEvents.POKEMON_INTERACTION_GUI_CREATION.emit(PokemonInteractionGUICreationEvent(pokemonID, options))
    return InteractWheelGUI(options, class_2561.method_43470("Interact"))
}
