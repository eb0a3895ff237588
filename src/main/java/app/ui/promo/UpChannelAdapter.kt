/*
 * Adapts a list of UpChannelPackage into rows that show follower count and coin cost. Each row
 * passes its package to the listener when tapped. setItems replaces the whole list and refreshes
 * every row.
 */
package app.ui.promo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranorex.tikchannel.R.id as ViewIds
import app.view.binding.UpFollowerItemBinding
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.data.UpChannelPackage

class UpChannelAdapter(listener: UpChannelAdapter.ItemClickListener) :
  RecyclerView.Adapter<UpChannelAdapter.UpChannelViewHolder>() {

  /**
   * Fixed at construction and passed to every bind.
   */
  private var listener: ItemClickListener = listener
  /**
   * Starts empty, so the list shows no rows until setItems is called.
   */
  private var items: List<UpChannelPackage> = mutableListOf()

  override fun onBindViewHolder(holder: UpChannelViewHolder, position: Int) {
    holder.bind(items[position], listener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpChannelViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemBinding = UpFollowerItemBinding.inflate(inflater, parent, false)
    return UpChannelViewHolder(itemBinding)
  }

  fun setItems(data: List<UpChannelPackage>) {
    // Keeps the caller's list reference; notifyDataSetChanged rebinds all rows, since no per-item
    // changes are tracked.
    items = data
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  class UpChannelViewHolder(binding: UpFollowerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets a new click listener on each bind, replacing the old one, so a recycled row reports the
     * package it now shows.
     */
    fun bind(item: UpChannelPackage, listener: ItemClickListener) {
      // The count is turned into a string before formatting; a countFollower of 20 is passed as
      // "20".
      itemView.findViewById<TextView>(ViewIds.tvCountFollower).text =
        itemView.context.getString(R.string.plus_count_follower, item.countFollower.toString())

      itemView.findViewById<TextView>(ViewIds.tvCoin).text =
        itemView.context.getString(R.string.count_use_coin, item.coin.toString())

      itemView.setOnClickListener {
        listener.onItemClick(item)
      }
    }
  }

  interface ItemClickListener {
    fun onItemClick(item: UpChannelPackage)
  }
}
