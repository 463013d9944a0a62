// Stand-in for the analytics SDK (not served): a reporter that sends nothing and records what it is
// given, so that tests can read it.
package com.yandex.metrica;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordingReporter implements IReporterInternal {
    public final String apiKey;
    /**
     * Only stored: nothing here caps the recorded lists by this count, whereas the SDK uses it to
     * limit how many reports it keeps before sending them.
     */
    public volatile int maxReportsCount;
    /** Event name and attributes (empty for a bare name), in order. */
    public final List<Map.Entry<String, Map<String, Object>>> events = Collections.synchronizedList(new ArrayList<>());
    public final List<Map.Entry<String, Throwable>> errors = Collections.synchronizedList(new ArrayList<>());
    public final List<UserInfo> userInfoEvents = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> environment = Collections.synchronizedMap(new HashMap<>());
    public volatile UserInfo userInfo;
    public volatile boolean sessionActive;

    RecordingReporter(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void reportEvent(String eventName) {
        reportEvent(eventName, Collections.emptyMap());
    }

    @Override
    public void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, attributes));
    }

    @Override
    public void reportError(String message, Throwable error) {
        errors.add(new AbstractMap.SimpleEntry<>(message, error));
    }

    @Override
    public void reportUserInfoEvent(UserInfo userInfo) {
        userInfoEvents.add(userInfo);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void putAppEnvironmentValue(String key, String value) {
        environment.put(key, value);
    }

    @Override
    public void resumeSession() {
        sessionActive = true;
    }

    @Override
    public void pauseSession() {
        sessionActive = false;
    }
}
