package app.push;

/**
 * Specify custom logging.
 */
public abstract class LogSink {
    /**
     * Logs the specified log statement.
     * @param log The statement to log.
     */
    public void log(String log) {}

    /**
     * Logs the specified log statement for given log level.
     * @param logLevel The level to log.
     * @param message The statement to log.
     * @param tr The throwable to log.
     */
    public void log(int logLevel, String message, Throwable tr) {}
}
