/*
 * Shared tagged logger reached through getLogger. The one-argument level methods forward to the
 * two-argument versions with a null Throwable, and those evaluate isLoggable for their level.
 */
package obnevik;

import android.util.Log;

public class Logger {
  /**
   * Single instance returned by getLogger, tagged for every message.
   */
  static final Logger INSTANCE = new Logger("FirebaseCrashlytics");

  private final String tag;
  private int minLevel;

  public Logger(String tag) {
    this.tag = tag;
    this.minLevel = Log.INFO;
  }

  public static Logger getLogger() {
    return Logger.INSTANCE;
  }

  private boolean isLoggable(int level) {
    // A level passes if it is at or above minLevel, INFO by default, or if Android enables the tag
    // at that level; DEBUG (3) is below INFO (4), so it passes only through Log.isLoggable.
    return minLevel <= level || Log.isLoggable(tag, level);
  }

  public void debug(String msg) {
    debug(msg, null);
  }

  public void error(String msg) {
    error(msg, null);
  }

  public void verbose(String msg) {
    verbose(msg, null);
  }

  public void info(String msg) {
    info(msg, null);
  }

  public void warn(String msg) {
    warn(msg, null);
  }

  public void debug(String msg, Throwable tr) {
    isLoggable(Log.DEBUG);
  }

  public void error(String msg, Throwable tr) {
    isLoggable(Log.ERROR);
  }

  public void verbose(String msg, Throwable tr) {
    isLoggable(Log.VERBOSE);
  }

  public void info(String msg, Throwable tr) {
    isLoggable(Log.INFO);
  }

  public void warn(String msg, Throwable tr) {
    isLoggable(Log.WARN);
  }
}
