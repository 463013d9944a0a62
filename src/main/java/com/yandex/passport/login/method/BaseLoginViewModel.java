/*
 * Holds the shared state of a login-method view model: login properties, social configuration,
 * reporter and silent flag. It also exposes four observable channels for progress, cancellation,
 * the authenticated account and activity-launch requests. Subclasses override the CallSuper hooks
 * start, onActivityResult, postError, notifyCancelled and showActivity, and the base versions
 * write to the matching channel. The constructor calls start only on a fresh creation, when no
 * saved bundle is passed, so a restored instance does not relaunch its activity.
 */
package com.yandex.passport.login.method;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.ui.sheet.ActivityRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseLoginViewModel extends BaseDomikViewModel {
    static {
        new Companion(null);
    }

    public final EventLiveData<Boolean> progressLiveData;
    /**
     * Posted when the login is cancelled.
     */
    public final LiveDataHolder<Boolean> cancelEvent;
    /**
     * MasterAccount authenticated.
     */
    public final LiveDataHolder<MasterAccount> resultLiveData;
    public final LoginProperties loginProperties;
    public final SocialConfiguration configuration;
    public final SocialAuthReporter socialReporter;
    public final boolean isSilent;
    /**
     * Activity starting request.
     */
    public final EventLiveData<ActivityRequest> showActivityLiveData;

    public BaseLoginViewModel(final LoginProperties loginProperties, final SocialConfiguration configuration, final SocialAuthReporter socialReporter, final Bundle bundle, final boolean isSilent) {
        super();
        this.cancelEvent = LiveDataHolder.Companion.create();
        this.resultLiveData = LiveDataHolder.Companion.create();
        this.showActivityLiveData = new EventLiveData();
        this.progressLiveData = new EventLiveData();
        this.loginProperties = loginProperties;
        this.configuration = configuration;
        this.socialReporter = socialReporter;
        this.isSilent = isSilent;
        new BaseErrorMap();
        // start() is a virtual call made from this constructor, so an override runs before the
        // subclass constructor assigns its own fields. The overrides here read those fields only
        // inside the request lambda, which runs later. A non-null bundle means restoration, and
        // start is skipped.
        if (bundle == null) {
            this.start();
        }
    }

    @CallSuper
    public void start() {
    }

    @CallSuper
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    @CallSuper
    public void postError(final Throwable throwable) {
        // Maps the throwable to an error code through errorMapper and posts that code, not the
        // throwable, to the error event.
        this.getErrorCodeEvent().postValue(this.errorMapper.exceptionToErrorCode(throwable));
    }

    public final LiveDataHolder<Boolean> getCancelEvent() {
        return this.cancelEvent;
    }

    public final LiveDataHolder<MasterAccount> getAccountResultLiveData() {
        return this.resultLiveData;
    }

    public final EventLiveData<ActivityRequest> getShowActivityLiveData() {
        return this.showActivityLiveData;
    }

    public final EventLiveData<Boolean> getProgressLiveData() {
        return this.progressLiveData;
    }

    @CallSuper
    public void notifyCancelled() {
        this.cancelEvent.postValue(true);
    }

    @CallSuper
    public void showActivity(final ActivityRequest activityRequest) {
        this.showActivityLiveData.postValue(activityRequest);
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
        }
    }
}
