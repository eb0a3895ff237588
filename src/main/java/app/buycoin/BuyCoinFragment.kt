package app.buycoin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.anjlab.android.iab.v3.TransactionDetails
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.CoinPk
import com.dranorex.tikchannel.network.request.PurchaseRequest
import com.anjlab.android.iab.v3.BillingProcessor
import app.view.binding.FragmentBuyCoinBinding
import app.viewmodel.CoinViewModel
import app.viewmodel.PurchaseViewModel

class BuyCoinFragment : Fragment(), BillingProcessor.IBillingHandler {
    private var binding: FragmentBuyCoinBinding? = null
    /**
     * Both view models are scoped to the host activity, so fragments of that activity share these
     * instances and their data outlives this fragment's view.
     */
    private val purchaseViewModel: PurchaseViewModel by viewModels (
        {requireActivity()},
        {requireActivity().defaultViewModelProviderFactory})

    private val coinViewModel: CoinViewModel by viewModels (
        {requireActivity()},
        {requireActivity().defaultViewModelProviderFactory}
    )
    /**
     * Throws if called while binding is null, which is the case before onCreateView has run.
     */
    private fun getBinding(): FragmentBuyCoinBinding {
        return binding!!
    }

    private lateinit var adapter: CoinAdapter
    private lateinit var billingProcessor: BillingProcessor

    override fun onPurchaseHistoryRestored() {
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
    }

    /**
     * The progress bar is hidden only by the coin list observer, so if isInitialized() returns false and no
     * load is requested, the bar stays visible until that list next emits.
     */
    override fun onBillingInitialized() {
        getBinding().progressBar.visibility = View.VISIBLE
        if (billingProcessor.isInitialized()) {
            coinViewModel.loadCoinPurchase()
        }
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // A null details throws at the first matching coin; the exception is printed and
        // consumePurchase(productId) is not reached.
        try {
            // Report the first matching package to the server, then consume the purchase
            for (coin in adapter.getCoins()) {
                // Only the first coin with this product id is reported, and only when a current
                // user exists; consumePurchase(productId) runs even when nothing matched.
                if (coin.productId == productId) {
                    TikApp.getUser()?.let { user ->
                        val purchase = PurchaseRequest(
                            user.userName,
                            details!!.purchaseInfo.purchaseData.orderId,
                            details.purchaseInfo.purchaseData.purchaseToken,
                            productId
                        )
                        purchaseViewModel.purchase(purchase)
                    }
                    break
                }
            }
            billingProcessor.consumePurchase(productId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The superclass sees the result only when billingProcessor.handleActivityResult returns false.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingProcessor = BillingProcessor(
            this.context,
            "YOUR_BILLING_LICENSE_KEY", this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBuyCoinBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        billingProcessor.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().rcvList.layoutManager = LinearLayoutManager(context)

        adapter = CoinAdapter(object : CoinAdapter.CoinClickListener {
            override fun onCoinSelected(item: CoinPk) {
                billingProcessor.purchase(activity, item.productId)
            }
        })
        getBinding().rcvList.adapter = adapter

        billingProcessor.initialize()

        coinViewModel.getCoinPkList().observe(viewLifecycleOwner, Observer { coins ->
            val listCoins = arrayListOf<CoinPk>()
            // Coins for which getPurchaseListingDetails returns null are dropped, and each kept coin's money is
            // overwritten with the price text; three coins with two details found gives two rows.
            coins.forEach {
                val skuDetails = billingProcessor.getPurchaseListingDetails(it.productId)
                skuDetails?.let { detail ->
                    it.money = detail.priceText
                    listCoins.add(it)
                }
            }
            adapter.submitCoins(listCoins)
            getBinding().progressBar.visibility = View.GONE
        })
    }
}
