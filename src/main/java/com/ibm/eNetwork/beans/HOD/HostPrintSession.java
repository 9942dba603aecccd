/*
 * Layers the ECL printer defaults over the base Session defaults and forces sessionType to
 * SESSION_5250_PRINTER, so every printer setting has a value before the session starts.
 * newECLSession creates an ECLHostPrintSession and registers this bean as its print job listener.
 * ECL print job events then come back through ECLPrintJobNotification, are rebuilt as
 * PrintJobEvents with eventSrc as their source, and are offered to the bean's own listeners in the
 * order they were added. Each printer setting is kept as a text property under its own name, and
 * the integer getters parse that text. dispose unhooks the bean from the ECL session and drops the
 * listeners before the base class tears down.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPrintJobEvent;
import com.ibm.eNetwork.ECL.event.ECLPrintJobListener;
import com.ibm.eNetwork.beans.HOD.event.PrintJobEvent;
import com.ibm.eNetwork.beans.HOD.event.PrintJobListener;

import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The printer session bean (3270 printer, session type 5, or 5250 printer, type 6): a Session
 * whose ECL session is an ECLHostPrintSession, with the printer settings, and print job events
 * (started, finished, printer busy, error ...) for its print job listeners.
 */
public class HostPrintSession extends Session implements ECLPrintJobListener
{
   /** Printer property names, in the order the bean infos index them. */
   public static final String[] HostPrintSessionProperties = {
      "printBufferSize", "useWindowsPrinter", "useWindowsDefaultPrinter", "windowsPrinterName", "usePDT", "PDTFile",
      "useAdobePDF", "viewJobInBrowser", "pdfPaperSize", "pdfPaperOrientation", "pdfFont", "charsPerInch",
      "linesPerInch", "maxCharsPerLine", "maxLinesPerPage", "faceName", "suppressNullLines", "printNullsAsSpaces",
      "suppressAutoNewlineCR", "suppressAutoNewlineNL", "ignoreFFFirstPos", "FFTakesPrintPos", "formFeedPosition", "drawFieldAttr",
      "printerFontCodePage", "intervTime", "concatTime", "termTime", "bestFit", "ignoreAttr",
      "SCSSense", "inheritParms", "tractor", "printerManufacturer", "printerModel", "drawer1",
      "drawer2", "envelopeHopper", "asciiCodePage899", "messageQueue", "messageLibrary", "hostFont",
      "useCustomizingObject", "customizingObject", "customizingLibrary", "showPA1", "showPA2", "graphicsVisible",
      "OIAVisible", "skipTRNData", "RTLFile", "printDestination", "printFileName", "separateFiles",
      "printerName", "symmetricSwap", "numericSwap"
   };

   /**
    * Holds PrintJobListeners in the order they were added, with no duplicates.
    * ECLPrintJobNotification reads it only through a snapshot, so a listener may add or remove
    * listeners during dispatch.
    */
   private final Vector printJobListeners = new Vector();

   public HostPrintSession()
   {
      super();
   }

   /**
    * Unlike the Object/Properties constructor, this one passes props to Session as given and does
    * not fill in printer defaults first.
    */
   public HostPrintSession(Properties props) throws PropertyVetoException
   {
      super(props);
   }

   /**
    * fillPrinter runs before super because it is an argument expression. It changes the caller's
    * props object in place, so the caller sees the added defaults afterwards.
    */
   public HostPrintSession(Object src, Properties props)
   {
      super(src, fillPrinter(props));
   }

   /**
    * Adds a default only where props.getProperty returns null, and keeps present values, even
    * empty ones. For example, a props holding charsPerInch "15" keeps it, while a missing
    * linesPerInch takes the default. A key found only in props' own defaults list counts as
    * present, because Properties.getProperty searches that list too. props must not be null.
    */
   private static Properties fillPrinter(Properties props)
   {
      // The defaults are those of defaults(), the same set initDefaults gives the base class.
      Properties d = defaults();
      for (Enumeration e = d.propertyNames(); e.hasMoreElements();) {
         String n = (String) e.nextElement();
         if (props.getProperty(n) == null)
            props.put(n, d.getProperty(n));
      }
      return props;
   }

   protected Properties initDefaults()
   {
      return defaults();
   }

   public String getTraceName()
   {
      return "HostPrintSession";
   }

   /** The session defaults for a 5250 printer and the printer defaults of the ECL printer session. */
   public static Properties defaults()
   {
      // The order matters: the session defaults come first, then the session type, then the ECL
      // printer defaults. An ECL default with the same name as an earlier entry, sessionType
      // included, replaces it because put overwrites.
      Properties p = Session.defaults();
      p.put("sessionType", SESSION_5250_PRINTER);
      Properties e = ECLHostPrintSession.createDefaultProperties();
      for (Enumeration en = e.propertyNames(); en.hasMoreElements();) {
         String n = (String) en.nextElement();
         p.put(n, e.getProperty(n));
      }
      return p;
   }

