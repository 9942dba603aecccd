package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <b>MacroActionPause</b> class represents a pause action in a
 * macro. A pause action causes the macro to pause and is defined
 * in the macro with a <b><i>&lt;pause&gt;</i></b> element.
 *
 */
public class MacroActionPause extends MacroAction
{
	private MacroEvaluableIntf mTimeout;
	private MacroEvaluableIntf mIgnorePauseOverride;

	/**
	 * Creates a <b>MacroActionPause</b> object.
	 */
	public MacroActionPause() {
		// Default pause of 10000, used whenever no timeout is given; base_clone also starts from
		// this value before overwriting it.
		mTimeout = new MacroValueInteger(10000);
		mIgnorePauseOverride = null;
	}

	/**
	 * Creates a <b>MacroActionPause</b> object.
	 * @param timeout the amount of time to pause
	 */
	public MacroActionPause(long timeout)
	{
		// The timeout is kept as an evaluable built from its decimal text so that getTimeoutRaw
		// and format give back the same string a parsed macro would hold.
		mTimeout = new MacroValueInteger(String.valueOf(timeout));
		mIgnorePauseOverride = null;
	}

	/**
	 * The override flag is set only by this constructor; the other constructors leave it null, and
	 * format then leaves out the ignorepauseoverride attribute.
	 */
	public MacroActionPause(long timeout, boolean iPO)
	{
		mTimeout = new MacroValueInteger(String.valueOf(timeout));
		mIgnorePauseOverride = new MacroValueBoolean(iPO);
	}

