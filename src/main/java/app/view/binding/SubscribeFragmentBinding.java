/*
 * Inflates fragment_subcribe, finds an avatar image, a background image, a list and four text
 * views, and keeps those seven views plus the root as public fields. The text views are for
 * follower, following and like counts and for a user name. inflate inflates detached, attaches
 * only on request, and calls bind. bind resolves every required id in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned binding always has every field
 * non-null.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranorex.tikchannel.R;

public final class SubscribeFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.ivAvatar, the first id that bind checks.
     */
    @NonNull
    public final SimpleDraweeView avatar;

    /**
     * Bound from R.id.ivBackground.
     */
    @NonNull
    public final SimpleDraweeView background;

    /**
     * Bound from R.id.rcvList.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Bound from R.id.tvFollowerCount.
     */
    @NonNull
    public final TextView followerCount;

    /**
     * Bound from R.id.tvFollowingCount.
     */
    @NonNull
    public final TextView followingCount;

    /**
     * Bound from R.id.tvLikeCount.
     */
    @NonNull
    public final TextView likeCount;

    /**
     * Bound from R.id.tvUserName, the last id that bind checks.
     */
    @NonNull
    public final TextView userName;

    /**
     * The argument order must match bind's call. followerCount, followingCount, likeCount and
     * userName are all TextViews, so misordering them compiles but shows each value in the wrong
     * view.
     */
    public SubscribeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView avatar,
            @NonNull SimpleDraweeView background, @NonNull RecyclerView list, @NonNull ConstraintLayout root,
            @NonNull TextView textView6, @NonNull TextView followerCount, @NonNull TextView followingCount,
            @NonNull TextView likeCount, @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.background = background;
        this.list = list;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.likeCount = likeCount;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false means the returned view is the layout root and not the parent, which the
        // cast in bind relies on.
        View root = inflater.inflate(R.layout.fragment_subcribe, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent; a null parent with attachToParent true
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeFragmentBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            SimpleDraweeView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            SimpleDraweeView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.rcvList;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so it never reaches the missing-view path. A
            // root that is not a ConstraintLayout throws ClassCastException here, after three
            // lookups and before textView6.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.textView6;
            // textView6 must be present for bind to succeed, even though the constructor does not
            // store it in any field.
            TextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.tvFollowerCount;
            TextView followerCount = rootView.findViewById(id);
            if (followerCount == null) {
                break missingId;
            }

            id = R.id.tvFollowingCount;
            TextView followingCount = rootView.findViewById(id);
            if (followingCount == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            TextView likeCount = rootView.findViewById(id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // The constructor receives the root twice, once as rootView and once as root, both
            // from the same cast.
            return new SubscribeFragmentBinding((ConstraintLayout) rootView, avatar, background, list, root,
                    textView6, followerCount, followingCount, likeCount, userName);
        }
        // The id is that of the failed lookup; if only tvLikeCount is absent, the message carries
        // the tvLikeCount resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
