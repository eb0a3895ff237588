/*
 * Lists the user's own campaigns in a RecyclerView as follower or like boost cards, each with its
 * progress and a finished marker. setItems replaces the data and redraws every row.
 * getItemViewType picks a holder kind from the item's type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder hands it the item. Both holders inflate the same MyCampItemBinding
 * layout and differ only in the target field, the texts and the listener callback they use. Taps
 * go back to the host through the MyCampaignListener given at construction, which every holder
 * shares.
 */
package app.campaign.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.dranorex.tikchannel.R.id as ViewIds
import app.view.binding.MyCampItemBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.dranorex.tikchannel.data.CampaignModel

class MyCampaignAdapter(private var listener: MyCampaignListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until the first setItems call.
     */
    private var items: List<CampaignModel.DataBean> = mutableListOf()

    fun setItems(data: List<CampaignModel.DataBean>) {
        // Stores the caller's list itself rather than a copy, so later changes to that list appear
        // only after another notify call.
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 maps to the follower card; 2 and any other value, unknown ones included, fall
        // back to the like card.
        return when (items[position].type) {
            1 -> {
                1
            }
            2 -> 2
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BoostFollowerViewHolder) holder.bind(items[position])
        else if (holder is BoostLikeViewHolder) holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            BoostFollowerViewHolder(
                MyCampItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        } else {
            BoostLikeViewHolder(
                MyCampItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }
    }

    class BoostFollowerViewHolder(
        itemView: MyCampItemBinding,
        val listener: MyCampaignListener
    ) : RecyclerView.ViewHolder(itemView.root) {
        fun bind(item: CampaignModel.DataBean) {
            // The binding parameter is not kept as a property, so itemView here is the holder's
            // root view and each child view is looked up by id.
            itemView.findViewById<SimpleDraweeView>(ViewIds.ivCover).setImageURI(item.avatar)
            itemView.findViewById<TextView>(ViewIds.tvTypeTitle).text = "Boost to +${item.numberOfSubcribe} followers"
            itemView.findViewById<TextView>(ViewIds.tvCpc).text = "Followed: ${item.cpc.toInt()} "
            // Shows the finished group once the count reaches the target: with a target of 100, a
            // count of 100 shows it and 99 hides it. toInt only changes the text above, and the
            // comparison uses the full value.
            if (item.numberOfSubcribe <= item.cpc) {
                itemView.findViewById<Group>(ViewIds.grFinish).visibility = View.VISIBLE
            } else {
                itemView.findViewById<Group>(ViewIds.grFinish).visibility = View.GONE
            }

            // Set again on every bind because recycled holders receive new items, and the lambda
            // captures this item rather than a position.
            itemView.setOnClickListener {
                listener.onFollowerClick(item)
            }
        }
    }

    class BoostLikeViewHolder(
        itemView: MyCampItemBinding,
        val listener: MyCampaignListener
    ) : RecyclerView.ViewHolder(itemView.root) {
        fun bind(item: CampaignModel.DataBean) {
            itemView.findViewById<SimpleDraweeView>(ViewIds.ivCover).setImageURI(item.avatar)
            itemView.findViewById<TextView>(ViewIds.tvTypeTitle).text = "Boost to +${item.numberOfLike} likes"
            itemView.findViewById<TextView>(ViewIds.tvCpc).text = "Liked: ${item.cpc.toInt()} "
            // Uses the same finish rule as the follower card, measured against the like target.
            if (item.numberOfLike <= item.cpc) {
                itemView.findViewById<Group>(ViewIds.grFinish).visibility = View.VISIBLE
            } else {
                itemView.findViewById<Group>(ViewIds.grFinish).visibility = View.GONE
            }

            itemView.setOnClickListener {
                listener.onLikeClick(item)
            }
        }
    }

    interface MyCampaignListener {
        fun onFollowerClick(item: CampaignModel.DataBean)
        fun onLikeClick(item: CampaignModel.DataBean)
    }
}
