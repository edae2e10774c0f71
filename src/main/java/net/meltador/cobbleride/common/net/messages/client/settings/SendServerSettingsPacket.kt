/*
 * Bundles five config sections into a single network packet so they travel together. The packet is
 * built either from the sections directly or from a whole CobbleRideConfig. Encode has each
 * section write itself into the buffer in a fixed order, and the companion decode rebuilds each
 * section through its own decode in that same order.
 */
package net.meltador.cobbleride.common.net.messages.client.settings

import com.cobblemon.mod.common.api.net.NetworkPacket
import net.minecraft.class_2960
import net.minecraft.class_9129
import net.meltador.cobbleride.common.config.CobbleRideConfig
import net.meltador.cobbleride.common.config.subset.CommonConfig
import net.meltador.cobbleride.common.config.subset.GeneralConfig
import net.meltador.cobbleride.common.config.subset.RestrictionsConfig
import net.meltador.cobbleride.common.config.subset.SpeedStatConfig
import net.meltador.cobbleride.common.config.subset.SprintingConfig
import net.meltador.cobbleride.common.util.rideableResource

class SendServerSettingsPacket(
    val general: GeneralConfig,
    val common: CommonConfig,
    val restrictions: RestrictionsConfig,
    val speedStat: SpeedStatConfig,
    val sprinting: SprintingConfig
) : NetworkPacket<SendServerSettingsPacket>
{
    override val id: class_2960 = ID

    constructor(config: CobbleRideConfig) : this(
        config.general,
        config.common,
        config.restrictions,
        config.speedStat,
        config.sprinting
    )

    /**
     * This order is the wire format: decode reads general, common, restrictions, speedStat, then
     * sprinting, so reordering or adding a section means changing both methods.
     */
    override fun encode(buffer: class_9129) {
        general.encode(buffer)
        common.encode(buffer)
        restrictions.encode(buffer)
        speedStat.encode(buffer)
        sprinting.encode(buffer)
    }

    companion object {
        val ID = rideableResource("server_settings")
        fun decode(buffer: class_9129): SendServerSettingsPacket = SendServerSettingsPacket(
            GeneralConfig.decode(buffer),
            CommonConfig.decode(buffer),
            RestrictionsConfig.decode(buffer),
            SpeedStatConfig.decode(buffer),
            SprintingConfig.decode(buffer),
        )
    }
}
