/*
 * Holds the overrideClientCommonConfig and isSaddleRequired flags plus a list of blacklisted
 * dimension strings, loaded from JSON and sent over the network. Encode and decode share one fixed
 * order: the two Booleans first, then the list.
 */
package net.meltador.cobbleride.common.config.subset

import com.cobblemon.mod.common.api.net.Encodable
import com.cobblemon.mod.common.util.readString
import com.cobblemon.mod.common.util.writeString
import com.google.gson.annotations.SerializedName

import net.minecraft.class_9129
import net.meltador.cobbleride.common.config.Validatable

class RestrictionsConfig(
    @SerializedName("overrideClientCommonConfig")
    var overrideClientCommonConfig: Boolean = false,
    @SerializedName("isSaddleRequired")
    var isSaddleRequired: Boolean = false,
    @SerializedName("blacklistedDimensions")
    var blacklistedDimensions: List<String> = listOf(),
): Validatable, Encodable {
    override fun encode(buffer: class_9129) {
        buffer.method_52964(overrideClientCommonConfig)
        buffer.method_52964(isSaddleRequired)

        // The list is written last, with each element passed through writeString by the lambda.
        buffer.method_34062(blacklistedDimensions) { pb, value ->
            pb.writeString(value)
        }
    }

    companion object {
        fun decode(buffer: class_9129): RestrictionsConfig {
            val overrideClientCommonConfig = buffer.readBoolean()
            val isSaddleRequired = buffer.readBoolean()
            // Each element is read back with readString, mirroring encode, and toList produces the
            // List type the constructor takes.
            val blacklistedDimensions = buffer.method_34066 {
                pb -> pb.readString()
            }.toList()

            return RestrictionsConfig(
                overrideClientCommonConfig,
                isSaddleRequired,
                blacklistedDimensions
            )
        }
    }
}
