package com.yandex.passport.account;

import com.yandex.auth.LegacyAccount;
import com.yandex.passport.di.factory.BackendModule;
import java.util.Map;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportEnvironment;

/**
 * A backend environment, identified by its integer (1 production, 2 team production, 3 testing,
 * 4 team testing, 5 release candidate). There is one instance per integer, so instances compare
 * by identity.
 */
public final class Environment implements PassportEnvironment, Parcelable {

    public static final Environment PRODUCTION = new Environment(1, "PRODUCTION");
    public static final Environment TEAM_PRODUCTION = new Environment(2, "TEAM_PRODUCTION");
    public static final Environment TESTING = new Environment(3, "TESTING");
    public static final Environment TEAM_TESTING = new Environment(4, "TEAM_TESTING");
    public static final Environment RC = new Environment(5, "RC");

    public static final Environment DEFAULT = PRODUCTION;

    /**
     * The lookup list for from(int). An environment left out of it comes back from a parcel or an
     * integer as PRODUCTION.
     */
    private static final Environment[] ALL = {PRODUCTION, TEAM_PRODUCTION, TESTING, TEAM_TESTING, RC};

    public static final Parcelable.Creator<Environment> CREATOR = new EnvironmentCreator();

    private final int integer;
    @NonNull
    private final String name;

    private Environment(int integer, @NonNull String name) {
        this.integer = integer;
        this.name = name;
    }

    /**
     * An unknown integer gives PRODUCTION.
     */
    @NonNull
    public static Environment from(int integer) {
        for (Environment environment : ALL) {
            if (environment.integer == integer) {
                return environment;
            }
        }
        return PRODUCTION;
    }

    /**
     * Parses the integer written as text, e.g. "1" (as Uid.toSerialized writes it); anything else
     * gives PRODUCTION.
     */
    @NonNull
    public static Environment from(@Nullable String integer) {
        try {
            // String.valueOf turns null into "null", which fails to parse, so null gives
            // PRODUCTION rather than an exception.
            return from(Integer.parseInt(String.valueOf(integer)));
        } catch (NumberFormatException e) {
            return PRODUCTION;
        }
    }

    @NonNull
    public static Environment from(@NonNull PassportEnvironment environment) {
        // Other implementations are mapped by their integer, so they come back as one of the
        // shared instances.
        return environment instanceof Environment ? (Environment) environment : from(environment.getInteger());
    }

    /**
     * The environment of an account of the older shared format: a team one when its type or
     * affinity ("team") says so or its login is at the domain of a team host, a test one when its
     * type says so.
     */
    @NonNull
    public static Environment from(@Nullable LegacyAccount account, @Nullable String affinity, @Nullable String login) {
        boolean team = (account != null && account.team) || "team".equals(affinity);
        String domain = login == null || login.indexOf('@') < 0 ? null : "." + login.substring(login.lastIndexOf('@') + 1);
        for (Map.Entry<String, Environment> host : BackendModule.hostToEnvironment.entrySet()) {
            // Once true, team stays true; every host is checked.
            team |= domain != null && host.getValue().isTeam() && host.getKey().endsWith(domain);
        }
        // Only the account's own flag makes it a test environment; affinity and login decide team
        // alone.
        boolean test = account != null && account.test;
        return team ? (test ? TEAM_TESTING : TEAM_PRODUCTION) : (test ? TESTING : PRODUCTION);
    }

    @NonNull
    public static Environment fromParcel(@NonNull Parcel in) {
        return from(in.readInt());
    }

    @Override
    public int getInteger() {
        return integer;
    }

    public boolean isTeam() {
        // Comparing by identity works because the constructor is private and every lookup returns
        // one of the five instances.
        return this == TEAM_PRODUCTION || this == TEAM_TESTING;
    }

    public boolean isTest() {
        return this == TESTING || this == TEAM_TESTING;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(integer);
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
