package ru.yandex.metrica.actions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportAccount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Hands the app's analytics to the reporters the config names. An event goes out only when its
 * scope is enabled, and only to the reporters that take that scope. Before start nothing is sent.
 */
public class ReportDispatcher {

    public interface Config {
        @NonNull
        AccessScope[] getEnabledTypes();

        @NonNull
        Reporter[] getReporters();
    }

    /**
     * One analytics service. Only the scopes it accepts reach it, so a reporter that takes no
     * USER_PROFILE keeps the user methods empty.
     */
    public interface Reporter {
        boolean accepts(@NonNull AccessScope scope);

        void start(@NonNull Context context);

        void report(@NonNull TrackingEvent event);

        default void incrementUserValue(@NonNull ReportUsageMetric metric) {
        }

        default void resetUser() {
        }

        default void setUser(@NonNull RandomProfileData profile) {
        }
    }

    /**
     * Created eagerly with empty lists, so getInstance() never returns null and dispatching before
     * start() is a silent no-op.
     */
    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    /**
     * Replaced as a whole in start() and never changed in place; volatile lets the dispatch
     * methods read it without locking.
     */
    @NonNull
    private volatile List<AccessScope> enabledTypes = Collections.emptyList();
    @NonNull
    private volatile List<Reporter> reporters = Collections.emptyList();

    @NonNull
    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Every reporter is started before it is published, so no event reaches a reporter whose
     * start() has not run.
     */
    public synchronized void start(@NonNull Context context, @NonNull Config config) {
        List<Reporter> started = Arrays.asList(config.getReporters());
        for (Reporter reporter : started) {
            // The application context lets reporters keep no reference to an Activity or other
            // short-lived context.
            reporter.start(context.getApplicationContext());
        }
        // On the first start, an event that arrives between these two writes still sees the empty
        // reporter list and is dropped.
        enabledTypes = Arrays.asList(config.getEnabledTypes());
        reporters = started;
    }

    /**
     * A null event (UiActions.CounterSearchActions.selectLabel gives one) is dropped.
     */
    public void dispatchEvent(TrackingEvent event) {
        // Two filters apply: the scope must be enabled in the config, and then each reporter must
        // accept it.
        if (event == null || !enabledTypes.contains(event.getScope())) {
            return;
        }
        for (Reporter reporter : reporters) {
            if (reporter.accepts(event.getScope())) {
                reporter.report(event);
            }
        }
    }

    /**
     * Same as dispatchEvent.
     */
    public void report(TrackingEvent event) {
        dispatchEvent(event);
    }

    /**
     * Same as dispatchEvent.
     */
    public void reportEvent(TrackingEvent event) {
        dispatchEvent(event);
    }

    /**
     * The user methods apply the same two filters as events, with the scope fixed to USER_PROFILE.
     */
    public void dispatchUserIncrement(@NonNull ReportUsageMetric metric) {
        if (!enabledTypes.contains(AccessScope.USER_PROFILE)) {
            return;
        }
        for (Reporter reporter : reporters) {
            if (reporter.accepts(AccessScope.USER_PROFILE)) {
                reporter.incrementUserValue(metric);
            }
        }
    }

    /**
     * The signed-in account goes to the reporters as a profile with a random gender and birthday.
     */
    public void dispatchUser(@NonNull PassportAccount account) {
        if (!enabledTypes.contains(AccessScope.USER_PROFILE)) {
            return;
        }
        // Built once and only after the scope check, so every accepting reporter receives the same
        // profile object.
        RandomProfileData profile = new RandomProfileData(account);
        for (Reporter reporter : reporters) {
            if (reporter.accepts(AccessScope.USER_PROFILE)) {
                reporter.setUser(profile);
            }
        }
    }

    public void dispatchUserReset() {
        if (!enabledTypes.contains(AccessScope.USER_PROFILE)) {
            return;
        }
        for (Reporter reporter : reporters) {
            if (reporter.accepts(AccessScope.USER_PROFILE)) {
                reporter.resetUser();
            }
        }
    }
}
