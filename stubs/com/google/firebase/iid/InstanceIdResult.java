// Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult, written from the app's calls
// (getToken()). The id and token are made once per process and stay the same.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * In Firebase this is an interface, not a class.
 */
public class InstanceIdResult {
    private static final String ID = UUID.randomUUID().toString();
    private static final String TOKEN = UUID.randomUUID().toString();

    public String getId() {
        return ID;
    }

    public String getToken() {
        return TOKEN;
    }
}
