/*
 * Screen shown after a lite login or registration message was sent: it shows a message naming the
 * email or login, polls for the result while resumed, and offers buttons to pick a mail app or
 * open a browser. onViewCreated wires the parts: the view model's items drive the next button
 * through ItemsVisibilityObserver, and the shared magicLinkReceived event goes to
 * MagicLinkObserver, which routes onward. onResume and onPause bracket polling of the view model's
 * MagicLinkViewModel, so it runs only while the screen is in the foreground. Static accessors let
 * the helper listener and observer classes reach fields and private methods.
 */
package com.yandex.passport.ui.domik.lite;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.ui.TextHelper;
import com.yandex.passport.internal.ui.base.BottomSheetActivity;
import com.yandex.passport.core.ui.browser.Browser;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.ui.openwith.OpenWithItem;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.a.validation.MagicLinkViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type arguments make viewModel a LiteRegViewModel and currentTrack a LiteTrack in the
 * inherited fields used below.
 */
public final class LiteMessageSentFragment extends BaseAuthFragment<LiteRegViewModel, LiteTrack> {
  public static final Companion companion = new Companion(null);

  /**
   * Assigned once in the static block to the class's canonical name.
   */
  public static final String CLASS_NAME;

  /**
   * Cleared by _$_clearFindViewByIdCache when the view is destroyed.
   */
  public HashMap _$_findViewCache;

  /**
   * Reached from the next button through ShowBottomSheetClickListener and onButtonClick.
   */
  private final void openBottomSheet() {
    BottomSheetActivity.Companion companion2 = BottomSheetActivity.Companion;
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // The sheet is opened as the OPEN_WITH dialog, takes the theme from the track's properties,
    // and gets an empty Bundle as its arguments.
    startActivity(companion2.createIntent(context, BottomSheetActivity.DialogType.OPEN_WITH, currentTrack.getProperties().getTheme(), new Bundle()));
  }

  @Override
  public DomikStatefulReporter.Screen getStatefulScreen() {
    return DomikStatefulReporter.Screen.LITE_ACCOUNT_MESSAGE_SENT;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // The layout id comes from the design provider, and attachToRoot is false because the fragment
    // manager attaches the returned view itself.
    return layoutInflater.inflate(getDomikComponent().getDomikDesignProvider().getLiteAccountPullingLayout(), viewGroup, false);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops polling when the screen leaves the foreground; onResume starts it again.
    viewModel.getLoginController().cancel();
  }

