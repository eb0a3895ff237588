package app.tracking;

/**
 * Holds no state and does nothing.
 */
public class EmptyLogger {


    public EmptyLogger() {
        // This is a no-op class
    }
}
