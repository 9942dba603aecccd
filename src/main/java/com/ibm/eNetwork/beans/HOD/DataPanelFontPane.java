package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.util.Properties;

/**
 * <code> DataPanelFontPane </code> is a <code> DataPanel </code> that
 * contains <code> Data </code> objects related to fonts.
 */
class DataPanelFontPane extends DataPanel {
  DataChoice fonts = null;

  Config config;

  DataPanel dataPanel;

  Properties iconProperties;

  DataBoolean fixedFont;

  private boolean isArabic = false;

  private boolean isHebrew = false;

  private String SessionCodepage = "037";// default codepage Us-Canada is 037

  DataChoice codePages = null;

  DataChoice fontStyles = null;

  private String curFontCodepage = null;

  /**
   * The config argument is never stored, so the config field stays null, and so do dataPanel and
   * iconProperties. Font size comes first, then the font codepage, then the font name, and the
   * panel lists the fields in that order.
   */
  public DataPanelFontPane(Environment env, Config config) {
    super(env);

    this.addFontSize();

    // font codepage selection pane.
    this.addFontCodepage();

    this.addFontName();

  }

  private void addFontCodepage() {
    Properties properties = new Properties();
    int itemIndex = 0;
    // At construction both flags are false, so only the unicode entry is offered. A later codePage
    // change sets the flags before this runs again.
    if (isArabic == true) {
      properties.put("864", "864");
      properties.put("1008", "1008");
      itemIndex = 0;
    } else if (isHebrew == true) {
      properties.put("862", "862");
      properties.put("1255", "1255");
      itemIndex = 0;
    }

    // A codepage change replaces the old choice, so the old one is unhooked and removed first.
    // Otherwise the panel would hold two fontCodepage fields and get events from both.
    if (codePages != null) {
      codePages.removePropertyChangeListener(this);
      removeData(codePages);
    }
    properties.put("KEY_UNICODE_CODEPAGE", "unicode");
    codePages = new DataChoice("KEY_BIDI_FONT_CODEPAGE", "fontCodepage",
                               properties, true, false, env);

    // Settings already applied to the panel are pushed into the new choice, so a rebuild keeps the
    // stored selection.
    if (this.properties != null) {
      this.codePages.setProperties(this.properties);
    }

    addData(codePages, env.getMessage("hod", "KEY_CODEPAGES_DESC"));
    codePages.addPropertyChangeListener(this);
    // Item 0 is selected and its value is kept as curFontCodepage, which updateFontNames then uses
    // to pick the font list.
    codePages.selectItem(itemIndex);
    curFontCodepage = codePages.getValue();
    // fontCodepage DataChoice field should be enabled only for Hebrew/Arabic

    if (isArabic == true || isHebrew == true)
      enableFontCodepage();
    else
      disableFontCodepage();

  }

  private void disableFontCodepage() {
    if (codePages != null) {
      codePages.setEnabled(false);
    }
  }

  private void enableFontCodepage() {
    if (codePages != null) {
      codePages.setEnabled(true);
    }
  }

  /*
   * Adds the fixed font DataBoolean, the ACS font options and a DataChoice
   * field where the user may choose the font size.
   */
  private void addFontSize() {
    fixedFont = new DataBoolean("KEY_FIXED_FONT", "fixedFontSize", "KEY_YES",
                                "KEY_NO", env, env.getMessage("hod",
                                    "KEY_FIXED_FONT_Y_DESC"), env.getMessage(
                                    "hod", "KEY_FIXED_FONT_N_DESC"));
    addData(fixedFont);

    if (BaseEnvironment.isAcsPackage()) {
      // ACS Fonts
      DataBoolean db;
      String message = AcsHod.getMessage("KEY_FONT_SCALING");
      String messageYes = AcsHod.getMessage("KEY_FONT_SCALING_Y_DESC");
      String messageNo = AcsHod.getMessage("KEY_FONT_SCALING_N_DESC");
      db = new DataBoolean(message, "fontScaling", "KEY_YES", "KEY_NO", env,
                           messageYes, messageNo);
      addData(db);
      db.setValue("false");
    }

    if (BaseEnvironment.isAcsPackage()) {
      // ACS Fonts
      DataBoolean db;
      String message = AcsHod.getMessage("KEY_ANTIALIASING");
      String messageYes = AcsHod.getMessage("KEY_ANTIALIASING_YES");
      String messageNo = AcsHod.getMessage("KEY_ANTIALIASING_NO");
      db = new DataBoolean(message, "textAntiAliasing", "KEY_YES", "KEY_NO",
                           env, messageYes, messageNo);
      addData(db);
      db.setValue("false");
    }

    // The size list is always built for codepage 037, and a session codepage change does not
    // reload it.
    DataChoice dataChoices = new DataChoice("KEY_FIXED_FONT_SIZE", "fontSize",
                                            Screen.listFontSizes("037"), false,
                                            env);
    addData(dataChoices, env.getMessage("hod", "KEY_FONT_SIZES_DESC"));

    // With fixed font false, setSlaves makes the font size field disabled, and font scaling
    // enabled under ACS.
    fixedFont.setValue("false");

  }

