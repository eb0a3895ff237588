/*
 * Shows the signed-in user's profile header above a fixed list of packages, and turns a tap on a
 * package into a campaign request. The user for the header is read from preferences, while a tap
 * uses TikApp.getUser() to check the coin balance. A tap either warns that coins are short or asks
 * for confirmation. On confirmation the loading dialog appears and campaignViewModel is asked to
 * create the campaign. The campaign-response observer then shows a toast, posts coin and campaign
 * events on EventBus and hides the loading dialog, so that dialog must exist before any click is
 * handled.
 */
package app.ui.promo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.NumberFormatter
import app.loading.LoadingDialog
import app.ui.dialog.MaterialDialog
import app.ui.dialog.MaterialDialog.SingleButtonCallback
import app.ui.promo.UpChannelAdapter.ItemClickListener
import app.util.JsonUtils
import app.util.ToastUtils
import app.view.binding.SubscribeFragmentBinding
import app.viewmodel.CampaignViewModel
import app.viewmodel.ChannelViewModel
import app.viewmodel.PurchaseViewModel
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.EventMyCamp
import com.dranorex.tikchannel.data.EventUpdateCoin
import com.dranorex.tikchannel.data.UpChannelPackage
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.response.CampaignResponse
import com.dranorex.tikchannel.ui.login.LoginActivity
import org.greenrobot.eventbus.EventBus

class PromoFragment : Fragment() {

  /**
   * activityViewModels scopes these to the host activity, so other fragments of that activity
   * share the same instances.
   */
  private val channelViewModel: ChannelViewModel by activityViewModels()
  private val purchaseViewModel: PurchaseViewModel by activityViewModels()
  private val campaignViewModel: CampaignViewModel by activityViewModels()

  /**
   * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
   * view is gone; requireBinding throws if used outside that window.
   */
  private var binding: SubscribeFragmentBinding? = null
  /**
   * Created in onViewCreated; the confirm listener shows it and the campaign observer dismisses
   * it.
   */
  private lateinit var dialog: LoadingDialog

  private val requireBinding get() = binding!!

  private var user: User? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = SubscribeFragmentBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Created before the login check, so the dialog is initialized even when the method returns
    // early.
    dialog = LoadingDialog.create(requireActivity())
    val adapter = UpChannelAdapter(ChannelItemClickHandler(this))
    requireBinding.list.layoutManager = LinearLayoutManager(context)
    requireBinding.list.adapter = adapter

    // An empty string means no user is stored, and parsing is skipped.
    val userJson = TikApp.getPreferences().getString("user", "")!!

    if (userJson.isNotEmpty()) {
      user = JsonUtils.fromJson(userJson, User::class.java)
    }

    // A local val lets the compiler smart-cast the mutable property to non-null.
    val currentUser = user
    if (currentUser == null) {
      startActivity(Intent(context, LoginActivity::class.java))
      // Returning here leaves the list without items and registers no observers.
      return
    }

    requireBinding.avatar.setImageURI(currentUser.avatar)
    requireBinding.background.setImageURI(currentUser.avatar)
    requireBinding.userName.text = currentUser.userName
    requireBinding.followerCount.text =
      getString(R.string.count_follower, NumberFormatter.format(currentUser.follower))
    requireBinding.followingCount.text =
      getString(R.string.count_following, NumberFormatter.format(currentUser.following))
    requireBinding.likeCount.text = getString(R.string.count_likes, NumberFormatter.format(currentUser.likes))

    // Rows appear in this order; each package is shown with its follower count and coin cost.
    adapter.setItems(
      listOf(
        UpChannelPackage(5, 10),
        UpChannelPackage(10, 20),
        UpChannelPackage(15, 30),
        UpChannelPackage(20, 40),
        UpChannelPackage(25, 50),
        UpChannelPackage(37, 75),
        UpChannelPackage(50, 100),
        UpChannelPackage(75, 150),
        UpChannelPackage(100, 200),
        UpChannelPackage(200, 400),
        UpChannelPackage(300, 600),
        UpChannelPackage(400, 800),
        UpChannelPackage(500, 1000),
        UpChannelPackage(1000, 2000),
        UpChannelPackage(2000, 4000),
        UpChannelPackage(3500, 6000)
      )
    )

    // Both observers are bound to this fragment's view, not the activity lifecycle.
    channelViewModel.userLiveData.observe(viewLifecycleOwner, EmptyUserObserver)
    // Only a non-null response is handled; a null value does nothing.
    campaignViewModel.getCampaignResponse().observe(viewLifecycleOwner, Observer<CampaignResponse?> {
      it?.let {
        ToastUtils.show(it.msg)
        val event = EventUpdateCoin()
        event.coin = it.userCoin
        // Broadcast the new coin balance and the campaign change on the event bus
        EventBus.getDefault().post(event)
        EventBus.getDefault().post(EventMyCamp())
        dialog.dismiss()
      }
    })
  }

  /**
   * Receives every user update and ignores it.
   */
  private object EmptyUserObserver : Observer<User?> {
    override fun onChanged(t: User?) {
    }
  }

  /**
   * It is nested but not inner, so it reaches the fragment through this reference; because it is
   * nested, it can use the fragment's private dialog and campaignViewModel.
   */
  class ChannelItemClickHandler(private val fragment: PromoFragment) : ItemClickListener {
    override fun onItemClick(item: UpChannelPackage) {
      // If no user is returned, the tap does nothing.
      val user = TikApp.getUser()
      user?.let {
        // Only a strictly smaller balance warns: with 10 coins, a package costing 10 still goes to
        // confirmation.
        if (user.coin < item.coin) {
          val md = MaterialDialog(fragment.context, 3)
          md.title("You don't enough starts ;(")
          md.content("To tab Get coin or buy coin to get more coin!")
          md.positiveText("Oke.")
          md.positiveColor(R.color.md_deep_orange_400, fragment.context)
          md.onPositive(DismissListener)
          md.show()
        } else {
          // Confirming hands the user, this handler and the tapped package to UpConfirmListener.
          MaterialDialog(fragment.context, 2).also {
            it.title("Use ${item.coin} coin?")
            it.content("You will use ${item.coin} coin to promo")
            it.positiveText("Yes,I agree!")
            it.positiveColor(R.color.md_deep_orange_400, fragment.context)
            it.negativeColor(R.color.md_grey_400, fragment.context)
            it.onPositive(UpConfirmListener(user, this, item))
            it.negativeText("Cancel")
            it.onNegative(CancelListener)
          }.show()
        }
      }
    }

    /**
     * Shows the loading dialog before sending the request and then closes the confirm dialog; the
     * loading dialog stays up until the campaign observer dismisses it.
     */
    private class UpConfirmListener(
      private val user: User,
      private val handler: ChannelItemClickHandler,
      private val item: UpChannelPackage
    ) : SingleButtonCallback {
      override fun onClick(md: MaterialDialog) {
        handler.fragment.dialog.show()
        handler.fragment.campaignViewModel.createChannelCampaign(1, user, item)
        md.dismiss()
      }
    }

    /**
     * Used by the not-enough-coins dialog; it only closes the dialog.
     */
    private object DismissListener : SingleButtonCallback {
      override fun onClick(md: MaterialDialog) {
        md.dismiss()
      }
    }

    /**
     * Cancel closes the confirm dialog without sending a request.
     */
    private object CancelListener : SingleButtonCallback {
      override fun onClick(md: MaterialDialog) {
        md.dismiss()
      }
    }
  }
}
