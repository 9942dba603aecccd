/*
 * Adds to the session contract the parts of a display terminal: toolbar, textual OIA, keypad,
 * terminal, macro manager and key remapping. It also adds the dialogs and actions a display
 * session offers. The int-returning methods follow the result codes of HODSession, and the is
 * methods tell whether one part of the session window is shown.
 */
package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.Terminal;
import java.util.Properties;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * A display session of a customized desktop (see HODDisplaySessionImpl).
 */
public interface HODDisplaySession extends HODSession {

    JPanel getToolbar();

    JPanel getTextOIA();

    JPanel getKeyPad();

    Terminal getTerminal();

    MacroManager getMacroManager();

    KeyRemap getKeyRemap();

    /**
     * Macro problems can surface as a MacroException as well as through the returned code.
     */
    int playMacro(java.lang.String playMacroParms) throws MacroException;

    /**
     * The Properties form passes extra values along with the parameter string.
     */
    int playMacro(java.lang.String playMacroParms, Properties p) throws MacroException;

    int showPlayMacro();

    int showRecordMacro();

    int showRecordMacro(java.lang.String macro, java.lang.String plainText);

    java.lang.String[] listMacros();

    int showColorRemap();

    int showDisplayAttributes();

    int showKeyRemap();

    int showFileTransferDefaults();

    int showSendFiles();

    int showReceiveFiles();

    int showDataTransferDefaults();

    int showSendData();

    int showReceiveData();

    int showEditPanel();

    int showRunApplet();

    int showPoppad();

    int showCustomizePoppad();

    int showMouseWheel();

    int showURLHotspots();

    boolean isButtonBarVisible();

    boolean isKeypadVisible();

    boolean isMacroManagerVisible();

    boolean isTextualOIAVisible();

    /**
     * The collection actions work on a set of screens, which doCollectScreen builds up and the
     * process, print and delete actions then use.
     */
    int doCollectScreen();

    int doPrintAndKeepCollection();

    int doProcessCollection();

    int doDeleteCollection();

    int doPrintCollectionAtExit();

    int showPrintScreenSetupPanel();

    int showPrintScreenPanel();

    int showPrinterSetupPanel();

    int showPageSetupPanel();
}
