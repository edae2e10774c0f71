// Stand-in for Cobblemon's entry points: the platform, its entity types and its network.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.class_1299
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_9129

object Cobblemon {
    val implementation = Implementation()
}

class Implementation {
    val installedMods = mutableSetOf<String>()

    fun isModInstalled(id: String) = id in installedMods
}

object CobblemonEntities {
    lateinit var POKEMON: class_1299<out PokemonEntity>
}

// Every packet crosses as bytes: encoded on one side, decoded on the other for the handler of its id.
object CobblemonNetwork {
    private val serverbound = mutableMapOf<class_2960, (class_9129, class_3222) -> Unit>()
    private val clientbound = mutableMapOf<class_2960, (class_9129) -> Unit>()

    fun <T : NetworkPacket<*>> registerServerbound(id: class_2960, decoder: (class_9129) -> T, handler: ServerNetworkPacketHandler<T>) {
        serverbound[id] = { buffer, player -> handler.handle(decoder(buffer), player) }
    }

    fun <T : NetworkPacket<*>> registerClientbound(id: class_2960, decoder: (class_9129) -> T, handler: ClientNetworkPacketHandler<T>) {
        clientbound[id] = { buffer -> handler.handle(decoder(buffer), class_310.method_1551()) }
    }

    fun sendToServer(packet: NetworkPacket<*>) {
        val client = class_310.method_1551()
        val player = client.server.method_14190(client.field_1724!!.method_5667()) as class_3222
        // The server handler runs at once on this thread, unlike Cobblemon, which sends the packet
        // over the connection.
        serverbound.getValue(packet.id)(bytes(packet), player)
    }

    /**
     * The player argument is not used: the one local client always receives the packet.
     */
    fun sendToPlayer(player: class_3222, packet: NetworkPacket<*>) = clientbound.getValue(packet.id)(bytes(packet))

    fun sendToAllPlayers(packet: NetworkPacket<*>) = class_310.method_1551().server.players.forEach { sendToPlayer(it, packet) }

    private fun bytes(packet: NetworkPacket<*>) = class_9129().also { packet.encode(it) }
}
