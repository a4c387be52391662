/*
 * Passes incoming HMS push messages and new tokens to PushNotifier. A message's message.b() string
 * is passed through AppUtils.normalizeNfkc, parsed as a JsonObject and copied into a string map
 * wrapped in a StringLookup. If that string is null, empty or fails to parse, notify receives null
 * instead.
 */
package fr.welvivik.whitelabel.dispatcher.services

import com.huawei.hms.push.RemoteMessage
import app.bundle.JsonObject
import app.bundle.LoadException
import app.device.AppUtils
import app.device.ErrorReporter
import app.lookup.PushNotifier
import app.lookup.StringLookup
import messaging.BaseMessagingService
import java.util.HashMap

class WhiteLabelHmsMessageService: BaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        var appContext = baseContext

        var stringLookup: StringLookup? = null
        // Both null and empty skip parsing, so stringLookup stays null.
        if (message.b() != null && !message.b().isEmpty()) {
            val mapCollection = HashMap<String, String>()

            // A LoadException sets parsed to false, and any keys already copied are dropped
            // because the map is only used when parsed is true.
            val parsed = try {
                val pushPayload = JsonObject(AppUtils.normalizeNfkc(message.b()))
                for (key in pushPayload.keys()) {
                    // Only keys whose hasValue is true are copied, each value stored as its
                    // toString() text.
                    if (pushPayload.hasValue(key)) {
                        mapCollection.put(key, pushPayload.get(key).toString())
                        continue
                    }
                }
                true
            } catch (exception: LoadException) {
                false
            }
            ErrorReporter.reportError()
            if (parsed) {
                stringLookup =
                    StringLookup(mapCollection, message)
            }
        } else {
            ErrorReporter.reportError()
        }

        // Runs for every message, with a null lookup when none was built.
        PushNotifier.notify(appContext, stringLookup)
    }

    override fun onNewToken(token: String) {
        var mContext = baseContext
        PushNotifier.register(mContext)
    }

}