   /** The printer session of the ECL. */
   protected ECLSession newECLSession(Properties p) throws ECLErr
   {
      ECLHostPrintSession s = new ECLHostPrintSession(p);
      // This registration is the only path by which ECL print job events reach
      // ECLPrintJobNotification and the bean's listeners. dispose undoes it.
      s.addPrintJobListener(this);
      return s;
   }

   /** Cancels the print job in progress. */
   public void cancelPrintJob()
   {
      // eclSession is read once so the check and the cast use the same reference. When there is no
      // ECL session (null fails instanceof) or it is not a printer session, nothing happens.
      ECLSession s = eclSession;
      if (s instanceof ECLHostPrintSession)
         ((ECLHostPrintSession) s).cancelPrintJob();
   }

   public void addPrintJobListener(PrintJobListener l)
   {
      // contains compares with equals, so a second add of an equal listener is ignored and each
      // event reaches it only once.
      if (!printJobListeners.contains(l))
         printJobListeners.addElement(l);
   }

   public void removePrintJobListener(PrintJobListener l)
   {
      // Removing a listener that was never added leaves the Vector unchanged.
      printJobListeners.removeElement(l);
   }

   /** A print job event of the ECL printer session, passed on; a listener returning true ends the passing on. */
   public boolean ECLPrintJobNotification(ECLPrintJobEvent event)
   {
      // The ECL event's kind, code and extra information are copied into a new bean event whose
      // source is eventSrc rather than the ECL session.
      PrintJobEvent e = new PrintJobEvent(eventSrc, event.getEvent(), event.getEventCode(), event.getEventExtraInformation());
      Object[] a;
      // The copy is taken while holding the Vector's own monitor, the lock its methods use. Adds
      // and removes made by listeners during the loop below only take effect from the next event.
      synchronized (printJobListeners) {
         a = printJobListeners.toArray();
      }
      // Dispatch stops at the first listener that returns true, and true goes back to the ECL
      // session. With listeners A then B, if A returns true, B never sees the event.
      for (int i = 0; i < a.length; i++)
         if (((PrintJobListener) a[i]).PrintJobEvent(e))
            return true;
      // Also returned when there are no listeners.
      return false;
   }

   public synchronized void dispose()
   {
      // The bean unhooks from the ECL session first, so no event arrives while the listeners are
      // being cleared. super.dispose runs last.
      ECLSession s = eclSession;
      if (s instanceof ECLHostPrintSession)
         ((ECLHostPrintSession) s).removePrintJobListener(this);
      printJobListeners.removeAllElements();
      super.dispose();
   }

   // *** printer settings

   /**
    * The device (LU) name of the display session this printer session is associated with
    * (property associatedDeviceName); "" when it is not associated.
    */
   public String getAssociatedDeviceName()
   {
      String s = getProperty("associatedDeviceName");
      // Together with the setter mapping null to "", a missing or null value always reads back as
      // "", never null.
      return s == null ? "" : s;
   }

   public void setAssociatedDeviceName(String value) throws PropertyVetoException
   {
      setProperty("associatedDeviceName", value == null ? "" : value);
   }

   public void setPrintBufferSize(int value) throws PropertyVetoException
   {
      // The value is kept as text and is read back by getPrintBufferSize.
      setIntegerProperty("printBufferSize", value);
   }

