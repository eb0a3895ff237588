/*
 * Shows a three-column grid of posts from the activity-scoped channel view model, and a
 * pull-to-refresh gesture reloads them. The view model's posts LiveData drives the screen: each
 * emission replaces the adapter's list and ends both loading indicators.
 */
package app.ui.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.view.binding.ListFragmentBinding
import app.viewmodel.ChannelViewModel

class ChannelFragment : Fragment() {
    private var _binding: ListFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so fragments of that activity share this instance and its
     * posts.
     */
    private val viewModel: ChannelViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PostAdapter()
        binding.list.layoutManager = GridLayoutManager(context, 3)
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadPosts()
        }
        // Tied to the view lifecycle, so updates stop when the view is destroyed. An empty list
        // hides the spinners but leaves the empty-text view as it was.
        viewModel.posts.observe(viewLifecycleOwner, Observer {
            adapter.setPosts(it)
            binding.refreshLayout.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            if(it.isNotEmpty()) {
                binding.emptyText.visibility = View.GONE
            }
        })
    }
}
