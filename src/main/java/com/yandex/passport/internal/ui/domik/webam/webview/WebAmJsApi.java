/*
 * Bridges a WebView page to native commands. The page calls send on the JavaScript object
 * registered as nativeAMAndroid, and the raw JSON is posted to the WebView handler. processRequest
 * then parses requestId, message and data, builds a command through CommandFactory, registers it
 * in requests and runs it. Commands answer through a ResponseCallback whose methods post actions
 * back onto the same handler. Replies leave through sendResponse as a call to
 * window.nativeAMResponse.receive. Value replies go out only while the request is still
 * registered, and both value and error replies remove it.
 */
package com.yandex.passport.internal.ui.domik.webam.webview;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.yandex.passport.account.Logger;
import com.yandex.passport.analytics.ReporterEvent;
import com.yandex.passport.ui.webbridge.base.ApiResetAction;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.CallCommandAction;
import com.yandex.passport.ui.webbridge.base.CallJsonCommandAction;
import com.yandex.passport.ui.webbridge.base.CallMapResultAction;
import com.yandex.passport.ui.webbridge.base.CallStringResultAction;
import com.yandex.passport.ui.webbridge.base.CommandRegistry;
import com.yandex.passport.ui.webbridge.base.FunctionRunnable;
import com.yandex.passport.ui.webbridge.base.JsInterfaceErrorAction;
import com.yandex.passport.ui.webbridge.base.PassportWebViewClient;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

@UiThread
@SuppressLint("AddJavascriptInterface")
public final class WebAmJsApi {

    public final PassportWebViewClient webViewController;
    public final CommandFactory commandFactory;
    public final Function1<ReporterEvent, Unit> sendMetricaEvent;
    /**
     * Maps a request id to its running command; processRequest adds entries, and they are removed
     * when a value or error reply is sent.
     */
    public final CommandRegistry requests = new CommandRegistry();

    public WebAmJsApi(
            @NonNull PassportWebViewClient webViewController,
            @NonNull CommandFactory commandFactory,
            @NonNull Function1<? super ReporterEvent, Unit> sendMetricaEvent
    ) {
        // Unchecked cast to the invariant type; the function is only ever invoked here with
        // ReporterEvent instances.
        this.sendMetricaEvent = (Function1<ReporterEvent, Unit>) sendMetricaEvent;

        this.webViewController = webViewController;
        this.commandFactory = commandFactory;

        // Exposes WebAmJsInterface to page scripts under the name nativeAMAndroid; its send method
        // is the only annotated entry point.
        this.webViewController.addJavascriptInterface(new WebAmJsInterface(), "nativeAMAndroid");
        this.webViewController.setOnShowCallback(new ApiResetAction(this));
    }

    @Keep
    @WorkerThread
    public final class WebAmJsInterface {
        public final WebAmJsApi owner = WebAmJsApi.this;

        @JavascriptInterface
        public final void send(@Nullable final String json) {
            // The WebView calls JavaScript interface methods on a background thread, so the raw
            // string is wrapped in an action and posted to the WebView handler instead of being
            // handled here.
            postToMainThread(new JsInterfaceErrorAction(this, json));
        }
    }

    /**
     * Ties a command's replies to its message name and request id. Each handler method posts an
     * action carrying this callback to the WebView handler, so the work continues on that thread
     * whichever thread the command called from.
     */
    public final class ResponseCallback implements BaseJsMethod.ResultHandler {
        public final WebAmJsApi owner = WebAmJsApi.this;
        public final String method;
        public final String requestId;

        public ResponseCallback(
                @NonNull String methodName,
                @NonNull String requestId
        ) {
            this.method = methodName;
            this.requestId = requestId;
        }

        @Override
        public void onError(
                @NonNull BaseJsMethod.ErrorCode code
        ) {
            postToMainThread(new CallCommandAction(this, code));
        }

        @Override
        public void onResult(
                @NonNull JSONObject result
        ) {
            postToMainThread(new CallJsonCommandAction(this, result));
        }

        @Override
        public void onEvent(@NonNull String event) {
            postToMainThread(new CallStringResultAction(this, event));
        }

        @Override
        public void sendStatus(
                @NonNull Pair<String, ? extends Object> field,
                @NonNull Pair<String, ? extends Object> ...fields
        ) {
            postToMainThread(new CallMapResultAction(this, field, fields));
        }
    }

