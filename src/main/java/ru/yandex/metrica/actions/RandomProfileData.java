/*
 * Builds a user profile from a passport account. The uid and display name are copied from the
 * account once, in the constructor. The gender and birthday are drawn at random at the same time
 * and afterwards only read through the getters. One static Random serves every instance.
 */
package ru.yandex.metrica.actions;

import androidx.annotation.NonNull;

import com.yandex.metrica.profile.GenderAttribute;
import com.yandex.passport.api.PassportAccount;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class RandomProfileData {
    private static final List<GenderAttribute.Gender> GENDERS = Arrays.asList(GenderAttribute.Gender.values());
    private static final Random random = new Random();

    @NonNull
    private String uid;
    @NonNull
    private String displayName;
    @NonNull
    private GenderAttribute.Gender gender;
    @NonNull
    private Calendar birthday;

    RandomProfileData(final @NonNull PassportAccount account) {
        uid = Long.toString(account.getUid().getValue());
        displayName = account.getPrimaryDisplayName();
        gender = RandomProfileData.randomGender();
        birthday = RandomProfileData.randomBirthday();
    }

    /**
     * Returns a value in [min, max), so max itself is never produced; for example, randomInt(0,
     * 365) yields 0 to 364. Random.nextInt throws if max is not greater than min.
     */
    private static int randomInt(int min, int max) {
        return random.nextInt(max - min) + min;
    }

    private static @NonNull Calendar randomBirthday() {
        Calendar calendar = Calendar.getInstance();
        // The year falls between 1970 and the year before the current one. The day-of-year bound
        // is read after the year is set, so it follows that year's length. Time-of-day fields keep
        // their current values.
        calendar.set(Calendar.YEAR, randomInt(1970, calendar.get(Calendar.YEAR)));
        calendar.set(Calendar.DAY_OF_YEAR, randomInt(0, calendar.getActualMaximum(Calendar.DAY_OF_YEAR)));
        return calendar;
    }

    private static GenderAttribute.Gender randomGender() {
        return GENDERS.get(random.nextInt(GENDERS.size()));
    }

    public @NonNull Calendar getBirthday() {
        return birthday;
    }

    public @NonNull GenderAttribute.Gender getGender() {
        return gender;
    }

    public @NonNull String getUid() {
        return uid;
    }

    public @NonNull String getDisplayName() {
        return displayName;
    }
}
