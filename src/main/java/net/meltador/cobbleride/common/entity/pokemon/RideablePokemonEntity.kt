package net.meltador.cobbleride.common.entity.pokemon

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.EnumSet
import net.minecraft.class_1937
import net.meltador.cobbleride.common.CobbleRide
import net.meltador.cobbleride.common.client.settings.Settings
import net.meltador.cobbleride.common.debug.PokemonDebugHandler
import net.meltador.cobbleride.common.net.messages.RideState
import net.meltador.cobbleride.common.net.messages.client.entity.sync.UpdateEntityRotPacket
import net.meltador.cobbleride.common.net.messages.client.pokemon.ai.ClientMoveBehaviour
import net.meltador.cobbleride.common.util.CobbleRideConstants.SADDLE_ASPECT

class RideablePokemonEntity(world: class_1937) : PokemonEntity(world) {
    /**
     * Only set on the client, and only when debug keys are on.
     */
    val debug: PokemonDebugHandler? =
        if (world.method_8608() && Settings.Client.useDebugKeys) PokemonDebugHandler(this) else null

    /**
     * What the server sent of the species' movement; null on the server and until the answer arrives.
     */
    var behaviour: ClientMoveBehaviour? = null
    val rideStates: MutableSet<RideState> = EnumSet.noneOf(RideState::class.java)

    val seatCount: Int
        get() = SEATS[pokemon.species.name.lowercase()] ?: 0

    /**
     * The client checks the restrictions the server sent, the server its own.
     */
    fun isRideable(): Boolean {
        val restrictions =
            if (method_37908().method_8608()) Settings.Server.restrictions else CobbleRide.config.restrictions
        return seatCount > 0 &&
            (!restrictions.isSaddleRequired || pokemon.aspects.contains(SADDLE_ASPECT)) &&
            method_37908().method_27983().method_29177().toString() !in restrictions.blacklistedDimensions
    }

    fun canDismount() = method_24828() || Settings.Server.common.canDismountInMidair

    fun setRideAscending(value: Boolean) = setRideState(RideState.ASCENDING, value)
    fun setRideDescending(value: Boolean) = setRideState(RideState.DESCENDING, value)
    fun setRideSprinting(value: Boolean) = setRideState(RideState.SPRINTING, value)

    private fun setRideState(state: RideState, value: Boolean) {
        if (value) rideStates += state else rideStates -= state
    }

    /**
     * On the server a ridden Pokémon faces where its controlling rider looks, and every player is
     * told when that changed.
     */
    override fun method_5773() {
        super.method_5773()
        val rider = method_5642() ?: return
        if (method_37908().method_8608() ||
            (rider.method_36454() == method_36454() && rider.method_36455() == method_36455())) return
        method_36456(rider.method_36454())
        method_36457(rider.method_36455())
        UpdateEntityRotPacket(method_5628(), method_36454(), method_36455()).sendToAllPlayers()
    }

    companion object {
        private val SEATS: Map<String, Int> = RideablePokemonEntity::class.java
            .getResourceAsStream("/data/cobbleride/seats.json")!!.reader()
            .use { Gson().fromJson(it, object : TypeToken<Map<String, Int>>() {}.type) }
    }
}
