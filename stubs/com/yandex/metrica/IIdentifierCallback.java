// Stand-in for the analytics SDK's identifier callback (not served).
package com.yandex.metrica;

import java.util.Map;

public interface IIdentifierCallback {
    void onReceive(Map<String, String> identifiers);

    void onRequestError(Reason reason);

    enum Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }
}
