package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ParseException;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.ConditionalClause;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionTokenMgrError;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends the MacroAction class.  It contains
 * a conditional clause, a collection of actions called
 * 'ifactions' that will be executed if the condition clause
 * is true, and a collection of actions called 'elseactions'
 * that will be executed if it is false.
 */
public class MacroActionIf extends MacroAction {

	private ConditionalClause conditional;
	private String conditionalString;
	private MacroActions ifactions;
	private MacroActions elseactions;
	private MacroComments endIfComments;
	private MacroComments startElseComments;
	private MacroComments endElseComments;

	/**
	 * Default Constructor
	 */
	public MacroActionIf(){
		// Both lists start empty so getActions, format and convertForVariables find no null lists
		// on a default instance.
		ifactions = new MacroActions();
		elseactions = new MacroActions();
		try {
			// An If with no condition parses as the literal true, so its if-actions run.
			setCond("true");
		} catch (ParseException pe){
			// Shouldn't really get here, I don't think...
		}
		// Cleared after setCond so the clause stays true while the stored text is empty, and
		// format writes condition="".
		conditionalString = new String("");
	}

	/**
	 * Parameterized Constructor
	 * @param condition Conditional clause
	 * @param acts Collection of actions to execute if condition clause
	 * is true.
	 * @param elseacts Collection of actions to execute if condition clause
	 * is false.
	 * @throws MacroException
	 */
	public MacroActionIf(String condition,
						 Vector acts,
						 Vector elseacts)
						 throws MacroException {

		// The condition is parsed against macVars as they stand when this constructor runs, before
		// either action list exists.
		setCondition(condition);
		ifactions = new MacroActions(acts);
		// Both lists get the same variables the condition was parsed with.
		ifactions.setVariables(macVars);
		elseactions = new MacroActions(elseacts);
		elseactions.setVariables(macVars);
	}

	/**
	 * Gets the condition string for this MacroActionIf.
	 * @return The condition string.
	 */
	public String getCondition() {
		return conditionalString;
	}

	/**
	 * Sets the condition string for this MacroActionIf.
	 * @param condition The condition string.
	 */
	public void setCondition(String condition) throws MacroException {
		try {
			// A blank or whitespace-only condition counts as true but keeps empty text, so it
			// writes back out as empty.
			if (condition.trim().equals("")) {
				setCond("true");
				conditionalString = new String("");
			}
			else {
				setCond(condition);
			}
		} catch (ParseException pe){
			// setCond assigns the clause only after parsing succeeds, so on this error the
			// previous clause and text are kept.
			throw new MacroException("MacroActionIf.setCondition() - " + nls.get("MACRO_VAR_INVALID_CONDITION"));
		}
	}

	/**
	 * Setter convenience method for the conditional clause.
	 * @param condition Conditional clause.
	 */
	private void setCond(String condition) throws ParseException {
		// Newlines become spaces so a multi-line condition parses as one line; the stored text
		// keeps the spaces, so format writes a single line.
		String tmpCondition = condition.replace('\n', ' ');

		MacroExpressionParser mep = new MacroExpressionParser(macVars,
												tmpCondition,
												-1,
												chainedVars);
		// One-element array used as an out-parameter that setClause fills in.
		ConditionalClause[] c = new ConditionalClause[1];

			mep.setClause(tmpCondition,c);
			conditional = c[0];
			conditional.setVariables(macVars, chainedVars);
			// Smart variables found in the clause are registered with this action so later
			// remapping reaches them.
			updateSmartVars(conditional.getSmartVars());
			conditionalString = tmpCondition;
	}

	/**
	 * The execute() method contained here is a non-run
	 * method since MacroActionIf's execution must lead
	 * to the execution of other MacroActions.  Use
	 * getActions() to grab the actions that must be executed.
	 */
	public void execute(){
	}

	/**
	 * Get the current set of actions that should be executed, based
	 * on the result of the evaluation of the conditional clause.
	 * @return Collection of actions to execute.
	 */
	public Vector getActions() {
		// The condition is evaluated on every call, so the branch follows the current variable
		// values.
		if (conditional.evaluate()) return ifactions.getActions();
		else return elseactions.getActions();
	}

	/**
	 * Sets the "If" actions.
	 * @param acts Collection of actions to execute if the condition
	 * clause is true.
	 * @see #getActions
	 */
	public void setIfActions(Vector acts){
		// The whole list is replaced; unlike the constructor it is tied to the variables through
		// associateWithMacro.
		ifactions = new MacroActions(acts);
		ifactions.associateWithMacro(macVars);
	}

	/**
	 * Sets the "Else" actions.
	 * @param acts Collection of actions to execute if the condition
	 * clause is false.
	 * @see #getActions
	 */
	public void setElseActions(Vector acts){
		elseactions = new MacroActions(acts);
		elseactions.associateWithMacro(macVars);
	}
	
	/**
	 * Get all of the "If" actions
	 * @return MacroActions
	 */
	public MacroActions getIfMacroActions() {
		return ifactions;
	}
	
