/*
 * Passes builder creation and blocking event upload straight through to ReporterConfig's static
 * methods and returns their results unchanged.
 */
package com.yandex.metrica.rtm.service;

import app.telemetry.ReporterConfig;
import app.telemetry.Scheduler;
import app.telemetry.UploadResult;

public class RtmLibBuilderWrapper {

    public  ReporterConfig.Builder newBuilder(String userAgent, String version, Scheduler scheduler) {
        return ReporterConfig.newBuilder(userAgent, version, scheduler);
    }

    public UploadResult uploadEventAndWaitResult(final String eventS) {
        return ReporterConfig.uploadEventAndWaitResult(eventS);
    }
}
