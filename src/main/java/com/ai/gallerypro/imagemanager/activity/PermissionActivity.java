/*
 * Gates the app on media-read access. It checks the permission set for the running Android version
 * and asks for it when the allow button is pressed. Once every item is granted, it records
 * PERMISSIONS_GRANTED in the MyPrefs store and moves on to IntrodutionActivity. After two denials
 * it swaps the request panel for manuale_per, whose btn_ok is handled by a MultiClickListener. The
 * check runs again in onResume, so granting access from the system settings screen and coming back
 * also moves on, and SplashAcivity reads the same flag to decide whether this screen is needed.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ai.gallerypro.imagemanager.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Ties the request to onRequestPermissionsResult; results carrying any other code only reach
     * super.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 123;
    MaterialButton allow;
    LinearLayout manuale_per;
    RelativeLayout permision;
    Button btn_ok;
    /**
     * Lives only in this instance, so it starts again at 0 if the activity is recreated; it
     * decides between a toast and the manual panel.
     */
    private int permissionDeniedCount = 0;
    private SharedPreferences sharedPreferences;

    static void openSettingsFromButton(PermissionActivity activity, View view) {
        activity.openAppSettings();
    }

    /**
     * Returns true only when every name is granted and stops at the first missing one; an empty
     * array yields true, and any thrown exception counts as not granted.
     */
    private boolean arePermissionsGranted(String[] permissions) {
        try {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * API 33 and up tests the split media permissions, API 23 to 32 tests the storage pair, and
     * older versions return true because permissions there are granted at install.
     */
    private boolean checkPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return arePermissionsGranted(new String[]{
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                });
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return arePermissionsGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens this app's own details page in system settings; when the user comes back, onResume
     * checks again and can move on.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void requestPermission(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
    }

    /**
     * Requests the same set that checkPermissions tests for each API range; below API 23 nothing
     * is requested.
     */
    private void requestPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission(new String[]{
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                });
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the permision layout with manuale_per.
     */
    private void showPermissionDialog() {
        permision.setVisibility(View.GONE);
        manuale_per.setVisibility(View.VISIBLE);
    }

    /**
     * Writes PERMISSIONS_GRANTED before leaving, so SplashAcivity routes past this screen on the
     * next launch; finish() drops this screen from the back stack.
     */
    private void startNextActivity() {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("PERMISSIONS_GRANTED", true);
            editor.apply();

            Intent intent = new Intent(PermissionActivity.this, IntrodutionActivity.class);
            startActivity(intent);

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        allow = findViewById(R.id.allow);
        manuale_per = findViewById(R.id.manuale_per);
        permision = findViewById(R.id.permision);
        btn_ok = findViewById(R.id.btn_ok);
        // The same MyPrefs file that SplashAcivity reads its routing flags from.
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Users who already have access skip straight on; finish() inside onCreate means onResume
        // does not run for this instance, so the move happens once.
        if (checkPermissions()) {
            startNextActivity();
        }

        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions();
            }
        });

        // btn_ok on the manual panel is handled by a MultiClickListener given case 0 and this
        // activity.
        btn_ok.setOnClickListener(new MultiClickListener(0, this));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            try {
                // A cancelled request comes back with no results and grants nothing.
                boolean grantedAll = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        grantedAll = false;
                        break;
                    }
                }

                if (grantedAll) {
                    startNextActivity();
                    sharedPreferences.edit().putBoolean("PERMISSIONS_GRANTED", true).apply();
                } else {
                    // Example: the first denial raises the count to 1 and shows a toast; the
                    // second raises it to 2 and swaps in manuale_per, as does every later one.
                    permissionDeniedCount++;
                    if (permissionDeniedCount >= 2) {
                        showPermissionDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), "Permission Not Granted", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from the settings page with access now granted.
        if (checkPermissions()) {
            startNextActivity();
        }
    }

}
