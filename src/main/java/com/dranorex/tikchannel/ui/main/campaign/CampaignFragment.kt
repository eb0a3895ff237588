/*
 * Shows a horizontal list of campaigns, one at a time, and lets the user follow or like each one
 * in an installed TikTok app or skip it. Pages come from CampaignViewModel: the first page
 * replaces the list and later pages are appended, with `page` counting how many were delivered. A
 * follow or like opens the link in TikTok, records it through CoinViewModel and CampaignViewModel,
 * and sets `awaitingReturn`. When the fragment resumes, it moves on to the next campaign. For a
 * like, a second video load is compared with a baseline like count, and a rise triggers another
 * CPC update.
 */
package com.dranorex.tikchannel.ui.main.campaign

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.CampaignModel
import com.dranorex.tikchannel.data.CampaignModel.DataBean
import com.dranorex.tikchannel.data.VideoModel

import app.util.ToastUtils
import com.dranorex.tikchannel.R.id as ViewIds
import app.common.DialogHelper
import app.common.PermissionHelper
import app.overlay.CoinOverlay
import app.viewmodel.CampaignViewModel
import app.viewmodel.CoinViewModel
import app.viewmodel.PurchaseViewModel

class CampaignFragment : Fragment() {
    /**
     * Recreated after the permission request returns and on each new view, so show() runs on an
     * overlay built after that point.
     */
    private lateinit var mOverlay: CoinOverlay
    private val campaignViewModel: CampaignViewModel by activityViewModels()
    private val rewardViewModel: CoinViewModel by activityViewModels()
    private val purchaseViewModel: PurchaseViewModel by activityViewModels()

    private lateinit var campaignAdapter: CampaignActionAdapter

    /**
     * Number of pages delivered to this view. It goes up even when a page is empty and is passed
     * as-is to each loadCampaigns call.
     */
    private var page = 0
    /**
     * The campaign last followed or liked. onResume uses it with `position` to advance past it.
     */
    private var selectedCampaign: DataBean? = null
    /**
     * Set only by onLike. onResume compares it by identity to decide whether to reload the video,
     * and the video observer updates its CPC when likes rise.
     */
    private var pendingCampaign: DataBean? = null
    /**
     * Baseline video for the like check. Null means the next delivered video becomes the baseline
     * rather than being compared.
     */
    private var currentVideo: VideoModel? = null

    private var position = 0
    /**
     * True only between a recorded follow or like and the next scrollToCampaign, which clears it.
     */
    private var awaitingReturn = false

