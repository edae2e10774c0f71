/*
 * Binds each packet ID to its decoder and handler through CobblemonNetwork, split into serverbound
 * handlers run on the server and clientbound handlers run on the client. Server handlers find the
 * target in the sender's world, by UUID through method_14190 or by int ID through method_8469.
 * Most of them act only on a RideablePokemonEntity, and they answer with camera, behaviour,
 * rotation or state packets. Client handlers apply those answers to the client world, the game
 * options, Settings.Server or the open screen. register() is called from CobbleRide.initialize.
 */
package net.meltador.cobbleride.common.net

import com.cobblemon.mod.common.CobblemonNetwork
import com.cobblemon.mod.common.net.messages.client.pokemon.update.SingleUpdatePacketHandler
import net.minecraft.class_2752
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_5498
import net.meltador.cobbleride.common.client.createUnownedPokemonInteractGui
import net.meltador.cobbleride.common.client.settings.Settings
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.client.entity.sync.UpdateEntityRotPacket
import net.meltador.cobbleride.common.net.messages.client.entity.sync.UpdatePlayerCameraPacket
import net.meltador.cobbleride.common.net.messages.client.pokemon.ai.ClientMoveBehaviour
import net.meltador.cobbleride.common.net.messages.client.pokemon.sync.UpdatePokemonBehaviourPacket
import net.meltador.cobbleride.common.net.messages.client.pokemon.update.RidePokemonStateUpdatePacket
import net.meltador.cobbleride.common.net.messages.client.settings.SendServerSettingsPacket
import net.meltador.cobbleride.common.net.messages.client.ui.InteractUnownedPokemonUIPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.interact.MountPokemonPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.interact.SaddlePokemonPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.sync.GetRidePokemonBehaviourPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.sync.GetRidePokemonPassengersPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.update.DismountPokemonPacket
import net.meltador.cobbleride.common.net.messages.server.pokemon.update.SetRidePokemonStatePacket
import net.meltador.cobbleride.common.pokemon.properties.SaddledProperty

/**
 * Registers every packet with the handler of the side it is sent to.
 */
object CobbleRideNetwork {
    /**
     * Casts a server player's level to class_3218 so the UUID lookup method_14190 is reachable;
     * the cast throws if the level is another type.
     */
    private val class_3222.world get() = method_37908() as class_3218

