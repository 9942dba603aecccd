package com.ralrotro.util;

import com.ralrotro.service.TSServiceException;

/**
 * Checks for interrupted operations.
 *
 * @exclude
 */
public class OperationMonitor {
    private static long interval = 500;

    private static long lastCheck = System.currentTimeMillis();

    /**
     * Checks for interrupted operations.
     *
     * @throws TSServiceException
     *             If the operation is interrupted.
     */
    public static void checkInterrupt() throws TSServiceException {
        long now = System.currentTimeMillis();

        // Checks run at most once per 500 ms, shared by all threads, and none run in the first 500
        // ms after class load. The interrupt flag is read without clearing it.
        if (isCheckDue()) {
            if (Thread.currentThread().isInterrupted()) {
                throw new TSServiceException(5);
            } else {
                lastCheck = now;
            }
        }
    }

    private static boolean isCheckDue() {
        return System.currentTimeMillis() > lastCheck + interval;
    }
}
