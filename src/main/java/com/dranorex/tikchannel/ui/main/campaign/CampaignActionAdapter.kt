/*
 * Shows other users' campaigns for the current user to act on, as follow or like cards with a coin
 * reward and a skip button. Data arrives through setItems, which replaces the list with a copy, or
 * addItems, which appends to it, and both redraw every row. The view type taken from each item's
 * type decides which holder is built and bound. Each button reports the item and its current
 * adapter position to CampaignActionListener, so the host knows which row the action came from.
 */
package com.dranorex.tikchannel.ui.main.campaign

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranorex.tikchannel.R.id as ViewIds
import app.view.binding.CampFollowerItemBinding
import app.view.binding.CampLikeItemBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.dranorex.tikchannel.data.CampaignModel

class CampaignActionAdapter(private var listener: CampaignActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as a private mutable list so that addItems can append in place without touching any
     * caller's list.
     */
    private var items: MutableList<CampaignModel.DataBean> = mutableListOf()

    fun addItems(data: List<CampaignModel.DataBean>) {
        // Appends after the existing rows without filtering duplicates, and even an empty input
        // triggers a full redraw.
        items.addAll(data.toMutableList())
        notifyDataSetChanged()
    }

    fun setItems(data: List<CampaignModel.DataBean>) {
        // Copies the input, so later appends through addItems never change the list the caller
        // passed in.
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only type 1 becomes a follower card; every other value, unknown ones included, is
        // treated as a like card.
        return if (items[position].type == 1) 1
        else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowerViewHolder) holder.bind(items[position])
        else if (holder is LikeViewHolder) holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            FollowerViewHolder(
                CampFollowerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        } else {
            LikeViewHolder(
                CampLikeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }
    }

    class FollowerViewHolder(
        itemView: CampFollowerItemBinding,
        val listener: CampaignActionListener
    ) : RecyclerView.ViewHolder(itemView.root) {
        fun bind(item: CampaignModel.DataBean) {
            itemView.findViewById<SimpleDraweeView>(ViewIds.ivCover).setImageURI(item.avatar)
            itemView.findViewById<TextView>(ViewIds.tvUserName).text = "@${item.userOwner}"
            itemView.findViewById<TextView>(ViewIds.btnSubscribe).text = "Follow +${item.giveCoin}"
            itemView.findViewById<TextView>(ViewIds.btnSubscribe).setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it follows
                // rows shifted by earlier changes. RecyclerView reports NO_POSITION (-1) while the
                // row is pending removal, and that value is passed on as is.
                listener.onFollow(item, adapterPosition)
            }
            itemView.findViewById<TextView>(ViewIds.btnSkip).setOnClickListener {
                listener.onSkipFollower(item, adapterPosition)
            }
        }
    }

    class LikeViewHolder(
        itemView: CampLikeItemBinding,
        val listener: CampaignActionListener
    ) : RecyclerView.ViewHolder(itemView.root) {
        fun bind(item: CampaignModel.DataBean) {
            itemView.findViewById<SimpleDraweeView>(ViewIds.ivCover).setImageURI(item.avatar)
            itemView.findViewById<TextView>(ViewIds.tvUserName).text = "@${item.userOwner}"
            // Uses the same view ids as the follower layout, so only the label and the callbacks
            // differ between the two card kinds.
            itemView.findViewById<TextView>(ViewIds.btnSubscribe).text = "Like video +${item.giveCoin}"
            itemView.findViewById<TextView>(ViewIds.btnSubscribe).setOnClickListener {
                listener.onLike(item, adapterPosition)
            }
            // Registered again on each bind, so a recycled holder reports the item it is now bound
            // to.
            itemView.findViewById<TextView>(ViewIds.btnSkip).setOnClickListener {
                listener.onSkipLike(item, adapterPosition)
            }
        }
    }

    interface CampaignActionListener {
        fun onFollow(item: CampaignModel.DataBean, position: Int)
        fun onSkipFollower(item: CampaignModel.DataBean, position: Int)
        fun onLike(item: CampaignModel.DataBean, position: Int)
        fun onSkipLike(item: CampaignModel.DataBean, position: Int)
    }
}