	/**
	 * Get all of the "Else" actions
	 * @return MacroActions
	 */
	public MacroActions getElseMacroActions() {
		return elseactions;
	}
	
	/**
	 * Get all of the Vectors "If" actions, this is shared by reference
	 * therefore any changes made to the actions will be reflected in 
	 * the MacroActionIf object
	 * @return Vector of MacroAction objects
	 */
	public Vector getIfActions() {
		return ifactions.getActions();
	}
	
	/**
	 *	Get all the Vectors "Else" actions, this is shared by reference
	 *	therefore any changes made to the actions will be reflected in
	 *	the MacroActionIf object.
	 *	@return Vector of MacroAction objects
	 */
	public Vector getElseActions(){
		return elseactions.getActions();
	}

	/**
	 * Serializes this action, with its if and else blocks, as macro XML.
	 */
	public String format(int indentLevel, boolean ATagOK)
	{
		StringWriter sw = new StringWriter();
		PrintWriter  to = new PrintWriter(sw);

		// Indentation is fixed spaces; indentLevel is only passed on to child actions and
		// comments.
		to.println("<if condition=\""+escapeChars(conditionalString)+ "\" >");

		if (ifactions != null)
		{
			for (int i = 0; i < ifactions.size(); i++)
			{
				MacroAction action = ifactions.get(i);
				if (action.hasComments() == true)
				{
					to.println(action.formatComments(indentLevel, "                  "));
				}

				to.println("                  " + action.format(indentLevel, ATagOK));
			}
			MacroComments endComnts = ifactions.getEndComments();
			if (endComnts != null)
			{
				to.println(endComnts.format(indentLevel, "            "));
			}
		}

		if (endIfComments != null)
		{
			to.println(endIfComments.format(indentLevel, "            "));
		}

		// print, not println: the line continues with whatever the caller writes next, and the
		// else block adds its own newline only when present.
		to.print("            </if>");

		// The else block, with its start and end comments, is written only when it has at least
		// one action.
		if (elseactions != null && elseactions.size() > 0)
		{
			to.println("");
			// if we have else Comments add them now
			if (startElseComments != null)
			{
				to.println(startElseComments.format(indentLevel, "            "));
			}

			to.println("            <else>");

			for (int i = 0; i < elseactions.size(); i++)
			{
				MacroAction action = elseactions.get(i);
				if (action.hasComments() == true)
				{
					to.println(action.formatComments(indentLevel, "                  "));
				}

				to.println("                  "
					           + action.format(indentLevel, ATagOK));
			}

			MacroComments endComnts = elseactions.getEndComments();
			if (endComnts != null)
			{
				to.println(endComnts.format(indentLevel, "            "));
			}

			// if we have else Comments add them now
			if (endElseComments != null)
			{
				to.println(endElseComments.format(indentLevel, "            "));
			}

			to.print("            </else>");
		}

		to.close();

		return sw.toString();
	}

	/**
	 * @see MacroAction#setAttributes(java.util.Hashtable)
	 */
	public MacroParseEvent setAttributes(Hashtable values)
								 throws MacroException {

		String cond = (String) values.get("condition");
		// Same as cond == null: a missing condition records a required-parameter error.
		if (cond != null == false) {
			// Full error message includes start and end tags for describing current
			// parsing location
			setError(nls.get("KEY_ERROR")
			         + " -- "
			         + nls.get("KEY_REQ_PARM")
					 + ": <actions> -> <if> -> condition");
		}
		else {
			// The raw text is stored before parsing, so it is kept even when parsing fails below.
			conditionalString = new String(cond);

			try {
				if (cond.trim().equals("")) {
					setCond("true");
					conditionalString = new String("");
				}
				else {
					setCond(cond);
				}
			} catch(ParseException pe) {
				setError(nls.get("KEY_ERROR")
				         + " -- "
				         + nls.get("KEY_INVALID_PARM")
						 + ": <actions> -> <if> -> condition -> "
						 + nls.get("MACRO_VAR_INVALID_CONDITION"));
			} catch(VariableException ve) {
				setError(nls.get("KEY_ERROR")
				         + " -- "
				         + nls.get("MACRO_VAR_INVALID_EXPRESSION")
						 + ": <actions> -> <if> -> condition -> "
						 + ve.getMessage());
			} catch(MacroExpressionTokenMgrError texpr) {
				setError(nls.get("KEY_ERROR")
				         + " -- "
				         + nls.get("KEY_INVALID_PARM")
						 + ": <actions> -> <if> -> condition -> "
						 + nls.get("MACRO_VAR_INVALID_CONDITION_TOK"));
			}
		}

		// mPE carries any errors recorded by setError above.
		return mPE;
	}

	/**
	 * @see MacroAction#equals(MacroAction, java.io.PrintWriter)
	 */
	boolean equals(MacroActionIf macAction, PrintWriter err)
	{
		return super.equals(macAction, err);
	}

