/*
 * Holds process-wide state: onCreate records the application instance, initializes Fresco and
 * opens private preferences, which the companion object then hands out statically along with an
 * in-memory current user.
 */
package com.dranorex.tikchannel

import android.content.Context
import android.content.SharedPreferences
import androidx.multidex.MultiDexApplication
import com.dranorex.tikchannel.data.User
import com.facebook.drawee.backends.pipeline.Fresco

class TikApp : MultiDexApplication() {

    companion object {
        private var user: User? = null
        private lateinit var prefs: SharedPreferences
        private lateinit var app: TikApp

        fun getUser(): User? {
            return user
        }

        /**
         * Before onCreate runs, this and getContext throw, because their lateinit fields are still
         * unset.
         */
        fun getPreferences(): SharedPreferences {
            return prefs
        }

        fun getContext(): Context {
            return app
        }

        fun setUser(user: User?) {
            TikApp.user = user
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this

        Fresco.initialize(this)

        prefs = getSharedPreferences("tik_channel", Context.MODE_PRIVATE)
    }
}
