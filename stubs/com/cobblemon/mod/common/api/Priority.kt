// Stand-in for Cobblemon's event priorities and observables.
package com.cobblemon.mod.common.api

enum class Priority { NORMAL }

class EventObservable<T> {
    private val handlers = mutableListOf<(T) -> Unit>()

    /**
     * The priority is ignored, unlike Cobblemon; handlers run in subscription order.
     */
    fun subscribe(priority: Priority = Priority.NORMAL, handler: (T) -> Unit) {
        handlers += handler
    }

    fun emit(event: T) = handlers.forEach { it(event) }
}
