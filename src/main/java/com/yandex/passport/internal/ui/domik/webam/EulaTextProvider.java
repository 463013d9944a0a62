/*
 * Supplies the agreement texts and URLs that the web page asks for by key, and tells whether a
 * visited URI is one of those URLs. Texts come from string resources on each call. The three URLs
 * are resolved once in the constructor and kept in a map, which both getText and isEulaUrl read.
 * EulaKey maps the web page's string names to keys through a static lookup table.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.content.Context;
import android.net.Uri;

import com.yandex.passport.R;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.support.misc.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Provides Eula texts and urls and checks whether a uri is one of the Eula urls.
 */
public final class EulaTextProvider {
    public final Context context;
    public final AccountsProperties properties;
    /**
     * Read once at construction, so later changes to the setting are not seen by this instance.
     */
    public final boolean supportedRegion;
    /**
     * Holds only the three URL keys. The four text keys are answered by the switch in getText and
     * never looked up here.
     */
    public final Map<EulaKey, String> urls;

    public EulaTextProvider(Context context, AccountsProperties properties) {
        this.context = context;
        this.properties = properties;
        this.supportedRegion = ViewUtils.isTaxiEulaEnabled(context);
        this.urls = MapsKt.mapOf(
                TuplesKt.to(EulaTextProvider.EulaKey.UserAgreementUrl, ViewUtils.getUserAgreementUrl(this.context, this.properties)),
                TuplesKt.to(EulaTextProvider.EulaKey.PrivacyPolicyUrl, ViewUtils.getPrivacyPolicyUrl(this.context, this.properties)),
                TuplesKt.to(EulaTextProvider.EulaKey.TaxiAgreementUrl, this.context.getString(R.string.passport_eula_taxi_agreement_url_override)));
    }

    public final String getText(EulaTextProvider.EulaKey key) {
        String text;
        switch (key) {
            case UserAgreementText:
                text = this.context.getString(R.string.passport_eula_user_agreement_text);
                break;
            case PrivacyPolicyText:
                text = this.context.getString(R.string.passport_eula_privacy_policy_text);
                break;
            case TaxiAgreementText:
                text = this.context.getString(R.string.passport_eula_taxi_agreement_text_override);
                break;
            case RegFormat:
                text = this.context.getString(R.string.passport_eula_reg_format_android);
                break;
            default:
                // Reached only for the URL keys, which all have map entries, so the result is
                // whatever the URL helpers or the override resource returned.
                text = (String) this.urls.get(key);
        }

        return text;
    }

    public final boolean isSupportedRegion() {
        return this.supportedRegion;
    }

    /**
     * Lowercases every component of the URI with a fixed locale, then compares the result with
     * each stored URL parsed as a Uri, and returns true on the first match. Example: a URI whose
     * scheme is "HTTPS" is rebuilt with the scheme "https" before comparison. A stored URL that
     * itself contains uppercase letters cannot equal the lowercased form.
     */
    public final boolean isEulaUrl(Uri uri) {
        Locale locale = Locale.US;
        // Each component is lowercased only when present; null components stay null, so a URI
        // without a query or fragment is rebuilt without one.
        Uri.Builder builder = (new Uri.Builder())
                .scheme(uri.getScheme() != null ? uri.getScheme().toLowerCase(locale) : null)
                .authority(uri.getAuthority() != null ? uri.getAuthority().toLowerCase(locale) : null)
                .path(uri.getPath() != null ? uri.getPath().toLowerCase(locale) : null)
                .query(uri.getQuery() != null ? uri.getQuery().toLowerCase(locale) : null)
                .fragment(uri.getFragment() != null ? uri.getFragment().toLowerCase(locale) : null);
        Uri normalizedUri = builder.build();
        Collection<String> values = this.urls.values();
        // An empty URL collection returns false without iterating.
        if (values instanceof Collection && values.isEmpty()) {
            return false;
        } else {
            Iterator iterator = values.iterator();

            Uri value;
            boolean contains;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                String entry = (String) iterator.next();
                value = Uri.parse(entry);
                // Compares with Uri equality on the parsed stored string. If nothing matches, the
                // loop ends at the hasNext check with false.
                contains = Intrinsics.areEqual(value, normalizedUri);
            } while (!contains);

            return true;
        }
    }

    /**
     * Keys the web page uses to request texts and URLs. Each constant carries the exact string the
     * page sends.
     */
    public static enum EulaKey {
        RegFormat("regFormat"),
        UserAgreementText("userAgreementText"),
        UserAgreementUrl("userAgreementUrl"),
        PrivacyPolicyText("privacyPolicyText"),
        PrivacyPolicyUrl("privacyPolicyUrl"),
        TaxiAgreementText("taxiAgreementText"),
        TaxiAgreementUrl("taxiAgreementUrl");

        public static final Companion Companion = new Companion(null);
        /**
         * Filled once in the static block. It maps each key's string value to its constant.
         */
        public static final Map<String, EulaKey> keysByValue;
        public static final Set<String> allValues;
        public final String value;

        private EulaKey(String value) {
            this.value = value;
        }

        public static final class Companion {
            public final Set<String> getAllValues() {
                return EulaTextProvider.EulaKey.allValues;
            }

            /**
             * Returns null for any string that is not one of the seven values, so callers must
             * handle unknown names.
             */
            public final EulaTextProvider.EulaKey fromValue(String value) {
                return EulaTextProvider.EulaKey.keysByValue.get(value);
            }

            public Companion(DefaultConstructorMarker marker) {
            }
        }

        static {
            EulaTextProvider.EulaKey[] keys = values();
            // The capacity is sized from the seven keys and raised to at least 16, so the map is
            // never resized while it is filled.
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(keys.length), 16);
            Map<String, EulaTextProvider.EulaKey> map = new LinkedHashMap<>(capacity);
            for (EulaTextProvider.EulaKey key : keys) {
                map.put(key.value, key);
            }
            keysByValue = map;

            EulaTextProvider.EulaKey[] allKeys = values();
            Collection<String> collection = new ArrayList<>(allKeys.length);
            for (EulaTextProvider.EulaKey key : allKeys) {
                collection.add(key.value);
            }
            // The set holds the same seven strings as the map's keys.
            allValues = CollectionsKt.toSet(collection);
        }
    }
}
