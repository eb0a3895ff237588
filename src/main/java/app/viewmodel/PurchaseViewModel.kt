/*
 * Holds one User in LiveData and refreshes it from two server calls: login through a Retrofit
 * callback, purchase through an RxJava stream. Both write the same LiveData, so whichever reply
 * arrives last is what observers see.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.LoginRequest
import com.dranorex.tikchannel.network.request.PurchaseRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both calls put the user the server returns into userLiveData. Failures are only printed.
 */
class PurchaseViewModel : ViewModel() {
    private val user = MutableLiveData<User>()
    val userLiveData: LiveData<User> get() = user

    /**
     * Reads the user again from the server (users/getUser). The callback may come on a network
     * thread, so the value is posted.
     */
    fun login(loginRequest: LoginRequest) {
        RetrofitClient.getClient.getUser(loginRequest).enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                // Retrofit gives a null body for a non-2xx reply, so an error answer leaves the
                // current user in place.
                response.body()?.let { user.postValue(it) }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    fun purchase(purchaseRequest: PurchaseRequest) {
        RetrofitClient.getClient.purchase(purchaseRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The reply to a purchase is the updated user. It is set with value because
                // observeOn delivers on the main thread.
                user.value = it
            }, {
                it.printStackTrace()
            })
    }
}
