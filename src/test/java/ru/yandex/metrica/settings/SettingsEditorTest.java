package ru.yandex.metrica.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.model.period.Month;
import ru.yandex.metrica.model.period.Week;
import ru.yandex.metrica.ui.report2.PeriodUtils;

/**
 * Sampling accuracy, grouping and the parameters badge as the report's settings editor keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsEditorTest {

    private static final String ZONE = "Europe/Moscow";

    /**
     * JUnit makes a new instance for each test, so every test starts from a week period with no
     * accuracy, grouping or goal chosen.
     */
    private final DefaultSettingsEditor editor = new DefaultSettingsEditor(
            DefaultPeriodSettings.fromPeriod(new Week(ZONE)), RuntimeEnvironment.getApplication());

    @Test
    public void accuracyIsKeptOnlyWhileItDiffersFromTheReportsShare() {
        // The report's share is 0.1, so choosing 0.1 stores nothing and only a different value is
        // kept.
        editor.setSampleInfo(new SampleShare(0.1, 0.01));
        editor.setAccuracy(0.1);
        assertNull(editor.getSettings().getAccuracy());
        editor.setAccuracy(0.01);
        assertEquals(0.01, editor.getSettings().getAccuracy(), 0);

        // The report came back sampled as asked: the choice stays.
        editor.setSampleInfo(new SampleShare(0.01, 0.01));
        assertEquals(0.01, editor.getSettings().getAccuracy(), 0);
        // Another sample size: the choice no longer applies.
        editor.setSampleInfo(new SampleShare(0.5, 0.05));
        assertNull(editor.getSettings().getAccuracy());
        assertEquals(0.05, editor.getSettings().getSampleInfo().getMaxSampleShare(), 0);
    }

    @Test
    public void aNewPeriodDropsWhatItCannotKeep() {
        editor.setSampleInfo(new SampleShare(0.5, 0.05));
        editor.setAccuracy(0.1);
        editor.setSettingValue(GroupType.HOUR);
        editor.updatePeriod(new Month(ZONE), UpdateFlags.all());
        // A month holds the week, so the week's accuracy is dropped; hours stay allowed.
        assertNull(editor.getSettings().getAccuracy());
        assertEquals(GroupType.HOUR, editor.getSettings().getGroupType());

        // A week cannot be grouped by weeks, so the next period change falls back to days.
        editor.setSettingValue(GroupType.WEEK);
        editor.updatePeriod(new Week(ZONE), UpdateFlags.all());
        assertEquals(GroupType.DAY, editor.getSettings().getGroupType());
    }

    @Test
    public void theBadgeShowsWhenAParameterIsSetBeyondTheDefaults() {
        // The flags of a screen with default parameters; a fresh editor matches them.
        UpdateFlags defaults = PeriodUtils.createDefaultPeriod(null);
        assertTrue(editor.getSettings().matchesFlags(defaults));
        Goal goal = new Goal();
        goal.setId(7);
        editor.setSettingValue(goal);
        // A goal puts the settings beyond the defaults, yet flags that allow everything still
        // match.
        assertFalse(editor.getSettings().matchesFlags(defaults));
        assertTrue(editor.getSettings().matchesFlags(UpdateFlags.all()));
        // A screen without goals clears the goal when it applies its flags.
        editor.applyFlags(UpdateFlags.partial());
        assertEquals(0, editor.getSettings().getGoalId());
    }
}