	/**
	 * Set the end If comments
	 */
	public void setEndIfComments(MacroComments comments)
	{
		endIfComments = comments;
	}
	/**
	 * Add to the end If comments
	 */
	public void addEndIfComments(MacroComments comments)
	{
		if (endIfComments == null)
			endIfComments = comments;
		else
			endIfComments.addComments(comments);
	}
	/**
	 * Set the comments that occur before the else block.
	 */
	public void setStartElseComments(MacroComments comments)
	{
		startElseComments = comments;
	}
	/**
	 * Set the comments that occur after the else block.
	 */
	public void setEndElseComments(MacroComments comments)
	{
		endElseComments = comments;
	}
	/**
	 * Add to the end Else comments
	 */
	public void addEndElseComments(MacroComments comments)
	{
		if (endElseComments == null)
			endElseComments = comments;
		else
			endElseComments.addComments(comments);
	}

	/**
	 * @see MacroAction#clone()
	 */
	public Object clone()
	{
		// The clause and smartVars are shared with this instance; only the action lists and
		// comments are copied.
		MacroActionIf macAc = base_clone();

		macAc.setVariables(macVars, chainedVars);
		macAc.smartVars = smartVars;

		macAc.ifactions     = (MacroActions)ifactions.clone();
		macAc.elseactions   = (MacroActions)elseactions.clone();
		macAc.conditional = conditional;
		macAc.conditionalString = conditionalString;

		return macAc;
	}

	/**
	 * @see com.ibm.eNetwork.beans.HOD.MacroAction#mClone
	 * (com.ibm.eNetwork.ECL.macrovariable.MacroVariables, java.util.Vector)
	 */
	public Object mClone(MacroVariables vars, Vector chainedVars)
	{
		MacroActionIf macAc = base_clone();

		macAc.setVariables(vars, chainedVars);
		// this vector of smartVars will be updated as the clone process
		// occurs
		macAc.smartVars = new Vector();

		macAc.ifactions     = (MacroActions)ifactions.mClone(vars, chainedVars);
		macAc.elseactions   = (MacroActions)elseactions.mClone(vars, chainedVars);

		try {
			// reparse the condition against the clone's variables
			macAc.setCond(conditionalString);
		} catch(ParseException e){
			// this should never happen as long as the conditionalString has
			// been correctly parsed once
		}

		return macAc;
	}

	/**
	 * Clone the base elements.
	 */
	private MacroActionIf base_clone()
	{
		// The new instance first parses "true"; callers overwrite condition and lists afterwards.
		MacroActionIf ma = new MacroActionIf();
		ma.setLineNum(mLineNum);
		ma.setRuntimeListeners(mRuntimeListeners);
		ma.setECLSession(mECLSession);
		ma.setOwner(mMacro);
		if (macComments != null)
		{
			ma.setComments((MacroComments)macComments.clone());
		}

		// clone the rest of it
		if (endIfComments != null)
			ma.endIfComments = (MacroComments)endIfComments.clone();
		if (startElseComments != null)
			ma.startElseComments = (MacroComments)startElseComments.clone();
		if (endElseComments != null)
			ma.endElseComments = (MacroComments)endElseComments.clone();

		return ma;
	}

	/**
	 * @see MacroAction#associateAttributes
	 */
	public void associateAttributes()
	{
		try {
			// the SmartMacroVariables have been set for the objects previously
			// so we can set the object items from the strings
			String cond = getCondition();
			// Null or blank becomes "true"; unlike setCondition, the stored text then reads "true"
			// rather than empty.
			if (cond == null ||
			    cond.trim().equals(""))
			{
				cond = "true";
			}

			setCond(cond);
		} catch(ParseException pe){
			System.out.println("MacroActionIf ParseException in Condition: " + pe);
		}
	}

	/**
	 * @see MacroAction#convertForVariables
	 */
	public void convertForVariables()
	{
		if (ifactions != null)
		{
			for (int i = 0; i < ifactions.size(); i++)
			{
				ifactions.get(i).convertForVariables();
			}
		}

		if (elseactions != null && elseactions.size() > 0)
		{
			for (int i = 0; i < elseactions.size(); i++)
			{
				elseactions.get(i).convertForVariables();
			}
		}
	}
	
	/**
	 * Associate this MacroVariables instance with this object, 
	 * reparse the attributes, and push it down to the child actions of this object.
	 * 
	 * @param macVars
	 *            MacroVariables instance for this object
	 */
	public void associateWithMacro(MacroVariables macVars) {
		// Runs only for a different variables instance that has user variables; the child lists
		// are updated first.
		if (this.macVars != macVars && macVars.hasUserVariables()) {
			ifactions.associateWithMacro(macVars);
			elseactions.associateWithMacro(macVars);
			// Tests the old instance: if it used variables, existing smart variables are
			// repointed, otherwise the condition is reparsed against the new one.
			if( this.macVars.isUseVars() ){
				this.macVars = macVars;	
				//remap smart macro variables
				if(smartVars != null){
					for(int c=0; c<this.smartVars.size(); c++){
						SmartMacroVariable smv = (SmartMacroVariable)smartVars.elementAt(c);
						smv.associate( this.macVars );
					}
				}
			}else
			{
				this.macVars = macVars;
				associateAttributes();
			}
			
		}
	}
}
