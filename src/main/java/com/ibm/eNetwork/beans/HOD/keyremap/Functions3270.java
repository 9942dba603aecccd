/*
 * Holds the function names a 3270 session offers, keyed by bracketed name. DefaultKeyboardRemap
 * reads the public static field list by reflection for session type "1" and passes it to
 * data.parseFunctionList. Values are flag strings: empty for general entries, "D" or "B" under the
 * Bidi heading, "T" for Thai, and several letters when an entry is in more than one group, as
 * "[latinlayer]" is with "BT". The table is filled once when the class is initialized.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Hashtable;

public class Functions3270
    {
    public static Hashtable list = new Hashtable();
    static
    	{
	    // host actions
	    list.put("[altcsr]","");
	    list.put("[backspace]","");
	    list.put("[clear]","");
	    list.put("[copy]","");
	    list.put("[cursel]","");
	    list.put("[down]","");
	    list.put("[left]","");
	    list.put("[right]","");
	    list.put("[up]","");
	    list.put("[delete]","");
	    list.put("[eof]","");
	    list.put("[enter]","");
	    list.put("[home]","");
	    list.put("[insert]","");
	    list.put("[jump]","");
	    list.put("[markdown]","");
	    list.put("[markleft]","");
	    list.put("[markright]","");
	    list.put("[markup]","");
	    list.put("[movedown]","");
	    list.put("[moveleft]","");
	    list.put("[moveright]","");
	    list.put("[moveup]","");
	    list.put("[pagedn]","");
	    list.put("[pageup]","");
	    list.put("[paste]","");
	    list.put("[pf1]","");
	    list.put("[pf2]","");
	    list.put("[pf3]","");
	    list.put("[pf4]","");
	    list.put("[pf5]","");
	    list.put("[pf6]","");
	    list.put("[pf7]","");
	    list.put("[pf8]","");
	    list.put("[pf9]","");
	    list.put("[pf10]","");
	    list.put("[pf11]","");
	    list.put("[pf12]","");
	    list.put("[pf13]","");
	    list.put("[pf14]","");
	    list.put("[pf15]","");
	    list.put("[pf16]","");
	    list.put("[pf17]","");
	    list.put("[pf18]","");
	    list.put("[pf19]","");
	    list.put("[pf20]","");
	    list.put("[pf21]","");
	    list.put("[pf22]","");
	    list.put("[pf23]","");
	    list.put("[pf24]","");
	    list.put("[print]","");
	    list.put("[reset]","");
	    list.put("[rule]","");
	    list.put("[tab]","");
	    list.put("[unmark]","");
	
	    // other actions
	    list.put("[+cr]","");
	    list.put("[fieldmark]","");
	    list.put("[field-]","");
	    list.put("[field+]","");
	
	    list.put("[bof]","");
	
		list.put("[attn]","");
		list.put("[backtab]","");
		list.put("[cut]","");
		list.put("[undo]","");
	    
	    list.put("[dup]","");
		list.put("[erasefld]","");
		list.put("[eraseeof]","");
		list.put("[enterreset]","");
		list.put("[erinp]","");
		list.put("[newline]","");
		list.put("[pa1]","");
		list.put("[pa2]","");
		list.put("[pa3]","");
		list.put("[sysreq]","");
		
		list.put("[backtabword]","");
		list.put("[tabword]","");
		list.put("[previousword]","");
		list.put("[nextword]","");
		list.put("[deleteword]","");
		
      list.put("[docmode]", "");
      list.put("[wordwrap]", "");

    	
	    // Bidi actions
	    list.put("[altview]","D");
	    list.put("[dspsosi]","D");
	    list.put("[autopush]","B");
	    list.put("[autorev]","B");
	    list.put("[csd]","B");
	    list.put("[endpush]","B");
	    list.put("[fieldbase]","B");
	    list.put("[fieldshape]","B");
	    list.put("[final]","B");
	    list.put("[initial]","B");
	    list.put("[isolated]","B");
	    list.put("[middle]","B");
	    list.put("[push]","B");
	    list.put("[fldrev]","B");
	    list.put("[bidilayer]","B");
	    list.put("[screenrev]","B");
	
	    // Thai actions
	    list.put("[thailayer]","T");
	    
		list.put("[latinlayer]","BT");
		
        // Poppad actions
		Functions.putPoppadFunctions(list);
		
		// characters
		Functions.putCharacters(list);
		
		// Put after both helpers, so "[aplkbd]" ends with an empty flag even if a helper wrote
		// that key.
		list.put("[aplkbd]", "");
     	}
	}
