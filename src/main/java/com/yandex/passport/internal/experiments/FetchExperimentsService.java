/*
 * Runs experiment fetching as queued background work. enqueue hands an empty intent to
 * JobIntentService under a fixed job id. onHandleWork then calls fetchExperiments, which asks the
 * accounts manager from the process-wide component to fetch.
 */
package com.yandex.passport.internal.experiments;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.yandex.passport.internal.di.DaggerWrapper;

/**
 * Job service which fetches experiments when work is handed to it.
 */
public class FetchExperimentsService extends JobIntentService {

    /**
     * JobIntentService requires the same job id for every piece of work queued to one service
     * class.
     */
    private static final int JOB_ID = 542437;

    public static void enqueue(@NonNull Context context) {
        enqueueWork(context, FetchExperimentsService.class, JOB_ID, new Intent());
    }

    /**
     * Public and static, so it can also be called directly on the caller's thread, bypassing the
     * queue.
     */
    public static void fetchExperiments() {
        DaggerWrapper.getPassportProcessGlobalComponent().getAccountsManager().fetch();
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        fetchExperiments();
    }
}
