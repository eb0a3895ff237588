/*
 * Inflates item_my_camp and checks that eight required views exist before returning a binding
 * around the root ConstraintLayout. The views are grFinish, imageView3, ivCover, textView5, tvCpc,
 * tvTypeTitle, view3 and viewFinish. inflate inflates detached, attaches only when attachToParent
 * is true, and delegates to bind. bind performs the lookups in a fixed order and stops at the
 * first miss with a NullPointerException that names the missing view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranorex.tikchannel.R;

public final class MyCampItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public MyCampItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group grFinish,
            @NonNull ImageView imageView3, @NonNull SimpleDraweeView ivCover,
            @NonNull TextView textView5, @NonNull TextView tvCpc,
            @NonNull TextView tvTypeTitle, @NonNull View view3, @NonNull View viewFinish) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyCampItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout root that bind later
        // casts, never the parent.
        View root = inflater.inflate(R.layout.item_my_camp, parent, false);
        if (attachToParent) {
            // The parent must be non-null on this branch; a null parent with attachToParent true
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyCampItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            id = R.id.grFinish;
            // A ConstraintLayout Group is a view in the hierarchy, so findViewById finds it like
            // any other child and the same missing check applies.
            Group grFinish = rootView.findViewById(id);
            if (grFinish == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.ivCover;
            SimpleDraweeView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.tvCpc;
            TextView tvCpc = rootView.findViewById(id);
            if (tvCpc == null) {
                break missingId;
            }

            id = R.id.tvTypeTitle;
            TextView tvTypeTitle = rootView.findViewById(id);
            if (tvTypeTitle == null) {
                break missingId;
            }

            id = R.id.view3;
            // view3 and viewFinish are taken as plain View, so any view type with these ids
            // passes; only absence fails.
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.viewFinish;
            View viewFinish = rootView.findViewById(id);
            if (viewFinish == null) {
                break missingId;
            }

            // All eight lookups must succeed before this cast runs; a root that is not a
            // ConstraintLayout then throws ClassCastException instead of the missing-view message.
            return new MyCampItemBinding((ConstraintLayout) rootView, grFinish, imageView3, ivCover,
                    textView5, tvCpc, tvTypeTitle, view3, viewFinish);
        }
        // For example, if only tvCpc is absent, the block breaks after four successful lookups and
        // the message carries the tvCpc resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
