/*
 * Exercises FlagStore in two ways: direct setFlag and getFlag calls, which also raise the store's
 * changed mark, and loadFromJson, which matches each JSON key to an Item constant by name and
 * throws IllegalArgumentException for a key naming none.
 */
package app.settings2

import app.auth2.Item
import app.bundle.JsonObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlagStoreTest {

    @Test
    fun aFlagKeepsWhatWasSetAndMarksTheStoreChanged() {
        val store = FlagStore()
        assertFalse(store.getFlag(Item.PRIMARY))
        assertFalse(store.isChanged())
        store.setFlag(Item.PRIMARY, true)
        assertTrue(store.getFlag(Item.PRIMARY))
        assertTrue(store.isChanged())
        // Clearing the flag reads back as false, so a set is not one-way.
        store.setFlag(Item.PRIMARY, false)
        assertFalse(store.getFlag(Item.PRIMARY))
    }

    @Test
    fun savedFlagsLoadBackByNameAndAnUnknownNameIsRefused() {
        val store = FlagStore()
        store.loadFromJson(JsonObject().putBoolean("KEY", true).putBoolean("GUEST", false))
        assertTrue(store.getFlag(Item.KEY))
        assertFalse(store.getFlag(Item.GUEST))
        assertThrows(IllegalArgumentException::class.java) {
            // Uses a fresh store, so the refusal comes from the unknown name alone.
            FlagStore().loadFromJson(JsonObject().putBoolean("NO_SUCH_ITEM", true))
        }
    }
}
