/*
 * An unchecked wrapper for a command failure whose message is the command text, a colon and the
 * cause, as in "Move: java.io.IOException: disk".
 */
package com.ralrotro.interactive.command;

/**
 * Thrown by TSCommand when doing, undoing or redoing a command fails with a
 * checked exception or an error. It holds the cause and the command's
 * description.
 */
public class TSCommandException extends RuntimeException {

    public TSCommandException(Throwable cause, String command) {
        super(command + ": " + cause, cause);
    }
}
