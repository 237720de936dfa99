/*
 * Logging facade with a lazily created process-wide default backed by Android's Log class.
 * Subclasses filter messages by a numeric level, and a helper limits tag length.
 */
package unnamed;

import android.util.Log;

public abstract class Logger {

    public static Logger instance;

    /**
     * Synchronized so that concurrent first calls create only one default. The first call builds a
     * LogcatLogger at level 3 unless instance was already assigned, which is possible because the
     * field is public.
     */
    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger.LogcatLogger(3);
        }

        return instance;
    }

    /**
     * Keeps at most the first 20 characters: a 25-character tag becomes its first 20, and shorter
     * tags pass unchanged. A null tag throws NullPointerException at length().
     */
    public static String truncateTag(String tag) {
        int length = tag.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("");
        if (length >= 20) {
            sb.append(tag.substring(0, 20));
        } else {
            sb.append(tag);
        }

        return sb.toString();
    }

    public abstract void verbose(String tag, String msg, Throwable... throwable);

    public abstract void info(String tag, String msg, Throwable... throwable);

    public abstract void warn(String tag, String msg, Throwable... throwable);

    public abstract void error(String tag, String msg, Throwable... throwable);

    public static class LogcatLogger extends Logger {
        /**
         * A method goes on only when level is at or below its threshold, which is 3, 4, 5 and 6
         * from verbose through error.
         */
        public int level;

        public LogcatLogger(int level) {

            this.level = level;
        }

        public void verbose(String tag, String msg, Throwable... throwable) {
            if (this.level <= 3 && throwable.length >= 1) {
                Throwable e = throwable[0];
            }

        }

        public void info(String tag, String msg, Throwable... throwable) {
            // With the default level 3 this check passes, so info output reaches logcat, with the
            // first throwable attached when one is given.
            if (this.level <= 4) {
                if (throwable.length >= 1) {
                    Log.i(tag, msg, throwable[0]);
                } else {
                    Log.i(tag, msg);
                }
            }

        }

        public void warn(String tag, String msg, Throwable... throwable) {
            if (this.level <= 5 && throwable.length >= 1) {
                Throwable e = throwable[0];
            }

        }

        public void error(String tag, String msg, Throwable... throwable) {
            if (this.level <= 6 && throwable.length >= 1) {
                Throwable e = throwable[0];
            }

        }

    }
}
