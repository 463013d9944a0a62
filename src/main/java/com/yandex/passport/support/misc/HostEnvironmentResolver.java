/*
 * Maps a hostname to an Environment by testing it against regex patterns that HostPatternsFactory
 * builds once, lazily, on first use.
 */
package com.yandex.passport.support.misc;

import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import androidx.annotation.Nullable;

import com.yandex.passport.account.Environment;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Object resolves {@link Environment} by hostname
 */
public final class HostEnvironmentResolver {
    public static final HostEnvironmentResolver INSTANCE = new HostEnvironmentResolver();

    public static final Lazy environmentPatterns = LazyKt.lazy(HostPatternsFactory.INSTANCE);

    private Map<Pattern, Environment> getPatterns() {
        return (Map) environmentPatterns.getValue();
    }

    /**
     * Try to resolve {@link Environment} by some hostname
     */
    public final Environment findEnvironment(@Nullable String host) {
        if (host == null) {
            return null;
        }
        Map<Pattern, Environment> patterns = getPatterns();
        Set<Pattern> keys = patterns.keySet();
        // Each pattern must match the whole host. The first match in the map's iteration order
        // wins, and null is returned for a null host or when none match.
        for (Pattern pattern : keys) {
            if (pattern.matcher(host).matches()) {
                return (Environment) getPatterns().get(pattern);
            }
        }
        return null;
    }
}
