/*
 * Shows a post's cover and play count, lists promotion packages, and lets the stored user spend
 * coins on one. onCreate reads the user as JSON from preferences. Clicking a package compares the
 * user's coin to the package cost and shows either a notice dialog or a confirm dialog. Confirming
 * shows the loading dialog and asks CampaignViewModel to create a campaign. Its response closes
 * the loading dialog, posts coin and campaign events on EventBus and finishes the activity, while
 * PurchaseViewModel updates write the new coin count back to preferences.
 */
package com.dranorex.tikchannel.ui.detailpost

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.NumberFormatter
import app.follower.UpPostAdapter
import app.view.binding.ActivityDetailPostBinding
import app.viewmodel.CampaignViewModel
import app.viewmodel.PurchaseViewModel
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.EventMyCamp
import com.dranorex.tikchannel.data.EventUpdateCoin
import com.dranorex.tikchannel.data.Post
import com.dranorex.tikchannel.data.UpPostPackage
import com.dranorex.tikchannel.data.User
import app.util.JsonUtils
import app.util.ToastUtils
import app.ui.dialog.MaterialDialog
import app.loading.LoadingDialog
import org.greenrobot.eventbus.EventBus

class DetailPostActivity : AppCompatActivity() {

    /**
     * Stays null when no "user" preference is stored, and then package clicks do nothing because
     * the click handler only runs inside user?.let.
     */
    private var user: User? = null
    private lateinit var dialog: LoadingDialog

    private lateinit var binding: ActivityDetailPostBinding
    private val purchaseViewModel: PurchaseViewModel by viewModels()
    private val campaignViewModel: CampaignViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pref = TikApp.getPreferences()
        // The empty default means a missing key yields "" instead of null, so the user stays null
        // rather than parsing empty JSON.
        val userJson = pref.getString("user", "")!!
        if (userJson.isNotEmpty()) {
            user = JsonUtils.fromJson(userJson, User::class.java)
        }
        dialog = LoadingDialog.create(this)
        binding.btnBack.setOnClickListener { finish() }
        // If the extra is missing, the cover and count stay unset, and confirming a package only
        // dismisses the dialog without creating a campaign.
        val post: Post? = intent.getParcelableExtra("post")
        if (post != null) {
            binding.imgCover.setImageURI(post.cover)
            binding.tvViewCount.text = NumberFormatter.format(post.playCount)
        }
        val adapter = UpPostAdapter(object : UpPostAdapter.ItemClickListener {
            override fun onItemClick(item: UpPostPackage) {
                user?.let { u ->
                    if (u.coin < item.coin) {
                        val promptDialog = MaterialDialog(this@DetailPostActivity, 3)
                        promptDialog.title("You don't enough starts ;(")
                        promptDialog.content("To tab Get coin or buy coin to get more coin!")
                        promptDialog.positiveText("Oke.")
                        promptDialog.positiveColor(R.color.md_deep_orange_400, this@DetailPostActivity)
                        promptDialog.onPositive(InsufficientCoinListener)
                        promptDialog.show()
                    } else {
                        val promptDialog = MaterialDialog(this@DetailPostActivity, 2)
                        promptDialog.title("Use ${item.coin} coin?")
                        promptDialog.content("You will use ${item.coin} coin to promo")
                        promptDialog.positiveText("Yes,I agree!")
                        promptDialog.positiveColor(R.color.md_deep_orange_400, this@DetailPostActivity)
                        promptDialog.negativeColor(R.color.md_grey_400, this@DetailPostActivity)
                        promptDialog.onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(promptDialog: MaterialDialog) {
                                if (post != null) {
                                    // The loading dialog stays visible until the campaign response
                                    // observer dismisses it.
                                    dialog.show()
                                    campaignViewModel.createPostCampaign(2, u, item, post)
                                }
                                promptDialog.dismiss()
                            }
                        })
                        promptDialog.negativeText("Cancel")
                        promptDialog.onNegative(CancelPromoListener)
                        promptDialog.show()
                    }
                }
            }
        })
        binding.rcvList.layoutManager = LinearLayoutManager(this)
        binding.rcvList.adapter = adapter
        // The package list is hard-coded and set once, after the adapter and layout manager are
        // attached.
        adapter.setItems(
            listOf(
                UpPostPackage(5, 10),
                UpPostPackage(10, 20),
                UpPostPackage(15, 30),
                UpPostPackage(20, 40),
                UpPostPackage(25, 50),
                UpPostPackage(37, 75),
                UpPostPackage(50, 100),
                UpPostPackage(75, 150),
                UpPostPackage(100, 200),
                UpPostPackage(200, 400),
                UpPostPackage(300, 600),
                UpPostPackage(400, 800),
                UpPostPackage(500, 1000),
                UpPostPackage(1000, 2000),
                UpPostPackage(2000, 4000),
                UpPostPackage(3500, 6000)
            )
        )
        // Only the coin field is copied from the emitted user. The local user is then saved again
        // under "user" so later reads of the preference see the new balance. Updates are ignored
        // when no user was loaded.
        purchaseViewModel.userLiveData.observe(this) {
            user?.let { u ->
                u.coin = it.coin
                val editor = TikApp.getPreferences().edit()
                editor.putString("user", JsonUtils.toJson(u))
                editor.apply()
            }
        }
        // Every response ends the screen. The local user's coin is not changed here; the new
        // balance reaches other EventBus subscribers only through EventUpdateCoin.coin.
        campaignViewModel.getCampaignResponse().observe(this) {
            dialog.dismiss()
            ToastUtils.show(it.msg)
            val event = EventUpdateCoin()
            event.coin = it.userCoin
            EventBus.getDefault().post(event)
            EventBus.getDefault().post(EventMyCamp())
            finish()
        }
    }

    /**
     * This object holds no state, so one instance serves every confirm dialog; it only dismisses
     * the dialog without creating a campaign.
     */
    object CancelPromoListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(promptDialog: MaterialDialog) {
            promptDialog.dismiss()
        }
    }

    /**
     * Like CancelPromoListener, it only dismisses the dialog, leaving the user's coin and the
     * package list unchanged.
     */
    object InsufficientCoinListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(promptDialog: MaterialDialog) {
            promptDialog.dismiss()
        }
    }
}
