package app.settings5

import android.content.Intent
import android.os.PowerManager

/**
 * Wake locks held while an intent is handled, released when the intent is done.
 */
object WakefulIntents {
    private const val EXTRA_WAKE_LOCK_ID = "wake_lock_id"

    private val locks = mutableMapOf<Int, PowerManager.WakeLock>()

    fun complete(intent: Intent) {
        val id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0)
        if (id == 0) return
        synchronized(locks) { locks.remove(id) }?.takeIf { it.isHeld }?.release()
    }
}
