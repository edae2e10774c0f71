/*
 * End-to-end tests that drive one client player and one server player through Example: spawning
 * Pokémon, pressing keys, opening the interact wheel and ticking, then comparing the server entity
 * with its client copy. copyOf finds that copy by entity ID in Example.world. leave() runs after
 * every test so no rider, screen or held key carries into the next test. Tests that change the
 * shared config or Settings restore them in finally blocks.
 */
package net.meltador.cobbleride.common

import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelGUI
import com.cobblemon.mod.common.client.gui.interact.wheel.Orientation
import com.cobblemon.mod.common.platform.events.ClientEntityEvent
import com.cobblemon.mod.common.platform.events.PlatformEvents
import com.cobblemon.mod.common.platform.events.ServerPlayerEvent
import example.Example
import net.meltador.cobbleride.common.client.settings.Settings
import net.meltador.cobbleride.common.config.subset.CommonConfig
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.RideState
import net.meltador.cobbleride.common.net.messages.server.pokemon.update.SetRidePokemonStatePacket
import net.minecraft.class_5498
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import petyourcobblemon.network.PetyourcobblemonModVariables

// Each job starts from the add-on's real start on both sides and goes through the stand-in host.
class JobsTest {
    private val player = Example.player
    private val serverPlayer = Example.serverPlayer

    /**
     * JUnit builds a new instance for each test method by default, so Example.start() runs before
     * every test.
     */
    init {
        Example.start()
    }

    @AfterEach
    fun leave() {
        // The final tick carries the dismount and the released keys through before the next test
        // begins.
        serverPlayer.method_5848()
        Example.client.method_1507(null)
        listOf("sneak", "sprint", "descend", "jump").forEach { Example.key(it, false) }
        Example.tick()
    }

    private fun spawn(properties: String, wild: Boolean = false) = Example.spawn(properties, wild) as RideablePokemonEntity
    private fun copyOf(entity: RideablePokemonEntity) = Example.world.method_8469(entity.id) as RideablePokemonEntity
    private fun camera() = Example.client.field_1690.method_31044()

    /**
     * The cast fails the test unless the interaction left an InteractWheelGUI open.
     */
    private fun wheel(entity: RideablePokemonEntity): InteractWheelGUI {
        Example.interact(entity.id)
        return Example.client.field_1755 as InteractWheelGUI
    }

    @Test
    fun `J1 a loaded rideable Pokémon asks the server for its passengers and behaviour`() {
        // The wild Pokémon is mounted on the server, then the copy's passengers and behaviour are
        // wiped, so only the requests triggered by the load event can restore them.
        val entity = spawn("charizard", wild = true)
        serverPlayer.method_5804(entity)
        val copy = copyOf(entity)
        copy.method_5772()
        copy.behaviour = null
        PlatformEvents.CLIENT_ENTITY_LOAD.emit(ClientEntityEvent.Load(copy))
        assertEquals(listOf(player), copy.method_5685())
        // Expected walk, swim and fly flags of the charizard form, in that order.
        assertEquals(listOf(true, false, true), copy.behaviour!!.run { listOf(canWalk, canSwim, canFly) })
    }

    @Test
    fun `J2 the party wheel mounts, ejects and removes the saddle`() {
        val entity = spawn("cyclizar saddled=yes")
        // Sorting makes the comparison independent of the options' map order.
        val titles = wheel(entity).options.entries().map { "${it.key} ${it.value.title}" }.sorted()
        assertEquals(listOf("BOTTOM_LEFT cobbleride.ui.interact.ride.mount", "BOTTOM_LEFT cobbleride.ui.interact.ride.saddle.remove",
            "BOTTOM_RIGHT cobbleride.ui.interact.ride.passengers.dismount"), titles)
        // Without an index, BOTTOM_LEFT picks mount. The camera turns third person because
        // useThirdPersonAfterMount defaults to on, and the wheel closes.
        Example.select(Orientation.BOTTOM_LEFT)
        assertSame(entity, serverPlayer.method_5854())
        assertSame(copyOf(entity), player.method_5854())
        assertEquals(class_5498.field_26665, camera())
        assertNull(Example.client.field_1755)

        wheel(entity)
        Example.select(Orientation.BOTTOM_RIGHT)
        assertTrue(entity.method_5685().isEmpty() && copyOf(entity).method_5685().isEmpty())
        assertEquals(class_5498.field_26664, camera())

        wheel(entity)
        // Index 1 in the BOTTOM_LEFT slot is saddle removal; without the saddle the wheel offers
        // two options instead of three.
        Example.select(Orientation.BOTTOM_LEFT, 1)
        assertFalse("saddled" in entity.pokemon.aspects || "saddled" in copyOf(entity).pokemon.aspects)
        assertEquals(2, wheel(entity).options.size())
    }

