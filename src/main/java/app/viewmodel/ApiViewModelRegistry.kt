package app.viewmodel

import dispatcher.notification.ApiClient

object ApiViewModelRegistry {
    val lock = Any()
    /**
     * Read or write only while holding lock; the factory removes each entry when it consumes it.
     */
    val instances = mutableMapOf<String, ApiClient>()
}
