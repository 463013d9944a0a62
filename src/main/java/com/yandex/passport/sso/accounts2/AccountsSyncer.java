/*
 * announce hands an AccountsSyncTask to one shared single-thread executor, so announcements from
 * all instances run one at a time, in submission order and off the caller's thread.
 * announceAccounts sends the given accounts to every group the resolver finds. It tries a group's
 * applications in getOrderedApplications order and stops at the first insert that does not throw.
 * Nothing is queued when the synchronizer reports sharing disabled.
 */
package com.yandex.passport.sso.accounts2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Logger;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.sso.accounts.SsoAccount;
import com.yandex.passport.sso.accounts.SsoApplication;
import com.yandex.passport.sso.accounts.SsoApplicationsResolver;
import com.yandex.passport.sso.accounts.SsoGroup;
import com.yandex.passport.sso.accounts.SsoHelper;
import com.yandex.passport.sso.accounts.Synchronizer;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import dagger.Lazy;

/**
 * Announces this application's accounts to the applications that share them, in the background.
 * Each group is told once, through the first of its applications that answers.
 */
public final class AccountsSyncer {

    public enum SsoAnnouncementType {
        BOOTSTRAP,
        BACKUP
    }

    /**
     * Static, so every AccountsSyncer shares this one thread.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    @NonNull
    public final Context context;
    @NonNull
    public final SsoApplicationsResolver ssoApplicationsResolver;
    @NonNull
    public final Synchronizer synchronizer;
    @NonNull
    public final EventReporter eventReporter;
    @NonNull
    public final SsoHelper ssoHelper;
    /**
     * A Dagger Lazy, so the sync helper is created only when it is first requested.
     */
    @NonNull
    public final Lazy<SsoAccountsSyncHelper> syncHelperProvider;

    public AccountsSyncer(@NonNull Context context, @NonNull SsoApplicationsResolver ssoApplicationsResolver,
                          @NonNull Synchronizer synchronizer, @NonNull EventReporter eventReporter,
                          @NonNull SsoHelper ssoHelper, @NonNull Lazy<SsoAccountsSyncHelper> syncHelperProvider) {
        this.context = context;
        this.ssoApplicationsResolver = ssoApplicationsResolver;
        this.synchronizer = synchronizer;
        this.eventReporter = eventReporter;
        this.ssoHelper = ssoHelper;
        this.syncHelperProvider = syncHelperProvider;
    }

    public void announce(@NonNull SsoAnnouncementType type) {
        // Checked on the caller's thread, before anything is queued.
        if (synchronizer.isAccountSharingDisabled()) {
            return;
        }
        EXECUTOR.execute(new AccountsSyncTask(this, type));
    }

    public static void announceAccounts(@NonNull AccountsSyncer syncer, @NonNull SsoAnnouncementType type,
                                        @NonNull List<SsoAccount> accounts) {
        for (SsoGroup group : syncer.ssoApplicationsResolver.findGroups()) {
            for (SsoApplication application : group.getOrderedApplications()) {
                try {
                    syncer.ssoHelper.insertAccounts(application.getPackageName(), accounts);
                    // Success ends this group only; the next group is still visited.
                    break;
                } catch (RuntimeException e) {
                    Logger.error("announce " + type + " to " + application.getPackageName(), e);
                }
            }
        }
    }
}
