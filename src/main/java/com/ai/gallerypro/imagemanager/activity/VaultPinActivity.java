/*
 * Guards entry to the vault with a PIN kept in private SharedPreferences under "vault_pin". On
 * first use, the two fields must match before the SHA-256 hex digest of the PIN is stored.
 * Afterwards only one field is shown, and the entry is compared against the stored value. Either
 * success starts VaultActivity and finishes this screen.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.gallerypro.imagemanager.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VaultPinActivity extends AppCompatActivity {
	private EditText edtPin, edtConfirmPin;
	private Button btnSubmit;
	private SharedPreferences prefs;
	/**
	 * Read once in onCreate; it decides whether the confirm field is hidden and which branch
	 * submitPin takes.
	 */
	private boolean isPinSet;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vault_pin);

		edtPin = findViewById(R.id.edtPin);
		edtConfirmPin = findViewById(R.id.edtConfirmPin);
		btnSubmit = findViewById(R.id.btnSubmit);

		prefs = getSharedPreferences("VaultPrefs", MODE_PRIVATE);
		isPinSet = prefs.getString("vault_pin", null) != null;

		if (isPinSet) {
			// PIN already exists, show only one field
			edtConfirmPin.setVisibility(View.GONE);
		}

		btnSubmit.setOnClickListener(new MultiClickListener(2, this));
	}

	public static void onSubmitClick(VaultPinActivity vaultPinActivity, View v) {
		vaultPinActivity.submitPin(v);
	}

	private void submitPin(View view) {
		// Whitespace is trimmed before the length check, so " 123 " counts as 3 characters and is
		// rejected.
		String enteredPin = edtPin.getText().toString().trim();

		if (enteredPin.length() < 4) {
			Toast.makeText(this, "PIN must be at least 4 digits", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!isPinSet) {
			// First time setting PIN
			String confirmPin = edtConfirmPin.getText().toString().trim();
			if (!enteredPin.equals(confirmPin)) {
				Toast.makeText(this, "PINs do not match", Toast.LENGTH_SHORT).show();
				return;
			}
			prefs.edit().putString("vault_pin", digest(enteredPin)).apply();
			Toast.makeText(this, "PIN set successfully", Toast.LENGTH_SHORT).show();
			openVault();
		} else {
			// Verify existing PIN
			// The PIN is kept as its SHA-256 digest; one saved in plain text earlier still opens
			// the vault and is replaced by its digest.
			String savedPin = prefs.getString("vault_pin", "");
			String enteredDigest = digest(enteredPin);
			// The digest match is tried first and the plain-text match second; the second rewrites
			// the entry, so later checks take the first branch.
			if (enteredDigest.equals(savedPin)) {
				openVault();
			} else if (enteredPin.equals(savedPin)) {
				prefs.edit().putString("vault_pin", enteredDigest).apply();
				openVault();
			} else {
				Toast.makeText(this, "Incorrect PIN", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private static String digest(String pin) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
				// Each byte becomes two lowercase hex characters, padded with a zero (byte 0x0a
				// gives "0a"), so the 32-byte hash yields 64 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-256, so this branch only turns the checked
			// exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	private void openVault() {
		startActivity(new Intent(this, VaultActivity.class));
		// Finishing removes the PIN screen from the back stack, so pressing back in the vault does
		// not return to it.
		finish();
	}
}
