/*
 * Holds one entry of an error response's errors list, read by Gson from the error_type and message
 * keys. The raw type string is kept as received and turned into an ErrorType only when asked for.
 */
package ru.yandex.metrica.model.error;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class ApiErrorItem implements Serializable {

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @SerializedName("error_type")
    private String mErrorType;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @SerializedName("message")
    private String mMessage;

    /**
     * Converts on each call, so a null or unrecognized string gives UNKNOWN.
     */
    public ErrorType getErrorType() {
        return ErrorType.fromString(mErrorType);
    }

    public String getMessage() {
        return mMessage;
    }

    public void setErrorType(String errorType) {
        mErrorType = errorType;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "ApiErrorItem{" +
                "mErrorType='" + mErrorType + '\'' +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
