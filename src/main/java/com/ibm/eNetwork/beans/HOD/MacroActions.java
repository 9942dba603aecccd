package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParsable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Contains a set of actions based on the current screen 
 */
public class MacroActions implements Serializable, MacroParsable, HODConstants
{
	/**
	 * Actions in play order; the XML output and the index arguments of get, set, add and remove
	 * all follow this order.
	 */
	private Vector				mActions;			// MacroAction objects
				  
	// Prompt all fields on every screen
	private MacroEvaluableIntf	mPromptAll;			

	private NCoDMsgLoader 		nls;

	/**
	 * Created lazily by setError and stays null while parsing finds no error, so setAttributes
	 * returns null on success.
	 */
	protected MacroParseEvent   mPE;				// MacroParseEvent
	private Macro 				mMacro;				// Root object

	/**
	 * Every action added here is tied to this table; associateWithMacro swaps it and passes the
	 * new one to each action.
	 */
	private MacroVariables		macVars;
	private Vector				chainedVars;
	/**
	 * Smart variables gathered from parsed expressions, with no duplicates. It stays null until
	 * the first one is found.
	 */
	protected Vector			smartVars;	
	
	// attributes associated with actions
	private MacroComments 		startComments, endComments;	

	/**
	 * Constructor
	 */
	public MacroActions()
	{
		mActions = new Vector(0);
		macVars = new MacroVariables();
		nls = new NCoDMsgLoader("hod");	
		
		// Defaults to a literal false, so format writes a plain <actions> tag unless promptall is
		// set.
		mPromptAll = new MacroValueBoolean(false);				
	}


	/**
	 * Constructor
	 *
	 * @param actions Vector of MacroAction objects 
	 */
	public MacroActions(Vector actions)
	{
		// The caller's vector is used as it is, not copied, so later changes made by either side
		// are seen by both. These actions are not tied to macVars here.
		mActions = actions;
		macVars = new MacroVariables();
		nls = new NCoDMsgLoader("hod");	
		mPromptAll = new MacroValueBoolean(false);
	}

	/**
	 * Returns the macro Action at the supplied location.
	 *
	 * @param index Action position in vector
	 *
	 */
	public MacroAction get(int index)
	{
		return (MacroAction) mActions.elementAt(index);		
				
	}	

	/**
	 * Updates the macro Action at the supplied location.
	 *
	 * @param action object to insert into the Actions Vector.
	 * @param index Action position in vector.
	 *
	 */
	public void set(MacroAction action, int index)
	{		
		// assoicate the action with ourselves
		action.associateWithMacro(macVars);
		
		mActions.setElementAt(action, index);
	}

	/**
	 * Adds a macro Action to the list of actions.
	 *
	 * @param action Object to add to the Actions Vector.
	 *
	 */
	public void add(MacroAction action)
	{		
		// associate the action with our variable definition table
		action.associateWithMacro(macVars);
		// Orientation is set only when the owning macro and its presentation space offer bidi
		// services. If an action is added before setOwner, it keeps its own orientation.
		if( mMacro != null && mMacro.eclPS != null && mMacro.eclPS.GetPSBIDIServices() != null)
		{
			if (action instanceof MacroActionPrompt)
				((MacroActionPrompt)action).setScreenOrientation( (mMacro.eclPS.GetPSBIDIServices().isRTLScreen()) ? "rtl" : "ltr" );
			else if (action instanceof MacroActionExtract)
				((MacroActionExtract)action).setScreenOrientation( (mMacro.eclPS.GetPSBIDIServices().isRTLScreen()) ? "rtl" : "ltr" );
		}
		
		mActions.addElement(action);
	}		


