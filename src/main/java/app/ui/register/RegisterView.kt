package app.ui.register

import app.tracking.EmptyLogger

interface RegisterView {
    fun showProgress()
    fun hideProgress()
    /**
     * Called only with a non-null body from a 200 response.
     */
    fun onRegisterSuccess(response: EmptyLogger)
    fun onRegisterError()
}
