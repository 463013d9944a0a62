/*
 * Finds the installed apps that can handle a mailto SENDTO intent and delivers them, one per
 * package with a label and an icon bitmap, to a callback on the main thread. loadMailApps queues
 * LoadMailAppsTask in the background, which calls execute and then queryMailApps. Empty, found and
 * ActivityNotFoundException outcomes all end in postResult, which posts a DeliverMailAppsTask to
 * mainHandler. Nothing here sets isLoading or errorLiveData.
 */
package com.yandex.passport.a.validation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.ui.openwith.OpenWithItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MailAppsLoader extends BaseViewModel {
    public final Function1<List<OpenWithItem>, Unit> onSuccessMainThread;
    public final Context context;
    public final Handler mainHandler;

    public MailAppsLoader(Context context, Function1<? super List<OpenWithItem>, Unit> onSuccessMainThread) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccessMainThread, "onSuccessMainThread");
        this.context = context;
        this.onSuccessMainThread = (Function1<List<OpenWithItem>, Unit>) (Function1) onSuccessMainThread;
        // Bound to the main looper, so posted results run on the UI thread whichever thread did
        // the query.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    private final void postResult(List<OpenWithItem> mailApps) {
        this.mainHandler.post(new DeliverMailAppsTask(this, mailApps));
    }

    /**
     * Static entry point that lets LoadMailAppsTask reach the private queryMailApps.
     */
    public static final void execute(MailAppsLoader viewModel) {
        viewModel.queryMailApps();
    }

    private final void queryMailApps() {
        try {
            Uri fromParts = Uri.fromParts("mailto", "noreplay@mail.example", null);
            // A SENDTO intent with a mailto URI matches activities that handle sending mail; flags
            // 0 add no extra filtering to the query.
            Intent intent = new Intent("android.intent.action.SENDTO", fromParts);
            PackageManager packageManager = this.context.getPackageManager();
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryIntentActivities(intent, 0)");
            // No matching activity still produces a callback, with an empty list.
            if (queryIntentActivities.isEmpty()) {
                postResult(CollectionsKt.emptyList());
                return;
            }
            // Keyed by package name in insertion order, so an app with several matching activities
            // appears once, at the position of its first activity, using that activity's label and
            // icon. For example, activities from packages A, B, A give the items A, B.
            Map linkedHashMap = new LinkedHashMap();
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (!linkedHashMap.containsKey(packageName)) {
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    Intrinsics.checkNotNullExpressionValue(resolveInfo, "resolveInfo");
                    String appLabel = getAppLabel(resolveInfo);
                    Drawable loadIcon = resolveInfo.loadIcon(packageManager);
                    Intrinsics.checkNotNullExpressionValue(loadIcon, "resolveInfo.loadIcon(packageManager)");
                    Bitmap drawableToBitmap = drawableToBitmap(loadIcon);
                    OpenWithItem openWithItem = new OpenWithItem(packageName, appLabel, drawableToBitmap);
                    linkedHashMap.put(packageName, openWithItem);
                }
            }
            postResult(CollectionsKt.toList(linkedHashMap.values()));
        } catch (ActivityNotFoundException e) {
            Logger.warn("chooseMailAppClient()", e);
            postResult(CollectionsKt.emptyList());
        }
    }

    // Application label with dots replaced by spaces
    private final String getAppLabel(ResolveInfo resolveInfo) {
        // The label comes from the application, not the activity, so all of an app's activities
        // share it. The replacement is case-insensitive off; for example, "Mail.App" becomes "Mail
        // App".
        return StringsKt.replace(this.context.getPackageManager().getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString(), '.', ' ', false);
    }

    public final void loadMailApps() {
        CancelableRequest canceller = AsyncTaskFactory.fromRunnable(new LoadMailAppsTask(this));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n            load()\n        }");
        this.addCanceller(canceller);
    }

    /**
     * Reuses the bitmap of a BitmapDrawable when it has one; otherwise draws the drawable onto a
     * new ARGB_8888 bitmap of its intrinsic size.
     */
    private final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
                return bitmap;
            }
        }
        Bitmap createBitmap;
        // Drawables without an intrinsic size report -1, and Bitmap.createBitmap rejects
        // non-positive dimensions, so a 1x1 bitmap is used instead.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(createBitmap);
        // The bounds are set to the canvas size so the drawable fills the whole bitmap rather than
        // drawing within its current bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
        return createBitmap;
    }
}
