package app.login

import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.LoginRequest
import s.d
import s.f_2
import s.t

class LoginPresenter(private val loginView: LoginView) {
    fun login2(loginRequest: LoginRequest) {
        // Loading is shown first, and both callbacks hide it before reporting.
        getLoginView().showLoading()
        val call = RetrofitClient.getClient.login(loginRequest)


        com.dranorex.tikchannel.R(object : f_2<User> {
            override fun b(call: d<User>, response: t<User>) {
                getLoginView().hideLoading()
                // A null result is reported as an error, not a success.
                if (response.a() != null) {
                    // The second a() call must also return non-null, or !! throws.
                    getLoginView().onLoginSuccess(response.a()!!)
                } else {
                    getLoginView().showError()
                }
            }

            override fun c(call: d<User>, t: Throwable) {
                t.printStackTrace()
                getLoginView().hideLoading()
                getLoginView().showError()
            }
        })
    }

    fun getLoginView(): LoginView {
        return loginView
    }
}
