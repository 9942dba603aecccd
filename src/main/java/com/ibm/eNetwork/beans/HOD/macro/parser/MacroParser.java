/*
 * Turns macro XML text into MacroScreens by handing it to a MacroXmlParser, then keeps the
 * screens, any error event and the chained macro IDs that parser reports. The Macro from
 * setMacroBean is passed to each new MacroXmlParser, so it should be set before setMacro. Each
 * setMacro call first clears the error state, so isError and getError describe only the latest
 * parse.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class MacroParser implements Serializable  {

	private MacroScreens	mMS;

	private MacroParseEvent mErrorEvent;
	private boolean mError;
	private Macro mMacro;
	/**
	 * Starts as an empty table with an initial capacity of 5. After each parse it is replaced by
	 * the table the XML parser returns.
	 */
	private Hashtable chainedMacroIDs = new Hashtable(5);

    public static final int XML = 12;
    public static final int HOD = 13;

	public void setMacroBean(Macro m) {	mMacro=m;}
	
    public boolean isError() {
		return mError;
	}
	public com.ibm.eNetwork.beans.HOD.event.MacroParseEvent getError(){
		return mErrorEvent;
		
	}
    public MacroScreens getParsedMacro() {
		return mMS;
	}

	public void setMacro(String macro, boolean checkSecurity){
		chainedMacroIDs();
		MacroXmlParser macroXmlParser = new MacroXmlParser(mMacro, macro);
		mMS = macroXmlParser.getScreens();
		// A parse counts as failed when no screens come back or when the parser reports an error.
		// With null screens and no error event, mError is true while getError still returns null.
		if (mMS == null || macroXmlParser.getError() != null){
			mError = true;
			mErrorEvent = macroXmlParser.getError();
		}
		
		// The table is replaced even after a failed parse, so callers always see the IDs from the
		// most recent parse.
		chainedMacroIDs = macroXmlParser.getChainedMacroIDs();
			
	}
	
	public void setMacro(String macro, boolean checkSecurity, Vector chainedMacros){
		chainedMacroIDs();
		MacroXmlParser macroXmlParser = new MacroXmlParser(mMacro, macro, chainedMacros);
		mMS = macroXmlParser.getScreens();
		if (mMS == null || macroXmlParser.getError() != null){
			mError = true;
			mErrorEvent = macroXmlParser.getError();
		}
		
		chainedMacroIDs = macroXmlParser.getChainedMacroIDs();
			
	}
	
	public Hashtable getChainedMacroIDs() {
		return chainedMacroIDs;
	}
	/**
	 * Resets mError and mErrorEvent so that a later successful parse does not carry an earlier
	 * failure.
	 */
	private void chainedMacroIDs() {
		mError = false;
		mErrorEvent = null;
	}

}
// eof
