/*
 * Binds the fragment_buy_coin layout: a ProgressBar and a RecyclerView under a FrameLayout root.
 * inflate builds the tree and passes its root to bind, which finds both views by id and stores
 * them through the constructor. bind can also be called on a tree inflated elsewhere. A root of
 * any other type fails at the cast, and a missing id fails with its resource name.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dranorex.tikchannel.R;

/**
 * Holds the views of fragment_buy_coin. The root must be a FrameLayout and both ids must resolve.
 */
public final class FragmentBuyCoinBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rcvList;

    public FragmentBuyCoinBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rcvList) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rcvList = rcvList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only sizes it. Attaching with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_buy_coin, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root as the layout's FrameLayout; with the
            // inflater's own attach flag it would return parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBuyCoinBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only after progressBar was found, so a break from here leaves id at
            // R.id.rcvList.
            id = R.id.rcvList;
            RecyclerView rcvList = rootView.findViewById(id);
            if (rcvList == null) {
                break missingId;
            }

            return new FragmentBuyCoinBinding((FrameLayout) rootView, progressBar, rcvList);
        }
        // For example, a layout without rcvList gives a message ending in :id/rcvList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
