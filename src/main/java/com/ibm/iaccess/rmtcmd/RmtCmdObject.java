/*
 * Runs one command on a remote system. The constructor only stores the system configuration and
 * the command text. execute() opens the connection, checks that the user may run remote commands,
 * runs the command and returns its messages with the success flag. The connection object is kept
 * in a field and reused by later execute() calls, but its services are disconnected at the end of
 * every call, whether it succeeds or fails.
 */
package com.ibm.iaccess.rmtcmd;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsAS400SecurityException;
import com.ibm.iaccess.base.exception.AcsException;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class RmtCmdObject
{
    private final AcsSystemConfig m_sys;
    private final String m_cmd;
    
    /**
     * Created lazily by the first execute() call and kept for later calls on this object.
     */
    private AS400 m_as400;

    /**
     *   Don't run a command on this constructor.  Use the execute() method, after
     *   instantiating the class. 
     * **/
    public RmtCmdObject(AcsSystemConfig sys, String command)
    {
        m_sys = sys;
        m_cmd = command;
    }

    public AcsPair<AS400Message[], Boolean> execute() throws AcsException
    {
        try
        {
            if (null == m_as400)
            	m_as400 = m_sys.getAS400Connection(null);
        	
    		// Runs before any command is sent; if it throws, the finally block still disconnects
    		// the connection opened just above.
    		AcsAppAdmin.verifyUserAllowed(null, m_as400, AcsAppAdmin.AdPermissions.CMD_RMTCMD);
	        
            CommandCall cc = new CommandCall(m_as400); 
            boolean retval;
            try { retval = cc.run(m_cmd); }
            catch (AS400SecurityException ex) { throw new AcsAS400SecurityException(ex, m_as400.getUserId(), m_sys.getHostName()); }
            catch (Exception ex) { throw AcsException.getFromException(ex); }

            // The key holds the messages the system returned; the value is run()'s result, true
            // when the command completed.
            return new AcsPair<AS400Message[], Boolean>(cc.getMessageList(), retval);
        } finally {
        	if (null != m_as400)
                m_as400.disconnectAllServices();
        }
    }
}
