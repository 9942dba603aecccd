package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <b>MacroActionPlayMacro</b> class represents a play macro action in a
 * macro.
 */
public class MacroActionPlayMacro extends MacroAction
{
	/**
	 * Macro name
	 */
	private String name = "";

	private String id = "";
	
	/**
	 * *DEFAULT* makes execute play the chained macro from its default start screen.
	 */
	private String startScreen = "*DEFAULT*";

	private String xferVarType = "No Transfer";

	/**
	 * Create a new MacroActionPlayMacro visual Macro object.
	 */
	public MacroActionPlayMacro()
	{

	}

	/**
	 * Create a new MacroActionPlayMacro visual Macro object.
	 * @param name Macro name
	 */
	public MacroActionPlayMacro(String name)
	{
		this.name = name;
		// Chained macros are looked up by id, so the id falls back to the name when none is given.
		id = this.name;
	}

	/**
	 * Create a new MacroActionPlayMacro visual Macro object.
	 * @param name		Macro name
	 * @param startScreen  Macro start screen
	 */
	public MacroActionPlayMacro(String name, String startScreen)
	{
		this.name = name;
		// A blank start screen keeps the *DEFAULT* value; the plain setter below has no such
		// guard.
		if(startScreen!= null && !startScreen.trim().equals("")) this.startScreen = startScreen;
		id = this.name;
	}

	/**
	 * Create a new MacroActionPlayMacro visual Macro object.
	 * @param name			Macro name
	 * @param startScreen	Macro start screen
	 * @param tranVars		Variable transfer mode
	 */
	public MacroActionPlayMacro(String name, String startScreen, String tranVars)
	{
		this.name = name;
		if(startScreen!= null && !startScreen.trim().equals("")) this.startScreen = startScreen;
		xferVarType = tranVars;
		id = this.name;
	}
	
	/**
	 * Create a new MacroActionPlayMacro visual Macro object.
	 * @param name			Macro name
	 * @param startScreen	Macro start screen
	 * @param tranVars		Variable transfer mode
	 * @param id			ID of loaded macro
	 */
	public MacroActionPlayMacro(String name, String startScreen, String tranVars, String id)
	{
		this.name = name;
		if(startScreen!= null && !startScreen.trim().equals("")) this.startScreen = startScreen;
		xferVarType = tranVars;
		this.id = id;
	}

	/**
	 * Get macro name.
	 * @return Macro name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Get macro start screen.
	 * @return Macro start screen.
	 */
	public String getStartScreen()
	{
		return startScreen;
	}

	/**
	 * Get macro variable transfer mode.
	 * @return String - Variable transfer mode.
	 */
	public String getXferVarType()
	{
		return xferVarType;
	}

	/**
	 * Set macro name
	 * @param name Macro name.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Set macro start screen.
	 * @param startScreen 	Macro start screen.
	 */
	public void setStartScreen(String startScreen)
	{
		this.startScreen = startScreen;
	}

	/**
	 * Set macro variable transfer mode.
	 * @param xferVarType 	Variable transfer mode.
	 */
	public void setXferVarType(String xferVarType)
	{
		this.xferVarType = xferVarType;
	}

	/**
	 * Set ID of loaded macro.
	 * @param id 	loaded macro ID.
	 */
	public void setID(String id)
	{
		this.id = id;
	}

