/*
 * Displays the text LiveData of SlideshowViewModel in the text_slideshow TextView of
 * fragment_slideshow and updates it on each change.
 */
package com.dranorex.tikchannel.ui.main.ui.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dranorex.tikchannel.R
import app.ui.slideshow.SlideshowViewModel

class SlideshowFragment : Fragment() {

    lateinit var slideshowViewModel: SlideshowViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment-scoped model outlives view recreation, so onCreateView can run several
        // times against one model instance.
        slideshowViewModel =
            ViewModelProviders.of(this).get(SlideshowViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_slideshow, container, false)
        val textView: TextView = root.findViewById(R.id.text_slideshow)
        // Each onCreateView registers a fresh observer bound to viewLifecycleOwner. The previous
        // observer is removed with the old view, so updates never reach a detached TextView.
        slideshowViewModel.text.observe(viewLifecycleOwner, SlideshowTextObserver(textView))
        return root
    }
    private class SlideshowTextObserver(private val view: TextView) : Observer<String> {

        override fun onChanged(newText: String?) {
            view.text = newText
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
