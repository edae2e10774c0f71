/*
 * Gives config sections a validate() hook that does nothing unless overridden.
 */
package net.meltador.cobbleride.common.config

interface Validatable {
    fun validate() {}
}
