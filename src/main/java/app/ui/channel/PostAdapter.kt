/*
 * Feeds a RecyclerView with posts and opens the detail screen for a tapped post. Each cell shows a
 * cover image and a formatted play count. The fragment pushes whole lists through setPosts, and
 * holders are rebound as rows scroll into view.
 */
package app.ui.channel

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranorex.tikchannel.R.id as ViewIds
import app.view.binding.ListPostItemBinding
import app.format
import com.facebook.drawee.view.SimpleDraweeView
import com.dranorex.tikchannel.data.Post
import com.dranorex.tikchannel.ui.detailpost.DetailPostActivity

class PostAdapter : RecyclerView.Adapter<PostAdapter.PostViewHolder>() {
    private var posts: MutableList<Post> = mutableListOf()

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bind(posts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val binding =
            ListPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostViewHolder(binding)
    }

    /**
     * Keeps the caller's list by reference rather than copying it. Every row is redrawn because no
     * diff is computed.
     */
    fun setPosts(data: MutableList<Post>) {
        this.posts = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = posts.size

    class PostViewHolder(itemView: ListPostItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        fun bind(item: Post) {
            itemView.findViewById<SimpleDraweeView>(ViewIds.ivvPostCover).setImageURI(item.cover)
            itemView.findViewById<TextView>(ViewIds.tvViewCount).apply {
                text = item.playCount.format()
            }
            // Set on every bind, so a recycled holder opens the post it now shows. The post goes
            // into the intent under key post, so Post must be a type putExtra accepts, such as
            // Parcelable or Serializable.
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, DetailPostActivity::class.java)
                intent.putExtra("post", item)
                itemView.context.startActivity(intent)
            }
        }
    }
}
