/*
 * Wraps a non-cancelable AlertDialog that holds an animated LoadingView. create inflates the
 * loading_view layout and passes the view and the dialog in through the setters. After that, show
 * and dismiss start and stop the dialog and the animation together. The shown flag keeps repeated
 * show calls from showing it again, and both methods return the instance so calls can be chained.
 */
package app.loading

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dranorex.tikchannel.R
import com.github.loadingview.LoadingView

class LoadingDialog private constructor(val activity: Activity) {
    private var loadingView: LoadingView? = null

    private var shown = false
    private var dialog: AlertDialog? = null

    fun dismiss(): LoadingDialog {
        shown = false
        loadingView?.stop()
        dialog?.dismiss()
        return this
    }

    fun show(): LoadingDialog {
        // A second show before dismiss does nothing. If dialog is null, shown stays false and
        // nothing appears.
        if (!shown) {
            dialog?.let {
                shown = true
                // If window is null, the !! throws. The catch then lets the dialog still show,
                // just without the transparent background and animation.
                try {
                    it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.window!!.attributes.windowAnimations = R.style.DialogAnimations
                } catch (e: Exception) {
                    // window styling is optional; show the dialog anyway
                }

                it.show()
                loadingView?.start()
            }
        }
        return this
    }

    companion object LoadingDialogFactory {
        fun create(activity: Activity): LoadingDialog {
            val loadingDialog: LoadingDialog = LoadingDialog(activity)
            val alertDialogBuilder = AlertDialog.Builder(loadingDialog.activity)
            val dialogView: View = LayoutInflater.from(loadingDialog.activity).inflate(
                R.layout.loading_view,
                null
            )

            val loadingView = dialogView.findViewById<LoadingView>(R.id.loading_view)
            loadingDialog.setLoadingView(loadingView)

            alertDialogBuilder.setView(dialogView)
            // Back presses and outside taps cannot close the dialog, so only dismiss() hides it.
            alertDialogBuilder.setCancelable(false)

            loadingDialog.setDialog(alertDialogBuilder.create())
            return loadingDialog
        }
    }

    fun setDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    fun setLoadingView(loadingView: LoadingView?) {
        this.loadingView = loadingView
    }
}
