package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLCommNotify;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
Allow the macro to wait for the connection to be in specific states.

*@see MacroAction
*/
public class MacroActionCommWait extends MacroAction
{
    // connection state to wait for; -9999 when the value is given as an expression
    private int mConnType = 5;
    /**
     * Matches the default mConnType of 5, so a new action waits for CONNECTION_READY.
     */
    private MacroEvaluableIntf connection = new MacroValueString("CONNECTION_READY");
    private MacroEvaluableIntf mTimeout = new MacroValueInteger(-1); // -1 means wait forever
    /**
     * Latest status reported by CommListener, read by the wait loop. It starts at 0, so waiting
     * for CONNECTION_INIT (0) succeeds before any event arrives. execute does not reset it, so it
     * keeps the status from an earlier run.
     */
    private int mStatusFromEvent;
    private boolean mWaitNoMore = false;
    private CommListener mCommListener = new CommListener();

    public MacroActionCommWait()
    {
    	super();
    	multiSessionAction = true;
    }

    /**
     * Codes 0 to 7 map to the named states. Any other code keeps mConnType but gets an empty
     * connection string, and format then writes no value attribute.
     */
    public MacroActionCommWait(int ct, int to)
    {
        mConnType = ct;
        if( mConnType == 0 )
            connection = new MacroValueString("CONNECTION_INIT");
        else if( mConnType == 1 )
        	connection = new MacroValueString("CONNECTION_PND_INACTIVE");
        else if( mConnType == 2 )
        	connection = new MacroValueString("CONNECTION_INACTIVE");
        else if( mConnType == 3 )
        	connection = new MacroValueString("CONNECTION_PND_ACTIVE");
        else if( mConnType == 4 )
        	connection = new MacroValueString("CONNECTION_ACTIVE");
        else if( mConnType == 5 )
        	connection = new MacroValueString("CONNECTION_READY");
        else if( mConnType == 6 )
        	connection = new MacroValueString("CONNECTION_DEVICE_NAME_READY");
        else if( mConnType == 7 )
        	connection = new MacroValueString("CONNECTION_WORKSTATION_ID_READY");
        else
            connection = new MacroValueString("");

        mTimeout = new MacroValueInteger(to);
        mCommListener = new CommListener();
    	multiSessionAction = true;
    }

    public MacroActionCommWait(String hid, int ct, int to)
    {
    	super();
		if (hid != null)
			mHostid = createEvaluable(hid, 0);
        mConnType = ct;
        if( mConnType == 0 )
            connection = new MacroValueString("CONNECTION_INIT");
        else if( mConnType == 1 )
        	connection = new MacroValueString("CONNECTION_PND_INACTIVE");
        else if( mConnType == 2 )
        	connection = new MacroValueString("CONNECTION_INACTIVE");
        else if( mConnType == 3 )
        	connection = new MacroValueString("CONNECTION_PND_ACTIVE");
        else if( mConnType == 4 )
        	connection = new MacroValueString("CONNECTION_ACTIVE");
        else if( mConnType == 5 )
        	connection = new MacroValueString("CONNECTION_READY");
        else if( mConnType == 6 )
        	connection = new MacroValueString("CONNECTION_DEVICE_NAME_READY");
        else if( mConnType == 7 )
        	connection = new MacroValueString("CONNECTION_WORKSTATION_ID_READY");
        else
            connection = new MacroValueString("");

        mTimeout = new MacroValueInteger(to);
        mCommListener = new CommListener();
		multiSessionAction = true;
    }

