/*
 * Inflates item_camp_like and checks that seven required views exist before returning a binding
 * around the root ConstraintLayout. The views are btnSkip, btnSubscribe, ctlCoin, imageView2,
 * ivCover, tvUserName and view2. inflate inflates detached, attaches only when attachToParent is
 * true, and then calls bind, so both routes run the same ordered lookups and fail the same way.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranorex.tikchannel.R;

public final class CampLikeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public CampLikeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSkip,
            @NonNull TextView btnSubscribe, @NonNull ConstraintLayout ctlCoin,
            @NonNull ImageView imageView2, @NonNull SimpleDraweeView ivCover,
            @NonNull TextView tvUserName, @NonNull View view2) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampLikeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are generated for it; false
        // keeps the returned view the layout root, not the parent.
        View root = inflater.inflate(R.layout.item_camp_like, parent, false);
        if (attachToParent) {
            // A null parent is only allowed when attachToParent is false; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampLikeItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        // Each step sets id before it searches, so a break always leaves id naming the view just
        // found absent; for example, a missing ivCover stops the block after three successful
        // lookups.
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

            id = R.id.imageView2;
            // findViewById casts the result to ImageView, so a view with this id but an unrelated
            // type throws ClassCastException here rather than reaching the missing-view message.
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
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

            id = R.id.view2;
            // view2 is taken as a plain View, so any view type carrying this id passes the check;
            // only its absence fails.
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // fails with ClassCastException after all seven lookups succeed.
            return new CampLikeItemBinding((ConstraintLayout) rootView, btnSkip, btnSubscribe,
                    ctlCoin, imageView2, ivCover, tvUserName, view2);
        }
        // Only a missing view reaches this point; the resource name makes the error readable
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
