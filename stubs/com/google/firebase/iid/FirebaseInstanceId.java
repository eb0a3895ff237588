// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId, written from the app's calls
// (getInstance().getInstanceId()). No Firebase project or server is used: the task is already
// complete and carries this process's InstanceIdResult.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final InstanceIdResult result = new InstanceIdResult();

    /**
     * Needs no FirebaseApp, unlike Firebase, which throws IllegalStateException when none is
     * initialized.
     */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(result);
    }
}
