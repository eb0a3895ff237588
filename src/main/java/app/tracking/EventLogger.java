package app.tracking;

/**
 * Every method is empty, so all messages are dropped.
 */
public class EventLogger {

    public void logInfo(String message) {
    }

    public void logWarning(String message) {
    }

    public void logError(String message) {
    }
}
