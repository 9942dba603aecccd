package com.ralrotro.interactive.command;

import java.util.List;

/**
 * Creates and transmits commands.
 */
public interface TSCommandTransmitter {

    /**
     * TSCommandManager.transmit only ever returns COMMAND_ACCEPTED.
     */
    public static final int COMMAND_REJECTED = 0;
    /**
     * TSCommandListener repeats these values, so the two interfaces never disagree.
     */
    public static final int COMMAND_ACCEPTED = 1;

    /**
     * When a new command is transmitted, it is executed. If the {@link
     * TSCommand#undo undo} is called, the command transitions to the UNDONE state. If
     * {@link TSCommand#redo redo} is called, the command transitions back to the
     * DONE state.
     *
     * @param command the command to transmit.
     * @return The value of the <code>TSCommandTransmitter.COMMAND_ACCEPTED</code> or
     * <code>TSCommandTransmitter.COMMAND_REJECTED</code> if the command was accepted
     * or rejected.
     */
    int  transmit(TSCommand command);

    /**
     * Associates the specified command listener with this command manager.
     *
     * @param commandListener the command listener to add.
     */
    public void addCommandListener(TSCommandListener commandListener);

    /**
     * Removes the associated command listener with this command manager.
     *
     * @param commandListener the command listener to remove from this command
     * manager.
     */
    public void removeCommandListener(TSCommandListener commandListener);

    /**
     * Returns the list of command listeners.
     *
     * @return List of command listeners.
     */
    public List getCommandListeners();
}
