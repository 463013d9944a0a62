/*
 * Holds the captcha screen's state: the loaded bitmap, a stream of replacement captcha URLs, and a
 * PasswordAuthorizeHandler that runs authorization and reports to CaptchaCallbacks built over this
 * instance. loadCaptcha shows progress and fetches the bitmap asynchronously. It then either
 * publishes the bitmap or maps the failure to an AuthError, and clears progress on both paths.
 * Both the handler and each fetch are registered with addCanceller.
 */
package com.yandex.passport.captcha;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.PasswordAuthorizeHandler;
import com.yandex.passport.a.validation.PasswordAuthorizeHandler.PasswordAuthorizeListener;

/**
 * ViewModel for {@link CaptchaFragment}.
 */
public class CaptchaViewModel extends BaseDomikViewModel {

    @NonNull
    public final BitmapLoader captchaApi;
    @NonNull
    public final MutableLiveData<Bitmap> captchaBitmap = new MutableLiveData<>();
    @NonNull
    public final PasswordAuthorizeHandler loginController;

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public CaptchaViewModel(
        @NonNull LoginController loginController,
        @NonNull EventReporter eventReporter,
        @NonNull BitmapLoader captchaApi,
        @NonNull DomikRouter authRouter,
        @NonNull AuthScreenRouter loginRouter,
        @NonNull DomikStatefulReporter statefulReporter
    ) {
        this.captchaApi = captchaApi;
        // The callbacks receive this view model before construction finishes. Their constructor
        // only stores it, and they post to its LiveData later, when authorization reports back.
        PasswordAuthorizeListener callbacks = new CaptchaCallbacks(
            this,
            statefulReporter,
            authRouter,
            loginRouter,
            eventReporter
        );
        // errorMapper comes from the base class and serves both the handler and
        // onCaptchaLoadFailed.
        this.loginController = addCanceller(
            new PasswordAuthorizeHandler(
                loginController,
                errorMapper,
                callbacks
            )
        );
    }

    public void loadCaptcha(@NonNull String captchaUrl) {
        getShowProgressData().postValue(true);
        addCanceller(captchaApi.fetchBitmapDirect(captchaUrl)
            .executeAsync()
            .subscribe(this::onCaptchaLoaded, this::onCaptchaLoadFailed));
    }

    @NonNull
    public LiveData<Bitmap> getCaptchaBitmap() {
        return captchaBitmap;
    }

    private void onCaptchaLoaded(Bitmap bitmap) {
        // setValue requires the main thread, so the subscribe callbacks must be delivered there.
        // Progress is hidden with postValue.
        captchaBitmap.setValue(bitmap);
        getShowProgressData().postValue(false);
    }

    private void onCaptchaLoadFailed(Throwable throwable) {
        Logger.error("Error download captcha", throwable);
        // The failure is logged, turned into an AuthError by errorMapper and set as an error
        // event, while the bitmap keeps its previous value.
        getErrorCodeEvent().setValue(errorMapper.toAuthError(throwable));
        getShowProgressData().postValue(false);
    }
}
