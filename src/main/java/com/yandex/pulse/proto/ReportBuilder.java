/*
 * Builds one serialized stats report. The constructor fills the client hash, the sequence and app
 * and device fields. finish adds the app id, endpoint, processor count, field trial hashes and
 * screen size and density, and recordHistogram gathers entries in a StatsCollector. flush moves
 * the gathered entries into the message, so it must come before toBytes for histograms to be
 * included. The channel is only kept so the caller can route the bytes.
 */
package com.yandex.pulse.proto;

import android.content.Context;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;
import com.yandex.pulse.R;
import com.yandex.pulse.histogram.HashUtils;
import com.yandex.pulse.histogram.HistogramSnapshot;

class ReportBuilder {
    private final Context context;
    private final int channel;
    private final PulseInfo sourceInfo;

    private final StatsCollector collector;
    private final StatsProto report;

    private boolean finalized = false;
    private boolean started = false;

    ReportBuilder(Context context, String clientId, int sequence, int channel, PulseInfo sourceInfo, String prefix) {
        SystemClock.elapsedRealtime();
        this.context = context;
        this.channel = channel;
        this.sourceInfo = sourceInfo;
        collector = new StatsCollector(prefix);
        report = new StatsProto();
        // The client id is stored as its hash and the sequence parameter goes into sampleCount.
        // createReport passes the sequence number here and 1 as the channel.
        report.timestamp = HashUtils.hash(clientId);
        report.sampleCount = sequence;
        report.summary = new PulseReport();
        fillAppInfo(context, sourceInfo, report.summary);
    }

    void recordHistogram(String name, HistogramSnapshot snapshot) {
        collector.recordHistogram(name, snapshot);
    }

    byte[] toBytes() {
        return MessageNano.toByteArray(report);
    }

        int getChannel() {
        return channel;
        }

    private static void fillScreenInfo(Context context, PulseInfo sourceInfo, PulseReport report) {
        if (report.extra == null) {
            report.extra = new PulseReport.Extra();
        }

        report.extra.key = sourceInfo.getAppId();
        report.extra.label = sourceInfo.getEndpoint();

        report.extra.count = (context.getResources().getInteger(R.integer.me_min_screen_width_bucket) < 2) ? 1 : 2;
    }

    void flush() {
        finalized = true;
        collector.flushInto(report);
    }

    /**
     * The Extra, Event and Detail objects are created only when absent. The fills therefore add to
     * the details object made in the constructor instead of replacing its name, timestamp and
     * source.
     */
    void finish(NetworkChangeTracker pending) {
        started = true;
        PulseReport summary = report.summary;

        fillScreenInfo(context, sourceInfo, summary);
        fillPlatformInfo(summary);
        fillFieldTrials(sourceInfo, summary);
        fillNetworkInfo(context, summary);

        // A null tracker only skips its own data; the rest of the summary is filled either way.
        if (pending != null) {
            pending.populateReport(summary);
        }
    }

    private static void fillAppInfo(Context context, PulseInfo sourceInfo, PulseReport summary) {
        summary.name = sourceInfo.getLocale();
        summary.type = connectionType(sourceInfo);
        summary.url = DeviceInfo.locale();
        summary.description = context.getPackageName();

        if (summary.details == null) {
            summary.details = new PulseReport.Event();
        }

        summary.details.name = DeviceInfo.abi();
        // Integer division by 1024 twice, so 3221225472 becomes 3072 and any remainder is dropped.
        summary.details.timestamp = DeviceInfo.totalMemory() / 1024L / 1024L;
        summary.details.source = DeviceInfo.model();

        if (summary.header == null) {
            summary.header = new PulseReport.Metadata();
        }

        summary.header.host = "Android";
        summary.header.path = DeviceInfo.osVersion();
        summary.header.query = DeviceInfo.fingerprint();
    }

    private static void fillPlatformInfo(PulseReport summary) {
        if (summary.details == null) {
            summary.details = new PulseReport.Event();
        }

        if (summary.details.detail == null) {
            summary.details.detail = new PulseReport.Event.Detail();
        }

        summary.details.detail.key = "unknown";
        summary.details.detail.first = 0;
        summary.details.detail.last = DeviceInfo.processorCount();
    }

    private static void fillFieldTrials(PulseInfo info, PulseReport summary) {
        PulseInfo.Param[] params = info.getParams();
        // Null or empty params leave ranges untouched. Otherwise each param becomes one range, in
        // the same order, holding the hashes of its key and value.
        if (params == null || params.length == 0) {
            return;
        }
        summary.ranges = new PulseReport.Range[params.length];
        for (int i = 0; i < params.length; i++) {
            summary.ranges[i] = new PulseReport.Range();
            summary.ranges[i].start= HashUtils.hashString(params[i].key);
            summary.ranges[i].end = HashUtils.hashString(params[i].value);
        }
    }

    private static void fillNetworkInfo(Context context, PulseReport summary) {
        if (summary.details == null) {
            summary.details = new PulseReport.Event();
        }

        summary.details.count = DeviceInfo.screenWidth(context);
        summary.details.index = DeviceInfo.screenHeight(context);
        summary.details.weight = DeviceInfo.density(context);
    }

    /**
     * Version codes 1 to 4 pass through unchanged, and any other, such as 7, maps to 0.
     */
    private static int connectionType(PulseInfo sourceInfo) {
        switch (sourceInfo.getVersionCode()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
}
