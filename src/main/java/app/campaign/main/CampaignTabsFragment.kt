/*
 * Shows two tabbed campaign pages. onCreateView inflates the layout, then onViewCreated attaches a
 * pager adapter to the ViewPager and links the TabLayout to it, so the tabs take their count and
 * titles from the adapter. The adapter is built on childFragmentManager, so the page fragments
 * belong to this fragment rather than to the activity.
 */
package app.campaign.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dranorex.tikchannel.R.id as ViewIds
import com.google.android.material.tabs.TabLayout
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.ui.main.campaign.CampaignFragment

class CampaignTabsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_camp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be set before setupWithViewPager on the next line, because that call
        // reads the page count and titles from it to build the tabs.
        view.findViewById<ViewPager>(ViewIds.viewPager).adapter = CampaignPagerAdapter(childFragmentManager)
        view.findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(view.findViewById<ViewPager>(ViewIds.viewPager))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and holds the other page
     * at STARTED.
     */
    class CampaignPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int) = when(position) {
            0 -> CampaignFragment()
            1 -> MyCampaignFragment()
            else -> MyCampaignFragment()
        }

        /**
         * This count must agree with the cases in getItem and getPageTitle. A position above 1
         * would fall to the My Promote branches.
         */
        override fun getCount() = 2

        override fun getPageTitle(position: Int) = when (position) {
            0 -> "Earn coin"
            1 -> "My Promote"
            else -> "My Promote"
        }
    }


}