	/**
	 * Looks up the chained macro, initializes it with the terminal, session
	 * and listeners, and depending on the variable transfer mode, possibly
	 * transfers the variables to the new macro.  Then sets the macro on the
	 * context manager, and finally starts executing the macro.
	 */
	public void execute()
	{
		try
		{
			Macro macro = null;
			// Matching ignores case and accepts the stored keyword, true/false, or the localized
			// label. Any other value finds no macro and is logged as missing.
			if (xferVarType.equalsIgnoreCase("No Transfer") ||
				xferVarType.equalsIgnoreCase("false") ||
				xferVarType.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_PLAYMAC_BY_NONE")))
			{
				macro = (Macro) mMacro.getChainedMacros().get(id);
			}
			else if ((xferVarType.equalsIgnoreCase("Transfer")) ||
					 (xferVarType.equalsIgnoreCase("true")) ||
					 (xferVarType.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_PLAYMAC_BY_VAL"))))
			{
				// A transferring variant is stored under the id with a leading tab, which keeps it
				// apart from the plain entry with the same id.
				macro = (Macro) mMacro.getChainedMacros().get("\t" + id);
			}
			if (macro == null)
			{
				mMacro.logExceptionEntry("MacroActionPlayMacro.execute(): " +
												mMacro.nls.get("KEY_MP_MISSING_MACRO",
												            mMacro.getMacroName()),
												null, 8);
				return;
			}
			macro.setTerminal(mMacro.mTerm);
			macro.initECL(mECLSession);
			// Setup has to finish before any play call, because playThis starts the chained macro
			// right away.
			macro.setStateForChain(1);
			macro.setListeners(mMacro.getTickTockListeners(),
					mMacro.getLoopListeners(),
					mMacro.getExtractCoordListeners(),
					mMacro.getRuntimeListeners(),
					mMacro.getDebugListeners(),
					mMacro.getCustActListeners(),
					mMacro.getParseListeners());

			macro.useVarHistory(xferVarType);

			// Set the macro context according to the newly-loaded macro
			Macro myOriginalMacro = MacroContextManager.getMyOriginalMacro(mMacro);
			// Every macro in a chain maps to a context holding the first macro that played one,
			// plus the latest macro it played. For A→B→C, both A and C point to (A, C).
			if (myOriginalMacro == null)
			{
				// First "playmacro"
				MacroContextManager.createMacroContext(mMacro,
													   new MacroContext(mMacro, macro));
				MacroContextManager.createMacroContext(macro,
						new MacroContext(mMacro, macro));
			}
			else
			{
				// An intermediate macro's context is dropped once it hands over, so only the first
				// macro and the current one stay registered.
				if (myOriginalMacro != mMacro)
				{
					// Subsequent "playmacro"
					MacroContextManager.removeMacroContext(mMacro);
				}
				MacroContextManager.createMacroContext(myOriginalMacro,
						new MacroContext(myOriginalMacro, macro));
				MacroContextManager.createMacroContext(macro,
						new MacroContext(myOriginalMacro, macro));
			}

			if (startScreen == null ||
				startScreen.trim().equals("") ||
				startScreen.equalsIgnoreCase("*DEFAULT*") ||
				startScreen.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_PLAYMAC_DEF_SCR")))
			{
				macro.playThis();
			}
			else
			{
				macro.playThis(startScreen);
			}
		}
		catch (Exception e)
		{
			// All failures are printed here rather than logged through the macro, and execution
			// returns normally.
			System.out.println("MacroActionPlayMacro.execute():  Exception e = " + e);
			e.printStackTrace();
		}
	}

	/**
	 *Makes a XML representation of the PlayMacro action.
	 * @param nestLevel Not used by this action.
	 * @param addSeqElem Not used by this action.
	 * @return a XML representation of the PlayMacro action.
	 */
	public String format(int nestLevel, boolean addSeqElem)
	{
		String outString;
		// The id attribute is written only when it differs from the name, which matches the
		// fallback in setAttributes.
		if (id.trim().equals("") || id.equals(name))
		{
			outString = "<playmacro name=\"" + escapeChars(name) + "\" " +
				"startScreen=\"" + escapeChars(startScreen) + "\" " +
				"transferVars=\"" + xferVarType +
				"\" />";
		}
		else
		{
			outString = "<playmacro name=\"" + escapeChars(name) + "\" " +
				"id=\"" + escapeChars(id) +
				"\" startScreen=\"" + escapeChars(startScreen) + "\" " +
				"transferVars=\"" + xferVarType +
				"\" />";
		}
		return outString;
	}

	/**
	 *Sets the PlayMacro attributes.
	 * @param attrs name, id, startScreen, and transferVars attributes
	 * for this PlayMacro action.
	 * @return the MacroParseEvent
	 */
	public MacroParseEvent setAttributes(Hashtable attrs)
			throws MacroException
	{
		String attrName = (String) attrs.get("name");
		String attrId = (String) attrs.get("id");
		String attrStartScreen = (String) attrs.get("startScreen");
		String attrXferVars = (String) attrs.get("transferVars");

		if(attrName != null && !attrName.trim().equals("")) name = attrName;
		else
		{
			// set err
			setError(nls.get("KEY_ERROR") + " -- " +
			         nls.get("KEY_INVALID_PARM") +
			         ": <actions> -> <playMacro> -> name -> " +
			         nls.get("KEY_MP_NO_MACNAME"));
			// Without a name, parsing stops here and id, startScreen and transferVars keep their
			// earlier values.
			return mPE;
		}
		
		if (attrId == null || attrId.trim().equals("")) id = name;
		else id = attrId;

		// Only an exactly empty value falls back to *DEFAULT*; whitespace is kept, and execute
		// then treats it as the default anyway.
		if (attrStartScreen == null || attrStartScreen.equals("")) startScreen = "*DEFAULT*";
		else startScreen = attrStartScreen;

		if (attrXferVars == null || attrXferVars.trim().equals(""))
		{
			xferVarType = "No Transfer";
		}
		else if (attrXferVars.equalsIgnoreCase("Transfer") ||
				attrXferVars.equalsIgnoreCase("true") ||
				attrXferVars.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_PLAYMAC_BY_VAL")))
		{
			// Stored values are reduced to the two keywords, so format writes stable text whatever
			// spelling or locale the input used.
			xferVarType = "Transfer";
		}
		else if (attrXferVars.equalsIgnoreCase("No Transfer") ||
				attrXferVars.equalsIgnoreCase("false") ||
				attrXferVars.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_PLAYMAC_BY_NONE")))
		{
			xferVarType = "No Transfer";
		}
		else
		{
			// set err
			setError(nls.get("KEY_ERROR") + " -- " +
			         nls.get("KEY_INVALID_PARM") +
			         ": <actions> -> <playMacro> -> transferVars -> " +
			         nls.get("KEY_MP_INVALID_XFER_VAL"));
		}
		return mPE;
	}

	/**
	 * Compares all attributes of this <b><i>&lt;playMacro&gt;</i></b> element
	 * to those of the input <b><i>&lt;playMacro&gt;</i></b> element.
	 * @param cmp The <b><i>&lt;playMacro&gt;</i></b> element to compare.
	 * @return <b>true</b> if all attributes match.
	 */
	boolean equals(MacroActionPlayMacro cmp, PrintWriter pw)
	{
		return super.equals(cmp, pw);
	}

	/**
	 * Creates a copy of this <b><i>&lt;playMacro&gt;</i></b> element.
	 * @return A copy of this <b><i>&lt;playMacro&gt;</i></b> element.
	 */
	public Object clone()
	{
		MacroActionPlayMacro clone = new MacroActionPlayMacro(name, startScreen, xferVarType, id);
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
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.eNetwork.ECL.macrovariable.MacroStatement#mClone(com.ibm.eNetwork.ECL.macrovariable.MacroVariables, java.util.Vector)
	 */
	public Object mClone(MacroVariables newMacVars, Vector newChainedVars)
	{
		// This action holds no evaluables, so the new variables are not applied; the copy keeps
		// the variables of the base action as they are.
		return clone();
	}
}
