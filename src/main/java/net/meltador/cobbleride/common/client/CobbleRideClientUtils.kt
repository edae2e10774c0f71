/*
 * Client helpers for riding: drawing a scaled icon through blitk, building a small button with no
 * click action, a square hover test, requesting a dismount, and building a one-option interact
 * wheel titled with the unowned translation key. attemptDismount is the only helper that reads
 * settings and sends a packet. Its Boolean tells the tick handler whether a dismount request went
 * out.
 */
package net.meltador.cobbleride.common.client

import com.cobblemon.mod.common.api.gui.blitk
import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelGUI
import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelOption
import com.cobblemon.mod.common.client.gui.interact.wheel.Orientation
import com.cobblemon.mod.common.client.gui.pokedex.ScaledButton
import com.google.common.collect.ArrayListMultimap
import java.util.UUID
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_4587
import net.minecraft.class_5498
import net.minecraft.class_746
import net.meltador.cobbleride.common.client.settings.Settings
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.server.pokemon.interact.MountPokemonPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.update.DismountPokemonPacket
import net.meltador.cobbleride.common.util.rideableResource

/**
 * All arguments are passed to blitk by name, so the order in which they are written does not
 * matter.
 */
fun blitRideIcon(matrices: class_4587, texture: class_2960, x: Number, y: Number, width: Number, height: Number, scale: Float) {
    blitk(
        matrixStack = matrices,
        texture = texture, x = x,
        y = y,
        height = height,
        width = width,
        scale = scale
    )
}

/**
 * The button is fixed at 8 by 8 with scale 0.5 and an empty click lambda, so any reaction to
 * clicks has to happen elsewhere, for example with isHovered.
 */
fun blipButton(resource: class_2960, x: Float, y: Float): ScaledButton {
    return ScaledButton(
        x,
        y,
        8,
        8,
        resource,
        0.5f,
        true
    ) {

    }
}

/**
 * Both edges count as inside. With x = 10 and buttonSize = 8, mouseX from 10 through 18 counts as
 * hovering, a span of buttonSize + 1.
 */
fun isHovered(mouseX: Float, mouseY: Float, x: Float, y: Float, buttonSize: Int): Boolean {
    val xMin = x
    val xMax = xMin + buttonSize
    val yMin = y
    val yMax = yMin + buttonSize
    return xMin <= mouseX && mouseX <= xMax && yMin <= mouseY && mouseY <= yMax
}

/**
 * Returns true only when the vehicle is a RideablePokemonEntity whose canDismount() passes and the
 * packet has been sent. Every other path returns false.
 */
fun attemptDismount(player: class_746): Boolean {
    val mount = player.method_5854()
    if (mount is RideablePokemonEntity) {
        if (mount.canDismount()) {
            DismountPokemonPacket().sendToServer()

            // The perspective change happens only when the setting is on, and only after a granted
            // dismount.
            if (Settings.Client.useFirstPersonAfterDismount) {
                class_310.method_1551().field_1690.method_31043(class_5498.field_26664)
            }

            if (Settings.Client.useDebugKeys) {
                // Whenever useDebugKeys is set, mount.debug must be non-null, or !! throws after
                // the packet has already been sent.
                mount.debug!!.reset()
            }

            return true
        } else if (!Settings.Server.common.canDismountInMidair) {
            player.method_7353(class_2561.method_43471("cobbleride.message.system.dismount.too_high"), true)
        }
    }

    return false
}

//Gui/hud stuff
fun createUnownedPokemonInteractGui(pokemonID: UUID): InteractWheelGUI {
    // Selecting the option sends a mount request with the flag set to true, then passes null to
    // method_1507, just as closeGUI does in the interact handler.
    val mountPokemon = InteractWheelOption(
        icon = rideableResource("textures/gui/interact/ride-cyclizar-ride.png"),
        title = "cobbleride.ui.interact.ride.mount",
        onSelect = {
            MountPokemonPacket(pokemonID, true).sendToServer()
            class_310.method_1551().method_1507(null)
        }
    )

    // The wheel holds a single option, placed at BOTTOM_LEFT.
    val options = ArrayListMultimap.create<Orientation, InteractWheelOption>()
    options.put(Orientation.BOTTOM_LEFT, mountPokemon)

    val title = class_2561.method_43471("cobbleride.ui.interact.pokemon.unowned")
    return InteractWheelGUI(options, title)
}
