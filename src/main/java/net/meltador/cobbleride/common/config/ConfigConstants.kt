/*
 * Enum choices the config sections read from JSON, where Gson stores them by name.
 */
package net.meltador.cobbleride.common.config

object ConfigConstants {
    enum class CombinationKey {
        SNEAK
    }

    object SpeedStat {
        enum class Selection {
            BASE_SPEED,
            BASE_NATURE_VALUES
        }
    }
}
