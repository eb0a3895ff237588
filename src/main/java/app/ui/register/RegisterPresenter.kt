/*
 * Runs the register request asynchronously and reports the outcome to the view. Progress is shown
 * before the call and hidden on every outcome, before success or error is reported.
 */
package app.ui.register

import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.RegisterRequest
import com.dranorex.tikchannel.network.response.RegisterResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterPresenter(var registerView: RegisterView) {
    fun register(request: RegisterRequest) {
        registerView.showProgress()
        RetrofitClient.getClient.registerNewUser(request)
            .apply {
                enqueue(object : Callback<RegisterResponse> {
                    override fun onResponse(call: Call<RegisterResponse>, response: Response<RegisterResponse>) {
                        registerView.hideProgress()
                        // Only status 200 with a non-null body counts as success. Any other code,
                        // including other 2xx codes, and a missing body both go to
                        // onRegisterError.
                        if (response.code() == 200) {
                            response.body()?.run {
                                registerView.onRegisterSuccess(this)
                            } ?: kotlin.run {
                                registerView.onRegisterError()
                            }
                        }else {
                            registerView.onRegisterError()
                        }
                    }

                    // Transport failures, where no HTTP response was produced, end here.
                    override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                        registerView.hideProgress()
                        registerView.onRegisterError()
                    }

                })
            }
    }
}
