/*
 * Adapts a PD3270 host-print engine to the PrinterDriverIntf printer-driver contract. The
 * constructor merges the session's properties with the printer properties and resets the session
 * type and code page to the session's values. It then adjusts font settings for DBCS,
 * bidirectional and Thai code pages and builds the PD3270 reflectively from the merged set. Every
 * later method forwards to pd, so each relies on construction having created it.
 */
package com.ibm.eNetwork.beans.HOD.pd3270;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn3270p.PD3270;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.PrinterDriverBase;
import com.ibm.eNetwork.beans.HOD.intf.PrinterDriverIntf;
import com.ibm.eNetwork.pdf.PDFWriter;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

public class PD3270Work extends PrinterDriverBase implements PrinterDriverIntf {
   PD3270 pd = null;

   public PD3270Work(ECLSession inSession) {
      // Passes the session's own properties as the printer properties, so the combine below merges
      // the set with itself.
      this(inSession, inSession.getProperties());
   }

   public PD3270Work(ECLSession inSession, Properties printerProperties) {
      super(inSession);

      try {
         // Non lu properties:  session type, code page
         // lu properties: (the rest)
         
         String sType, cp;
         Properties lp, combinedProps;
         
         lp = inSession.getProperties();
         // Both values are read from the session before merging so that whatever printerProperties
         // holds for them is overwritten afterwards; cp alone decides which code-page branches
         // below run.
         sType = lp.getProperty("SESSION_TYPE");
         cp = lp.getProperty("SESSION_CODE_PAGE");
         
         // This is the property set that will be used
         combinedProps = BeanUtil.combine(lp, printerProperties);
         
         // Ensure constancy of lu-independent properties
         combinedProps.put("SESSION_TYPE", sType);
         // Properties is a Hashtable and rejects null values, so if the session lacks either
         // property these puts throw, the catch below prints it, and pd is left unset.
         combinedProps.put("SESSION_CODE_PAGE", cp);
         
         if (CodePage.isDBCSCodePage(cp)){
            combinedProps.put("SESSION_TYPE", sessionType);
               
            // Get the default font associated with this code page.
            String tempString = PDFWriter.getDefaultFontByCP(cp);
            // The default font goes both into this driver's own properties and into the set handed
            // to PD3270, so the two agree.
            properties.put("pdfFont", tempString);
            combinedProps.put("pdfFont", tempString);
         }
         
         if (CodePage.isBIDICodePage(cp)){
            combinedProps.put("SESSION_TYPE", sessionType);
            if (CodePage.isARABICCodePage(cp)){
               String arabicFaceName = "TypingArabic";
               // Arabic uses a fixed face: pdfFont in the driver's properties and faceName in the
               // merged set, with no pdfFont written to the merged set.
               properties.put("pdfFont", arabicFaceName);
               combinedProps.put("faceName", "Typing Arabic");
               combinedProps.put("faceName", "Typing Arabic");
            }
            else{
               // Hebrew processing
               // Check the user's preferences
               // note that we read combinedProps as we have to look at the session
               // properties as well as the printer properties.
               
               String sesProp = combinedProps.getProperty("pdfFont");
               String printerProp = properties.getProperty("pdfFont");
               // The code-page default replaces the user's choice when either set names a
               // non-Hebrew font or neither names one; for example a session pdfFont of Courier
               // forces the default, while a Hebrew session font with no driver font is kept.
               if ((!PDFWriter.isHebrewFont(sesProp) && sesProp != null) ||
                    (!PDFWriter.isHebrewFont(printerProp) && printerProp != null) ||
                    (sesProp == null && printerProp == null)){
                  String tempString = PDFWriter.getDefaultFontByCP(cp);
                  properties.put("pdfFont", tempString);
                  combinedProps.put("pdfFont", tempString);
               }
            }
            
         }
         if(CodePage.isTHAICodePage(cp)) {
             combinedProps.put("ThaiDisplayMode", String.valueOf(inSession.GetPS().GetPSTHAIServices().GetThaiDisplayMode()) );
             
             String tempString = PDFWriter.getDefaultFontByCP(cp);
             properties.put("pdfFont", tempString);
             combinedProps.put("pdfFont", tempString);
         }
         
         // PD3270 is instantiated through its single-Properties constructor with the merged set;
         // later property changes reach it through setProperties.
         pd =
            (PD3270) BeanUtil.createInstance("com.ibm.eNetwork.ECL.tn3270p.PD3270", new Object[] { combinedProps },
               new Class[] { Properties.class });

         // Initialize the session LU type
         pd.setSessionLUType(2);
      }
      catch (Exception e) {
         // Any exception, including one from reflective creation, is printed and swallowed, so a
         // caller gets an object whose pd may be null.
         System.out.println("Exception " + e);
      }
   }

   public synchronized boolean openPrinter() throws Exception {
      return pd.openPrinter();
   }

   public int writePrinter(ECLPS ps) throws IOException {
      pd.writePrinter(ps);
      // The PD3270 write result is not passed back; 0 is returned whenever no IOException escapes.
      return 0;
   }

   public int writePrinter(ECLPS ps, int cursorRow, int cursorCol, int beginField, int endField) throws IOException {
      pd.writePrinter(ps, cursorRow, cursorCol, beginField, endField);
      return 0;
   }

   public synchronized int closePrinter() {
      try {
         pd.closePrinter();
      }
      catch (Exception e) {
         System.out.println("MPD closePrinter() " + e);
      }

      return 0;
   }

   public void setSessionType(String st) {
      sessionType = st;
      try {
         pd.setSessionType(st);
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void setSessionLUType(int LUtype) {
      sessionLUtype = LUtype;
      try {
         pd.setSessionLUType(LUtype);
      }
      catch (PropertyVetoException e) {
         e.printStackTrace();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void setProperties(Properties pp) {
      try {
         pd.setProperties(pp);
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   public Properties getProperties() {
      // A clone is returned so callers changing the returned table do not alter the table held by
      // pd.
      return (Properties) pd.getProperties().clone();
   }

   public Properties createDefaultPrinterDriverProperties() {
      return ECLHostPrintSession.createDefaultProperties();
   }

   public Hashtable createPrinterPropertiesTypesAndDefaults() {
      return ECLHostPrintSession.createDefaultPrinterPropertiesInfo(1);
   }
}
