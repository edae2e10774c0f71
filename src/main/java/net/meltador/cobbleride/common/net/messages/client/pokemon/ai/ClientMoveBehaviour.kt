package net.meltador.cobbleride.common.net.messages.client.pokemon.ai

import com.cobblemon.mod.common.api.net.Encodable
import com.cobblemon.mod.common.pokemon.MoveBehaviour
import net.minecraft.class_9129

/**
 * What the client needs of a species' movement, taken on the server from its form's behaviour.
 */
class ClientMoveBehaviour(
    val canWalk: Boolean,
    val canSwim: Boolean,
    val canFly: Boolean
) : Encodable {
    constructor(moving: MoveBehaviour) : this(moving.walk.canWalk, moving.swim.canSwimInWater, moving.fly.canFly)

    override fun encode(buffer: class_9129) {
        buffer.method_52964(canWalk)
        buffer.method_52964(canSwim)
        buffer.method_52964(canFly)
    }

    companion object {
        fun decode(buffer: class_9129) = ClientMoveBehaviour(buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean())
    }
}
