/*
 * Wraps an ECLScreenDescriptor so it can serve as a MacroParsable: attribute tables go to the
 * descriptor's Create and formatting goes to its Format. Each string that Create returns becomes a
 * failed parse stat inside a MacroParseEvent built for the owning Macro, so setOwner has to run
 * before setAttributes. Two proxies compare equal when their formatted text matches.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

class MacroECLProxy implements MacroParsable {
	
	/**
	 * The descriptor every call is forwarded to; it is set once in the constructor.
	 */
	ECLScreenDescriptor mSD;
	/**
	 * The owner macro. It supplies both the event source and the nls text for stat messages, and
	 * stays null until setOwner is given a non-null Macro.
	 */
	Macro mMacro;
	
	public MacroECLProxy(ECLScreenDescriptor sd) {
		mSD =sd;
	}
	

	public MacroParseEvent setAttributes(Hashtable eclValues) throws MacroException {
		// A null vector from Create means there is nothing to report, so no event is built.
		// Otherwise each element is cast to String and treated as one failing line.
		Vector v = mSD.Create(eclValues);
		if (v == null)
			return null;
		MacroParseEvent event = new MacroParseEvent(mMacro);
		for (int i =0 ; i < v.size();i++) {
		    MacroParseStat stat = new MacroParseStat();
		    stat.setLineText((String)v.elementAt(i));
		    stat.setSuccess(false);
		    // The message comes from the owner's nls lookup, which is why mMacro must already be
		    // set here.
		    stat.setStatMessage(mMacro.nls.get("KEY_MACRO"));
		    // The event status is set for each reported line. A non-null event therefore always
		    // carries status true when the vector had at least one element.
		    event.setStatus(true);
		    event.addParseStat(stat);
		}
		return event;
	}

	public String format(int formatPart, boolean minimizeExceptions) {

		return mSD.Format(formatPart,minimizeExceptions);
	}

	public void setError(String errorMsg)
	{
	}
	
	/**
	 * This takes a second parameter, so it is an overload and not an override of Object.equals. It
	 * compares format(0, true) of both proxies and, on a mismatch, writes both strings to
	 * printWriter before returning false.
	 */
	boolean equals(MacroECLProxy classToCompare, PrintWriter printWriter) {
		boolean compOK;
		// return value holder
		String myMacroString = this.format(0,true);
		String comMacroString = classToCompare.format(0,true);
		compOK = myMacroString.equals(comMacroString);
		if (!compOK) {
			printWriter.write("Comparison Failed \n" + this.format(0,true) +  "\n" + classToCompare.format(0,true));
		}
		return compOK;
	}
	public void setOwner(Macro m) {
		// A null argument is ignored, so any earlier owner stays in place.
		if (m != null)
			mMacro=m;
	}
}
// eof
