/*
 * Checks, under Robolectric's application context, that Utils reads a never-stored key back as an
 * empty string and hands back a saved date time URL-encoded.
 */
package com.fenrotia.photo.blender.effect.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void savedDateTimeIsUrlEncodedAndMissingValuesAreEmpty() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Callers call .equals on the value and append the date time to a URL.
        assertEquals("", Utils.getValue(ctx, "FrameJsonResponce"));
        assertEquals("", Utils.getDateTime(ctx, "datetimeFrame"));

        Utils.saveValue(ctx, "datetimeFrame", "2020-01-02 10:00:00");
        // Form encoding turns the space into '+' and each colon into %3A, so 2020-01-02 10:00:00
        // reads back as 2020-01-02+10%3A00%3A00.
        assertEquals("2020-01-02+10%3A00%3A00", Utils.getDateTime(ctx, "datetimeFrame"));
    }
}
