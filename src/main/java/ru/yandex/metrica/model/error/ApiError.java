/*
 * Holds an error response body that Gson fills from the keys errors, code and message, as read by
 * the Retrofit body converter in Error.create. getType classifies the whole response from the
 * first item of the list alone, and Error uses that type together with the code to choose its
 * category.
 */
package ru.yandex.metrica.model.error;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

class ApiError implements Serializable {

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @SerializedName("errors")
    private List<ApiErrorItem> mErrors;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @SerializedName("code")
    private int mCode;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @SerializedName("message")
    private String mMessage;

    public int getCode() {
        return mCode;
    }

    public List<ApiErrorItem> getErrors() {
        return mErrors;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * An absent or empty list yields UNKNOWN, and items after the first are ignored.
     */
    public ErrorType getType() {
        if (mErrors != null && !mErrors.isEmpty()) {
            return mErrors.get(0).getErrorType();
        }
        return ErrorType.UNKNOWN;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setErrors(List<ApiErrorItem> errors) {
        mErrors = errors;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "ApiError{" +
                "mErrors=" + mErrors +
                ", mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
