/*
 * Handles the shared magicLinkReceived event on the message-sent screen: reports the
 * magicLinkReceived stage, then asks the domik router to show the lite track screen for the
 * fragment's current track. The report comes first, so the stage is recorded before navigation
 * starts.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.analytics.MagicLinkReceivedStage;
import android.net.Uri;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkObserver<T> implements EventObserver<Uri> {
    public final LiteMessageSentFragment fragment;

    @Override
    public final void onChanged(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "it");
        LiteMessageSentFragment.getStatefulReporter(this.fragment).onScreenSuccess(MagicLinkReceivedStage.magicLinkReceived);
        DomikRouter domikRouter = this.fragment.getDomikComponent().getDomikRouter();
        LiteTrack liteTrack = LiteMessageSentFragment.getTrack(this.fragment);
        Intrinsics.checkNotNullExpressionValue(liteTrack, "currentTrack");
        domikRouter.showLiteTrack(liteTrack);
    }

    public MagicLinkObserver(LiteMessageSentFragment liteMessageSentFragment) {
        this.fragment = liteMessageSentFragment;
    }
}
