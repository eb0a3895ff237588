/*
 * Turns the activity_update_location layout into an object holding its root and three buttons.
 * Both inflate overloads build the view tree and pass its root to bind, which looks each button up
 * by id and gives them to the constructor. Code that already has the tree can call bind directly.
 * The lookups run once, when the binding is made, and the fields never change afterwards.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranorex.tikchannel.R;

/**
 * Holds the views of activity_update_location. The root must be a LinearLayout and all three ids
 * must resolve.
 */
public final class ActivityUpdateLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnCountry;

    @NonNull
    public final Button btnFinish;

    @NonNull
    public final Button btnSubmit;

    public ActivityUpdateLocationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCountry,
            @NonNull Button btnFinish, @NonNull Button btnSubmit) {
        this.rootView = rootView;
        this.btnCountry = btnCountry;
        this.btnFinish = btnFinish;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no layout params to give the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only sizes it. Attaching with a null parent throws.
        View root = inflater.inflate(R.layout.activity_update_location, parent, false);
        // The root is added here rather than through the inflater's own attach flag. With that
        // flag the inflater returns parent instead of the layout's root, and bind needs the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateLocationBinding bind(@NonNull View rootView) {
        // The first required view that is missing ends the block with its id.
        int id;
        missingId: {
            // Lookups stop at the first miss: if btnCountry is found and btnFinish is not, id
            // stays R.id.btnFinish and btnSubmit is never searched for.
            id = R.id.btnCountry;
            Button btnCountry = rootView.findViewById(id);
            if (btnCountry == null) {
                break missingId;
            }

            id = R.id.btnFinish;
            Button btnFinish = rootView.findViewById(id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind gets a root that is not a LinearLayout.
            return new ActivityUpdateLocationBinding((LinearLayout) rootView, btnCountry, btnFinish,
                    btnSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
