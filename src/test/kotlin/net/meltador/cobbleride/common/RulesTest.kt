/*
 * Unit tests of rules that need no player input: config loading and validation, rideability, the
 * saddled property, the debug handler's modes, hover bounds and packet round trips. entity()
 * builds a RideablePokemonEntity in a given server world, Example.server by default, and gives it
 * a Pokémon parsed from a property string without spawning it. Tests that change
 * CobbleRide.config, which is shared by all tests, put it back in finally blocks.
 */
package net.meltador.cobbleride.common

import com.cobblemon.mod.common.api.net.Encodable
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import example.Example
import io.netty.buffer.ByteBufUtil
import java.nio.file.Path
import java.util.UUID
import net.meltador.cobbleride.common.client.isHovered
import net.meltador.cobbleride.common.config.CobbleRideConfig
import net.meltador.cobbleride.common.config.ConfigConstants
import net.meltador.cobbleride.common.debug.PokemonDebugHandler
import net.meltador.cobbleride.common.entity.pokemon.RideablePokemonEntity
import net.meltador.cobbleride.common.net.messages.RideState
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
import net.meltador.cobbleride.common.config.subset.*
import net.meltador.cobbleride.common.pokemon.properties.SaddledProperty
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_5321
import net.minecraft.class_9129
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class RulesTest {
    /**
     * Runs again for each test, since JUnit makes a new instance per method by default.
     */
    init {
        Example.start()
    }

    private fun entity(properties: String, world: class_3218 = Example.server) =
        RideablePokemonEntity(world).apply { pokemon = PokemonProperties.parse(properties).create() }

    @Test
    fun `J7 a missing config is written with defaults and a loaded one is validated`(@TempDir dir: Path) {
        // The temp directory starts empty, so the first load takes the missing-file branch and
        // writes the defaults, which the next line inspects.
        val file = dir.resolve("config/cobbleride.json").toFile()
        assertEquals(400, CobbleRideConfig.load(file).speedStat.maxStatThreshold)
        assertTrue("\"switchToThirdPersonOnMount\": true" in file.readText())

        // Every value below is out of range or unknown, and the assertions show the corrections.
        // JUMP and FASTEST fall back to SNEAK and BASE_SPEED. Negative modifiers and durations
        // become 0.0. Thresholds of 400 and 150 both end at 400. A maxStamina of 0 and a
        // recoveryTime of -3 become 1, a recoveryDelay of 9000 drops to 6000, and speeds of 0.8
        // and 1.5 become 1.0.
        file.writeText("""{"client": {"dismountCombinationKey": "JUMP", "useDebugKeys": true},
            "general": {"globalAirSpeedModifier": -0.5},
            "speedStat": {"speedSelection": "FASTEST", "minStatThreshold": 400, "maxStatThreshold": 150,
                "minSpeedModifier": -1.0, "maxSpeedModifier": -2.0},
            "sprinting": {"rideSprintSpeed": 0.8, "maxStamina": 0, "recoveryTime": -3, "recoveryDelay": 9000,
                "exhaustionSpeed": 1.5, "exhaustionDuration": -0.2}}""")
        val config = CobbleRideConfig.load(file)
        assertEquals(ConfigConstants.CombinationKey.SNEAK, config.client.dismountCombinationKey)
        // useDebugKeys keeps the file's true, and useThirdPersonAfterMount, absent from the file,
        // keeps its default true.
        assertTrue(config.client.useDebugKeys && config.client.useThirdPersonAfterMount)
        assertEquals(0.0, config.general.globalAirSpeedModifier)
        with(config.speedStat) {
            assertEquals(ConfigConstants.SpeedStat.Selection.BASE_SPEED, speedSelection)
            assertEquals(listOf(400, 400), listOf(minStatThreshold, maxStatThreshold))
            assertEquals(listOf(0.0, 0.0), listOf(minSpeedModifier, maxSpeedModifier))
        }
        with(config.sprinting) {
            assertEquals(listOf(1, 1, 6000), listOf(maxStamina, recoveryTime, recoveryDelay))
            assertEquals(listOf(1.0, 1.0, 0.0), listOf(rideSprintSpeed, exhaustionSpeed, exhaustionDuration))
        }
    }

    @Test
    fun `J9 rideable only with a seat, a saddle when required and outside blacklisted dimensions`() {
        val restrictions = CobbleRide.config.restrictions
        // isRideable compares the key's identifier as a string, so this world matches the
        // "minecraft:the_nether" entry set below.
        val nether = class_3218(class_5321(class_2960("minecraft", "the_nether")))
        try {
            // While no saddle is required, seats alone decide: cyclizar has some and pikachu none.
            assertTrue(entity("cyclizar").isRideable())
            assertFalse(entity("pikachu").isRideable())
            restrictions.isSaddleRequired = true
            assertFalse(entity("cyclizar").isRideable())
            assertTrue(entity("cyclizar saddled=yes").isRideable())
            restrictions.blacklistedDimensions = listOf("minecraft:the_nether")
            assertFalse(entity("cyclizar saddled=yes", nether).isRideable())
        } finally {
            restrictions.isSaddleRequired = false
            restrictions.blacklistedDimensions = listOf()
        }
    }

    @Test
    fun `J10 saddled takes yes, true, no and false in any case and rejects other words`() {
        // Values are case-insensitive: YES adds the aspect, True matches a saddled Pokémon and no
        // does not.
        val pokemon = PokemonProperties.parse("cyclizar saddled=YES").create()
        assertTrue("saddled" in pokemon.aspects)
        assertTrue(SaddledProperty.fromString("True")!!.matches(pokemon))
        assertFalse(SaddledProperty.fromString("no")!!.matches(pokemon))
        SaddledProperty.fromString("False")!!.apply(pokemon)
        assertFalse("saddled" in pokemon.aspects)
        // fromString returns null for an unknown word, and parsing such a property string leaves
        // the aspects empty instead of failing.
        assertNull(SaddledProperty.fromString("maybe"))
        assertTrue(PokemonProperties.parse("cyclizar saddled=maybe").create().aspects.isEmpty())
    }

    @Test
    fun `J11 the debug handler cycles modes, wraps seats both ways and steps offsets`() {
        val debug = PokemonDebugHandler(entity("lapras"))
        // From seat index 0, minus wraps to the last index, which is 1 for lapras, and plus wraps
        // back to 0.
        debug.minus()
        assertEquals(1, debug.indexOffset)
        debug.plus()
        assertEquals(0, debug.indexOffset)
        // Each changeMode moves on one mode. Three plus presses give x 0.15, one minus gives y
        // -0.05 and one plus gives z 0.05, so each press is 0.05, and the fourth changeMode
        // returns to CHANGE_SEAT.
        debug.changeMode()
        repeat(3) { debug.plus() }
        debug.changeMode()
        debug.minus()
        debug.changeMode()
        debug.plus()
        assertEquals(listOf(0.15, -0.05, 0.05), debug.vectorOffset.run { listOf(field_1352, field_1351, field_1350) })
        debug.changeMode()
        assertEquals(PokemonDebugHandler.Mode.CHANGE_SEAT, debug.mode)
        debug.plus()
        // reset clears both the seat index and the vector offset.
        debug.reset()
        assertEquals(0, debug.indexOffset)
        assertEquals(0.0, debug.vectorOffset.field_1352)
    }

    @Test
    fun `J12 hovering counts every edge and nothing past it`() {
        // With x 10, y 20 and size 8, both corners (10, 20) and (18, 28) count, while 0.1 past any
        // edge does not.
        assertTrue(isHovered(10f, 20f, 10f, 20f, 8) && isHovered(18f, 28f, 10f, 20f, 8))
        listOf(9.9f to 20f, 18.1f to 20f, 10f to 19.9f, 10f to 28.1f).forEach { (x, y) ->
            assertFalse(isHovered(x, y, 10f, 20f, 8))
        }
    }

    private fun bytes(packet: Encodable) = class_9129().also { packet.encode(it) }

    // Decoding must take every byte, and the decoded packet must write the same bytes again.
    private fun <T : Encodable> assertReadsBack(packet: T, decode: (class_9129) -> T) {
        val buffer = bytes(packet)
        val written = ByteBufUtil.getBytes(buffer)
        val decoded = decode(buffer)
        // Comparing raw bytes needs no equals on the packet classes. Two booleans decoded in
        // swapped order, for example, would re-encode as false, true instead of true, false and
        // fail here.
        assertEquals(0, buffer.readableBytes())
        assertArrayEquals(written, ByteBufUtil.getBytes(bytes(decoded)))
    }

    @Test
    fun `every packet and config section reads back what it writes`() {
        val uuid = UUID.randomUUID()
        // A spawned Pokémon is needed because RidePokemonStateUpdatePacket takes a supplier of
        // one.
        val pokemon = Example.spawn("pikachu", wild = true)!!.pokemon
        assertReadsBack(MountPokemonPacket(uuid, true), MountPokemonPacket::decode)
        assertReadsBack(SaddlePokemonPacket(uuid, false), SaddlePokemonPacket::decode)
        assertReadsBack(GetRidePokemonBehaviourPacket(7), GetRidePokemonBehaviourPacket::decode)
        assertReadsBack(GetRidePokemonPassengersPacket(8), GetRidePokemonPassengersPacket::decode)
        assertReadsBack(DismountPokemonPacket(), DismountPokemonPacket::decode)
        assertReadsBack(SetRidePokemonStatePacket(uuid, RideState.DESCENDING, true), SetRidePokemonStatePacket::decode)
        assertReadsBack(UpdateEntityRotPacket(9, 1.5f, -2.5f), UpdateEntityRotPacket::decode)
        assertReadsBack(UpdatePlayerCameraPacket(true), UpdatePlayerCameraPacket::decode)
        assertReadsBack(UpdatePokemonBehaviourPacket(3, ClientMoveBehaviour(true, false, true)), UpdatePokemonBehaviourPacket::decode)
        assertReadsBack(InteractUnownedPokemonUIPacket(uuid), InteractUnownedPokemonUIPacket::decode)
        assertReadsBack(RidePokemonStateUpdatePacket({ pokemon }, RideState.SPRINTING, true), RidePokemonStateUpdatePacket::decode)
        // Distinct values in every field make a skipped or swapped field change the bytes.
        assertReadsBack(SendServerSettingsPacket(
            GeneralConfig(1.1, 1.2, 1.3, 1.4, 1.5, 2.5, 0.6, 9.0, false),
            CommonConfig(true),
            RestrictionsConfig(true, false, listOf("minecraft:the_end", "minecraft:the_nether")),
            SpeedStatConfig(false, ConfigConstants.SpeedStat.Selection.BASE_SPEED, 10, 20, 0.5, 3.0),
            SprintingConfig(false, 2.0, true, false, true, false, 11, 22, 33, 0.3, 0.4)
        ), SendServerSettingsPacket::decode)
    }
}
