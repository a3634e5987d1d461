package bitmap.decode;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * API 33 calls kept apart so older devices never load them.
 */
@TargetApi(Build.VERSION_CODES.TIRAMISU)
public class AndroidApiCompat {

    /** Registers a receiver that other apps may send to (RECEIVER_EXPORTED, required from API 33). */
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
