/*
 * Inflates the item_buy_coin layout, checks that its btnUse, tvCoin and tvCountFollower views
 * exist, and wraps the root ConstraintLayout in a binding. inflate always inflates detached, adds
 * the view to the parent itself only when asked, then hands the view to bind. Both entry points
 * therefore share one lookup order and one failure path.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranorex.tikchannel.R;

public final class BuyCoinItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public BuyCoinItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnUse,
            @NonNull TextView tvCoin, @NonNull TextView tvCountFollower) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyCoinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view and returning the parent, so
        // root is always the layout's own top view, which bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_buy_coin, parent, false);
        if (attachToParent) {
            // Here parent must be non-null: passing attachToParent true with a null parent throws
            // NullPointerException from addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyCoinItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            id = R.id.btnUse;
            LinearLayout btnUse = rootView.findViewById(id);
            if (btnUse == null) {
                break missingId;
            }

            id = R.id.tvCoin;
            TextView tvCoin = rootView.findViewById(id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tvCountFollower;
            TextView tvCountFollower = rootView.findViewById(id);
            if (tvCountFollower == null) {
                break missingId;
            }

            return new BuyCoinItemBinding((ConstraintLayout) rootView, btnUse, tvCoin,
                    tvCountFollower);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so if only
        // tvCoin is absent the message ends with the tvCoin entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
