/*
 * A macro action that ends a print job. execute asks the owning macro's printer driver to close
 * the printer and, when an assign-to-variable name is set, stores the integer result in that macro
 * variable. setAttributes reads the optional "name" and "assigntovar" attributes from a parsed tag
 * table, and setResponseVar binds the variable name to a SmartMacroVariable. format writes the tag
 * back out, and clone and mClone copy the action, with mClone rebinding the name and the variable
 * to a new variable set.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionPrintEnd extends MacroAction
{
	private final String	PRINTER_END_TAG = "print action=\"end\"";
	private String			THIS_ACTION_TAG = PRINTER_END_TAG;
	private final String	ON_TAB_TAG = "actions";
	private String			THIS_ON_TAB_TAG = ON_TAB_TAG;
	private MacroEvaluableIntf		mName;		// Print name
	private String mAssToVar;	// Return value
	private SmartMacroVariable mVar;	// Return value
	private final String	NAME_PARM = "name";
	private final String	ASS_TO_VAR_PARM = "assigntovar";															
	
	public MacroActionPrintEnd()
	{
		super();
		mName = new MacroValueString("");
		mAssToVar = new String("");
	}
	
	public void execute()
	{
		// retval stays -1 when there is no owning macro or the macro has no printer driver, so the
		// variable then receives -1.
		int retval = -1;
		MacroPrinterDriver mpd = getMacroPrinterDriver();
		if (mpd != null)
			retval = mpd.closePrinter();
		updateAssignToVarWithReturnCode(retval);
	}
	
	/**
	 * The variable is written only if its name is non-empty and present in macVars; a name found
	 * only in a chained set is not updated here. A variable that is not a MacroValueInteger raises
	 * VariableException naming the variable.
	 */
	private void updateAssignToVarWithReturnCode(int code)
	{
		// get a variable to set the value of ...
		if ((isAssignToVar())
			&& (mAssToVar != null)
			&& (!mAssToVar.equals(""))
			&& (macVars != null)
			&& (macVars.containsKey(mAssToVar)))	
		{
			MacroValueIntf rw = (MacroValueIntf)macVars.get(getAssignToVar());
			if (rw != null)
			{
				if (! (rw instanceof MacroValueInteger))
					throw new VariableException(" MacroActionPrintEnd.execute() : " + nls.get("MACRO_VAR_INVALID_TYPE") + " : " + mAssToVar);
				MacroValueIntf rc = new MacroValueInteger(code);
				// The existing variable object is updated in place rather than replaced in
				// macVars.
				rw.update(rc);
			}
		}
	}
	
	/**
	 * Returns the evaluated name, or null when mName is null; getNameRaw instead returns the
	 * unevaluated text and "" when null.
	 */
	public String getName()
	{
		String str = null;
		if (mName != null)
			str = mName.toStr();
		return str;
	}

	public String getNameRaw()
	{
		String str = "";
		if (mName != null)
			str = mName.toRawString();
		return str;
	}

	/**
	 * Mode 0 is the one setStringEvaluableAttribute uses; setIntegerEvaluableAttribute uses 1.
	 */
	public void setName(String name)
	{ mName = createEvaluable(name, 0); }

	public void setName(MacroEvaluableIntf name)
	{ mName = name; }
	
	public String getAssignToVar()
	{ return mAssToVar; }

	public boolean isAssignToVar()
	{
		if (!mAssToVar.equals(""))
			return true;
		return false;
	}
	
	/**
	 * A name that fails isValidName is still stored but gets no SmartMacroVariable; only
	 * setAttributes reports it as an error.
	 */
	public void setAssignToVar(String assToVar)
	{ 
		mAssToVar = new String(assToVar);
		if (!mAssToVar.equals(""))
		{
			if (MacroVariables.isValidName(mAssToVar))
				setResponseVar();
		}
	}
	
	/**
	 * Lookup order is macVars first, then each chained set by index, where the first match wins;
	 * with no match a new SmartMacroVariable is made from the name alone. The result is passed to
	 * updateSmartVars in a one-element vector.
	 */
	private void setResponseVar()
	{
		// set up SmartMacroVariable
		boolean found = false;
		if ((macVars != null) && (macVars.containsKey(mAssToVar)))
			mVar = new SmartMacroVariable((MacroValueIntf)macVars.get(mAssToVar));
		else
		{
			if (chainedVars != null)
			{
				int size = chainedVars.size();
				for (int i = 0; i < size; i++)
				{
					MacroVariables mv = (MacroVariables)chainedVars.elementAt(i);
					if ((mv != null) && (mv.containsKey(mAssToVar)))
					{
						mVar = new SmartMacroVariable((MacroValueIntf)mv.get(mAssToVar));
						found = true;
						break;
					}
				}
			}
			if (!found)
				mVar = new SmartMacroVariable(mAssToVar);
		}
		
		// update the action's reference to mine ...
		Vector v = new Vector();
		v.addElement(mVar);
		updateSmartVars(v);
	}
	
	/**
	 * Only assigntovar is written, never the name. With mAssToVar "rc" this gives <print
	 * action="end" assigntovar="rc" />; with bShowAll true an empty value is still written as
	 * assigntovar="".
	 */
	public String format(int indentLevel, boolean bShowAll)
	{
		String str = "<" + PRINTER_END_TAG + " ";
		if ((!mAssToVar.equals("")) || (bShowAll))
			str += ASS_TO_VAR_PARM + "=\"" + mAssToVar + "\" ";
		str += "/>";
		return str;
	}

	/**
	 * Reparses the raw name text and reapplies the variable name so both are bound against the
	 * action's current variables.
	 */
	public void associateAttributes()
	{
		setName(getNameRaw());
		setAssignToVar(getAssignToVar());
	}

	/**
	 * Builds "<error> -- <msg1>: <actions> -> <print action="end"> -> parm -> ", then appends the
	 * exception message and the key2 text when given.
	 */
	protected String formatSetAttributesErrorMsg(String parmName, String msgKey1, Exception e, String key2)
	{
		String msg = nls.get("KEY_ERROR") + " -- " + nls.get(msgKey1) + ":" + " " + "<" + THIS_ON_TAB_TAG + ">" + " -> " + "<" + THIS_ACTION_TAG + ">" + " -> " + parmName + " -> ";
		if (e != null)
			msg += e.getMessage();
		if (key2 != null)
			msg += " " + nls.get(key2);
		return msg;
	}

	/**
	 * The attribute is required: if it is missing, a KEY_REQ_PARM error is recorded and null is
	 * returned. Static values are test-parsed with toInteger, and a failure records an error but
	 * still returns the evaluable. Dynamic values are not checked here.
	 */
	protected MacroEvaluableIntf setIntegerEvaluableAttribute(Hashtable table, String parm)
	{
		MacroEvaluableIntf str = null;
		String key2 = "";
		String val = null;
		val = (String)table.get(parm);
		if (val != null)
		{
			try
			{
				str = createEvaluable(val, 1);
				if (!str.isDynamic())
				{
					try
					{
						str.toInteger();
					}
					catch (NumberFormatException nfe)
					{  this.setError(formatSetAttributesErrorMsg(parm, "KEY_INVALID_PARM", null, "KEY_MP_HOD_NFE")); }
				}
			}
			catch (VariableException ve)
			{ this.setError(formatSetAttributesErrorMsg(parm, "MACRO_VAR_INVALID_EXPRESSION", ve, null)); }
		}
		else
			this.setError(formatSetAttributesErrorMsg(parm, "KEY_REQ_PARM", null, null));
		return str;
	}

	/**
	 * A missing attribute yields an empty string value. A parse failure records an error and
	 * returns null, so setAttributes keeps the previous mName.
	 */
	protected MacroEvaluableIntf setStringEvaluableAttribute(Hashtable table, String parm)
	{
		MacroEvaluableIntf meval = null;
		String key2 = "";
		String val = null;
		val = (String)table.get(parm);
		if (val == null)
			meval = new MacroValueString("");
		else 
		{
			try
			{ meval = createEvaluable(val, 0); }
			catch (VariableException ve)
			{ this.setError(formatSetAttributesErrorMsg(parm, "MACRO_VAR_INVALID_EXPRESSION", ve, null)); }
		}
		return meval;
	}

	/**
	 * Problems are recorded through setError rather than thrown, and mPE is returned.
	 */
	public MacroParseEvent setAttributes(Hashtable table) throws MacroException
	{
		String val = null;
		String key2 = "";
		MacroValueIntf name_tmp = null;
		MacroEvaluableIntf meval = null;
		
		// get name : (optional)
	    String parm =NAME_PARM;
		meval = setStringEvaluableAttribute(table, parm);
		if (meval != null)
			mName = meval; 
		
		// Assign to var : optional
	    parm =ASS_TO_VAR_PARM;
		val = (String)table.get(parm);
		if (val == null)
			mAssToVar = new String("");
		else {
			mAssToVar = new String(val);
			if (!mAssToVar.equals(""))
			{
				if (MacroVariables.isValidName(val))
					setResponseVar();
				else
					this.setError(formatSetAttributesErrorMsg(parm, "MACRO_VAR_INVALID_NAME", null, null));
			}
		}
		return mPE;
	}
	
	boolean equals(MacroActionPrintEnd toCompare, PrintWriter outFile)
	{ return super.equals(toCompare, outFile); }

	public void convertForVariables()
	{
		// Evaluates the name once and stores the converted text as a plain string, so a dynamic
		// name stops being re-evaluated.
		String tmp = mName.toStr();
		tmp = MacroVariables.doConvertForVars(tmp);
		mName = new MacroValueString(tmp);
	}
	
	/**
	 * The copy shares this action's variable tables, smartVars vector and name object.
	 */
	public Object clone()
	{
		MacroActionPrintEnd newaction = base_clone();
		newaction.setVariables(macVars, chainedVars);
		newaction.smartVars = smartVars;
		newaction.setName(mName);
		newaction.mAssToVar = mAssToVar;
		return newaction;
	}

	/**
	 * Gives the copy its own smartVars vector, and the cloned variable and name register into it
	 * against newVars and newChain.
	 */
	public Object mClone(MacroVariables newVars, Vector newChain)
	{
		MacroActionPrintEnd newaction = base_clone();
		newaction.setVariables(newVars, newChain);
		newaction.smartVars = new Vector();
		newaction.mAssToVar = mAssToVar;
		if (mVar != null)
			newaction.mVar = (SmartMacroVariable)mVar.mClone(newVars, newChain, newaction.smartVars); 
		newaction.mName = (MacroEvaluableIntf) mName.mClone(newVars, newChain, newaction.smartVars);
		return newaction;											
	}
	
	/**
	 * Copies line number, listeners, session and owner; comments are cloned when present.
	 */
	private MacroActionPrintEnd base_clone()
	{
		MacroActionPrintEnd newaction = new MacroActionPrintEnd();
		newaction.setLineNum(mLineNum);
		newaction.setRuntimeListeners(mRuntimeListeners);
		newaction.setECLSession(mECLSession);
		newaction.setOwner(mMacro);
		if (macComments != null)
			newaction.setComments((MacroComments) macComments.clone());
		return newaction;
	}

	/**
	 * Returns null when the action has no owning macro.
	 */
	protected MacroPrinterDriver getMacroPrinterDriver()
	{
		if (mMacro == null)
			return null;
		return mMacro.getMacroPrinterDriver();
	}
		
}
