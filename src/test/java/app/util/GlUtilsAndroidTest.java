/*
 * Runs GlUtils helpers under Robolectric that read the process's /proc entry, the app's string
 * resources and SQLite tables. Each test sets static state or builds an in-memory database, calls
 * a helper and checks its result or its error. The process-name test sets the static fields
 * GlUtils caches. When it ends, it puts back a null name and a zero id so that later tests see
 * neither.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * GlUtils' helpers that read the process, the app's resources and databases. They run in the
 * plain Application, needing none of the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlUtilsAndroidTest {

    @Test
    public void processNameIsReadFromProcAndRetriedAfterAFailure() throws Exception {
        // Clearing the cached name forces a fresh read. With an id that has no /proc entry, the
        // helper returns null instead of throwing.
        GlUtils.processName = null;
        GlUtils.processId = Integer.MAX_VALUE; // no such process
        assertNull(GlUtils.getProcessName());

        int pid = (int) ProcessHandle.current().pid();
        // After the failed lookup left the name null, the real pid makes the next call read again.
        // The expected name is the cmdline text up to its first newline, trimmed.
        GlUtils.processId = pid;
        String cmdline = new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/cmdline")), StandardCharsets.UTF_8);
        assertEquals(cmdline.split("\n")[0].trim(), GlUtils.getProcessName());
        // Puts the statics back so no other test sees a cached name or a set id.
        GlUtils.processName = null;
        GlUtils.processId = 0;
    }

    @Test
    public void googleAppIdIsLookedUpInTheGivenPackage() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty package argument resolves google_app_id among the app's own resources. Under
        // the framework package "android" the lookup finds nothing and yields null.
        assertEquals(context.getString(com.ai.gallerypro.imagemanager.R.string.google_app_id), GlUtils.getGoogleAppId(context, ""));
        assertNull(GlUtils.getGoogleAppId(context, "android"));
    }

    @Test
    public void tablesAreCreatedUpgradedAndChecked() {
        MeasurementService service = new MeasurementService();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // events does not exist yet, so it is created from the given SQL. The upgrade pair, a
        // column name followed by its ALTER statement, then adds origin because the new table
        // lacks it.
        GlUtils.verifyTable(service, db, "events", "CREATE TABLE events (name TEXT, time INTEGER)", "name,time",
                new String[] {"origin", "ALTER TABLE events ADD COLUMN origin TEXT"});
        Cursor cursor = db.rawQuery("PRAGMA table_info(events)", null);
        List<String> columns = new ArrayList<>();
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        assertEquals(Arrays.asList("name", "time", "origin"), columns);

        // the existing table lacks a required column: the failure is logged and rethrown
        try {
            // events now holds name, time and origin but not count, so the required-column check
            // throws a SQLiteException naming the missing column.
            GlUtils.verifyTable(service, db, "events", "CREATE TABLE events (name TEXT)", "name,time,count", null);
            fail();
        } catch (SQLiteException e) {
            assertEquals("Table events is missing required column: count", e.getMessage());
        }
        // The failure is also logged at error level under the measurement tag. Every captured
        // entry for that tag is scanned for the message.
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(measurement.LogChannel.TAG)) {
            logged |= item.type == Log.ERROR && item.msg.equals("Failed to verify columns on table that was just created: events");
        }
        assertTrue(logged);
        db.close();
    }
}
