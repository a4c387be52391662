package app.viewmodel

import dispatcher.notification.ApiClient

object ApiViewModelRegistry {
    val lock = Any()
    /**
     * Read or write only while holding lock; the factory removes each entry when it consumes it.
     */
    val instances = mutableMapOf<String, ApiClient>()

    /**
     * Keeps the api under a key made from the current time (moved on while taken) and returns it.
     */
    fun registerInstance(api: ApiClient): String = synchronized(lock) {
        var time = System.currentTimeMillis()
        while (instances.containsKey(time.toString())) time++
        time.toString().also { instances[it] = api }
    }
}
