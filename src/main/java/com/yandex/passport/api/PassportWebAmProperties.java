package com.yandex.passport.api;

/**
 * Which reasons to fall back from the web sign-in to the native one are ignored.
 */
public interface PassportWebAmProperties {
    /**
     * true keeps the web sign-in despite this reason to fall back.
     */
    boolean ignoreUnsupportedLanguageFallback();

    boolean ignoreWebViewCrashFallback();

    boolean ignoreExperimentSettingsFallback();

    boolean ignoreDarkThemeFallback();
}
