/*
 * Turns failures from HTTP calls, network I/O and account lookups into one unchecked exception
 * tagged with a Type, and maps each Type and display Level to a localized string resource. The
 * create factory classifies a Throwable, parsing an HTTP error body through Retrofit into an
 * ApiError so that 401 and 403 responses can be split into UNAUTHORIZED and ACCESS_DENIED, and
 * passport does the same for account exceptions. Once built, the type, fallback message and parsed
 * body drive getMessage, canBeRepeated and the is* predicates, which callers use to decide what to
 * show and whether to offer a retry.
 */
package ru.yandex.metrica.model.error;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.mobile.appmetrica.R;

/**
 * Instances come only from the static factories, since both constructors are private.
 * Serialization carries the parsed ApiError along with the type and message.
 */
public class Error extends RuntimeException implements IAppError, Serializable {

    /**
     * getMessage and the predicates below switch on these categories, so a new constant falls to
     * the default branch of getMessage unless a case is added for it.
     */
    public enum Type {
        NETWORK,
        SSL,
        UNAUTHORIZED,
        ACCESS_DENIED,
        HTTP,
        UNEXPECTED,
        SOCKET_TIMEOUT,
        PASSPORT_ERROR,
        PASSPORT_ACCOUNT_NOT_FOUND,
        PASSPORT_UID_NOT_FOUND
    }

    /**
     * Set by a constructor and never reassigned by the methods of this class.
     */
    @NonNull
    private Type type;

    /**
     * Fallback text, usually the message of the wrapped Throwable; null for network(), ssl() and
     * passportUidNotFound().
     */
    @Nullable
    private String message;

    /**
     * Parsed body of an HTTP error response. It is set only on the HTTP path of create, and it is
     * null if parsing failed or the error came from elsewhere.
     */
    @Nullable
    private ApiError apiError;

    private Error(@NonNull Type type, @Nullable String message) {
        this.type = type;
        this.message = message;
    }

    private Error(@NonNull Type type, @Nullable String message, @Nullable ApiError apiError) {
        this.type = type;
        this.message = message;
        this.apiError = apiError;
    }

    /**
     * Returns the argument unchanged if it is already an Error, and a null argument passes the
     * cast and comes back as null. Any other Throwable fails the cast and is wrapped as UNEXPECTED
     * with its own message.
     */
    public static Error convert(Throwable t) {
        try {
            return (Error) t;
        } catch (Exception e) {
            // Only exceptions other than the expected ClassCastException are reported as an error
            // event before the fallback.
            if (!(e instanceof ClassCastException)) {
                ReportDispatcher.getInstance().dispatchEvent(ErrorEvents.errorEvent(e.getClass().getSimpleName(), e.getMessage()));
            }
            return unexpected(t);
        }
    }
    /**
     * Classifies a Throwable in a fixed order: an existing Error is returned unchanged, then HTTP
     * failures are handled, then SSL, timeout and other I/O, and anything else becomes UNEXPECTED.
     * The Retrofit instance supplies the converter that reads the error body.
     */
    public static Error create(Throwable e, Retrofit retrofit) {
        if (e instanceof Error) {
            return (Error) e;
        } else if (e instanceof HttpException) {
            ApiError apiError = null;
            HttpException p2pHttpException = (HttpException) e;
            Response<?> response = p2pHttpException.response();
            // Any exception while converting the body is printed and leaves apiError null, so
            // classification goes on from the status code alone.
            try {
                apiError = (ApiError) retrofit
                        .responseBodyConverter(ApiError.class, new Annotation[0])
                        .convert(response.errorBody());
            } catch (Exception europaException) {
                europaException.printStackTrace();
            }
            if (p2pHttpException.code() == 401) {
                return new Error(Type.UNAUTHORIZED, p2pHttpException.getMessage(), apiError);
            } else if (p2pHttpException.code() == 403) {
                return apiError != null && apiError.getType().equals(ErrorType.ACCESS_DENIED)
                        ? new Error(Type.ACCESS_DENIED, apiError.getMessage(), apiError)
                        : new Error(Type.UNAUTHORIZED, p2pHttpException.getMessage(), apiError);
            } else {
                // Every other status code, 400 included, becomes HTTP, with the body kept for
                // getMessage and isSampling.
                return new Error(Type.HTTP, p2pHttpException.getMessage(), apiError);
            }
        } else if (e instanceof SSLHandshakeException) {
            return ssl();
        } else if (e instanceof SocketTimeoutException) {
            return new Error(Type.SOCKET_TIMEOUT, e.getMessage());
        } else if (e instanceof IOException) {
            return new Error(Type.NETWORK, e.getMessage());
        } else {
            return unexpected(e);
        }
    }