    /** Execute the commwait operation. */
    public void execute()
    {
        // Cleared so that a halt from an earlier run does not end this wait at once.
        mWaitNoMore = false;
        // wait for the connection to be the target type
        if( !waitForConnection() )
        {
            // Also reached after a halt, a timeout or a missing session, so each of these stops
            // the macro and fires this error.
            mMacro.stop();
            mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_COMMWAIT_FALSE"),
                8, 8);
        }
    }

	/**
	Halt the commwait operation.
	*/
    public void halt()
    {
    	// Set a flag that lets the wait loop end before the connection
		// reaches the requested state.
		synchronized(this)
		{
			// The wait loop checks this flag only between sleeps of up to one second, so a halt
			// takes effect within about that time.
			mWaitNoMore = true;
			notify();
		}
    }

    /**
	Set the type of connection for which to wait.
    @param ct The connection type.
    */
    public void setWaitType(int ct)
    {
        mConnType = ct;
        if( mConnType == 0 )
            connection = new MacroValueString("CONNECTION_INIT");
        else if( mConnType == 1 )
        	connection = new MacroValueString("CONNECTION_PND_INACTIVE");
        else if( mConnType == 2 )
        	connection = new MacroValueString("CONNECTION_INACTIVE");
        else if( mConnType == 3 )
        	connection = new MacroValueString("CONNECTION_PND_ACTIVE");
        else if( mConnType == 4 )
        	connection = new MacroValueString("CONNECTION_ACTIVE");
        else if( mConnType == 5 )
        	connection = new MacroValueString("CONNECTION_READY");
        else if( mConnType == 6 )
        	connection = new MacroValueString("CONNECTION_DEVICE_NAME_READY");
        else if( mConnType == 7 )
        	connection = new MacroValueString("CONNECTION_WORKSTATION_ID_READY");
        else
            connection = new MacroValueString("");
    }

    /**
	Set the type of connection for which to wait.
    @param menum The connection type.
    */
    public void setWaitType(String menum)
    {
		// VariableException is not declared here, so it is unchecked and reaches the caller
		// unchanged.
		doSet(menum);
    }

    /**
	Set the type of connection for which to wait.
    @param menum The connection type.
    */
    public void setWaitType(MacroEvaluableIntf menum)
    {
    	// mConnType is left as it was, and format and getWaitType still go by it. Callers set the
    	// int form first when both must agree.
    	connection = menum;
    }

    /**
     * Known names match case-insensitively and are kept in the caller's case. Any other text is
     * parsed as an expression and marked -9999 so it is resolved at run time. A null menum throws
     * NullPointerException.
     */
    private void doSet(String menum) throws VariableException
    {
        if( menum.equalsIgnoreCase("CONNECTION_INIT") )
        {
            mConnType = 0;
            connection = new MacroValueString(menum);
        }
        else if( menum.equalsIgnoreCase("CONNECTION_PND_INACTIVE") )
        {
            mConnType = 1;
			connection = new MacroValueString(menum);
        }
        else if( menum.equalsIgnoreCase("CONNECTION_INACTIVE") )
        {
            mConnType = 2;
			connection = new MacroValueString(menum);
        }
        else if( menum.equalsIgnoreCase("CONNECTION_PND_ACTIVE") )
        {
            mConnType = 3;
			connection = new MacroValueString(menum);
        }
        else if( menum.equalsIgnoreCase("CONNECTION_ACTIVE") )
        {
            mConnType = 4;
			connection = new MacroValueString(menum);
        }
        else if( menum.equalsIgnoreCase("CONNECTION_READY") )
        {
            mConnType = 5;
			connection = new MacroValueString(menum);
        }
		else if( menum.equalsIgnoreCase("CONNECTION_DEVICE_NAME_READY") )
        {
            mConnType = 6;
			connection = new MacroValueString(menum);
        }
		else if( menum.equalsIgnoreCase("CONNECTION_WORKSTATION_ID_READY") )
        {
            mConnType =	7;
			connection = new MacroValueString(menum);
        }
		else
			{
				mConnType = -9999;
				connection = createEvaluable(menum, 0);
			}
    }

    /**
	Retrieve the type of connection for which to wait.
    @return The connection state value.
    */
    public long getWaitType()
    {
		// For an expression, the value is evaluated on every call. An unrecognised result stays
		// -9999.
		long rc = mConnType;
		if (rc == -9999)
			{
				String s = connection.toStr();
				if (s != null)
					{
						if( s.equalsIgnoreCase("CONNECTION_INIT") )
							rc = 0;
						else if( s.equalsIgnoreCase("CONNECTION_PND_INACTIVE") )
							rc = 1;
						else if( s.equalsIgnoreCase("CONNECTION_INACTIVE") )
							rc = 2;
						else if( s.equalsIgnoreCase("CONNECTION_PND_ACTIVE") )
							rc = 3;
						else if( s.equalsIgnoreCase("CONNECTION_ACTIVE") )
							rc = 4;
						else if( s.equalsIgnoreCase("CONNECTION_READY") )
							rc = 5;
						else if( s.equalsIgnoreCase("CONNECTION_DEVICE_NAME_READY") )
							rc = 6;
						else if( s.equalsIgnoreCase("CONNECTION_WORKSTATION_ID_READY") )
							rc = 7;
					}
			}
		return(rc);
    }

    /**
	Retrieve the type of connection for which to wait.
    @return A String representing the connection type.
    */
    public String getWaitTypeRaw()
    {
        return(connection.toRawString());
    }

	/**
	Set the amount of time in milliseconds to wait for the connection.
    @param to The time in milliseconds to wait for the connection.
    */
    public void setTimeout(int to)
    {
        mTimeout = new MacroValueInteger(to);
    }

    /** Set the amount of time in milliseconds to wait for the connection.
    @param to The time in milliseconds to wait for the connection.
    */
    public void setTimeout(String to)
    {
        mTimeout = createEvaluable(to, 1);
    }

    /**
	Set the amount of time in milliseconds to wait for the connection.
    @param to The time in milliseconds to wait for the connection.
    */
    public void setTimeout(MacroEvaluableIntf to)
    {
		mTimeout = to;
    }

	/**
	Retrieve the amount of time in milliseconds to wait for the connection.
	@return A long representing the amount of time in milliseconds to wait for the connection.
	*/
    public long getTimeout()
    {
        // The fraction is dropped, e.g. 1500.7 becomes 1500.
        return((long)mTimeout.toDouble());
    }

	/**
	Retrieve the amount of time in milliseconds to wait for the connection.
	@return A String representing the amount of time in milliseconds to wait for the connection.  
	*/
    public String getTimeoutRaw()
    {
        return(mTimeout.toRawString());
    }


	/**
	Format this action in macro format.
	@param indentLevel  Not used by this action.
	@param addDefaults  Whether to write the timeout even when it has its default value.
	@return  The macro formatted string.
	*/
    public String format(int indentLevel, boolean addDefaults)
    {
        StringBuffer sb = new StringBuffer("<commwait ");
        if(mConnType == 0 )
            sb.append(" value=\"CONNECTION_INIT\"");
        else if( mConnType == 1 )
            sb.append(" value=\"CONNECTION_PND_INACTIVE\"");
        else if( mConnType == 2 )
            sb.append(" value=\"CONNECTION_INACTIVE\"");
        else if( mConnType == 3 )
            sb.append(" value=\"CONNECTION_PND_ACTIVE\"");
        else if( mConnType == 4 )
            sb.append(" value=\"CONNECTION_ACTIVE\"");
        else if( mConnType == 5 )
            sb.append(" value=\"CONNECTION_READY\"");
        else if( mConnType == 6 )
            sb.append(" value=\"CONNECTION_DEVICE_NAME_READY\"");
        else if( mConnType == 7 )
            sb.append(" value=\"CONNECTION_WORKSTATION_ID_READY\"");
        else if( mConnType == -9999 )
            sb.append(" value=\"" + connection.toRawString() + "\"");
        // Compares raw text, so only the literal "-1" counts as the default. "-1.0" or an
        // expression is always written.
        if( !mTimeout.toRawString().equals("-1") || addDefaults)
            sb.append(" timeout=\"" + mTimeout.toRawString() + "\"");
		if (multiSessionAction)
			{
				// Written only when the host id evaluates to non-empty text. An empty host id
				// falls back to the macro's original host at run time.
				if (mHostid != null && mHostid.toStr().length() != 0)
					sb.append(" hostid=\"" + mHostid.toRawString() + "\"");
			}
        sb.append(" />");

        return(sb.toString());
    }

    /**
    Set the attributes of this action from the parsed macro.
    @param attributes A list of attributes associated with this macro action.
	@return MacroParseEvent created by this action.
    @exception MacroException
    */
    public MacroParseEvent setAttributes(Hashtable attributes)
        throws MacroException
    {
        String scT = (String)attributes.get("value");
        if(scT != null )
		{
			try
			{
				doSet(scT);
				// Only a constant expression can be checked at parse time. A dynamic one is
				// resolved in getWaitType when the action runs.
				if (mConnType == -9999 && !connection.isDynamic())
					{
						String cm = connection.toStr();
						if (cm.equalsIgnoreCase("CONNECTION_INIT") == false &&
							cm.equalsIgnoreCase("CONNECTION_PND_INACTIVE") == false &&
							cm.equalsIgnoreCase("CONNECTION_INACTIVE") == false &&
							cm.equalsIgnoreCase("CONNECTION_PND_ACTIVE") == false &&
							cm.equalsIgnoreCase("CONNECTION_ACTIVE") == false &&
							cm.equalsIgnoreCase("CONNECTION_READY") == false &&
							cm.equalsIgnoreCase("CONNECTION_DEVICE_NAME_READY") == false &&
							cm.equalsIgnoreCase("CONNECTION_WORKSTATION_ID_READY") == false )

							setError(nls.get("KEY_ERROR") + " -- " +
									 nls.get("KEY_INVALID_PARM") + 
									 ": <actions> -> <commwait> -> " +
									 mMacro.nls.get("KEY_MP_COMMWAIT_INV"));
					}
			}
			catch(VariableException ve)
			{
				setError(nls.get("KEY_ERROR") + " -- " +
					nls.get("MACRO_VAR_INVALID_EXPRESSION")+ 
					": <actions> -> <commwait> -> value -> " +
					ve.getMessage());
			}
		}
        else
            setError(nls.get("KEY_ERROR") + " -- " + 
				nls.get("KEY_INVALID_PARM") + 
				": <actions> -> <commwait> -> value -> " + 
				mMacro.nls.get("KEY_MP_COMMWAIT_NEED"));

        String st = (String)attributes.get("timeout");
        if(st != null )
		{
			try
			{
				// The timeout attribute is optional; without it the current timeout, -1 by
				// default, is kept.
				mTimeout = createEvaluable(st, 1);
				/*
				* Verify the value is an integer.
				*/
				if (!mTimeout.isDynamic())
					{
						try
							{
								mTimeout.toInteger();
							}
						catch(NumberFormatException nfe)
							{
								setError(nls.get("KEY_ERROR") + " -- " +
									nls.get("KEY_INVALID_PARM") + 
									": <actions> -> <commwait> -> timeout -> " +
									nls.get("KEY_MP_HOD_NFE"));
							}
					}
			}
			catch(VariableException ve)
			{
				setError(nls.get("KEY_ERROR") + " -- " +
					nls.get("MACRO_VAR_INVALID_EXPRESSION")+ 
					": <actions> -> <commwait> -> timeout -> " +
					ve.getMessage());
			}        
		}

		String hid = (String)attributes.get("hostid");
		// An empty host id makes waitForConnection use mMacro.ORIGINAL_HOSTID.
		if (hid == null)
			mHostid = new MacroValueString("");
		else
			{
				try
					{
						mHostid = createEvaluable(hid, 0);
					}
				catch(VariableException ve)
					{
						setError(nls.get("KEY_ERROR") + " -- " +
								 nls.get("MACRO_VAR_INVALID_EXPRESSION")+ 
								 ": <actions> -> <commwait> -> hostid -> " +
								 ve.getMessage());
					}
			}

        return(mPE);
    }

	boolean equals(MacroActionCommWait compVal, PrintWriter out)
	{
		boolean retVal = super.equals(compVal, out);
		return(retVal);
	}

	public void associateAttributes()
	{
		// Rebuilds every value from its raw text, so doSet recomputes mConnType for the wait type.
		setWaitType(getWaitTypeRaw());
		setTimeout(getTimeoutRaw());
		setHostid(getHostidRaw());
	}

	/**
	Convert the macro action for the use with variables.
	*/
	public void convertForVariables()
	{
		// The converted text is stored as a plain string, not re-parsed as an expression.
		if (mHostid != null)
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
	}

    public Object clone()
    {
		MacroActionCommWait action = base_clone();
		action.setVariables(macVars, chainedVars);
		action.smartVars = smartVars;
		// The order matters. The int call copies mConnType, and the next call replaces connection
		// without changing it.
		action.setWaitType(mConnType);
		action.setWaitType(connection);
        // The wait type and timeout objects are shared with this action, not copied. mClone binds
        // copies to new variables instead.
        action.setTimeout(mTimeout);
		action.setHostid(mHostid);
        return(action);
    }

	public Object mClone(MacroVariables macVars, Vector chainedVars)
	{
		MacroActionCommWait action = base_clone();
		action.setVariables(macVars, chainedVars);
		action.smartVars = new Vector();
		action.setWaitType(mConnType);
		action.setWaitType((MacroEvaluableIntf)connection.mClone(macVars, chainedVars, action.smartVars));
		action.setTimeout((MacroEvaluableIntf)mTimeout.mClone(macVars, chainedVars, action.smartVars));		
		action.setHostid((MacroEvaluableIntf)mHostid.mClone(macVars, chainedVars, action.smartVars));
		return(action);
	}

	private MacroActionCommWait base_clone()
	{
		// The no-arg constructor also sets multiSessionAction.
		MacroActionCommWait action = new MacroActionCommWait();
        action.setLineNum(mLineNum);
        action.setRuntimeListeners(mRuntimeListeners);
		action.setECLSession(mECLSession);
		action.setOwner(mMacro);
		if (macComments != null)
			action.setComments((MacroComments)macComments.clone());
		return(action);
	}

    /**
     * Returns true only if the last reported status equals the target when polling ends. Halt,
     * timeout, interruption or any exception give false.
     */
    private boolean waitForConnection()
    {
        boolean successfulWait = false;
        try
        {
            long targetType = getWaitType();
            long timeout = (long)mTimeout.toDouble();
			String hstid = null;

			// A blank or whitespace-only host id means the macro's original host.
			if (mHostid != null && !mHostid.toStr().trim().equals(""))
				hstid = mHostid.toStr();
			else
				hstid = mMacro.ORIGINAL_HOSTID;

			mECLSession = ActiveSessionManager.getActiveSession(hstid);

			if (mECLSession == null)
				{
					mMacro.stop();
					mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", hstid,
										  mMacro.nls.get("KEY_MACGUI_CHC_NEW_CW_NAME")),
										  10,
										  8);
					// execute then also stops the macro and fires its own COMMWAIT error.
					return(false);
				}

            mPS = mECLSession.GetPS();
            // listen for connection state changes
            this.mECLSession.RegisterCommEvent(mCommListener, true);

			// Only exactly -1 waits without limit. Another negative value, e.g. -500, gives 0
			// seconds and a remainder of -500, so the status is checked once with no sleep.
			if (timeout == -1)
				{
					successfulWait = false;
					while ( targetType != mStatusFromEvent && mWaitNoMore == false)
						{
							Thread.sleep(1000);
						}
				}
			else
				{
					// Example: 2500 gives up to two one-second polls, then a final 500 ms sleep. A
					// timeout of 0 checks the status once with no sleep.
					long numSeconds = timeout / 1000;
					long waitMillis = timeout % 1000;
					for (long x = 0; x < numSeconds; x++)
						{
							if (targetType == mStatusFromEvent || mWaitNoMore)
								break;
							else
								Thread.sleep(1000);
						}
					// A halt during this final sleep is not seen until it ends.
					if (targetType != mStatusFromEvent && waitMillis > 0)
						{
							if (mWaitNoMore == false)
								Thread.sleep(waitMillis);
						}
				}
            if(targetType == mStatusFromEvent)
                successfulWait = true;
			mECLSession.UnregisterCommEvent(mCommListener);
        }
        catch(InterruptedException ie)
        {
            // An interrupted sleep counts as a failed wait, so execute stops the macro.
            successfulWait = false;
        }
        catch(Exception ecle)
        {
            mMacro.logExceptionEntry("MacroActionCommWait.waitForConnection(): " +
		mMacro.nls.get("KEY_M_INTERAL_ERR"),
                ecle,
                8);
        }
        return(successfulWait);
    }

    class CommListener implements ECLCommNotify
    {
        public void NotifyEvent(ECLConnection eclc, boolean data)
        {
            // Only the latest status is kept. A state that comes and goes between two polls can be
            // missed.
            mStatusFromEvent = eclc.GetCommStatus();
        }
        public void NotifyError(ECLConnection eclc, ECLErr err)
        {
            // Connection errors are only logged. The wait goes on until the target state, the
            // timeout or a halt.
            mMacro.logExceptionEntry("MacroActionCommWait.ECLCommNotify: " +
		mMacro.nls.get("KEY_M_INTERAL_ERR"),
                err, 8);
        }
        public void NotifyStop(ECLConnection eclc, int obj)
		{
		}
    }
}
