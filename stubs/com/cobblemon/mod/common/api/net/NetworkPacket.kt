// Stand-in for Cobblemon's packet and handler types.
package com.cobblemon.mod.common.api.net

import com.cobblemon.mod.common.CobblemonNetwork
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_9129

interface Encodable {
    fun encode(buffer: class_9129)
}

interface NetworkPacket<T> : Encodable {
    val id: class_2960

    fun sendToServer() = CobblemonNetwork.sendToServer(this)
    fun sendToPlayer(player: class_3222) = CobblemonNetwork.sendToPlayer(player, this)
    fun sendToAllPlayers() = CobblemonNetwork.sendToAllPlayers(this)
}

fun interface ServerNetworkPacketHandler<T> {
    fun handle(packet: T, player: class_3222)
}

fun interface ClientNetworkPacketHandler<T> {
    fun handle(packet: T, client: class_310)
}
