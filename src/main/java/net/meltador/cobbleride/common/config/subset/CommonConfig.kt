/*
 * Carries one flag that is stored as JSON and sent over the network, written by encode and rebuilt
 * by decode.
 */
package net.meltador.cobbleride.common.config.subset

import com.cobblemon.mod.common.api.net.Encodable
import com.google.gson.annotations.SerializedName

import net.minecraft.class_9129
import net.meltador.cobbleride.common.config.Validatable

class CommonConfig(
    @SerializedName("canDismountInMidair")
    var canDismountInMidair: Boolean = false
): Validatable, Encodable {
    override fun encode(buffer: class_9129) {
        buffer.method_52964(canDismountInMidair)
    }

    companion object {
        /**
         * Reads exactly one Boolean, matching the single value encode writes.
         */
        fun decode(buffer: class_9129): CommonConfig {
            return CommonConfig(
                canDismountInMidair = buffer.readBoolean()
            )
        }
    }
}
