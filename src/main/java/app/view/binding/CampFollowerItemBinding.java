/*
 * Inflates item_camp_follower and checks that its btnSkip, btnSubscribe, ctlCoin, ivCover and
 * tvUserName views exist before returning a binding around the root ConstraintLayout. inflate
 * builds the view tree detached, attaches it only on request, and then delegates to bind. bind
 * looks up the views in a fixed order and throws on the first one it cannot find.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranorex.tikchannel.R;

public final class CampFollowerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public CampFollowerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSkip,
            @NonNull TextView btnSubscribe, @NonNull ConstraintLayout ctlCoin,
            @NonNull SimpleDraweeView ivCover, @NonNull TextView tvUserName) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampFollowerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the root's layout parameters be built for
        // that parent without attaching the view yet.
        View root = inflater.inflate(R.layout.item_camp_follower, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampFollowerItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        // Lookups run top to bottom, so if btnSkip and tvUserName were both absent the exception
        // would name btnSkip, the first one checked.
        missingId: {
            id = R.id.btnSkip;
            TextView btnSkip = rootView.findViewById(id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.btnSubscribe;
            TextView btnSubscribe = rootView.findViewById(id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.ctlCoin;
            ConstraintLayout ctlCoin = rootView.findViewById(id);
            if (ctlCoin == null) {
                break missingId;
            }

            id = R.id.ivCover;
            SimpleDraweeView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; a root of any other type that
            // passes every lookup throws ClassCastException instead of the missing-view message.
            return new CampFollowerItemBinding((ConstraintLayout) rootView, btnSkip, btnSubscribe,
                    ctlCoin, ivCover, tvUserName);
        }
        // The id still holds the last value assigned before the break, which is the id of the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