	/**
	 * Adds a macro Action to the supplied location.
	 *
	 * @param action Object to add to the Actions Vector.
	 * @param index Action position in vector
	 *
	 */
	public void add(int index, MacroAction action)
	{
		// assoicate the action with our variable definition table
		action.associateWithMacro(macVars);
		// Same orientation rule as add(action). Only prompt and extract actions take an
		// orientation.
		if( mMacro != null && mMacro.eclPS != null && mMacro.eclPS.GetPSBIDIServices() != null )
		{
			if (action instanceof MacroActionPrompt)
				((MacroActionPrompt)action).setScreenOrientation( (mMacro.eclPS.GetPSBIDIServices().isRTLScreen()) ? "rtl" : "ltr" );
			else if (action instanceof MacroActionExtract)
				((MacroActionExtract)action).setScreenOrientation( (mMacro.eclPS.GetPSBIDIServices().isRTLScreen()) ? "rtl" : "ltr" );
		}
		
		mActions.insertElementAt(action, index);
	}


	/**
	 * Determines if the action list contains a specific action.
	 *
	 * @param action Object to search the Actions Vector for.
	 * @return true if the Action exists, else false.
	 *
	 */
	public boolean contains(MacroAction action)
	{
		boolean res = false;

		int idx = mActions.indexOf(action);

		if (idx != -1)
		{
			res = true;
		}
		
		return res;
	}


	/**
	 * Determines if the action list is empty.
	 *
	 * @return true if the number of actions equals 0, else false.
	 *
	 */
	public boolean isEmpty()
	{
		return mActions.isEmpty();	
	}


	/**
	 * Gets the size of the action list
	 *
	 * @return the size of the Actions Vector.
	 *
	 */
	public int size()
	{
		return mActions.size();
	}


	/**
	 * Clears the action list
	 * 
	 * Use to remove all actions from the action list.
	 */
	public void clear()
	{
		// empty the vector and free empty space
		mActions.removeAllElements();
		mActions.trimToSize();
	}


	/**
	 * Removes an action from the action list.
	 *
	 * @param action Object we want to remove from the Actions Vector.
	 *
	 */
	public void remove(MacroAction action)
	{
		// remove the action object
		mActions.removeElement(action);

		// free any extra space
		mActions.trimToSize();
	}

	
	/**
	 * Removes an action from the supplied position in the action list.
	 *
	 * @param index a position in the Actions Vector.
	 *
	 */
	public void remove(int index)
	{
		// remove the action at the supplied index
		mActions.removeElement((MacroAction) mActions.elementAt(index));

		// free any extra space
		mActions.trimToSize();
	}

	/**
	 * Searches the action list for the supplied action object and returns its
	 * position in the action list if found.
	 *
	 * @param action the Object which we want to search for in the Actions Vector.
	 * @return the index of the specified action object if it exists
	 *
	 */
	public int indexOf(MacroAction action)
	{
		return mActions.indexOf(action);
	}	


	/**
	 * Returns an enumeration of the actions for this screen
	 *
	 * @return an enumeration over the Actions Vector.
	 *
	 */
	public Enumeration actions()
	{
		return mActions.elements();
	}


	/**
	 * Returns a vector of the actions for this screen
	 *
	 * @return the Actions Vector.
	 * @see actions
	 *
	 */
	public Vector getActions()
	{
		// Returns the live vector, so changes made through it skip the variable association and
		// orientation setup done in add.
		return mActions;
	}
	
	/**
	 * Sets the global promptall value for the current screen.
	 * 
	 * @param promptAll Specifies the global promptall value.
	 */
	public void setPromptAll(boolean promptAll) 
	{		
		mPromptAll = new MacroValueBoolean(promptAll);
	}

	/**
	 * Sets the global promptall value for the current screen.
	 * 
	 * @param promptAll a string contains boolean value of promptAll
	 */
	public void setPromptAll(String promptAll) 
	{
		// Data type 3 is the type passed for every promptall expression in this class.
		mPromptAll = createEvaluable(promptAll, 3);
	}
	
