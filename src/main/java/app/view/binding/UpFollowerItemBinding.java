/*
 * Inflates item_up_follower, checks that its btnUse, tvCoin and tvCountFollower views exist, and
 * returns a binding around the root ConstraintLayout. inflate builds the view detached, adds it to
 * the parent only when asked, and delegates to bind. Both entry points therefore share the same
 * ordered lookups and the same exception when a view is missing.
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

public final class UpFollowerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public UpFollowerItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnUse,
            @NonNull TextView tvCoin, @NonNull TextView tvCountFollower) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpFollowerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false always returns the layout's own root, which bind casts to
        // ConstraintLayout; the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_up_follower, parent, false);
        // A null parent is only allowed with attachToParent false; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpFollowerItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            // Lookups run in the order btnUse, tvCoin, tvCountFollower; if several are missing,
            // only the first one checked is reported.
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

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all three lookups passed.
            return new UpFollowerItemBinding((ConstraintLayout) rootView, btnUse, tvCoin,
                    tvCountFollower);
        }
        // The id still holds the value set just before the failing lookup, so the message names
        // that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
