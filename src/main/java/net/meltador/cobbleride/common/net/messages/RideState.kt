/*
 * Names the three ride flags that packets carry and entities toggle.
 */
package net.meltador.cobbleride.common.net.messages

enum class RideState {
    ASCENDING,
    DESCENDING,
    SPRINTING
}