	/**
	 * Sets the global promptall value for the current screen.
	 * 
	 * @param promptAll a MacroEvaluableIntf object it will represent 
	 * the boolean value of promptAll
	 */
	public void setPromptAll(MacroEvaluableIntf promptAll)
	{
		mPromptAll = promptAll;
	}

	/**
	 * Gets the global promptall value for the current screen.
	 * 
	 * @return the promptAll value.
	 */
	public boolean isPromptAll() 
	{
		// For a dynamic expression the answer depends on the variable values at the moment of the
		// call.
		return mPromptAll.toBoolean();		
	}
	
	/**
	 * Returns the raw String of the promptAll expression.
	 * 
	 * @return the Raw promptAll value.
	 */
	public String isPromptAllRaw() {
		return mPromptAll.toRawString();
	}
	
	/**
	 * Formats the macro actions to their raw form (text).
	 * 
	 * @return the text representation of the macro actions.
	 */
	public String format(int indent, boolean encrypt) 
    {				
	    StringWriter strWtr = new StringWriter();
	    PrintWriter out = new PrintWriter(strWtr);
		MacroAction mMA;	
		// place any comments which start this screen on the same tree leve as the XML which
		// opens this screen
		if (startComments != null)
			out.println( startComments.format(indent, "        "));
		
		// The attribute is written only when the raw text is not false in any letter case, so a
		// default or literal false round-trips to a bare tag.
		if (!mPromptAll.toRawString().equalsIgnoreCase("false"))
			out.println( "        <actions promptall=\""+ mPromptAll.toRawString() + "\">");
		else 
			out.println( "        <actions>");
			
		// Each action's comments go on their own lines, indented like the action, right before the
		// action's tag.
		for (int i = 0; i < size(); i++)
		{
			mMA = get(i);
			
			/**
			 * Place any comments before the starting XML tag for the action
			 */
			if (mMA.hasComments() )
				out.println( mMA.formatComments(indent, "            "));
			
			out.println( "            " + mMA.format(indent, encrypt));
		}
		// place any comments which terminate the screen on the same tree level as the first
		// action appears in the XML
		if ( endComments != null )
			out.println( endComments.format(indent, "        "));
		
		out.print( "        </actions>");
		
		// Closing the PrintWriter flushes it. A StringWriter keeps its buffer after close, so
		// toString still works.
		out.close();
		return strWtr.toString();
    }

