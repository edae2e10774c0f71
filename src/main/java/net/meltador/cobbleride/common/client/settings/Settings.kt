package net.meltador.cobbleride.common.client.settings

import net.meltador.cobbleride.common.CobbleRide
import net.meltador.cobbleride.common.config.subset.ClientConfig

/**
 * The client's view of the config: its own client section, and the server's five sections as the
 * server last sent them (the loaded file's until then).
 */
object Settings {
    object Client : ClientConfig(CobbleRide.config.client)

    object Server {
        var general = CobbleRide.config.general
        var common = CobbleRide.config.common
        var restrictions = CobbleRide.config.restrictions
        var speedStat = CobbleRide.config.speedStat
        var sprinting = CobbleRide.config.sprinting
    }
}
