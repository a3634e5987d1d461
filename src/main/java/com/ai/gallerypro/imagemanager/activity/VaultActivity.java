/*
 * Moves picked images and videos into a folder under the shared Pictures directory. onCreate
 * prepares the folder and wires the add button through MultiClickListener kind 1. A click checks
 * the runtime read permissions and requests any that are missing; once all are granted, the
 * permission callback opens the picker. The picker result yields one or many content URIs. Each is
 * copied into the vault under a unique name and then deleted from its source, which needs
 * vaultFolder already set by onCreate.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ai.gallerypro.imagemanager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class VaultActivity extends AppCompatActivity {
	/**
	 * These request codes separate the picker result from the permission callback, so they only
	 * need to differ from each other.
	 */
	private static final int REQUEST_PICK_MEDIA = 1001;
	private static final int REQUEST_PERMISSIONS = 1002;

	/**
	 * Set once in onCreate and used by hideMedia as the parent of every copy.
	 */
	private File vaultFolder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vault);

		checkAndCreateVaultFolder();

		findViewById(R.id.btnAddToVault).setOnClickListener(new MultiClickListener(1, this));
	}

	/**
	 * Static bridge for MultiClickListener, which holds this activity only as an Object.
	 */
	public static void onAddClick(VaultActivity vaultActivity, View v) {
		vaultActivity.addMedia(v);
	}

	private void checkAndCreateVaultFolder() {
		Log.e("TAG", "checkAndCreateVaultFolder: ");
		// The path is fixed as Pictures/.MyGalleryVault/MyVault. mkdirs creates both levels, and
		// its result is only logged, so a failed create first shows up when a copy fails.
		File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".MyGalleryVault");
		Log.e("TAG", "checkAndCreateVaultFolder baseDir::: "+ baseDir);
		vaultFolder = new File(baseDir, "MyVault");
		Log.e("TAG", "checkAndCreateVaultFolder vaultFolder::: "+ vaultFolder);
		if (!vaultFolder.exists()) {
			Log.e("TAG", "checkAndCreateVaultFolder vaultFolder::: "+ vaultFolder);
			boolean created = vaultFolder.mkdirs();
			Log.e("Vault", "Vault folder created: " + created);
		}
	}

	private boolean checkPermissions() {
		// On API 33 and up, images and video have separate read permissions, so both are checked
		// there; older versions use the external storage read and write pair. A false return means
		// the picker opens later from onRequestPermissionsResult, not from addMedia.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
					ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO},
						REQUEST_PERMISSIONS);
				return false;
			}
		} else {
			if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
					ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_PERMISSIONS);
				return false;
			}
		}
		return true;
	}

	private void addMedia(View view) {
		if (checkPermissions()) {
			pickMedia();
		}
	}

	private void pickMedia() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/* video/*");
		// With multiple selection allowed, the result can carry several URIs in ClipData, which
		// onActivityResult handles.
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		startActivityForResult(Intent.createChooser(intent, "Select Media"), REQUEST_PICK_MEDIA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_MEDIA && resultCode == RESULT_OK && data != null) {
			// A multi-pick arrives in ClipData, while a single pick may come only through getData,
			// so both paths lead to hideMedia.
			if (data.getClipData() != null) {
				for (int i = 0; i < data.getClipData().getItemCount(); i++) {
					Uri mediaUri = data.getClipData().getItemAt(i).getUri();
					hideMedia(mediaUri);
				}
			} else {
				Uri mediaUri = data.getData();
				hideMedia(mediaUri);
			}
		}
	}

	private void hideMedia(Uri mediaUri) {
		Log.e("TAG", "hideMedia: ");
		File destFile = null;
		try {
			String fileName = getFileNameFromUri(mediaUri);
			Log.e("TAG", "fileName: "+fileName);
			destFile = new File(vaultFolder, fileName);
			// A name already in the vault gets a number, so no earlier copy is overwritten.
			for (int n = 1; destFile.exists(); n++) {
				// With photo.jpg and 1_photo.jpg already present, the loop stops at 2_photo.jpg.
				destFile = new File(vaultFolder, n + "_" + fileName);
			}
			Log.e("TAG", "fileName: "+fileName);

			// Copies in 1 KB chunks. Try-with-resources closes both streams before the delete
			// below, so the copy is fully written first.
			try (InputStream in = getContentResolver().openInputStream(mediaUri);
				 FileOutputStream out = new FileOutputStream(destFile)) {
				byte[] buffer = new byte[1024];
				int bytesRead;
				while ((bytesRead = in.read(buffer)) > 0) {
					out.write(buffer, 0, bytesRead);
				}
			}

			// The source is deleted only after a complete copy, so a failed copy never costs the
			// original. If this delete throws, the catch removes the copy instead.
			getContentResolver().delete(mediaUri, null, null);
			destFile = null; // moved: the copy stays in the vault
			Log.e("TAG", "getContentResolver().delete(uri, null, null)::: "+getContentResolver().delete(mediaUri, null, null));
			Toast.makeText(this, "Moved to Vault", Toast.LENGTH_SHORT).show();


		} catch (Exception e) {
			e.printStackTrace();
			// Not moved (copy or delete failed): the original stays, so its copy goes.
			if (destFile != null) {
				destFile.delete();
			}
			Toast.makeText(this, "Could not move to Vault", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Takes the provider's DISPLAY_NAME; when it is missing or unusable, the name falls back to
	 * "media_" plus the current time in milliseconds.
	 */
	private String getFileNameFromUri(Uri uri) {
		Log.e("TAG", "getFileNameFromUri: ");
		String result = null;
		try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				result = cursor.getString(index);
			}
		}
		if (result != null) {
			// getName keeps only the last path part, so "a/b/photo.jpg" becomes "photo.jpg" and
			// the copy stays inside the vault folder; empty, "." and ".." are rejected below.
			result = new File(result).getName();
			if (result.isEmpty() || ".".equals(result) || "..".equals(result)) {
				result = null;
			}
		}
		if (result == null) {
			result = "media_" + System.currentTimeMillis();
		}
		return result;
	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_PERMISSIONS) {
			boolean granted = true;
			// A single denied entry is enough to stop the picker from opening.
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
			if (granted) {
				// On grant, the picker opens straight away, so the user does not have to tap add
				// again.
				pickMedia();
			} else {
				Toast.makeText(this, "Permission denied. Please allow access from settings.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