	/**
	 * Appends new attribute values to an existing set of actions.
	 *
	 * @param attrs XML node attributes passed by the SAX parser.
	 *
	 * @return MacroParseEvent object created during the parse of this object.
	 *
	 */
	public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException
	{
		// A missing promptall attribute leaves the value from the constructor in place.
		String strVal = (String) attrs.get("promptall");
		
		if (strVal != null) {
			try {
				mPromptAll = createEvaluable(strVal, 3);
				// Only a constant value can be checked now. An expression with variables is only
				// known to be valid at run time.
				if(!mPromptAll.isDynamic()) {
					String pAllStr = mPromptAll.toStr();
					// Any letter case of true or false is accepted. Other constants log an error
					// but stay stored in mPromptAll.
					if (!pAllStr.equalsIgnoreCase("true") && !pAllStr.equalsIgnoreCase("false")) {
						setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") +
								": <actions> -> promptall -> " + nls.get("KEY_MP_TFE"));
					}
				}
			}
			catch (VariableException ve) {
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
						": <actions> -> promptall -> " + ve.getMessage());
			}		
		}
			
		// Null unless one of the checks above called setError.
		return mPE;
	}

	/**
	 * Attach an error MacroParseEvent to the current MacroActions 
	 * object only if there are errors.
	 *
	 * @param mesg Error description string.
	 */
	public void setError(String mesg)
	{
		// All errors from this object are collected into one parse event, each error as its own
		// status entry.
		if (mPE == null)
		{
			// Relies on mMacro being set, because the next lines read mMacro.nls. Calling this
			// before setOwner fails.
			mPE = new MacroParseEvent(mMacro);
		}

		MacroParseStat mPS = new MacroParseStat();

		mPS.setLineText(mesg);
		mPS.setSuccess(false);
		mPS.setStatMessage(mMacro.nls.get("KEY_MACRO"));
		
		mPE.setStatus(true);
		mPE.addParseStat(mPS);
	}

	/*
	 * Set owning Macro object.
	 *
	 * @param mac Macro object.
	 *
	 */
	public void setOwner(Macro mac)
	{
		// A null owner is ignored, so this object and its actions keep their old owner.
		if (mac != null)
		{
			mMacro = mac;

			MacroAction mA;
			
			int i;
			int iMax = this.size();			
			for (i = 0; i < iMax; i++)
			{
				mA = get(i);				
				mA.setOwner(mMacro);
			}
		}
	}

	/** 
	 * Sets the macro variables for macros with macro variables defined
	 */
	public void setVariables(MacroVariables macroVariables)
	{
		setVariables(macroVariables, null);
	}

	/** 
	 * Sets the macro variables for macros with macro variables defined
	 */
	public void setVariables(MacroVariables macroVariables, Vector chainedVars)
	{
		// The caller's objects are stored, not copied. Expressions parsed before this call keep
		// the variables they were built with.
		this.macVars = macroVariables;
		this.chainedVars = chainedVars;
	}

	/**
	 * parse the supplied expression and generate a Macro Expression Parser for it
	 */
	private MacroEvaluableIntf createEvaluable(String expression, int expectedDataType) {

		MacroEvaluableIntf rc;
		// if no string supplied, create an empty string expression to use
		if ( (expression == null) || (expression.equals("")) || (expression.trim().equals("''")) ) {
			rc = new MacroValueString("");	// empty string - not an error condition
		}

		// if the macro contains user defined macro variables, then use our expression parser
		// to pull them out and create the appropriate objects in the tree
		else {
			// The full parser runs only when variables are in use. It may throw VariableException,
			// which setAttributes turns into a parse error.
			if (macVars.isUseVars()) {
				MacroExpressionParser mep;		
				mep = new MacroExpressionParser(macVars, expression, expectedDataType, chainedVars);
				rc = mep.createEvaluable();
				updateSmartVars(mep.getSmartVars());
			}
			else {
				rc = MacroExpressionParser.createValue(expression, expectedDataType);
			}
		}

		return rc;
	}


	/**
	 * Remembers any smart variables found in the supplied list.
	 * 
	 * @param vSmart Vector of smart variables found on an expression.
	 */
	private void updateSmartVars(Vector vSmart) {

		if (vSmart == null) return;

		// on first entry, create a vector to save the smart variables in
		if (smartVars == null) {
			smartVars = new Vector();
		}

		for (int i=0; i<vSmart.size(); i++) {
			Object smv = vSmart.elementAt(i);
			// Uses equals to decide whether a variable is already kept, so a variable found in
			// more than one expression is stored once.
			if (smartVars.contains(smv) == false) {
				smartVars.addElement(smv);
			}
		}
	}
	
	public void 	associateWithMacro(MacroVariables vars) {
		
		// Does nothing when the table is already ours or the new one has no user variables. This
		// keeps repeated calls cheap and stops a plain table from replacing a variable-aware one.
		if ((macVars == vars) || (vars.hasUserVariables() == false)) {	
			return;
		}
		
		// Expressions already parsed with variables only need their smart variables pointed at the
		// new table.
		if (macVars.isUseVars()) {
			macVars = vars;

			// reassociate any previously defined smart variables
			if (smartVars != null) {				
				for (int i=0; i<smartVars.size(); i++) {
					SmartMacroVariable smv = (SmartMacroVariable) smartVars.elementAt(i);
					smv.associate(macVars);
				}		
			}

		}
		else {
			// Before this, the attributes were parsed as plain values. The table must be set first
			// so associateAttributes parses them again with the new variables.
			macVars = vars;
			associateAttributes();
		}
		
		// update all of our actions
		if ( mActions != null )
		{
			MacroAction mMA;	
	
			for (int i = 0; i < mActions.size(); i++) {
				mMA = get(i);
				mMA.associateWithMacro(macVars);
			}
		}
	}

	public void		associateAttributes() {
		
		// Parses the raw promptall text again under the current macVars, turning a plain value
		// into a variable-aware one.
		setPromptAll(isPromptAllRaw());
		
	}


	public void		convertForVariables() {
		MacroAction mMA;

		for (int i = 0; i < size(); i++) {
			mMA = get(i);
			mMA.convertForVariables();
		}
	}
	
	/**
	 * set comments to be placed at the top of the XML for this block of Action(s)
	 */	
	public void setStartComments(MacroComments comments) {
		startComments = comments;
	}
	
	/**
	 * set comments to be placed at the end of the XML for this block of Action(s)
	 */	
	public void setEndComments(MacroComments comments) {
		endComments = comments;
	}
	
	/**
	 * add comments to be placed at the end of the XML for this block of Action(s)
	 */	
	public void addEndComments(MacroComments comments) {
		if ( endComments == null )
			endComments = comments;
		else
			endComments.addComments(comments); 
	}
	
	/**
	 * @return the comments to be placed at the end of the XML for this block of Action(s)
	 */
	public MacroComments getEndComments() {
		return endComments;
	}

	/**
	 * Return a identical copy of this object.
	 *
	 *
	 * @return MacroActions object cloned from this object.
	 *
	 */
	@Override
	public Object clone()
	{
		// A shallow copy: the promptall expression, the variable table, chainedVars and the
		// smartVars vector are shared with the source. The comments and the actions are cloned.
		MacroActions mActs = new MacroActions();		
		// make copies of expressions
		mActs.mPromptAll = mPromptAll;
		// copy other attributes
		mActs.macVars = macVars;
		mActs.chainedVars = chainedVars;
		mActs.smartVars = smartVars;

		// Physically clone any comments associated with the <actions> tag
		if ( startComments != null )
			mActs.startComments = (MacroComments)startComments.clone();
		if ( endComments != null )
			mActs.endComments = (MacroComments)endComments.clone();
		
		
		int iSize = this.size();
		MacroAction mA;

		for (int i = 0; i < iSize; i++) {
			mA = this.get(i);
			// Going through add ties each cloned action to the macVars of the new object, and sets
			// orientation if an owner exists, though a fresh object has no owner yet.
			mActs.add((MacroAction)mA.clone());	
		}
			
		return mActs;
	}	


	/**
	 * Return an identical copy of this object with updated sub-expressions
	 */
	public Object mClone(MacroVariables vars, Vector chainedVars) {
					
		// Unlike clone, this builds new sub-expressions bound to vars, collecting their smart
		// variables into a new vector.
		MacroActions mActs = new MacroActions();		
		// clone actions and subexpressions
		mActs.smartVars = new Vector();
		// mActs.smartVars must exist before this call because mClone adds to it.
		mActs.mPromptAll = (MacroEvaluableIntf)mPromptAll.mClone(vars, chainedVars, mActs.smartVars);
		mActs.chainedVars = chainedVars;

		// Physically clone any comments associated with the <actions> tag
		if ( startComments != null )
			mActs.startComments = (MacroComments)startComments.clone();
		if ( endComments != null )
			mActs.endComments = (MacroComments)endComments.clone();

		// copy the macro variables in box
		mActs.macVars = vars;	
			
		int iSize = this.size();
		MacroAction mA;

		for (int i = 0; i < iSize; i++) {
			mA = this.get(i);
			mActs.add((MacroAction)mA.mClone(vars, chainedVars));
		}
			
		return mActs;

	}
}
