package measurement;

import android.util.Log;

/**
 * The channels of the measurement log. Level 1 is debug, 2 error, 4 verbose, 5 warning and any other
 * level info; levels 2 and 5 have a channel for each flag case.
 */
public final class LogSet {
    public LogChannel levelOneLog = new LogChannel(Log.DEBUG);
    public LogChannel levelTwoFirstFlagLog = new LogChannel(Log.ERROR);
    public LogChannel levelTwoNoFlagLog = new LogChannel(Log.ERROR);
    public LogChannel levelTwoLog = new LogChannel(Log.ERROR);
    public LogChannel levelFourLog = new LogChannel(Log.VERBOSE);
    public LogChannel levelFiveFirstFlagLog = new LogChannel(Log.WARN);
    public LogChannel levelFiveNoFlagLog = new LogChannel(Log.WARN);
    public LogChannel levelFiveLog = new LogChannel(Log.WARN);
    public LogChannel defaultLog = new LogChannel(Log.INFO);
}
