package com.yandex.android.startup.identifier;

import android.os.Bundle;

/**
 * Legacy form of the identifier result: a bundle as StartupClientIdentifierHelper reads it.
 */
@Deprecated
public interface StartupClientIdentifierCallback {
    /**
     * The bundle is built by Util.identifierToBundle from the identifier data.
     */
    void onIdentifiersReceived(Bundle bundle);
}
