/*
 * Keeps a static, synchronized Hashtable that maps a Macro key to its MacroContext, so callers can
 * look up the original and playing macros for a macro. Each static method tolerates a null table,
 * and only createMacroContext creates one; the package-private constructor replaces the table with
 * an empty one and drops any stored contexts.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Enumeration;
import java.util.Hashtable;

public class MacroContextManager
{
    static Hashtable h;	//hashtable maps a Macro to its MacroContext

	MacroContextManager()
	{
		h = new Hashtable(20); //Initial Capacity is 20
	}

    public static synchronized void createMacroContext(Macro mac, MacroContext mC)
    {
            if(null != mac && null != mC)
	    {
		    if(h == null) h = new Hashtable(20); // to use this method independently

		    // An existing key keeps its MacroContext object and only has its two macros
		    // overwritten, so any caller already holding that context sees the update.
		    if( h.containsKey(mac))
		    {
			   //replace the value for the key
			   ((MacroContext)(h.get(mac))).setOnPMacros(mC.getOriginalMacro(), mC.getPlayingMacro());
		    }
		    else
		    {
			   h.put(mac,mC);
		    }
	    }
    }



    public static synchronized void removeMacroContext(Macro mac)
    {
		if(mac != null)
		    {
		        // Removing a null or absent key does nothing, and the lookups below return null or
		        // false in the same cases.
		        if(h != null && !h.isEmpty() && h.containsKey(mac))
			{
			    h.remove(mac);
			}
		    }
    }


     public static synchronized boolean containsKeyMacro(Macro mac)
     {
	 if(mac != null)
	    {
  	        if( h != null && !h.isEmpty())
		    return h.containsKey(mac);
	    }

	 return false;
     }

    public static synchronized Macro getMyOriginalMacro(Macro playingMac)
    {
	if(playingMac != null)
	    {
		if(h != null && !h.isEmpty() && h.containsKey(playingMac))
		    {
			MacroContext ov = (MacroContext)h.get(playingMac);
			return ov.getOriginalMacro();
		    }
	    }
	return null;

    }


    /**
     * Despite the parameter name, the argument is used as the key, and the stored playing macro is
     * returned.
     */
    public static synchronized Macro getMyPlayingMacro(Macro playingMac)
    {
	if(playingMac != null)
	    {
		if(h != null && !h.isEmpty() && h.containsKey(playingMac))
		    {
			MacroContext ov = (MacroContext)h.get(playingMac);
			return ov.getPlayingMacro();
		    }
	    }
	return null;
    }



    public static synchronized boolean isEmpty()
    {
	boolean isempty = false;

	if(null == h || h.isEmpty())
	   {
	       isempty = true;
       	   }

	return isempty;
    }

    public static synchronized void format()
    {
	    if(h != null && !h.isEmpty())
	    {
			Enumeration e = h.keys();
		    Macro m;

			while(e.hasMoreElements())
		    {
			    m = (Macro)e.nextElement();
			    // Prints one line per key: the names of the key, original and playing macros, then
			    // their IDs in the same order.
			    System.out.println("["+"M"+", "+"O"+", "+"P"+"] = "+"Name["+m.getMacroName()+", "+((MacroContext)(h.get(m))).getOriginalMacro().getMacroName()+", "+((MacroContext)(h.get(m))).getPlayingMacro().getMacroName()+"]"+", ID["+m.getMacroID()+", "+((MacroContext)(h.get(m))).getOriginalMacro().getMacroID()+", "+((MacroContext)(h.get(m))).getPlayingMacro().getMacroID()+"]");
	    	 }
        }
	else
	    {
         	System.out.println("MacroContext is empty");
	    }
    }

}