  /*
   * Adds the font name and font style choices.
   */
  private void addFontName() {

    // Font Name
    fonts = new DataChoice("KEY_FONT_NAME", "fontName", Screen
        .listFontNames("037"), false, env);
    addData(fonts, env.getMessage("hod", "KEY_FONTS_DESC"));

    // font style
    fontStyles = new DataChoice("KEY_FONT_STYLE", "fontStyle", Screen
        .fontStyleMap(), false, false, env);
    addData(fontStyles, env.getMessage("hod", "KEY_FONT_STYLE_DESC"));
    return;
  }

  /*
   * Reloads the font name list for the current session and font codepage,
   * then re-adds the font style choice after it.
   */
  private void updateFontNames() {

    // The style field is removed before the name field and added back after it, so style stays
    // directly below font name.
    if (fontStyles != null) {
      removeData(fontStyles);
    }

    if (fonts != null) {
      removeData(fonts);
      // The bidi font list is used only when the font codepage is unicode and the session is
      // Arabic or Hebrew. Every other case lists ordinary font names for the session codepage.
      if (curFontCodepage.equals("unicode") && (isArabic == true ||
                                                isHebrew == true)) {
        fonts.loadList(Screen.listBidiFontNames(SessionCodepage));
      } else {
        fonts.loadList(Screen.listFontNames(SessionCodepage));
      }
      addData(fonts, env.getMessage("hod", "KEY_FONTS_DESC"));
    }
    // The font style follows the font name in the list.
    addData(fontStyles, env.getMessage("hod", "KEY_FONT_STYLE_DESC"));
    return;
  }

  /*
   * Rebuilds the font codepage and font name choices when the session
   * codepage or the font codepage changes.
   */
  public void propertyChange(PropertyChangeEvent event) {
    super.propertyChange(event);

    String name = event.getPropertyName();

    // The flags are refreshed on every session codepage change. A switch back to a non-bidi
    // codepage clears isArabic and isHebrew, which addFontCodepage and updateFontNames read.
    if (name.equals("codePage")) {
      SessionCodepage = ( (String) event.getNewValue());
      if (CodePage.isBIDICodePage(SessionCodepage)) {
        isArabic = CodePage.isARABICCodePage(SessionCodepage);
        isHebrew = CodePage.isHEBREWCodePage(SessionCodepage);
        addFontCodepage();
        updateFontNames();
        enableFontCodepage();
      } else {
        isArabic = false;
        isHebrew = false;
        addFontCodepage();
        updateFontNames();
        disableFontCodepage();
      }

    } else if (CodePage.isBIDICodePage(SessionCodepage) &&
               name.equals("fontCodepage")) {
      curFontCodepage = ( (String) event.getNewValue());
      updateFontNames();
    }
  }

  /** Set slave dependencies of the panel values on the fixed font setting */
  public void setSlaves() {
    Data fontSize = getDataObject("fontSize");
    if (fontSize != null) {
      Properties p = new Properties();
      p.put(String.valueOf(false), "disable");
      p.put(String.valueOf(true), "enable");
      fixedFont.addSlave(fontSize, p, "enable");
    }
    if (BaseEnvironment.isAcsPackage()) {
      Data fontScaling = getDataObject("fontScaling");
      if (fontScaling != null) {
        Properties p = new Properties();
        p.put(String.valueOf(true), "disable");
        p.put(String.valueOf(false), "enable");
        fixedFont.addSlave(fontScaling, p, "enable");
      }
    }
  }

  /**
   * Defaults the font style to 0 when it is not set, then applies the
   * properties to the panel.
   * @param properties the properties to apply
   */
  public void setProperties(java.util.Properties properties) {
    // A missing fontStyle becomes "0" before the base class applies the properties. This changes
    // the caller's Properties object itself.
    if (properties.getProperty("fontStyle") == null) {
      properties.put("fontStyle", java.lang.Integer.toString(0));
    }

    super.setProperties(properties);
  }

}
