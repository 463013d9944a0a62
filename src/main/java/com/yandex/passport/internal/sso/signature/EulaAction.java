package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.internal.ui.domik.webam.EulaTextProvider;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the page's request for the custom Eula strings: every key with its text or url, or an
 * empty object outside the region that uses the custom agreement.
 */
public final class EulaAction extends BaseJsMethod {
    public final EulaTextProvider eulaTextProvider;

    public EulaAction(JSONObject args, ResultHandler resultHandler, EulaTextProvider eulaTextProvider) {
        super(args, resultHandler);
        this.eulaTextProvider = eulaTextProvider;
    }

    @Override
    public Type getType() {
        return Type.GetCustomEulaStrings.INSTANCE;
    }

    @Override
    public void run() throws JSONException {
        JSONObject result = new JSONObject();
        // Outside a supported region the page gets an empty object, not an error.
        if (this.eulaTextProvider.isSupportedRegion()) {
            for (String value : EulaTextProvider.EulaKey.Companion.getAllValues()) {
                // org.json's put with a null value removes the key, so a key without text is
                // missing from the answer.
                result.put(value, this.eulaTextProvider.getText(EulaTextProvider.EulaKey.Companion.fromValue(value)));
            }
        }
        // The result is sent in both cases; the page always gets an answer.
        this.getResultHandler().onResult(result);
    }
}
