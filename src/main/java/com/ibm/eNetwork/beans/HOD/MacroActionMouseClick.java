package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends the MacroAction class.
 * It is used to simulate mouse click in a location 
 * specified by the row and column numbers passed to it.
 *
 * <br> <h3>Mouseclick Action</h3>
 * <p>
 * It is used to simulate mouse click in a location specified by the row 
 * and column numbers passed to it.
 * <p>
 * An example of the action would be:
 * <code>
 * <pre>
 * <mouseclick row="7" col="21"/>
 * </pre>
 * </code>
 */
public class MacroActionMouseClick extends MacroAction {

	/**
	 * Row and column default to 1.
	 */
	private MacroEvaluableIntf mCol  = new MacroValueInteger( 1 );
	private MacroEvaluableIntf mRow  = new MacroValueInteger( 1 );

	public MacroActionMouseClick(){
		// set to perform mouseclick on any terminal
		multiSessionAction  = true;
	}

	/**
	 * Creates a MouseClick Event, with the specified parameters.
	 * @param r int -- The y location of where the mouse click occurs.
	 * @param c int -- The x location of where the mouse click occurs.
	 */
	public MacroActionMouseClick(int r, int c) {
		// this() already sets multiSessionAction; it is set again below.
		this();
		mCol = new MacroValueInteger( c );
		mRow = new MacroValueInteger( r );
		// set to perform mouseclick on any terminal
		multiSessionAction  = true;
	}

	/**
	 * Creates a MouseClick Event, with the specified parameters.
	 * @param hostid String
	 * @param r int -- The y location of where the mouse click occurs.
	 * @param c int -- The x location of where the mouse click occurs.
	 */
	public MacroActionMouseClick(String hostid, int r, int c) {
		this();
		// A null hostid leaves mHostid as it was.
		if ( hostid != null )
			mHostid = createEvaluable(hostid, 0);
		mCol = new MacroValueInteger( c );
		mRow = new MacroValueInteger( r );
		// set to perform mouseclick on any terminal
		multiSessionAction  = true;
	}

	/**
	 * Gets the row where the mouse click occurs.
	 * @return  int, The y location of where the mouse click occurs.
	 */
	public int getRow(){
		return mRow.toInteger();
	}

	/**
	 * Gets the row expression where the mouse click occurs.
	 * @return String
	 */
	public String getRowRaw(){
		return mRow.toRawString();
	}

	/**
	 * Sets the row where the mouse click occurs.
	 * @param r int, The y location of where the mouse click occurs.
	 */
	public void setRow(int r){
		mRow = new MacroValueInteger( r );
	}

	/**
	 * Sets the row where the mouse click occurs.
	 * @param r The y location expression of where the mouse click occurs.
	 */
	public void setRow(String r) {
		mRow = createEvaluable(r, 1);
	}
	
	public void setRow(MacroEvaluableIntf r) {
		mRow = r;
	}

	/**
	 * Gets the col where the mouse click occurs.
	 * @return  int, The x location of where the mouse click occurs.
	 */
	public int getCol(){
		return mCol.toInteger();
	}

	/**
	 * Gets the col expression where the mouse click occurs.
	 * @return string
	 */
	public String getColRaw(){
		return mCol.toRawString();
	}

	/**
	 * Sets the col where the mouse click occurs.
	 * @param c int, The x location of where the mouse click occurs.
	 */
	public void setCol(int c){
		mCol = new MacroValueInteger( c );
	}

	/**
	 * Sets the col where the mouse click occurs.
	 * @param c The x location expression of where the mouse click occurs.
	 */
	public void setCol(String c) {
		mCol = createEvaluable(c, 1);
	}

	public void setCol(MacroEvaluableIntf c) {
		mCol = c;
	}

	public void execute(){
		// now lets go get the right ecl session since we are on a thread
		String tmpId = null;

		// An absent or blank host id falls back to the macro's ORIGINAL_HOSTID.
		if ( (mHostid == null) || mHostid.toStr().trim().equals("") )
		{
		   tmpId = mMacro.ORIGINAL_HOSTID;
		}
		else
		{
			tmpId = mHostid.toStr();
		}

		// get the active one from the manager
		mECLSession = ActiveSessionManager.getActiveSession(tmpId);

		// we must have an mECLSession here
		if ( mECLSession != null )
		{
			mPS = mECLSession.GetPS();
		}
		else
		{
			// With no session the macro is stopped first, then the error event is fired.
			mMacro.stop();

			// generate an error back to the caller
			mMacro.fireErrorEvent(
				   mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR",
								  tmpId,
								  mMacro.nls.get("KEY_MACGUI_CHC_NEW_MOUSE_NAME")),
								  10,
								  8);
			return;
		}

		// if no PS error out
		if ( mPS == null )
			return;

