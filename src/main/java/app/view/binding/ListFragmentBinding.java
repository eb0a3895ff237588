/*
 * Inflates fragment_view, finds its loading spinner, list, swipe-refresh container and empty-state
 * text, and keeps them as public fields alongside the root. inflate inflates detached, attaches on
 * request, and delegates to bind. bind resolves each view by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. A binding therefore only exists when
 * all of its fields are non-null.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dranorex.tikchannel.R;

public final class ListFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.tvEmpty, the last id that bind checks.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * Bound from R.id.prgLoading, the first id that bind checks.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound from R.id.rcvList.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Bound from R.id.swRefresh.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Arguments must follow bind's order: root, progress bar, list, root again, refresh layout,
     * textView2, then the empty text. Swapping the two TextViews would still compile but would
     * store the wrong view in emptyText.
     */
    public ListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView list, @NonNull ConstraintLayout root,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textView2,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false always yields the layout's own root, which the cast in bind
        // expects to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, so a caller
            // without a parent must pass false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFragmentBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            id = R.id.prgLoading;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rcvList;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            // The root comes from a cast, not a lookup, so it can never take the missing-view
            // path. A root that is not a ConstraintLayout throws ClassCastException here, after
            // prgLoading and rcvList were found and before swRefresh is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.swRefresh;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            return new ListFragmentBinding((ConstraintLayout) rootView, progressBar, list, root,
                    refreshLayout, textView2, emptyText);
        }
        // The id names the view whose lookup broke out of the block, for example swRefresh if the
        // refresh layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
