/*
 * Sets up client-side riding. When a rideable Pokémon entity loads, it asks the server for that
 * entity's passenger and behaviour state. It then registers the interact-wheel handler and two key
 * bindings. After every client tick it reads the riding player's input. The private jumping flag
 * holds the last ascend value sent, so a state packet goes out only when the key changes rather
 * than on every tick.
 */
package net.meltador.cobbleride.common.client

import com.cobblemon.mod.common.platform.events.PlatformEvents
import net.minecraft.class_310
import net.meltador.cobbleride.common.client.gui.PokemonInteractHandler
import net.meltador.cobbleride.common.client.keybind.keybinds.DescendBinding
import net.meltador.cobbleride.common.client.keybind.keybinds.SprintBinding
import net.meltador.cobbleride.common.client.settings.Settings
import net.meltador.cobbleride.common.config.ConfigConstants.CombinationKey
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.RideState
import net.meltador.cobbleride.common.net.messages.server.pokemon.sync.GetRidePokemonBehaviourPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.sync.GetRidePokemonPassengersPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.update.SetRidePokemonStatePacket

object CobbleRideClient {
    /**
     * Starts false, so the first tick with the key down sends true.
     */
    private var jumping = false

    fun initialize() {
        // Ask the server for passenger and behaviour state of every rideable Pokémon loaded on the client
        PlatformEvents.CLIENT_ENTITY_LOAD.subscribe {
            val entity = it.entity
            if (entity is RideablePokemonEntity) {
                // Both sync packets identify the entity by its method_5628 value, while the state
                // packet in the tick handler uses method_5667.
                GetRidePokemonPassengersPacket(entity.method_5628()).sendToServer()
                GetRidePokemonBehaviourPacket(entity.method_5628()).sendToServer()
            }
        }

        PokemonInteractHandler.init()

        // The bindings are registered on the same options object that the tick handler later reads
        // keys from.
        val options = class_310.method_1551().field_1690
        options.registerKeyBinding(SprintBinding)
        options.registerKeyBinding(DescendBinding)

        // While riding, the dismount combination asks to get off and the jump key holds ASCENDING.
        PlatformEvents.CLIENT_TICK_POST.subscribe {
            // The bindings tick before the early returns below, so they update even when the
            // player is not riding.
            SprintBinding.onTick()
            DescendBinding.onTick()
            // The tick ends here if there is no player or if the player's vehicle is not a
            // RideablePokemonEntity.
            val player = it.client.field_1724 ?: return@subscribe
            val mount = player.method_5854() as? RideablePokemonEntity ?: return@subscribe
            // This when is an expression with one branch, so adding a CombinationKey entry needs a
            // matching branch here or the code won't compile.
            val dismountKey = when (Settings.Client.dismountCombinationKey) {
                CombinationKey.SNEAK -> options.field_1832
            }
            // A successful dismount ends the tick, so no ascend change is sent for the mount being
            // left. A refused dismount falls through to the jump check.
            if (dismountKey.method_1434() && attemptDismount(player)) return@subscribe
            // Example: the key goes down while jumping is false, so the flag flips and true is
            // sent. While the key stays held the values match and nothing is sent. Releasing it
            // sends false.
            if (options.field_1903.method_1434() != jumping) {
                jumping = !jumping
                SetRidePokemonStatePacket(mount.method_5667(), RideState.ASCENDING, jumping).sendToServer()
            }
        }
    }
}
