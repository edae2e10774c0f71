/*
 * Helpers for IDs in the cobbleride namespace, splitting a vector into a Triple and rounding per
 * axis.
 */
package net.meltador.cobbleride.common.util

import kotlin.math.pow
import kotlin.math.round
import net.minecraft.class_243
import net.minecraft.class_2960

fun rideableResource(path: String): class_2960 = class_2960.method_60655("cobbleride", path)

fun destructVec3(vector: class_243) = Triple(vector.field_1352, vector.field_1351, vector.field_1350)

fun roundVec3(x: Double, y: Double, z: Double, places: Int): class_243 {
    // With places 2 the factor is 100, so 1.23456 becomes round(123.456) / 100 = 1.23; ties go to
    // the even neighbour.
    val factor = 10.0.pow(places)
    return class_243(round(x * factor) / factor, round(y * factor) / factor, round(z * factor) / factor)
}
