/*
 * Holds the aspect string that the saddled property adds to or removes from forced aspects.
 */
package net.meltador.cobbleride.common.util

object CobbleRideConstants {
    const val SADDLE_ASPECT = "saddled"
}
