package app.tracking;

import com.google.gson.annotations.SerializedName;

/**
 * Body of users/register. Despite their names, the three methods store the user name, password and
 * email, in the order RegisterActivity calls them: logError, logWarning, logInfo.
 */
public class EventLogger {
    @SerializedName("userName")
    public String userName;
    @SerializedName("password")
    public String password;
    @SerializedName("email")
    public String email;

    public void logInfo(String message) {
        email = message;
    }

    public void logWarning(String message) {
        password = message;
    }

    public void logError(String message) {
        userName = message;
    }
}
