// Stand-in for Cobblemon's key binding that reports each press and release once.
package com.cobblemon.mod.common.client.keybind

import net.minecraft.class_304
import net.minecraft.class_3675

abstract class CobblemonBlockingKeyBinding(name: String, type: class_3675.class_307, keyCode: Int, category: String) :
    class_304(name, type, keyCode, category) {
    private var down = false

    abstract fun onPress()
    open fun onRelease() {}

    fun onTick() {
        if (method_1434() == down) return
        down = !down
        if (down) onPress() else onRelease()
    }
}
