/*
 * Turns each host template in BackendModule.hostToEnvironment into a regex paired with the same
 * Environment; it serves as the lazy initializer for HostEnvironmentResolver.
 */
package com.yandex.passport.support.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

import com.yandex.passport.account.Environment;
import com.yandex.passport.di.factory.BackendModule;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Builds patterns matching each host template (and its subdomains) to its {@link Environment}
 */
public final class HostPatternsFactory extends Lambda<Map<Pattern, ? extends Environment>>
        implements Function0<Map<Pattern, ? extends Environment>> {
    public static final HostPatternsFactory INSTANCE = new HostPatternsFactory();
    public HostPatternsFactory() {
        super(0);
    }

    @Override
    public final Map<Pattern, Environment> invoke() {
        Map<String, Environment> map = BackendModule.hostToEnvironment;
        ArrayList destination = new ArrayList(map.size());
        for (Map.Entry entry : map.entrySet()) {
            StringBuilder builder = new StringBuilder("(.*\\.)?");
            Object key = entry.getKey();
            // Dots are escaped first, then the template's %s becomes .*, and the prefix allows any
            // subdomain: a template login.%s yields (.*\.)?login\..*, matching login.example.org
            // and a.login.example.org. Templates must hold no format specifiers other than %s, or
            // String.format throws.
            String hostPattern = String.format(StringsKt.replace((String) key, ".", "\\.", false),
                    Arrays.copyOf(new Object[]{".*"}, 1));
            destination.add(TuplesKt.to(Pattern.compile(builder.append(hostPattern).toString()), entry.getValue()));
        }
        return MapsKt.toMap(destination);
    }
}
