/*
 * Reuses ChildMasterTokenRequest's fields and their order unchanged, only sending them to
 * /1/bundle/account/linkage/ instead of the create path.
 */
package com.yandex.passport.internal.network.requests;

import java.util.Map;

/**
 * Asks whether two accounts are linked.
 */
public final class MasterTokenTransferRequest extends ChildMasterTokenRequest {

    public MasterTokenTransferRequest(String parentMasterTokenValue, Map<String, String> analyticalData, String childMasterTokenValue, String masterClientId) {
        super("/1/bundle/account/linkage/", parentMasterTokenValue, analyticalData, childMasterTokenValue, masterClientId);
    }
}
