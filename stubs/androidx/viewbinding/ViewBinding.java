// A stand-in for androidx.viewbinding.ViewBinding (the androidx viewbinding artifact is not served
// here), written from the app's binding classes: the one member they implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
