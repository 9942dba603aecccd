/*
 * Builds new Properties of string defaults for the display beans. getScreenDefaults lists the
 * screen keys for a 5250 session in the locale's code page. getTerminalDefaults starts from
 * Session.defaults() and adds every screen key the session set lacks. Each call returns a new
 * screen set, so changing one does not affect later calls.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.CodePage;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Default properties of the display beans: the Screen's, and the Terminal's (the Session's and
 * the Screen's together). The code page is the one of the user's locale.
 */
public class HODDefaults
{
   /**
    * Static methods only; no instances.
    */
   private HODDefaults()
   {
   }

   /** The font family for text of the code page: the platform's monospaced font covers every script. */
   public static String getDefaultFontName(String codePage)
   {
      // codePage is ignored: any value, including null, gives the same family.
      return "Monospaced";
   }

   public static Properties getScreenDefaults()
   {
      Properties p = new Properties();
      // The code page is chosen for the 5250 session type, so it agrees with the sessionType
      // stored next.
      String cp = CodePage.getLocaleBasedCodePage(Session.SESSION_5250);
      p.put("sessionType", Session.SESSION_5250);
      p.put("codePage", cp);
      p.put("fontName", getDefaultFontName(cp));
      p.put("fontSize", "12");
      // All values are stored as strings, so Font.PLAIN becomes its decimal text and readers must
      // parse it back.
      p.put("fontStyle", String.valueOf(Font.PLAIN));
      p.put("autoFontSize", "true");
      p.put("fontSizeBounded", "true");
      p.put("fixedFontSize", "false");
      p.put("fontScaling", "true");
      p.put("textAntiAliasing", "false");
      p.put("autoPack", "true");
      p.put("centered", "true");
      p.put("3D", "false");
      p.put("OIAVisible", "true");
      p.put("DBCSInputVisible", "false");
      p.put("IMEAutoStart", "false");
      p.put("rule", "false");
      p.put("blockCursor", "false");
      p.put("cursorVisible", "true");
      p.put("lightPenMode", "false");
      p.put("accessibilityEnabled", "false");
      p.put("hiddenFieldDisplay", "false");
      p.put("markedAreaPrintingEnabled", "false");
      p.put("mouseEnabled", "true");
      p.put("mouseWheelEnabled", "true");
      p.put("mouseWheelUp", "[pageup]");
      p.put("mouseWheelDown", "[pagedn]");
      // Empty strings make these keys present, so getProperty returns "" rather than null, and
      // getTerminalDefaults copies them too.
      p.put("mouseWheelUpShift", "");
      p.put("mouseWheelDownShift", "");
      p.put("mouseWheelUpControl", "");
      p.put("mouseWheelDownControl", "");
      p.put("showURLsMode", "0");
      p.put("dontShowUnprotectedURLs", "false");
      p.put("showFnn", "false");
      p.put("showPFnn", "false");
      p.put("showFPnn", "false");
      p.put("shownn", "false");
      p.put("showMacro", "false");
      p.put("showEnterAtCursor", "false");
      p.put("showEnterString", "false");
      p.put("3270InputAreaIndication", "0");
      p.put("autoCopy", "false");
      p.put("autoResize", "false");
      p.put("trimLineWrapStyle", "false");
      p.put("useDBCSInUnicodeField", "false");
      p.put("CopySOSIAsSpace", "false");
      p.put("copyOnlyIfTrimmed", "false");
      p.put("pasteLineWrap", "false");
      p.put("pasteToTrimmedArea", "false");
      p.put("trimRectRemainAfterEdit", "false");
      p.put("EnableInsertPaste", "false");
      p.put("EnableCursorPosAtEndOfPaste", "false");
      p.put("EnableASONCopyPasteSess", "false");
      p.put("PrintScreenInColor", "false");
      p.put("PrintScreenBackgroundColorOption", "PrintScreenBackgroundColorOptionNone");
      p.put("PrtScrnNotShowDialog", "false");
      p.put("PrintScreenCollectionOnExit", "false");
      p.put("MultPrtScrnPerPage", "false");
      p.put("MultPrtScrnPerPageNumber", "1");
      p.put("PrtScrnHeaderText", "");
      p.put("PrtScrnHeaderPlace", "PrtScrnPlaceCenter");
      p.put("PrtScrnFooterText", "");
      p.put("PrtScrnFooterPlace", "PrtScrnPlaceCenter");
      p.put("traceLevel", "0");
      return p;
   }

   public static Properties getTerminalDefaults()
   {
      Properties p = Session.defaults();
      Properties s = getScreenDefaults();
      // s was built with new Properties(), so propertyNames returns only the keys put above.
      for (Enumeration e = s.propertyNames(); e.hasMoreElements();) {
         String n = (String) e.nextElement();
         // The session's value wins for a shared key: if Session.defaults() has a codePage, the
         // screen's code page is not used.
         if (p.getProperty(n) == null)
            p.put(n, s.getProperty(n));
      }
      return p;
   }
}
