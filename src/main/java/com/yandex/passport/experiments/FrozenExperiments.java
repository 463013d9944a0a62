/*
 * Captures experiment state once so it can be placed in a Bundle and rebuilt from a Parcel.
 * createFrozenExperiments decides the new-design and new-logo switches from the schema plus theme
 * and UI language, then passes those decisions as overrides to getMetricaExperiments so the
 * collected map agrees with them. toBundle and fromBundle wrap and unwrap the object under one
 * shared key, and writeToParcel and Creator must write and read the same field order.
 */
package com.yandex.passport.experiments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.api.PassportTheme;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class FrozenExperiments implements Parcelable {
    public final static Companion companion = new Companion();
    /**
     * Only "ru" counts as supported, so the new logo is enabled solely for that UI language.
     */
    public static final List<String> defaultLangs = CollectionsKt.listOf("ru");
    /**
     * Raw Parcelable.Creator named CREATOR, which Android's parcel machinery looks up to rebuild
     * instances.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    public final Map<String, String> metricaData;
    public final boolean newDesignEnabled;
    public final boolean newLogoEnabled;

    public FrozenExperiments(Map<String, String> metricaData, boolean newDesignEnabled, boolean newLogoEnabled) {
        this.metricaData = metricaData;
        this.newDesignEnabled = newDesignEnabled;
        this.newLogoEnabled = newLogoEnabled;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Stored under the same key fromBundle reads, so the two must change together.
        bundle.putParcelable("frozen_experiments", this);
        return bundle;
    }

    public final Map<String, String> getMetricaData() {
        return this.metricaData;
    }

    public final boolean isNewDesignEnabled() {
        return this.newDesignEnabled;
    }

    public final boolean isNewLogoEnabled() {
        return this.newLogoEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static FrozenExperiments create(@NonNull ExperimentsSchema experimentsSchema, @NonNull AppContextHelper contextUtils,
                                           @NonNull Context context, @NonNull PassportTheme passportTheme) {
        return companion.createFrozenExperiments(experimentsSchema, contextUtils, context, passportTheme);
    }

    public static final class Companion {

        private boolean isSupportedLanguage(AppContextHelper contextUtils) {
            return defaultLangs.contains(contextUtils.getUiLanguage());
        }

        public final FrozenExperiments createFrozenExperiments(@NonNull ExperimentsSchema experimentsSchema,
                                                               @NonNull AppContextHelper contextUtils,
                                                               @NonNull Context context,
                                                               @NonNull PassportTheme passportTheme) {
            boolean newDesignEnabled = false;
            boolean newLogoEnabled = false;
            // New design needs the flag on and no uber logo; example: flag on with a theme other
            // than LIGHT_CUSTOM gives true, since hasUberLogo returns false for it.
            if (experimentsSchema.isNewDesignOn() && !hasUberLogo(context, passportTheme)) {
                newDesignEnabled = true;
            }
            if (experimentsSchema.isNewLogoOn() && isSupportedLanguage(contextUtils)) {
                newLogoEnabled = true;
            }
            // Each decision is serialized by its own flag, so the returned map carries the
            // computed values for these two keys instead of the raw stored ones, and holds only
            // keys these pairs name.
            Pair[] overrides = new Pair[2];
            overrides[0] = ExperimentsSchema.companion.getNewDesignOn().toPair(newDesignEnabled);
            overrides[1] = ExperimentsSchema.companion.getNewLogoOn().toPair(newLogoEnabled);
            return new FrozenExperiments(experimentsSchema.getMetricaExperiments(overrides), newDesignEnabled, newLogoEnabled);
        }

        public final FrozenExperiments fromBundle(Bundle bundle) {
            Parcelable parcel = bundle.getParcelable("frozen_experiments");
            // A missing entry raises NullPointerException rather than returning null.
            if (parcel == null) {
                throw new NullPointerException();
            }
            return (FrozenExperiments) parcel;
        }

        private boolean hasUberLogo(Context context, PassportTheme passportTheme) {
            if (passportTheme != PassportTheme.LIGHT_CUSTOM) {
                return false;
            }
            // Builds a separate theme from the app resources with the custom style applied, so the
            // check sees that style's attributes without altering the context's own theme.
            Resources.Theme newTheme = context.getResources().newTheme();
            newTheme.applyStyle(R.style.PassportNext_Theme_Custom, true);
            return ViewUtils.themeHasAttribute(newTheme, R.attr.passportUberLogo);
        }
    }

    @Override
    public void writeToParcel(Parcel in, int flags) {
        // Layout is size, then key and value strings alternately, then the two booleans as 1 or 0;
        // createFromParcel reads in exactly this order.
        in.writeInt(metricaData.size());
        for (Map.Entry<String, String> next : metricaData.entrySet()) {
            in.writeString(next.getKey());
            in.writeString(next.getValue());
        }
        in.writeInt(newDesignEnabled ? 1 : 0);
        in.writeInt(newLogoEnabled ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final FrozenExperiments createFromParcel(Parcel in) {
            int size = in.readInt();
            // LinkedHashMap keeps entries in parcel order, which is the iteration order of the
            // written map.
            Map<String, String> metricaData = new LinkedHashMap<>(size);
            while (size != 0) {
                metricaData.put(in.readString(), in.readString());
                size--;
            }
            boolean newDesignEnabled = in.readInt() != 0;
            boolean newLogoEnabled = in.readInt() != 0;
            return new FrozenExperiments(metricaData, newDesignEnabled, newLogoEnabled);
        }

        @Override
        public final FrozenExperiments[] newArray(int size) {
            return new FrozenExperiments[size];
        }
    }
}
