/*
 * Fills a form request that carries two master tokens. The parent token authorizes through the
 * header, and the child token and the client id go as form fields after the analytical data. The
 * path is chosen at construction: the public constructor uses the linkage create path, and
 * MasterTokenTransferRequest sends every field to the plain linkage path.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Links two accounts.
 */
public class ChildMasterTokenRequest extends Lambda implements Function1 {
    /**
     * Only the constructors set it, so a subclass can change where the form goes but not what it
     * holds.
     */
    private final String path;
    public final String parentMasterTokenValue;
    public final Map<String, String> analyticalData;
    public final String childMasterTokenValue;
    public final String masterClientId;

    public ChildMasterTokenRequest(String parentMasterTokenValue, Map<String, String> analyticalData, String childMasterTokenValue, String masterClientId) {
        this("/1/bundle/account/linkage/create/", parentMasterTokenValue, analyticalData, childMasterTokenValue, masterClientId);
    }

    /** The same form sent to another path. */
    ChildMasterTokenRequest(String path, String parentMasterTokenValue, Map<String, String> analyticalData, String childMasterTokenValue, String masterClientId) {
        super(1);
        this.path = path;
        this.parentMasterTokenValue = parentMasterTokenValue;
        this.analyticalData = analyticalData;
        this.childMasterTokenValue = childMasterTokenValue;
        this.masterClientId = masterClientId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath(path);
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + parentMasterTokenValue);
        // Each entry of the map becomes a form field in one call, before child_token and client_id
        // are added.
        builder.addFormFields(analyticalData);
        builder.addFormField("child_token", childMasterTokenValue);
        builder.addFormField("client_id", masterClientId);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
