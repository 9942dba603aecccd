package com.ralrotro.interactive.command;

import java.util.EventListener;

/**
 * The interface for a listener of commands.
 */
public interface TSCommandListener extends EventListener {

    /**
     * Mirror the transmitter values, 0 for rejected and 1 for accepted, so both interfaces compare
     * against the same numbers.
     */
    public static final int COMMAND_REJECTED = TSCommandTransmitter.COMMAND_REJECTED;
    public static final int COMMAND_ACCEPTED = TSCommandTransmitter.COMMAND_ACCEPTED;

    /**
     * Sends a command to the listener.
     *
     * @param command the command to be sent.
     * @return an integer <code>TSCommandListener.COMMAND_ACCEPTED</code> or
     * <code>TSCommandListener.COMMAND_REJECTED</code> based on whether the command
     * is accepted or rejected.
     */
    public int listen(TSCommand command);
}
