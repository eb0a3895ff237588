/*
 * Shows the text LiveData of GalleryViewModel in the single TextView of fragment_gallery.
 */
package com.dranorex.tikchannel.ui.main.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dranorex.tikchannel.R
import app.ui.gallery.GalleryViewModel

class GalleryFragment : Fragment() {

    lateinit var galleryViewModel: GalleryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance is
        // returned after a configuration change and its current text is delivered again to the new
        // view.
        galleryViewModel =
            ViewModelProviders.of(this).get(GalleryViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_gallery, container, false)
        val textView: TextView = root.findViewById(R.id.text_gallery)
        // Observing with viewLifecycleOwner rather than the fragment detaches the observer when
        // the view is destroyed.
        galleryViewModel.text.observe(viewLifecycleOwner, GalleryTextObserver(textView))
        return root
    }

    private class GalleryTextObserver(private val view: TextView) : Observer<String> {

        override fun onChanged(newText: String?) {
            view.text = newText
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