    public static Error network(Throwable e) {
        return new Error(Type.NETWORK, e.getMessage());
    }

    public static Error network() {
        return new Error(Type.NETWORK, null);
    }

    /**
     * Maps account exceptions by class: not authorized becomes UNAUTHORIZED, not found becomes
     * PASSPORT_ACCOUNT_NOT_FOUND, I/O becomes NETWORK, and any other Throwable becomes
     * PASSPORT_ERROR. The Throwable's message is kept as the fallback text.
     */
    public static Error passport(@NonNull Throwable e) {
        Type type = Type.PASSPORT_ERROR;
        if (e instanceof PassportAccountNotAuthorizedException) {
            type = Type.UNAUTHORIZED;
        } else if (e instanceof PassportAccountNotFoundException) {
            type = Type.PASSPORT_ACCOUNT_NOT_FOUND;
        } else if (e instanceof PassportIOException) {
            type = Type.NETWORK;
        }
        return new Error(type, e.getMessage());
    }

    public static Error passportUidNotFound() {
        return new Error(Type.PASSPORT_UID_NOT_FOUND, null);
    }

    public static Error ssl() {
        return new Error(Type.SSL, null);
    }

    public static Error unexpected(Throwable t) {
        return new Error(Type.UNEXPECTED, t.getMessage());
    }

    /**
     * Every type except ACCESS_DENIED allows a retry, UNAUTHORIZED included.
     */
    @Override
    public boolean canBeRepeated() {
        return !type.equals(Type.ACCESS_DENIED);
    }

