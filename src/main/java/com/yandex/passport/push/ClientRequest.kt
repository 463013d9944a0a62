/*
 * Turns push events into system notifications for the account whose uid they carry. handlePush
 * looks up the account, reports the push and dispatches by type. A suspicious-enter push shows a
 * warning with a change-password action. A web-scenario push shows a notification that opens its
 * web URL for that account. Both kinds share one tag, one high-importance channel created on first
 * use on API 26+, and an id computed from the push timestamp, so cancelSuspiciousNotification can
 * recompute the id to remove a shown warning.
 */
package com.yandex.passport.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import com.yandex.passport.R
import com.yandex.passport.account.AccountConstants.AccountTypes
import com.yandex.passport.account.AppContextHelper
import com.yandex.passport.account.Logger
import com.yandex.passport.account.MasterAccount
import com.yandex.passport.accounts.update.AccountsProvider
import com.yandex.passport.analytics.EventReporter
import com.yandex.passport.experiments.ExperimentsSchema
import com.yandex.passport.experiments.FrozenExperiments
import com.yandex.passport.account.util.isTestRun
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.suspicious.SuspiciousEnterActivity

class ClientRequest internal constructor(
    private val context: Context,
    private val accountsRetriever: AccountsProvider,
    private val eventReporter: EventReporter,
    private val experimentsSchema: ExperimentsSchema,
    private val contextUtils: AppContextHelper
) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Converts the millisecond timestamp to whole seconds; for example, 12_345_678 ms gives id
     * 12_345. Pushes in the same second get the same id, so a later one replaces the earlier
     * notification under the shared tag. Once the seconds exceed Int.MAX_VALUE, toInt keeps only
     * the low 32 bits.
     */
    private fun computeNotificationId(pushPayload: PushEvent): Int {
        return (pushPayload.timestamp / 1000).toInt()
    }

    /**
     * Call off the main thread. If no account has the push's uid, the push is dropped; only a
     * web-scenario push also reports account-not-found.
     */
    @WorkerThread
    fun handlePush(pushPayload: PushEvent) {
        val masterAccount = accountsRetriever.accounts.findUserByUidValue(pushPayload.uid)
        if (masterAccount == null) {
            Logger.log("Account with uid ${pushPayload.uid} not found")
            if (pushPayload is WebScenarioPush) {
                eventReporter.reportPushAccountNotFound()
            }
            return
        }
        // There is no else branch, so push types other than these two are ignored after the
        // account lookup.
        when (pushPayload) {
            is SuspiciousEnterPush -> {
                eventReporter.reportSuspiciousPush(pushPayload)
                showSuspiciousNotification(pushPayload.timestamp, pushPayload)
            }

            is WebScenarioPush -> {
                eventReporter.reportWebScenarioPush(pushPayload)
                showDomikNotification(masterAccount, pushPayload)
            }

        }
    }

    private fun showSuspiciousNotification(eventTime: Long, pushPayload: SuspiciousEnterPush) {
        val notifyIntent = SuspiciousEnterActivity.createIntent(context, pushPayload)
        // In test runs the activity is started straight from this context, which needs
        // FLAG_ACTIVITY_NEW_TASK, and no notification is posted.
        if (isTestRun(context)) {
            // test runs open the activity directly instead of showing a notification
            context.startActivity(notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        val id = computeNotificationId(pushPayload)
        // Request codes id*2 and id*2+1 keep the content and button PendingIntents distinct; for
        // example, id 12_345 gives 24_690 and 24_691. FLAG_ONE_SHOT lets each be sent only once.
        val contentIntent = PendingIntent.getActivity(
            context,
            id * 2,
            notifyIntent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val changePasswordIntent: Intent =
            SuspiciousEnterActivity.createIntent(context, pushPayload).apply {
                // Apart from this action, the intent carries the same payload as notifyIntent, so
                // the action is what tells the two launches apart.
                action = "com.yandex.passport.internal.CHANGE_PASSWORD"
            }
        val changePasswordPendingIntent = PendingIntent.getActivity(
            context,
            id * 2 + 1,
            changePasswordIntent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val message = context.getString(R.string.passport_push_warn_push_text)
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The package name passed here is the channel id; on API 26+ setChannelId below sets the
        // same channel again.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, context.packageName)
                .setSmallIcon(R.mipmap.passport_ic_suspicious_enter)
                .setContentTitle(context.getString(R.string.passport_push_warn_push_title))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setWhen(eventTime)
                .addAction(
                    NotificationCompat.Action(
                        0,
                        context.getString(R.string.passport_push_toast_change_button),
                        changePasswordPendingIntent
                    )
                )
        // Channels exist only from API 26, so older versions post without one.
        if (Build.VERSION.SDK_INT >= 26) {
            var channel: NotificationChannel? = notificationManager.getNotificationChannel(
                "com.yandex.passport"
            )
            // create channel if not exist
            if (channel == null) {
                // The channel is created only when missing, so it is set up once and reused by
                // both notification kinds.
                val importance = NotificationManager.IMPORTANCE_HIGH
                val str = context.getString(R.string.passport_account_type_passport)
                channel = NotificationChannel("com.yandex.passport", str, importance)
                channel.description = context.getString(R.string.passport_account_type_passport)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                notificationManager.createNotificationChannel(channel)
            }
            // notification channel should be set always
            builder.setChannelId("com.yandex.passport")
        }
        // Posting with the same tag and id replaces any notification already shown under them.
        notificationManager.notify(AccountTypes.notificationTag, id, builder.build())
    }

    /**
     * Cancels the suspicious enter notification shown for the given push.
     *
     * @param pushPayload data from push message
     */
    fun cancelSuspiciousNotification(pushPayload: SuspiciousEnterPush) {
        // This gives the same id as showSuspiciousNotification for the same push, so this call
        // removes exactly that notification; if none is shown, nothing changes.
        val notificationId = computeNotificationId(pushPayload)
        notificationManager.cancel(AccountTypes.notificationTag, notificationId)
    }

    private fun showDomikNotification(masterAccount: MasterAccount, pushPayload: WebScenarioPush) {
        // The experiments are frozen with the light theme and passed to the activity along with
        // the account and URL.
        val experiments = FrozenExperiments.create(
            experimentsSchema, contextUtils, context, PassportTheme.LIGHT
        )
        val showIntent = DomikActivity.createShowIntent(
            context, Uri.parse(pushPayload.webviewUrl), masterAccount, experiments
        )
        val id = computeNotificationId(pushPayload)
        // This uses the same id*2 request code scheme as the suspicious notification's content
        // intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            id * 2,
            showIntent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, context.packageName)
                .setSmallIcon(R.mipmap.passport_ic_suspicious_enter)
                .setContentTitle(pushPayload.title)
                .setContentText(pushPayload.body)
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(NotificationCompat.BigTextStyle().bigText(pushPayload.body))
                .setWhen(pushPayload.timestamp)
        // This is the same channel setup as the suspicious path, so both notification kinds land
        // in one channel.
        if (Build.VERSION.SDK_INT >= 26) {
            var channel: NotificationChannel? = notificationManager.getNotificationChannel(
                "com.yandex.passport"
            )
            // create channel if not exist
            if (channel == null) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val str = context.getString(R.string.passport_account_type_passport)
                channel = NotificationChannel("com.yandex.passport", str, importance)
                channel.description = context.getString(R.string.passport_account_type_passport)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                notificationManager.createNotificationChannel(channel)
            }
            // notification channel should be set always
            builder.setChannelId("com.yandex.passport")
        }
        // Web-scenario and suspicious notifications share the tag and id space, so one replaces
        // the other when their timestamps fall in the same second.
        notificationManager.notify(AccountTypes.notificationTag, id, builder.build())
    }
}
