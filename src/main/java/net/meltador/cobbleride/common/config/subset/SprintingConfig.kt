/*
 * Holds ride sprint settings: whether sprinting is allowed at all and separately on land, in water
 * and in air, the sprint speed, and stamina, recovery and exhaustion values. Instances come from
 * JSON via the SerializedName keys or from a buffer via decode. encode writes all eleven fields in
 * the matching order. validate clamps only the numeric fields, leaving the five flags as loaded.
 */
package net.meltador.cobbleride.common.config.subset

import com.cobblemon.mod.common.api.net.Encodable
import com.google.gson.annotations.SerializedName

import net.minecraft.class_9129
import net.meltador.cobbleride.common.config.Validatable

class SprintingConfig(
    @SerializedName("canSprint")
    var canSprint: Boolean = true,
    @SerializedName("rideSprintSpeed")
    var rideSprintSpeed: Double = 1.5,
    @SerializedName("canSprintOnLand")
    var canSprintOnLand: Boolean = true,
    @SerializedName("canSprintInWater")
    var canSprintInWater: Boolean = true,
    @SerializedName("canSprintInAir")
    var canSprintInAir: Boolean = true,
    @SerializedName("canExhaust")
    var canExhaust: Boolean = true,
    @SerializedName("maxStamina")
    var maxStamina: Int = 200,
    @SerializedName("recoveryTime")
    var recoveryTime: Int = 300,
    @SerializedName("recoveryDelay")
    var recoveryDelay: Int = 20,
    @SerializedName("exhaustionSpeed")
    var exhaustionSpeed: Double = 0.5,
    @SerializedName("exhaustionDuration")
    var exhaustionDuration: Double = 1.0,
): Validatable, Encodable {
    companion object {
        /**
         * Booleans, ints and doubles are interleaved, so this sequence must mirror encode field
         * for field; inserting a field on one side only shifts every read after it.
         */
        fun decode(buffer: class_9129): SprintingConfig{
            return SprintingConfig(
                canSprint = buffer.readBoolean(),
                rideSprintSpeed = buffer.readDouble(),
                canSprintOnLand = buffer.readBoolean(),
                canSprintInWater = buffer.readBoolean(),
                canSprintInAir = buffer.readBoolean(),
                canExhaust = buffer.readBoolean(),
                maxStamina = buffer.readInt(),
                recoveryTime = buffer.readInt(),
                recoveryDelay = buffer.readInt(),
                exhaustionSpeed = buffer.readDouble(),
                exhaustionDuration = buffer.readDouble(),
            )
        }
    }

    override fun encode(buffer: class_9129) {
        buffer.method_52964(canSprint)
        buffer.method_52940(rideSprintSpeed)
        buffer.method_52964(canSprintOnLand)
        buffer.method_52964(canSprintInWater)
        buffer.method_52964(canSprintInAir)
        buffer.method_52964(canExhaust)
        buffer.method_53002(maxStamina)
        buffer.method_53002(recoveryTime)
        buffer.method_53002(recoveryDelay)
        buffer.method_52940(exhaustionSpeed)
        buffer.method_52940(exhaustionDuration)
    }

    override fun validate() {
        // Only a lower bound applies here: 0.8 becomes 1.0, while any larger value passes
        // unchanged.
        rideSprintSpeed = rideSprintSpeed.coerceIn(1.0, Double.MAX_VALUE)
        // Stamina and recovery time must be at least 1, so 0 or a negative value becomes 1.
        maxStamina      = maxStamina.coerceIn(1, Int.MAX_VALUE)
        recoveryTime    = recoveryTime.coerceIn(1, Int.MAX_VALUE)
        // The delay is the only integer with an upper cap: 9000 becomes 6000 and -5 becomes 0.
        recoveryDelay   = recoveryDelay.coerceIn(0, 6000)
        // Both exhaustion values are held within 0.0 to 1.0, so 1.5 becomes 1.0 and -0.2 becomes
        // 0.0.
        exhaustionSpeed = exhaustionSpeed.coerceIn(0.0, 1.0)
        exhaustionDuration = exhaustionDuration.coerceIn(0.0, 1.0)
    }
}
