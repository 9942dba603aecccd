/*
 * Packages a command name, its parameter list and an immediate flag as an event from the sender.
 */
package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * A command for the FTP protocol engine: its name, its parameters and whether it is to be run
 * at once (ahead of queued commands).
 */
public class CommandEvent extends EventObject
{
    private String command;
    private Vector parameters;
    private boolean immediate;

    public CommandEvent(Object source, String command, Vector parameters, boolean immediate)
    {
        super(source);
        this.command = command;
        // A null list is replaced by an empty one so that consumers can iterate without checks. A
        // given list is kept, not copied, so later changes by the caller show through.
        this.parameters = parameters == null ? new Vector() : parameters;
        this.immediate = immediate;
    }

    public String getCommand()
    {
        return command;
    }

    public Vector getParameters()
    {
        return parameters;
    }

    public boolean isImmediate()
    {
        return immediate;
    }
}
