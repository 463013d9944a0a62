package ru.yandex.metrica.tracking;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.yandex.metrica.model.tracker.Platform;
import ru.yandex.metrica.model.tracker.PlatformType;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.network.MetricaApiClient;

/**
 * The links of a tracker: the tracking link that counts a click and redirects to the app's
 * store, and the deep link its Android platform opens.
 */
public final class TrackerLinks {

    private TrackerLinks() {
    }

    /**
     * The deep link of the tracker's Android platform, or null when it has none.
     */
    @Nullable
    public static String buildAttributionUrl(@NonNull Tracker tracker) {
        // The first Android platform with a non-empty deep link wins, and later ones are ignored.
        for (Platform platform : tracker.getPlatforms()) {
            if (platform.getType() == PlatformType.ANDROID && platform.getDeepLink() != null
                    && !TextUtils.isEmpty(platform.getDeepLink().getUrl())) {
                return platform.getDeepLink().getUrl();
            }
        }
        return null;
    }

    /**
     * The tracking link on the statistics host in use: serve/{tracking id} with the tracker's
     * custom parameters, e.g. .../serve/458761002?utm_source=spring.
     */
    @Nullable
    public static Uri buildRedirectUri(@NonNull Tracker tracker) {
        // No base URL means no link can be built, so callers must handle null.
        String baseUrl = MetricaApiClient.getInstance().getBaseUrl();
        if (baseUrl == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon().appendPath("serve").appendPath(tracker.getId());
        // Parameters follow the map's iteration order, and the builder URL-encodes keys and
        // values.
        for (Map.Entry<String, String> param : tracker.getCustomParams().entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    /**
     * The tracker's platform names, comma-separated: "android, fallback".
     */
    @NonNull
    public static String joinPlatformTypes(@NonNull List<Platform> platforms) {
        List<String> names = new ArrayList<>(platforms.size());
        for (Platform platform : platforms) {
            // Typeless platforms are skipped rather than printed as null. An empty list gives an
            // empty string.
            if (platform.getType() != null) {
                names.add(platform.getType().getValue());
            }
        }
        return TextUtils.join(", ", names);
    }
}
