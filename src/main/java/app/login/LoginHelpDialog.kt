/*
 * Shows login help as a DialogFragment: an AlertDialog built from the item_login_help layout, with
 * a cancel button that closes it.
 */
package app.login

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranorex.tikchannel.R

class LoginHelpDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = requireActivity().layoutInflater
        return AlertDialog.Builder(requireContext())
            .setView(inflater.inflate(R.layout.item_login_help, null))
            .setNegativeButton(R.string.cancel,
                CancelClickListener
            )
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A single shared listener that holds no state and cancels whichever dialog called it.
     */
    object CancelClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }

    }
}
