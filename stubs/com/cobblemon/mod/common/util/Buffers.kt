// Stand-in for Cobblemon's buffer helpers.
package com.cobblemon.mod.common.util

import io.netty.buffer.ByteBuf

fun ByteBuf.writeString(value: String) {
    val bytes = value.toByteArray()
    writeInt(bytes.size)
    writeBytes(bytes)
}

fun ByteBuf.readString() = readCharSequence(readInt(), Charsets.UTF_8).toString()

fun <T : Enum<T>> ByteBuf.writeEnumConstant(value: T) {
    writeInt(value.ordinal)
}

fun <T : Enum<T>> ByteBuf.readEnumConstant(enumClass: Class<T>): T = enumClass.enumConstants[readInt()]
