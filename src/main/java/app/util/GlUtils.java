/*
 * Static helpers for several unrelated jobs sit here beside abstract callbacks that subclasses
 * implement. The null checks throw exceptions whose stack traces start at the caller, because they
 * cut away this class's own frames. System properties are parsed as decimal longs and
 * range-checked. Other helpers merge coroutine contexts, build components, pick GL filters, set up
 * SQLite tables and file permissions, and read the process name. Two pieces of static state are
 * shared by all callers: processName and processId hold cached process details, and resourceIndex
 * holds the tone-curve cycling position used by createFilter.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.ValueFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLPeerUnverifiedException;

import checks.Preconditions;
import components.Component;
import components.ComponentBuilder;
import components.Dependency;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import filter.DualTextureModeFilter;
import filter.GlFilter;
import filter.PassThroughFilter;
import filter.ToneCurveFilter;
import folding.CopyableElementFolder;
import fonts.FailureCallbackRunnable;
import fonts.TypefaceCallbackRunnable;
import frames.CoroutineStackFrame;
import futures.Listener;
import futures.ResolvableFuture;
import futures.Waiter;
import jobs.Closeables;
import jobs.DispatchedCoroutine;
import jobs.Job;
import jobs.JobSupport;
import jobs.UndispatchedCoroutine;
import jobs.UndispatchedMarker;
import keys.ContextKeys;
import lambdas.ContextFolds;
import lang.Pair;
import lang.UninitializedPropertyAccessException;
import measurement.LogChannel;
import platform.Platforms;
import platforminfo.ExtractedVersionFactory;
import platforminfo.LibraryVersion;
import platforminfo.VersionExtractor;
import ranges.IntRange;
import refs.ObjectRef;

/**
 * Subclasses supply the abstract callbacks. notifySuccess and notifyFailure post runnables to the
 * main looper with this instance as their target.
 */
public abstract class GlUtils {
    /**
     * Cached by getProcessName. It stays null after a failed read, so the next call tries the read
     * again.
     */
    public static String processName;
    /**
     * Cached pid, where zero means it has not been looked up yet.
     */
    public static int processId;
    /**
     * Cycling position for createFilter's tone-curve case. It starts at 0 and is incremented
     * before use, so the first such call uses index 1.
     */
    public static int resourceIndex;

