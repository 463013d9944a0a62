/*
 * Helpers that build report query strings from filters, dimensions and metrics, derive display
 * text for counters, and handle number comparisons used by reports.
 */
package ru.yandex.metrica.tracking;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.meta.DimensionInfo;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.model.meta.SortType;

public class ReportUtils {
    @NonNull
    public static String joinWhereClauses(@NonNull List<String> filters, @Nullable String searchQuery) {
        StringBuilder whereClause = new StringBuilder();

        boolean first = true;
        for (String filterEquation : filters) {
            if (first) {
                first = false;
            } else {
                whereClause.append(" AND ");
            }
            whereClause.append(filterEquation);
        }
        if (!TextUtils.isEmpty(searchQuery)) {
            if (whereClause.length() > 0) {
                whereClause.append(" AND ");
            }
            whereClause.append(searchQuery);
        }
        return whereClause.toString();
    }

    /**
     * Comma-joins each dimension's getDim value with no spaces; an empty list gives "".
     */
    public static String dimensionsToString(List<DimensionInfo> dimensions) {
        StringBuilder dimensionsStringBuilder = new StringBuilder();
        boolean first = true;
        for (DimensionInfo dimensionInfo : dimensions) {
            if (first) {
                first = false;
            } else {
                dimensionsStringBuilder.append(",");
            }
            dimensionsStringBuilder.append(dimensionInfo.getDim());
        }
        return dimensionsStringBuilder.toString();
    }

    /**
     * Same comma join, using each metric's getDim value.
     */
    public static String metricsToString(List<MetricInfo> metrics) {
        StringBuilder metricsStringBuilder = new StringBuilder();
        boolean first = true;
        for (MetricInfo metricInfo : metrics) {
            if (first) {
                first = false;
            } else {
                metricsStringBuilder.append(",");
            }
            metricsStringBuilder.append(metricInfo.getDim());
        }
        return metricsStringBuilder.toString();
    }

    /**
     * Falls back from the name to the site and then to the numeric id, taking the first non-empty
     * one.
     */
    public static String getCounterDisplayName(@NonNull Counter counter) {
        return TextUtils.isEmpty(counter.getName()) ? getCounterSiteOrId(counter) : counter.getName();
    }

    public static String getCounterSiteOrId(@NonNull Counter counter) {
        return TextUtils.isEmpty(counter.getSite()) ? String.valueOf(counter.getId()) : counter.getSite();
    }

    /**
     * Truncates log10 toward zero. For 350, log10 is 2.54, which casts to 2 and gives 100. For
     * 0.05, log10 is -1.30, which casts to -1 and gives 0.1. For 0, log10 is -Infinity, which
     * casts to Integer.MIN_VALUE and gives 0.0.
     */
    public static double roundToPowerOf10(double x) {
        return Double.isInfinite(x) || Double.isNaN(x) ? x : Math.pow(10d, (int) Math.log10(x));
    }

    /**
     * Returns null for an empty list; otherwise Gson writes a JSON array such as ["a","b"].
     */
    public static String toJsonArray(List<String> list) {
        if (list.isEmpty()) {
            return null;
        }
        Type arrayType = new TypeToken<List<String>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.toJson(list, arrayType);
    }

    /**
     * A leading "-" marks descending order, so a DESC metric "x" becomes "-x".
     */
    @NonNull
    public static String sortedDimension(@NonNull MetricInfo metricInfo) {
        return SortType.fromString(metricInfo.getSort()).equals(SortType.DESC) ?
                ("-" + metricInfo.getDim()) :
                metricInfo.getDim();
    }

    public static String getAcronym(@NonNull Counter counter) {
        if (!TextUtils.isEmpty(counter.getName())) {
            // Splits on runs of characters that are neither word characters nor apostrophes and
            // keeps the first character of each piece. "My web-site" gives "Mws". A leading
            // separator produces an empty first piece, which is skipped.
            String[] words = counter.getName().split("[^\\w']+");
            StringBuilder acronym = new StringBuilder(words.length);
            for (String word : words) {
                if (!TextUtils.isEmpty(word)) {
                    acronym.append(word.charAt(0));
                }
            }
            return acronym.toString();
        }
        // Counters without a name get "A".
        return "A";
    }

    public static boolean isPowerOf10(double x) {
        if (Double.isInfinite(x) || Double.isNaN(x)) {
            return false;
        }
        // Math.log10 returns exactly n for 10^n, so 1000 gives 3.0 and counts as a power. Zero
        // gives -Infinity and negatives give NaN, and both return false.
        double log = Math.log10(x);
        return !Double.isInfinite(log) && !Double.isNaN(log) && Math.round(log) == log;
    }

    public static boolean equalsNullable(@Nullable Double o1, @Nullable Double o2) {
        if (o1 == null && o2 == null) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(o1, o2) == 0;
    }
}
