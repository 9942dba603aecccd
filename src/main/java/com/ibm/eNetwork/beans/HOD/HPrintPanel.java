/*
 * Builds the print settings panel for a host print session. The panel holds a page setup area (or
 * the session print panel for 5250 and VT) and an Advanced Options button that opens a dialog with
 * the printer options panel and OK, Cancel, Defaults and Help buttons. setProperties stores the
 * caller's Properties and, for session types that use page setup, calls setPDTFileName. That
 * method loads the PDT, merges saved values with PDT defaults into advancedProperties, and pushes
 * that set into both option panels. getProperties pulls the panels' edits back into the stored
 * Properties, keeping values flagged by a matching "Admin" entry. propertyChange reacts to code
 * page, PDT file, print target, usePDT and useAdobePDF changes by reloading the PDT, and defers
 * code page handling while no PDT is needed.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/////////////////////////////////////////////////////////////////////////////////////////
public class HPrintPanel extends DataPanel
    implements ActionListener, WindowListener, HODConstants, HelpSource

{
   /**
    * The only help context the panel uses; helpContext starts with it and the Help button sets it
    * again before firing.
    */
   private static final short HID_ADVOPT_HELP = 0;
   /**
    * True when the PDT just loaded is the one named by the PDTFile property passed to
    * setProperties; only then does setPDTFileName copy every saved option instead of a fixed
    * subset.
    */
   private boolean thisIsInitialPDTFileName;
   /**
    * Set by the Defaults button and cleared by OK, Cancel or a PDT reload; it tells the OK handler
    * to adopt advancedDefaultProperties as the new working set.
    */
   private boolean hasBeenSetWithDefaults;
   /**
    * True when no session panel is given and the session type is not "5"; in that case no PDT file
    * or useAdobePDF listeners are registered.
    */
   private boolean fromRuntimeGUI;
   /**
    * These four buttons sit in buttonHolderPanel2 and belong to the Advanced Options dialog, not
    * to the panel itself; actionPerformed tells them apart by event source.
    */
   private HButton okButton;
   private HButton cancelButton;
   private HButton defaultButton;
   private HButton helpButton;
   private HButton advButton;
   /**
    * Added again to each new options dialog, so a single instance serves every dialog opened.
    */
   private HPanel buttonHolderPanel2;
   /**
    * Created anew each time the Advanced button is pressed, and disposed by OK or Cancel.
    */
   private HDialog optionsDialog;
   /**
    * Rebuilt on every successful PDT load, so it stays null until a PDT has loaded.
    */
   private DataPanelHPrintOptions dpHPrintOptions;
   private DataPanel dpHPrintSession;
   /**
    * Either a new panel or the one owned by the session panel passed to the constructor.
    */
   private DataPanelHPrint dataPanelHPrint;
   /**
    * Null for 5250 and VT outside the ACS package; inside the ACS package it is also null for 5250
    * or when 3270 support is off. Every use checks for null except the non-ACS path of
    * setPDTFileName.
    */
   private DataPanelPageSetup dataPanelPageSetup;
   protected NCoDMsgLoader MSG;
   /**
    * properties is the caller's set, returned and updated by getProperties. advancedProperties is
    * the working set shared by both option panels, with properties as its default chain.
    * advancedDefaultProperties is built by the Defaults button on top of advancedProperties.
    */
   private Properties properties, advancedProperties, advancedDefaultProperties;
   /**
    * Null until a PDT loads; getProperties checks this before asking the PDT for default values.
    */
   private PDT pdt;

   /**
    * Rebuilt from the loaded PDT by getLinesPerInchChoices and getCharsPerInchChoices and handed
    * to the page setup panel.
    */
   private Vector charsPerInchChoices, linesPerInchChoices;
   /**
    * Derived once from the session type string in the constructor: "1" or "5" sets is3270, "6"
    * sets is5250 and "3" sets isVT.
    */
   private boolean is3270                 = false;
   private boolean is5250                 = false;
   private boolean isVT                   = false;
   /**
    * Remembered across calls of getPrinterFontCodePage; first taken from the "codePage" property
    * and later replaced by code page change events.
    */
   private String  hostCodePage;
   private String  className              = this.getClass().getName();
   private boolean isJIS                  = false;
   /**
    * Scratch value for integer PDT parameters in setDefaultOptions and getProperties.
    */
   private int tempInt;

   private int helpContext                = HID_ADVOPT_HELP;
   private HelpListener helpListener      = null;
   /**
    * Scratch fields shared by several methods; propertyChange declares locals with the same names
    * for its code page branch.
    */
   private String propName, propValue, advPropValue, pdtValue;
   private String initialPDTFileName, PDTFileName;
   private boolean usePDT;
   private boolean bestFit; // DataPanelPageSetup check box and
   // DataPanelHPrintOptions (Advanced)
   // check box
   private boolean useWindowsPrinter;
   /**
    * A code page change event held back while needPDT() was false; it is replayed once a print
    * target, usePDT or useAdobePDF change makes a PDT needed again.
    */
   private java.beans.PropertyChangeEvent evtSave;
   private boolean useAdobePDF;

   /**
    * Font lists keyed and valued by font name, built lazily by getPdfFontList and shared by every
    * instance through these static fields.
    */
   private static Properties pdfFontsDefault;
   private static Properties pdfFontsJapanese;
   private static Properties pdfFontsTaiwan;
   private static Properties pdfFontsChina;
   private static Properties pdfFontsKorea;
   private static Properties pdfFontsHebrew;
   private static Properties pdfFontsArabic;

   /**
    * Kept exactly as passed in; for ZipPrint it stays "5" even though some subpanels are built
    * with "1".
    */
   private String sessionType;

   private static Properties pdfFontsThai;
   private static Properties pdfFontsGreekLatin2Baltic;
   /**
    * Compared by reference in getPrinterFontCodePage, so the options panel reloads its PDF font
    * list only when a different cached list is chosen.
    */
   private Properties pdfFonts; // PDF font list currently loaded into dpHPrintOptions

   private boolean printDestination; // true=PRINTER false=file
   /**
    * Always the four values "1" to "4", set on each PDT load.
    */
   private Vector numberOfScreensChoices;

   // page setup and advanced property names together, filled in by the constructor
   private String[] optionsPropNames;

   // properties saved/recalled/set by DataPanelPageSetup
   private String[] optionsPropNamesPage = { "charsPerInch", "linesPerInch",
         "maxLinesPerPage", "maxCharsPerLine", "suppressNullLines", "printNullsAsSpaces", "suppressAutoNewlineCR",
         "suppressAutoNewlineNL", "ignoreFFFirstPos", "FFTakesPrintPos", "formFeedPosition", "useMultiPrintPerPage",
         "numOfScreens" };
   // advanced properties saved/recalled/set by DataPanelHPrintOptions (advanced)
   private String[] optionsPropNamesAdv = { "ignoreAttr", "drawFieldAttr", "concatTime", "termTime", "SCSSense",
         "skipTRNData", "inheritParms", "tractor", "printerFontCodePage", "intervTime", "faceName", "bestFit",
         "pdfPaperSize", "pdfPaperOrientation", "pdfFont" };
   
   /**
    * Static and reset from the OVERRIDE_DEFAULTS? parameter of each PDT loaded, so the last PDT
    * loaded by any instance decides it. When true, PDT values replace saved ones in setPDTFileName
    * and in the choice builders.
    */
   protected static boolean bOverrideDefaults = false;
   // True if this PCS is used for running ZipPrint macro
   private boolean   isZipPrintDBCS = false;

   ///////////////////////////////////////////////////////////////////////////////
   public HPrintPanel(String st, Environment env, DataPanel dpHPrintSession)
   {
      // env is kept by the superclass and used below for message texts and as the help listener.
      super(env);

      sessionType = st;
      // Example: st "1" with a null session panel gives fromRuntimeGUI true; st "5" with a null
      // session panel gives false and marks the panel as ZipPrint instead.
      fromRuntimeGUI = dpHPrintSession == null && !"5".equals(st);

      // ZipPrint supports DBCS; mark it so it is set up like a normal print session.
      if ("5".equals(st) && dpHPrintSession == null)
      {
         isZipPrintDBCS = true;
      }

      // The string comparisons throw on a null session type, so st must never be null.
      is3270 = st.equals("5") || st.equals("1");
      is5250 = st.equals("6");
      isVT   = st.equals("3");

      this.dpHPrintSession = dpHPrintSession;

      MSG = new NCoDMsgLoader("hod");

      init_ras();

      // An own DataPanelHPrint is built unless a 3270 session panel is supplied outside the
      // runtime GUI; in that case the session's existing print panel is reused through a cast that
      // requires a DataPanelHPrintSession.
      if ( fromRuntimeGUI ||
            is5250 ||
            isVT ||
            // at this point, we'll have a non-null dpHPrintSession 
            // when we are running from HPrint/HPrintACS Beans.
            dpHPrintSession == null ){
         dataPanelHPrint = new DataPanelHPrint(st, env, dpHPrintSession);
      } else {
         dataPanelHPrint = ((DataPanelHPrintSession)dpHPrintSession).getDataPanelHPrint();
      }

      // Lets propertyChange receive host code page changes from the session's connection panel.
      if ( BaseEnvironment.isAcsPackage() && dpHPrintSession != null )
      {
         ((DataPanelHPrintSession)dpHPrintSession).getDataPanelConnection()
               .addHostCodePagesListener(this);
         LogUtility.logInfo("addHostCodePagesListener()");
      }

      // optionsPropNames is built only in this branch, and setPDTFileName, setDefaultPageOptions
      // and getProperties loop over it. Outside the ACS package, 5250 and VT sessions therefore
      // depend on never reaching those loops.
      if (!is5250 && !isVT || BaseEnvironment.isAcsPackage())
      {
         // The page names come first and the advanced names follow, so both lists stay in one
         // array while setDefaultOptions can still be given either half alone.
         optionsPropNames = new String[ optionsPropNamesPage.length
                                       + optionsPropNamesAdv.length ];

         System.arraycopy( optionsPropNamesPage,
                           0,
                           optionsPropNames,
                           0,
                           optionsPropNamesPage.length );
         System.arraycopy( optionsPropNamesAdv,
                           0,
                           optionsPropNames,
                           optionsPropNamesPage.length,
                           optionsPropNamesAdv.length );

         // These listeners make propertyChange fire for PDTFile and useAdobePDF changes; the
         // runtime GUI gets none of them.
         if (!fromRuntimeGUI) {
            dataPanelHPrint.addPDTFileNameListener(this);

            if (dpHPrintSession != null) {
               ((DataPanelHPrintSession) dpHPrintSession).getDataPanelConnection()
                     .addHostCodePagesListener(this);
            }
            if (!BaseEnvironment.isAcsPackage()) {
               dataPanelHPrint.addUseAdobePDFListener(this);
            }
         }
         if (!BaseEnvironment.isAcsPackage() ||
               (BaseEnvironment.isAcs3270Support() && !is5250))
         {
            // The page setup panel for ZipPrint is built as a type "1" session; only the local st
            // changes, so sessionType still holds "5".
            if ( isZipPrintDBCS )
               st = "1";

            // The page setup panel is fed from the session panel when one exists, otherwise from
            // the print panel built or fetched above.
            if (dpHPrintSession != null) {
               dataPanelPageSetup = new DataPanelPageSetup(st, env, dpHPrintSession);
            } else {
               dataPanelPageSetup = new DataPanelPageSetup(st, env, dataPanelHPrint);
            }
         }

         if (dataPanelPageSetup != null)
         {
            // Gives the page setup panel the same bean reference as this panel; setObject can
            // change it later.
            dataPanelPageSetup.bean = bean;
         }

         if (dataPanelPageSetup != null && advancedProperties != null)
         {
            dataPanelPageSetup
                  .adjustForBestFit(new Boolean(advancedProperties.getProperty(
                                    "bestFit")).booleanValue(), usePDT,
                                    useWindowsPrinter);
         }
      }

      // The Advanced button stays disabled until a PDT loads successfully, since the options panel
      // it shows only exists after that.
      advButton = new HButton(env.nls("KEY_ADV_OPTS_DIALOG"));
      advButton.setAccessDesc(env.getMessage("hod", "KEY_ADV_OPTS_DESC"));
      advButton.addActionListener(this);

      // VT sessions start with the Advanced button disabled.
      if (isVT) {
         advButton.setEnabled(false);
      }

      HPanel advButtonHolderPanel = new HPanel();

      // 5250 sessions get no Advanced button in the layout at all.
      if (!is5250) {
         advButtonHolderPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
         advButtonHolderPanel.add(advButton);
      }

      // define other buttons

      okButton = new HButton(env.nls("KEY_OK"));
      okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
      okButton.addActionListener(this);

      cancelButton = new HButton(env.nls("KEY_CANCEL"));
      cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
      cancelButton.addActionListener(this);

      defaultButton = new HButton(env.nls("KEY_DEFAULTS_CAP"));
      defaultButton
            .setAccessDesc(env.getMessage("hod", "KEY_RESET_DESC"));
      defaultButton.addActionListener(this);

      helpButton = new HButton(env.nls("KEY_HELP"));
      helpButton
            .setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
      helpButton.addActionListener(this);

      // The button row goes into the options dialog each time it opens, not into this panel.
      buttonHolderPanel2 = new HPanel();
      buttonHolderPanel2.add(okButton);
      buttonHolderPanel2.add(cancelButton);
      buttonHolderPanel2.add(defaultButton);
      // help support capability
      if (PkgCapability.hasSupport(105))
         buttonHolderPanel2.add(helpButton);

      // lay out base level panel

      setLayout(new BorderLayout(0, 5));

      // display TOP part of base panel

      if (!is5250 && !isVT) {
         // The top area is the page setup panel for 3270-type sessions and the session print panel
         // for 5250 and VT.
         add("North", dataPanelPageSetup);
      } else {
         add("North", dataPanelHPrint);
      }

      // display BOTTOM part of base panel

      if (!is5250) {
         // 5250 gets no bottom area because it has no Advanced button.
         add("South", advButtonHolderPanel);
      }

      // The environment becomes the single help listener; a later addHelpListener call replaces
      // it.
      addHelpListener(env);

   } // constructor()


   ///////////////////////////////////////////////////////////////////////////////
   public void setObject( Object _bean )
   {
      // The options panel may still be null before any PDT loads; setPDTFileName copies the bean
      // into each new options panel it builds.
      if ( dpHPrintOptions != null )
         dpHPrintOptions.bean = _bean;

      if ( dataPanelHPrint != null )
         dataPanelHPrint.bean = _bean;

      if ( dataPanelPageSetup != null )
         dataPanelPageSetup.bean = _bean;
   }

   ///////////////////////////////////////////////////////////////////////////////
   public void setData() throws PropertyVetoException
   {
   }

   ///////////////////////////////////////////////////////////////////////////////
   private String getIntervTimeFromPDT()
   {
      // Reads the interval time from the first byte of that PDT command, taken unsigned (0 to
      // 255). Example: byte 5 becomes "10" because values from 1 to 9 are raised to 10; byte 0
      // stays "0"; byte 200 gives "200"; a missing command gives "10".
      byte[] b = pdt.getCmd(260);
      String val;

      if(b == null)
         val = "10";
      else
      {
         int i = b[0]&0xff;
         if(0 < i && i < 10)
            i = 10;

         val = new Integer(i).toString();
      }
      return val;
   }

   ///////////////////////////////////////////////////////////////////////////////
   static Vector getLinesPerInchChoices(PDT pdt, boolean thisIsInitialPDTFileName, Properties properties, Properties modifiableProperties)
   {
      // The list order is 2, 3, 4, 6, 8 for the supported commands, followed by the PDT default if
      // it is not already listed. The chosen value goes into modifiableProperties as linesPerInch.
      // A saved value wins only if the PDT supports it, unless bOverrideDefaults forces the
      // default.
      Vector choices = new Vector();
      boolean bUsed = false;
      String val;
      // a general line spacing command makes every LPI value printable
      boolean bPDTPrintable = pdt.getCmd(31) != null;

      if(bPDTPrintable || pdt.getCmd(306) != null)
         choices.addElement("2");

      if(bPDTPrintable || pdt.getCmd(307) != null)
         choices.addElement("3");

      if(bPDTPrintable || pdt.getCmd(308) != null)
         choices.addElement("4");

      if(bPDTPrintable || pdt.getCmd(35) != null)
         choices.addElement("6");

      if(bPDTPrintable || pdt.getCmd(36) != null)
         choices.addElement("8");

      if(properties != null)
         val = properties.getProperty("linesPerInch");
      else
         val = null;

      // The saved value is checked before the PDT default is appended. Example: a PDT supporting
      // only 6, a default of 8 and a saved value of 8 puts "6" and "8" in the list but still
      // selects the default 8, not because the save was honored.
      if(val != null && choices.contains(val))
      {
         // a saved value supported by the PDT is kept
         modifiableProperties.put("linesPerInch", val);
         bUsed = true;
      }


      // A zero DEFAULT_LPI? means the PDT has no default; the plain linesPerInch parameter is then
      // used as the fallback, and the override does not apply.
      int defLpi = pdt.getIntParameter("DEFAULT_LPI?");
      if(defLpi != 0)
      {
         String defLPIStr = String.valueOf(defLpi);
         if(!choices.contains(defLPIStr))
            choices.addElement(defLPIStr);
         if(!bUsed)
         {
            modifiableProperties.put("linesPerInch", defLPIStr);
            bUsed = true;
         }

         // If override is true then set this as the default 
         // irrespective of user updated properties.
         if(bOverrideDefaults)
            modifiableProperties.put("linesPerInch", defLPIStr);
      }
      else
      {
         // Example: no default, parameter "6", saved "8" that the PDT does not support; the list
         // gains "6" if missing, and "6" is stored.
         val = pdt.getParameter("linesPerInch");
         if(!choices.contains(val))
            choices.addElement(val);
         if(!bUsed)
         {
            modifiableProperties.put("linesPerInch", val);
            bUsed = true;
         }
      }

      return(choices);
   }

   ///////////////////////////////////////////////////////////////////////////////
   static Vector getCharsPerInchChoices(PDT pdt, boolean thisIsInitialPDTFileName, Properties properties, Properties modifiableProperties)
   {
      // Builds the CPI list from the PDT's 10, 12 and 17 commands in that order, appends the
      // default if it is missing, and stores the selected value in modifiableProperties as
      // charsPerInch. A saved value the PDT supports is kept unless bOverrideDefaults forces the
      // default.
      Vector cpiChoice = new Vector();
      String val;
      boolean bUsed = false;

      // character table commands for 10, 12 and 17 CPI
      byte cmd[] = pdt.getCmd(38);
      if(cmd != null)
         cpiChoice.addElement("10");

      cmd = pdt.getCmd(39);
      if(cmd != null)
         cpiChoice.addElement("12");

      cmd = pdt.getCmd(41);
      if(cmd != null)
         cpiChoice.addElement("17");

      if(properties != null)
         val = properties.getProperty("charsPerInch");
      else
         val = null;

      if(val != null && cpiChoice.contains(val))
      {
         // a saved value supported by the PDT is kept
         modifiableProperties.put("charsPerInch", val);
         bUsed = true;
      }

      // Outside the US and Canada the default is 12 unless the PDT overrides defaults
      String country = HODLocaleInfo.getCurrentLocale().getCountry();
      // Example: with the locale country Germany and no override, defCPI is 12. On a PDT with only
      // 10 and 17 the list becomes 10, 17, 12, and "12" is stored unless a saved "10" or "17" was
      // kept.
      int defCPI = 0;
   
      if (country.equals(Locale.US.getCountry()) || 
            country.equals(Locale.CANADA.getCountry()) || 
            bOverrideDefaults)
         defCPI = pdt.getIntParameter("DEFAULT_CPI?");
      else
          defCPI = (new Integer("12")).intValue();
      
      // defCPI can only be zero when the PDT's own DEFAULT_CPI? is used and reports no default;
      // the charsPerInch parameter is then the fallback.
      if(defCPI != 0)
      {


         String defCPIStr = String.valueOf(defCPI);
         if(!cpiChoice.contains(defCPIStr))
            cpiChoice.addElement(defCPIStr);
         if(!bUsed)
         {
            modifiableProperties.put("charsPerInch", defCPIStr);
            bUsed = true;
         }

         // If override is true then set this as the default 
         // irrespective of user updated properties.
         if(bOverrideDefaults)
            modifiableProperties.put("charsPerInch", defCPIStr);         
      }
      else
      {
         val = pdt.getParameter("charsPerInch");
         if(!cpiChoice.contains(val))
            cpiChoice.addElement(val);
         if(!bUsed)
         {
            modifiableProperties.put("charsPerInch", val);
            bUsed = true;
         }
      }
      return(cpiChoice);
   }
   ///////////////////////////////////////////////////////////////////////////////
   static String getPdtParameter(PDT pdt, String pName)
   {
      String val;

      // These three names are read as integers, and a zero maps to null so callers can fall back
      // to another default. Example: a maxLinesPerPage of 66 gives "66"; 0 gives null. Every other
      // name is returned as the raw string parameter.
      if(!pName.equals("maxLinesPerPage") &&
            !pName.equals("maxCharsPerLine") &&
            !pName.equals("intervTime"))
         val = pdt.getParameter(pName);
      else
      {
         int zz = pdt.getIntParameter(pName);
         if(zz == 0)
            val = null;
         else
            val = new Integer(zz).toString();
      }
      return(val);
   }
   ///////////////////////////////////////////////////////////////////////////////
   void setPDTFileName(String fileName, Properties properties, boolean gdiMode)
   {
      Vector v;


      // Inside the ACS package the PDF PDT name is refused, and the method returns without
      // touching any state.
      if( BaseEnvironment.isAcsPackage() && "/pdfpdt/hodpd.hodpdt".equalsIgnoreCase(fileName) )
      {
         LogUtility.logWarning("Logic error. This shouldn't happen.");
         return;
      }

      if (DebugFlag.DEBUG && traceLevel >= 2){
         traceMessage(className + "." + "setPDTFileName " + "new PDTFileName="
               + fileName + " isGDIMode=" + gdiMode);
      }
      // A non-empty name becomes the remembered PDTFileName; a null or empty one reuses the
      // remembered name, so print target and usePDT changes can call this with PDTFileName itself.
      if ((null != fileName) && (!"".equals(fileName)))
      {
         PDTFileName = fileName; // update member var.
      }
      else
         fileName = PDTFileName; // use global

      // in GDI mode the PDF PDT is used
      if (!BaseEnvironment.isAcsPackage()){
         // In GDI mode the PDF PDT is loaded instead, but PDTFileName keeps the user's file, so
         // leaving GDI mode restores it.
         fileName =  (gdiMode) ? "/pdfpdt/hodpd.hodpdt" : fileName ; 
      }

      if (!BaseEnvironment.isAcsPackage()){
         // Outside the ACS package this assumes dataPanelPageSetup exists, which the constructor
         // ensures for every session that is not 5250 or VT.
         dataPanelPageSetup.setGDIMode(!needPDT() && (!useAdobePDF || useWindowsPrinter));
      }
      boolean pdtLoadedOK = true; // assume success unless prove otherwise
      boolean pdtFontsAreIncompatible = false;

      if (fileName != null && !fileName.equals("") &&
          // Handle case where legacy property change listener fires before APPC
          // is ready to give us useful data.
          !fileName.startsWith("/?/"))
      {
         // attempt to load file and create PDT object
         try
         {
            // The PDT is replaced only after createPDT returns, so a failed load leaves the
            // previous PDT in place while disabling the Advanced button below.
            this.pdt = PDT.createPDT(fileName);
            // font ID flags
            byte [] fontflags = pdt.getCmd(295);
            // The JIS state comes from whether the first font flag byte is zero. A change of that
            // state against the previous PDT forces the printer font code page back to its
            // default.
            boolean _isJIS = ( (fontflags != null) && (fontflags[0] == 0) );
            bOverrideDefaults = pdt.getBooleanParameter("OVERRIDE_DEFAULTS?");
            pdtFontsAreIncompatible = (_isJIS != this.isJIS);

            this.isJIS = _isJIS;
         }
         catch (Exception e)
         {
            // A failure of the PDF PDT gets its own message; any other file is reported as not
            // found, naming the file.
            if (fileName.equals("/pdfpdt/hodpd.hodpdt"))
            {
               popUpMsg(env.nls( "KEY_FUDOMA_MISMATCH", fileName));
            }else{
               popUpMsg( env.nls("KEY_PRINT_PDT_NOTFOUND","",fileName) );
            }

            pdtLoadedOK = false;

            if (DebugFlag.DEBUG && traceLevel >= 2){
               traceMessage(className + "." + "setPDTFileName "
                     + "createPDT failed, PDTFileName=" + fileName);
            }
         }
      }
      else
      {
         // With no usable file name, advancedProperties is cleared, so getProperties skips its
         // merge step.
         pdtLoadedOK = false;

         this.advancedProperties = null;
      }

      if (pdtLoadedOK == true)
      {
         // The caller's properties become the fallback of the new working set: lookups fall
         // through to them, while put stores only in the working set. A null properties simply
         // leaves no fallback.
         this.advancedProperties = new Properties(properties);

         if (fileName.equals(initialPDTFileName))
            this.thisIsInitialPDTFileName = true;
         else
            this.thisIsInitialPDTFileName = false;

         if (DebugFlag.DEBUG && traceLevel >= 2){
            traceMessage(className + "." + "setPDTFileName "
                  + "thisIsInitialPDTFileName="
                  + thisIsInitialPDTFileName);
         }
         // copy the data from properties that are used in Advanced dialog
         for (int index = 0; index < optionsPropNames.length; index++)
         {
            propName = optionsPropNames[index];

            // These three are filled later by the choice builders and getPrinterFontCodePage, so
            // the loop skips them. Names are compared with ==, so the entries in the name arrays
            // must stay string literals.
            if (propName == "charsPerInch" ||
                  propName == "linesPerInch" ||
                  propName == "printerFontCodePage")
            {
               // these values are set in the sequence of getXXXXChoices() below
               continue;
            }

            // care should be taken with regard to assumptions made if this set of conditions
            // is changed.
            if (properties != null && (thisIsInitialPDTFileName ||
                  propName == "concatTime" ||
                  propName == "termTime" || 
                  propName == "faceName" ||
                  propName == "inheritParms" ||
                  propName == "bestFit" ||
                  propName == "drawFieldAttr" ||
                  propName == "pdfPaperSize" ||
                  propName == "pdfPaperOrientation" ||
                  propName == "pdfFont"))
            {
               // Load values from properties file for
               // these values or when the PDT is the initial one

               Object o = properties.getProperty(propName);

               if (o == null)
                  propValue = null;
               else
                  propValue = (String) o;
            }
            else
               propValue = null;


            // if PDT's values should prevail, throw out the last set.
            if (bOverrideDefaults)
               propValue = HPrintPanel.getPdtParameter(pdt, propName);

            // Example: for a PDT that is not the initial one, tractor takes no saved value, so the
            // PDT's own tractor parameter is stored. The fixed defaults are 0 for concatTime and
            // termTime and false for inheritParms; intervTime comes from the PDT command. A name
            // still without a value is left out of the working set.
            if (propValue != null)
               advancedProperties.put(propName, propValue);
            else
            {
               // add PDT and "defaults" of other APPC-made parameters to the dialog

               if (propName == "concatTime" || propName == "termTime")
                  pdtValue = "0";
               else if (propName.equals("inheritParms"))
                  pdtValue = Boolean.FALSE.toString();
               else if (propName.equals("intervTime"))
                  pdtValue = getIntervTimeFromPDT();
               else
                  pdtValue = HPrintPanel.getPdtParameter(pdt, propName);

               if (pdtValue != null)
                  advancedProperties.put(propName, pdtValue);
            }
         }

         // The number of screens choices do not depend on the PDT and are always 1 to 4.
         v = new Vector();
         v.addElement("1");
         v.addElement("2");
         v.addElement("3");
         v.addElement("4");
         numberOfScreensChoices = v;

         // The call to getLinesPerInchChoices also saves the default "linesPerInch" value
         // in advancedProperties
         linesPerInchChoices = HPrintPanel.getLinesPerInchChoices(pdt, thisIsInitialPDTFileName, properties, advancedProperties);
         // The call to getCharsPerInchChoices also saves the default "charsPerInch" value
         // in advancedProperties.
         charsPerInchChoices = HPrintPanel.getCharsPerInchChoices(pdt, thisIsInitialPDTFileName, properties, advancedProperties);

         // ZipPrint builds its options panel as session type "1". The third argument is true only
         // when printing to a file, not through the Windows printer, with useAdobePDF set.
         if(!isZipPrintDBCS)
            dpHPrintOptions = new DataPanelHPrintOptions(
                  env, gdiMode, (!useWindowsPrinter) && (!printDestination)
                  && useAdobePDF, sessionType);
         else
            dpHPrintOptions = new DataPanelHPrintOptions(
                  env, gdiMode, (!useWindowsPrinter) && (!printDestination)
                  && useAdobePDF, "1");

         if (dpHPrintOptions != null)
         {
            dpHPrintOptions.bean = bean;
         }

         // Clearing the cached list reference makes getPrinterFontCodePage load the font list into
         // the options panel just created, even when the code page group is unchanged.
         pdfFonts = null;
         propName = "printerFontCodePage";
         // Runs after the options panel exists, so the code page and PDF font lists are also
         // loaded into it; incompatible fonts ignore the saved code page and yield "0".
         propValue = getPrinterFontCodePage(null, pdtFontsAreIncompatible);
         advancedProperties.put(propName, propValue);
         
         if(dataPanelPageSetup != null){
            
            // The page setup panel needs its choice lists before setProperties below selects
            // values from them.
            dataPanelPageSetup.setLinesPerInchChoices(linesPerInchChoices);
            dataPanelPageSetup.setCharsPerInchChoices(charsPerInchChoices);
            dataPanelPageSetup.setNumberOfScreens(numberOfScreensChoices);
            if(advancedProperties != null)
            {
               dataPanelPageSetup.adjustForBestFit
               (new Boolean(advancedProperties.getProperty("bestFit")).booleanValue(),
                     usePDT, useWindowsPrinter);
            }
         }

         if (DebugFlag.DEBUG && traceLevel >= 2){
            traceMessage(className + "." + "setPDTFileName "
                  + "at #1, setting dpHPrintOptions "
                  + "with advancedProperties="
                  + advancedProperties);
         }

         // The options panel and the page setup panel receive the same working set object, so
         // their edits meet in one place for getProperties.
         dpHPrintOptions.setProperties(advancedProperties);

         // A fresh PDT cancels any pending Defaults result.
         hasBeenSetWithDefaults = false;
         dpHPrintOptions.validate();

         // The options panel now exists, so the Advanced dialog can be opened.
         advButton.setEnabled(true);

         if(dataPanelPageSetup != null){
            dataPanelPageSetup.setProperties(advancedProperties);
            dataPanelPageSetup.validate();
         }

      } //if
      else
      {
         // Without a loaded PDT the options panel may be missing or out of date, so the dialog
         // cannot be opened.
         advButton.setEnabled(false);

         if (DebugFlag.DEBUG && traceLevel >= 2){
            traceMessage(className + "." + "setPDTFileName "
                  + "PDT file not found or not usable");
         }

      }

      // now that we are done with setting the PDT, update the face name box.
      if (useWindowsPrinter && dataPanelPageSetup != null){
         // The face name is refreshed only when printing through the Windows printer, using the
         // host code page last stored by getPrinterFontCodePage.
         dataPanelPageSetup.updateFaceName(this.hostCodePage, gdiMode);
      }
   }

   /**
    * Uses any valid saved printer code page, falling back to the default.
    */
   private String getPrinterFontCodePage(String hCodePage ){
      return getPrinterFontCodePage(hCodePage, false);
   }
   
   /**
    * Returns the printer font code page to select: the saved value if the host code page accepts
    * it, otherwise "0", which is the value the default entry maps to. When the options panel
    * exists, its code page and PDF font lists are reloaded as a side effect.
    */
   private String getPrinterFontCodePage(String hCodePage, boolean bForceDefault ){
        // If property does not have a valid printer code page then return "Default".
   
        // 1.  If this method is called w/ a non-null hCodePage,
        //     just use it to get the list     
        // 2.  if this.hostCodePage is available, use it (might have changed?)
        // 3.  Get it from the properties.
        this.hostCodePage = hCodePage != null ? hCodePage :
           (this.hostCodePage == null ?  
                 this.properties.getProperty("codePage") : this.hostCodePage);

        // hostCodePage must be a decimal number here; a missing or non-numeric code page makes
        // parseInt throw.
        CodePage cpo = new CodePage(Integer.parseInt(hostCodePage), 5, true);
        // Example: a saved value the host code page rejects, or bForceDefault set, gives "0".
        String savedPropValue = bForceDefault ? null : (properties != null ? 
                                  properties.getProperty("printerFontCodePage") : null);

        String newPropValue = null;
        if(    savedPropValue != null &&
             ( !cpo.isValidPCCodePage(savedPropValue) ))
        {
              savedPropValue = null;
        }

        if( savedPropValue == null ){
           savedPropValue = "0";
        }

        newPropValue = savedPropValue;
        
        // The lists are loaded only once an options panel exists; before that only the selected
        // value is computed.
        if( dpHPrintOptions != null )
        {
           Properties choices = new Properties();
           // The default entry maps to "0", matching the fallback value chosen above.
           choices.put("KEY_DEFAULT_CAP", "0");

           String[] pcList = cpo.listPCCodePage();
           if(pcList != null){
              for (int i = 0; i < pcList.length; i++)
                 choices.put(pcList[i], pcList[i]);
           }
           dpHPrintOptions.loadPrinterCodePageList(choices);
           
           // Picks the PDF font list for the host code page. The cached instance is compared by
           // reference, so switching between two code pages of the same group does not reload it.
           Properties pdfs = getPdfFontList(Integer.parseInt(hostCodePage));
           
           //Sync the pdf list only if the properties changes
           if( pdfs != pdfFonts ){
              dpHPrintOptions.loadPdfFontList(pdfs);
              pdfFonts = pdfs;
           }
        }
        return(newPropValue);
   }
   
   private Properties getPdfFontList(int groupCodePage ){
      
      // Maps a host code page to a font list, building each list once and caching it statically.
      // Repeated calls for one group return the same object, which the reference comparison in
      // getPrinterFontCodePage relies on. Example: 1390 gives the single Japanese font; 37 falls
      // to the default list of three fonts.
      Properties ret = null;
      switch(groupCodePage){
      case 930:
      case 939:
      case 1390:
      case 1399:
      case 290: //Katakana
         if( null == pdfFontsJapanese ){
            pdfFontsJapanese = new Properties();
            pdfFontsJapanese.put("KozMinPro-Regular-Acro","KozMinPro-Regular-Acro");
         }
         ret = pdfFontsJapanese;
         break;
         
      case 933:
      case 1364:
         if( null == pdfFontsKorea ){
            pdfFontsKorea = new Properties();
            pdfFontsKorea.put("HYSMyeongJoStd-Medium-Acro","HYSMyeongJoStd-Medium-Acro");
         }
         ret = pdfFontsKorea;
         break;
         
      case 935:
      case 1388:
         if( null == pdfFontsChina ){
            pdfFontsChina = new Properties();
            pdfFontsChina.put("STSongStd-Light-Acro","STSongStd-Light-Acro");
         }
         ret = pdfFontsChina;
         break;
         
      case 937:
      case 1371:
         if( null == pdfFontsTaiwan ){
            pdfFontsTaiwan = new Properties();
            pdfFontsTaiwan.put("MSungStd-Light-Acro","MSungStd-Light-Acro");
         }
         ret = pdfFontsTaiwan;
         break;
         
      case 838: //Thai languages
      case 1160:
         if( null == pdfFontsThai){
            pdfFontsThai = new Properties();
            pdfFontsThai.put("CourierThai", "CourierThai"); 
         }
         ret = pdfFontsThai;
         break;
      case 1153: //Greek, Latin2 and Baltic
      case 1156:
      case 1112:
      case 875:
      case 870:
         if( null == pdfFontsGreekLatin2Baltic){
            pdfFontsGreekLatin2Baltic = new Properties();
            pdfFontsGreekLatin2Baltic.put("CourierNewPSMT", "CourierNewPSMT"); 
            pdfFontsGreekLatin2Baltic.put("LucidaConsole", "LucidaConsole");
            
         }
         ret = pdfFontsGreekLatin2Baltic;
         break;
      case 424:
      case 803:
         if( null == pdfFontsHebrew ){
            pdfFontsHebrew = new Properties();
            pdfFontsHebrew.put("Shalom","Shalom");
            pdfFontsHebrew.put("Cumberland","Cumberland");
         }
         ret = pdfFontsHebrew;
         break;
      case 420:   // Arabic
         if( null == pdfFontsArabic ){
            pdfFontsArabic = new Properties();
            pdfFontsArabic.put( "TypingArabic", "TypingArabic" );
         }
         ret = pdfFontsArabic;
         break;
      default:
         if( null == pdfFontsDefault ){
            pdfFontsDefault = new Properties();
            pdfFontsDefault.put("Courier","Courier");
            pdfFontsDefault.put("CourierNewPSMT","CourierNewPSMT");
            pdfFontsDefault.put("LucidaConsole","LucidaConsole");
         }
         ret = pdfFontsDefault;
         break;
      }
      
      return ret;
   }
   ///////////////////////////////////////////////////////////////////////////////
   private void setDefaultAdvancedOptions()
   {

      // Defaults are layered on top of the current working set, so names with no default rule keep
      // their current values, and Cancel can still fall back to the untouched advancedProperties.
      advancedDefaultProperties = new Properties(advancedProperties);

      // Only the advanced option names are reset here; page setup names are reset by
      // setDefaultPageOptions.
      setDefaultOptions(optionsPropNamesAdv, dpHPrintOptions, advancedDefaultProperties);

      // Makes the OK handler replace the working set with the defaults; Cancel just clears the
      // flag.
      hasBeenSetWithDefaults = true;
   }

   ///////////////////////////////////////////////////////////////////////////////
   // Setting defaults for DataPanelPagesetup (Page Setup Options)
   ///////////////////////////////////////////////////////////////////////////////
   public void setDefaultPageOptions()
   {
      // Unlike the advanced reset, the page defaults are written straight into the working set and
      // pushed into the page setup panel at once.
      setDefaultOptions(optionsPropNamesPage, dataPanelPageSetup, advancedProperties);
   }
   ///////////////////////////////////////////////////////////////////////////////
   private void setDefaultOptions(String optionsPropNames[], DataPanel which, Properties props)
   {
      // For each name, an "<name>Admin" entry in the caller's properties means the caller's value
      // and its Admin flag are copied instead of a default. This needs properties and, for the
      // CPI, LPI and fallback cases, a loaded PDT.
      for(int i = 0; i < optionsPropNames.length; i++ )
      {

         propName = optionsPropNames[i];
         // intervTime is handled even for 5250; its plain default is 10.
         if(propName.equals("intervTime"))
         {
            if(properties.get("intervTimeAdmin") != null )
            {
               props.put("intervTime", properties.get("intervTime"));
               props.put("intervTimeAdmin", properties.get("intervTimeAdmin"));
            }
            else
               props.put(propName, "10");

         }
         else
         {
            // For 5250 every name except intervTime is skipped, so the panel keeps its current
            // values.
            if(is5250)
            // if any property which applies only to 3270/VT/TN3287 mode then 
            // one needs to modify the if statement appropriately
            ; // skip
            // these just don't apply to 5250
            else if(propName == "charsPerInch")
            {
               if(properties.get("charsPerInchAdmin") != null )
               {
                  props.put("charsPerInch", properties.get("charsPerInch"));
                  props.put("charsPerInchAdmin", properties.get("charsPerInchAdmin"));
               }
               else
               {
                  // A non-zero PDT default wins; otherwise the plain charsPerInch parameter is
                  // used. Example: a DEFAULT_CPI? of 10 stores "10".
                  if ((tempInt = pdt.getIntParameter("DEFAULT_CPI?")) != 0)
                  {
                     props.put(propName, String.valueOf(tempInt));
                  }
                  else
                  {
                     // if invalid default value, use first one specified
                     props.put(propName, pdt.getParameter("charsPerInch"));
                  }
               }
            }
            else if(propName == "linesPerInch")
            {
               if(properties.get("linesPerInchAdmin") != null )
               {
                  props.put("linesPerInch", properties.get("linesPerInch"));
                  props.put("linesPerInchAdmin", properties.get("linesPerInchAdmin"));
               }
               else
               {
                  // The same rule as for CPI, using DEFAULT_LPI? and then the linesPerInch
                  // parameter.
                  if ((tempInt = pdt.getIntParameter("DEFAULT_LPI?")) != 0)
                  {
                     props.put(propName, String.valueOf(tempInt));
                  }
                  else
                  {
                     // if invalid default value, use first one specified
                     props.put(propName, pdt.getParameter("linesPerInch"));
                  }
               }
            }

            else if(propName == "maxLinesPerPage")
            {
               // Without an Admin entry this option keeps its current value; no reset applies. The
               // same holds for the other options below that have no else branch.
               if(properties.get("maxLinesPerPageAdmin") != null )
               {
                  props.put("maxLinesPerPage", properties.get("maxLinesPerPage"));
                  props.put("maxLinesPerPageAdmin", properties.get("maxLinesPerPageAdmin"));
               }
            }
            else if(propName == "maxCharsPerLine")
            {
               if(properties.get("maxCharsPerLineAdmin") != null )
               {
                  props.put("maxCharsPerLine", properties.get("maxCharsPerLine"));
                  props.put("maxCharsPerLineAdmin", properties.get("maxCharsPerLineAdmin"));
               }
            }

            else if(propName == "faceName")
            {
               if(properties.get("faceNameAdmin") != null )
               {
                  props.put("faceName", properties.get("faceName"));
                  props.put("faceNameAdmin", properties.get("faceNameAdmin"));
               }
               else
               {
                  // Without an Admin entry the face name resets to the platform default font from
                  // CodePage.
                  props.put(propName, CodePage.getDefaultWindowsFont());
               }
            }
            else if(propName == "suppressNullLines")
            {
               if(properties.get("suppressNullLinesAdmin") != null )
               {
                  props.put("suppressNullLines", properties.get("suppressNullLines"));
                  props.put("suppressNullLinesAdmin", properties.get("suppressNullLinesAdmin"));
               }
            }
            else if(propName == "printNullsAsSpaces")
            {
               if(properties.get("printNullsAsSpacesAdmin") != null )
               {
                  props.put("printNullsAsSpaces", properties.get("printNullsAsSpaces"));
                  props.put("printNullsAsSpacesAdmin", properties.get("printNullsAsSpacesAdmin"));
               }
            }
            else if(propName == "suppressAutoNewlineCR")
            {
               if(properties.get("suppressAutoNewlineCRAdmin") != null )
               {
                  props.put("suppressAutoNewlineCR", properties.get("suppressAutoNewlineCR"));
                  props.put("suppressAutoNewlineCRAdmin", properties.get("suppressAutoNewlineCRAdmin"));
               }
            }
            else if(propName == "suppressAutoNewlineNL")
            {
               if(properties.get("suppressAutoNewlineNLAdmin") != null )
               {
                  props.put("suppressAutoNewlineNL", properties.get("suppressAutoNewlineNL"));
                  props.put("suppressAutoNewlineNLAdmin", properties.get("suppressAutoNewlineNLAdmin"));
               }
            }
            else if(propName == "ignoreFFFirstPos")
            {
               if(properties.get("ignoreFFFirstPosAdmin") != null )
               {
                  props.put("ignoreFFFirstPos", properties.get("ignoreFFFirstPos"));
                  props.put("ignoreFFFirstPosAdmin", properties.get("ignoreFFFirstPosAdmin"));
               }
            }
            else if(propName == "FFTakesPrintPos")
            {
               if(properties.get("FFTakesPrintPosAdmin") != null )
               {
                  props.put("FFTakesPrintPos", properties.get("FFTakesPrintPos"));
                  props.put("FFTakesPrintPosAdmin", properties.get("FFTakesPrintPosAdmin"));
               }
            }
            else if(propName == "formFeedPosition")
            {
               if(properties.get("formFeedPositionAdmin") != null )
               {
                  props.put("formFeedPosition", properties.get("formFeedPosition"));
                  props.put("formFeedPositionAdmin", properties.get("formFeedPositionAdmin"));
               }
            }
            else if(propName == "drawFieldAttr")
            {
               if(properties.get("drawFieldAttrAdmin") != null )
               {
                  props.put("drawFieldAttr", properties.get("drawFieldAttr"));
                  props.put("drawFieldAttrAdmin", properties.get("drawFieldAttrAdmin"));
               }
            }
            else if(propName == "printerFontCodePage")
            {
               if(properties.get("printerFontCodePageAdmin") != null )
               {
                  props.put("printerFontCodePage", properties.get("printerFontCodePage"));
                  props.put("printerFontCodePageAdmin", properties.get("printerFontCodePageAdmin"));
               }
               else
               {
                  // Recomputes the code page from the stored host code page, reloading the options
                  // panel's lists on the way.
                  propValue = getPrinterFontCodePage(null);
                  props.put(propName, propValue);
               }
            }
            else if(propName == "concatTime")
            {
               if(properties.get("concatTimeAdmin") != null )
               {
                  props.put("concatTime", properties.get("concatTime"));
                  props.put("concatTimeAdmin", properties.get("concatTimeAdmin"));
               }
               else
                  props.put(propName, "0");
            }
            else if(propName == "termTime")
            {
               if(properties.get("termTimeAdmin") != null )
               {
                  props.put("termTime", properties.get("termTime"));
                  props.put("termTimeAdmin", properties.get("termTimeAdmin"));
               }
               else
                  props.put(propName, "0");
            }
            else if(propName == "bestFit")
            {
               if(properties.get("bestFitAdmin") != null )
               {
                  props.put("bestFit", properties.get("bestFit"));
                  props.put("bestFitAdmin", properties.get("bestFitAdmin"));
               }
               else
                  props.put(propName, "false");
            }
            else if(propName == "ignoreAttr")
            {
               if(properties.get("ignoreAttrAdmin") != null )
               {
                  props.put("ignoreAttr", properties.get("ignoreAttr"));
                  props.put("ignoreAttrAdmin", properties.get("ignoreAttrAdmin"));
               }
            }
            else if(propName == "SCSSense")
            {
               if(properties.get("SCSSenseAdmin") != null )
               {
                  props.put("SCSSense", properties.get("SCSSense"));
                  props.put("SCSSenseAdmin", properties.get("SCSSenseAdmin"));
               }
            }
            else if(propName == "skipTRNData")
            {
               if(properties.get("skipTRNDataAdmin") != null )
               {
                  props.put("skipTRNData", properties.get("skipTRNData"));
                  props.put("skipTRNDataAdmin", properties.get("skipTRNDataAdmin"));
               }
            }
            else if(propName == "inheritParms")
            {
               if(properties.get("inheritParmsAdmin") != null )
               {
                  props.put("inheritParms", properties.get("inheritParms"));
                  props.put("inheritParmsAdmin", properties.get("inheritParmsAdmin"));
               }
            }
            else if((propName == "tractor"))
            {
               if(properties.get("tractorAdmin") != null )
               {
                  props.put("tractor", properties.get("tractor"));
                  props.put("tractorAdmin", properties.get("tractorAdmin"));
               }
            }
            else if((propName == "pdfPaperSize"))
            {
               if(properties.get("pdfPaperSizeAdmin") != null )
               {
                  props.put("pdfPaperSize", properties.get("pdfPaperSize"));
                  props.put("pdfPaperSizeAdmin", properties.get("pdfPaperSizeAdmin"));
               }
            }
            else if((propName == "pdfPaperOrientation"))
            {
               if(properties.get("pdfPaperOrientationAdmin") != null )
               {
                  props.put("pdfPaperOrientation", properties.get("pdfPaperOrientation"));
                  props.put("pdfPaperOrientationAdmin", properties.get("pdfPaperOrientationAdmin"));
               }
            }
             else if((propName == "pdfFont"))
            {
               if(properties.get("pdfFontAdmin") != null )
               {
                  props.put("pdfFont", properties.get("pdfFont"));
                  props.put("pdfFontAdmin", properties.get("pdfFontAdmin"));
               }
            }
            else
            {
               // Any other name falls back to the PDT parameter of the same name.
               pdtValue = HPrintPanel.getPdtParameter ( pdt, propName );

               if(pdtValue != null)
                  props.put(propName, pdtValue);
               else
               {
                  // the property names are all known here, so a missing
                  // PDT value means a programming error
                  System.out.println("HPrintPanel error, no known default value?? :" + propName );
               }
            }
         }
      }
      if( DebugFlag.DEBUG && traceLevel >= 2 )
         traceMessage(
               className + "." + "setDefaultAdvancedOptions " +
               "at #2, setting dpHPrintOptions " +
               "with advancedDefaultProperties=" +
               advancedDefaultProperties);
      
      // The reset values reach the target panel only through this call, so the panel shows them
      // before OK or Cancel.
      which.setProperties( props );
      which.validate();
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void setProperties(Properties props)
   {
      // The same object is later returned and updated by getProperties, so the caller sees the
      // merged options in its own instance.
      properties = props;

      if( DebugFlag.DEBUG && traceLevel >= 2 )
         traceMessage(
               className + "." + "setProperties " +
               "passed-in properties=" + props);

      // just show sessionDataPanel
      if (is5250 || isVT)
         dataPanelHPrint.setProperties(props);
      
      // The PDTFile property is read before the destination flags, because needPDT() below may
      // replace it with the PDF PDT.
      initialPDTFileName = props.getProperty("PDTFile");
      if ( !is5250 && !isVT || BaseEnvironment.isAcsPackage()){
         // These flags are true only when the property text is "true" in any case; a missing
         // property gives false. useWindowsPrinter is forced false off Windows.
         printDestination = new Boolean(props.getProperty("printDestination")).booleanValue();    
         useWindowsPrinter =  BaseEnvironment.isWindows() &&
                ( new Boolean(props.getProperty("useWindowsPrinter")).booleanValue() );  
         usePDT = new Boolean(props.getProperty("usePDT")).booleanValue();

         useAdobePDF = new Boolean(props.getProperty("useAdobePDF")).booleanValue();
         bestFit = new Boolean(props.getProperty("bestFit")).booleanValue();
         // When the destination needs no PDT, the PDF PDT is loaded in GDI mode.
         if ( !needPDT() )
            initialPDTFileName =  "/pdfpdt/hodpd.hodpdt" ;
         // Loads the PDT and fills both option panels; without a PDTFile value the panels keep
         // whatever they held.
         if (initialPDTFileName != null && !initialPDTFileName.equals(""))
            setPDTFileName(initialPDTFileName, props, !needPDT());

         if(dataPanelPageSetup != null){           
            // The face name is refreshed only for the Windows printer, in GDI mode when usePDT is
            // off.
            if(useWindowsPrinter) 
               dataPanelPageSetup.updateFaceName(hostCodePage, 
                     useWindowsPrinter && !usePDT);
            // Session type "1" also enables or disables controls for GDI mode, which requires
            // sessionType to be numeric.
            dataPanelPageSetup.adjustForBestFit(bestFit, usePDT, useWindowsPrinter);
            // session type 1
            if(Integer.parseInt(sessionType) == 1)
                 dataPanelPageSetup.enableForGDIMode(usePDT,useWindowsPrinter);
         }
      }      
   }

   ///////////////////////////////////////////////////////////////////////////////

   public Properties getProperties()
   {
      // For 5250 and VT the print panel is asked for its properties; the returned value is not
      // used here.
      if (is5250 || isVT)
         dataPanelHPrint.getProperties();

      // The merge runs only while a PDT-based working set exists; otherwise the stored properties
      // are returned unchanged.
      if(advancedProperties != null){
         // Both panels are read before the loop below reads advancedProperties.
         dpHPrintOptions.getProperties();

         if(dataPanelPageSetup != null){
            dataPanelPageSetup.getProperties();
         }

         for(int i = 0; i < optionsPropNames.length; i++)
         {
            propName = optionsPropNames[i];
            advPropValue = advancedProperties.getProperty(propName);

            // Example: bestFitAdmin "true" copies bestFit and the flag and skips to the next name;
            // bestFitAdmin "false" records the flag and then goes through the normal path.
            String adminName = propName+"Admin";
            String adminValue = advancedProperties.getProperty(adminName);
            if(adminValue != null)
            {
               Object pdtO = Boolean.valueOf(adminValue);
               if( pdtO != null)
               {
                  if( ((Boolean) pdtO).booleanValue())
                  {
                     properties.put(propName, advPropValue);
                     properties.put(adminName, adminValue);
                     continue; // dont swap it for PDT value
                  }
                  else
                     properties.put(adminName,adminValue);
               }
            }

            // Works out a PDT default for the name. This affects only whether the name is handled
            // at all; every handled value is copied from the working set.
            boolean ignore = false;
            if(pdt == null)
            {
               if(propName.equals("intervTime"))
               {
                  pdtValue = "0";
               }
               else
                  ignore = true;
            }
            else
            if(propName.equals("intervTime"))
               pdtValue = getIntervTimeFromPDT();
            else
            if(propName == "concatTime" || propName == "termTime")
               pdtValue = "0";
            else
            if(propName == "linesPerInch"){
               tempInt = pdt.getIntParameter("DEFAULT_LPI?");
               if ( tempInt != 0)
                  pdtValue = String.valueOf(tempInt);
               else
                  pdtValue = pdt.getParameter("linesPerInch");
            } else if(propName == "charsPerInch"){
               tempInt = pdt.getIntParameter("DEFAULT_CPI?");
               if ( tempInt != 0) 
                  pdtValue = String.valueOf(tempInt);
               else
                  pdtValue = pdt.getParameter("charsPerInch");
            }
            else
            if(propName == "printerFontCodePage")
                  pdtValue = "0";
            else
               pdtValue = HPrintPanel.getPdtParameter(pdt, propName);

            // With a PDT, a name missing from the working set and its defaults is removed from the
            // caller's properties; any present value is copied over.
            if(ignore) // without a PDT only intervTime is handled
            {
               ;
            }
            else
            if(advPropValue == null) // option selected not present
               properties.remove(propName);
            else
            if(pdtValue == null) // no default??
               properties.put(propName, advPropValue);
            else
            {
               properties.put(propName, advPropValue);
            }
         }
      }

      if (DebugFlag.DEBUG && traceLevel >= 2){
         traceMessage(className + "." + "getProperties " +
               "returning back properties=" + this.properties);
      }
      return this.properties;
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void actionPerformed(ActionEvent evt)
   {

      // *** Open up Advanced Options Dialog
      if (evt.getSource() == advButton)
      {
         // A new dialog is built on each press, titled with the Advanced Options text and attached
         // to the nearest parent frame.
         this.optionsDialog = new HDialog(
               AWTUtil.findParentFrame(this), env.nls(
               "KEY_ADV_OPTS"), true);

         // Registers windowClosing, which routes closing the window to the Cancel branch.
         optionsDialog.addWindowListener(this);

         // UI widget setup

         this.optionsDialog.setResizable(false);
         // dpHPrintOptions is never null here, since the Advanced button is enabled only after a
         // PDT load has created it.
         this.optionsDialog.add("Center", dpHPrintOptions);
         this.optionsDialog.add("South", buttonHolderPanel2);
         this.optionsDialog.pack();
         AWTUtil.center(this.optionsDialog);

         this.optionsDialog.show();

         // the best fit setting may have changed in the dialog; update the page setup panel

         if (dataPanelPageSetup != null && advancedProperties != null)
         {
            // Reads bestFit from the working set, which the dialog buttons update, so the page
            // setup panel follows the dialog.
            dataPanelPageSetup
                  .adjustForBestFit(new Boolean(advancedProperties.getProperty(
                                    "bestFit")).booleanValue(), usePDT,
                                    useWindowsPrinter);
         }
      }

      // *** Process Advanced Options Dialog "OK" button

      // Get values of the advancedProperties from the dpHPrintOptions
      else if (evt.getSource() == okButton)
      {

         // Invalid input leaves the dialog open and the working set untouched.
         if (!dpHPrintOptions.areValuesValid())
         {
            return;
         }

         if (hasBeenSetWithDefaults)
         {
            // Collects the edits made after Defaults before the working set is replaced.
            dpHPrintOptions.getProperties();

            // The new working set is layered over the defaults, which are layered over the
            // previous working set, so lookups fall through that chain.
            this.advancedProperties = new Properties(advancedDefaultProperties);

            if (DebugFlag.DEBUG && traceLevel >= 2){
               traceMessage(className + "." + "actionPerformed "
                     + "advance panel ok button, dpHPrintOptions.setProperties="
                     + advancedProperties);
            }

            // The options panel now edits the new working set object.
            dpHPrintOptions.setProperties(advancedProperties);

            hasBeenSetWithDefaults = false;
         }
         else
         {
            dpHPrintOptions.getProperties();
         }
         optionsDialog.dispose();
         unregister_ras();
      }

         // *** Process Advanced Options Dialog "Cancel" button
      else if (evt.getSource() == cancelButton)
      {
         // Cancel discards the dialog's edits by reloading the panel from the working set, which
         // Defaults never touched.
         optionsDialog.dispose();

         if (hasBeenSetWithDefaults)
         {
            hasBeenSetWithDefaults = false;
            dpHPrintOptions.setProperties(advancedProperties);
         }
         else
         {
            dpHPrintOptions.setProperties(advancedProperties);
            hasBeenSetWithDefaults = false;
         }
         unregister_ras();
      }

      // *** Process Advanced Options Dialog "Defaults..." button

      else if (evt.getSource() == defaultButton)
      {
         // Writes defaults into a separate set and into the options panel; nothing is committed
         // until OK.
         setDefaultAdvancedOptions();
      }

      // *** Process Advanced Options Dialog "Help" button

      else if (evt.getSource() == helpButton)
      {
         // Fires the single help context to the registered listener, if any.
         helpContext = HID_ADVOPT_HELP;
         fireHelpEvent();
      }
      return;

   }

   ///////////////////////////////////////////////////////////////////////////////

   public void windowOpened(WindowEvent e)
   {
      return;
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void windowClosing(WindowEvent e)
   {
      // Closing the dialog window is handled exactly like Cancel.
      this.actionPerformed(new ActionEvent(this.cancelButton,
         ActionEvent.ACTION_PERFORMED, ""));
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void windowClosed(WindowEvent e)
   {
      return;
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void windowIconified(WindowEvent e)
   {
      return;
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void windowDeiconified(WindowEvent e)
   {
      return;
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void windowActivated(WindowEvent e)
   {
      return;
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void windowDeactivated(WindowEvent e)
   {
      return;
   }

   // a helper method to determine whether a pdt or a pdf font is needed, according
   // to Windows Print option or acs package.
   private boolean needPDT()
   {
      // Example outside the ACS package: no Windows printer, a file destination and useAdobePDF
      // set give false, so the PDF PDT is used. The Windows printer with usePDT off also gives
      // false. The ACS package always needs a PDT.
      if (BaseEnvironment.isAcsPackage())
         return true;
      else
         return ( (useWindowsPrinter && usePDT) || (!useWindowsPrinter) && (printDestination || (!printDestination && !useAdobePDF)) );
   }

   public void propertyChange(java.beans.PropertyChangeEvent evt)
   {
      int languageCategory;

      // chain the event to the superclass.
      super.propertyChange(evt);

      // A host code page change first refreshes the printer font code page, then possibly adjusts
      // the print panel for the new language.
      if (evt.getPropertyName().equals("codePage"))
      {
         if (DebugFlag.DEBUG && traceLevel >= 2)
            traceMessage(className + "." + "propertyChange "
                  + "propertyName="
                  + evt.getPropertyName()
                  + " oldValue="
                  + (String) evt.getOldValue()
                  + " newValue="
                  + (String) evt.getNewValue());

         String propName = "printerFontCodePage";
         // Also stores the new host code page and reloads the code page and PDF font lists.
         String propValue = getPrinterFontCodePage((String)evt.getNewValue());
         
         // Updates only the printer font code page inside the options panel's current set.
         if ( dpHPrintOptions != null )
         {
            Properties temp = dpHPrintOptions.getProperties();
            temp.put(propName, propValue);
            dpHPrintOptions.setProperties(temp);
         }
         // Decide if the change of hostCodePage should affect the PDT
         if (!needPDT()){
            evtSave = evt;
            return;
         }

         // The old value must be non-null, since toString is called on it.
         String oCP = evt.getOldValue().toString();
         String nCP = evt.getNewValue().toString();
         // special is set to TRUE if the Old/New Code pages are 'different enough'
         // to warrent a PDT call.
         boolean special = false;
         if (CodePage.isTHAICodePage(nCP) != CodePage.isTHAICodePage(oCP))
            special = true;
         else if (CodePage.isVietnamCodePage(nCP) != CodePage
               .isVietnamCodePage(oCP))
            special = true;
         else if (CodePage.isLaoCodePage(nCP) != CodePage.isLaoCodePage(oCP))
            special = true;

         // The language adjustment runs when there was no previous code page, when the Thai,
         // Vietnamese or Lao status differs, or when DBCountryChanged reports a change. Example:
         // moving between two Thai code pages skips it.
         if (((String) evt.getOldValue()).equals("") ||
               special ||
               DBCountryChanged((String) evt.getNewValue(), (String) evt.getOldValue())
         )
         {
            String cp = (String) evt.getNewValue();
            // The category number is derived from the new code page and passed to the print panel;
            // the inline labels show which language each number stands for.
            if (!CodePage.isDBCSCodePage(cp))
            {
               if (CodePage.isTHAICodePage(cp))
                  languageCategory = 7;  // Thai
               else if (CodePage.isVietnamCodePage(cp))
                  languageCategory = 10; // Vietnamese
               else if (CodePage.isLaoCodePage(cp))
                  languageCategory = 11; // Lao
               else
                  languageCategory = 1;  // other single-byte
            }
            else
            {
               switch (Integer.parseInt(cp))
               {
               case 930:
               case 939:
               case 1390:
               case 1399:
                  languageCategory = 3; // Japanese
                  break;
               case 933:
               case 1364:
                  languageCategory = 4; // Korean
                  break;
               case 935:
               case 1388:
                  languageCategory = 5; // Simplified Chinese
                  break;
               case 937:
               case 1371:
               case 1377:
                  languageCategory = 6; // Traditional Chinese
                  break;
               default:
                  languageCategory = 2; // other double-byte
               }
            }
            if (DebugFlag.DEBUG && traceLevel >= 2)
               traceMessage(className + "." + "propertyChange "
                     + "resulting languageCategory="
                     + languageCategory);
            // A false result puts the previous host code page back, through the session panel when
            // there is one, otherwise through dpconn.
            if ( !dataPanelHPrint.adjustForHostCodePageChange(
                  (String) evt.getNewValue(), languageCategory))
            {
               // the user backed out, revert the prior setting
               if (dpHPrintSession instanceof DataPanelHPrintSession)
                  ((DataPanelHPrintSession)dpHPrintSession).setHostCodePagePreviousValue();
               else
                  dpconn.setHostCodePagePreviousValue();
            }
         }
      }

      // A new PDT file name reloads the PDT in the mode the current destination needs.
      if (evt.getPropertyName().equals("PDTFile"))
      {
         if (DebugFlag.DEBUG && traceLevel >= 2)
            traceMessage(className + "." + "propertyChange "
                  + "propertyName="
                  + evt.getPropertyName()
                  + " oldValue="
                  + (String) evt.getOldValue()
                  + " newValue="
                  + (String) evt.getNewValue()
                  + " **calling setPDTFileName");

         setPDTFileName( (String) evt.getNewValue(), properties, !needPDT());
      }

      // The print target's own property name decides which event this branch handles.
      if (evt.getPropertyName().equals(
            dataPanelHPrint.getPrintTo().getPropertyName()))
      {
         if (DebugFlag.DEBUG && traceLevel >= 2)
            traceMessage(className + "." + "propertyChange "
                  + "propertyName="
                  + evt.getPropertyName()
                  + " oldValue="
                  + (String) evt.getOldValue()
                  + " newValue="
                  + (String) evt.getNewValue()
                  + " **calling setPDTFileName");

         // The destination flags are refreshed before needPDT() is evaluated for the replay and
         // the reload.
         useWindowsPrinter = dataPanelHPrint.getPrintTo().getUseWindowsPrinter();
         // if printDestination is TRUE -> PCS printer ;
         // if printDestination is FALSE -> text file
         printDestination = dataPanelHPrint.getPrintTo().getPrintDestination();      
         // replay a code page change that was deferred while no PDT was needed
         if ((evtSave != null) && needPDT())
         { 
            // The deferred event is replayed before the PDT reload, and cleared so it is applied
            // only once.
            propertyChange(evtSave);
            evtSave = null;
         }
         setPDTFileName(PDTFileName, properties, !needPDT());
      }
      if (evt.getPropertyName().equals("usePDT"))
      {
         if (DebugFlag.DEBUG && traceLevel >= 2)
            traceMessage(className + "." + "propertyChange "
                  + "propertyName="
                  + evt.getPropertyName()
                  + " oldValue="
                  + (String) evt.getOldValue()
                  + " newValue="
                  + (String) evt.getNewValue()
                  + " **calling setPDTFileName");
         // The property text is parsed the same way as in setProperties, so only "true" in any
         // case turns the flag on.
         usePDT = Boolean.valueOf((String) evt.getNewValue()).booleanValue();      
         // replay a code page change that was deferred while no PDT was needed
         if ((evtSave != null) && needPDT())
         { 
            propertyChange(evtSave);
            evtSave = null;
         }
         setPDTFileName(PDTFileName, properties, !needPDT());
      }

      // Only 3270-type sessions react to useAdobePDF changes.
      if (is3270   // set pdf properties even for 327x sessions
               && evt.getPropertyName().equals("useAdobePDF"))
      {
         if (DebugFlag.DEBUG && traceLevel >= 2)
            traceMessage(className + "." + "propertyChange "
                  + "propertyName="
                  + evt.getPropertyName()
                  + " oldValue="
                  + (String) evt.getOldValue()
                  + " newValue="
                  + (String) evt.getNewValue());
         useAdobePDF = Boolean.valueOf((String) evt.getNewValue())
               .booleanValue();            
         // replay a code page change that was deferred while no PDT was needed
         if ((evtSave != null) && needPDT())
         { 
            propertyChange(evtSave);
            evtSave = null;
         }
         setPDTFileName(PDTFileName, properties, !needPDT());
      }
   }

   // help method to judge whether two DBCS code pages are from the same country.
   private boolean DBCountryChanged(String nCP, String oCP)
   {
      // Reports true when the two code pages differ in being DBCS or in any of the four country
      // tests. Example: a single-byte page against a DBCS page gives true through the first test.
      return (CodePage.isDBCSCodePage(nCP) != CodePage
            .isDBCSCodePage(oCP))
            || (CodePage.isJAPANCodePage(nCP) != CodePage
                  .isJAPANCodePage(oCP))
            || (CodePage.isKOREACodePage(nCP) != CodePage
                  .isKOREACodePage(oCP))
            || (CodePage.isCHINACodePage(nCP) != CodePage
                  .isCHINACodePage(oCP))
            || (CodePage.isTAIWANCodePage(nCP) != CodePage
                  .isTAIWANCodePage(oCP));
   }

   private void popUpMsg(String m)
   {
      // Shows a message with a single OK button, centered on the nearest parent frame.
      HODDialog om = new HODDialog(m, AWTUtil.findParentFrame(this));

      om.setTitle(env.nls("KEY_HOD"));
      HButton okButton = new HButton(
            env.nls("KEY_OK"));
      okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
      om.addButton(okButton);
      om.pack();
      AWTUtil.center(om, AWTUtil.findParentFrame(this));
      om.show();
   }

   ///////// Implementation of methods for HelpSource interface ///////////////

   public void addHelpListener(HelpListener hl)
   {
      // Only one listener is kept, so a new one replaces the environment registered by the
      // constructor.
      helpListener = hl;
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void removeHelpListener(HelpListener hl)
   {
      // Clears the listener only if it is the one currently registered.
      if (helpListener == hl)
         helpListener = null;
   }

   ///////////////////////////////////////////////////////////////////////////////

   public void fireHelpEvent()
   {
      // Does nothing when no listener is registered.
      if (helpListener != null)
         helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
   }

   ///////////////////////////////////////////////////////////////////////////////

   public int getHelpContext()
   {
      return helpContext;
   }

   ///////////////////////////// other public methods /////////////////////////

   public DataPanelHPrint getDataPanelHPrint()
   {
      // The panel returned is either this panel's own or the session panel's, as chosen in the
      // constructor.
      return dataPanelHPrint;
   }

   /**
    * Null until a PDT has loaded; a failed load keeps the previous one.
    */
   PDT getPDT() { return pdt; }

   public void setMacDefaults() {
      // Passes the request straight to the print panel.
      dataPanelHPrint.setMacDefaults();
      return;
   }

}

/////////////////////////////////////////////////////////////////////////////////////////
// End of HPrintPanel.java
/////////////////////////////////////////////////////////////////////////////////////////
