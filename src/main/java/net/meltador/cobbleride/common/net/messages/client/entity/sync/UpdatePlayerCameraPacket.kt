/*
 * Sends a single isMounting flag, tagged with the update_player_camera id.
 */
package net.meltador.cobbleride.common.net.messages.client.entity.sync

import com.cobblemon.mod.common.api.net.NetworkPacket
import net.minecraft.class_2960
import net.minecraft.class_9129
import net.meltador.cobbleride.common.util.rideableResource

class UpdatePlayerCameraPacket(
    val isMounting: Boolean
) : NetworkPacket<UpdatePlayerCameraPacket> {
    override val id: class_2960 = ID
    override fun encode(buffer: class_9129) {
        buffer.method_52964(isMounting)
    }

    companion object {
        val ID: class_2960 = rideableResource("update_player_camera")
        fun decode(buffer: class_9129) = UpdatePlayerCameraPacket(
            isMounting = buffer.readBoolean()
        )
    }
}
