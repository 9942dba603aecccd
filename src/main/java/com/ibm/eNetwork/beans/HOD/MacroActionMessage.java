package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends the MacroAction class.  It is
 * used to send a message to a user during the execution
 * of a macro.  Use getTitle(), setTitle(...), getMessage(),
 * and setMessage(...) to work with the message and title
 * strings.
 *
 * <br> <h3>Message Action</h3>
 * <p>
 * MacroActionMessage passes a message and a title to the runtime
 * listeners while the macro is paused.
 * <p>
 * An example of the action would be:
 * <code>
 * <pre>
 * <message title="Note" value="Brackets turned on."/>
 * </pre>
 * </code>
 */
public class MacroActionMessage extends MacroAction {

	private MacroEvaluableIntf mMessage;
	private MacroEvaluableIntf mTitle;

	/**
	 * Default Constructor
	 */
	public MacroActionMessage(){
		// Empty strings so the getters and format work before setAttributes runs.
		mMessage = new MacroValueString( "" );
		mTitle   = new MacroValueString( "" );
	}

	/**
	 * Parameterized Constructor
	 * @param m The message String to display.
	 * @param t The title String to display.
	 */
	public MacroActionMessage(String m,
							  String t){
		mMessage = createEvaluable(m , 0);
		mTitle   = createEvaluable(t , 0);
	}

	public void execute(){
		fireMessageEvent();
	}

	/**
	 * Gets the dialog message.
	 * @return The dialog message.
	 */
	public String getMessage(){
		return mMessage.toStr();
	}

	/**
	 * Gets the dialog message.
	 * @return The dialog message as raw string.
	 */
	public String getMessageRaw(){
		return mMessage.toRawString();
	}

	/**
	 * Sets the dialog message.
	 * @param message The dialog message String to display.
	 */
	public void setMessage(String message){
		mMessage = createEvaluable(message, 0);
	}

	public void setMessage( MacroEvaluableIntf message ){
		mMessage = message;
	}

	/**
	 * Gets the dialog title text.
	 * @return The title text.
	 */
	public String getTitle(){
		return mTitle.toStr();
	}

	/**
	 * Gets the dialog title text.
	 * @return The title text as the raw string.
	 */
	public String getTitleRaw(){
		return mTitle.toRawString();
	}

	/**
	 * Sets the dialog title text.
	 * @param title The title text String to display.
	 */
	public void setTitle(String title){
		mTitle   = createEvaluable(title, 0);
	}

	public void setTitle( MacroEvaluableIntf title ){
		mTitle = title;
	}

	/**
	 * Fire Message Event to interested listeners.
	 */
	private void fireMessageEvent(){
		if (mRuntimeListeners == null){
			return;
		}
		Vector tmpListeners = null;

		synchronized (this) {
			// The listener list is copied under the lock so it may change while the loop below
			// runs.
			tmpListeners = (Vector) mRuntimeListeners.clone();
		}

		// Listeners are called last-registered first.
		for (int i = tmpListeners.size() - 1; i >= 0; i--) {
			MacroRuntimeListener el = (MacroRuntimeListener) tmpListeners.elementAt(i);

			// Pause this thread while showing message
			mMacro.pause();
			el.macroMessageEvent(new MacroMessageEvent(mMacro, mMessage.toStr(), mTitle.toStr()));
			// Resume thread
			mMacro.play();
		}
	}

	public String format(int indentLevel, boolean ATagOK){
		// Raw strings are written so variable expressions survive a save and reload.
		return(new String("<message " +
						  "title=\""  + escapeChars(mTitle.toRawString())  +"\" " +
						  "value=\"" + escapeChars(mMessage.toRawString())      +"\" " +
						  "/>"));
	}

