/*
 * Sends a login request through RetrofitClient asynchronously and reports the outcome to
 * LoginView. It calls showLoading first and hideLoading when the call ends either way. It then
 * calls onLoginSuccess with the returned User, or showError if the body is empty or the network
 * call fails.
 */
package app.login

import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.LoginRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginPresenter(private val loginView: LoginView) {
    fun login(loginRequest: LoginRequest) {
        getLoginView().showLoading()
        val call = RetrofitClient.getClient.login(loginRequest)


        call.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                getLoginView().hideLoading()
                // Retrofit returns a null body for a non-2xx response, so a rejected login also
                // ends in showError.
                if (response.body() != null) {
                    // The second body() call must also return non-null, or !! throws.
                    getLoginView().onLoginSuccess(response.body()!!)
                } else {
                    getLoginView().showError()
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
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
