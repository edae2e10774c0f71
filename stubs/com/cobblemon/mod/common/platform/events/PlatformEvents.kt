// Stand-in for the platform events that Cobblemon relays from the loader.
package com.cobblemon.mod.common.platform.events

import com.cobblemon.mod.common.api.EventObservable
import net.minecraft.class_1297
import net.minecraft.class_310
import net.minecraft.class_3222

object PlatformEvents {
    val CLIENT_ENTITY_LOAD = EventObservable<ClientEntityEvent.Load>()
    val CLIENT_TICK_POST = EventObservable<ClientTickEvent.Post>()
    val SERVER_PLAYER_LOGIN = EventObservable<ServerPlayerEvent.Login>()
    val RIGHT_CLICK_ENTITY = EventObservable<ServerPlayerEvent.RightClickEntity>()
}

class ClientEntityEvent {
    class Load(val entity: class_1297)
}

class ClientTickEvent {
    class Post(val client: class_310)
}

class ServerPlayerEvent {
    class Login(val player: class_3222)
    class RightClickEntity(val player: class_3222, val entity: class_1297)
}
