/*
 * Handles errors for a screen represented by an UnauthorizedHandler, which it holds only weakly.
 * Unauthorized and account-not-found errors ask the handler to retry. Any other error becomes a
 * long Toast, but only when a Context can be obtained from the handler. If the handler has been
 * collected, no branch does anything.
 */
package ru.yandex.metrica.ui.errors;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ru.yandex.metrica.data.ErrorCallback;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.error.IAppError;

public final class FragmentErrorHandler implements ErrorCallback {

    @NonNull
    private WeakReference<UnauthorizedHandler> handlerRef;

    public FragmentErrorHandler(@NonNull UnauthorizedHandler unauthorizedHandler) {
        this.handlerRef = new WeakReference<UnauthorizedHandler>(unauthorizedHandler);
    }

    @Override
    public void onError(@NonNull final Error error) {
        final UnauthorizedHandler unauthorizedHandler = handlerRef.get();
        // The handler is read before the error type is checked, so both branches see the same
        // possibly null reference.
        if (error.isUnauthorized() || error.isPassportAccNotFound()) {
            if (unauthorizedHandler != null) {
                unauthorizedHandler.onRetryRequested();
            }
        } else {
            Context context = null;
            // The context comes from the handler itself when it is a ContextWrapper, or from a
            // Fragment's getContext, which is null while the fragment is detached. Any other
            // handler type gets no Toast at all.
            if (unauthorizedHandler instanceof ContextWrapper) {
                context = (ContextWrapper) unauthorizedHandler;
            } else if (unauthorizedHandler instanceof Fragment) {
                context = ((Fragment) unauthorizedHandler).getContext();
            }
            if (context != null) {
                final String message = error.getMessage(IAppError.Level.FULL, context.getResources());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
