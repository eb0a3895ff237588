/*
 * Binds the fragment_my_campaign layout: a FrameLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a TextView inside it. inflate builds the tree and hands its root to bind.
 * bind looks up the three views by id, and the constructor stores them in final fields, so every
 * reference is fixed once the binding exists. Only the three-argument inflate is offered, so every
 * caller states a parent and whether to attach.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dranorex.tikchannel.R;

/**
 * Holds the views of fragment_my_campaign (the "My Promote" tab). The root must be a FrameLayout
 * and all three ids must resolve.
 */
public final class CampaignBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rcvCampaign;

    @NonNull
    public final SwipeRefreshLayout swRefresh;

    @NonNull
    public final TextView tvNoCamp;

    public CampaignBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvCampaign,
            @NonNull SwipeRefreshLayout swRefresh, @NonNull TextView tvNoCamp) {
        this.rootView = rootView;
        this.rcvCampaign = rcvCampaign;
        this.swRefresh = swRefresh;
        this.tvNoCamp = tvNoCamp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only sizes it. Attaching with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_my_campaign, parent, false);
        if (attachToParent) {
            // Inside a fragment's onCreateView a caller passes false. The fragment manager adds
            // the returned view itself, and adding a view that already has a parent throws
            // IllegalStateException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            // rcvCampaign is searched first; if it is absent the block ends with id
            // R.id.rcvCampaign and the other two are not looked up.
            id = R.id.rcvCampaign;
            RecyclerView rcvCampaign = rootView.findViewById(id);
            if (rcvCampaign == null) {
                break missingId;
            }

            id = R.id.swRefresh;
            SwipeRefreshLayout swRefresh = rootView.findViewById(id);
            if (swRefresh == null) {
                break missingId;
            }

            id = R.id.tvNoCamp;
            TextView tvNoCamp = rootView.findViewById(id);
            if (tvNoCamp == null) {
                break missingId;
            }

            return new CampaignBinding((FrameLayout) rootView, rcvCampaign, swRefresh, tvNoCamp);
        }
        // getResourceName turns the int id into its full name, such as package:id/tvNoCamp, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