   public int getPrintBufferSize()
   {
      // Like every integer getter here, it trims the text and parses it, and returns 0 when the
      // property is missing or not a number. For example, " 132 " gives 132 and "abc" gives 0, so
      // 0 does not tell a stored zero from an unset value.
      String v = getProperty("printBufferSize");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setUseWindowsPrinter(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("useWindowsPrinter", value);
   }

   public boolean isUseWindowsPrinter()
   {
      return getBooleanProperty("useWindowsPrinter");
   }

   public void setUseWindowsDefaultPrinter(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("useWindowsDefaultPrinter", value);
   }

   public boolean isUseWindowsDefaultPrinter()
   {
      return getBooleanProperty("useWindowsDefaultPrinter");
   }

   public void setWindowsPrinterName(String value) throws PropertyVetoException
   {
      // The string is stored as given. Unlike setAssociatedDeviceName, null is not turned into "".
      setProperty("windowsPrinterName", value);
   }

   public String getWindowsPrinterName()
   {
      // Unlike getAssociatedDeviceName, the result is not mapped, so a missing property comes back
      // as getProperty returns it.
      return getProperty("windowsPrinterName");
   }

   public void setUsePDT(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("usePDT", value);
   }

   public boolean isUsePDT()
   {
      return getBooleanProperty("usePDT");
   }

   public void setPDTFile(String value) throws PropertyVetoException
   {
      // The file name is only stored here; isUsePDT is kept as a separate property.
      setProperty("PDTFile", value);
   }

   public String getPDTFile()
   {
      return getProperty("PDTFile");
   }

   public void setUseAdobePDF(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("useAdobePDF", value);
   }

   public boolean isUseAdobePDF()
   {
      return getBooleanProperty("useAdobePDF");
   }

   public void setViewJobInBrowser(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("viewJobInBrowser", value);
   }

   public boolean isViewJobInBrowser()
   {
      return getBooleanProperty("viewJobInBrowser");
   }

   public void setPdfPaperSize(String value) throws PropertyVetoException
   {
      // The paper size, orientation and font for PDF output are free text, with no check against a
      // list.
      setProperty("pdfPaperSize", value);
   }

   public String getPdfPaperSize()
   {
      return getProperty("pdfPaperSize");
   }

   public void setPdfPaperOrientation(String value) throws PropertyVetoException
   {
      setProperty("pdfPaperOrientation", value);
   }

   public String getPdfPaperOrientation()
   {
      return getProperty("pdfPaperOrientation");
   }

   public void setPdfFont(String value) throws PropertyVetoException
   {
      setProperty("pdfFont", value);
   }

   public String getPdfFont()
   {
      return getProperty("pdfFont");
   }

   public void setCharsPerInch(int value) throws PropertyVetoException
   {
      setIntegerProperty("charsPerInch", value);
   }

   /**
    * Parsed like getPrintBufferSize, with 0 when the property is missing or unparsable.
    */
   public int getCharsPerInch()
   {
      String v = getProperty("charsPerInch");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setLinesPerInch(int value) throws PropertyVetoException
   {
      setIntegerProperty("linesPerInch", value);
   }

   public int getLinesPerInch()
   {
      String v = getProperty("linesPerInch");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setMaxCharsPerLine(int value) throws PropertyVetoException
   {
      setIntegerProperty("maxCharsPerLine", value);
   }

   public int getMaxCharsPerLine()
   {
      String v = getProperty("maxCharsPerLine");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setMaxLinesPerPage(int value) throws PropertyVetoException
   {
      setIntegerProperty("maxLinesPerPage", value);
   }

   public int getMaxLinesPerPage()
   {
      String v = getProperty("maxLinesPerPage");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setFaceName(String value) throws PropertyVetoException
   {
      setProperty("faceName", value);
   }

   public String getFaceName()
   {
      return getProperty("faceName");
   }

   public void setSuppressNullLines(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("suppressNullLines", value);
   }

   public boolean isSuppressNullLines()
   {
      return getBooleanProperty("suppressNullLines");
   }

   public void setPrintNullsAsSpaces(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("printNullsAsSpaces", value);
   }

   public boolean isPrintNullsAsSpaces()
   {
      return getBooleanProperty("printNullsAsSpaces");
   }

   public void setSuppressAutoNewlineCR(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("suppressAutoNewlineCR", value);
   }

   public boolean isSuppressAutoNewlineCR()
   {
      return getBooleanProperty("suppressAutoNewlineCR");
   }

   public void setSuppressAutoNewlineNL(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("suppressAutoNewlineNL", value);
   }

   public boolean isSuppressAutoNewlineNL()
   {
      return getBooleanProperty("suppressAutoNewlineNL");
   }

   public void setIgnoreFFFirstPos(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("ignoreFFFirstPos", value);
   }

   public boolean isIgnoreFFFirstPos()
   {
      return getBooleanProperty("ignoreFFFirstPos");
   }

   public void setFFTakesPrintPos(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("FFTakesPrintPos", value);
   }

   public boolean isFFTakesPrintPos()
   {
      return getBooleanProperty("FFTakesPrintPos");
   }

   public void setFormFeedPosition(String value) throws PropertyVetoException
   {
      setProperty("formFeedPosition", value);
   }

   /**
    * formFeedPosition is kept as text, unlike the boolean form feed flags above it.
    */
   public String getFormFeedPosition()
   {
      return getProperty("formFeedPosition");
   }

   public void setDrawFieldAttr(String value) throws PropertyVetoException
   {
      setProperty("drawFieldAttr", value);
   }

   public String getDrawFieldAttr()
   {
      return getProperty("drawFieldAttr");
   }

   public void setPrinterFontCodePage(int value) throws PropertyVetoException
   {
      setIntegerProperty("printerFontCodePage", value);
   }

   /**
    * A code page that is missing or not a number reads as 0.
    */
   public int getPrinterFontCodePage()
   {
      String v = getProperty("printerFontCodePage");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setIntervTime(int value) throws PropertyVetoException
   {
      setIntegerProperty("intervTime", value);
   }

   /**
    * The interv, concat and term times share the same parsing, each falling back to 0.
    */
   public int getIntervTime()
   {
      String v = getProperty("intervTime");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setConcatTime(int value) throws PropertyVetoException
   {
      setIntegerProperty("concatTime", value);
   }

   public int getConcatTime()
   {
      String v = getProperty("concatTime");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setTermTime(int value) throws PropertyVetoException
   {
      setIntegerProperty("termTime", value);
   }

   public int getTermTime()
   {
      String v = getProperty("termTime");
      try {
         return v == null ? 0 : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setBestFit(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("bestFit", value);
   }

   public boolean isBestFit()
   {
      return getBooleanProperty("bestFit");
   }

   public void setIgnoreAttr(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("ignoreAttr", value);
   }

   public boolean isIgnoreAttr()
   {
      return getBooleanProperty("ignoreAttr");
   }

   public void setSCSSense(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SCSSense", value);
   }

   public boolean isSCSSense()
   {
      return getBooleanProperty("SCSSense");
   }

   public void setInheritParms(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("inheritParms", value);
   }

   public boolean isInheritParms()
   {
      return getBooleanProperty("inheritParms");
   }

   public void setTractor(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("tractor", value);
   }

   public boolean isTractor()
   {
      return getBooleanProperty("tractor");
   }

   public void setPrinterManufacturer(String value) throws PropertyVetoException
   {
      // printerManufacturer and printerModel are independent text properties. Nothing here checks
      // that they belong together.
      setProperty("printerManufacturer", value);
   }

   public String getPrinterManufacturer()
   {
      return getProperty("printerManufacturer");
   }

   public void setPrinterModel(String value) throws PropertyVetoException
   {
      setProperty("printerModel", value);
   }

   public String getPrinterModel()
   {
      return getProperty("printerModel");
   }

   /**
    * The drawer and envelope hopper settings are stored as text, not parsed.
    */
   public void setDrawer1(String value) throws PropertyVetoException
   {
      setProperty("drawer1", value);
   }

   public String getDrawer1()
   {
      return getProperty("drawer1");
   }

   public void setDrawer2(String value) throws PropertyVetoException
   {
      setProperty("drawer2", value);
   }

   public String getDrawer2()
   {
      return getProperty("drawer2");
   }

   public void setEnvelopeHopper(String value) throws PropertyVetoException
   {
      setProperty("envelopeHopper", value);
   }

   public String getEnvelopeHopper()
   {
      return getProperty("envelopeHopper");
   }

   public void setAsciiCodePage899(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("asciiCodePage899", value);
   }

   public boolean isAsciiCodePage899()
   {
      return getBooleanProperty("asciiCodePage899");
   }

   public void setMessageQueue(String value) throws PropertyVetoException
   {
      setProperty("messageQueue", value);
   }

   public String getMessageQueue()
   {
      return getProperty("messageQueue");
   }

   public void setMessageLibrary(String value) throws PropertyVetoException
   {
      setProperty("messageLibrary", value);
   }

   public String getMessageLibrary()
   {
      return getProperty("messageLibrary");
   }

   public void setHostFont(String value) throws PropertyVetoException
   {
      setProperty("hostFont", value);
   }

   public String getHostFont()
   {
      return getProperty("hostFont");
   }

   public void setUseCustomizingObject(boolean value) throws PropertyVetoException
   {
      // The flag and the customizing object and library names are separate properties. Setting one
      // does not change the others.
      setBooleanProperty("useCustomizingObject", value);
   }

   public boolean isUseCustomizingObject()
   {
      return getBooleanProperty("useCustomizingObject");
   }

   public void setCustomizingObject(String value) throws PropertyVetoException
   {
      setProperty("customizingObject", value);
   }

   public String getCustomizingObject()
   {
      return getProperty("customizingObject");
   }

   public void setCustomizingLibrary(String value) throws PropertyVetoException
   {
      setProperty("customizingLibrary", value);
   }

   public String getCustomizingLibrary()
   {
      return getProperty("customizingLibrary");
   }

   public void setSkipTRNData(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("skipTRNData", value);
   }

   public boolean isSkipTRNData()
   {
      return getBooleanProperty("skipTRNData");
   }

   /**
    * RTLFile is stored as a boolean here, though its name suggests a file.
    */
   public void setRTLFile(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("RTLFile", value);
   }

   public boolean isRTLFile()
   {
      return getBooleanProperty("RTLFile");
   }

   public void setSymmetricSwap(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("symmetricSwap", value);
   }

   public boolean isSymmetricSwap()
   {
      return getBooleanProperty("symmetricSwap");
   }

   public void setNumericSwap(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("numericSwap", value);
   }

   public boolean isNumericSwap()
   {
      return getBooleanProperty("numericSwap");
   }
}
