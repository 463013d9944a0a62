package app.telemetry;

/**
 * Callback that receives runtime errors raised while actions execute.
 */
public interface ErrorHandler {

    /**
     * Notifies the owner that there was a runtime error during execution of an action.
     *
     * @param message Message describing the error.
     * @param throwable {@code Throwable}.
     */
    public void onError(String message, Throwable throwable);
}