  @Override
  public void onResume() {
    super.onResume();
    MagicLinkViewModel loginController = viewModel.getLoginController();
    // Polling restarts from scratch on every resume for the current track, paired with the cancel
    // in onPause.
    loginController.cancel();
    LiteTrack liteTrack = currentTrack;
    Intrinsics.checkNotNullExpressionValue(liteTrack, "currentTrack");
    loginController.startPolling(liteTrack);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    String message;
    int i;
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // The email is preferred; for example, a track with a null email and login "alice" shows
    // "alice" in the message.
    String login = currentTrack.getEmail();
    if (login == null) {
      login = currentTrack.getLogin();
    }
    // The formatted name is substituted into the string resource before Html.fromHtml parses the
    // whole message into spans.
    String boldLogin = ViewUtils.formatBold(login);
    // Registration and login flows use different message texts with the same name placeholder.
    if (currentTrack.isRegistration()) {
      message = getString(R.string.passport_reg_lite_message_sent_text, boldLogin);
    } else {
      message = getString(R.string.passport_lite_auth_message_sent_text, boldLogin);
    }
    Spanned fromHtml = Html.fromHtml(message);
    TextView textMessage = view.findViewById(R.id.text_message);
    Intrinsics.checkNotNullExpressionValue(textMessage, "view.findViewById<TextView>(R.id.text_message)");
    textMessage.setText(fromHtml);
    TextHelper.Companion textHelper = TextHelper.Companion;
    Intrinsics.checkNotNullExpressionValue(fromHtml, "spannedText");
    // The same spanned text that is displayed is announced for accessibility services.
    textHelper.announceForAccessibility(view, fromHtml);
    this.nextButton.setOnClickListener(new ShowBottomSheetClickListener(this));
    // The magic link event is observed with the view's lifecycle owner, not the fragment itself.
    sharedViewModel.magicLinkReceived.observeNotNull(getViewLifecycleOwner(), new MagicLinkObserver<>(this));
    LiveDataHolder<List<OpenWithItem>> items = viewModel.getItems();
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    items.observeNotNull(viewLifecycleOwner, new ItemsVisibilityObserver<>(this));
    // The load starts after the items observer is registered; until the loader posts, items hold
    // the empty list the view model starts with.
    viewModel.loadItems();
    Button buttonBrowser = view.findViewById(R.id.button_browser);
    PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
    Intrinsics.checkNotNullExpressionValue(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
    // The URL builder is chosen by the track's environment, and the same builder is passed to
    // BrowserClickListener below.
    WebUrlBuilder frontendClient = component.getEnvironmentUrlProviders().requireUrlBuilder(currentTrack.requireEnvironment());
    Intrinsics.checkNotNullExpressionValue(frontendClient, "DaggerWrapper.getPasspor\u2026ack.requireEnvironment())");
    Intrinsics.checkNotNullExpressionValue(buttonBrowser, "buttonBrowser");
    Browser browser = Browser.INSTANCE;
    Activity requireActivity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    PackageManager packageManager = requireActivity.getPackageManager();
    Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
    String mordaUrl = frontendClient.buildYandexDomainUrl();
    Intrinsics.checkNotNullExpressionValue(mordaUrl, "frontendClient.mordaUrl");
    // The browser button is shown only when some app can open the morda URL.
    if (browser.canOpenUrl(packageManager, mordaUrl)) {
      i = 0;
    } else {
      i = 8;
    }
    buttonBrowser.setVisibility(i);
    // Handing over the same builder means the URL opened on click is the one canCheck tested
    // above.
    buttonBrowser.setOnClickListener(new BrowserClickListener(this, frontendClient));
  }

  @Override
  public LiteRegViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
    Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
    // The view model comes from the domik component, not from the component passed in.
    return getDomikComponent().getLiteRegViewModel();
  }

  @Override
  public boolean shouldHandleError(String str) {
    Intrinsics.checkNotNullParameter(str, "errorCode");
    return false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The view cache is cleared after the base class has torn down the view.
    _$_clearFindViewByIdCache();
  }

  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Static accessors below give the listener and observer classes in this package the next button,
   * the track and the reporter, plus a way to call the private openBottomSheet.
   */
  public static final Button getNextButton(LiteMessageSentFragment liteMessageSentFragment) {
    return liteMessageSentFragment.nextButton;
  }

  public static final void onButtonClick(LiteMessageSentFragment liteMessageSentFragment) {
    liteMessageSentFragment.openBottomSheet();
  }

  /**
   * Delegates to BaseAuthFragment.newBaseInstance with the track and the Callable that builds the
   * fragment.
   */
  public static final BaseAuthFragment newTrackInstance(BaseAuthTrack baseAuthTrack, Callable callable) {
    return BaseAuthFragment.newBaseInstance(baseAuthTrack, callable);
  }

  public static final LiteTrack getTrack(LiteMessageSentFragment liteMessageSentFragment) {
    return liteMessageSentFragment.currentTrack;
  }

  public static final DomikStatefulReporter getStatefulReporter(LiteMessageSentFragment liteMessageSentFragment) {
    return liteMessageSentFragment.statefulReporter;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public final LiteMessageSentFragment newInstance(LiteTrack liteTrack) {
      Intrinsics.checkNotNullParameter(liteTrack, "track");
      // TrackFragmentFactory is the Callable passed as the builder; the cast below throws
      // ClassCastException if what comes back is not a LiteMessageSentFragment.
      BaseAuthFragment fragment = LiteMessageSentFragment.newTrackInstance(liteTrack, TrackFragmentFactory.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(fragment, "baseNewInstance(track) {\u2026ccountPullingFragment() }");
      return (LiteMessageSentFragment) fragment;
    }
  }

  static {
    // getCanonicalName returns null only for local, anonymous or hidden classes; a top-level class
    // has one, so checkNotNull passes.
    String canonicalName = LiteMessageSentFragment.class.getCanonicalName();
    Intrinsics.checkNotNull(canonicalName);
    CLASS_NAME = canonicalName;
  }
}
