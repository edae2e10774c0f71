/*
 * Holds speed modifiers, climb speeds, a speed limit and a water-breathing flag that are loaded
 * from JSON, clamped by validate, written by encode and rebuilt by decode. The network form
 * carries no field names, so encode and decode depend entirely on matching order.
 */
package net.meltador.cobbleride.common.config.subset

import com.cobblemon.mod.common.api.net.Encodable
import com.google.gson.annotations.SerializedName

import net.minecraft.class_9129
import net.meltador.cobbleride.common.config.Validatable

class GeneralConfig(
    @SerializedName("globalBaseSpeedModifier")
    var globalBaseSpeedModifier: Double = 1.0,
    @SerializedName("globalLandSpeedModifier")
    var globalLandSpeedModifier: Double = 1.0,
    @SerializedName("globalWaterSpeedModifier")
    var globalWaterSpeedModifier: Double = 1.0,
    @SerializedName("globalAirSpeedModifier")
    var globalAirSpeedModifier: Double = 1.0,
    @SerializedName("underwaterSpeedModifier")
    var underwaterSpeedModifier: Double = 1.0,
    @SerializedName("waterVerticalClimbSpeed")
    var waterVerticalClimbSpeed: Double = 2.0,
    @SerializedName("airVerticalClimbSpeed")
    var airVerticalClimbSpeed: Double = 0.5,
    @SerializedName("rideSpeedLimit")
    var rideSpeedLimit: Double = 0.0,
    @SerializedName("isWaterBreathingShared")
    var isWaterBreathingShared: Boolean = true,
): Validatable, Encodable {
    /**
     * Writes the eight Double fields in declaration order, then the Boolean; decode reads them
     * back in exactly this sequence.
     */
    override fun encode(buffer: class_9129) {
        buffer.method_52940(globalBaseSpeedModifier)
        buffer.method_52940(globalLandSpeedModifier)
        buffer.method_52940(globalWaterSpeedModifier)
        buffer.method_52940(globalAirSpeedModifier)
        buffer.method_52940(underwaterSpeedModifier)
        buffer.method_52940(waterVerticalClimbSpeed)
        buffer.method_52940(airVerticalClimbSpeed)
        buffer.method_52940(rideSpeedLimit)
        buffer.method_52964(isWaterBreathingShared)
    }

    override fun validate() {
        // Each numeric field is clamped to at least zero with no practical upper bound: -0.5
        // becomes 0.0, while 3.0 stays 3.0. The Boolean needs no clamping.
        globalBaseSpeedModifier = globalBaseSpeedModifier.coerceIn(0.0, Double.MAX_VALUE)
        globalLandSpeedModifier = globalLandSpeedModifier.coerceIn(0.0, Double.MAX_VALUE)
        globalWaterSpeedModifier = globalWaterSpeedModifier.coerceIn(0.0, Double.MAX_VALUE)
        globalAirSpeedModifier = globalAirSpeedModifier.coerceIn(0.0, Double.MAX_VALUE)
        underwaterSpeedModifier = underwaterSpeedModifier.coerceIn(0.0, Double.MAX_VALUE)
        waterVerticalClimbSpeed = waterVerticalClimbSpeed.coerceIn(0.0, Double.MAX_VALUE)
        airVerticalClimbSpeed = airVerticalClimbSpeed.coerceIn(0.0, Double.MAX_VALUE)
        rideSpeedLimit = rideSpeedLimit.coerceIn(0.0, Double.MAX_VALUE)
    }

    companion object {
        /**
         * Values are passed by position, so the first read goes to globalBaseSpeedModifier and the
         * ninth, a Boolean, goes to isWaterBreathingShared. Reordering the constructor parameters
         * or the writes in encode would silently swap values instead of failing.
         */
        fun decode(buffer: class_9129): GeneralConfig {
            return GeneralConfig(
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readBoolean()
            )
        }
    }
}
