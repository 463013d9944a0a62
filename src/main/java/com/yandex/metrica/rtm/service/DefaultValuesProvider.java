package com.yandex.metrica.rtm.service;

/**
 * Handed in by the library's caller: the value of a reporter setting ("projectName", "version",
 * "platform", "versionFlavor", "userAgent") that the data leaves out, or null.
 */
public interface DefaultValuesProvider {

    /**
     * Consulted only when the setting object or its "value" is absent.
     */
    String getDefaultValue(String key);
}
