/*
 * Holds client-side riding preferences that Gson maps to JSON keys named by the SerializedName
 * annotations; a copy constructor duplicates an instance, and validate repairs the dismount key
 * after loading.
 */
package net.meltador.cobbleride.common.config.subset

import com.google.gson.annotations.SerializedName

import net.meltador.cobbleride.common.config.ConfigConstants.CombinationKey
import net.meltador.cobbleride.common.config.Validatable

open class ClientConfig(
    @SerializedName("switchToThirdPersonOnMount")
    var useThirdPersonAfterMount: Boolean = true,
    @SerializedName("switchToFirstPersonOnDismount")
    var useFirstPersonAfterDismount: Boolean = true,
    @SerializedName("dismountCombinationKey")
    var dismountCombinationKey: CombinationKey = CombinationKey.SNEAK,
    @SerializedName("useCameraNavigation")
    var useCameraNavigation: Boolean = false,
    @SerializedName("useDebugKeys")
    var useDebugKeys: Boolean = false
): Validatable {
    /**
     * Copies every field by position, so a field added to the primary constructor must also be
     * passed here.
     */
    constructor(config: ClientConfig) : this(
        config.useThirdPersonAfterMount,
        config.useFirstPersonAfterDismount,
        config.dismountCombinationKey,
        config.useCameraNavigation,
        config.useDebugKeys
    )

    override fun validate() {
        // Any value not among CombinationKey's entries falls back to SNEAK, the same as the
        // constructor default.
        if (dismountCombinationKey !in CombinationKey.entries) {
            dismountCombinationKey = CombinationKey.SNEAK
        }
    }
}
