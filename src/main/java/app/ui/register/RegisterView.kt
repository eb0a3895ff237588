/*
 * Callbacks for the register flow: progress toggles, then success or error.
 */
package app.ui.register

import com.dranorex.tikchannel.network.response.RegisterResponse

interface RegisterView {
    fun showProgress()
    fun hideProgress()
    fun onRegisterSuccess(response: RegisterResponse)
    fun onRegisterError()
}
