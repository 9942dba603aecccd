package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
*This is an implementation of the Macro action.
*This macro action will cause the macro to execute an action
*provided by the registered custom action listeners.
* *@see MacroCustomActionListener 
*/
public class MacroActionCustom extends MacroAction
{

	/** ID of a Custom Action */
	private MacroEvaluableIntf mID;

	/** String Arguments to pass to Custom Action */
	private MacroEvaluableIntf mArgs;
	
	/** The list of custom action listeners to provide functionality for. */
	private Vector mListeners = new Vector(0);
	
	/** Creates a custom action with no ID or arguments. */
	public MacroActionCustom() {}
	
	/**
	 * Constructor that sets ID of a Custom Action and String Arguments.
	 *
	 * @param id		Identifier of Custom Action to execute
	 * @param args		String of Arguments to pass to Custom Action
	 */
	public MacroActionCustom(String id, String args) 
	{
		if (id != null)
			mID = createEvaluable(id, 0);
		else
			mID = null;
		if (args != null)
			mArgs = createEvaluable(args, 0);
		else
			mArgs = null;
    }
	
	/**
	 * Executes the Custom Action
	 */
	public void execute()
	{
		// The listener list is copied under this action's lock. Listeners added or removed during
		// the callbacks do not disturb the loop.
		Vector temp;
		synchronized(this)
		{
			temp = (Vector)mListeners.clone();
		}
		
		String id,args;
		MacroCustomActionListener current;
		MacroCustomActionEvent ce;
		// The most recently added listener is called first.
		for(int count=temp.size()-1;count>=0;count--)
		{
			current = (MacroCustomActionListener)temp.elementAt(count);
			
			// id and args are evaluated inside the loop, so each listener gets its own event.
			if (mID != null)
				id = mID.toStr();
			else
				id = null;
			if (mArgs != null)
				args = mArgs.toStr();
			else
				args = null;

			ce = new MacroCustomActionEvent(mMacro, id, args);
			// An exception from a listener ends the loop, and the remaining listeners are not
			// called.
			current.execute(ce);
		} 
		
	} // end execute
	
	/**
	 * Halts the Custom Action
	 */
	public void halt()
	{
		Vector temp;
		synchronized(this)
		{
			temp = (Vector)mListeners.clone();
		}
		
		String id,args;
		MacroCustomActionListener current;
		MacroCustomActionEvent ce;
		for(int count=temp.size()-1;count>=0;count--)
		{
			current = (MacroCustomActionListener)temp.elementAt(count);
			
			if (mID != null)
				id = mID.toStr();
			else
				id = null;
			if (mArgs != null)
				args = mArgs.toStr();
			else
				args = null;

			ce = new MacroCustomActionEvent(mMacro, id, args);
			current.halt(ce);
		}
	} // end halt
	
	/**
	 * Retrieves the ID of the Custom Action
	 */
	public String getID()
	{
		if (mID != null)
			return mID.toStr();
		else
			return null;
	} // end getID
	
	/**
	 * Retrieves the ID of the Custom Action
	 */
	public String getIDRaw()
	{
		// Returns "" instead of null, so format and associateAttributes never get null text.
		if (mID != null)
			return mID.toRawString();
		else
			return "";
	} // end getIDRaw

	/**
	 * Sets the ID of the Custom Action to execute
	 *
	 * @param id	An ID
	 */
	public void setID(String id)
	{
		mID = createEvaluable(id, 0);
	} // end setID
	
	/**
	 * Sets the ID of the Custom Action to execute
	 *
	 * @param id	An ID
	 */
	public void setID(MacroEvaluableIntf id)
	{
		mID = id;
	} // end setID
	
	/**
	 * Retrieves the String Arguments to pass to the Custom Action
	 */
	public String getArgs()
	{
		if (mArgs != null)
			return mArgs.toStr();
		else
			return null;
	} // end getArgs

	/**
	 * Retrieves the String Arguments to pass to the Custom Action
	 */
	public String getArgsRaw()
	{
		if (mArgs != null)
			return mArgs.toRawString();
		else
			return "";
	} // end getArgsRaw
	
	/**
	 * Sets the String Arguments to pass to the Custom Action
	 *
	 * @param args	The String Arguments
	 */
	public void setArgs(String args)
	{
		mArgs = createEvaluable(args, 0);
	} // end setArgs

	/**
	 * Sets the String Arguments to pass to the Custom Action
	 *
	 * @param args	The String Arguments
	 */
	public void setArgs(MacroEvaluableIntf args)
	{
		mArgs = args;
	} // end setArgs
	
	/**
	 * Sets the MacroCustomActionListeners registered with the Custom Action
	 */
	public void setListeners(Vector listeners)
	{
		// Keeps the caller's Vector itself. Clones from base_clone share it too.
		mListeners = listeners;
	} // end setListeners

