/*
 * Lists UpPostPackage items in a RecyclerView. onCreateViewHolder inflates an
 * UpFollowerItemBinding row, and onBindViewHolder fills it with the item's like count and coin
 * cost. Tapping the row's use button passes that item to the ItemClickListener. setItems replaces
 * the whole list and redraws every row.
 */
package app.follower

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranorex.tikchannel.R.id as ViewIds
import app.view.binding.UpFollowerItemBinding
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.data.UpPostPackage

class UpPostAdapter(private var listener: ItemClickListener) : RecyclerView.Adapter<UpPostAdapter.UpPostViewHolder>() {

     /**
      * Starts empty, so getItemCount returns 0 until setItems is called.
      */
     private var items: List<UpPostPackage> = ArrayList()

    interface ItemClickListener {
        fun onItemClick(item: UpPostPackage)
    }

    /**
     * Each holder keeps the adapter's listener so that bind can wire the click to whichever item
     * the row currently shows.
     */
    class UpPostViewHolder(itemView: UpFollowerItemBinding, val listener: ItemClickListener) : RecyclerView.ViewHolder(itemView.root) {
        fun bind(item: UpPostPackage) {
            itemView.findViewById<TextView>(ViewIds.tvCountFollower)
                .text = itemView.context.getString(R.string.plus_count_likes, item.countLike.toString()
                )
            itemView.findViewById<TextView>(ViewIds.tvCoin)
                .text =  itemView.context.getString(R.string.count_use_coin, item.coin.toString())

            // The lambda captures this item. When a recycled row is bound again, the old listener
            // is replaced by one for the new item.
            itemView.findViewById<LinearLayout>(ViewIds.btnUse).setOnClickListener {
                listener.onItemClick(item)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpPostViewHolder {
        val binding: UpFollowerItemBinding =
            UpFollowerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UpPostViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: UpPostViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    /**
     * Stores the given list itself, not a copy. notifyDataSetChanged then rebinds all rows.
     */
    fun setItems(data: List<UpPostPackage>) {
        this.items = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