    public static final byte[] base64Alphabet = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47,};

    /**
     * Eleven tone curve resources, indexed 0 to 10 by createFilter.
     */
    public static final int[] rawResourceIds = {
            R.raw.tone_curve_1,
            R.raw.tone_curve_2,
            R.raw.tone_curve_3,
            R.raw.tone_curve_4,
            R.raw.tone_curve_5,
            R.raw.tone_curve_6,
            R.raw.tone_curve_7,
            R.raw.tone_curve_8,
            R.raw.tone_curve_9,
            R.raw.tone_curve_10,
            R.raw.tone_curve_11
    };

    public GlUtils(int unused) {
    }

    public abstract boolean areEntriesEqual(ResolvableFuture context, Listener e1, Listener e2);

    public abstract boolean areEntriesChanged(ResolvableFuture context, Waiter e1, Waiter e2);

    public abstract boolean areValuesEqual(ResolvableFuture element, Object previousValue, Object value);

    public abstract void mergeEntries(Waiter element, Waiter newState);

    public abstract void onFailure(int resultCode);

    public abstract void onTypefaceLoaded(Typeface typeface);

    public abstract void onThreadChanged(Waiter triggerThread, Thread value);

    public abstract Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException;

    public abstract List verifyCertificates(List certs, String hostName) throws SSLPeerUnverifiedException;

    /**
     * The match is exact and case-sensitive, so "post" returns false. A null method throws
     * NullPointerException.
     */
    public static boolean isBodyMethod(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    /**
     * The thrown exception's trace starts at the caller, because trimStackTrace drops the frames
     * of this class.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            NullPointerException nPE = new NullPointerException();
            GlUtils.trimStackTrace(GlUtils.class.getName(), nPE);
            throw nPE;
        }
    }

    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj == null) {
            NullPointerException nPE = new NullPointerException(message);
            GlUtils.trimStackTrace(GlUtils.class.getName(), nPE);
            throw nPE;
        }
    }

    public static void checkNotNullNamed(final Object obj, final String message) {
        if (obj == null) {
            NullPointerException nPE = new NullPointerException(message.concat(" must not be null"));
            GlUtils.trimStackTrace(GlUtils.class.getName(), nPE);
            throw nPE;
        }
    }

    /**
     * Finds the last frame whose class name equals str and keeps only the frames after it. For
     * example, with the frames [GlUtils.checkNotNull, Caller.run, ...], n becomes 0 and the trace
     * starts at Caller.run. If no frame matches, n stays -1 and the whole trace is kept.
     */
    public static void trimStackTrace(String str, RuntimeException runtimeException) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int n = -1;
        for (int i = 0; i < length; i++) {
            if (str.equals(stackTrace[i].getClassName())) {
                n = i;
            }
        }
        runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, n + 1, length));
    }

    /**
     * Adding an exception to itself is skipped, because the standard Throwable.addSuppressed
     * rejects self-suppression with IllegalArgumentException.
     */
    public static final void addSuppressedException(Throwable throwable, Throwable exception) {
        checkParameterNotNull(throwable, "<this>");
        checkParameterNotNull(exception, "exception");
        if (throwable != exception) {
            Platforms.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    public static void checkParameterNotNull(Object param, String msgParam) {
        if (param == null) {
            // The checked method is the frame right after this one; how many frames come before
            // this one differs between runtimes.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int frame = 0;
            // Searches for this method's own frame. That frame is always on the current thread's
            // stack while the method runs.
            while (!stackTrace[frame].getMethodName().equals("checkParameterNotNull") || !stackTrace[frame].getClassName().equals(GlUtils.class.getName())) {
                frame++;
            }
            // The next frame is the method that called checkParameterNotNull, so the message names
            // the method whose parameter was null, such as "method Foo.bar, parameter name".
            StackTraceElement stackTraceElement = stackTrace[frame + 1];
            NullPointerException nPE = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + msgParam);
            GlUtils.trimStackTrace(GlUtils.class.getName(), nPE);
            throw nPE;
        }
    }

    /**
     * Always throws. The message reads "lateinit property x has not been initialized" for
     * propertyName x.
     */
    public static void throwUninitialized(String propertyName) {
        String message = "lateinit property " + propertyName + " has not been initialized";
        UninitializedPropertyAccessException uninitializedPropertyAccessException = new UninitializedPropertyAccessException(message);
        GlUtils.trimStackTrace(GlUtils.class.getName(), uninitializedPropertyAccessException);
        throw uninitializedPropertyAccessException;
    }

    /**
     * Puts str2 first, so concatToString(5, "n=") gives "n=5". A null obj appends the text "null".
     */
    public static String concatToString(Object obj, String str2) {
        return str2 + obj;
    }

    /**
     * Returns defaultValue when the property is unset or reading it raises SecurityException.
     * Otherwise the text must parse as a decimal long within minValue..maxValue, inclusive at both
     * ends, or IllegalStateException is thrown. Examples: "42" returns 42, and "abc" throws.
     */
    public static final long getSystemLongProperty(final String propertyName, long defaultValue, final long minValue, final long maxValue) {
        String property = null;
        try {
            property = System.getProperty(propertyName);
        } catch (SecurityException ex) {
        }
        if (property != null) {
            if (!(10 <= new IntRange(2, 36).last)) {
                throw new IllegalArgumentException("radix " + 10 + " was not in valid range " + new IntRange(2, 36));
            }
            // decimal parse that leaves the value null when the text is not a valid long
            Long value = null;
            // An empty string, a lone sign, or a leading character below '0' other than '+' or '-'
            // leaves value null. That null leads to the unrecognized-value exception.
            int length = property.length();
            parse:
            if (length != 0) {
                char first = property.charAt(0);
                int start;
                boolean negative;
                long limit;
                if (first < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    start = 1;
                    if (first == '-') {
                        negative = true;
                        limit = Long.MIN_VALUE;
                    } else if (first == '+') {
                        negative = false;
                        limit = -9223372036854775807L;
                    } else {
                        break parse;
                    }
                } else {
                    start = 0;
                    negative = false;
                    limit = -9223372036854775807L;
                }
                // Digits are accumulated as a negative number, so Long.MIN_VALUE can be reached
                // without overflow. For "-42" the steps are 0, -4, -42.
                long result = 0L;
                long limitBeforeMultiply = -256204778801521550L;
                for (int i = start; i < length; i++) {
                    int digit = Character.digit((int) property.charAt(i), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // Once result drops below the first bound, the bound is tightened once to
                    // limit / 10. A result still below that bound would overflow when multiplied
                    // by 10.
                    if (result < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (result < limitBeforeMultiply) {
                            break parse;
                        }
                    }
                    long multiplied = result * 10;
                    // This tests multiplied - digit < limit without computing a difference that
                    // could overflow. For example, "9223372036854775808" fails here on its last
                    // digit.
                    if (multiplied < limit + digit) {
                        break parse;
                    }
                    result = multiplied - digit;
                }
                // result holds the negated magnitude, so it is flipped back for positive input.
                // For "-9223372036854775808" it stays Long.MIN_VALUE, which has no positive
                // counterpart.
                value = negative ? result : -result;
            }
            if (value == null) {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + property + '\'').toString());
            }
            defaultValue = value;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
            }
        }
        return defaultValue;
    }

    /**
     * Mask bit 0x4 forces minValue to 1, and bit 0x8 forces maxValue to Integer.MAX_VALUE. Mask 12
     * therefore gives 1..Integer.MAX_VALUE. The cast cannot truncate, because the long result is
     * either the int default or a value within int bounds.
     */
    public static int getSystemIntProperty(final String propertyName, final int defaultValue, int minValue, int maxValue, int mask) {
        if ((mask & 0x4) != 0x0) {
            minValue = 1;
        }
        if ((mask & 0x8) != 0x0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) getSystemLongProperty(propertyName, defaultValue, minValue, maxValue);
    }

    /**
     * Two nulls are equal, and null against non-null is not. Otherwise o.equals(o2) decides.
     */
    public static boolean equalsNullSafe(final Object o, final Object o2) {
        if (o == null) {
            return o2 == null;
        }
        return o.equals(o2);
    }

    /**
     * An interface also carries the abstract modifier, so the interface test must run first for it
     * to get its own message. Any other class passes.
     */
    public static void checkInstantiable(final Class clazz) {
        final int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.getName());
        }
    }

    /**
     * Builds a LibraryVersion component whose factory wraps one fixed LibraryVersion made from the
     * two strings. This component has no dependencies.
     */
    public static Component createSessionComponent(final String libraryName, final String version) {
        final LibraryVersion dependency = new LibraryVersion(libraryName, version);
        final ComponentBuilder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new ValueFactory(0, dependency);
        return builder.build();
    }

    /**
     * Falls back to plain plus when neither context reports copyable elements. Otherwise original
     * is folded with CopyableElementFolder, which receives leftover through an ObjectRef so it can
     * replace it during the fold. If appended had copyable elements, the leftover is folded again
     * with COPY_LEFTOVER, and the result is then added to the right of the folded context.
     */
    public static final CoroutineContext combineProtectionModeChange(final CoroutineContext original, final CoroutineContext appended, final boolean isNewCoroutine) {
        final boolean originalHasCopyable = readBooleanElement(original);
        final boolean appendedHasCopyable = readBooleanElement(appended);
        if (!originalHasCopyable && !appendedHasCopyable) {
            return original.plus(appended);
        }
        final ObjectRef leftover = new ObjectRef();
        leftover.element = appended;
        final EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        final CoroutineContext folded = (CoroutineContext) original.fold(empty, new CopyableElementFolder(1, leftover, isNewCoroutine));
        if (appendedHasCopyable) {
            leftover.element = ((CoroutineContext) leftover.element).fold(empty, ContextFolds.COPY_LEFTOVER);
        }
        return folded.plus((CoroutineContext) leftover.element);
    }

    /**
     * Same shape as createSessionComponent, except that Context is declared as a required
     * dependency and the version comes from ExtractedVersionFactory using extractor and
     * libraryName.
     */
    public static Component createContextComponent(final String libraryName, final VersionExtractor extractor) {
        final ComponentBuilder component2 = Component.builder(LibraryVersion.class);
        component2.type = 1;
        component2.add(Dependency.required(Context.class));
        component2.factory = new ExtractedVersionFactory(0, extractor, libraryName);
        return component2.build();
    }

    /**
     * i is a 1-based code. Zero throws NullPointerException, and the switch runs on i - 1. As a
     * result, 2 and 3 give the two DualTextureModeFilter modes, 4 cycles tone curves, and 5 to 15
     * pick rawResourceIds[0] to [10]. Any other value, including 1 and negatives, gives
     * PassThroughFilter.
     */
    public static GlFilter createFilter(Context context, int i) {
        if (i == 0) {
            throw new NullPointerException();
        }
        switch (i - 1) {
            case 1 -> {
                return new DualTextureModeFilter(context, 0);
            }
            case 2 -> {
                return new DualTextureModeFilter(context, 1);
            }
            case 3 -> {
                // cycles through the tone curve resources on each call
                if (resourceIndex < 10) {
                    resourceIndex++;
                } else {
                    resourceIndex = 0;
                }
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[resourceIndex]));
            }
            case 4 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[0]));
            }
            case 5 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[1]));
            }
            case 6 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[2]));
            }
            case 7 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[3]));
            }
            case 8 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[4]));
            }
            case 9 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[5]));
            }
            case 10 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[6]));
            }
            case 11 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[7]));
            }
            case 12 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[8]));
            }
            case 13 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[9]));
            }
            case 14 -> {
                return new ToneCurveFilter(context, context.getResources().openRawResource(rawResourceIds[10]));
            }
            default -> {
                return new PassThroughFilter(context);
            }
        }
    }

    /**
     * The fold starts from FALSE, and its result is cast and unboxed, so the fold must produce a
     * non-null Boolean.
     */
    public static final boolean readBooleanElement(final CoroutineContext context) {
        return (Boolean) context.fold(Boolean.FALSE, ContextFolds.HAS_COPYABLE_ELEMENTS);
    }

    /**
     * Posts to the main looper, so the callback runs later on the main thread whatever thread
     * calls this. Each call creates a new Handler.
     */
    public void notifySuccess(final Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new TypefaceCallbackRunnable(0, this, typeface));
    }

    /**
     * Posts in the same way as notifySuccess, but carries the failure code n instead of a
     * typeface.
     */
    public void notifyFailure(final int n) {
        new Handler(Looper.getMainLooper()).post(new FailureCallbackRunnable(this, n, 0));
    }

    /**
     * Returns null unless continuation is a stack frame and context carries UndispatchedMarker.
     * Otherwise it walks the callers, stopping with no result at a DispatchedCoroutine or at the
     * top of the chain. It stores (context, oldValue) in the first UndispatchedCoroutine it meets.
     * The starting frame is never itself the result, only its callers.
     */
    public static final UndispatchedCoroutine attachContextToCaller(final Continuation continuation, final CoroutineContext context, final Object oldValue) {
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        if (context.get(UndispatchedMarker.INSTANCE) == null) {
            return null;
        }
        UndispatchedCoroutine completion = null;
        CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
        // walks up the caller frames until a dispatched or an undispatched coroutine is found
        while (!(frame instanceof DispatchedCoroutine)) {
            frame = frame.getCallerFrame();
            if (frame == null) {
                break;
            }
            if (frame instanceof UndispatchedCoroutine) {
                completion = (UndispatchedCoroutine) frame;
                break;
            }
        }
        if (completion != null) {
            completion.threadStateToRecover.set(new Pair(context, oldValue));
        }
        return completion;
    }

    /**
     * Does nothing when the context has no job. A job that is not a JobSupport would throw
     * ClassCastException on the cast.
     */
    public static final void cancelJob(final CoroutineContext context, final CancellationException ex) {
        final Job job = (Job) context.get(ContextKeys.JOB_KEY);
        if (job != null) {
            ((JobSupport) job).cancel(ex);
        }
    }

    /**
     * Clears read and write access for everyone, then grants both back to the owner only. The
     * clearing must come first, because setReadable(false, false) also removes the owner's bit. A
     * failed step is logged as a warning, and the remaining steps still run.
     */
    public static void setDatabasePermissions(MeasurementService service, final SQLiteDatabase sqLiteDatabase) {
        final File file = new File(sqLiteDatabase.getPath());
        if (!file.setReadable(false, false)) {
            service.warningLog.log("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            service.warningLog.log("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            service.warningLog.log("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            service.warningLog.log("Failed to turn on database write permission for owner");
        }
    }

    /**
     * Creates the table if SQLITE_MASTER has no row with its name, then checks its columns. Every
     * name in the comma-separated requiredColumns must exist. A missing column listed in
     * columnUpgrades is added by running its statement. Columns named in neither list are only
     * logged.
     */
    public static void verifyTable(final MeasurementService service, final SQLiteDatabase sqLiteDatabase, final String tableName, final String createTableSql, final String requiredColumns, final String[] columnUpgrades) {
        final LogChannel log = service.warningLog;
        Cursor query = null;
        boolean exists = false;
        try {
            query = sqLiteDatabase.query("SQLITE_MASTER", new String[] { "name" }, "name=?", new String[] { tableName }, (String) null, (String) null, (String) null);
            exists = query.moveToFirst();
        } catch (final SQLiteException ex) {
            log.logWithTwoArgs(tableName, ex, "Error querying for table");
        } finally {
            if (query != null) {
                query.close();
            }
        }
        if (!exists) {
            sqLiteDatabase.execSQL(createTableSql);
        }
        try {
            final HashSet<String> set = new HashSet<>();
            // LIMIT 0 returns no rows but still reports the column names.
            final Cursor rawQuery = sqLiteDatabase.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", (String[]) null);
            try {
                Collections.addAll(set, rawQuery.getColumnNames());
            } finally {
                rawQuery.close();
            }
            // Names are removed as they are found, so whatever remains counts as extra. Splitting
            // on "," keeps spaces, so "id, name" would look for a column called " name".
            for (final String column : requiredColumns.split(",")) {
                if (!set.remove(column)) {
                    throw new SQLiteException("Table " + tableName + " is missing required column: " + column);
                }
            }
            // pairs of column name and the statement that adds it
            if (columnUpgrades != null) {
                // columnUpgrades holds pairs: index j is a column name and j + 1 is the SQL that
                // adds it. The array length must therefore be even.
                for (int j = 0; j < columnUpgrades.length; j += 2) {
                    if (!set.remove(columnUpgrades[j])) {
                        sqLiteDatabase.execSQL(columnUpgrades[j + 1]);
                    }
                }
            }
            if (!set.isEmpty()) {
                log.logWithTwoArgs(tableName, TextUtils.join(", ", set), "Table has extra columns. table, columns");
            }
        } catch (final SQLiteException ex2) {
            // A failure in the column phase is logged and then rethrown to the caller.
            service.errorLog.logWithOneArg(tableName, "Failed to verify columns on table that was just created");
            throw ex2;
        }
    }

    public static String findMatchingValue(final String s, final String[] keys, final String[] values) {
        // Only the first min(keys.length, values.length) pairs are searched. For s = "b", keys
        // {"a","b"} and values {"1","2"}, the result is "2". A null s matches a null key. No match
        // returns null, which looks the same as a matching null value.
        for (int min = Math.min(keys.length, values.length), i = 0; i < min; ++i) {
            final String key = keys[i];
            if ((s == null && key == null) || (s != null && s.equals(key))) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Looks up the string resource google_app_id in packageName, or in the context's own package
     * when packageName is null or empty. An identifier of 0 means the resource does not exist, and
     * null is returned.
     */
    public static String getGoogleAppId(final Context context, final String packageName) {
        Preconditions.checkNotNull(context);
        final Resources resources = context.getResources();
        final int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException ex) {
            return null;
        }
    }

    /**
     * Accepts everything isBodyMethod accepts plus five more methods, again with case-sensitive
     * matching.
     */
    public static boolean isBodyMethodWithOptionalBody(final String s) {
        return isBodyMethod(s) || s.equals("OPTIONS") || s.equals("DELETE") || s.equals("PROPFIND") || s.equals("MKCOL") || s.equals("LOCK");
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline once and caches it trimmed in processName. The
     * pid is cached separately in processId. An IOException leaves the name null, so a later call
     * reads the file again.
     */
    public static String getProcessName() {
        if (GlUtils.processName == null) {
            int pid = GlUtils.processId;
            if (pid == 0) {
                pid = android.os.Process.myPid();
                GlUtils.processId = pid;
            }
            String trim = null;
            if (pid > 0) {
                BufferedReader bufferedReader = null;
                try {
                    final String path = "/proc/" + pid + "/cmdline";
                    // Disk reads are allowed only while the reader is opened. The old policy is
                    // restored right after, so the readLine below runs under the caller's normal
                    // policy.
                    final StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        bufferedReader = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                    final String line = bufferedReader.readLine();
                    Preconditions.checkNotNull(line);
                    trim = line.trim();
                } catch (final IOException ex) {
                } finally {
                    // Runs whether or not the reader was opened, so it can receive null.
                    Closeables.closeQuietly(bufferedReader);
                }
            }
            GlUtils.processName = trim;
        }
        return GlUtils.processName;
    }
}