	/**
	 * Returns the String representation of this object.
	 *
	 * @param indentLevel     Not used by this action.
	 * @param addDefaults     Not used by this action.
	 * @return The custom action macro XML statement.
	 */
    public String format(int indentLevel, boolean addDefaults)
	{
		String id = "";
		String args = "";

		if (mID != null)
			id = mID.toRawString();
		if (mArgs != null)
			args = mArgs.toRawString();
		return (new String("<custom id=\"" + escapeChars(id) + 
			 "\" args=\"" + escapeChars(args) + "\" />"));
	} // end format
	
	/**
	 * Sets the attributes from the parsed XML custom action tag,
	 * recording an error if there is a problem with them.
	 *
	 * @return The parse event for this action
	 */
	public MacroParseEvent setAttributes(Hashtable hash) throws MacroException
	{
		String s = (String)hash.get("id");

		// The error is recorded but parsing goes on, so args is still read.
		if (s == null)
		{
			// id is required
			mID = new MacroValueString("");
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
					 ": <actions> -> <custom> -> id");
		}
		else
		{
			try
			{
				mID = createEvaluable(s, 0);
			}
			catch(VariableException ve)
			{
				setError(nls.get("KEY_ERROR") + " -- " +
						 nls.get("MACRO_VAR_INVALID_EXPRESSION")+ 
						 ": <actions> -> <custom> -> id -> " +  
						 ve.getMessage());
			}    
		}
	
		// Assumes the single attribute is id. If only args is given, the id error is recorded and
		// args is set to empty.
		if (hash.size() == 1)
		{
			// args is optional
			// if there was no args defined, just make empty string
			mArgs = new MacroValueString("");
			return mPE;
		}
		// More than id and args is an error even when args is present.
		if (hash.size() > 2)
		{
			// too many attributes are defined
			mArgs = new MacroValueString("");
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
					": <actions> -> <custom> -> args");
			return mPE;
		}
	
		s = (String)hash.get("args");
		// Two attributes, but the second one is not args.
		if (s == null)
		{
			// a second attribute is present but it is not args
			mArgs = new MacroValueString("");
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
					": <actions> -> <custom> -> args");
		}
		else
		{
			try
			{
				mArgs = createEvaluable(s, 0);
			}
			catch(VariableException ve)
			{
				setError(nls.get("KEY_ERROR") + " -- " +
						 nls.get("MACRO_VAR_INVALID_EXPRESSION")+ 
						 ": <actions> -> <custom> -> args -> " +  
						 ve.getMessage());
			}    
		}
		return mPE;
	} // end setAttributes

	/**
	 * Check if parameter action is equal to this action.
	 *
	 * @param compVal     MacroActionCustom object to compare.
	 * @param os          output writer.
	 * @return <i>true</i> if actions are equal, else <i>false</i>
	 */
	boolean equals(MacroActionCustom compVal, PrintWriter os)
	{
		boolean retVal = super.equals(compVal, os);
		return(retVal);
	}

	/**
	 * call string set methods with macroevaluables to compute values to use
	 * during execution.
	 */
	public void associateAttributes()
	{
		// Null fields come back as "" from the raw getters, so both fields are non-null after
		// this.
		setID(getIDRaw());
		setArgs(getArgsRaw());
	}

	/**
	 * Convert this action for use with variables.
	 */
	public void convertForVariables()
	{
		mID = new MacroValueString(MacroVariables.doConvertForVars(mID.toStr()));
		mArgs = new MacroValueString(MacroVariables.doConvertForVars(mArgs.toStr()));
	}

	/**
	 * overrides MacroAction
	 *
	 * @return <i>Object</i> The clone action.
	 */
    public Object clone()
	{
		MacroActionCustom action = base_clone();
		action.setVariables(macVars, chainedVars);
		action.smartVars = smartVars;
		// The ID and argument objects are shared with the clone, not copied.
		action.setID(mID);
		action.setArgs(mArgs);
        return(action);
    }

	public Object mClone(MacroVariables macVars, Vector chainedVars)
	{
		MacroActionCustom action = base_clone();
		action.setVariables(macVars, chainedVars);
		action.smartVars = new Vector();
		// Null fields stay null in the copy.
		if (mID != null)
			action.setID((MacroEvaluableIntf)mID.mClone(macVars, chainedVars, action.smartVars));
		if (mArgs != null)
			action.setArgs((MacroEvaluableIntf)mArgs.mClone(macVars, chainedVars, action.smartVars));
		return(action);
	}

	private MacroActionCustom base_clone()
	{
		MacroActionCustom action = new MacroActionCustom();
		if (macComments != null)
			action.setComments((MacroComments)macComments.clone());
		action.setListeners(mListeners);
		return(action);
	}
} // end MacroActionCustom
