package com.android.providers.media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the device's media store (the system MediaProvider behind authority "media"),
 * which the host does not have. It answers the app's MediaStore.Images and MediaStore.Video
 * queries from the image and video files found in the emulated external storage
 * (Environment.getExternalStorageDirectory() and the folder of the public directories; hidden
 * folders and Android/ are left out, as the media scanner leaves them out). Each query rescans the files into an in-memory table, so the
 * usual selections, arguments and sort orders work; a file keeps its _id while it exists.
 * Columns: _id, _data, _display_name, title, mime_type, media_type, bucket_id,
 * bucket_display_name, relative_path, datetaken (ms), date_added and date_modified (s), _size,
 * is_pending. Also: delete by item uri or by selection, insert (creates the file under
 * RELATIVE_PATH), update, openFile, and MediaStore.createDeleteRequest, whose PendingIntent
 * stands for the system's confirmation; {@link #confirmDeleteRequest} does what the system does
 * when the user allows it.
 *
 * Register it in a Robolectric test before the app queries:
 *   Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
 * (or ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)).
 */
public class MediaProvider extends ContentProvider {
    public static final String ACTION_DELETE_REQUEST = "com.android.providers.media.DELETE_REQUEST";
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 3;
    private static final String[] IMAGE_EXT = {"jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"};
    private static final String[] VIDEO_EXT = {"mp4", "3gp", "mkv", "webm", "avi", "mov"};

    private SQLiteDatabase db;
    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, Long> datesTaken = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " relative_path TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " _size INTEGER, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        builder.appendWhere("media_type=" + mediaType(uri));
        long id = itemId(uri);
        if (id >= 0) {
            builder.appendWhere(" AND _id=" + id);
        }
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Filled here, under the lock, so that it answers from the rows of this scan.
        cursor.getCount();
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (new File(path).delete()) {
                    ids.remove(path);
                    count++;
                }
            }
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        int type = mediaType(uri);
        String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null) name = "untitled";
        if (!name.contains(".") && mime != null) {
            String sub = mime.substring(mime.indexOf('/') + 1);
            name += "." + ("jpeg".equals(sub) ? "jpg" : sub);
        }
        String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (relative == null) {
            relative = type == MEDIA_TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), relative);
        dir.mkdirs();
        int dot = name.lastIndexOf('.');
        File file = new File(dir, name);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, dot < 0 ? name + " (" + n + ")" : name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
        }
        try {
            if (!file.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        String path = file.getAbsolutePath();
        Long taken = values.getAsLong(MediaStore.MediaColumns.DATE_TAKEN);
        if (taken != null) datesTaken.put(path, taken);
        scan();
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(collection(uri), ids.get(path));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        Long taken = values.getAsLong(MediaStore.MediaColumns.DATE_TAKEN);
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                if (taken != null) datesTaken.put(cursor.getString(0), taken);
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (itemId(uri) < 0 || !cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return itemId(uri) >= 0 && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Each delete request gets its own PendingIntent, as the system's do. */
    private int deleteRequests;

    /** MediaStore.createDeleteRequest: the PendingIntent that asks the user, holding the uris. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) return null;
        Intent intent = new Intent(ACTION_DELETE_REQUEST).setPackage(getContext().getPackageName());
        intent.setClipData((ClipData) extras.getParcelable(MediaStore.EXTRA_CLIP_DATA));
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT,
                PendingIntent.getActivity(getContext(), deleteRequests++, intent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** What the system does when the user allows a delete request: deletes each of its items. */
    public static int confirmDeleteRequest(Context context, Intent request) {
        int count = 0;
        ClipData clip = request.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            count += context.getContentResolver().delete(clip.getItemAt(i).getUri(), null, null);
        }
        return count;
    }

    /** Refills the table from the files now in the emulated storage. */
    private void scan() {
        db.delete("files", null, null);
        Set<String> seen = new HashSet<>();
        File root = Environment.getExternalStorageDirectory();
        scanDir(root, root, seen);
        // On a device the public folders (DCIM, Pictures...) lie in that root; the host's
        // emulation may keep them under another one, which is then scanned too.
        File publicRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        if (!publicRoot.getAbsoluteFile().equals(root.getAbsoluteFile())) scanDir(publicRoot, publicRoot, seen);
        ids.keySet().retainAll(seen);
    }

    private void scanDir(File root, File dir, Set<String> seen) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                if (!(dir.equals(root) && file.getName().equals("Android"))) scanDir(root, file, seen);
                continue;
            }
            String name = file.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            int type = List.of(IMAGE_EXT).contains(ext) ? MEDIA_TYPE_IMAGE : List.of(VIDEO_EXT).contains(ext) ? MEDIA_TYPE_VIDEO : 0;
            if (type == 0) continue;
            String path = file.getAbsolutePath();
            if (!seen.add(path)) continue;
            Long id = ids.get(path);
            if (id == null) {
                id = nextId++;
                ids.put(path, id);
            }
            String relative = root.toURI().relativize(dir.toURI()).getPath();
            ContentValues row = new ContentValues();
            row.put("_id", id);
            row.put("_data", path);
            row.put("_display_name", name);
            row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            String sub = "jpg".equals(ext) ? "jpeg" : "3gp".equals(ext) ? "3gpp" : "mov".equals(ext) ? "quicktime" : ext;
            row.put("mime_type", (type == MEDIA_TYPE_IMAGE ? "image/" : "video/") + sub);
            row.put("media_type", type);
            row.put("bucket_id", dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            row.put("bucket_display_name", dir.getName());
            row.put("relative_path", relative);
            Long taken = datesTaken.get(path);
            row.put("datetaken", taken != null ? taken : file.lastModified());
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            row.put("_size", file.length());
            db.insert("files", null, row);
        }
    }

    private static int mediaType(Uri uri) {
        return uri.getPathSegments().contains("video") ? MEDIA_TYPE_VIDEO : MEDIA_TYPE_IMAGE;
    }

    /** The _id of an item uri (…/media/42), or -1 for a collection uri. */
    private static long itemId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private static Uri collection(Uri uri) {
        return mediaType(uri) == MEDIA_TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
}
