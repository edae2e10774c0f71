// Stand-in for Cobblemon's client storage: the player's party as the client knows it.
package com.cobblemon.mod.common.client

import com.cobblemon.mod.common.pokemon.Pokemon

object CobblemonClient {
    val storage = ClientStorageManager()
}

class ClientStorageManager {
    val myParty = ClientParty()
}

class ClientParty {
    val slots = mutableListOf<Pokemon?>()
}
