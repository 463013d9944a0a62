/*
 * Checks that ResourceHelper.getIconId resolves a drawable both by name and by its numeric id in
 * decimal, and that it returns null for an unknown name and for an id that names a string
 * resource.
 */
package com.yandex.metrica.push.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {

    @Test
    public void findsIconByNameOrIdAndFallsBackToNone() {
        Context context = RuntimeEnvironment.getApplication();
        // A drawable that the app's resources hold through AppCompat
        Integer byName = ResourceHelper.getIconId(context, "abc_ic_ab_back_material");
        assertNotNull(byName);
        // The decimal string of the id resolves to the same id.
        assertEquals(byName, ResourceHelper.getIconId(context, String.valueOf(byName)));

        assertNull(ResourceHelper.getIconId(context, "no_such_icon"));
        // This id exists but belongs to a string, not a drawable, and still gives null.
        assertNull(ResourceHelper.getIconId(context, String.valueOf(context.getResources()
                .getIdentifier("app_name", "string", context.getPackageName()))));
    }
}
