package com.ai.gallerypro.imagemanager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class SmokeTest {
    @Test
    public void ids() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(0xFF3F51B5, c.getResources().getColor(R.color.Primary));
        assertEquals("Theme.PhotoGallery", c.getResources().getResourceEntryName(R.style.Theme_PhotoGallery));
        c.setTheme(R.style.Theme_PhotoGallery);
        android.util.TypedValue tv = new android.util.TypedValue();
        c.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, tv, true);
        assertEquals(0xFF3F51B5, tv.data);
    }
}
