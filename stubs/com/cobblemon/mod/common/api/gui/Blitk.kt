// Stand-in for Cobblemon's texture drawing: it prints what it would draw.
package com.cobblemon.mod.common.api.gui

import net.minecraft.class_2960
import net.minecraft.class_4587

fun blitk(matrixStack: class_4587, texture: class_2960? = null, x: Number, y: Number, height: Number = 0, width: Number = 0, scale: Float = 1F) =
    println("draw $texture at $x, $y, $width by $height, scale $scale")
