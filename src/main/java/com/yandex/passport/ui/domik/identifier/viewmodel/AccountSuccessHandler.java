/*
 * Success callback for the identifier login. Given the track and the signed-in account, it posts
 * progress true on the view model and reports the auth-success stage. It then builds a DomikResult
 * with the PASSWORD login action and tells the router to finish the track. invoke adapts it to
 * Kotlin's two-argument function type by casting both arguments and returning Unit.
 */
package com.yandex.passport.ui.domik.identifier.viewmodel;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.AuthSuccessStage;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountSuccessHandler extends Lambda implements Function2 {
  public final IdentifierViewModel viewModel;
  
  public final DomikStatefulReporter statefulReporter;
  
  public final DomikRouter domikRouter;
  
  public final void onSuccess(AuthTrack paramAuthTrack, MasterAccount paramMasterAccount) {
    this.viewModel.getProgress().postValue(true);
    this.statefulReporter.onScreenSuccess(AuthSuccessStage.authSuccess);
    DomikResult domikResult = DomikResult.Companion.createDomikResult(paramMasterAccount, null, PassportLoginAction.PASSWORD, null, 8, null);
    this.domikRouter.finishAuthTrack(paramAuthTrack, domikResult);
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    onSuccess((AuthTrack) paramObject1, (MasterAccount) paramObject2);
    return Unit.INSTANCE;
  }
  
  public AccountSuccessHandler(IdentifierViewModel paramIdentifierViewModel, DomikStatefulReporter paramDomikStatefulReporter, DomikRouter paramDomikRouter) {
    // Arity 2 matches Function2.
    super(2);
    this.viewModel = paramIdentifierViewModel;
    this.statefulReporter = paramDomikStatefulReporter;
    this.domikRouter = paramDomikRouter;
  }
}
