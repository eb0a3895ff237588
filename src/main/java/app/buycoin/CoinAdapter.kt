/*
 * Holds the coin packages shown as rows and passes a tapped package back through
 * CoinClickListener. submitCoins swaps in a whole new list and redraws every row, while getCoins
 * returns the current list so callers can match a package by its product id. Each row shows the
 * quantity through the buy_coin string and the package's money as text.
 */
package app.buycoin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.BuyCoinItemBinding
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.data.CoinPk
import com.dranorex.tikchannel.R.id as ViewIds

class CoinAdapter(private val listener: CoinClickListener) :
    RecyclerView.Adapter<CoinAdapter.CoinViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until the first submitCoins call.
     */
    private var coins: List<CoinPk> = ArrayList()

    fun getCoins(): List<CoinPk> {
        return coins
    }

    override fun onBindViewHolder(holder: CoinViewHolder, position: Int) {
        holder.bind(coins[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinViewHolder {
        return CoinViewHolder(
            BuyCoinItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun submitCoins(data: List<CoinPk>) {
        coins = data
        // Every row is rebound, since no per-item change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return coins.size
    }

    interface CoinClickListener {
        fun onCoinSelected(item: CoinPk)
    }

    class CoinViewHolder(binding: BuyCoinItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CoinPk, listener: CoinClickListener) {
            itemView.findViewById<TextView>(ViewIds.tvCountFollower).text =
                itemView.context.getString(R.string.buy_coin, item.quantity.toString())
            itemView.findViewById<TextView>(ViewIds.tvCoin).text = item.money.toString()
            // A fresh listener is set on every bind, so a recycled row reports the item it was
            // last bound to.
            itemView.setOnClickListener {
                listener.onCoinSelected(item)
            }
        }


    }
}
