// Stand-in for Cobblemon's scaled texture button.
package com.cobblemon.mod.common.client.gui.pokedex

import net.minecraft.class_2960

/**
 * An empty class: nothing is drawn and the click action is never called.
 */
class ScaledButton(
    buttonX: Float,
    buttonY: Float,
    buttonWidth: Number,
    buttonHeight: Number,
    resource: class_2960,
    scale: Float,
    silent: Boolean,
    clickAction: (ScaledButton) -> Unit
)
