/*
 * Holds a macro's ordered list of screens together with macro-wide settings, a shared
 * MacroVariables set and optional comments. Screens stored through set or add are bound to that
 * shared variable set. While parsing, setAttributes fills the settings from the root element's
 * attribute table, and each bad value is recorded through setError in a lazily created parse
 * event. format writes everything back as an HAScript element: the settings as attributes, then
 * the variables, the screens in order and the comments. clone copies the variables first, clones
 * each screen against the copy, then rebuilds next-screen links by name. setError reads the owner
 * macro's message loader, so setOwner must have been given a non-null macro first.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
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

public class MacroScreens 
	implements Serializable, MacroParsable, HODConstants {

	/**
       A Macro consists of MacroScreens, which can be obtained by using this class.<br>
       This class is internally used by the parser.
	 **/
	protected Vector macroScreens;

	protected Hashtable mComments;

	protected String mNextScreen;
	
	private String mName;
	private String mDesc;
	private String mAuthor;
	private String mDate;
	/**
	 * Written as the promptall attribute; setAttributes accepts only true or false, in any letter
	 * case.
	 */
	private boolean mInitPrmpt;
	private boolean mBlockInput;
	/**
	 * Written as the timeout attribute; a value that fails to parse leaves the previous number in
	 * place.
	 */
	private int mTimeout;
	private int mPause;
	/**
	 * An empty string means format writes no encoding attribute; setAttributes resets it to empty
	 * when the attribute is absent.
	 */
	private String mEncoding;

	/**
	 * Supplies the base word for generated screen names and the texts of invalid-name and
	 * duplicate-variable exceptions.
	 */
	private NCoDMsgLoader nls;
	/**
	 * Created on the first setError call and returned by setAttributes; it stays null until an
	 * error is recorded and is never reset, so errors accumulate across calls.
	 */
	protected MacroParseEvent mPE;
	private Macro mMacro;

	/**
	 * Shared by every screen stored through set or add; clear and setVariables replace the object
	 * rather than emptying it.
	 */
	private MacroVariables macVars = new MacroVariables();
	/**
	 * A list of MacroVariables that clone copies element by element and hands to each screen's
	 * mClone; may be null.
	 */
	private Vector chainedVars;
	/**
	 * Set by setUseVars(true), convertForVariables and setConvertedForVariables; setUseVars(false)
	 * leaves it unchanged, and clear resets it to false.
	 */
	private boolean convertedForVariables;
	private boolean mIgnorePauseForEnhancedTN;
	private boolean mIgnorePausetimeForEnhancedTN;
	private int mDelayIfNotEnhancedTN;
	private boolean mContinueOnTimeout;

	private MacroComments macComments;

	private boolean mNoClearEvent;
    
  public MacroScreens()
  {
   	// Passing null makes the other constructor allocate a new empty vector.
   	this(null); //create a new vector
  }
   	
  public MacroScreens(Vector s)  
  {
   	// A caller-supplied vector is stored as given, so both sides see later changes; screens
   	// already in it are not bound to macVars.
   	macroScreens = (s == null) ? new Vector(0) : s;
   	mComments = new Hashtable();
  	mEncoding = "";
  	nls = new NCoDMsgLoader("hod");
    // Both ignore-pause flags start true and the delay at 0; the timeout, pause and boolean flags
    // keep Java defaults until they are set.
    mIgnorePauseForEnhancedTN = true;
    mIgnorePausetimeForEnhancedTN = true;
    mDelayIfNotEnhancedTN = 0;
    mContinueOnTimeout = false;
  }
    
  public MacroScreen get(int index)
  {
	// An out-of-range index makes elementAt throw ArrayIndexOutOfBoundsException.
	MacroScreen newScreen = (MacroScreen) macroScreens.elementAt(index);
   	
	return newScreen;
  }
   	
  public void set(MacroScreen screen, int index)
  {
  	// The screen is bound to the shared variable set before it is stored, so it resolves variables
  	// against this macro.
  	screen.associateWithMacro(macVars);
	macroScreens.setElementAt( screen, index );
  }
	
  public void add(MacroScreen screen)
  {
  	screen.associateWithMacro(macVars);
   	macroScreens.addElement(screen);
  }
	
  public void add(int index, MacroScreen screen)
  {
  	screen.associateWithMacro(macVars);
   	// Inserting shifts the screens at index and after up by one; an index equal to size() appends.
   	macroScreens.insertElementAt(screen, index);
  }
	
  public boolean contains(MacroScreen screen)
  {
	// check by reference to see if it is in the vector
  	boolean found = false;
  	// Vector.indexOf compares each element with equals.
  	int index = macroScreens.indexOf(screen);
  	if (index != -1)
  	{
  		found = true;
  	}
  	return found;
  }
	
  public boolean contains(String name)
  {
  	// check by String to see if it is in the vector
  	boolean found = false;
  	if (name != null)
  	{
  		// The loop does not stop early: it returns true if any screen has the name, and screens
  		// with a null name never match.
  		for (int i = 0; i < size(); i++)
  		{
  			if (name.equals(this.get(i).getName()))
  			{
  				found = true;
  			}
  		}
  	}
  	return found;
  }

  // get a name that is unique for this macro
  public String getUniqueName()
  {
	// Tries base1, base2 and so on until an unused name is found; if base1 and base2 are taken, it
	// returns base3. The loop ends because the list is finite.
	String base = new String(nls.get("KEY_SCREEN"));
	int index = 1;
	while (this.contains(base + index))
	{
		index++;
	}
	return (base + index);
  }

  public boolean isEmpty()
  {
   	return macroScreens.isEmpty();
  }
	
  public int size()
  {
   	return macroScreens.size();
  }
	
  public void clear()
  {
  	// A fresh variable set and a dropped chained list mean screens added afterwards start with
  	// empty variable state; trimToSize releases the vector's spare capacity.
  	macVars = new MacroVariables();
  	chainedVars = null;
  	convertedForVariables = false;
   	macroScreens.removeAllElements();
   	macroScreens.trimToSize();
  }
	
  public void remove(MacroScreen screen)
  {
  	// look the screen up by name and remove the stored instance
  	MacroScreen sc = getByName(screen.getName());
  	if (sc != null)
  	{
		macroScreens.removeElement(sc);
		macroScreens.trimToSize();
  	}
  }

  /**
   * Removes the screen at position index from the screens collection.
   *
   * @param index    an <tt>int</tt>, index of the screen to remove
   */
  public void remove(int index)
  {
	// An out-of-range index throws from elementAt before anything is removed.
	MacroScreen screen = (MacroScreen) macroScreens.elementAt(index);
	macroScreens.removeElement(screen);
	macroScreens.trimToSize();
  }
  
  public int indexOf(MacroScreen screen)
  {
	int index = macroScreens.indexOf(screen);
	return index;
  }
  /**
   * Returns an enumarator for this macro screens collection.
   *
   * @return    the <tt>Enumerator</tt> for this screens collections.
   */
  public Enumeration screens()
  {
	// The enumeration reads the live vector, so adds or removes made while iterating are visible
	// to it.
	return macroScreens.elements();
  }
  
  /**
   * Returns the screen with the distinct name specified by the 
   * <code>name</code> parameter.  If the name is null, or a screen with 
   * this name is not found, null is returned.
   * 
   * @param name the name of the screen to return
   * @return the screen with the name, or null
   */
  public MacroScreen getByName(String name)
  {
	// Returns the first match in list order; screens whose name is null are skipped.
	if (name == null)
		return null;

  	for (int i=0; i < macroScreens.size(); i++)
  	{
  	  MacroScreen screen = (MacroScreen) macroScreens.elementAt(i);
	  
	  if (screen.getName() != null)
	  {
		if (name.equals(screen.getName()))
		{
		  return screen;
		}
	  }
  	}
  	return null;
  }
  
  public boolean containsStartScreen()
  {
  	boolean ret = false;
  	
  	for (int i = 0; i < macroScreens.size(); i++)
  	{
  		MacroScreen thisScreen = (MacroScreen) macroScreens.elementAt(i);
  		// Stops at the first start screen found.
  		if (thisScreen.isStartScreen() == true)
  		{
  			ret = true;
  			break;
  		}
  	}
  	return ret;
  }

  public boolean containsStopScreen()
  {
  	boolean ret = false;
  	  	
  	for (int i = 0; i < macroScreens.size(); i++)
  	{
  		MacroScreen thisScreen = (MacroScreen) macroScreens.elementAt( i );
  		if (thisScreen.isStopScreen() == true)
  		{
  			ret = true;
  			break;
  		}
  	}
  	return ret;
  }
 
 	public String getName()
	{
		return mName;
	}

	public void setName(String value)
	{
		mName = value;
	}

	public String getDescription()
	{
		return mDesc;
	}

	public void setDescription(String value)
	{
		mDesc = value;
	}
	
	public String getAuthor()
	{
		return mAuthor;
	}

	public void setAuthor(String value)
	{
		mAuthor = value;
	}
	
	public String getDate()
	{
		return mDate;
	}

	public void setDate(String value)
	{
		mDate = value;
	}

	public boolean isInitialPrompt()
	{
		return mInitPrmpt;
	}

	public void setInitialPrompt(boolean flag)
	{
		mInitPrmpt = flag;
	}

	public boolean isBlockTerminalInput()
	{
		return mBlockInput;
	}

	public void setBlockTerminalInput(boolean flag)
	{
		mBlockInput = flag;
	}

	public boolean isUseVars()
	{
	  return macVars.isUseVars();
	}

	public void setUseVars(boolean b)
	{
		// Only a true argument marks the macro as converted; false turns off variable use but
		// keeps the flag.
		if (b == true)
		{
		  convertedForVariables = true;
		}
		macVars.setUseVars(b);
	}

    public boolean isSuppressClearEvent()
	{
	  return mNoClearEvent;
	}

	public void setSuppressClearEvent(boolean b)
	{
		mNoClearEvent = b;
	}

	public int getTimeout()
	{
		return mTimeout;
	}

	public void setTimeout(int value)
	{
		mTimeout = value;
	}

	public int getPauseTime()
	{
		return mPause;
	}

	public void setPauseTime(int value)
	{
		mPause = value;
	}
  
    public boolean isIgnorePauseForEnhancedTN()
    {
        return mIgnorePauseForEnhancedTN;
    }
    
    public void setIgnorePauseForEnhancedTN(boolean b)
    {
        mIgnorePauseForEnhancedTN = b;
    }
  
    public int getDelayIfNotEnhancedTN()
    {
        return mDelayIfNotEnhancedTN;
    }
    
    public void setDelayIfNotEnhancedTN(int value)
    {
        mDelayIfNotEnhancedTN = value;
    }
    
    public boolean isIgnorePausetimeForEnhancedTN()
    {
        return mIgnorePausetimeForEnhancedTN;
    }
    
    public void setIgnorePausetimeForEnhancedTN(boolean b)
    {
        mIgnorePausetimeForEnhancedTN = b;
    }
    public boolean isContinueOnTimeout()
    {
        return mContinueOnTimeout;
    }
    
    public void setContinueOnTimeout(boolean b)
    {
        mContinueOnTimeout = b;
    }
    
	/**
	 * Runs on the new copy, with the original passed in as clone. For each screen here, it finds
	 * the same-named original and walks that screen's next-screen list. Each target is resolved by
	 * name within this collection, and targets with no match here are dropped.
	 */
	private void cloneNextScreens(MacroScreens clone)
	{
		for (int i = 0; i < size(); i++)
		{
			MacroScreen screen = (MacroScreen)macroScreens.elementAt(i);

			if (screen != null)
			{
				MacroScreen cloneScreen =
					clone.getByName(screen.getName());

				if (cloneScreen != null)
				{
					MacroNextScreens nextScreens = cloneScreen.getNextScreens();

					if (nextScreens != null)
					{
						Enumeration ens = nextScreens.nextScreens();
						while (ens.hasMoreElements())
						{
							MacroScreen sc = getByName(((MacroScreen) ens.nextElement()).getName());
							if (sc != null)
							{
								screen.addNextScreen(sc);
							}
						}
	                    // Copies the timeout in its raw form. This requires the copied screen to
	                    // already have a non-null next-screens object.
	                    screen.getNextScreens().setTimeout(nextScreens.getTimeoutRaw());
					}
				}
			}
		}
	}

	/**
	 * Sets the encoding of the macro.
	 */
	public void setEncoding(String encoding)
	{
		mEncoding = encoding;
	}
	
	/**
	 * Gets the current encoding set on this macro.
	 */
	public String getEncoding()
	{
		return mEncoding;
	}
	
	public MacroVariables getVariables()
	{
		return macVars;
	}

	public void setComments(MacroComments comments)
	{
		macComments = comments;
	}

	public void addComments(MacroComments comments)
	{
		// The first call adopts the given object; later calls merge into it.
		if (macComments == null)
			macComments = comments;
		else
			macComments.addComments(comments);
	}
	
	public void setVariables(MacroVariables variables)
	{
		setVariables(variables, null);
	}

	public void setVariables(MacroVariables variables, Vector chained)
	{
		macVars = variables;
		// chained may be null, as it is when the one-argument overload is used.
		chainedVars = chained;
	}

	public void setConvertedForVariables(boolean b)
	{
		convertedForVariables = b;
	}

	public boolean isConvertedForVariables()
	{
		return convertedForVariables;
	}

	public void convertForVariables()
	{
		
		// Variable use and the converted flag are set before each screen converts itself in order.
		macVars.setUseVars(true);
		convertedForVariables = true;
		for (int i = 0; i < size(); i++)
		{
			this.get(i).convertForVariables();
		}
	}
	
	public void createVariableString(String name, String value)
	{
		// Each typed creator passes its type as a literal name to the shared createVariable.
		createVariable(name, "string", value);		
	}

	public void createVariableInteger(String name, String value)
	{
		createVariable(name, "integer", value);		
	}

	public void createVariableDouble(String name, String value)
	{
		createVariable(name, "double", value);		
	}

	public void createVariableField(String name)
	{
		createVariable(name, "field", null);
	}

	public void createVariableBoolean(String name, String value)
	{
		createVariable(name, "boolean", value);		
	}

	public void createVariableCustom(String name, String fromType, String value)
	{
		createVariable(name, fromType, value);		
	}
	
	private void createVariable(String name, String fromType, String value)
	{
      // The name must pass MacroVariables.isValidName. Its inner part, with the first and last
      // characters removed, must not be a user-defined type name; for a four-character name, the
      // middle two characters are checked.
      if (name == null || !MacroVariables.isValidName(name)
					   || macVars.isDefinedUserType(name.substring(1, name.length()-1)))
		{
		  throw new VariableException(nls.get("MACRO_VAR_INVALID_NAME"));
		}

		// Defining a variable twice throws rather than overwriting it.
		if (macVars.containsKey(name))
		{
		  throw new VariableException(nls.get("MACRO_VAR_ALREADY_DEFINED", name));
		}

		// Creating any variable switches variable use on for the whole macro.
		macVars.setUseVars(true);
		macVars.createVariable(name, fromType, value);
	}

	/** 
	 * @param name - string of variable type you want to define.
	 * @param type - describes the types method of converting.
	 */ 
	public void defineVariableType(String name, String type)
	{
	  // The arguments are passed in swapped order: type first, then name.
	  macVars.addUserDefinedType(type, name);
	}

	public String formatVariables(int indent, boolean isJava)	
	{
		return macVars.format(indent, isJava);
	}

	// this will be used to create a new macro based on information in the fields of this
    public Object clone()
    {
    	MacroScreens retScrns = new MacroScreens();
    
    	retScrns.setName(mName);
    	retScrns.setDescription(mDesc);
    	retScrns.setAuthor(mAuthor);
    	retScrns.setDate(mDate);
    	retScrns.setInitialPrompt(mInitPrmpt);
    	retScrns.setBlockTerminalInput(mBlockInput);
    	retScrns.setTimeout(mTimeout);
    	retScrns.setPauseTime(mPause);
    	// Replaces the vector the constructor made, so the copy starts with no screens.
    	retScrns.macroScreens = new Vector(0);
        retScrns.setSuppressClearEvent(mNoClearEvent);
    	retScrns.setEncoding(mEncoding);
    	// The variables are copied before the screens so that each cloned screen binds to the
    	// copy, not to the original's set.
    	retScrns.macVars = (MacroVariables) macVars.clone();
    	if (chainedVars != null)
    	{
    		retScrns.chainedVars = new Vector();
    		for (int j = 0; j < chainedVars.size(); j++)
    		{
    			retScrns.chainedVars.addElement(
    				((MacroVariables)chainedVars.elementAt(j)).clone()
    			);
    		}
    	}

    	for (int i = 0; i < size(); i++)
    	{
    		MacroScreen macScrn = (MacroScreen)macroScreens.elementAt(i);
    		if (macScrn != null)
    		{
    			// Each screen is cloned against the copied variables and chained list; null
    			// entries are skipped.
    			MacroScreen screen = macScrn.mClone(retScrns.macVars, retScrns.chainedVars);
    			retScrns.macroScreens.addElement((Object)screen);
    		}
    	}
    	
    	// Links are rebuilt only after every screen exists, because targets are looked up by name
    	// in the copy.
    	retScrns.cloneNextScreens(this);
    	
    	// Hashtable.clone is shallow: the copy shares its keys and values with the original.
    	retScrns.mComments = (Hashtable) this.mComments.clone();
    	retScrns.convertedForVariables = convertedForVariables;
        retScrns.mIgnorePauseForEnhancedTN = mIgnorePauseForEnhancedTN;
        retScrns.mIgnorePausetimeForEnhancedTN = mIgnorePausetimeForEnhancedTN;
        retScrns.mDelayIfNotEnhancedTN = mDelayIfNotEnhancedTN;
        retScrns.mContinueOnTimeout = mContinueOnTimeout;

        if (macComments != null)
        {
        	retScrns.macComments  = (MacroComments) this.macComments.clone();
        }    	
    	return retScrns;
    }
    
    public String format(int indent, boolean isJava)
    {
		StringWriter result = new StringWriter();
		PrintWriter out = new PrintWriter(result);

		String enc = "";
		// A null or empty encoding omits the attribute entirely.
		if(mEncoding!=null && mEncoding.length()>0)
		{
			enc = " encoding=\""+mEncoding+"\" ";
		}
		// Text values pass through MacroAction.escapeChars, while numbers and booleans are written
		// directly. The attribute names match those that setAttributes reads, so output parses
		// back; a 3000 timeout is written as timeout="3000".
		String str = "<HAScript name=\"" + MacroAction.escapeChars(mName) + "\" description=\"" + MacroAction.escapeChars(mDesc) + "\" timeout=\""
			+ mTimeout + "\" pausetime=\"" + mPause + "\" promptall=\""
			+ mInitPrmpt + "\" blockinput=\"" + mBlockInput + "\" author=\""
			+ MacroAction.escapeChars(mAuthor) + "\" creationdate=\"" + MacroAction.escapeChars(mDate) + "\" supressclearevents=\""
			+ mNoClearEvent +"\" usevars=\"" + macVars.isUseVars() + "\" " +
            "ignorepauseforenhancedtn=\"" + mIgnorePauseForEnhancedTN + "\" " +
            "delayifnotenhancedtn=\"" + mDelayIfNotEnhancedTN + "\" " +
            "ignorepausetimeforenhancedtn=\"" + mIgnorePausetimeForEnhancedTN + "\" "+
            "continueontimeout=\"" + mContinueOnTimeout + "\""+
			enc+">";
		out.println(str);
	    out.println("");
		
		// The variables block is written only when macVars reports it should print.
		if (macVars.doPrint())
		{
			out.println(formatVariables(indent, isJava));
		}
      	for (int i = 0; i < size(); i++)
      	{
        		// Screens are written in stored order, which is the order they are parsed back in.
        		String scrnstring = get(i).format(indent, isJava);
        		out.println(scrnstring);
      	}
      	
      	if (macComments != null)
		{
			out.println(macComments.format(indent, ""));
		}

		out.println("</HAScript>");
	    out.close();
    
     	// return the result
     	return result.toString();
    }


    public MacroParseEvent setAttributes(Hashtable at) throws MacroException
	{
        Boolean fBool;
        int iVal;
        boolean bVal;
		
		// The four text attributes are reset to empty when absent. Numeric and boolean attributes
		// keep their current value when absent or invalid.
		String name = (String)at.get("name");
		if (name == null) {
			mName = "";
		} else {	
			mName = name;	
		}

		String desc = (String)at.get("description");
        if (desc == null) {
        	mDesc = "";
        } else {	
			mDesc = desc;
		}
		
		String auth = (String)at.get("author");
        if (auth == null) {
        	mAuthor = "";
        } else {	
			mAuthor = auth;
		}
		
		String date = (String)at.get("creationdate");
        if (date == null) {
        	mDate = "";
        } else {	
			mDate = date;
		}

        String timeout = (String)at.get("timeout");
		if (timeout != null) {
		    try {
				// "3000" gives 3000; "30s" throws NumberFormatException, which is recorded as an
				// error while mTimeout stays unchanged.
				iVal = Integer.valueOf(timeout).intValue();
				mTimeout = iVal;
			} catch (NumberFormatException e) {			    
		        setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> timeout -> " + nls.get("KEY_MP_HOD_NFE"));
			}			
		}
		
        String pausetime = (String)at.get("pausetime");
		if (pausetime != null) {		    
		    try {		        
				iVal = Integer.valueOf(pausetime).intValue();
				mPause = iVal;
			} catch (NumberFormatException e) {			   
			    setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> pausetime -> " + nls.get("KEY_MP_HOD_NFE"));
			}
		}

        String promptall = (String)at.get("promptall");
		if (promptall != null) {
		    // Only true or false, in any case, is accepted; new Boolean(String) gives true for
		    // "TRUE", while "yes" records an error.
		    if (promptall.equalsIgnoreCase("true") || promptall.equalsIgnoreCase("false")) {
                fBool = new Boolean(promptall);
		        mInitPrmpt = fBool.booleanValue();
            } else {
		        setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> promptall -> " + nls.get("KEY_MP_TFE"));
            }		
		}
		
        String blockinput = (String)at.get("blockinput");
		if (blockinput != null) {
		    if (blockinput.equalsIgnoreCase("true") || blockinput.equalsIgnoreCase("false")) {
                fBool = new Boolean(blockinput);
		        mBlockInput = fBool.booleanValue();
            } else {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> blockinput -> " + nls.get("KEY_MP_TFE"));
            }
		}

        String supressclearevents = (String)at.get("supressclearevents");
		if (supressclearevents != null) {
            if (supressclearevents.equalsIgnoreCase("true") || supressclearevents.equalsIgnoreCase("false")) {
                fBool = new Boolean(supressclearevents);
                mNoClearEvent = fBool.booleanValue();
            } else {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> supressclearevents -> " + nls.get("KEY_MP_TFE"));
            }
		}
	   
	   String usevars = (String)at.get("usevars");
	   if (usevars != null) {
	       if (usevars.equalsIgnoreCase("true") || usevars.equalsIgnoreCase("false")) {
	           bVal = (new Boolean(usevars)).booleanValue();
	           // Goes straight to macVars, bypassing setUseVars, so convertedForVariables is not
	           // touched here.
	           macVars.setUseVars(bVal);
	       } else {
	           setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> usevars -> " + nls.get("KEY_MP_TFE"));
	       }
	   }
	   
	   
	   // Unlike the numeric settings, encoding is reset to empty when the attribute is absent.
	   String setEncoding = (String)at.get("encoding");
		if (setEncoding == null) {
			mEncoding = "";
		} else {	
			mEncoding = setEncoding;
		}
		
        String ignorePauseForEnhancedTN = (String)at.get("ignorepauseforenhancedtn");
        if (ignorePauseForEnhancedTN != null) {
            if ((ignorePauseForEnhancedTN.equalsIgnoreCase("true")) || (ignorePauseForEnhancedTN.equalsIgnoreCase("false"))) {
                fBool = new Boolean(ignorePauseForEnhancedTN);
                mIgnorePauseForEnhancedTN = fBool.booleanValue();
            }
            else {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> ignorepauseforenhancedtn -> " + nls.get("KEY_MP_TFE"));
            }
        }
        
        String delayIfNotEnhancedTN = (String)at.get("delayifnotenhancedtn");
        if (delayIfNotEnhancedTN != null) {
            try {
                iVal = Integer.valueOf(delayIfNotEnhancedTN).intValue();
                mDelayIfNotEnhancedTN = iVal;
            }
            catch (NumberFormatException e) {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> delayifnotenhancedtn -> " + nls.get("KEY_MP_HOD_NFE"));
            }
        }
        
        String ignorePausetimeForEnhancedTN = (String)at.get("ignorepausetimeforenhancedtn");
        if (ignorePausetimeForEnhancedTN != null) {
            if ((ignorePausetimeForEnhancedTN.equalsIgnoreCase("true")) || (ignorePausetimeForEnhancedTN.equalsIgnoreCase("false"))) {
                fBool = new Boolean(ignorePausetimeForEnhancedTN);
                mIgnorePausetimeForEnhancedTN = fBool.booleanValue();
            }
            else {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> ignorepausetimeforenhancedtn -> " + nls.get("KEY_MP_TFE"));
            }
        }
        
        String continueOnTimeout = (String)at.get("continueontimeout");
        if (continueOnTimeout != null) {
            if ((continueOnTimeout.equalsIgnoreCase("true")) || (continueOnTimeout.equalsIgnoreCase("false"))) {
                // Boolean.parseBoolean gives the same result as the new Boolean form used for the
                // other flags.
                mContinueOnTimeout = Boolean.parseBoolean(continueOnTimeout);
            }
            else {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <HASCRIPT> -> continueontimeout -> " + nls.get("KEY_MP_TFE"));
            }        
        }
        
		// Returns null when no attribute failed.
		return mPE;
 	}

	/**
	 * Sets the parse error during parsing of this macro
	 */
	public void setError(String error)
	{
		// The parse event is created once with the owner macro and then reused for every later
		// error.
		if (mPE == null)
		{
			mPE = new MacroParseEvent(mMacro);
		}
		MacroParseStat stat = new MacroParseStat();
		stat.setLineText(error);
		stat.setSuccess(false);
		// Dereferences the owner macro, so setOwner must have been given a non-null macro before
		// any error is recorded.
		stat.setStatMessage(mMacro.nls.get("KEY_MACRO"));
		// Status true marks the event as carrying at least one failed parse stat.
		mPE.setStatus(true);
		mPE.addParseStat(stat);
	}
    
    /**
     * Sets the macro that these screens are associated with.
     * If a null macro is set, then current macro is maintained.
     */
    public void setOwner(Macro macro)
    {
        // A null macro leaves the current owner unchanged. Only screens present now get the owner;
        // screens added later must be set separately.
        if (macro != null)
        {
            mMacro = macro;         
            // now set the parent macro on all screens
            for (int i = 0; i < size(); i++)
            {
                (this.get(i)).setOwner(mMacro);
            }
        }
    }
  
}
