package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <b>MacroActionPerform</b> class represents a perform action in a
 * macro. A perform action causes the macro to execute the method specified in
 * the macro with a <b><i>&lt;perform&gt;</i></b> element.
 * 
 */
public class MacroActionPerform extends MacroAction {

	private MacroEvaluableIntf mFunc;

	/**
	 * Creates a <b>MacroActionPerform</b> object.
	 */
	public MacroActionPerform() {
		mFunc = null;
	}

	/**
	 * Creates a <b>MacroActionPerform</b> object.
	 * 
	 * @param method
	 *            The method to be performed
	 */
	public MacroActionPerform(String method) {
		// Type code 5 is the one used for perform expressions everywhere in this class.
		mFunc = createEvaluable(method, 5);
	}

	/**
	 * Executes the perform action by calling the method specified in the
	 * perform statement.
	 */
	public void execute() {
		try {
			if (mFunc != null) {
				// The result is thrown away; the call is made only for its effect, resolved
				// through this action's classLoader.
				mFunc.getValue(classLoader);
			}
		} catch (VariableException ve) {
			// Failures are logged and never thrown, so a failed perform does not end the macro.
			mMacro.logExceptionEntry("MacroActionPerform.execute(): "
					+ ve.getMessage(), ve, 8);
		} catch (Exception e) {
			mMacro.logExceptionEntry("MacroActionPerform.execute(): "
					+ mMacro.nls.get("KEY_M_INTERAL_ERR"), e,
					8);
		}
	}

	/**
	 * Sets the raw string representation of the method to be performed.
	 * 
	 * @param method
	 *            The method to be performed
	 */
	public void setMethod(String method) {
		mFunc = createEvaluable(method, 5);
	}

	/**
	 * Sets the internal representation for the method.
	 * 
	 * @param method
	 */
	public void setMethod(MacroEvaluableIntf method) {
		mFunc = method;
	}

	/**
	 * Get the method to be performed.
	 * 
	 * @return The method String.
	 */
	public String getMethod() {
		if (mFunc != null)
			return mFunc.toRawString();
		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.eNetwork.beans.HOD.MacroAction#format(int, boolean)
	 */
	public String format(int nestLevel, boolean addSeqElem) {
		String f = "<perform value=\"";

		if (mFunc != null)
			f += escapeChars(mFunc.toRawString());

		f += "\"  />";

		return f;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.eNetwork.beans.HOD.MacroAction#setAttributes(java.util.Hashtable)
	 */
	public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException {
		String value = (String) attrs.get("value");
		// An empty value counts as missing and sets the required-parameter error; mFunc keeps its
		// earlier value.
		if (value != null && !value.equals("")) {
			try {
				mFunc = createEvaluable(value, 5);
			} catch (VariableException ve) {
				// set err
				setError(nls.get("KEY_ERROR") + " -- "
						+ nls.get("MACRO_VAR_INVALID_EXPRESSION")
						+ ": <actions> -> <perform> -> value -> "
						+ ve.getMessage());
			} 
		} else {
			// set err -- no value given
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM")
					+ ": <actions> -> <perform> -> variable");
		}

		return mPE;
	}

	/**
	 * Compares all attributes of this <b><i>&lt;perform&gt;</i></b> element to
	 * those of the input <b><i>&lt;perform&gt;</i></b> element.
	 * 
	 * @param cmp
	 *            The <b><i>&lt;perform&gt;</i></b> element to compare.
	 * @return <b>true</b> if all attributes match.
	 */
	boolean equals(MacroActionPerform cmp, PrintWriter pw) {
		return super.equals(cmp, pw);
	}

	/**
	 * Associates the raw string attributes with the internal representations.
	 */
	public void associateAttributes() {
		setMethod(getMethod());
	}

	/**
	 * Creates a copy of this <b><i>&lt;perform&gt;</i></b> element.
	 * 
	 * @return A copy of this <b><i>&lt;perform&gt;</i></b> element.
	 */
	public Object clone() {
		MacroActionPerform clone = base_clone();
		clone.setVariables(macVars, chainedVars);
		clone.smartVars = smartVars; // ref only
		// Unlike mClone, this rebuilds mFunc from its raw text, so the clone gets its own
		// evaluable bound to the copied variables.
		clone.setMethod(getMethod());
		return clone;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.eNetwork.ECL.macrovariable.MacroStatement#mClone(com.ibm.eNetwork.ECL.macrovariable.MacroVariables,
	 *      java.util.Vector)
	 */
	public Object mClone(MacroVariables newMacVars, Vector newChainedVars) {
		MacroActionPerform clone = base_clone();
		clone.setVariables(newMacVars, newChainedVars);

		clone.smartVars = new Vector();

		if (mFunc != null) {
			clone.mFunc = (MacroEvaluableIntf) mFunc.mClone(newMacVars,
					newChainedVars, clone.smartVars);
		}
		return clone;
	}
	
	private MacroActionPerform base_clone()
	{
		MacroActionPerform clone = new MacroActionPerform();
		clone.setLineNum(mLineNum);
		clone.setRuntimeListeners(mRuntimeListeners);
		clone.setECLSession(mECLSession);
		clone.setOwner(mMacro);
		if(macComments != null)
			clone.setComments((MacroComments)macComments.clone());
		return clone;
	}
}