    @Test
    fun `J3 someone else's Pokémon opens the unowned wheel unless Pet Your Cobblemon's interaction mode is on`() {
        val entity = spawn("lapras", wild = true)
        val variables = PetyourcobblemonModVariables.MapVariables.get(Example.server)
        // With the interaction mode on, the click opens no screen; with it off, the unowned wheel
        // opens and its BOTTOM_LEFT mounts.
        variables.isInteractionmode = true
        Example.interact(entity.id)
        assertNull(Example.client.field_1755)
        variables.isInteractionmode = false
        assertEquals("Someone's Pokémon", wheel(entity).title.getString())
        Example.select(Orientation.BOTTOM_LEFT)
        assertSame(entity, serverPlayer.method_5854())
        assertNull(Example.client.field_1755)
        // A Pokémon with no seats fails isRideable, so no wheel is sent.
        Example.interact(spawn("pikachu", wild = true).id)
        assertNull(Example.client.field_1755)
    }

    @Test
    fun `J4 the sneak key dismounts on the ground but not in midair`() {
        // This must be on before spawning, because the debug handler is only created in the client
        // entity's constructor.
        Settings.Client.useDebugKeys = true
        try {
            val entity = spawn("cyclizar")
            serverPlayer.method_5804(entity)
            // A non-zero indexOffset lets the test see the handler reset it to 0 after
            // dismounting.
            copyOf(entity).debug!!.indexOffset = 1
            player.messages.clear()
            // In midair with canDismountInMidair off, sneak keeps the rider on and produces
            // exactly one message.
            Example.ground(false)
            Example.key("sneak", true)
            Example.tick()
            assertSame(entity, serverPlayer.method_5854())
            assertEquals("Too high to dismount here", player.messages.single())

            // Landing with sneak still held dismounts on the next tick and switches the camera to
            // first person.
            Example.ground(true)
            Example.tick()
            assertNull(serverPlayer.method_5854())
            assertNull(player.method_5854())
            assertEquals(class_5498.field_26664, camera())
            assertEquals(0, copyOf(entity).debug!!.indexOffset)
        } finally {
            Settings.Client.useDebugKeys = false
        }
    }

    @Test
    fun `J5 ride keys set the states on the server and on every client copy, for riders only`() {
        val entity = spawn("charizard")
        serverPlayer.method_5804(entity)
        Example.key("sprint", true)
        Example.key("jump", true)
        Example.tick()
        // Sprint and jump map to SPRINTING and ASCENDING, and the copy must hold exactly the same
        // set.
        assertEquals(setOf(RideState.SPRINTING, RideState.ASCENDING), entity.rideStates)
        assertEquals(entity.rideStates, copyOf(entity).rideStates)
        Example.key("sprint", false)
        Example.key("jump", false)
        // Releasing both keys and pressing descend leaves only DESCENDING, so released keys clear
        // their states.
        Example.key("descend", true)
        Example.tick()
        assertEquals(setOf(RideState.DESCENDING), copyOf(entity).rideStates)

        serverPlayer.method_5848()
        SetRidePokemonStatePacket(entity.uuid, RideState.SPRINTING, true).sendToServer()
        assertEquals(setOf(RideState.DESCENDING), entity.rideStates)
    }

    @Test
    fun `J6 a ridden Pokémon turns to where its rider looks on both sides`() {
        val entity = spawn("lapras")
        serverPlayer.method_5804(entity)
        // Only the client player's view is set; the tick carries it to the server, where
        // method_5773 turns the entity and broadcasts to the copy.
        player.method_36456(45f)
        player.method_36457(-10f)
        Example.tick()
        assertEquals(listOf(45f, -10f), listOf(entity.method_36454(), entity.method_36455()))
        assertEquals(listOf(45f, -10f), copyOf(entity).run { listOf(method_36454(), method_36455()) })
    }

    @Test
    fun `J8 login sends the server settings, and the client keeps its common section unless overridden`() {
        val config = CobbleRide.config
        // Emitting the login event sends SendServerSettingsPacket to serverPlayer.
        val login = { PlatformEvents.SERVER_PLAYER_LOGIN.emit(ServerPlayerEvent.Login(serverPlayer)) }
        // The client's common value is false and the server's is true, so the first login shows it
        // kept and the overridden second login shows it replaced, while rideSpeedLimit 3.0 shows
        // general is copied either way.
        Settings.Server.common = CommonConfig(false)
        config.common.canDismountInMidair = true
        config.general.rideSpeedLimit = 3.0
        try {
            login()
            assertEquals(3.0, Settings.Server.general.rideSpeedLimit)
            assertFalse(Settings.Server.common.canDismountInMidair)
            config.restrictions.overrideClientCommonConfig = true
            login()
            assertTrue(Settings.Server.common.canDismountInMidair)
        } finally {
            // Values are restored first, and then two logins, with and without the override, bring
            // every Settings.Server section back to the config's values.
            config.common.canDismountInMidair = false
            config.general.rideSpeedLimit = 0.0
            login()
            config.restrictions.overrideClientCommonConfig = false
            login()
        }
    }
}
