/*
 * Sends an entity id and two rotation floats, tagged with the update_entity_rot id. encode writes
 * entityID, then yRot, then xRot. decode reads an int and two floats in that same order, so the
 * two sides must always change together.
 */
package net.meltador.cobbleride.common.net.messages.client.entity.sync

import com.cobblemon.mod.common.api.net.NetworkPacket
import net.minecraft.class_2960
import net.minecraft.class_9129
import net.meltador.cobbleride.common.util.rideableResource

class UpdateEntityRotPacket(
    val entityID: Int,
    val yRot: Float,
    val xRot: Float
) : NetworkPacket<UpdateEntityRotPacket> {
    override val id: class_2960 = ID
    override fun encode(buffer: class_9129) {
        buffer.method_53002(entityID)
        buffer.method_52941(yRot)
        buffer.method_52941(xRot)
    }

    companion object {
        val ID: class_2960 = rideableResource("update_entity_rot")
        fun decode(buffer: class_9129) = UpdateEntityRotPacket(
            entityID = buffer.readInt(),
            yRot = buffer.readFloat(),
            xRot = buffer.readFloat()
        )
    }
}
