/*
 * Holds speed-stat settings: an on/off flag, a selection mode, a stat threshold range and a speed
 * modifier range. Instances come from JSON through the SerializedName keys or from a buffer
 * through decode, and encode writes the six fields back in the order decode reads them. validate
 * clamps loaded values so neither minimum is negative and each maximum is at least its minimum.
 */
package net.meltador.cobbleride.common.config.subset

import com.cobblemon.mod.common.api.net.Encodable
import com.cobblemon.mod.common.util.readEnumConstant
import com.cobblemon.mod.common.util.writeEnumConstant
import com.google.gson.annotations.SerializedName

import net.minecraft.class_9129
import net.meltador.cobbleride.common.config.ConfigConstants
import net.meltador.cobbleride.common.config.Validatable

class SpeedStatConfig(
    @SerializedName("affectsSpeed")
    var affectsSpeed: Boolean = true,
    @SerializedName("speedSelection")
    var speedSelection: ConfigConstants.SpeedStat.Selection
    = ConfigConstants.SpeedStat.Selection.BASE_NATURE_VALUES,
    @SerializedName("minStatThreshold")
    var minStatThreshold: Int = 150,
    @SerializedName("maxStatThreshold")
    var maxStatThreshold: Int = 400,
    @SerializedName("minSpeedModifier")
    var minSpeedModifier: Double = 1.0,
    @SerializedName("maxSpeedModifier")
    var maxSpeedModifier: Double = 2.0,
) : Validatable, Encodable {
    companion object {
        /**
         * The buffer carries no field names, so this read order must match encode exactly;
         * reordering either side alone misreads every later field.
         */
        fun decode(buffer: class_9129): SpeedStatConfig {
            return SpeedStatConfig(
                affectsSpeed = buffer.readBoolean(),
                speedSelection = buffer.readEnumConstant(ConfigConstants.SpeedStat.Selection::class.java),
                minStatThreshold = buffer.readInt(),
                maxStatThreshold = buffer.readInt(),
                minSpeedModifier = buffer.readDouble(),
                maxSpeedModifier = buffer.readDouble()
            )
        }
    }

    override fun encode(buffer: class_9129) {
        buffer.method_52964(affectsSpeed)
        buffer.writeEnumConstant<ConfigConstants.SpeedStat.Selection>(speedSelection)
        buffer.method_53002(minStatThreshold)
        buffer.method_53002(maxStatThreshold)
        buffer.method_52940(minSpeedModifier)
        buffer.method_52940(maxSpeedModifier)
    }

    override fun validate() {
        // A value outside the enum's entries falls back to BASE_SPEED, not to the constructor
        // default BASE_NATURE_VALUES.
        if (speedSelection !in ConfigConstants.SpeedStat.Selection.entries)
            speedSelection = ConfigConstants.SpeedStat.Selection.BASE_SPEED

        minStatThreshold = minStatThreshold.coerceIn(0, Int.MAX_VALUE)
        // This runs after the minimum is clamped so the range cannot invert: min 500 with max 400
        // leaves both at 500, and min -10 becomes 0 first.
        maxStatThreshold = maxStatThreshold.coerceIn(minStatThreshold, Int.MAX_VALUE)

        minSpeedModifier = minSpeedModifier.coerceIn(0.0, Double.MAX_VALUE)
        // Same ordering for the modifiers: min -1.0 becomes 0.0, and min 1.0 with max 0.5 raises
        // max to 1.0.
        maxSpeedModifier = maxSpeedModifier.coerceIn(minSpeedModifier, Double.MAX_VALUE)
    }
}
