/*
 * Fetches posts for the saved user name the first time posts is read. Later loadPosts calls fetch
 * again and replace the whole list.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.Post
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.RetrofitClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The signed-in user's posts. Failures are only printed, and posts keeps its last list.
 */
class ChannelViewModel : ViewModel() {
    // Created on first access, which also starts loading the posts
    private val postData by lazy {
        // loadPosts reads postData only in its success callback, which arrives on the main thread
        // after this initializer has returned.
        MutableLiveData<MutableList<Post>>().apply {
            loadPosts()
        }
    }
    val posts: LiveData<MutableList<Post>> get() = postData

    /**
     * Observed by PromoFragment; nothing sets it.
     */
    val userLiveData: LiveData<User> = MutableLiveData()

    /**
     * Loads the posts of the user name saved at sign-in.
     */
    fun loadPosts() {
        // With no saved name the request goes out with an empty string.
        val userName = TikApp.getPreferences().getString("userName", "")
        RetrofitClient.getClient.getPosts(userName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Setting value directly is allowed because observeOn delivers here on the main
                // thread.
                postData.value = it
            }, {
                it.printStackTrace()
            })
    }
}
