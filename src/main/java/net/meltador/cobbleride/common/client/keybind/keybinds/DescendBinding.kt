/*
 * Binds left Alt, in the cobbleride key category, to a descend flag for a ridden Pokémon. Pressing
 * the key sends a SetRidePokemonStatePacket with DESCENDING set to true, and releasing it sends
 * the same state with false, so the flag stays set only while the key is held. Each handler looks
 * up the mounted entity again and sends nothing unless it is a RideablePokemonEntity.
 */
package net.meltador.cobbleride.common.client.keybind.keybinds

import com.cobblemon.mod.common.CobblemonNetwork
import com.cobblemon.mod.common.client.keybind.CobblemonBlockingKeyBinding

import net.minecraft.class_310
import net.minecraft.class_3675
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.RideState
import net.meltador.cobbleride.common.net.messages.server.pokemon.update.SetRidePokemonStatePacket
import org.lwjgl.glfw.GLFW

object DescendBinding : CobblemonBlockingKeyBinding(
    "key.cobbleride.descend",
    class_3675.class_307.field_1668,
    GLFW.GLFW_KEY_LEFT_ALT,
    "key.cobbleride.categories.cobbleride",
) {
    override fun onPress() {
        val player = class_310.method_1551().field_1724
        // If player is null, the ?. call leaves entity null, which fails the type check below, so
        // nothing is sent.
        val entity = player?.method_5854()

        if (entity is RideablePokemonEntity){
            val pokemonUUID = entity.method_5667()
            CobblemonNetwork.sendToServer(SetRidePokemonStatePacket(pokemonUUID, RideState.DESCENDING, true))
        }
    }
    override fun onRelease() {
        val player = class_310.method_1551().field_1724
        val entity = player?.method_5854()

        if (entity is RideablePokemonEntity){
            val pokemonUUID = entity.method_5667()
            CobblemonNetwork.sendToServer(SetRidePokemonStatePacket(pokemonUUID, RideState.DESCENDING, false))
        }
    }
}
