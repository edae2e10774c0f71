/*
 * Tracks a debug cursor over a rideable Pokémon: changeMode cycles a mode, and plus and minus act
 * on whatever value that mode selects. In CHANGE_SEAT they move indexOffset through the Pokémon's
 * seatCount, wrapping at both ends. In the ADJUST modes they shift one component of vectorOffset
 * by step and pass the result through roundVec3 with 2. reset restores both values but keeps the
 * mode.
 */
package net.meltador.cobbleride.common.debug

import net.minecraft.class_243
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.util.destructVec3
import net.meltador.cobbleride.common.util.roundVec3

class PokemonDebugHandler(val pokemon: RideablePokemonEntity) {
    enum class Mode {
        CHANGE_SEAT,
        ADJUST_X,
        ADJUST_Y,
        ADJUST_Z
    }

    var mode: Mode = Mode.CHANGE_SEAT
    var indexOffset: Int = 0
    var vectorOffset: class_243 = class_243.field_1353
    private val step = 0.05

    fun changeMode() {
        // Cycles CHANGE_SEAT, ADJUST_X, ADJUST_Y, ADJUST_Z, then back to CHANGE_SEAT.
        mode = when (mode) {
            Mode.CHANGE_SEAT -> Mode.ADJUST_X
            Mode.ADJUST_X -> Mode.ADJUST_Y
            Mode.ADJUST_Y -> Mode.ADJUST_Z
            Mode.ADJUST_Z -> Mode.CHANGE_SEAT
        }
    }

    fun plus() {
        val (x, y, z) = destructVec3(vectorOffset)
        when (mode) {
            Mode.CHANGE_SEAT -> indexOffset =
                (indexOffset + 1) % pokemon.seatCount
            Mode.ADJUST_X -> vectorOffset = roundVec3(x + step, y, z, 2)
            Mode.ADJUST_Y -> vectorOffset = roundVec3(x, y + step, z, 2)
            Mode.ADJUST_Z -> vectorOffset = roundVec3(x, y, z + step, 2)
        }
    }

    fun minus() {
        val (x, y, z) = destructVec3(vectorOffset)
        when (mode) {
            // Wraps downward: with seatCount 3, index 0 becomes 2.
            Mode.CHANGE_SEAT -> indexOffset = if (indexOffset > 0) {
                indexOffset - 1
            } else {
                pokemon.seatCount - 1
            }
            Mode.ADJUST_X -> vectorOffset = roundVec3(x - step, y, z, 2)
            Mode.ADJUST_Y -> vectorOffset = roundVec3(x, y - step, z, 2)
            Mode.ADJUST_Z -> vectorOffset = roundVec3(x, y, z - step, 2)
        }
    }

    fun reset() {
        // mode is not reset, so the next plus or minus still acts on the same seat or axis.
        indexOffset = 0
        vectorOffset = class_243.field_1353
    }

}
