/*
 * Tests the first-run path that runs through two boolean flags in the "MyPrefs" preferences. The
 * splash goes to the permission screen, the intro or the main screen depending on those flags. The
 * permission screen saves its flag when the media permissions are granted, and it shows a settings
 * panel after a second denial. The intro saves its flag on its last step. The flags are written
 * straight into preferences, so each route can be reached without going through the earlier
 * screens.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.ai.gallerypro.imagemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    /**
     * The order here matches the order of the result arrays passed to onRequestPermissionsResult.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * commit writes synchronously, so the next splash that is built reads the new values.
     */
    private static void flags(boolean permissions, boolean intro) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("PERMISSIONS_GRANTED", permissions).putBoolean("INTRO_COMPLETED", intro).commit();
    }

    private static String routeFromSplash() {
        Activity splash = Robolectric.buildActivity(SplashAcivity.class).setup().get();
        // 15 virtual seconds covers any delay before the splash moves on; if no screen was
        // started, next is null and the test throws.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void splashRoutesByTheSavedFlags() {
        // With neither flag written yet, the splash goes to the permission screen.
        assertEquals(PermissionActivity.class.getName(), routeFromSplash());
        // Permissions saved but intro not done leads to the intro; with both flags set, the splash
        // goes to the main screen.
        flags(true, false);
        assertEquals(IntrodutionActivity.class.getName(), routeFromSplash());
        flags(true, true);
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void grantingMediaPermissionsSavesTheFlagAndOpensTheIntro() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.allow).performClick();
        // The shadow application is granted the permissions before the callback, so a real
        // permission check agrees with the GRANTED results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        // 123 is the request code both permission tests pass to the callback.
        activity.onRequestPermissionsResult(123, MEDIA,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("PERMISSIONS_GRANTED", false));
        assertEquals(IntrodutionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondDenialShowsTheSettingsPanel() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // After the first denial the manual-permission panel stays hidden.
        activity.onRequestPermissionsResult(123, MEDIA, denied);
        assertEquals(View.GONE, activity.findViewById(R.id.manuale_per).getVisibility());
        activity.onRequestPermissionsResult(123, MEDIA, new int[0]);   // a cancelled request is a denial
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("PERMISSIONS_GRANTED", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manuale_per).getVisibility());
        // The second denial swaps the panels: the settings panel is shown and the permission panel
        // is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.permision).getVisibility());
        // Its OK button opens the system's details page for the app.
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void introEndsBySavingItsFlagAndOpeningTheMainScreen() {
        IntrodutionActivity activity = Robolectric.buildActivity(IntrodutionActivity.class).setup().get();
        View next = activity.findViewById(R.id.intro_next);
        // The first two clicks only step through the intro; the flag is still false afterwards.
        next.performClick();
        next.performClick();
        assertFalse(activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("INTRO_COMPLETED", false));
        // The third click saves INTRO_COMPLETED, starts MainActivity and finishes the intro.
        next.performClick();
        assertTrue(activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("INTRO_COMPLETED", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
