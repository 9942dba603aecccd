/*
 * Tracks whether an FTP session has a command outstanding, using a two-state machine built on FSM.
 * A command input moves it to busy, or reports A_NOOP if it is already busy. Success or failure
 * returns it to not busy from either state, reporting A_SUCCESS or A_ERROR.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.FSM;

class CommandFSM extends FSM
{
    static final String COMMAND = "COMMAND_FSM";

    private static final String
        S_NOT_BUSY   = "S_NOT_BUSY",
        S_BUSY       = "S_BUSY";

    public static final String 
        I_SUCCESS      = "I_SUCCESS",
        I_FAILURE      = "I_FAILURE",
        I_COMMAND      = "I_COMMAND";

    public static final String
        A_INVALID      = "A_INVALID",
        A_BUSY       = "A_BUSY",
        A_NOOP       = "A_NOOP",
        A_SUCCESS    = "A_SUCCESS",
        A_ERROR      = "A_ERROR";

    private static final String[] STATES =
    {
        S_NOT_BUSY,
        S_BUSY,
    };

    private static final String[] INPUTS =
    {
        I_SUCCESS,
        I_FAILURE,
        I_COMMAND
    };

    /** The session whose commands this machine tracks. */
    FTPSession ftpSession;

    /**
     * Starts in S_NOT_BUSY; the transition table is built first, by the private constructor.
     */
    public CommandFSM(FTPSession ftp)
    {
        this(COMMAND, STATES, INPUTS);
        setState(S_NOT_BUSY);
        ftpSession = ftp;
    }

    /**
     * Each addTransition row reads from-state, input, to-state, action.
     */
    private CommandFSM(String name, String[] state, String[] inputs)
    {
        super(name, state, inputs);

        // Transition to S_BUSY when a command is issued
        addTransition(S_NOT_BUSY, I_COMMAND, S_BUSY, A_BUSY);
        addTransition(S_BUSY,     I_COMMAND, S_BUSY, A_NOOP);

        // Return to S_NOT_BUSY on success
        addTransition(S_NOT_BUSY, I_SUCCESS, S_NOT_BUSY, A_SUCCESS);
        addTransition(S_BUSY,     I_SUCCESS, S_NOT_BUSY, A_SUCCESS);

        // Return to S_NOT_BUSY on failure
        addTransition(S_NOT_BUSY, I_FAILURE, S_NOT_BUSY, A_ERROR);
        addTransition(S_BUSY,     I_FAILURE, S_NOT_BUSY, A_ERROR);
    }    
}