	/**
	 * Executes the pause action: causes macro to pause for a specified
	 * period of time.
	 */
	public void execute()
	{
		int bExecutePause = 1;

		// The skip check runs only with a macro owner whose session has contention resolution on;
		// in every other case the pause always runs.
		if (mMacro != null &&
				mMacro.eclSess != null &&
				mMacro.eclSess.getContentionResolution())
		{
			// The pause is skipped when the screens ask to ignore pauses for enhanced TN and this
			// action has not set its override to true.
			if (!getIgnorePauseOverrideForEnhancedTN() &&
				mMacro.macScreens.isIgnorePauseForEnhancedTN())
			{
				bExecutePause = 0;
			}
		}
		if (bExecutePause == 0)
		{
			return;
		}

		try
		{
			// toInteger is evaluated at run time, so a timeout that holds a variable picks up the
			// variable's current value each time the action runs. The pause waits on this action
			// so that halt's notify ends it early; a timeout of 0 does not wait at all.
			long timeout = mTimeout.toInteger();
			if (timeout != 0)
			{
				synchronized (this)
				{
					this.wait(timeout);
				}
			}
		}
		catch (java.lang.InterruptedException e)
		{
			// An interrupt ends the pause early; it is logged and the macro carries on rather than
			// stopping.
			mMacro.logExceptionEntry("MacroActionPause.execute(): " +
											mMacro.nls.get("KEY_M_INTERAL_ERR"), e,
											8);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.MacroAction#halt()
	 */
	public void halt()
	{
		synchronized (this)
		{
			this.notify();
		}
	}

	/**
	 * Sets the value for the timeout.
	 *
	 * @param timeout	The value for the timeout.
	 *
	 */
	public void setTimeout(long timeout)
	{
		mTimeout = new MacroValueInteger(String.valueOf(timeout));
	}

	/**
	 * Sets the value for the timeout.
	 *
	 * @param timeout	The value for the timeout.
	 *
	 */
	public void setTimeout(String timeout)
	{
		mTimeout = createEvaluable(timeout, 1);
	}

	/**
	 * Sets the value for the timeout.
	 *
	 * @param timeout	The value for the timeout.
	 *
	 */
	public void setTimeout(MacroEvaluableIntf timeout)
	{
		mTimeout = timeout;
	}

	/**
	 * Get the value for the timeout.
	 *
	 * @return The timeout value.
	 */
	public long getTimeout()
	{
		return mTimeout.toInteger();
	}

	/**
	 * Get the raw string of the timeout.
	 *
	 * @return The raw timeout value.
	 */
	public String getTimeoutRaw()
	{
		return mTimeout.toRawString();
	}

	/**
	 * A missing override counts as false, so by default the enhanced-TN skip rule applies.
	 */
	public boolean getIgnorePauseOverrideForEnhancedTN()
	{
		boolean r = false;
		if (mIgnorePauseOverride != null)
		{
			r = mIgnorePauseOverride.toBoolean();
		}
		return r;
	}

	public void setIgnorePauseOverrideForEnhancedTN(String b)
	{
		// Null or empty text clears the override, so format writes no attribute and the getter
		// returns false.
		if (b != null && !b.equals(""))
		{
			mIgnorePauseOverride = createEvaluable(b, 3);
		}
		else
		{
			mIgnorePauseOverride = null;
		}
	}

	public void setIgnorePauseOverrideForEnhancedTN(boolean b)
	{
		mIgnorePauseOverride = new MacroValueBoolean(b);
	}

	public void setIgnorePauseOverrideForEnhancedTN(MacroEvaluableIntf b)
	{
		mIgnorePauseOverride = b;
	}

	/**
	 * Get the value for the override setting.
	 *
	 * @return The override value.
	 */
	public String getIgnorePauseOverrideForEnhancedTNRaw()
	{
		String r = "";
		if (mIgnorePauseOverride != null)
		{
			r = mIgnorePauseOverride.toRawString();
		}
		return r;
	}

	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.MacroAction#format(int, boolean)
	 */
	public String format(int nestLevel, boolean addSeqElem)
	{
		if (mIgnorePauseOverride != null)
		{
			// Raw strings go through escapeChars, so quotes or angle brackets in them stay inside
			// the XML attribute.
			return new String("<pause value=\"" + escapeChars(mTimeout.toRawString()) +
					"\" ignorepauseoverride=\"" + escapeChars(mIgnorePauseOverride.toRawString()) + "\" />");
		}
		else
		{
			return new String("<pause value=\"" + escapeChars(mTimeout.toRawString()) + "\" />");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.MacroAction#setAttributes(java.util.Hashtable)
	 */
	public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException
	{
		String value = (String)attrs.get("value");
		if (value != null)
		{
			try
			{
				mTimeout = createEvaluable(value, 1);
				// Only a constant timeout is checked for being numeric at parse time; an
				// expression is checked only when it is evaluated.
				if (mTimeout.isDynamic() == false)
				{
					try {
						// The parsed value is thrown away; the call is made only to raise
						// NumberFormatException on text such as "abc".
						Long.valueOf(mTimeout.toStr()).longValue();
					} catch(NumberFormatException nfe) {
						setError(nls.get("KEY_ERROR") + " -- " +
								nls.get("KEY_INVALID_PARM") +
								": <actions> -> <pause> -> value -> " +
								nls.get("KEY_MP_HOD_NFE"));
					}
				}
			}
			catch (VariableException ve)
			{
				// set err
				setError(nls.get("KEY_ERROR") + " -- " +
						nls.get("MACRO_VAR_INVALID_EXPRESSION") +
						": <actions> -> <pause> -> value -> " + ve.getMessage());
			}
		}

		// A parse error for value does not stop this attribute from being read; both errors go
		// through setError.
		String ignorePauseOverrideValue = (String)attrs.get("ignorepauseoverride");
		if (ignorePauseOverrideValue != null)
		{
			try
			{
				mIgnorePauseOverride = createEvaluable(ignorePauseOverrideValue, 3);
			}
			catch (VariableException ve)
			{
				setError(nls.get("KEY_ERROR") + " -- " +
						nls.get("MACRO_VAR_INVALID_EXPRESSION") +
						": <actions> -> <ignorepauseoverride> -> value -> " + ve.getMessage());
			}
		}

		return mPE;
	}

	/**
	 * Compares all attributes of this <b><i>&lt;pause&gt;</i></b> element
	 * to those of the input <b><i>&lt;pause&gt;</i></b> element.
	 * @param cmp The <b><i>&lt;pause&gt;</i></b> element to compare.
	 * @return <b>true</b> if all attributes match.
	 */
	boolean equals(MacroActionPause cmp, PrintWriter pw)
	{
		return super.equals(cmp, pw);
	}

	/**
	 * Associates the raw string attributes with the internal representations.
	 */
	public void associateAttributes()
	{
		// Rebuilds each evaluable from its raw text so that it is bound to the variables currently
		// set on this action.
		setTimeout(getTimeoutRaw());
		setIgnorePauseOverrideForEnhancedTN(getIgnorePauseOverrideForEnhancedTNRaw());
	}


	/**
	 * Creates a copy of this <b><i>&lt;pause&gt;</i></b> element.
	 * @return A copy of this <b><i>&lt;pause&gt;</i></b> element.
	 */
	public Object clone()
	{
		MacroActionPause clone = base_clone();
		clone.setVariables(macVars, chainedVars);
		clone.smartVars = smartVars;	// ref only
		// The evaluables are shared with the original, not copied; use mClone to get ones bound to
		// new variables.
		clone.setTimeout(mTimeout); // set the object reference
		clone.setIgnorePauseOverrideForEnhancedTN(mIgnorePauseOverride); // set the object reference
		return clone;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.eNetwork.ECL.macrovariable.MacroStatement#mClone(com.ibm.eNetwork.ECL.macrovariable.MacroVariables, java.util.Vector)
	 */
	public Object mClone(MacroVariables newMacVars, Vector newChainedVars)
	{
		MacroActionPause clone = base_clone();
		clone.setVariables(newMacVars, newChainedVars);

		clone.smartVars = new Vector();

		if (mTimeout != null)
		{
			// Each evaluable is cloned against the new variables, and any smart variables it uses
			// are gathered in the clone's own vector.
			clone.setTimeout((MacroEvaluableIntf) mTimeout.mClone(newMacVars, newChainedVars, clone.smartVars));
		}
		if (mIgnorePauseOverride != null)
		{
			clone.setIgnorePauseOverrideForEnhancedTN((MacroEvaluableIntf) mIgnorePauseOverride.mClone(newMacVars, newChainedVars, clone.smartVars));
		}

		return clone;
	}
	
	private MacroActionPause base_clone()
	{
		MacroActionPause clone = new MacroActionPause();
		clone.setLineNum(mLineNum);
		clone.setRuntimeListeners(mRuntimeListeners);
		clone.setECLSession(mECLSession);
		clone.setOwner(mMacro);
		if (macComments != null)
		{
			clone.setComments((MacroComments)macComments.clone());
		}
		return clone;
	}
}
