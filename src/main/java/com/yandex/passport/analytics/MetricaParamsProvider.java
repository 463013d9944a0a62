/*
 * Function1 that fills a caller's map with common analytics parameters: a fixed library version
 * string, an app_signature value and every experiment value from ExperimentsStorage. The
 * app_signature value is computed once by a lazy SignatureSupplier, which reads contextUtils
 * through the static getContextUtils accessor. Later fills reuse that value.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.experiments.ExperimentsStorage;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class MetricaParamsProvider implements Function1 {
    // Lazily computed app signature
    public final Lazy signature$delegate;
    public final AppContextHelper contextUtils;
    public final ExperimentsStorage experimentsHolder;

    public MetricaParamsProvider(ExperimentsStorage experimentsHolder, AppContextHelper contextUtils) {
        Intrinsics.checkNotNullParameter(experimentsHolder, "experimentsHolder");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        this.experimentsHolder = experimentsHolder;
        this.contextUtils = contextUtils;
        // Nothing runs here; SignatureSupplier is invoked on the first getValue, and LazyKt.lazy's
        // default synchronized mode computes it once even if fills race.
        this.signature$delegate = LazyKt.lazy(new SignatureSupplier(this));
    }

    /**
     * Static accessor that SignatureSupplier uses to reach the private-use helper from outside.
     */
    public static final AppContextHelper getContextUtils(MetricaParamsProvider provider) {
        return provider.contextUtils;
    }

    public void fill(Map<String, String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        data.put("am_version", "7.23.0");
        data.put("app_signature", getAppSignature());
        Map<String, String> map = experimentsHolder.getForMetrica(null);
        Intrinsics.checkNotNullExpressionValue(map, "experimentsHolder.allForMetrica");
        // Experiment entries are put last, so an entry named am_version or app_signature would
        // replace the values above.
        data.putAll(map);
    }

    private String getAppSignature() {
        return (String) signature$delegate.getValue();
    }

    @Override
    public Object invoke(Object obj) {
        fill((Map) obj);
        return Unit.INSTANCE;
    }
}
