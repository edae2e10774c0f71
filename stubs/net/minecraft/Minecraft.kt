// Stand-in for Minecraft 1.21.1 under its intermediary names: worlds, entities, the client, keys, text and buffers.
package net.minecraft

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.netty.buffer.UnpooledByteBufAllocator
import io.netty.buffer.UnpooledHeapByteBuf
import java.util.UUID
import org.lwjgl.glfw.GLFW

data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        /**
         * No character check here, unlike Minecraft, which throws on an invalid namespace or path.
         */
        fun method_60655(namespace: String, path: String) = class_2960(namespace, path)
    }
}

class class_5321(private val value: class_2960) {
    fun method_29177() = value
}

class class_243(val field_1352: Double, val field_1351: Double, val field_1350: Double) {
    companion object {
        val field_1353 = class_243(0.0, 0.0, 0.0)
    }
}

class class_4587

/**
 * Two values only, where Minecraft's perspective enum has three.
 */
enum class class_5498 { field_26664, field_26665 }

class class_3675 {
    enum class class_307 { field_1668 }
}

// Translatable text reads the add-on's en_us.json; a missing key shows as itself, as in the game.
class class_2561 private constructor(private val text: String, private val translatable: Boolean) {
    fun getString(): String = if (translatable) LANG[text] ?: text else text

    companion object {
        private val LANG: Map<String, String> = class_2561::class.java.getResourceAsStream("/assets/cobbleride/lang/en_us.json")
            ?.reader()?.use { Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type) } ?: emptyMap()

        fun method_43471(key: String) = class_2561(key, true)
        fun method_43470(text: String) = class_2561(text, false)
    }
}

class class_9129 : UnpooledHeapByteBuf(UnpooledByteBufAllocator.DEFAULT, 256, Int.MAX_VALUE) {
    fun method_53002(value: Int) = apply { writeInt(value) }
    fun method_52941(value: Float) = apply { writeFloat(value) }
    fun method_52964(value: Boolean) = apply { writeBoolean(value) }
    fun method_52940(value: Double) = apply { writeDouble(value) }
    fun method_10797(uuid: UUID) = apply { writeLong(uuid.mostSignificantBits).writeLong(uuid.leastSignificantBits) }
    fun method_10790() = UUID(readLong(), readLong())

    fun <T> method_34062(values: Collection<T>, writer: (class_9129, T) -> Unit) {
        // The size is written as a plain int, where Minecraft writes a VarInt.
        writeInt(values.size)
        values.forEach { writer(this, it) }
    }

    fun <T> method_34066(reader: (class_9129) -> T) = List(readInt()) { reader(this) }
}

class class_1299<T : class_1297>(private val factory: (class_1937) -> T) {
    fun method_5883(world: class_1937) = factory(world)
}

open class class_1297(private val world: class_1937) {
    var id = ++lastId
    var uuid: UUID = UUID.randomUUID()
    private var vehicle: class_1297? = null
    private val passengers = mutableListOf<class_1297>()
    private var onGround = true
    private var yaw = 0f
    private var pitch = 0f

    fun method_5628() = id
    fun method_5667() = uuid
    fun method_37908() = world
    fun method_5854() = vehicle
    fun method_5685(): List<class_1297> = passengers
    fun method_5642() = passengers.firstOrNull()
    fun method_24828() = onGround
    fun method_24830(onGround: Boolean) { this.onGround = onGround }
    fun method_36454() = yaw
    fun method_36456(yaw: Float) { this.yaw = yaw }
    fun method_36455() = pitch
    fun method_36457(pitch: Float) { this.pitch = pitch }
    open fun method_5773() {}

    /**
     * Always succeeds here; Minecraft returns false when the vehicle refuses the passenger or is
     * already ridden by it.
     */
    fun method_5804(vehicle: class_1297): Boolean {
        method_5848()
        this.vehicle = vehicle
        vehicle.passengers += this
        vehicle.passengersChanged()
        return true
    }

    fun method_5848() {
        val old = vehicle ?: return
        vehicle = null
        old.passengers -= this
        old.passengersChanged()
    }

    fun method_5772() = passengers.toList().forEach { it.method_5848() }

    // The server tells every player when a vehicle's passengers change.
    private fun passengersChanged() = (world as? class_3218)?.players?.forEach { it.field_13987.method_14364(class_2752(this)) }

    companion object {
        private var lastId = 0
    }
}

open class class_1657(world: class_1937) : class_1297(world)

class class_746(world: class_638) : class_1657(world) {
    val messages = mutableListOf<String>()

    fun method_7353(message: class_2561, overlay: Boolean) {
        messages += message.getString()
    }
}

class class_3222(world: class_3218) : class_1657(world) {
    val field_13987 = class_3244()
}

class class_3244 {
    /**
     * Applies the packet at once to the one client instead of sending it over the connection.
     */
    fun method_14364(packet: class_2752) = packet.apply(class_310.method_1551())
}

// Carries ids only; the client seats its own copies.
class class_2752(vehicle: class_1297) {
    private val vehicleId = vehicle.method_5628()
    private val passengerIds = vehicle.method_5685().map { it.method_5628() }

    fun apply(client: class_310) {
        val world = client.field_1687 ?: return
        val vehicle = world.method_8469(vehicleId) ?: return
        vehicle.method_5772()
        passengerIds.forEach { world.method_8469(it)?.method_5804(vehicle) }
    }
}

open class class_1937(private val client: Boolean, private val dimension: class_5321) {
    val entities = linkedMapOf<Int, class_1297>()

    fun method_8608() = client
    fun method_27983() = dimension
    fun method_8469(id: Int) = entities[id]

    /**
     * An existing id is overwritten and true always returned; Minecraft's server world refuses a
     * UUID it already holds.
     */
    fun method_8649(entity: class_1297): Boolean {
        entities[entity.method_5628()] = entity
        return true
    }
}

class class_638 : class_1937(true, class_5321(class_2960("minecraft", "overworld")))

class class_3218(dimension: class_5321 = class_5321(class_2960("minecraft", "overworld"))) : class_1937(false, dimension) {
    val players = mutableListOf<class_3222>()

    fun method_14190(uuid: UUID) = entities.values.firstOrNull { it.method_5667() == uuid }
}

open class class_304(val name: String, type: class_3675.class_307, code: Int, category: String) {
    private var pressed = false

    fun method_1434() = pressed
    fun method_23481(pressed: Boolean) { this.pressed = pressed }
}

class class_315 {
    private var perspective = class_5498.field_26664
    val field_1832 = class_304("key.sneak", class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement")
    val field_1903 = class_304("key.jump", class_3675.class_307.field_1668, GLFW.GLFW_KEY_SPACE, "key.categories.movement")
    val allKeys = mutableListOf(field_1832, field_1903)

    fun method_31044() = perspective
    fun method_31043(perspective: class_5498) { this.perspective = perspective }
    fun registerKeyBinding(key: class_304) { allKeys += key }
}

open class class_437(val title: class_2561)

// The client, with the integrated server's one world beside it, as in single-player.
class class_310 {
    val server = class_3218()
    var field_1687: class_638? = null
    var field_1724: class_746? = null
    val field_1690 = class_315()
    var field_1755: class_437? = null

    /**
     * Only stores the screen; Minecraft also closes the old screen and initialises the new one.
     */
    fun method_1507(screen: class_437?) { field_1755 = screen }

    companion object {
        private val INSTANCE = class_310()

        @JvmStatic fun method_1551() = INSTANCE
    }
}
