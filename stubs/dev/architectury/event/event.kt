// Stand-in for Architectury.
package dev.architectury.event

class CompoundEventResult<T>(val interruptsFurtherEvaluation: Boolean, val value: T?) {
    companion object {
        @JvmStatic fun <T> pass() = CompoundEventResult<T>(false, null)
        @JvmStatic fun <T> interruptTrue(value: T) = CompoundEventResult(true, value)
    }
}

class Event<T> {
    val listeners = ArrayList<T>()
    /**
     * No invoker here, unlike Architectury's Event, whose invoker calls the listeners.
     */
    fun register(listener: T) { listeners += listener }
}
