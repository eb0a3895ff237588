/*
 * Binds the login layout's nine required views to typed fields. inflate inflates unattached and
 * adds the root to the parent only on request, then bind checks ids in field order from btnCountry
 * to tvUserName. A failed lookup jumps to one shared throw naming that id. A full set builds the
 * binding with the root cast to LinearLayout.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranorex.tikchannel.R;

/**
 * Holds the views of activity_login. The root must be a LinearLayout and all nine ids must
 * resolve.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnCountry;

    @NonNull
    public final Button btnHelp;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText edUsername;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final TextView tvFollowerCount;

    @NonNull
    public final TextView tvFollowingCount;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvUserName;

    public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnCountry,
            @NonNull Button btnHelp, @NonNull Button btnLogin, @NonNull EditText edUsername,
            @NonNull SimpleDraweeView ivAvatar, @NonNull TextView tvFollowerCount,
            @NonNull TextView tvFollowingCount, @NonNull TextView tvLikeCount,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.btnCountry = btnCountry;
        this.btnHelp = btnHelp;
        this.btnLogin = btnLogin;
        this.edUsername = edUsername;
        this.ivAvatar = ivAvatar;
        this.tvFollowerCount = tvFollowerCount;
        this.tvFollowingCount = tvFollowingCount;
        this.tvLikeCount = tvLikeCount;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the layout's root loses its declared layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only sizes it. Attaching with a null parent throws.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            // Checks follow field order. If both btnHelp and tvUserName are missing, the message
            // names btnHelp, and an empty layout fails at btnCountry.
            id = R.id.btnCountry;
            Button btnCountry = rootView.findViewById(id);
            if (btnCountry == null) {
                break missingId;
            }

            id = R.id.btnHelp;
            Button btnHelp = rootView.findViewById(id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.edUsername;
            // The result is cast to EditText, so a view of another type under this id fails with
            // ClassCastException rather than the missing-view message.
            EditText edUsername = rootView.findViewById(id);
            if (edUsername == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // The same cast rule applies: this id must hold a SimpleDraweeView.
            SimpleDraweeView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvFollowerCount;
            // The three count views and tvUserName are plain TextViews, so any TextView subclass
            // under these ids passes.
            TextView tvFollowerCount = rootView.findViewById(id);
            if (tvFollowerCount == null) {
                break missingId;
            }

            id = R.id.tvFollowingCount;
            TextView tvFollowingCount = rootView.findViewById(id);
            if (tvFollowingCount == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            TextView tvLikeCount = rootView.findViewById(id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast then fails for any
            // layout not rooted in a LinearLayout.
            return new ActivityLoginBinding((LinearLayout) rootView, btnCountry, btnHelp, btnLogin,
                    edUsername, ivAvatar, tvFollowerCount, tvFollowingCount, tvLikeCount, tvUserName);
        }
        // id holds the last id tried, which is the missing one, since each miss breaks right after
        // setting it.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException carries the full resource name, of the form
        // package:id/btnLogin.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
