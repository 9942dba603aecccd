/*
 * Builds a panel of page-setup print options: characters and lines per inch, page limits and null
 * handling. It adds multiple-screens-per-page options for 3270 displays, or auto-newline and
 * form-feed options for other displays. On Windows it also adds a printer font name and a Select
 * Font button. Which rows are enabled is driven by the callers of setGDIMode, adjustForBestFit and
 * enableForGDIMode, and by this panel's own property change events, which also validate the
 * max-lines and max-characters fields. The enclosing print panel is found lazily through the
 * parent chain and supplies the font picker. getProperties replaces out-of-range page limits with
 * defaults before returning the values.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.RestrictedHTextField;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

public class DataPanelPageSetup extends DataPanel implements PropertyChangeListener, ActionListener, HODConstants {

    /**
     * Message group used to look up the Windows-printer font strings.
     */
    private static String WINPRT_MSG = "winprt";

    private DataChoice charsPerInch;

    private DataChoice linesPerInch;

    private DataText maxLinesPerPage;

    private DataText maxCharsPerLine;

    private DataText faceName;

    private DataButton selectFont;

    private DataPanel dpHPrintSession;

    private DataPanelHPrint dpHPrint;

    /**
     * Set from the platform at construction; when false the face name field and Select Font button
     * are never created, and the event handlers that reach them check this flag first.
     */
    private boolean bUseWindowsPrinter;

    /**
     * True when the last code page seen is Arabic; it keeps the Select Font button disabled.
     */
    private boolean isBIDI = false;

    private DataChoice numberOfScreens;

    private DataBoolean useMultipleScreenPerPage;

    /**
     * True when the display type is "1"; it decides which option rows are added.
     */
    private boolean is3270Display = false;

    /**
     * The display type and platform flag are set before initPageSetupOptions because they decide
     * which rows it adds. A given session panel gets this panel registered as a host code page
     * listener on its connection panel, so propertyChange can react to codePage changes.
     */
    public DataPanelPageSetup(String displayType, Environment e, DataPanel dpHPS) {
        super(e);
        if (displayType.equals("1"))
            is3270Display = true;

        dpHPrintSession = dpHPS;
        bUseWindowsPrinter = BaseEnvironment.isWindows();
        initPageSetupOptions(e);

        if (dpHPS != null)
            ((DataPanelHPrintSession) dpHPrintSession).getDataPanelConnection().addHostCodePagesListener(this);

    }

    /**
     * Passes a null session, so no code page listener is registered, and supplies the print panel
     * directly so getDataPanelHPrint need not search the parent chain.
     */
    public DataPanelPageSetup(String displayType, Environment e, DataPanelHPrint dpHP) {
        this(displayType, e, (DataPanelPageSetup) null);
        dpHPrint = dpHP;
    }

    /**
     * The choice lists start empty in initPageSetupOptions and are filled through these setters;
     * each field is hidden while its list is replaced, then shown again.
     */
    void setCharsPerInchChoices(Vector newChoices) {
        charsPerInch.setVisible(false);
        charsPerInch.loadList(newChoices.elements());
        charsPerInch.setVisible(true);
    }

    void setLinesPerInchChoices(Vector newChoices) {
        linesPerInch.setVisible(false);
        linesPerInch.loadList(newChoices.elements());
        linesPerInch.setVisible(true);
    }

    void setNumberOfScreens(Vector newChoices) {
        numberOfScreens.setVisible(false);
        numberOfScreens.loadList(newChoices.elements());
        numberOfScreens.setVisible(true);
    }

    /**
     * Select Font needs GDI mode, a non-Arabic code page and the face name's admin checkbox
     * unchecked. getDataPanelHPrint resolves and caches the print panel, which needs this panel to
     * sit under a DataPanelHPrintSession unless one was supplied.
     */
    void setGDIMode(boolean isGDIMode) {
        if (bUseWindowsPrinter) {
            faceName.setEnabled(isGDIMode);
            if (!isBIDI)
                selectFont.setEnabled(!faceName.getAdminField().getState() && isGDIMode);
            getDataPanelHPrint();
        }
    }

    private void initPageSetupOptions(Environment e) {
        // Rows appear in the order they are added, which is also the order DataPanelLayout places
        // them.
        charsPerInch = new DataChoice("KEY_PRINT_CPI", "charsPerInch", (new Vector()).elements(), true, e);

        this.addData(charsPerInch, e.getMessage("hod", "KEY_CPI_DESC"));
        charsPerInch.selectItem(2);
        linesPerInch = new DataChoice("KEY_PRINT_LPI", "linesPerInch", (new Vector()).elements(), true, e);
        this.addData(linesPerInch, e.getMessage("hod", "KEY_LPI_DESC"));
        maxLinesPerPage = new DataText("KEY_PRINT_MLPP", "maxLinesPerPage", true, e);
        this.addData(maxLinesPerPage, e.getMessage("hod", "KEY_MAX_LPP_DESC"));
        maxLinesPerPage.addPropertyChangeListener(this);
        maxCharsPerLine = new DataText("KEY_PRINT_MCPL", "maxCharsPerLine", true, e);
        this.addData(maxCharsPerLine, e.getMessage("hod", "KEY_MAX_CPL_DESC"));

        maxCharsPerLine.addPropertyChangeListener(this);
        if (bUseWindowsPrinter) {
            faceName = new DataText(e.getMessage(WINPRT_MSG, "WPIN_FONT"), "faceName", e);
            // Users outside admin mode can't type a font name; the field is read-only so the name
            // comes only from Select Font.
            if (!isAdmin()) {
                ((RestrictedHTextField) faceName.getDataField()).setEditable(false);
                // On JVMs reporting major version 14 or later the field is also made unfocusable:
                // setFocusable is looked up on this panel's class and invoked on the text field,
                // which works because both are AWT components; any failure is printed and ignored.
                if (HODJVMProperties.getMajorVersion() >= 14)
                    try {
                        Class[] paramClasses = { Boolean.TYPE };
                        Method method = this.getClass().getMethod("setFocusable", paramClasses);
                        if (method != null) {
                            Object[] argument = { new Boolean(false) };
                            method.invoke((RestrictedHTextField) faceName.getDataField(), argument);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
            }
            this.addData(faceName, e.getMessage(WINPRT_MSG, "WPIN_FONT_DESC"));
            faceName.addPropertyChangeListener(this);
            selectFont = new DataButton(e.getMessage(WINPRT_MSG, "WPIN_SELECT_FONT"), e);
            selectFont.setAccessDesc(e.getMessage(WINPRT_MSG, "WPIN_SELECT_FONT_DESC"));
            selectFont.getButton().addActionListener(this);
            this.addData(selectFont);
        }
        this.addData(new DataBoolean("KEY_PRINT_SNL", "suppressNullLines", "KEY_YES", "KEY_NO", e,
                e.getMessage("hod", "KEY_SUPP_NULLS_Y_DESC"), e.getMessage("hod", "KEY_SUPP_NULLS_N_DESC")));
        this.addData(new DataBoolean("KEY_PRINT_PNAS", "printNullsAsSpaces", "KEY_YES", "KEY_NO", e,
                e.getMessage("hod", "KEY_PRT_NULLS_Y_DESC"), e.getMessage("hod", "KEY_PRT_NULLS_N_DESC")));

        // -----------------------------------------------------
        // multiple screens per page (3270 display only)
        // -----------------------------------------------------

        useMultipleScreenPerPage = new DataBoolean("KEY_USE_MULTI_PRINT_SCREEN_PER_PAGE", "useMultiPrintPerPage",
                "KEY_YES", "KEY_NO", e, e.getMessage("hod", "KEY_MULTI_SCREEN_PER_PAGE_Y_DESC"),
                e.getMessage("hod", "KEY_MULTI_SCREEN_PER_PAGE_N_DESC"));
        // Both multi-screen fields are always created and the checkbox always gets the listener,
        // so the enabling methods can use them for any display type; only 3270 displays show them.
        if (is3270Display)
            addData(useMultipleScreenPerPage);

        useMultipleScreenPerPage.addPropertyChangeListener(this);

        numberOfScreens = new DataChoice("KEY_NUM_SCREENS_PER_PAGE", "numOfScreens", (new Vector()).elements(), true, e);
        if (is3270Display)
            addData(numberOfScreens, e.getMessage("hod", "KEY_NUM_SCREENS_DESC"));
        // -----------------------------------------------------
        // options for non-3270 displays
        // -----------------------------------------------------
        if (!is3270Display) {
            // autoNewline
            this.addData(new DataBoolean("KEY_PRINT_SANL_CR", "suppressAutoNewlineCR", "KEY_YES", "KEY_NO", e,
                    e.getMessage("hod", "KEY_SANL_CR_Y_DESC"), e.getMessage("hod", "KEY_SANL_CR_N_DESC")));

            this.addData(new DataBoolean("KEY_PRINT_SANL_NL", "suppressAutoNewlineNL", "KEY_YES", "KEY_NO", e,
                    e.getMessage("hod", "KEY_SANL_NL_Y_DESC"), e.getMessage("hod", "KEY_SANL_NL_N_DESC")));

            // The group covers the two auto-newline rows just added, starting at
            // suppressAutoNewlineCR, and DataPanelLayout frames them under its heading.
            this.addGroup(new DataGroup(e.getMessage("hod", "KEY_PRINT_SANL_HD"), "suppressAutoNewlineCR", 2));

            // form feed
            this.addData(new DataBoolean("KEY_PRINT_IGNOREFF", "ignoreFFFirstPos", "KEY_YES", "KEY_NO", e,
                    e.getMessage("hod", "KEY_IGFF_Y_DESC"), e.getMessage("hod", "KEY_IGFF_N_DESC")));
            this.addData(new DataBoolean("KEY_PRINT_FFTAKEPP", "FFTakesPrintPos", "KEY_YES", "KEY_NO", e,
                    e.getMessage("hod", "KEY_FF_SPACE_Y_DESC"), e.getMessage("hod", "KEY_FF_SPACE_N_DESC")));

            // form feed position
            Properties choices = new Properties();
            // Each choice key maps to the value stored for formFeedPosition.
            choices.put("KEY_PRINT_FFPOS_AP", "true");
            choices.put("KEY_PRINT_FFPOS_C1", "false");
            this.addData(new DataChoice("KEY_PRINT_FFPOS", "formFeedPosition", choices, false, false, e),
                    e.getMessage("hod", "KEY_FFPOS_DESC"));
        }
    }

    public void actionPerformed(ActionEvent evt) {
        // selectFont exists only for Windows printers, so the flag is tested before the button is
        // compared.
        if ((bUseWindowsPrinter) && (evt.getSource() == selectFont.getButton()))
            getSelectFontName();
    }

    private void getSelectFontName() {
        getDataPanelHPrint();

        String sFontNameBeforeSelect = faceName.getValue();
        // The print panel shows a font picker seeded with the current name; an empty result leaves
        // the face name unchanged.
        String sFontName = dpHPrint.getPrinterFont(sFontNameBeforeSelect, selectFont.getButton());
        if (sFontName.length() != 0) {
            // The change is fired before setValue, so listeners see the old and new names while
            // the field still holds the old one.
            faceName.changes.firePropertyChange(faceName.getPropertyName(), faceName.getValue(), sFontName);
            faceName.setValue(sFontName);
        }

    }

    /**
     * Walks up from this panel to the nearest DataPanelHPrintSession the first time it is needed
     * and caches that session's print panel; unless dpHPrint was supplied, this panel must be
     * inside such a session.
     */
    private DataPanelHPrint getDataPanelHPrint() {
        if (dpHPrint == null) {
            Container subEditor = getParent();
            while (!(subEditor instanceof DataPanelHPrintSession))
                subEditor = subEditor.getParent();

            dpHPrint = ((DataPanelHPrintSession) subEditor).getHPrintPanel().getDataPanelHPrint();
        }
        return dpHPrint;
    }

    /**
     * Arabic code pages set isBIDI, disable Select Font and force a fixed Arabic face name, while
     * other code pages leave the name alone; selectFont must exist, so this applies only to
     * Windows printers.
     */
    public void updateFaceName(String newValue, boolean gdiMode) {
        isBIDI = CodePage.isARABICCodePage(newValue);
        selectFont.setEnabled(!faceName.getAdminField().getState() && !isBIDI && gdiMode);

        getDataPanelHPrint();
        if (CodePage.isARABICCodePage(newValue)) {
            faceName.setValue("Typing Arabic");
        }

    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        // Every change is passed to validation, but only the two page-limit fields are checked,
        // and an invalid value shows a message.
        isValidValue(e.getPropertyName(), (String) e.getNewValue());
        if ((bUseWindowsPrinter) && (e.getPropertyName().equals("codePage"))) {
            // GDI mode here means a Windows printer whose print panel is not in PDT use.
            updateFaceName((String) e.getNewValue(), bUseWindowsPrinter && (!getDataPanelHPrint().isPdtUse()));
        }

        // The new value is compared case-insensitively with "true".
        if ((bUseWindowsPrinter) && (e.getPropertyName().equalsIgnoreCase("useMultiPrintPerPage"))) {
            if (((String) e.getNewValue()).equalsIgnoreCase(String.valueOf(true)))
                usingMultiPrintPerPage(true);
            else
                usingMultiPrintPerPage(false);
        }
    }

    /**
     * Multi-screen printing disables the per-inch choices and page limits and enables the screen
     * count, which also needs the checkbox enabled. With bestFit true in properties the per-inch
     * choices stay disabled either way, and a missing bestFit reads as false. Example: bUsing
     * false with bestFit true leaves cpi and lpi disabled but both limits enabled.
     */
    private void usingMultiPrintPerPage(boolean bUsing) {
        boolean bdefaultSetting = (Boolean.valueOf(properties.getProperty("bestFit"))).booleanValue();

        charsPerInch.setEnabled(!bUsing && !bdefaultSetting);
        linesPerInch.setEnabled(!bUsing && !bdefaultSetting);
        maxLinesPerPage.setEnabled(!bUsing);
        maxCharsPerLine.setEnabled(!bUsing);
        numberOfScreens.setEnabled(bUsing && useMultipleScreenPerPage.isEnabled());

    }

    /**
     * A missing field counts as valid.
     */
    private boolean isValidValue(String sField, Data df) {
        return df == null ? true : isValidValue(sField, df.getValue());
    }

    private boolean isValidValue(String sField, String sVal) {
        return isValidValue(sField, sVal, true);
    }

    /**
     * Only maxLinesPerPage and maxCharsPerLine are checked: they must parse as integers from 1 to
     * 255 inclusive, so "0" and "abc" fail while "255" passes. bPopup decides whether a failure
     * also shows a message.
     */
    private boolean isValidValue(String sField, String sVal, boolean bPopup) {
        if (sField == "maxLinesPerPage") {
            int numVal;
            try {
                numVal = (Integer.valueOf(sVal)).intValue();
            } catch (Exception ex) {
                if (bPopup)
                    msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", sVal, env.nls("KEY_PRINT_MLPP")));
                return false;
            }
            if (numVal < 1 || numVal > 255) {
                if (bPopup)
                    msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", sVal, env.nls("KEY_PRINT_MLPP")));
                return false;
            }
        }
        if (sField == "maxCharsPerLine") {
            int numVal;
            try {
                numVal = (Integer.valueOf(sVal)).intValue();
            } catch (Exception ex) {
                if (bPopup)
                    msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", sVal, env.nls("KEY_PRINT_MCPL")));
                return false;
            }
            if (numVal < 1 || numVal > 255) {
                if (bPopup)
                    msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", sVal, env.nls("KEY_PRINT_MCPL")));
                return false;
            }
        }
        return true;
    }

    protected boolean areValuesValid() {
        // The && short-circuits, so at most one message appears when both fields are invalid.
        return isValidValue("maxLinesPerPage", maxLinesPerPage) && isValidValue("maxCharsPerLine", maxCharsPerLine);
    }

    private void msgPopUp(String msg) {
        // A message dialog with a single OK button, centered on the frame that contains this
        // panel.
        HODDialog msgE = new HODDialog(msg, AWTUtil.findParentFrame(this));
        msgE.setTitle(env.nls("KEY_HOD"));
        HButton okButton = new HButton(env.nls("KEY_OK"));
        okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
        msgE.addButton(okButton);
        msgE.pack();
        AWTUtil.center(msgE, AWTUtil.findParentFrame(this));
        msgE.show();
    }

    /**
     * Acts only while the multi-screen option is off. The per-inch choices are disabled only when
     * multi-print and best fit are both set and enableForBoth is false; for example (true, false,
     * true) disables them.
     */
    public void adjustForBestFit(boolean isBestFit, boolean enableForBoth, boolean isMultiPrint) {
        if (useMultipleScreenPerPage.getValue().equalsIgnoreCase(String.valueOf(false))) {
            linesPerInch.setEnabled(!isMultiPrint || enableForBoth || !isBestFit);
            charsPerInch.setEnabled(!isMultiPrint || enableForBoth || !isBestFit);
        }
    }

    public void enableForGDIMode(boolean isGDIMode, boolean print3270MultiEnabled) {
        // The checkbox is enabled first because usingMultiPrintPerPage reads its enabled state to
        // decide the screen count.
        useMultipleScreenPerPage.setEnabled(!isGDIMode && print3270MultiEnabled);
        if (print3270MultiEnabled && useMultipleScreenPerPage.getValue().equalsIgnoreCase(String.valueOf(true)))
            usingMultiPrintPerPage(true);
        else
            usingMultiPrintPerPage(false);
    }

    public Properties getProperties() {
        super.getProperties();

        // super.getProperties fills this.properties; out-of-range page limits are replaced with 60
        // lines and 80 characters without a message, and the same object is returned.
        if (!isValidValue("maxLinesPerPage", this.properties.getProperty("maxLinesPerPage"), false))
            this.properties.put("maxLinesPerPage", "60");
        if (!isValidValue("maxCharsPerLine", this.properties.getProperty("maxCharsPerLine"), false))
            this.properties.put("maxCharsPerLine", "80");
        return this.properties;
    }
}

// end class DataPanelPageSetup
