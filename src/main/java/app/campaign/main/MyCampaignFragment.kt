/*
 * Shows the current user's campaigns from the activity-scoped CampaignViewModel and reloads them
 * on a swipe or on any EventMyCamp posted through EventBus. Clicking a campaign does one of two
 * things. If its finish flag is set and the user has enough coin, a MaterialDialog offers restart
 * or delete. Otherwise its link opens in one of two installed apps behind a CoinOverlay, after
 * PermissionHelper has asked for the draw-over-apps permission. onCreateView sets the binding,
 * onViewCreated builds the list, registers with EventBus, creates the overlay and starts
 * observing, and onDestroyView unregisters.
 */
package app.campaign.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DialogHelper
import app.common.PermissionHelper
import app.overlay.CoinOverlay
import app.view.binding.CampaignBinding
import app.viewmodel.CampaignViewModel
import app.viewmodel.PurchaseViewModel
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.CampaignModel
import com.dranorex.tikchannel.data.EventMyCamp
import app.ui.dialog.MaterialDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCampaignFragment : Fragment() {

    /**
     * Stateless, so one shared instance serves every dialog. It only calls dismiss on the instance
     * passed in.
     */
    private object LikeDismissCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog) {
            dialog.dismiss()
        }
    }

    /**
     * Closes the shortage warning in the follower branch and does exactly what LikeDismissCallback
     * does.
     */
    private object CoinDismissCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog) {
            dialog.dismiss()
        }
    }

    /**
     * Set in onCreateView and read only through binding, so every use must come after view
     * creation, as setupList and the observer do.
     */
    private var _binding: CampaignBinding? = null

    /**
     * activityViewModels shares one instance with the host activity, so other screens in that
     * activity see the same campaign list and loads.
     */
    private val viewModel: CampaignViewModel by activityViewModels()
    private val coinViewModel: PurchaseViewModel by activityViewModels()

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    val binding: CampaignBinding
        get() = _binding!!

    /**
     * Assigned by setupList. The list observer calls setItems on it, which is why setupList runs
     * before observe in onViewCreated.
     */
    private lateinit var campaignAdapter: MyCampaignAdapter
    /**
     * Assigned in onViewCreated and again after a permission result. launchApp touches it only on
     * the branch where the permission is already held.
     */
    private lateinit var mOverlay: CoinOverlay

    /**
     * Called with an unfinished campaign from either click callback. An ActivityNotFoundException
     * raised while opening the store page ends the method silently through the catch below.
     */
    fun openInstalledApp(bean: CampaignModel.DataBean) {
        try {
            val packageManager = requireContext().packageManager
            // GET_META_DATA also fills each entry's meta-data, but only packageName is read here.
            val applicationInfos = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            // The first of the two accepted packages found in the installed list wins. Both start
            // the same launch flow.
            for (i in applicationInfos.indices) {
                when {
                    applicationInfos[i].packageName == "com.ss.android.ugc.trill" -> {
                        val packageName: String = applicationInfos[i].packageName
                        launchApp(packageName, bean)
                        break
                    }
                    applicationInfos[i].packageName == "com.zhiliaoapp.musically.go" -> {
                        val packageName: String = applicationInfos[i].packageName
                        launchApp(packageName, bean)
                        break
                    }
                    // Reached only when no earlier entry matched, since a match breaks out first.
                    // The store page therefore opens only if neither package is installed. An
                    // empty list never enters the loop and opens nothing.
                    i == applicationInfos.size - 1 && (applicationInfos[i].packageName != "com.ss.android.ugc.trill" || applicationInfos[i].packageName != "com.zhiliaoapp.musically.go") -> {
                        // Whichever package was missing, the store page is always the one for the
                        // first package.
                        openMarketPage("com.ss.android.ugc.trill")
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Runs on every view creation, so the EventBus registration here pairs with the unregister in
     * onDestroyView, because registering an object that is already registered makes EventBus
     * throw. Both adapter callbacks run the same flow and differ only in which finish flag they
     * test.
     */
    private fun setupList() {
        campaignAdapter = MyCampaignAdapter(object : MyCampaignAdapter.MyCampaignListener {
            override fun onFollowerClick(bean: CampaignModel.DataBean) {
                // A finished campaign offers restart or delete. An unfinished one opens the
                // external app.
                if (bean.isSubscriberFinish) {
                    val user = TikApp.getUser()
                    // With no current user, the click does nothing.
                    if (user == null) {
                        return
                    } else {
                        // A restart needs at least the campaign's total coin. With less, only the
                        // shortfall message is shown and the restart choice is never offered.
                        if (user.coin < bean.getTotalCoin()) {
                            // Type 3 gives only the positive button, which just dismisses. For
                            // example, 50 coin against a total of 100 lands here, while exactly
                            // 100 passes the strict check and gets the restart dialog.
                            val dialog = MaterialDialog(
                                context,
                                3
                            )
                            dialog.title("You don't enough starts ;(")
                            dialog.content("To tab Get coin or buy coin to get more coin!")
                            dialog.positiveText("Oke.")
                            dialog.positiveColor(
                                R.color.md_deep_orange_400,
                                context
                            )
                            dialog.onPositive(CoinDismissCallback)
                            dialog.show()
                            return
                        }

                        // Type 2 adds the negative button, which is labelled Delete below.
                        val dialog = MaterialDialog(context, 2)
                        dialog.title("Your campaign was finish.")
                        dialog.content("Do u want restart?")
                        dialog.positiveText("Yes,I agree!")
                        dialog.positiveColor(
                            R.color.md_deep_orange_400,
                            context
                        )
                        dialog.negativeColor(
                            R.color.md_grey_400,
                            context
                        )
                        dialog.onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog) {
                                // The view model call comes first, so the dialog closes only after
                                // updateCampaign returns.
                                viewModel.updateCampaign(bean)
                                dialog.dismiss()
                            }
                        })
                        dialog.negativeText("Delete")
                        dialog.onNegative(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog) {
                                // Delete needs only the campaign's _id, while restart above passes
                                // the whole bean.
                                viewModel.removeCampaign(bean._id)
                                dialog.dismiss()
                            }
                        })
                        dialog.show()
                    }
                } else {
                    openInstalledApp(bean)
                }
            }

            // Mirrors onFollowerClick but tests isLikeFinish. Restart and delete make the same
            // view-model calls.
            override fun onLikeClick(bean: CampaignModel.DataBean) {
                if (bean.isLikeFinish) {
                    val user = TikApp.getUser()
                    if (user == null) {
                        return
                    } else {
                        // Same coin rule as the follower branch, checked against the same total.
                        if (user.coin < bean.getTotalCoin()) {
                            val dialog = MaterialDialog(
                                context,
                                3
                            )
                            dialog.title("You don't enough starts ;(")
                            dialog.content("To tab Get coin or buy coin to get more coin!")
                            dialog.positiveText("Oke.")
                            dialog.positiveColor(
                                R.color.md_deep_orange_400,
                                context
                            )
                            // LikeDismissCallback only dismisses, like CoinDismissCallback in the
                            // follower branch.
                            dialog.onPositive(LikeDismissCallback)
                            dialog.show()
                            return
                        }

                        val dialog = MaterialDialog(context, 2)
                        dialog.title("Your campaign was finish.")
                        dialog.content("Do u want restart?")
                        dialog.positiveText("Yes,I agree!")
                        dialog.positiveColor(
                            R.color.md_deep_orange_400,
                            context
                        )
                        dialog.negativeColor(
                            R.color.md_grey_400,
                            context
                        )
                        dialog.onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog) {
                                viewModel.updateCampaign(bean)
                                dialog.dismiss()
                            }
                        })
                        dialog.negativeText("Delete")
                        dialog.onNegative(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog) {
                                viewModel.removeCampaign(bean._id)
                                dialog.dismiss()
                            }
                        })
                        dialog.show()
                    }
                } else {
                    openInstalledApp(bean)
                }
            }
        })
        binding.rcvCampaign.layoutManager = LinearLayoutManager(context)
        binding.rcvCampaign.adapter = campaignAdapter
        // register event
        EventBus.getDefault().register(this)
    }

    /**
     * The market scheme needs an app that handles it. The catch retries with the web URL for the
     * same package.
     */
    private fun openMarketPage(packageName: String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // If no app handles this URL either, the exception leaves this method and is dropped
            // by the catch in openInstalledApp.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Any exception in here is printed and dropped, so openInstalledApp's catch never sees one
     * from this path.
     */
    private fun launchApp(packageName: String, bean: CampaignModel.DataBean) {
        try {
            // Without the permission, the user is asked and the method returns before any launch.
            // mOverlay is rebuilt in onActivityResult once the request comes back.
            if (!app.common.PermissionHelper.getInstance().hasPermission(context)) {
                // The alert has an empty title. Confirming passes a null activity, so
                // PermissionHelper starts the settings screen from this fragment and its result
                // returns to onActivityResult below.
                DialogHelper.getInstance().showAlert(
                    context,
                    "",
                    resources.getString(R.string.txt_request_permision_again),
                    object : DialogHelper.AlertCallback {
                        override fun onConfirm() {
                            app.common.PermissionHelper.getInstance()
                                .requestPermission(null, this@MyCampaignFragment)
                        }
                    })
                // Returning here skips both the overlay and the launch, so the user must click
                // again after granting.
                return
            } else {
                // The overlay is shown for the campaign's type before startActivity is called.
                mOverlay.show(bean.type)
            }

            val launchIntent = Intent(Intent.ACTION_VIEW)
            launchIntent.data = Uri.parse(bean.linkWeb)
            // Restricting the intent to the matched package makes the link open in that app only.
            // If it cannot handle the link, the exception is caught below.
            launchIntent.setPackage(packageName)
            // Runs after mOverlay.show, so the overlay is already up even if this launch fails and
            // lands in the catch.
            startActivity(launchIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * REQUEST_CODE is the code requestPermission uses, so this matches the request made in
     * launchApp. The result code is not read: the overlay is rebuilt whether or not access was
     * granted, and the next click checks the permission again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PermissionHelper.REQUEST_CODE) {
            // Only results for PermissionHelper.REQUEST_CODE rebuild the overlay. Other request
            // codes leave it unchanged.
            mOverlay = CoinOverlay(context)
        }
    }

    /**
     * Inflated unattached because the fragment manager adds the returned root to container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CampaignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setupList registers again when the view is created again.
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whichever thread posted, so loadMyCampaigns is
     * started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(myCam: EventMyCamp){
        // The event's contents are ignored. Any EventMyCamp reloads the list.
        viewModel.loadMyCampaigns()
    }

    /**
     * setupList must come first, because it assigns campaignAdapter and registers with EventBus
     * before the observer below can deliver a list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        // Created here so launchApp can use it once the permission is already granted.
        mOverlay = CoinOverlay(context)
        // A swipe only asks for a reload. The spinner is cleared by the observer when a list
        // arrives.
        binding.swRefresh.setOnRefreshListener {
          viewModel.loadMyCampaigns()
        }

        // Observed with the view as lifecycle owner, so updates stop with this view.
        viewModel.getMyCampaignList().observe(viewLifecycleOwner){
            // The adapter also gets an empty list, so rows from an earlier delivery are cleared.
            if (it.isNotEmpty()){
                binding.tvNoCamp.visibility =View.GONE
            }else{
                binding.tvNoCamp.visibility =View.VISIBLE
            }
            campaignAdapter.setItems(it)
            // The refresh indicator stops on every delivery, including an empty list.
            binding.swRefresh.isRefreshing =false
        }
    }


}
