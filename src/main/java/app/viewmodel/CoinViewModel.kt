/*
 * Fetches the purchasable coin packages into LiveData and reports saved videos to the server. The
 * coin balance returned by a save is broadcast on the default EventBus instead of through
 * LiveData, so any registered subscriber can update its display.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranorex.tikchannel.data.CoinPk
import com.dranorex.tikchannel.data.EventUpdateCoin
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.SaveRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class CoinViewModel : ViewModel() {
    private val coinPkData = MutableLiveData<List<CoinPk>>()

    fun loadCoinPurchase() {
        RetrofitClient.getClient.getCoinPurchase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                coinPkData.value = it
            }, {
                it.printStackTrace()
            })
    }

    fun getCoinPkList(): LiveData<List<CoinPk>> = coinPkData

    /**
     * Failures are only printed and no event is posted, so subscribers keep their previous coin
     * value.
     */
    fun saveVideo(userOwner: String, idCampaign: String) {
        val request = SaveRequest().apply {
            this.userOwner = userOwner
            this.idCampaign = idCampaign
        }
        RetrofitClient.getClient.saveVideo(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Carries the user's coin total from the response. It is posted from the main
                // thread, where this callback is observed.
                val coin = EventUpdateCoin().apply { this.coin = it.userCoin }
                EventBus.getDefault().post(coin)
            }, {
                it.printStackTrace()
            })

    }

}
