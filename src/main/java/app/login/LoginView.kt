/*
 * Callbacks LoginPresenter uses to show loading, errors and a successful login.
 */
package app.login

import com.dranorex.tikchannel.data.User

interface LoginView {
    fun showError()
    fun showLoading()
    fun hideLoading()
    fun onLoginSuccess(user: User)
}
