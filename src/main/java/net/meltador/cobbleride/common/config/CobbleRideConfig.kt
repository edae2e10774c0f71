/*
 * Holds the six config sections in one Gson-mapped JSON file, each with a default, so a missing
 * file yields a full default config. load() creates the file when it is absent, parses it, and
 * runs each section's validate() before returning.
 */
package net.meltador.cobbleride.common.config

import com.google.gson.GsonBuilder
import java.io.File
import net.meltador.cobbleride.common.config.subset.ClientConfig
import net.meltador.cobbleride.common.config.subset.CommonConfig
import net.meltador.cobbleride.common.config.subset.GeneralConfig
import net.meltador.cobbleride.common.config.subset.RestrictionsConfig
import net.meltador.cobbleride.common.config.subset.SpeedStatConfig
import net.meltador.cobbleride.common.config.subset.SprintingConfig

/**
 * The whole config/cobbleride.json: the client's own section and the five sections the server sends.
 */
class CobbleRideConfig(
    val client: ClientConfig = ClientConfig(),
    val general: GeneralConfig = GeneralConfig(),
    val common: CommonConfig = CommonConfig(),
    val restrictions: RestrictionsConfig = RestrictionsConfig(),
    val speedStat: SpeedStatConfig = SpeedStatConfig(),
    val sprinting: SprintingConfig = SprintingConfig()
) {
    companion object {
        private val GSON = GsonBuilder().setPrettyPrinting().create()

        /**
         * Writes the defaults when the file is missing, then reads it and validates every section.
         */
        fun load(file: File = File("config/cobbleride.json")): CobbleRideConfig {
            if (!file.exists()) {
                // absoluteFile gives even a bare relative name a parent directory to create.
                file.absoluteFile.parentFile.mkdirs()
                file.writeText(GSON.toJson(CobbleRideConfig()))
            }
            val config = file.reader().use { GSON.fromJson(it, CobbleRideConfig::class.java) }
            // Validation runs after every parse, so values edited by hand are corrected too; in
            // RulesTest J7 a globalAirSpeedModifier of -0.5 comes back as 0.0.
            listOf(config.client, config.general, config.common, config.restrictions, config.speedStat, config.sprinting)
                .forEach { it.validate() }
            return config
        }
    }
}
