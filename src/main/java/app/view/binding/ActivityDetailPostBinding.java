/*
 * Binds the detail-post layout to typed fields. inflate inflates it unattached, adds it to the
 * parent when asked, then hands the root to bind. bind looks up each required view by id and
 * either builds the binding or throws naming the first id not found. The root is cast to
 * LinearLayout only after every view is found.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranorex.tikchannel.R;

/**
 * Holds the views of activity_detail_post. The root must be a LinearLayout and all four ids must
 * resolve.
 */
public final class ActivityDetailPostBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final SimpleDraweeView imgCover;

    @NonNull
    public final RecyclerView rcvList;

    @NonNull
    public final TextView tvViewCount;

    public ActivityDetailPostBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
            @NonNull SimpleDraweeView imgCover, @NonNull RecyclerView rcvList,
            @NonNull TextView tvViewCount) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgCover = imgCover;
        this.rcvList = rcvList;
        this.tvViewCount = tvViewCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailPostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only sizes it. Attaching with a null parent throws.
        View root = inflater.inflate(R.layout.activity_detail_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailPostBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            id = R.id.btnBack;
            TextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            // For example, if btnBack is found but imgCover is not, id still holds R.id.imgCover
            // at the break, so the message names imgCover.
            id = R.id.imgCover;
            SimpleDraweeView imgCover = rootView.findViewById(id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.rcvList;
            RecyclerView rcvList = rootView.findViewById(id);
            if (rcvList == null) {
                break missingId;
            }

            id = R.id.tvViewCount;
            TextView tvViewCount = rootView.findViewById(id);
            if (tvViewCount == null) {
                break missingId;
            }

            // A root that is not a LinearLayout but holds all four views fails here with a
            // ClassCastException instead of the missing-view message.
            return new ActivityDetailPostBinding((LinearLayout) rootView, btnBack, imgCover, rcvList,
                    tvViewCount);
        }
        // getResourceName gives the full package:type/entry form of the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of inflate and bind need no try block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
