/*
 * Base for screen-recognition descriptors: holds the optional, invert-match and host-id settings
 * as evaluable macro values. Create reads them from an attribute Hashtable, and Format writes them
 * back as XML attributes. Values given as strings go through createEvaluable, which parses them
 * either directly or against the bound MacroVariables and records any smart variables the parse
 * reports, so associateWithMacro can rebind them later. Parse problems are not thrown but
 * collected in mCS through SetError, and Create returns that list. SetVariables should be called
 * before the string setters or Create if values are to resolve against a particular macro's
 * variables.
 */
package com.ibm.eNetwork.ECL.screenreco;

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

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class ECLScreenDescriptor implements Serializable, HODConstants
{
	/**
	 * Stored and returned only through SetParseFormat and GetParseFormat; nothing else in this
	 * class reads it.
	 */
	private int mFormat;
	protected MacroComments macComments;
	protected NCoDMsgLoader nls;
	/**
	 * Messages collected by SetError; it stays null until the first error is recorded, so Create
	 * returns null when no error has occurred.
	 */
	protected Vector mCS;
	protected MacroVariables macVars;
	/**
	 * Passed through to MacroExpressionParser; it stays null unless the two-argument SetVariables
	 * supplies a list.
	 */
	protected Vector chainedVars;
	/**
	 * Deduplicated list gathered from every variable-aware parse; associateWithMacro casts each
	 * element to SmartMacroVariable.
	 */
	protected Vector smartVars;
	protected static final int NOT_KEYWORD = -9999;
	protected MacroEvaluableIntf optional;
	/**
	 * Plain flag set by SetMatch; unlike optional and invert it is never evaluated.
	 */
	protected boolean match;
	protected MacroEvaluableIntf invert;
	/**
	 * Never set to true in this class; Format emits hostid only when a subclass sets it and the
	 * host id is non-empty.
	 */
	protected boolean multiSessionDescriptor = false;
	protected MacroEvaluableIntf mHostid;

	/////////////////////////////////////////////////
	// constructor
	protected ECLScreenDescriptor()
	{
		nls = new NCoDMsgLoader("hod");
		macVars = new MacroVariables();
		optional = new MacroValueBoolean(false);
		match = false;
		invert = new MacroValueBoolean(false);
		mHostid = new MacroValueString("");
		multiSessionDescriptor = false;
	}
	protected ECLScreenDescriptor(boolean defaultValue)
	{
		nls = new NCoDMsgLoader("hod");
		macVars = new MacroVariables();
		optional = new MacroValueBoolean(defaultValue);
		match = false;
		invert = new MacroValueBoolean(false);
		mHostid = new MacroValueString("");
		multiSessionDescriptor = false;

	}
	/**
	 * The string is parsed by createEvaluable, which reads the macVars created on the line before,
	 * so these two assignments must stay in this order.
	 */
	protected ECLScreenDescriptor(String strValue)
	{
		nls = new NCoDMsgLoader("hod");
		macVars = new MacroVariables();
		optional =
			(MacroEvaluableIntf)
				createEvaluable(strValue, 3);
		match = false;
		invert = new MacroValueBoolean(false);

		mHostid = new MacroValueString("");
		multiSessionDescriptor = false;
	}
	/////////////////////////////////////////////////
	// XMLifiable

	protected String Format(int indent, boolean tag, String strExtra)
	{
		String ret = strExtra;

		String raw = null;

		raw = optional.toRawString();
		if (!raw.equals("false") || tag)
			ret += "optional=\"" + raw + "\" ";

		raw = invert.toRawString();
		if (!raw.equals("false") || tag)
			ret += "invertmatch=\"" + raw + "\" ";

		// The raw form is written rather than the evaluated one, but an empty evaluated host id is
		// left out entirely.
		if (multiSessionDescriptor && mHostid != null && mHostid.toStr().length() != 0)
			ret += "hostid=\"" + mHostid.toRawString() + "\" ";

		// close the tag
		ret += "/>";

		return ret;
	}

	public void convertForVariables()
	{
	}

	public String Format(int indent, boolean tag)
	{
		return "";
	}

	/**
	 * Missing optional or invertmatch keys leave the current values untouched, while a missing
	 * hostid resets it to an empty string. Bad values and VariableExceptions are recorded through
	 * SetError rather than thrown, and the accumulated mCS list is returned.
	 */
	public Vector Create(Hashtable ht)
	{
		String temp;

		temp = (String) ht.get("optional");
		if (temp != null)
		{
			try
			{
				optional =
					createEvaluable(temp, 3);
				// Dynamic values depend on variables and are checked only when evaluated, so only
				// constants are validated here; an invalid constant is reported but still kept in
				// optional.
				if (!optional.isDynamic())
				{
					String opt = optional.toStr();
					// if optional is not a boolean
					if (!opt.equalsIgnoreCase("true") && !opt.equalsIgnoreCase("false"))
					{
						SetError(
							nls.get("KEY_ERROR")
								+ " -- "
								+ nls.get("KEY_INVALID_PARM")
								+ ": <description> -> <descriptor> -> optional -> "
								+ nls.get("KEY_MP_HOD_TFE"));

					}
				}
			}
			catch (VariableException e)
			{
				SetError(
					nls.get("KEY_ERROR")
						+ " -- "
						+ nls.get("MACRO_VAR_INVALID_EXPRESSION")
						+ ": <description> -> <descriptor> -> optional -> "
						+ e.getMessage());

			}
		}
		temp = (String) ht.get("invertmatch");
		if (temp != null)
		{
			try
			{
				invert =
					createEvaluable(temp, 3);

				// Same rule as optional: only a constant is checked for true/false, ignoring case.
				if (!invert.isDynamic())
				{
					String opt = invert.toStr();

					// if invertmatch is not a boolean
					if (!opt.equalsIgnoreCase("true") && !opt.equalsIgnoreCase("false"))
					{
						SetError(
							nls.get("KEY_ERROR")
								+ " -- "
								+ nls.get("KEY_INVALID_PARM")
								+ ": <description> -> <descriptor> -> invertmatch -> "
								+ nls.get("KEY_MP_HOD_TFE"));
					}
				}

			}
			catch (VariableException e)
			{
				SetError(
					nls.get("KEY_ERROR")
						+ " -- "
						+ nls.get("MACRO_VAR_INVALID_EXPRESSION")
						+ ": <description> -> <descriptor> -> invertmatch -> "
						+ e.getMessage());
			}
		}

		temp = (String) ht.get("hostid");
		if (temp != null)
		{
			try
			{
				// Parsed with a different format code from the two boolean attributes, and with no
				// check on its value.
				mHostid =
					createEvaluable(temp, 0);
			}
			catch (VariableException e)
			{
				SetError(
					nls.get("KEY_ERROR")
						+ " -- "
						+ nls.get("MACRO_VAR_INVALID_EXPRESSION")
						+ ": <description> -> <descriptor> -> hostid -> "
						+ e.getMessage());
			}
		}
		else
		{
			// An absent hostid clears any value set earlier on this descriptor.
			mHostid = new MacroValueString("");
		}

		return mCS;
	}

	/////////////////////////////////////////////////
	// get/set methods
	public boolean IsOptional()
	{
		return optional.toBoolean();
	}

	public String IsOptionalRaw()
	{
		return optional.toRawString();
	}

	public void SetOptional(boolean optional)
	{
		this.optional = (MacroEvaluableIntf) new MacroValueBoolean(optional);
	}

	public void SetOptional(String value)
	{
		optional =
			createEvaluable(value, 3);
	}

	protected void SetOptional(MacroEvaluableIntf optionalVal)
	{
		optional = optionalVal;
	}

	public boolean IsMatch()
	{
		return match;
	}

	public void SetMatch(boolean match)
	{
		this.match = match;
	}

	public boolean IsInvertMatch()
	{
		return invert.toBoolean();
	}

	public String IsInvertMatchRaw()
	{
		return invert.toRawString();
	}

	public void SetInvertMatch(boolean invert)
	{
		this.invert = new MacroValueBoolean(invert);
	}

	public void SetInvertMatch(String value)
	{
		invert = createEvaluable(value, 3);
	}

	protected void SetInvertMatch(MacroEvaluableIntf invertVal)
	{
		invert = invertVal;
	}

	public boolean IsMultiSessionDescriptor()
	{
		return multiSessionDescriptor;
	}

	public String GetHostid()
	{
		return mHostid.toStr();
	}

	public String GetHostidRaw()
	{
		return mHostid.toRawString();
	}

	public MacroEvaluableIntf GetHostidEval()
	{
		return mHostid;
	}

	public void SetHostid(String value)
	{
		mHostid = createEvaluable(value, 0);
	}

	public void SetHostid(MacroEvaluableIntf hostidVal)
	{
		mHostid = hostidVal;
	}

	/**
	 * Null messages are ignored, and the list is created on first use.
	 */
	protected void SetError(String foo)
	{
		if (foo == null)
			return;

		if (mCS == null)
			mCS = new Vector(0);
		mCS.addElement(foo);
	}

	public void SetParseFormat(int format)
	{
		mFormat = format;
	}
	public int GetParseFormat()
	{
		return mFormat;
	}

	public void SetComments(MacroComments comments)
	{
		macComments = comments;
	}
	public boolean HasComments()
	{
		return (macComments != null);
	}
	public MacroComments GetComments()
	{
		return macComments;
	}
	public void AddComments(MacroComments comments)
	{
		if (macComments == null)
		{
			macComments = comments;
		}
		else
		{
			macComments.addComments(comments);
		}
	}
	public String FormatComments(int indent, String prefix)
	{
		if (macComments == null)
		{
			return null;
		}
		else
		{
			return macComments.format(indent, prefix);
		}
	}
	/////////////////////////////////////////////////
	// macro integration

	public void SetVariables(MacroVariables macSource)
	{
		SetVariables(macSource, null);
	}

	/**
	 * Affects only later createEvaluable calls; evaluables created before this call are not parsed
	 * again.
	 */
	public void SetVariables(MacroVariables macSource, Vector chainedVars)
	{
		macVars = macSource;
		this.chainedVars = chainedVars;
	}

	/**
	 * Creates an evaluable object
	 * @param value value to create an object with
	 * @param format parse format of the value
	 */
	protected MacroEvaluableIntf createEvaluable(String value, int format)
	{
		// Null, empty, or a value that trims to two single quotes (e.g. " '' ") becomes an empty
		// string value without any parsing.
		if (value == null
			|| value.equals("")
			|| value.trim().equals("''"))
		{
			return new MacroValueString("");
		}
		// Without user variables the value is parsed statically. Otherwise a parser bound to
		// macVars and chainedVars builds it, and the smart variables it found are merged into
		// smartVars.
		if (!macVars.isUseVars())
		{
			return MacroExpressionParser.createValue(value, format);
		}
		else
		{
			MacroEvaluableIntf val = null;

			MacroExpressionParser mep =
				new MacroExpressionParser(macVars, value, format, chainedVars);
			val = mep.createEvaluable();

			// Update the smart variable list
			updateSmartVars(mep.getSmartVars());

			return val;
		}
	}

	/**
	 * A null list is a no-op; duplicates are detected with Vector.contains, so equals decides what
	 * counts as the same variable.
	 */
	protected void updateSmartVars(Vector newVars)
	{
		if (newVars == null)
			return;
		if (smartVars == null)
			smartVars = new Vector();
		for (int i = 0; i < newVars.size(); i++)
		{
			Object newVar = newVars.elementAt(i);
			// Don't add duplicates
			if (!smartVars.contains(newVar))
			{
				smartVars.addElement(newVar);
			}
		}
	}

	/**
	 * Rebinds only to a different set that has user variables. If the current set already used
	 * variables, the existing evaluables are kept and each recorded smart variable is
	 * re-associated. Otherwise the attributes were parsed without variables, so
	 * associateAttributes gives subclasses the chance to rebuild them.
	 */
	public void associateWithMacro(MacroVariables macSource)
	{
		if (macVars != macSource && macSource.hasUserVariables())
		{
			if (macVars.isUseVars())
			{
				macVars = macSource;
				if (smartVars != null)
				{
					for (int i = 0; i < smartVars.size(); i++)
					{
						((SmartMacroVariable) smartVars.elementAt(i)).associate(macVars);
					}
				}

			}
			else
			{
				macVars = macSource;
				associateAttributes();
			}
		}
	}

	public void associateAttributes()
	{
		// override with attributes that may need to
		// be updated on entering the macro.
	}

	/**
	 * escapeChars
	 * XML reserved characters must be escaped. Most notably, &amp;
	 * 
	 * @param surface The string to escape the XML reserved characters in
	 * @return String The surface string with escaped XML reserved characters
	 */

  public String escapeChars (String surface) {
	String retVal = "";

	String newSurface = surface;
	if (surface == null)
	{
		return surface;
	}

	int idx = surface.indexOf ("&");
	int idxLt = surface.indexOf ("<");
	int idxGt = surface.indexOf (">");
	int idxQt = surface.indexOf ("\"");
	int idxApos = surface.indexOf ("'");
	
	// Returns the very same instance when nothing needs escaping; null input also comes back as
	// null.
	if (idx == -1 && idxLt == -1 && idxGt == -1 && idxQt == -1 && idxApos == -1)
		return surface;

	// keep the order of processing as arranged.
	if (idx > -1)
		newSurface = substituteToken (newSurface, "&", "&amp;");
	// The & step has to run first, since a later run would turn the & inside &lt; into &amp;lt;.
	if (idxLt > -1)
		newSurface = substituteToken (newSurface, "<", "&lt;");
	if (idxGt > -1)
		newSurface = substituteToken (newSurface, ">", "&gt;");
	if (idxQt > -1)
		newSurface = substituteToken (newSurface, "\"", "&quot;");
	if (idxApos > -1)
		newSurface = substituteToken (newSurface, "'", "&apos;");

	return newSurface;
  }

	/**
	 * substituteToken
	 * Replace 'replaceString' with 'newString'
	 * 
	 * @param inString The string to replace the 'replaceString' in
	 * @param replaceString The string to be replaced
	 * @param newString The string to be substituted
	 * @return String The passed in string with all occurences of 'replaceString' replaced
	 * with 'newString'
	 */

  public static String substituteToken(String inString, String replaceString, String newString)
  {
	// With returnDelims true, each character of replaceString comes back as its own one-character
	// token, which then equals a single-character replaceString; e.g. "a&b" with "&" yields tokens
	// a, &, b and the result a&amp;b. Empty input gives an empty string.
	StringTokenizer st = new StringTokenizer(inString, replaceString, true);
	StringBuffer retVal = new StringBuffer();
	while (st.hasMoreElements())
	{
		 String token = (String) st.nextElement();
		 if (token.equals (replaceString))
			 retVal = retVal.append (newString);
		 else
			 retVal = retVal.append (token);
	}
	return retVal.toString();  
  }

	@Override
	public Object clone() {
		return (null);
	}
	
	// clone bound to the given macro variables; subclasses override.
	public Object mClone(MacroVariables macro, Vector chainedVars) {
		return (null);
	}	
	
}
