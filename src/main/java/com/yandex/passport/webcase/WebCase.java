package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.ui.webview.WebViewActivity;

/**
 * A web page that WebViewActivity opens for a step of the sign-in, and what it does when the page
 * reaches a given address.
 */
public abstract class WebCase {

    /**
     * The address the page opens with; handleUrl then sees each address loaded after it.
     */
    @NonNull
    public abstract String getUrl();

    /**
     * Called for each address the page loads.
     */
    public abstract void handleUrl(@NonNull WebViewActivity activity, @NonNull Uri currentUri);

    /**
     * Empty by default; a case with a visible title overrides it.
     */
    public String getTitle(@NonNull Resources resources) {
        return "";
    }

    /**
     * The body of a POST load; null for a plain load.
     */
    @Nullable
    public byte[] getPostData() {
        // Subclasses that need a POST load override this.
        return null;
    }
}
