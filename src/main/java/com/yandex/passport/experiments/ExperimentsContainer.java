/*
 * Holds one batch of experiment data: experiment values as strings, test ids as integers and a
 * server date, which ExperimentsStorage.updateAll writes into its two preference files. Instances
 * come from the static create and empty methods, which delegate to the Companion.
 */
package com.yandex.passport.experiments;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ExperimentsContainer {

    public static final Companion companion = new Companion();

    public final Map<String, String> experiments;
    public final Map<String, Integer> testIds;
    public final String serverDate;

    public ExperimentsContainer(Map<String, String> experiments, Map<String, Integer> testIds, String serverDate) {
        this.experiments = experiments;
        this.testIds = testIds;
        this.serverDate = serverDate;
    }

    public final Map<String, String> getExperiments() {
        return experiments;
    }

    public final Map<String, Integer> getTestIds() {
        return testIds;
    }

    public final String getServerDate() {
        return serverDate;
    }

    @Override
    public String toString() {
        // Used when updateAll logs the container, printing the two maps and the date separated by
        // spaces.
        return experiments + " " + testIds + " " + serverDate;
    }

    public static ExperimentsContainer create(Map<String, String> experiments, Map<String, Integer> testIds, String serverDate) {
        return companion.create(experiments, testIds, serverDate);
    }

    public static ExperimentsContainer empty() {
        return companion.empty();
    }

    public static final class Companion {
        public final ExperimentsContainer create(Map<String, String> experiments, Map<String, Integer> testIds,
                                                 String serverDate) {
            return new ExperimentsContainer(experiments, testIds, serverDate);
        }

        public final ExperimentsContainer empty() {
            // Empty maps and a null date; when stored, saveTestIds then puts a null date, which
            // SharedPreferences treats as removing that key.
            return new ExperimentsContainer(MapsKt.emptyMap(), MapsKt.emptyMap(), null);
        }
    }
}
