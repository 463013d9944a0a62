/*
 * Screen where the user types a login for lite registration. Edits of the login field refresh
 * error visibility through EditableCallback. The next button, through SubmitClickListener, checks
 * the text and starts authorization with the view model's loginProcessor, using a new AuthTrack
 * built from the current track's properties and reg origin. Every AuthTrack posted on
 * authTrackLiveData, observed through TrackObserver, is shown as an account-not-found error.
 * editLogin and progressBarCommon are bound in onViewCreated and throw
 * UninitializedPropertyAccessException if read before it.
 */
package com.yandex.passport.ui.domik.lite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.support.misc.StringEncoder;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.a.validation.AuthRouter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegistrationFragment extends BaseAuthFragment<AuthTrackRouter, AuthTrack> {
  public static final Companion companion = new Companion(null);

  public static final String CLASS_NAME;

  public HashMap _$_findViewCache;

  public EditText editLogin;

  public ProgressBar progressBarCommon;

  /**
   * The track argument is not read; the same fixed error code is posted for any track.
   */
  private final void showAccountNotFound(AuthTrack authTrack) {
    onStateUpdated(new AuthError("fake.account.not_found.login", null, 2, null));
  }

  private final void submitLogin() {
    // The next press is reported before validation, so it is counted even when the login is empty.
    statefulReporter.onNextPressed();
    String login;
    EditText editText = editLogin;
    // editLogin is null until onViewCreated, and reading it earlier throws
    // UninitializedPropertyAccessException.
    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("editLogin");
      throw null;
    }
    login = editText.getText().toString();
    // An empty login posts the login.empty error and sends no request; for example, an empty field
    // shows that error.
    if (StringEncoder.isEmpty(login)) {
      onStateUpdated(new AuthError("login.empty", null, 2, null));
    } else {
      // Only the properties, the typed login and the reg origin of currentTrack carry over into
      // the new AuthTrack handed to loginProcessor.
      AuthRouter.authorizeWithTrackId$default(viewModel.loginProcessor,
          AuthTrack.withLogin$default(AuthTrack.Companion.create(currentTrack.getProperties()), login, false, 2, null)
              .withRegOrigin(currentTrack.getRegOrigin()), null, 2, null);
    }
  }

  @Override
  public DomikStatefulReporter.Screen getStatefulScreen() {
    return DomikStatefulReporter.Screen.LITE_ACCOUNT_REGISTRATION;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Lets this fragment take part in the options menu.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    return layoutInflater.inflate(getDomikComponent().getDomikDesignProvider().getLiteRegistrationLayout(), viewGroup, false);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    View findViewById = view.findViewById(R.id.edit_login);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.edit_login)");
    this.editLogin = (EditText) findViewById;
    View findViewById2 = view.findViewById(R.id.progress_common);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.progress_common)");
    this.progressBarCommon = (ProgressBar) findViewById2;
    Context requireContext = requireContext();
    ProgressBar progressBar2 = this.progressBarCommon;
    // Both fields were assigned just above from checked non-null views, so the else branches that
    // throw are not reached here.
    if (progressBar2 != null) {
      ViewUtils.setProgressBarColor(requireContext, progressBar2, R.color.passport_progress_bar);
      EditText editText = this.editLogin;
      if (editText != null) {
        // The text watcher, the track observer and the click listener are all attached before the
        // keyboard opens.
        editText.addTextChangedListener(new TextWatcherAdapter(new EditableCallback<>(this)));
        // Each AuthTrack posted here ends in showAccountNotFound through TrackObserver and
        // onTrackChanged.
        viewModel.authTrackLiveData.observeNotNull(getViewLifecycleOwner(), new TrackObserver<>(this));
        this.nextButton.setOnClickListener(new SubmitClickListener(this));
        EditText editText2 = this.editLogin;
        if (editText2 != null) {
          // The keyboard opens on the login field once all listeners are wired.
          ViewUtils.showKeyboard(editText2, this.messageTextView);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("editLogin");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("progressBarCommon");
      throw null;
    }
  }

  @Override
  public AuthTrackRouter createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
    Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
    // The view model is the AuthTrackRouter from the domik component, not one built from the
    // component passed in.
    return getDomikComponent().getAuthTrackRouter();
  }

  @Override
  public boolean shouldHandleError(String str) {
    Intrinsics.checkNotNullParameter(str, "errorCode");
    // Every error code is accepted, unlike LiteMessageSentFragment, which returns false for all
    // codes.
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Static bridges below let EditableCallback, TrackObserver and SubmitClickListener call this
   * fragment's private methods.
   */
  public static final void onLoginTextChanged(LiteRegistrationFragment liteRegistrationFragment) {
    liteRegistrationFragment.updateErrorVisibility();
  }

  public static final void onTrackChanged(LiteRegistrationFragment liteRegistrationFragment, AuthTrack authTrack) {
    liteRegistrationFragment.showAccountNotFound(authTrack);
  }

  public static final void onSubmitClick(LiteRegistrationFragment liteRegistrationFragment) {
    liteRegistrationFragment.submitLogin();
  }

  public static final BaseAuthFragment newTrackInstance(BaseAuthTrack baseAuthTrack, Callable callable) {
    return BaseAuthFragment.newBaseInstance(baseAuthTrack, callable);
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public final LiteRegistrationFragment newInstance(AuthTrack authTrack) {
      Intrinsics.checkNotNullParameter(authTrack, "track");
      // LiteRegFragmentFactory builds a LiteRegistrationFragment, which the cast below relies on.
      BaseAuthFragment fragment = LiteRegistrationFragment.newTrackInstance(authTrack, LiteRegFragmentFactory.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(fragment, "baseNewInstance(track) {\u2026rationAccountFragment() }");
      return (LiteRegistrationFragment) fragment;
    }
  }

  static {
    // A top-level class always has a canonical name, so checkNotNull passes.
    String canonicalName = LiteRegistrationFragment.class.getCanonicalName();
    Intrinsics.checkNotNull(canonicalName);
    CLASS_NAME = canonicalName;
  }
}