    /**
     * The permission request from launchPackage comes back here, and the overlay is rebuilt for
     * the new permission state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PermissionHelper.REQUEST_CODE) {
            mOverlay = CoinOverlay(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_campaign, container, false)

    override fun onResume() {
        super.onResume()
        // Only a follow or like that passed the permission check sets this flag, so an ordinary
        // resume leaves the list where it is.
        if (awaitingReturn) {
            selectedCampaign?.let {
                // After a like, the video's like count is read again for the video observer.
                if (it === pendingCampaign) campaignViewModel.loadVideo(it.linkWeb)
                scrollToCampaign(it, position)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCampaignList()
        mOverlay = CoinOverlay(context)
        // Observed with the view as lifecycle owner, so updates stop with this view. A new view
        // starts again from page 0 and skips the page an earlier view was already given.
        page = 0
        // LiveData gives a new observer its current value right away. Keeping that object lets
        // onChanged drop it by identity.
        val delivered = campaignViewModel.getCampaignData().value
        campaignViewModel.getCampaignData().observe(viewLifecycleOwner, object : Observer<CampaignModel> {
            override fun onChanged(data: CampaignModel) {
                if (data === delivered) return
                try {
                    // Page 0 replaces the list and shows the empty label when there are no items.
                    // Later pages are appended. For example, an empty second page shows the toast
                    // and still moves `page` from 1 to 2.
                    if (page == 0) {
                        campaignAdapter.setItems(data.data)
                        if (data.data.isEmpty()) {
                            requireView().findViewById<TextView>(ViewIds.tvEmpty).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(ViewIds.tvEmpty).visibility = View.GONE
                        }
                    } else {
                        if (data.data.isEmpty()) {
                            ToastUtils.show("Out of data. Please come back later.")
                        }
                        campaignAdapter.addItems(data.data)
                    }
                    page++
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // First request, with page at 0. The observer above handles the result.
        campaignViewModel.loadCampaigns(page)
    }

    // Opens the campaign in an installed TikTok app, or the store page when none is found.
    private fun openTikTok(data: CampaignModel.DataBean) {

        try {
            val pManager = requireContext().packageManager
            // Installed apps are scanned in the order returned, and the first entry matching
            // either package name is launched.
            val apps = pManager.getInstalledApplications(PackageManager.GET_META_DATA)
            for (i in apps.indices) {
                if (apps[i].packageName == "com.ss.android.ugc.trill") {
                    val packageName = apps[i].packageName
                    launchPackage(packageName, data)
                    break
                } else if (apps[i].packageName == "com.zhiliaoapp.musically.go") {
                    val packageName = apps[i].packageName
                    launchPackage(packageName, data)
                    break
                }
                // Getting to the last entry without a break means neither package matched, so the
                // store page is opened. An empty app list opens nothing.
                if (i == apps.size - 1) {
                    if (apps[i].packageName != "com.ss.android.ugc.trill"
                        || apps[i].packageName != "com.zhiliaoapp.musically.go"
                    ) {
                        openMarket("com.ss.android.ugc.trill")
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun setupCampaignList() {
        campaignAdapter = CampaignActionAdapter(object : CampaignActionAdapter.CampaignActionListener {
            override fun onSkipFollower(item: DataBean, pos: Int) {
                scrollToCampaign(item, pos)
            }

            // openTikTok runs before the permission check. Without permission, nothing is recorded
            // and awaitingReturn stays false, so returning does not advance.
            override fun onFollow(item: DataBean, pos: Int) {
                openTikTok(item)
                if (!PermissionHelper.getInstance().hasPermission(context)) {
                    return
                }
                try {
                    // A failure here is only logged, so the CPC update and the return state below
                    // are still set.
                    val userId = TikApp.getPreferences().getString("userName", "")!!
                    rewardViewModel.saveVideo(userId, item._id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                campaignViewModel.updateCpc(item._id)
                // Set together with the campaign and position so onResume can advance from this
                // item.
                awaitingReturn = true
                selectedCampaign = item
                position = pos
            }

            override fun onLike(item: DataBean, pos: Int) {
                openTikTok(item)
                if (!PermissionHelper.getInstance().hasPermission(context)) {
                    return
                }
                // The like count before the like is the video observer's baseline.
                currentVideo = null
                campaignViewModel.loadVideo(item.linkWeb)
                try {
                    val userId = TikApp.getPreferences().getString("userName", "")!!
                    rewardViewModel.saveVideo(userId, item._id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                selectedCampaign = item
                position = pos
                // Marks this as a like, so onResume reloads the video and the observer can compare
                // it with the baseline.
                pendingCampaign = item
                campaignViewModel.updateCpc(item._id)
                awaitingReturn = true
            }

            override fun onSkipLike(item: DataBean, pos: Int) {
                scrollToCampaign(item, pos)
            }
        })
        // User scrolling is turned off, so only scrollToCampaign moves between campaigns, one
        // position at a time.
        requireView().findViewById<RecyclerView>(ViewIds.rcvCampaign).layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.rcvCampaign).adapter = campaignAdapter

        // The first video after currentVideo is cleared becomes the baseline. A later one is
        // compared: for example, a baseline of 10 likes and a reload with 11 triggers updateCpc
        // and clears the baseline. An equal or lower count changes nothing.
        campaignViewModel.getVideoData().observe(viewLifecycleOwner, object : Observer<VideoModel> {
            override fun onChanged(data: VideoModel) {
                if (currentVideo == null) {
                    currentVideo = data
                } else {
                    DialogHelper.getInstance().dismissLoading()
                    if (currentVideo!!.like_count < data.like_count) {
                        try {
                            pendingCampaign?.let {
                                campaignViewModel.updateCpc(it._id)
                                currentVideo = null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * Tries the store app's market scheme first and falls back to the web store page if no
     * activity handles it.
     */
    private fun openMarket(packageName: String) {
        try {
            val i = Intent(
                Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=$packageName")
            )
            startActivity(i)
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

    }

    /**
     * Without permission, an alert offers to request it and nothing is launched. Otherwise the
     * overlay is shown for the campaign type and the link is opened in the given package.
     */
    private fun launchPackage(packageName: String, campaign: CampaignModel.DataBean) {
        try {
            if (!PermissionHelper.getInstance().hasPermission(context)) {
                DialogHelper.getInstance().showAlert(context, "", resources.getString(R.string.txt_request_permision_again), object : DialogHelper.AlertCallback {
                    override fun onConfirm() {
                        // The result is delivered to onActivityResult with
                        // PermissionHelper.REQUEST_CODE.
                        PermissionHelper.getInstance().requestPermission(null, this@CampaignFragment)
                    }
                })
                return
            }
            mOverlay.show(campaign.type)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(campaign.linkWeb)
            i.setPackage(packageName)
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves to the next item and fetches the next page near the end. For example, with 10 items
     * and position 6, it scrolls to 7, which equals 10 − 3, so a load starts. At the last
     * position, 9, it only loads, and the appended items follow.
     */
    private fun scrollToCampaign(campaign: CampaignModel.DataBean, position: Int) {
        if (position < campaignAdapter.itemCount - 1) {
            requireView().findViewById<RecyclerView>(ViewIds.rcvCampaign).scrollToPosition(position + 1)
            if (position + 1 == campaignAdapter.itemCount - 3) {
                campaignViewModel.loadCampaigns(page)
            }
        } else {
            campaignViewModel.loadCampaigns(page)
        }
        awaitingReturn = false
    }
}
