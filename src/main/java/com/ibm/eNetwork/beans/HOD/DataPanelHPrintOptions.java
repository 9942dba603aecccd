/*
 * Builds the host print options panel, whose fields depend on two flags: PDF mode and whether the
 * terminal type is "1" (stored as is3270Display). The constructor shrinks the layout for small
 * screens, adds the fields in display order, and outside PDF mode sets which check boxes are
 * enabled for GDI mode. The concatenation, termination and inactivity time fields are checked as
 * integers. Each change event is validated and shows a dialog on a bad value, and areValuesValid
 * repeats the checks across all three fields. The printer font code page and PDF font lists start
 * with one entry and are refilled later through the load methods.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelHPrintOptions extends DataPanel implements PropertyChangeListener, HODConstants {

  /**
   * Message bundle name passed to env.getMessage for the font and best-fit texts; MRIFile below
   * names the bundle for paper size labels.
   */
  private static String WINPRT_MSG = "winprt";
  private DataText concatTime;

  private DataText termTime;

  private DataText intervTime;

  private PDT pdt = new PDT();

  /**
   * Scratch value shared by the integer checks in isValidValue; each check overwrites it before
   * reading it.
   */
  private int integerValue;

  /**
   * Screen height in VGA mode.
   */
  private static final int VGA_SCREEN_HEIGHT = 480;


  private DataChoice printerFontCodePage;
  private DataBoolean tractor;
  private DataBoolean bestFit;
  private DataBoolean ignoreAttr;
  private DataBoolean senseCode;
  private DataBoolean skipTRNData;
  private DataBoolean inheritParms;
  private DataChoice pdfPaperSize;
  private DataChoice pdfPaperOrientation;
  private DataChoice pdfFont;
  private DataChoice pdfDrawFA;

  private boolean is3270Display;

  private static String MRIFile = "hpt";


  public DataPanelHPrintOptions(Environment env, boolean gdiMode,
		  boolean pdfMode, String termType) {
    super(env);

    // Concatenation time, termination time, SCS sense code, skip TRN data and inherit parameters
    // are only created when this flag is false.
    is3270Display = termType.equals("1");

    packForVGA();
    initDataPanelHPrintOptions(env,pdfMode);
    // The guard is needed because bestFit and tractor, which setGDIMode reads, are only created
    // outside PDF mode.
    if (!pdfMode)
      setGDIMode(gdiMode);
  }

  private void packForVGA() {
    // At 480 pixels or fewer (VGA height) the panel uses a 10-point dialog font and a zero-gap
    // layout so the fields fit.
    if (getToolkit().getScreenSize().height <= VGA_SCREEN_HEIGHT) {
      setFont(new Font("dialog", Font.PLAIN, 10));
      setLayout(new DataPanelLayout(this, 0, 0));
    }
  }
  private void addPrinterFontCodePage(Environment env) {

    Properties properties = new Properties();
    // Starts with a single default entry whose value is "0"; the real code page list arrives later
    // through loadPrinterCodePageList.
    properties.put("KEY_DEFAULT_CAP", "0");
    printerFontCodePage = new DataChoice("KEY_PRINT_FONTCP", "printerFontCodePage",
                                properties, true, false, env);
    addData(printerFontCodePage,env.getMessage("hod", "KEY_PRT_FONTCP_DESC"));

  }

  void loadPrinterCodePageList(Properties p) {
    // In PDF mode the choice is never created, so this call does nothing there. The choice is
    // hidden while its list is replaced and shown again afterwards.
    if (printerFontCodePage != null) {
      printerFontCodePage.setVisible(false);
      printerFontCodePage.loadList(p);
      printerFontCodePage.setVisible(true);
    }
  }


  private void addAdobePDFOptions(Environment env) {

    // Set PDF Paper Size option
    Properties pSize = new Properties();
    // Each localized paper name maps to a numeric form code, which becomes the stored value of
    // pdfPaperSize.
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_A3"), "5");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_A4"), "6");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_A5"), "7");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_B4_ISO"), "17");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_B5_ISO"), "18");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_B4_JIS"), "28");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_B5_JIS"), "29");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_C5"), "40");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_DL"), "46");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_EXECUTIVE"), "47");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_LEDGER"), "50");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_LETTER"), "51");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_LEGAL"), "52");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_NUMBER9"), "66");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_NUMBER10"), "67");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_MONARCH"), "73");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_CONT80"), "10000");
    pSize.put(env.getMessage(MRIFile, "KEY_FORM_CONT132"), "10001");
    pdfPaperSize = new DataChoice("KEY_PDF_PAPER_SIZE", "pdfPaperSize", pSize, true, false, env);
    addData(pdfPaperSize,env.getMessage("hod", "KEY_PAPER_SIZE_DESC"));

    // Set PDF Paper Orientation
    Properties pOrient = new Properties();
    pOrient.put("KEY_PDF_PORTRAIT","0");
    pOrient.put("KEY_PDF_LANDSCAPE","1");
    pdfPaperOrientation = new DataChoice("KEY_PDF_PAPER_ORIENTATION", "pdfPaperOrientation",
                                         pOrient, true, false, env);
    addData(pdfPaperOrientation,env.getMessage("hod", "KEY_PAPER_ORIENTATION_DESC"));

    // Set PDF Font
    Properties pdfFonts = new Properties();
    pdfFonts.put("Courier","Courier");
    // Courier is the only initial font; loadPdfFontList replaces the list later.
    pdfFont =  new DataChoice(env.getMessage(WINPRT_MSG,"WPIN_FONT"), "pdfFont", pdfFonts, true, false, env);
    addData(pdfFont,env.getMessage(WINPRT_MSG,"WPIN_FONT_DESC"));
    
    // Built from the pdfPaperSize key and the count 3, matching the size, orientation and font
    // choices added just before it.
    DataGroup pdfGroup = new DataGroup(env.nls("KEY_PDF_PDF_OPTIONS"), "pdfPaperSize", 3);
    addGroup (pdfGroup);

  }

  void loadPdfFontList(Properties pdf) {
    if (pdfFont != null) {
      pdfFont.setVisible(false);
      pdfFont.loadList(pdf);
      pdfFont.setVisible(true);
    }
  }



  private void initDataPanelHPrintOptions(Environment env,boolean pdfMode) {
    // Set Print DrawFA
    Properties drawFA = new Properties();
    drawFA.put("KEY_PRINT_DRAWFA_NONE","0");
    drawFA.put("KEY_PRINT_DRAWFA_HERE","1");
    drawFA.put("KEY_PRINT_DRAWFA_NEXT","2");
    pdfDrawFA = new DataChoice("KEY_PRINT_DRAWFA", "drawFieldAttr",
                               drawFA, true,false, env);
    addData(pdfDrawFA,env.getMessage("hod", "KEY_DRAWFA_DESC"));
 
    // Fields are added in the order they appear, so each mode and terminal check below also
    // decides which rows exist.
    if (!pdfMode) {
      // Create combo box for Printer Font Code Page
      addPrinterFontCodePage(env);
    }
    // Create the inactivity interval text field
    if (!pdfMode) {
      addIntervTime(env);
    }
    if (!is3270Display) {
      // Create the concatenation time text field
      concatTime = new DataText("KEY_PRINT_CONCTIME", "concatTime", true, env);
      addData(concatTime,env.getMessage("hod", "KEY_CONCTIME_DESC"));
      // The panel listens to these text fields so that propertyChange can check each edit as it is
      // made.
      concatTime.addPropertyChangeListener(this);

      // Create the termination time text field
      termTime = new DataText("KEY_PRINT_TERMTIME", "termTime", true, env);
      addData(termTime,env.getMessage("hod", "KEY_TERMTIME_DESC"));
      termTime.addPropertyChangeListener(this);
    }
    if (!pdfMode) {
      //Create the check boxes.
      bestFit = new DataBoolean(env.getMessage(WINPRT_MSG,"WPIN_BEST_FIT"), "bestFit",
                                                  "KEY_YES", "KEY_NO", env,
                                       env.getMessage(WINPRT_MSG,"WPIN_BESTFIT_Y_DESC"),
                                        env.getMessage(WINPRT_MSG,"WPIN_BESTFIT_N_DESC"));
      addData(bestFit);
    }
    // Set ignore attribute options
    ignoreAttr = new DataBoolean("KEY_PRINT_IGNORATTR", "ignoreAttr",
                                 "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_IGNORE_Y_DESC"),
                                 env.getMessage("hod", "KEY_IGNORE_N_DESC"));
    addData(ignoreAttr);
    // Set SCS sense code options
    if (!is3270Display) {
      senseCode = new DataBoolean("KEY_PRINT_SCSSENSE", "SCSSense",
                                  "KEY_YES", "KEY_NO", env,
                                  env.getMessage("hod", "KEY_SCSSENSE_Y_DESC"),
                                  env.getMessage("hod", "KEY_SCSSENSE_N_DESC"));
      addData(senseCode);

      // Set skip TRN data option
      skipTRNData = new DataBoolean("KEY_PRINT_SKIP_TRN_DATA", "skipTRNData",
                                    "KEY_YES", "KEY_NO", env,
                                    env.nls("KEY_SKIP_TRN_DATA_Y_DESC"),
                                    env.nls("KEY_SKIP_TRN_DATA_N_DESC"));
      addData(skipTRNData);

      // Set inherit parameters option
      if (!pdfMode) {
        // Created only when neither PDF mode nor the terminal type "1" applies, so setGDIMode must
        // check it for null.
        inheritParms = new DataBoolean("KEY_PRINT_INHERPARMS", "inheritParms",
                                       "KEY_YES", "KEY_NO", env,
                                       env.getMessage("hod", "KEY_INHERIT_Y_DESC"),
                                       env.getMessage("hod", "KEY_INHERIT_N_DESC"));
        addData(inheritParms);
      }
    }
    // PDF mode gets the paper, orientation and font choices in place of the tractor option.
    if (pdfMode)
      addAdobePDFOptions(env);
    else {
      // Set tractor feed option.
      tractor = new DataBoolean("KEY_PRINT_TRACTOR", "tractor",
                                "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_TRACTOR_Y_DESC"),
                                env.getMessage("hod", "KEY_TRACTOR_N_DESC"));
      addData(tractor);
    }

  }

  private void addIntervTime(Environment env) {
    intervTime = new DataText("KEY_PRINT_INTERVTIME", "intervTime", true, env);
    addData(intervTime,env.getMessage("hod", "KEY_INACTIVITY_DESC"));
  }


  public void propertyChange(PropertyChangeEvent event) {
    super.propertyChange(event);
    String changedPropertyName = event.getPropertyName();
    String newValue = ( (String) event.getNewValue());

    // The result is not used here; an invalid value only produces the pop-up, and areValuesValid
    // repeats the check later.
    isValidValue(changedPropertyName, newValue);
  }

  private boolean isValidValue(String changedPropertyName, Data data) {

    // A null field counts as valid; concatTime and termTime are null when the terminal type is
    // "1", and intervTime is null in PDF mode.
    return data == null ? true
        : isValidValue(changedPropertyName, data.getValue());
  }

  private boolean isValidValue(String changedPropertyName, String newValue) {
    // The name is compared with == against the literal keys passed by areValuesValid and by the
    // change events.
    if (changedPropertyName == "concatTime") {
      try {
        // Text that does not parse, such as "abc" or an empty string, throws and is reported as
        // invalid.
        integerValue = Integer.valueOf(newValue).intValue();
      }
      catch (Exception e) {
        msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", newValue, env.nls(
            "KEY_PRINT_CONCTIME")));
        return false;
      }
      // Values above 32767 are rejected
      if (integerValue > Short.MAX_VALUE) {
        msgPopUp(env.getMessage("hod","KEY_INVALID_VALUE",newValue,env.nls("KEY_PRINT_CONCTIME")));
        return false;
      }
    }

    if (changedPropertyName == "termTime") {
      try {
        integerValue = Integer.valueOf(newValue).intValue();
      }
      catch (Exception e) {
       // Pop up a message when the value is not a number.
       msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", newValue, env.nls(
            "KEY_PRINT_TERMTIME")));
        return false;
      }
      // Values above 32767 are rejected
      if (integerValue > Short.MAX_VALUE) {
        // Pop up a message when the value is over 32767.
        msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", newValue, env.nls(
            "KEY_PRINT_TERMTIME")));
        return false;
      }
    }

    if (changedPropertyName == "intervTime") {
      try {
        integerValue = Integer.valueOf(newValue).intValue();
      }
      catch (Exception e) {
        msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", newValue, env.nls(
            "KEY_PRINT_INTERVTIME")));
        return false;
      }

          // Expects 0 or a value from 10 to 255.
          if ( integerValue > 255 || (integerValue < 10 && integerValue != 0)) {
             msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", newValue, env.nls(
             "KEY_PRINT_INTERVTIME")));
             return false;
         }

    }
    return true;
  }

  private void msgPopUp(String msg) {
    // Builds a dialog on the enclosing frame with the product title and one OK button, sizes it to
    // its contents, centers it on that frame and shows it.
    HODDialog msgDlg = new HODDialog(msg, AWTUtil.findParentFrame(this));
    msgDlg.setTitle(env.nls("KEY_HOD"));
    HButton okButton = new HButton(env.nls("KEY_OK"));
    okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
    msgDlg.addButton(okButton);
    msgDlg.pack();
    AWTUtil.center(msgDlg, AWTUtil.findParentFrame(this));
    msgDlg.show();
  }


  protected boolean areValuesValid() {
    // ensure that all edited values are valid.
    return (isValidValue("concatTime", concatTime)
            && isValidValue("termTime", termTime)
            && isValidValue("intervTime", intervTime));
  }

  private void setGDIMode(boolean mode) {
    // GDI mode enables best fit and disables tractor feed and inherit parameters; non-GDI mode
    // does the reverse.
    bestFit.setEnabled(mode);
    tractor.setEnabled(!mode);

    if (inheritParms != null) {
      inheritParms.setEnabled(!mode);
    }
  }
}
