// The host's part: loads the add-on on both sides as the loader would, logs one player in and runs typed commands.
package example

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.CobblemonEntities
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelGUI
import com.cobblemon.mod.common.client.gui.interact.wheel.Orientation
import com.cobblemon.mod.common.client.gui.interact.wheel.createPokemonInteractGui
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.platform.events.ClientEntityEvent
import com.cobblemon.mod.common.platform.events.ClientTickEvent
import com.cobblemon.mod.common.platform.events.PlatformEvents
import com.cobblemon.mod.common.platform.events.ServerPlayerEvent
import com.cobblemon.mod.common.pokemon.Pokemon
import net.meltador.cobbleride.common.CobbleRide
import net.meltador.cobbleride.common.client.CobbleRideClient
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_5498
import net.minecraft.class_638
import net.minecraft.class_746
import petyourcobblemon.network.PetyourcobblemonModVariables

object Example {
    val client: class_310 = class_310.method_1551()
    val server = client.server
    val world = class_638()
    val serverPlayer = class_3222(server)
    val player = class_746(world).also { it.id = serverPlayer.id; it.uuid = serverPlayer.uuid }
    private var started = false

    fun start() {
        if (started) return
        started = true
        Cobblemon.implementation.installedMods += "petyourcobblemon"
        CobbleRide.initialize()
        CobbleRideClient.initialize()
        server.method_8649(serverPlayer)
        server.players += serverPlayer
        world.method_8649(player)
        client.field_1687 = world
        client.field_1724 = player
        PlatformEvents.SERVER_PLAYER_LOGIN.emit(ServerPlayerEvent.Login(serverPlayer))
    }

    // Spawns on the server, then brings a copy to the client as the game does, into the party unless wild.
    fun spawn(properties: String, wild: Boolean = false): PokemonEntity? {
        val parsed = PokemonProperties.parse(properties)
        if (parsed.species == null) return null
        val pokemon = parsed.create().also { if (!wild) it.owner = player.uuid }
        val entity = CobblemonEntities.POKEMON.method_5883(server).also { it.pokemon = pokemon }
        server.method_8649(entity)
        val copy = CobblemonEntities.POKEMON.method_5883(world)
        copy.id = entity.id
        copy.uuid = entity.uuid
        copy.pokemon = Pokemon().also {
            it.uuid = pokemon.uuid
            it.species = pokemon.species
            it.owner = pokemon.owner
            it.forcedAspects = pokemon.forcedAspects
        }
        world.method_8649(copy)
        if (!wild) CobblemonClient.storage.myParty.slots += copy.pokemon
        PlatformEvents.CLIENT_ENTITY_LOAD.emit(ClientEntityEvent.Load(copy))
        return entity
    }

    // Cobblemon opens its wheel on the player's own Pokémon; any other right-click goes to the server.
    fun interact(id: Int) {
        val entity = world.method_8469(id) ?: return
        if (entity is PokemonEntity && entity.pokemon.getOwnerUUID() == player.uuid) {
            client.method_1507(createPokemonInteractGui(entity.uuid))
        } else {
            PlatformEvents.RIGHT_CLICK_ENTITY.emit(ServerPlayerEvent.RightClickEntity(serverPlayer, server.method_8469(id)!!))
        }
    }

    fun select(orientation: Orientation, index: Int = 0) =
        (client.field_1755 as? InteractWheelGUI)?.options?.get(orientation)?.elementAtOrNull(index)?.onSelect?.invoke()

    fun key(name: String, pressed: Boolean) = client.field_1690.allKeys.first { it.name.endsWith(".$name") }.method_23481(pressed)

    // The game keeps the ridden Pokémon's ground state the same on both sides.
    fun ground(onGround: Boolean) {
        val mount = serverPlayer.method_5854() ?: return
        mount.method_24830(onGround)
        world.method_8469(mount.id)?.method_24830(onGround)
    }

    // One game tick: the player's rotation reaches the server, the server ticks its entities, then the client ticks.
    fun tick() {
        serverPlayer.method_36456(player.method_36454())
        serverPlayer.method_36457(player.method_36455())
        // Only server entities tick here; the client's copies are never ticked, unlike the game,
        // where the client world ticks its entities too.
        server.entities.values.toList().forEach { it.method_5773() }
        PlatformEvents.CLIENT_TICK_POST.emit(ClientTickEvent.Post(client))
    }

    fun state(): List<String> {
        val lines = mutableListOf<String>()
        for ((side, sideWorld) in listOf("server" to server, "client" to world)) {
            sideWorld.entities.values.filterIsInstance<RideablePokemonEntity>().forEach {
                val owner = if (it.pokemon.getOwnerUUID() == player.uuid) "yours" else "wild"
                val moves = it.behaviour?.run { "walk=$canWalk swim=$canSwim fly=$canFly" } ?: "-"
                lines += "$side #${it.id} ${it.pokemon.species.name} ($owner) aspects=${it.pokemon.aspects} " +
                    "riders=${it.method_5685().map { rider -> rider.id }} states=${it.rideStates} behaviour=$moves " +
                    "rotation=${it.method_36454()}/${it.method_36455()} ground=${it.method_24828()}"
            }
        }
        val camera = if (client.field_1690.method_31044() == class_5498.field_26664) "first person" else "third person"
        lines += "you are #${player.id}, riding ${player.method_5854()?.id ?: "nothing"}, camera $camera"
        lines += (client.field_1755 as? InteractWheelGUI)?.render() ?: listOf("no screen open")
        lines += player.messages.map { "message: $it" }
        player.messages.clear()
        return lines
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("commands: spawn [wild] <properties> | interact <id> | select <orientation> [n] | " +
            "press|release <sprint|descend|sneak|jump> | air | ground | look <yaw> <pitch> | pet on|off | tick | show")
        var before = state()
        for (line in generateSequence(::readLine)) {
            val words = line.trim().split(Regex("\\s+"))
            runCatching { when (words[0]) {
                "spawn" -> spawn(words.drop(1).filter { it != "wild" }.joinToString(" "), "wild" in words)
                    ?: println("no known species in '$line'")
                "interact" -> interact(words[1].toInt())
                "select" -> select(Orientation.valueOf(words[1].uppercase()), words.getOrElse(2) { "1" }.toInt() - 1)
                "press", "release" -> key(words[1], words[0] == "press")
                "air", "ground" -> ground(words[0] == "ground")
                "look" -> player.run { method_36456(words[1].toFloat()); method_36457(words[2].toFloat()) }
                "pet" -> PetyourcobblemonModVariables.MapVariables.get(server).isInteractionmode = words[1] == "on"
                "tick", "show", "" -> {}
                else -> println("unknown command: $line")
            } }.onFailure { println("could not do '$line': $it") }
            tick()
            val after = state()
            (if (words[0] == "show") after else after - before.toSet()).forEach(::println)
            before = after
        }
    }
}
