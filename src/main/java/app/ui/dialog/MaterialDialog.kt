/*
 * The setters store text, colours and callbacks, then show builds and shows an AlertDialog from
 * them and keeps it so dismiss can close it. Colours are resolved when set but applied only after
 * showing, once the buttons exist.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Type 2 is a confirm dialog with a positive and a negative button, type 3 a warning with the
 * positive button only. The setters only record; show() builds the AlertDialog from them.
 */
class MaterialDialog(private val context: Context?, private val type: Int) {

    interface SingleButtonCallback {
        fun onClick(dialog: MaterialDialog)
    }

    private var titleText: String? = null
    private var contentText: String? = null
    private var positiveLabel: String? = null
    private var negativeLabel: String? = null
    private var positiveTint: Int? = null
    private var negativeTint: Int? = null
    private var positiveCallback: SingleButtonCallback? = null
    private var negativeCallback: SingleButtonCallback? = null
    /**
     * Null until show runs, so dismiss before that does nothing.
     */
    private var dialog: AlertDialog? = null

    fun title(title: String) {
        titleText = title
    }

    fun content(content: String) {
        contentText = content
    }

    fun positiveText(text: String) {
        positiveLabel = text
    }

    fun negativeText(text: String) {
        negativeLabel = text
    }

    fun positiveColor(colorRes: Int, context: Context?) {
        // Resolved at once, so the context passed here must be non-null even though the
        // constructor accepts null.
        positiveTint = ContextCompat.getColor(context!!, colorRes)
    }

    fun negativeColor(colorRes: Int, context: Context?) {
        negativeTint = ContextCompat.getColor(context!!, colorRes)
    }

    fun onPositive(callback: SingleButtonCallback) {
        positiveCallback = callback
    }

    fun onNegative(callback: SingleButtonCallback) {
        negativeCallback = callback
    }

    fun show() {
        val builder = AlertDialog.Builder(context)
            .setTitle(titleText)
            .setMessage(contentText)
            .setPositiveButton(positiveLabel) { _, _ -> positiveCallback?.onClick(this) }
        // Only the confirm type has a second button.
        if (type == 2) {
            builder.setNegativeButton(negativeLabel) { _, _ -> negativeCallback?.onClick(this) }
        }
        val shown = builder.show()
        positiveTint?.let { shown.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it) }
        // getButton gives null when no negative button was added, as with type 3, hence the safe
        // call.
        negativeTint?.let { shown.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(it) }
        dialog = shown
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