    @Override
    public String getMessage(@NonNull Level level, @NonNull Resources resources) {
        switch (type) {
            // DASHBOARD has no case here and falls to the default, the short no-connection
            // message.
            case NETWORK:
                switch (level) {
                    case SHORT:
                        return resources.getString(R.string.error_msg_no_internet_connection);
                    case TITLE:
                    case WIDGET:
                        return resources.getString(R.string.error_title_no_internet_connection);
                    case DETAILED:
                    case FULL:
                        return resources.getString(R.string.error_summ_no_internet_connection);
                    default:
                        return resources.getString(R.string.error_msg_no_internet_connection);
                }
            case SSL:
                switch (level) {
                    case SHORT:
                        return resources.getString(R.string.error_summ_default);
                    case DETAILED:
                    case FULL:
                        return resources.getString(R.string.error_msg_ssl_pinning);
                    case TITLE:
                        return resources.getString(R.string.error_title_default);
                    case WIDGET:
                        return resources.getString(R.string.error_title_default);
                    case DASHBOARD:
                        return resources.getString(R.string.error_summ_default);
                    default:
                        return resources.getString(R.string.error_summ_default);
                }
            case UNAUTHORIZED:
                return resources.getString(R.string.error_msg_widget_auth);
            case ACCESS_DENIED:
                switch (level) {
                    case TITLE:
                    case WIDGET:
                    case SHORT:
                    case DASHBOARD:
                        return resources.getString(R.string.error_title_access_denied);
                    case DETAILED:
                    case FULL:
                        return resources.getString(R.string.error_summ_access_denied);
                    default:
                        return resources.getString(R.string.error_summ_default);
                }
            case HTTP:
                switch (level) {
                    case SHORT:
                        // For sampling errors, as isSampling defines them, the server's own
                        // message is shown; any other HTTP error gets the generic string.
                        return isSampling() && apiError != null
                                ? apiError.getMessage()
                                : resources.getString(R.string.error_msg_default);
                    case DETAILED:
                        return isSampling() && apiError != null
                                ? apiError.getMessage()
                                : resources.getString(R.string.error_summ_default);
                    case FULL:
                        // Makes the same choice as getOriginalMessage, with no resource fallback.
                        return apiError != null ? apiError.getMessage() : message;
                    case TITLE:
                        return resources.getString(R.string.error_title_default);
                    case WIDGET:
                        return resources.getString(R.string.error_msg_widget_default);
                    case DASHBOARD:
                        return resources.getString(R.string.error_msg_default);
                    default:
                        return resources.getString(R.string.error_msg_default);
                }
            case UNEXPECTED:
                switch (level) {
                    case SHORT:
                        return resources.getString(R.string.error_summ_default);
                    case DETAILED:
                        return resources.getString(R.string.error_summ_default);
                    case TITLE:
                        return resources.getString(R.string.error_title_default);
                    case WIDGET:
                        return resources.getString(R.string.error_title_default);
                    case DASHBOARD:
                        return resources.getString(R.string.error_summ_default);
                    default:
                        return resources.getString(R.string.error_summ_default);
                }
            case SOCKET_TIMEOUT:
                switch (level) {
                    case SHORT:
                        return resources.getString(R.string.error_msg_default);
                    case DETAILED:
                        return resources.getString(R.string.error_summ_default);
                    case TITLE:
                        return resources.getString(R.string.error_title_default);
                    case WIDGET:
                        return resources.getString(R.string.error_title_default);
                    case DASHBOARD:
                        return resources.getString(R.string.error_summ_default);
                    default:
                        return resources.getString(R.string.error_summ_default);
                }
            case PASSPORT_ERROR:
            case PASSPORT_ACCOUNT_NOT_FOUND:
            case PASSPORT_UID_NOT_FOUND:
                switch (level) {
                    case SHORT:
                        return resources.getString(R.string.error_summ_default);
                    case DETAILED:
                        return resources.getString(R.string.error_summ_default);
                    case TITLE:
                        return resources.getString(R.string.error_title_default);
                    case WIDGET:
                        return resources.getString(R.string.error_title_default);
                    case DASHBOARD:
                        return resources.getString(R.string.error_summ_default);
                    default:
                        return resources.getString(R.string.error_summ_default);
                }
            // Reached only for a Type that has no case of its own, and it repeats the generic
            // strings.
            default:
                switch (level) {
                    case SHORT:
                        return resources.getString(R.string.error_summ_default);
                    case DETAILED:
                        return resources.getString(R.string.error_summ_default);
                    case TITLE:
                        return resources.getString(R.string.error_title_default);
                    case WIDGET:
                        return resources.getString(R.string.error_title_default);
                    case DASHBOARD:
                        return resources.getString(R.string.error_summ_default);
                    default:
                        return resources.getString(R.string.error_summ_default);
                }
        }
    }

    /**
     * Prefers the server message from the parsed body over the wrapped exception's message,
     * without using resources, and the result may be null.
     */
    public String getOriginalMessage() {
        return apiError != null ? apiError.getMessage() : message;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    public boolean isAccessDenied() {
        return type.equals(Type.ACCESS_DENIED);
    }

    /**
     * Counts UNAUTHORIZED, ACCESS_DENIED and both account-not-found types as auth failures, but
     * not PASSPORT_ERROR.
     */
    public boolean isAnyAuthError() {
        return type.equals(Type.UNAUTHORIZED)
                || type.equals(Type.ACCESS_DENIED)
                || isPassportAccNotFound();
    }

    public boolean isApi() {
        return type.equals(Type.HTTP);
    }

    public boolean isNetwork() {
        return type.equals(Type.NETWORK);
    }

    public boolean isPassportAccNotFound() {
        return type.equals(Type.PASSPORT_ACCOUNT_NOT_FOUND)
                || type.equals(Type.PASSPORT_UID_NOT_FOUND);
    }

    public boolean isSSL() {
        return type.equals(Type.SSL);
    }

    /**
     * True only when a body was parsed with code 400 and its first item is query_error or
     * too_much_rows. For example, code 400 with too_much_rows gives true, while the same type with
     * code 403 gives false. The check reads the body's code field, not the HTTP status.
     */
    public boolean isSampling() {
        return apiError != null
                && apiError.getCode() == 400
                && (apiError.getType().equals(ErrorType.QUERY_ERROR)
                || apiError.getType().equals(ErrorType.ROWS_TOO_MUCH));
    }

    public boolean isUnauthorized() {
        return type.equals(Type.UNAUTHORIZED);
    }

    @Override
    public String toString() {
        return "Error{" +
                "type=" + type +
                ", message='" + message + '\'' +
                ", apiError=" + apiError +
                '}';
    }
}
