package com.ibm.eNetwork.ECL.bidi;

import com.ibm.eNetwork.ECL.MacroTracer;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.applet.Applet;

/**
 *
 * This class extends MacroTracer by overriding macroTracerMessage
 */
public class MacroTracerBIDI extends MacroTracer
{

	/**
	 * Override the default macroTracerMessage method, modifying the message string incoming from the Macro
	 * @param int classID The class id as defined by MacroTracer
	 * @param int level The tracing level (1,2,3) as defined by MacroTracer
	 * @param String macroName The macro or class package name
	 * @param String methodName The method within macroName
	 * @param String pattern The method return type, or exception/error class name
	 * @param String message The call parameter list, return object, or exception/error message string
	 */
	@Override
	public void macroTracerMessage(int classID, int level, 
							   String macroName, String methodName, String pattern, String message)
	{

		// The buffer is sized but not used beyond its first message.length chars, because addLRMs
		// is given offset 0 and len message.length.
		char[] newMessage2 = new char[(message.length()*2)+1];
		message.getChars(0,message.length(),newMessage2,0);
		char[] newMessage = MacroTracerBIDI.addLRMs(newMessage2, 0, message.length());
	
		macroTracerMessage(classID, level, macroName, methodName, pattern, new Object[] { new String(newMessage) });

	}

    /**
     * Add LRM marks around strong RTL characters
     * @param line The input string
     * @param offset Where to start in the character string
     * @param len Length of the string
     * @return A new array with LRM marks added, or the input array if
     *         the applet parameter doNotAddLRMs is "true"
     */
    public static char[] addLRMs(char[] line, int offset, int len)
    {
        int i, j;
        
        // Setting the applet parameter doNotAddLRMs to "true" returns the caller's array itself,
        // without copying it.
        Applet a = (((Environment.createEnvironment()).getApplet()));
        
        if (a != null)
        {
            // Get the parameter
            String theParam = a.getParameter("doNotAddLRMs");
            // leave the input untouched if LRMs are disallowed
            if(theParam != null){ 
                if(theParam.equals("true"))
                    return line;
            }
        }
    
       // with an Arabic locale on a JVM that is not 1.1,
       // do not modify the string if it has no Arabic characters
       int doStrMod = 0;   // String modification flag
       boolean RTLrun = false;
       // The language is compared with == to the literal "ar", so this matches only when
       // getLanguage returns that same interned String instance.
       if (HODLocaleInfo.getCurrentLocale().getLanguage() == "ar")
       {
          doStrMod = 1;
       }
       // charAt(2) is the third character of java.version; for "1.1.x" it is '1', so the
       // Arabic-only check is skipped there.
       if (((System.getProperty("java.version")).length() < 3 ||
            ((System.getProperty("java.version")).charAt(2)) != '1') &&
           doStrMod==1)
       {
          i = 0;
          RTLrun = false;
          while ((i < len) && (RTLrun == false))
          {
             // This scan stops at the first character in U+0620..U+0653 or U+0660..U+0669; if none
             // is found, an unmarked copy is returned.
             RTLrun = ((line[offset+i] >= '\u0620' && line[offset+i] <= '\u0653')) ||
                      ((line[offset+i] >= '\u0660' && line[offset+i] <= '\u0669'));
             i++;
          }
          if (RTLrun == false)
          {
             char[] charstring = new char[len];
             for (i=0; i < len; i++)
             {
                charstring[i] = line[offset+i];    
             }
             return charstring;
          }   
       }   

       // create a new line array        
       char[] newline = new char[(len*2)+1];

       // use LRM to mark RTL runs
       j = 0; newline[j] = '\u200E'; j += 1;

       // the leading LRM is dropped unless another LRM was inserted
       int skip = 1;

       // use only logical rules!
       boolean strongRTL;
       boolean lastRTL = false;

       i = offset;
       while (i < offset + len)
       {
          char ch = line[i];
          strongRTL = ((ch >= '\u0590') && (ch <= '\u065F')) ||
             ((ch >= '\u066D') && (ch <= '\u06EF')) ||
             (ch == '\u200F') || (ch >= '\u0620' && ch <= '\u0652')
             || (ch >= '\u0660' && ch <= '\u0669') || (ch >= '\ufe70' && ch <= '\ufefc');

          // An LRM goes before each strong RTL character and before the first character that
          // follows an RTL run; for example "aXb" with X RTL becomes "a", LRM, "X", LRM, "b".
          if (strongRTL || (!strongRTL) && lastRTL)
          {
             newline[j] = '\u200E'; j += 1;
             // Once any LRM has been inserted, the leading LRM is kept as well.
             skip = 0;
          }
          newline[j] = ch; j += 1; lastRTL = strongRTL;
          i += 1;
       }

       // return the marked string
       if (doStrMod==1)
          skip = 1;
       char[] charstring1 = new char[j-skip];
       for (i=0; i<j-skip; i++)
       {
          charstring1[i] = newline[skip + i];
       }
       return (charstring1);
    }

}
