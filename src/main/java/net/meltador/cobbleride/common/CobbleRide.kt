/*
 * Runs the shared setup: it loads the config, registers the saddle property and the packets, makes
 * Cobblemon build RideablePokemonEntity for Pokémon, and subscribes two server events. The config
 * is loaded first because both handlers read it, as does isRideable on the server. At login each
 * player receives the server's config sections. A right-click on a rideable Pokémon the clicker
 * doesn't own sends that player the packet that opens the unowned wheel.
 */
package net.meltador.cobbleride.common

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.CobblemonEntities
import com.cobblemon.mod.common.api.properties.CustomPokemonProperty
import com.cobblemon.mod.common.platform.events.PlatformEvents
import net.minecraft.class_1299
import net.meltador.cobbleride.common.compat.PetYourCobblemonCompat
import net.meltador.cobbleride.common.config.CobbleRideConfig
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.CobbleRideNetwork
import net.meltador.cobbleride.common.net.messages.client.settings.SendServerSettingsPacket
import net.meltador.cobbleride.common.net.messages.client.ui.InteractUnownedPokemonUIPacket
import net.meltador.cobbleride.common.pokemon.properties.SaddledProperty

/**
 * The common start; call initialize once, before CobbleRideClient's.
 */
object CobbleRide {
    /**
     * Being lateinit, reading it before initialize throws UninitializedPropertyAccessException,
     * and so does the first use of Settings, whose fields copy from it.
     */
    lateinit var config: CobbleRideConfig

    fun initialize() {
        config = CobbleRideConfig.load()
        CustomPokemonProperty.register(SaddledProperty)
        // Replaces CobblemonEntities.POKEMON with a class_1299 built from RideablePokemonEntity's
        // constructor, so the `is` and `as?` checks in the handlers can match Pokémon entities.
        CobblemonEntities.POKEMON = class_1299(::RideablePokemonEntity)
        CobbleRideNetwork.register()

        PlatformEvents.SERVER_PLAYER_LOGIN.subscribe {
            SendServerSettingsPacket(config).sendToPlayer(it.player)
        }

        // Right-clicking someone else's rideable Pokémon opens the unowned wheel, unless Pet Your
        // Cobblemon's interaction mode wants the click for petting.
        PlatformEvents.RIGHT_CLICK_ENTITY.subscribe {
            val entity = it.entity
            // A wild Pokémon's null owner UUID also differs from the clicker's method_5667, so
            // wild Pokémon count as someone else's. The mod-installed check comes first, so
            // PetYourCobblemonCompat is only queried when that mod is present.
            if (entity is RideablePokemonEntity && entity.pokemon.getOwnerUUID() != it.player.method_5667() &&
                entity.isRideable() && !(Cobblemon.implementation.isModInstalled("petyourcobblemon") &&
                    PetYourCobblemonCompat.isInteractionModeEnabled(it.player))) {
                InteractUnownedPokemonUIPacket(entity.method_5667()).sendToPlayer(it.player)
            }
        }
    }
}
