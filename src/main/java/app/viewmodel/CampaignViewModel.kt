/*
 * Loads, creates, updates and removes campaigns through the shared Retrofit client and publishes
 * results as LiveData. Each call runs on the RxJava io scheduler and delivers on the main thread,
 * which allows the plain value setter. Errors are only printed, so on failure the matching
 * LiveData keeps its previous value and observers hear nothing. Removing or updating a campaign
 * reloads the user's list, so its observers see the change.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.CampaignModel
import com.dranorex.tikchannel.data.Post
import com.dranorex.tikchannel.data.UpChannelPackage
import com.dranorex.tikchannel.data.UpPostPackage
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.data.VideoModel
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.CPCRequest
import com.dranorex.tikchannel.network.request.CampaignRequest
import com.dranorex.tikchannel.network.response.CampaignResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CampaignViewModel : ViewModel() {
    /**
     * Holds the latest page fetched by loadCampaigns. Each page replaces the previous one rather
     * than being appended.
     */
    private val campaignData = MutableLiveData<CampaignModel>()
    // Created on first access, which also starts loading the user's campaigns
    private val myCampaigns by lazy {
        MutableLiveData<List<CampaignModel.DataBean>>().apply {
            // The callback that assigns myCampaigns runs later on the main thread, after this
            // initializer has returned, so it does not re-enter the lazy.
            loadMyCampaigns()
        }
    }
    /**
     * Shared by both create methods, so an observer cannot tell which one produced a response.
     */
    private val campaignResponse = MutableLiveData<CampaignResponse>()
    private val videoData = MutableLiveData<VideoModel>()


    /**
     * Builds a campaign for gaining followers. Coin cost and follower count come from the chosen
     * package, and the avatar comes from the user.
     */
    fun createChannelCampaign(
        type: Int,
        user: User, upChannelPackage: UpChannelPackage,
    ) {
        val request = CampaignRequest()
            .apply {
                this.userOwner = user.userName
                this.type = type
                this.totalCoin = upChannelPackage.coin
                this.numberOfSubcribe = upChannelPackage.countFollower
                this.avatar = user.avatar
            }
        RetrofitClient.getClient.createCampaign(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                campaignResponse.value = it
                // Clearing right after means observers get the response once, then null. An
                // observer attaching later sees null instead of a replay, so observers must handle
                // null.
                campaignResponse.value = null
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Builds a campaign for gaining likes on one post. The post cover becomes the avatar, and its
     * web video URL becomes the link.
     */
    fun createPostCampaign(
        type: Int,
        user: User, upPostPackage: UpPostPackage, post: Post,
    ) {
        val request = CampaignRequest()
            .apply {
                this.userOwner = user.userName
                this.type = type
                this.totalCoin = upPostPackage.coin
                this.numberOfLike = upPostPackage.countLike
                this.avatar = post.cover
                this.linkWeb = post.webVideoUrl
            }
        RetrofitClient.getClient.createCampaign(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Here the value is kept, so an observer attaching later receives this response
                // again.
                campaignResponse.value = it
            }, {
                it.printStackTrace()
            })
    }

    fun loadCampaigns(page: Int) {
        val user = TikApp.getUser()
        // Null when getUser returns null; it is then passed to the request as is.
        val location = user?.location
        RetrofitClient.getClient.getCampaignList(page, location)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                campaignData.value = it
            }, {
                it.printStackTrace()
            })
    }

    fun loadMyCampaigns() {
        RetrofitClient.getClient.getMyCampaignList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                myCampaigns.value = it.data
            }, {
                it.printStackTrace()
            })
    }

    fun loadVideo(url: String) {
        RetrofitClient.getClient.getVideo(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                videoData.value = it
            }, {
                it.printStackTrace()
            })
    }

    fun getCampaignResponse(): LiveData<CampaignResponse> = campaignResponse
    fun getCampaignData(): LiveData<CampaignModel> = campaignData
    fun getMyCampaignList(): LiveData<List<CampaignModel.DataBean>> = myCampaigns
    fun getVideoData(): LiveData<VideoModel> = videoData

    /**
     * On success the user's list is reloaded, so the removal shows up through getMyCampaignList
     * and not as a return value.
     */
    fun removeCampaign(id: String) {
        RetrofitClient.getClient.removeCamp(CPCRequest(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadMyCampaigns()
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Fire-and-forget: success is ignored and nothing is published.
     */
    fun updateCpc(id: String) {
        RetrofitClient.getClient.updateCPC(CPCRequest(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Copies the campaign into a request with its _id and forces cpc to 0. The request goes
     * through the same create call, and the user's list is reloaded on success.
     */
    fun updateCampaign(campUpdate: CampaignModel.DataBean) {
        val request = CampaignRequest().apply {
            this._id = campUpdate._id
            this.userOwner = campUpdate.userOwner
            this.type = campUpdate.type
            this.totalCoin = campUpdate.totalCoin
            this.numberOfSubcribe = campUpdate.numberOfSubcribe
            this.numberOfLike = campUpdate.numberOfLike
            this.avatar = campUpdate.avatar
            this.cpc = 0
        }
        RetrofitClient.getClient.createCampaign(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadMyCampaigns()
            }, {
                it.printStackTrace()
            })
    }
}