    private void processRequest(@Nullable final String json) {
        // Requests that arrive after the WebView is destroyed are dropped without any reply.
        if (webViewController.isDestroyed()) {
            return;
        }

        // requestId stays null if parsing fails before it is read, so error replies then go out
        // with a null id.
        String requestId = null;
        try {
            Logger.debug("processRequest: " + json);
            final JSONObject request = new JSONObject(json);
            requestId = request.getString("requestId");

            final String methodName = request.getString("message");
            sendMetricaEvent.invoke(new ReporterEvent.MessageReceivedEvent(methodName));
            // data is optional; a missing or non-object value reaches the factory as an empty
            // JSONObject.
            final JSONObject data = request.optJSONObject("data");

            final BaseJsMethod.Type type = BaseJsMethod.Type.Companion.fromName(methodName);
            final BaseJsMethod command = type != null ? commandFactory.createCommand(
                    type,
                    data != null ? data : new JSONObject(),
                    new ResponseCallback(methodName, requestId)
            ) : null;

            // An unrecognised message name and a factory that returns null both get the Unknown
            // error code.
            if (command == null) {
                sendErrorResponse(methodName, requestId, BaseJsMethod.ErrorCode.Unknown.INSTANCE);
                reportError("processRequest: invalid method: '" + methodName + "', ignored", null);
                return;
            }

            // The command is registered before run, so that a reply posted from inside run still
            // finds it pending.
            requests.register(requestId, command);
            command.run();
        } catch (JSONException e) {
            // This path covers malformed JSON, a missing requestId or message, and a JSONException
            // thrown by createCommand; the method name is replaced by "N/A".
            reportError("processRequest: invalid format: '" + json + "', ignored", e);
            sendErrorResponse("N/A", requestId, BaseJsMethod.ErrorCode.InvalidMessage.INSTANCE);
        } catch (Exception e) {
            reportError("processRequest: unknown error for request: '" + json + "', ignored", e);
            sendErrorResponse("N/A", requestId, BaseJsMethod.ErrorCode.Unknown.INSTANCE);
        }
    }

    private final void sendResponse(String methodName, String requestId, JSONObject data) {
        sendMetricaEvent.invoke(new ReporterEvent.MessageSentEvent(methodName));

        // quote turns the JSON into a JavaScript string literal, so the page receives text, not an
        // object. For example, data {"value":1} with id abc produces receive("abc",
        // "{\"value\":1}").
        final String escapedData = JSONObject.quote(data.toString());
        // String.valueOf turns a null id into the text null, so the page gets "null" as the id.
        final String escapedRequestId = JSONObject.quote(String.valueOf(requestId));

        webViewController.evaluateScript(
                "window.nativeAMResponse.receive(" +
                escapedRequestId + ", " +
                escapedData + ")");
    }

    // error -> {"error": code}
    private final void sendErrorResponse(String methodName, String requestId, BaseJsMethod.ErrorCode errorCode) {
        try {
            // Unregistering is skipped for a null id, but the error is still sent.
            if (requestId != null) {
                requests.unregister(requestId);
            }
            JSONObject json = new JSONObject();
            json.put("error", errorCode.getCode());

            sendResponse(methodName, requestId, json);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // result -> {"value": ..}
    private final void sendValueResponse(String methodName, String requestId, Object value) {
        try {
            // A null from unregister means the request was already answered or never registered,
            // so a duplicate or late value is dropped silently.
            if (requests.unregister(requestId) != null) {
                JSONObject json = new JSONObject();
                json.put("value", value);
                sendResponse(methodName, requestId, json);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static void reportError$default(WebAmJsApi api, String message, Throwable e, int mask, Object marker) {
        // Bit 2 of the mask marks the throwable argument as omitted, so it is replaced by null.
        if ((mask & 2) != 0) {
            e = null;
        }
        api.reportError(message, e);
    }

    private final void reportError(String message, Throwable e) {
        Logger.error(new IllegalStateException(message, e));
    }

    private final void sendIfPending(String methodName, String requestId, JSONObject result) {
        // Same pending check as sendValueResponse: an already answered request gets no second
        // reply.
        BaseJsMethod command = requests.unregister(requestId);
        if (command != null) {
            sendResponse(methodName, requestId, result);
        }
    }

    @WorkerThread
    private final void postToMainThread(Function0<Unit> action) {
        // Every action runs on the WebView's own handler, which serialises access to requests and
        // to script evaluation.
        webViewController.getWebViewHandler().post(action != null ? new FunctionRunnable(action) : null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so a checked exception escapes without a throws clause;
        // the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    public static final void sendErrorResponse(WebAmJsApi $this, String method, String requestId, BaseJsMethod.ErrorCode error) {
        $this.sendErrorResponse(method, requestId, error);
    }

    public static final void sendValueResponse(WebAmJsApi $this, String method, String requestId, Object value) {
        $this.sendValueResponse(method, requestId, value);
    }

    public static final void sendResponse(WebAmJsApi $this, String method, String requestId, JSONObject result) {
        // This static entry point routes through sendIfPending, so callers outside the class
        // cannot bypass the pending check.
        $this.sendIfPending(method, requestId, result);
    }

    public static final CommandRegistry getRequests(WebAmJsApi $this) {
        return $this.requests;
    }

    public static final void access$postFromJs(WebAmJsApi $this, Function0 action) {
        $this.postToMainThread(action);
    }

    /**
     * These static bridges give code outside this class access to the private methods and to
     * requests.
     */
    public static final void processRequest(WebAmJsApi $this, String it) {
        $this.processRequest(it);
    }

    static {
        // A Companion instance is created at class load and not kept.
        new WebAmJsApi.Companion((DefaultConstructorMarker) null);
    }

    /**
     * A JSONException from createCommand becomes an InvalidMessage reply, and a null return becomes
     * UnknownMethod.
     */
    public interface CommandFactory {
        BaseJsMethod createCommand(BaseJsMethod.Type type, JSONObject json, BaseJsMethod.ResultHandler resultHandler) throws JSONException;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
