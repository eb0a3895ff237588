/*
 * Hosts one fragment and has no layout or state of its own.
 */
package com.dranorex.tikchannel.ui.main.ui.feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows FeedbackFragment on its own, for the drawer's feedback entry.
 */
class FeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // Placing the fragment in android.R.id.content puts it straight into the window's
            // content area, which is why no setContentView is needed.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FeedbackFragment.newInstance())
                .commit()
        }
    }
}