    fun register() {
        // Server side
        CobblemonNetwork.registerServerbound(MountPokemonPacket.ID, MountPokemonPacket::decode) { packet, player ->
            val entity = player.world.method_14190(packet.pokemonID) as? RideablePokemonEntity
                ?: return@registerServerbound
            // Dismounting ejects every passenger, not only the sender. The list is copied before
            // method_5772 so the players it held can still be sent the first-person camera packet
            // afterwards, and non-player passengers are skipped.
            if (!packet.isMounting) {
                val passengers = entity.method_5685().toList()
                entity.method_5772()
                passengers.filterIsInstance<class_3222>().forEach { UpdatePlayerCameraPacket(false).sendToPlayer(it) }
            } else if (entity.isRideable() && entity.method_5685().size < entity.seatCount && player.method_5804(entity)) {
                UpdatePlayerCameraPacket(true).sendToPlayer(player)
            }
        }
        CobblemonNetwork.registerServerbound(SaddlePokemonPacket.ID, SaddlePokemonPacket::decode) { packet, player ->
            val entity = player.world.method_14190(packet.pokemonID) as? RideablePokemonEntity
            // An unknown UUID or a non-rideable entity is ignored. Otherwise
            // hasSaddle(packet.equipping) adds or removes the saddled aspect on the Pokémon's
            // data, as J2 checks.
            entity?.let { SaddledProperty.hasSaddle(packet.equipping).apply(it.pokemon) }
        }
        CobblemonNetwork.registerServerbound(GetRidePokemonBehaviourPacket.ID, GetRidePokemonBehaviourPacket::decode) { packet, player ->
            val entity = player.world.method_8469(packet.pokemonID) as? RideablePokemonEntity
            entity?.let {
                // Reduces the current form's movement behaviour to the three booleans the client
                // needs.
                val behaviour = ClientMoveBehaviour(it.pokemon.form.behaviour.moving)
                UpdatePokemonBehaviourPacket(packet.pokemonID, behaviour).sendToPlayer(player)
            }
        }
        // Resends the entity's passengers as a class_2752 straight through the player's
        // connection. It does this for any entity type, and J1 uses it to restore a client copy's
        // cleared passengers.
        CobblemonNetwork.registerServerbound(GetRidePokemonPassengersPacket.ID, GetRidePokemonPassengersPacket::decode) { packet, player ->
            player.world.method_8469(packet.pokemonID)?.let { player.field_13987.method_14364(class_2752(it)) }
        }
        // The packet carries no data, so the sender's own vehicle decides what is left.
        CobblemonNetwork.registerServerbound(DismountPokemonPacket.ID, DismountPokemonPacket::decode) { _, player ->
            if (player.method_5854() is RideablePokemonEntity) player.method_5848()
        }
        // Only a rider may change the states, and every player's copy follows through the update packet.
        CobblemonNetwork.registerServerbound(SetRidePokemonStatePacket.ID, SetRidePokemonStatePacket::decode) { packet, player ->
            val entity = player.method_5854() as? RideablePokemonEntity
            // The UUID must match the sender's current vehicle; in J5, once the sender has
            // dismounted, a SPRINTING request leaves the server's rideStates unchanged.
            if (entity != null && entity.method_5667() == packet.pokemonUUID) {
                val update = RidePokemonStateUpdatePacket({ entity.pokemon }, packet.state, packet.value)
                // The value is set on the server side before the same packet is broadcast, so J5
                // finds the server entity's rideStates equal to each client copy's.
                update.set(entity.pokemon, packet.value)
                update.sendToAllPlayers()
            }
        }

        // Client side
        CobblemonNetwork.registerClientbound(UpdateEntityRotPacket.ID, UpdateEntityRotPacket::decode) { packet, client ->
            client.field_1687?.method_8469(packet.entityID)?.let {
                // Applies the yaw and pitch that method_5773 broadcast; a missing client world or
                // unknown ID is ignored.
                it.method_36456(packet.yRot)
                it.method_36457(packet.xRot)
            }
        }
        CobblemonNetwork.registerClientbound(UpdatePlayerCameraPacket.ID, UpdatePlayerCameraPacket::decode) { packet, client ->
            if (packet.isMounting && Settings.Client.useThirdPersonAfterMount) {
                // Each direction is opt-in. Mounting sets class_5498.field_26665 only when
                // useThirdPersonAfterMount is on, and dismounting sets field_26664 only when
                // useFirstPersonAfterDismount is on; otherwise the perspective stays as it was.
                client.field_1690.method_31043(class_5498.field_26665)
            } else if (!packet.isMounting && Settings.Client.useFirstPersonAfterDismount) {
                client.field_1690.method_31043(class_5498.field_26664)
            }
        }
        CobblemonNetwork.registerClientbound(UpdatePokemonBehaviourPacket.ID, UpdatePokemonBehaviourPacket::decode) { packet, client ->
            (client.field_1687?.method_8469(packet.pokemonID) as? RideablePokemonEntity)?.behaviour = packet.behaviour
        }
        CobblemonNetwork.registerClientbound(RidePokemonStateUpdatePacket.ID, RidePokemonStateUpdatePacket::decode, SingleUpdatePacketHandler())
        // The client keeps its own common section unless the server overrides it.
        CobblemonNetwork.registerClientbound(SendServerSettingsPacket.ID, SendServerSettingsPacket::decode) { packet, _ ->
            Settings.Server.general = packet.general
            // The flag is read from the incoming restrictions, not the stored ones, so one packet
            // both turns the override on and applies the common section, as J8's second login
            // shows.
            if (packet.restrictions.overrideClientCommonConfig) Settings.Server.common = packet.common
            Settings.Server.restrictions = packet.restrictions
            Settings.Server.speedStat = packet.speedStat
            Settings.Server.sprinting = packet.sprinting
        }
        CobblemonNetwork.registerClientbound(InteractUnownedPokemonUIPacket.ID, InteractUnownedPokemonUIPacket::decode) { packet, client ->
            client.method_1507(createUnownedPokemonInteractGui(packet.pokemonID))
        }
    }
}
