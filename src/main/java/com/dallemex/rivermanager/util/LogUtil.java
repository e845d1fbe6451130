/*
 * Routes tagged log calls to the java.util.logging root logger, which initLogger points at a file
 * in a directory on external storage. Until initLogger runs, the shared logger field is null and
 * every call is dropped. d maps to CONFIG, i to INFO, w to WARNING and e to SEVERE. Overloads that
 * take arguments run String.format first, and every path prefixes the message with its tag.
 */
package com.dallemex.rivermanager.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class LogUtil {

    public static void initLogger(String directoryName) {
        // initialize handler without XML configuration
        final LogManager logManager = LogManager.getLogManager();
        File externalDir = Environment.getExternalStorageDirectory();
        File dir = new File(externalDir, directoryName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // %g is the FileHandler generation number. The single-argument constructor uses one
        // generation, so this yields log-0, which is overwritten on each initialization.
        String patternWithMKJuly = new File(dir, "log-%g").getPath();
        initLogWithFluentAPI(logManager, patternWithMKJuly);
    }

    private static void initLogWithFluentAPI(LogManager logManager, String pattern) {
        Logger rootLogger = logManager.getLogger("");
        // The field is set before the handler is created, so an IOException still leaves logging
        // enabled, only without the file handler.
        _logger = rootLogger;
        try {
            FileHandler handler = new FileHandler(pattern);
            rootLogger.addHandler(handler);
        } catch (IOException e) {
            e.printStackTrace();
        }
        rootLogger.setLevel(Level.ALL);
    }

    private static Logger _logger;

    private static synchronized void append(Level level, String tag, Throwable e, String msg, Object[] args) {
        msg = String.format(msg, args);
        append(level, tag, msg, e);
    }

    private static synchronized void append(Level level, String tag, String msg, Throwable e) {
        if (_logger != null) {
            _logger.log(level, String.format("TAG:%s, %s", tag, msg), e);
        }
    }

    private static synchronized void append(Level level, String tag, String msg, Object[] args) {
        msg = String.format(msg, args);
        append(level, tag, msg);
    }

    private static synchronized void append(Level level, String tag, String msg) {
        if (_logger != null) {
            _logger.log(level, String.format("TAG:%s, %s", tag, msg));
        }
    }

    /**
     * A call with only a tag and a message selects this fixed-arity overload. The message is then
     * logged as is, and a literal % is not treated as a format.
     */
    public static synchronized void d(String tag, String message) {
        append(Level.CONFIG, tag, message);
    }

    public static synchronized void d(String tag, String message, Object... args) {
        append(Level.CONFIG, tag, message, args);
    }

    public static synchronized void i(String tag, String message) {
        append(Level.INFO, tag, message);
    }

    public static synchronized void i(String tag, String message, Object... args) {
        append(Level.INFO, tag, message, args);
    }

    public static synchronized void w(String tag, String message) {
        append(Level.WARNING, tag, message);
    }

    public static synchronized void w(String tag, String message, Object... args) {
        append(Level.WARNING, tag, message, args);
    }

    /**
     * A Throwable third argument selects this overload over the varargs one. It is therefore
     * logged as the record's thrown value, not used as a format argument.
     */
    public static synchronized void w(String tag, String message, Throwable tr) {
        append(Level.WARNING, tag, message, tr);
    }

    public static synchronized void w(String tag, Throwable tr, String format, Object... args) {
        append(Level.WARNING, tag, tr, format, args);
    }

    public static synchronized void e(String tag, String message) {
        append(Level.SEVERE, tag, message);
    }

    public static synchronized void e(String tag, String message, Object... args) {
        append(Level.SEVERE, tag, message, args);
    }

    public static synchronized void e(String tag, String message, Throwable tr) {
        append(Level.SEVERE, tag, message, tr);
    }

    public static synchronized void e(String tag, Throwable tr, String format, Object... args) {
        append(Level.SEVERE, tag, tr, format, args);
    }
}
