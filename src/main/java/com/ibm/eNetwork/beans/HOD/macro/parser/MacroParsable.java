/*
 * Contract for macro parts that take their values from an attribute table, render themselves as
 * text at a chosen part, and accept an error message.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.util.Hashtable;

public interface MacroParsable {
	
	public MacroParseEvent setAttributes(Hashtable macroValues) throws MacroException;
	
	public String format(int formatPart, boolean minimizeExceptions);

	public void setError(String errorMsg);

}
// eof
