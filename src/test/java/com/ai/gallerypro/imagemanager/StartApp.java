package com.ai.gallerypro.imagemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a phone does: the manifest's launcher activity, then wherever the app routes,
 * playing the user (grants the media permissions, pages through the intro). Each screen reached is
 * drawn with Robolectric's native graphics into target/screens/. Run it with
 * `./prepare.sh && mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device: its media store over the emulated storage, whose public folders it scans.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        seedPhotos();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            for (int i = 0; i < 20; i++) {   // lets background loads (Glide) post their results
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            capture(activity, png);
            System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + png);
            intent = next(activity);
        }
    }

    /** The user's part on each screen, then the screen the app starts next (null when it starts none). */
    private static Intent next(Activity activity) {
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        Intent started = nextScreen(activity);
        if (started != null) {
            return started;
        }
        View intro = activity.findViewById(R.id.intro_next);
        if (activity.findViewById(R.id.allow) != null) {
            String[] media = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};
            activity.findViewById(R.id.allow).performClick();
            shadowOf(activity.getApplication()).grantPermissions(media);
            activity.onRequestPermissionsResult(123, media,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        } else if (intro != null) {
            for (int i = 0; i < 3; i++) {
                intro.performClick();
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return nextScreen(activity);
    }

    /** The next activity of this app that was started; the system's permission dialog is passed by. */
    private static Intent nextScreen(Activity activity) {
        Intent started;
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    private static void capture(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A few generated photos in the emulated storage, where the media-store stand-in finds them. */
    private static void seedPhotos() throws Exception {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(camera, "IMG_" + i + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }
}
