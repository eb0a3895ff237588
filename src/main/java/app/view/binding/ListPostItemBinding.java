/*
 * Inflates item_list_post, checks that its ivvPostCover and tvViewCount views exist, and returns a
 * binding around the root ConstraintLayout. inflate builds the view detached, attaches it only on
 * request, and then calls bind, so both entry points fail the same way when a view is missing.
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

public final class ListPostItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ListPostItemBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView postCover,
            @NonNull TextView viewCount) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPostItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the layout's root; the parent only shapes its layout
        // parameters.
        View root = inflater.inflate(R.layout.item_list_post, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPostItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            // The id ivvPostCover is stored in the local postCover; a failure here reports the
            // ivvPostCover resource name.
            id = R.id.ivvPostCover;
            SimpleDraweeView postCover = rootView.findViewById(id);
            if (postCover == null) {
                break missingId;
            }

            id = R.id.tvViewCount;
            TextView viewCount = rootView.findViewById(id);
            if (viewCount == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout,
            // even after both lookups pass.
            return new ListPostItemBinding((ConstraintLayout) rootView, postCover, viewCount);
        }
        // The id holds the value of the lookup that failed, so the message names that view and not
        // the last view in the list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
