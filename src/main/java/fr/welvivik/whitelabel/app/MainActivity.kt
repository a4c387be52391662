/*
 * Launcher trampoline that shows its layout, forwards to DispatcherActivity and finishes itself at
 * once.
 */
package fr.welvivik.whitelabel.app

import android.content.Intent
import android.os.Bundle
import com.cab.cabpay.R
import base.SdkBaseActivity
import fr.welvivik.whitelabel.dispatcher.presentation.DispatcherActivity

class MainActivity : SdkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val dispatcherIntent =
            Intent(
                this,
                DispatcherActivity::class.java
            )

        // NEW_TASK together with CLEAR_TOP and SINGLE_TOP means that if a DispatcherActivity
        // already exists in the task, the activities above it are cleared. That existing instance
        // then gets the intent through onNewIntent instead of being recreated.
        dispatcherIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP

        startActivity(dispatcherIntent)

        // Finishing here takes this screen off the back stack, so pressing Back from the
        // dispatcher does not return to it.
        finish()
    }
}