	/**
	 * @see MacroAction#setAttributes(java.util.Hashtable)
	 */
	public MacroParseEvent setAttributes(Hashtable values)
								 throws MacroException {

		String atVal = (String) values.get("value");

		if (atVal == null)
		{
			// A missing value leaves an empty message and records a required-parameter error;
			// parsing still goes on to the title.
			mMessage = new MacroValueString("");
			setError(nls.get("KEY_ERROR")
			         + " -- "
			         + nls.get("KEY_REQ_PARM")
					 + ": <actions> -> <message> -> value");
		}
		else
		{
			try {
				mMessage = createEvaluable(atVal, 0);
			} catch(VariableException ve) {
				setError(nls.get("KEY_ERROR")
				         + " -- "
				         + nls.get("MACRO_VAR_INVALID_EXPRESSION")
						 + ": <actions> -> <message> -> value -> "
						 + ve.getMessage());
			}
		}

		atVal = (String) values.get("title");

		if (atVal == null)
		{
			// Empty title is ok.
			mTitle = new MacroValueString("");
		}
		else
		{
			try {
				mTitle = createEvaluable(atVal,0);
			} catch(VariableException ve) {
				setError(nls.get("KEY_ERROR")
				         + " -- "
				         + nls.get("MACRO_VAR_INVALID_EXPRESSION")
						 + ": <actions> -> <message> -> title ->"
						 + ve.getMessage());
			}
		}

		return mPE;
	}

	/**
	 * @see MacroAction#equals(MacroAction, java.io.PrintWriter)
	 */
	boolean equals(MacroActionMessage macAction, PrintWriter err)
	{
		return super.equals(macAction, err);
	}

	/**
	 * @see MacroAction#associateAttributes
	 */
	public void associateAttributes()
	{
		// the SmartMacroVariables have been set for the objects previously
		// so we can set the object items from the strings
		setMessage(getMessageRaw());
		setTitle(getTitleRaw());
	}
	
	/**
	 * @see MacroAction#convertForVariables
	 */
	public void convertForVariables()
	{
		// Both fields are evaluated now and replaced by plain strings, so any expressions are
		// lost.
		mTitle = new MacroValueString( MacroVariables.doConvertForVars(mTitle.toStr()));
		mMessage = new MacroValueString( MacroVariables.doConvertForVars(mMessage.toStr()));
	}

	/**
	 * @see MacroAction#clone()
	 */
	public Object clone()
	{
		MacroActionMessage macAc = base_clone();

		macAc.setVariables(macVars, chainedVars);
		macAc.smartVars = smartVars;

		// clone shares the same evaluable objects with this instance.
		macAc.setMessage( mMessage );
		macAc.setTitle( mTitle );

		return macAc;
	}

	/**
	 * @see com.ibm.eNetwork.beans.HOD.MacroAction#mClone
	 * (com.ibm.eNetwork.ECL.macrovariable.MacroVariables, java.util.Vector)
	 */
	public Object mClone(MacroVariables vars, Vector chainedVars)
	{
		MacroActionMessage macAc = base_clone();

		macAc.setVariables(vars, chainedVars);
		// this vector of smartVars will be updated as the clone process
		// occurs
		macAc.smartVars = new Vector();

		// Each value is rebuilt against the new variables, and its smart variables are collected
		// into the clone's list.
		macAc.setMessage( (MacroEvaluableIntf)mMessage.mClone(vars, chainedVars, macAc.smartVars ) );
		macAc.setTitle( (MacroEvaluableIntf)mTitle.mClone(vars, chainedVars, macAc.smartVars ) );

		return macAc;
	}

	/**
	 * Clone the base elements.
	 */
	private MacroActionMessage base_clone()
	{
		MacroActionMessage ma = new MacroActionMessage();
		ma.setLineNum(mLineNum);
		ma.setRuntimeListeners(mRuntimeListeners);
		ma.setECLSession(mECLSession);
		ma.setOwner(mMacro);
		if (macComments != null)
		{
			ma.setComments((MacroComments)macComments.clone());
		}

		return ma;
	}
}