		// ok now lets dispatch the event
		try {
			// The click is performed as a cursor move to row and column, evaluated at this moment.
			mPS.SetCursorPos(mRow.toInteger(), mCol.toInteger());
		} catch ( Exception e ){
			mMacro.logExceptionEntry("MacroActionMouseClick.mouseEvent(ScreenMouseEvent): "
						   + nls.get("KEY_M_INTERAL_ERR"), e, 9);
		}
	}

	/**
	 * Serializes this action as macro XML.
	 */
	public String format(int indentLevel, boolean ATagOK){
		String str;

		str = "<mouseclick " +
			 "row=\""   + mRow.toRawString() + "\" " +
			 "col=\""   + mCol.toRawString() +  "\" ";

		// hostid is written only when its evaluated value is non-empty; the raw text is what gets
		// saved.
		if ( multiSessionAction && (mHostid != null && mHostid.toStr().length() != 0)  )
		{
			// we have to save the connection id
			str += "hostid=\"" + mHostid.toRawString()   +  "\" ";
		}

		str += "/>";

		return str;
	}

	/**
	 * @see MacroAction#setAttributes(java.util.Hashtable)
	 */
	public MacroParseEvent setAttributes(Hashtable values)
								 throws MacroException {

		String atVal;
		// NOTE: We don't bother to keep track of this guy
		atVal = (String) values.get("value");

		// The value read above is discarded here.
		atVal = (String) values.get("row");
		if (atVal != null) {
			try {
				mRow = createEvaluable(atVal, 1);

				// A static row is checked as an integer now; a dynamic one is checked only when
				// evaluated at run time.
				if( !mRow.isDynamic() ){
					try {
						mRow.toInteger();
					} catch (NumberFormatException nfe1){
						setError(nls.get("KEY_ERROR")
						         + " -- "
						         + nls.get("KEY_INVALID_PARM")
								 + ": <actions> -> <mouseclick> -> row -> "
								 + nls.get("KEY_MP_HOD_NFE"));
					}
				}
			} catch(VariableException ve) {
				setError(nls.get("KEY_ERROR")
				         + " -- "
				         + nls.get("MACRO_VAR_INVALID_EXPRESSION")
						 + ": <actions> -> <mouseclick> -> row -> "
						 + ve.getMessage());

			}
		}

		atVal = (String) values.get("col");
		if ( atVal != null ) {
			try{
				mCol = createEvaluable(atVal, 1);

				if( !mCol.isDynamic() ){

					try {
						mCol.toInteger();
					} catch (NumberFormatException nfe1){
						setError(nls.get("KEY_ERROR")
						         + " -- "
						         + nls.get("KEY_INVALID_PARM")
								 + ": <actions> -> <mouseclick> -> col -> "
								 + nls.get("KEY_MP_HOD_NFE"));
					}
				}
			} catch(VariableException ve){
				setError(nls.get("KEY_ERROR")
				         + " -- "
				         + nls.get("MACRO_VAR_INVALID_EXPRESSION")
						 + ": <actions> -> <mouseclick> -> col -> "
						 + ve.getMessage());
			}
		}

		atVal = (String) values.get("hostid");
		if (atVal == null)
		{
			// want to be able to clear label text later.
			mHostid = new MacroValueString( "" );
		}
		else
		{
			try {
			    mHostid = createEvaluable(atVal,0);
			} catch(VariableException ve){
				setError(nls.get("KEY_ERROR")
				         + " -- "
				         + nls.get("MACRO_VAR_INVALID_EXPRESSION")
						 + ": <actions> -> <mouseclick> -> hostid -> "
						 + ve.getMessage());
			}
		}

		return mPE;
	}

	/**
	 * @see MacroAction#associateAttributes
	 */
	public void associateAttributes()
	{
		// the SmartMacroVariables have been set for the objects previously
		// so we can set the object items from the strings
		setRow(getRowRaw());
		setCol(getColRaw());
		// All three values are rebuilt from their raw text against the current variables.
		setHostid(getHostidRaw());
	}
	
	/**
	 * @see MacroAction#convertForVariables
	 */
	public void convertForVariables()
	{
		// Only the host id is converted; row and column keep their expressions.
		if ( mHostid != null )
			mHostid = new MacroValueString( MacroVariables.doConvertForVars(mHostid.toStr()) );
	}

	/**
	 * @see MacroAction#clone()
	 */
	public Object clone()
	{
		MacroActionMouseClick macAc = base_clone();

		macAc.setVariables(macVars, chainedVars);
		macAc.smartVars = smartVars;

		// clone shares the same evaluable objects with this instance.
		macAc.setRow( mRow );
		macAc.setCol( mCol );
		macAc.setHostid( mHostid );

		return macAc;
	}

	/**
	 * @see com.ibm.eNetwork.beans.HOD.MacroAction#mClone
	 * (com.ibm.eNetwork.ECL.macrovariable.MacroVariables, java.util.Vector)
	 */
	public Object mClone(MacroVariables vars, Vector chainedVars)
	{
		MacroActionMouseClick macAc = base_clone();

		macAc.setVariables(vars, chainedVars);
		// this vector of smartVars will be updated as the clone process
		// occurs
		macAc.smartVars = new Vector();
		macAc.setRow( (MacroEvaluableIntf)mRow.mClone(vars, chainedVars, macAc.smartVars ) );

		macAc.setCol( (MacroEvaluableIntf)mCol.mClone(vars, chainedVars, macAc.smartVars ) );

		macAc.setHostid( (MacroEvaluableIntf)mHostid.mClone(vars, chainedVars, macAc.smartVars ) );

		return macAc;
	}

	/**
	 * Clone the base elements.
	 */
	private MacroActionMouseClick base_clone()
	{
		MacroActionMouseClick ma = new MacroActionMouseClick();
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
