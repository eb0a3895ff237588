/*
 * Shows a short toast through the application context from TikApp, usable from Java as a static
 * call.
 */
package app.util

import android.widget.Toast
import com.dranorex.tikchannel.TikApp

/**
 * Short toasts shown with the application context, so callers need no context of their own.
 */
object ToastUtils {
    @JvmStatic
    fun show(message: String?) {
        Toast.makeText(TikApp.getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
