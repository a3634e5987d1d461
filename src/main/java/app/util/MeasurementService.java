package app.util;

import android.util.Log;

import measurement.LogChannel;

/**
 * The measurement log channels GlUtils' database helpers report to.
 */
public class MeasurementService {
    public final LogChannel warningLog = new LogChannel(Log.WARN);
    public final LogChannel errorLog = new LogChannel(Log.ERROR);
}
