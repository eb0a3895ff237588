/*
 * Binds the text LiveData of HomeViewModel to the text_home TextView inflated from fragment_home.
 */
package com.dranorex.tikchannel.ui.main.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dranorex.tikchannel.R
import app.ui.home.HomeViewModel

class HomeFragment : Fragment() {

    lateinit var homeViewModel: HomeViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // ViewModelProviders.of(this) scopes the model to this fragment, so a view recreated after
        // rotation gets the existing model and its latest text.
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        val textView: TextView = root.findViewById(R.id.text_home)
        // Tied to viewLifecycleOwner, so the observer stops when the view is torn down and a new
        // one is added for each inflated view. A null value leaves the TextView empty.
        homeViewModel.text.observe(viewLifecycleOwner, HomeTextObserver(textView))
        return root
    }

    private class HomeTextObserver(private val view: TextView) : Observer<String> {

        override fun onChanged(newText: String?) {
            view.text = newText
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
