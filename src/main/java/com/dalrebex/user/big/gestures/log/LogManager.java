/*
 * Holds one shared Logger, LoggerDefault at first; setLogger swaps it for every later getLogger
 * call.
 */
package com.dalrebex.user.big.gestures.log;

public final class LogManager {
    private static Logger logger = new LoggerDefault();

    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
