/*
 * Serializable pair of the current sample share and the maximum sample share. Either value may be
 * null, and the no-argument constructor leaves both null. SettingsEditor compares these values
 * with the chosen accuracy to decide whether to reset it.
 */
package ru.yandex.metrica.settings;

import java.io.Serializable;

public class SampleShare implements Serializable {
    private Double sampleShare;

    private Double maxSampleShare;

    public SampleShare() {
    }

    public Double getMaxSampleShare() {
        return maxSampleShare;
    }

    public Double getSampleShare() {
        return sampleShare;
    }

    @Override
    public String toString() {
        return "mSampleShare = " + sampleShare + ", mMaxSampleShare = " + maxSampleShare;
    }

    public SampleShare(Double sampleShare, Double maxSampleShare) {
        this.sampleShare = sampleShare;
        this.maxSampleShare = maxSampleShare;
    }
}
