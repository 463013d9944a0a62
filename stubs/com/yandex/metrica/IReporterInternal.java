// Stand-in for the analytics SDK's reporter interface (the SDK is not served); see RecordingReporter.
package com.yandex.metrica;

import java.util.Map;

public interface IReporterInternal {
    void reportEvent(String eventName);

    void reportEvent(String eventName, Map<String, Object> attributes);

    void reportError(String message, Throwable error);

    void reportUserInfoEvent(UserInfo userInfo);

    void setUserInfo(UserInfo userInfo);

    void putAppEnvironmentValue(String key, String value);

    void resumeSession();

    void pauseSession();
}
