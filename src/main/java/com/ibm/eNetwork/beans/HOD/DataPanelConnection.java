/*
 * Builds the connection settings panel of a session configuration and keeps its fields consistent
 * with one another. The constructor uses the session type code to choose which fields to add.
 * setProperties loads the stored values. setSlaves must be called after that, once the parent
 * panel's sibling panels exist, because it ties the language, backup-server and printer options to
 * the code page choice and to the enhanced-mode switch. propertyChange reacts to edits: it clears
 * a stored system name when the host changes, swaps code page lists when the VT terminal type
 * changes, toggles dependent options and moves the port to the new protocol's default.
 * getProperties returns the collected values with port and code page adjustments.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.UDCDirectoryInterface;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.GenerateWorkstationUI;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Keeps each field object in a member so that setSlaves, propertyChange and getProperties can
 * reach it later. Fields for options that the current session type does not add stay null, so code
 * that touches them first checks the session type or tests for null.
 */
public class DataPanelConnection extends DataPanel implements PropertyChangeListener, WindowListener
{

    private DataText name;

    private DataText hostServer;

    private DataText hostPort;

    private DataChoiceProtocol protocol;

    private DataBoolean tnEnhanced;

    private DataBoolean negotiateCResolution;

    private DataText luName;

    private DataText cicsServer;

    private DataText wsID;

    private DataChoice screenSizes;

    private DataChoice prtBuffSizes;

    private DataChoice hostCodePages;

    private DataBoolean startInitialTrans;

    private DataText initialTrans;

    /**
     * Session type code as a string ("1" to "6"). It chooses the fields in the constructor and
     * picks the branch in most later methods.
     */
    private String sessionType;

    private Vector prtBuffSizeVector;

    /**
     * Set only for session type "6", from the code page that the locale gives by default.
     * setSessionParameters uses it to choose the printer model default.
     */
    private boolean isDBCSLocale;

    public static final String ASSOCIATED_PRINTER_SESSION = "associatedPrinterSession";

    public static final String TERM_ASSOCIATED_PRINTER = "termAssociatedPrinter";

    /**
     * May be null. addHostCodepage checks for that, while the host-edit branch of propertyChange
     * writes to it directly.
     */
    private Config config;

    /**
     * Parent panel. Casts in this class assume it is a DataPanelSession, or a
     * DataPanelHPrintSession for types "5" and "6".
     */
    private DataPanel dataPanel;

    /**
     * Becomes true at the end of setProperties. Until then, protocol changes do not touch the
     * port, so loading saved values cannot overwrite a saved port.
     */
    private boolean isPropertiesSet = false;

    private boolean hideDestAddress = false;


    private boolean hideLU = false;



    /**
     * Read from the environment only for session type "3". When it is false, addScreenSize drops
     * the 26-row sizes.
     */
    private boolean keepVT26RowScrSizes = true;

    private static final int MAX_TRANS_LENGTH = 128;

    /**
     * Remembers the last selection from the non-UTF-8 code page list, so it can be reselected when
     * the VT terminal type switches back. For type "3" it starts as the locale default.
     */
    private String VTselectedHostCodePage = "";

    /**
     * UTF-8 counterpart of VTselectedHostCodePage, saved and restored across the same list swaps.
     */
    private String VTUTF8selectedHostCodePage = "";

    /**
     * When true, protocol changes never rewrite the port.
     */
    private boolean bDisablePortChange = false;



    private DataBoolean unicodeDataStream;

    private DataBoolean useDBCSinUnicodeField;
    private DataBoolean enforceUnicodeFieldLength;

    /**
     * Option names; the default for each sits at the same index of optionsPropDefaultValues.
     * setSessionParameters walks both arrays together, so they must keep the same length and
     * order. For example, index 0 pairs "messageQueue" with "QSYSOPR".
     */
    private String[] optionsPropNames = { "messageQueue", "messageLibrary", "hostFont", "hostPrintTransform", "printerManufacturer",
            "printerModel", "drawer1", "drawer2", "envelopeHopper", "asciiCodePage899",
            "useCustomizingObject", "customizingObject", "customizingLibrary", "intervTime" };

    private String[] optionsPropDefaultValues = { "QSYSOPR", "*LIBL", "11", "true", "IBM", "*IBM42011", "00", "00", "00", "false", "false", "*NONE", "*LIBL", "10" };

    /**
     * Reads the three hide/disable flags before adding any field, because addNames, addLU and the
     * port logic consult them. A flag becomes true only when its environment value equals "true"
     * ignoring case. A session type outside "1" to "6" adds no fields at all.
     */
    public DataPanelConnection(String sessionType, Environment environment, Config config, DataPanel dataPanel, boolean isAdmin)
    {
        super(environment);

        this.sessionType = sessionType;
        this.config = config;
        this.dataPanel = dataPanel;

        String hideText = environment.getHideDestAddress(); // Could be null if
        // no key.
        if (hideText != null && hideText.equalsIgnoreCase("true"))
            hideDestAddress = true;

        hideText = environment.getHideLU(); // Could be null if no key.
        if (hideText != null && hideText.equalsIgnoreCase("true"))
            hideLU = true;

        hideText = environment.getDisablePortChange(); // Could be null if no
        // key.
        if (hideText != null && hideText.equalsIgnoreCase("true"))
            bDisablePortChange = true;

        // Each branch adds its fields in display order, and every branch ends with the auto
        // connect and auto reconnect switches.
        if (sessionType.equals("1"))
        {
            addNames();
            addTNEnhanced();

            addNegotiateCResolution();
            addLU();
            addScreenSize();
            addHostCodepage();

            addAutoConnectReconnect();

        }
        else if (sessionType.equals("2"))
        {
            addNames();
            addWSID();
            addScreenSize();
            addHostCodepage();

            addAutoConnectReconnect();

        }
        else if (sessionType.equals("4"))
        {
            addNames();
            addScreenSize();
            addCICSServer();
            addCICSCodepage();
            addCicsNetname();

            addCICSTransaction();

            addAutoConnectReconnect();

        }
        else if (sessionType.equals("3"))
        {
            // keepVT26RowScrSizes must be set before addScreenSize reads it below. A missing
            // environment value gives false here. The two remembered code pages seed the list
            // swaps in propertyChange.
            keepVT26RowScrSizes = Boolean.valueOf(environment.getEnable26LineVT()).booleanValue();
            VTselectedHostCodePage = CodePage.getLocaleBasedCodePage("3");
            VTUTF8selectedHostCodePage = CodePage.getLocaleBasedUTF8CodePage("3");

            addNames();
            addScreenSize();
            addHostCodepage();

            addAutoConnectReconnect();

        }
        else if (sessionType.equals("5"))
        {
            addNames();
            addLU();
            addPrtBuff();
            addHostCodepage();

            addAutoConnectReconnect();

        }
        else if (sessionType.equals("6"))
        {
            // Classifies the default code page of the locale for this type. The result later picks
            // the printer model default in setSessionParameters.
            isDBCSLocale = CodePage.isDBCSCodePage(CodePage.getLocaleBasedCodePage(sessionType));

            addNames();
            addWSID();
            addHostCodepage();

            addAutoConnectReconnect();
        }
    }

    /**
     * Adds the session name, host and port, plus the protocol choice for every type except "4";
     * protocol therefore stays null for that type. When the destination is hidden, host and port
     * are bound to "hosthide" and "porthide" instead of "host" and "port", show fixed masks and
     * are disabled.
     */
    private void addNames()
    {
        name = new DataText("KEY_SESSION_NAME", "sessionName", env);
        if (!hideDestAddress)
        {
            hostServer = new DataText("KEY_HOST_SERVER", "host", env);

            // This panel hears host edits only under ACS. propertyChange then clears the stored
            // system name.
            if (BaseEnvironment.isACS())
                hostServer.addPropertyChangeListener(this);

            hostPort = new DataText("KEY_HOST_PORT_NUMBER", "port", true, env);
        }
        else
        {
            hostServer = new DataText("KEY_HOST_SERVER", "hosthide", env);
            hostPort = new DataText("KEY_HOST_PORT_NUMBER", "porthide", env);

            hostServer.setValue("*******"); // 7 characters
            hostPort.setValue("***"); // 3 characters

            hostServer.setEnabled(false);
            hostPort.setEnabled(false);

        }
        addData(name, env.getMessage("hod", "KEY_SESS_NAME_DESC"));
        addData(hostServer, env.getMessage("hod", "KEY_DEST_ADDR_DESC"));
        addData(hostPort, env.getMessage("hod", "KEY_DEST_PORT_DESC"));

        if (!"4".equals(sessionType))
        {
            protocol = new DataChoiceProtocol(sessionType, env.getMessage("hod", "KEY_PROTOCOL"), env);
            addData(protocol, env.getMessage("hod", "KEY_PROTOCOL_DESC"));
            // Registered so that propertyChange can move the port to the new protocol's default
            // when the protocol is switched.
            protocol.addPropertyChangeListener(this);
        }
    }

    private void addAutoConnectReconnect()
    {
        addData(new DataBoolean("KEY_AUTO_CONNECT", "autoConnect", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_AUTO_CONN_Y_DESC"), env.getMessage("hod", "KEY_AUTO_CONN_N_DESC")));
        addData(new DataBoolean("KEY_AUTO_RECONNECT", "autoReconnect", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_AUTO_RECONN_Y_DESC"), env.getMessage("hod", "KEY_AUTO_RECONN_N_DESC")));
    }

    /**
     * Adds an enable switch and the initial transaction text, capped at MAX_TRANS_LENGTH (128)
     * characters. The text field is a slave of the switch: the table maps "true" to "enable" and
     * "false" to "disable", with "enable" passed for any other value. The switch starts at
     * "false".
     */
    private void addCICSTransaction()
    {
        startInitialTrans = new DataBoolean(env.getMessage("hod", "KEY_ENABLE_TRANSACTION"), "CICSInitialTransEnabled", "KEY_YES", "KEY_NO", env,
                env.getMessage("hod", "KEY_ENABLE_TRANS_Y_DESC"), env.getMessage("hod", "KEY_ENABLE_TRANS_N_DESC"));
        startInitialTrans.setValue("false");
        Properties dataTable = new Properties();
        dataTable.put(String.valueOf(false), "disable");
        dataTable.put(String.valueOf(true), "enable");

        initialTrans = new DataText(env.getMessage("hod", "KEY_INITIAL_TRANSACTION"), "CICSInitialTrans", env);
        initialTrans.setMaxLength(MAX_TRANS_LENGTH);
        startInitialTrans.addSlave(initialTrans, dataTable, "enable");

        addData(startInitialTrans);
        addData(initialTrans, env.getMessage("hod", "KEY_INITIAL_TRANSACTION_DESC"));
    }

    private void addCicsNetname()
    {
        addData(new DataText("KEY_CICS_NETNAME", "netName", false, env), env.getMessage("hod", "KEY_CICS_NETNAME"));
    }

    private void addTNEnhanced()
    {
        tnEnhanced = new DataBoolean("KEY_TN_ENHANCED", "TNEnhanced", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_TN3270E_Y_DESC"), env.getMessage("hod", "KEY_TN3270E_N_DESC"));
        addData(tnEnhanced);
    }

    private void addNegotiateCResolution()
    {
        negotiateCResolution = new DataBoolean(env.getMessage("hod", "KEY_CONTENTION_RESOLUTION"), "negotiateCResolution", "KEY_YES", "KEY_NO", env,
                env.getMessage("hod", "KEY_CONTENTION_RESOLUTION_Y_DESC"), env.getMessage("hod", "KEY_CONTENTION_RESOLUTION_N_DESC"));
        addData(negotiateCResolution);
    }

    /**
     * Both forms cap the LU name at 17 characters. The hidden form binds to "LUNamehide", shows a
     * fixed mask and is disabled, so the real "LUName" value is not shown in this field.
     */
    private void addLU()
    {
        if (!hideLU)
        {
            luName = new DataText("KEY_LU_NAME", "LUName", env);
        }
        else
        {
            luName = new DataText("KEY_LU_NAME", "LUNamehide", env);
            luName.setValue("******"); // 6 characters
            luName.setEnabled(false);
        }

        luName.setMaxLength(17);
        addData(luName, env.getMessage("hod", "KEY_LUNAME_DESC"));
    }

    /**
     * Under the ACS package, the field object comes from GenerateWorkstationUI and is built with
     * config. Either way, input is returned upper-cased and limited to 10 characters.
     */
    private void addWSID()
    {
        if (Environment.isAcsPackage())
        {
            wsID = GenerateWorkstationUI.getDataText(env, config);
        }
        else
        {
            wsID = new DataText("KEY_WORKSTATION_ID", "workstationID", env);
        }
        wsID.returnUpperCase();
        wsID.setMaxLength(10);
        addData(wsID, env.getMessage("hod", "KEY_WSID_DESC"));
    }

    /**
     * Offers four fixed buffer sizes, from 1920 to 3564, bound to "printBufferSize".
     */
    private void addPrtBuff()
    {
        prtBuffSizeVector = new Vector();
        prtBuffSizeVector.addElement("1920");
        prtBuffSizeVector.addElement("2560");
        prtBuffSizeVector.addElement("3440");
        prtBuffSizeVector.addElement("3564");
        prtBuffSizes = new DataChoice("KEY_PRINT_BUFFSIZE", "printBufferSize", prtBuffSizeVector.elements(), true, env);
        addData(prtBuffSizes, env.getMessage("hod", "KEY_PRT_BUFSIZE_DESC"));
    }

    /**
     * Builds the screen size choice, bound to "screenSize", from the size map for this session
     * type. It depends on keepVT26RowScrSizes having been set earlier in the constructor.
     */
    private void addScreenSize()
    {
        Properties props = Session.screenSizesMap(sessionType);
        // drop the 26 row VT sizes unless they are enabled
        if (sessionType.equals("3") && (!keepVT26RowScrSizes))
        {
            if (props.containsKey("26x80"))
                props.remove("26x80");
            if (props.containsKey("26x132"))
                props.remove("26x132");

        }

        screenSizes = new DataChoice("KEY_SCREEN_SIZE", "screenSize", props, true, false, env);

        addData(screenSizes, env.getMessage("hod", "KEY_SCREEN_SIZE_DESC"));

    }

    private void addCICSServer()
    {
        cicsServer = new DataText("KEY_CICS_HOST_SERVER", "CICSServerName", env);
        addData(cicsServer, env.getMessage("hod", "KEY_CICS_SRVR_DESC"));

    }

    /**
     * Picks the list from the saved VT terminal type. When the "Terminal" section of config has
     * VTTerminalType "5", the UTF-8 code page map is loaded; otherwise, including when config is
     * null, the per-type map is loaded. This panel listens to the choice for the BIDI and
     * SBCS/DBCS handling in propertyChange, and the Unicode options are appended after it.
     */
    private void addHostCodepage()
    {
        if (config != null && "5".equals(config.get("Terminal").getProperty("VTTerminalType")))
        {
            hostCodePages = new DataChoice("KEY_HOST_CODE_PAGE", "codePage", CodePage.UTF8codePagesMap(), true, (!sessionType.equals("3")), env);
        }
        else
        {
            hostCodePages = new DataChoice("KEY_HOST_CODE_PAGE", "codePage", CodePage.codePagesMap(sessionType, false, true), true, (!sessionType.equals("3")), env);
        }
        if (BaseEnvironment.isAcsPackage())
            hostCodePages.setUnix(false);

        addData(hostCodePages, env.getMessage("hod", "KEY_CODE_PAGE_DESC"));
        hostCodePages.addPropertyChangeListener(this);

        addUnicodeOptions();
    }

    /**
     * Binds the code page choice to "CICSGWCodePage" rather than "codePage", which is why
     * getProperties copies its value into "codePage" for type "4". The preferred width is fixed at
     * 225, while the height is kept.
     */
    private void addCICSCodepage()
    {
        hostCodePages = new DataChoice("KEY_CICS_GW_CODE_PAGE", "CICSGWCodePage", CodePage.codePagesMap(sessionType), true, (!sessionType.equals("3")), env);
        hostCodePages.setUnix(Environment.isUnix());
        Dimension dim = hostCodePages.getPreferredSize();
        dim.width = 225;
        hostCodePages.setPreferredSize(dim);

        addData(hostCodePages, env.getMessage("hod", "KEY_CODE_PAGE_DESC"));
        hostCodePages.addPropertyChangeListener(this);
    }

    /**
     * Acts only when package capability 6 is supported and the enhanced switch exists, that is,
     * for type "1". It registers for the switch's changes, then calls propertyChange directly with
     * the current value as both old and new value. The associated printer controls therefore match
     * the switch at once, not only after the first edit.
     */
    public void addAssocPrinter()
    {
        if (PkgCapability.hasSupport(6))
        {
            if (tnEnhanced != null)
            {
                tnEnhanced.addPropertyChangeListener(this);
                propertyChange(new PropertyChangeEvent(this, "TNEnhanced", tnEnhanced.getValue(), tnEnhanced.getValue()));
            }
        }
    }

    /**
     * Must run after the constructor and after the parent's backup server and language panels
     * exist, since it looks up their data objects. For type "1", unless the LU is hidden, the
     * enhanced switch gains four slaves, each enabled on "true": the LU name, contention
     * resolution and both backup LU names. Under ACS, type "2" ties the two Unicode field options
     * to the data stream switch. The code page dependencies are wired last.
     */
    public void setSlaves()
    {
        if (sessionType.equals("1"))
        {
            Properties tempTable = new Properties();
            tempTable.put(String.valueOf(true), "enable");
            tempTable.put(String.valueOf(false), "disable");

            if (!hideLU)
            {
                tnEnhanced.addSlave(luName, tempTable, "enable");
                tnEnhanced.addSlave(negotiateCResolution, tempTable, "enable");
            }

            // The cast assumes that the parent panel is a DataPanelSession whenever the session
            // type is "1".
            DataPanelBackupServer dpb = (DataPanelBackupServer) ((DataPanelSession) dataPanel).getDataPanelBackupServer();

            if (!hideLU)
            {
                tnEnhanced.addSlave(dpb.getDataObject("LUNameBackup1"), tempTable, "enable");
                tnEnhanced.addSlave(dpb.getDataObject("LUNameBackup2"), tempTable, "enable");
            }
        }

        if (BaseEnvironment.isAcsPackage() && (sessionType.equals("2")))
        {
            Properties tempTable = new Properties();
            tempTable.put(String.valueOf(true), "enable");
            tempTable.put(String.valueOf(false), "disable");
            unicodeDataStream.addSlave(useDBCSinUnicodeField, tempTable, "enable");
            unicodeDataStream.addSlave(enforceUnicodeFieldLength, tempTable, "enable");
        }

        setSlaveAsMaster();
    }

    private void setSlaveAsMaster()
    {
        setCodepageSlaveAsMaster();
        setCICSCodepageSlaveAsMaster();
    }

    /**
     * Makes hostCodePages the master of the language options, so each option is enabled only for
     * the code pages of its script. Each option is looked up by name in the parent's language
     * panel: in a DataPanelHPrintSession for type "5", in a DataPanelSession for other types, and
     * not at all for type "6". A missing object is skipped. Each table lists the code pages that
     * enable the option and passes "disable" for all others. For example, an Arabic page enables
     * numeralShape, and a Hebrew page leaves it disabled.
     */
    private void setCodepageSlaveAsMaster()
    {
        // may be null
        Data numeralShapeData = null, keyboardSequenceData = null, BIDIModeData = null, cursorDirectionData = null,
                AllocateSpaceForLamAlefData = null, ThaiDisplayModeData = null;

        Data roundTripData = null, textOrientationData = null, RTLUnicodeOverrideData = null, textTypeData = null, textTypeDispData = null, udcData = null, pdtFileData = null;

        if (sessionType.equals("5"))
            numeralShapeData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("numeralShape");
        else if (sessionType.equals("6"))
            numeralShapeData = null;
        else
            numeralShapeData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("numeralShape");
        if (numeralShapeData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.ArabicCodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.ArabicCodePages[i]), "enable");

            hostCodePages.addSlave(numeralShapeData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            cursorDirectionData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("cursorDirection");
        else if (sessionType.equals("6"))
            cursorDirectionData = null;
        else
            cursorDirectionData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("cursorDirection");
        if (cursorDirectionData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.HebrewCodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.HebrewCodePages[i]), "enable");

            hostCodePages.addSlave(cursorDirectionData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            AllocateSpaceForLamAlefData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("AllocateSpaceForLamAlef");
        else if (sessionType.equals("6"))
            AllocateSpaceForLamAlefData = null;
        else
            AllocateSpaceForLamAlefData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("AllocateSpaceForLamAlef");
        if (AllocateSpaceForLamAlefData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.ArabicCodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.ArabicCodePages[i]), "enable");
            hostCodePages.addSlave(AllocateSpaceForLamAlefData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            BIDIModeData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("BIDIMode");
        else if (sessionType.equals("6"))
            BIDIModeData = null;
        else
            BIDIModeData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("BIDIMode");
        if (BIDIModeData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.ArabicCodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.ArabicCodePages[i]), "enable");

            hostCodePages.addSlave(BIDIModeData, tempTable, "disable");
        }

        // numeralShapeData is reused here for "numeralShapeDisp", which gets the same Arabic
        // table.
        if (sessionType.equals("5"))
            numeralShapeData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("numeralShapeDisp");
        else if (sessionType.equals("6"))
            numeralShapeData = null;
        else
            numeralShapeData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("numeralShapeDisp");
        if (numeralShapeData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.ArabicCodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.ArabicCodePages[i]), "enable");
            hostCodePages.addSlave(numeralShapeData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            roundTripData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("roundTrip");
        else if (sessionType.equals("6"))
            roundTripData = null;
        else
            roundTripData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("roundTrip");
        // roundTrip, textOrientation, RTLUnicodeOverride and textType are enabled by
        // CodePage.BIDICodePages instead of the Arabic list.
        if (roundTripData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.BIDICodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.BIDICodePages[i]), "enable");
            hostCodePages.addSlave(roundTripData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            textOrientationData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("textOrientation");
        else if (sessionType.equals("6"))
            textOrientationData = null;
        else
            textOrientationData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("textOrientation");

        if (textOrientationData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.BIDICodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.BIDICodePages[i]), "enable");
            hostCodePages.addSlave(textOrientationData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            RTLUnicodeOverrideData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("RTLUnicodeOverride");
        else if (sessionType.equals("6"))
            RTLUnicodeOverrideData = null;
        else
            RTLUnicodeOverrideData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("RTLUnicodeOverride");
        if (RTLUnicodeOverrideData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.BIDICodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.BIDICodePages[i]), "enable");
            hostCodePages.addSlave(RTLUnicodeOverrideData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            textTypeData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("textType");
        else if (sessionType.equals("6"))
            textTypeData = null;
        else
            textTypeData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("textType");
        if (textTypeData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.BIDICodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.BIDICodePages[i]), "enable");
            hostCodePages.addSlave(textTypeData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            textTypeDispData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("textTypeDisp");
        else if (sessionType.equals("6"))
            textTypeDispData = null;
        else
            textTypeDispData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("textTypeDisp");
        // textTypeDisp is enabled by the Hebrew list, like cursorDirection.
        if (textTypeDispData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.HebrewCodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.HebrewCodePages[i]), "enable");
            hostCodePages.addSlave(textTypeDispData, tempTable, "disable");
        }

        if (sessionType.equals("5"))
            udcData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("UDC_SETTING");
        else if (sessionType.equals("6"))
            udcData = null;
        else
            udcData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("UDC_SETTING");
        // The UDC directory class is loaded by name. If loading or creating it throws, udc stays
        // null and every DBCS code page maps to "disable". Otherwise, a DBCS code page maps to
        // "enable" only when its UDC list has at least one entry; a page with an empty list stays
        // disabled.
        if (udcData != null)
        {
            Properties tempTable = new Properties();
            String clname = "com.ibm.eNetwork.ECL.util.dbcs.UDCDirectory";
            UDCDirectoryInterface udc = null;
            try
            {
                UDCDirectoryInterface udcContainer = (UDCDirectoryInterface) Class.forName(clname.toString()).newInstance();
                udc = udcContainer._createUDCDirectory(false, "");
            }
            catch (Exception e)
            {
            }
            for (int i = 0; i < CodePage.DBCSCodePages.length; i++)
            {
                Enumeration udcList = (null == udc) ? null : udc.getUDCList(CodePage.DBCSCodePages[i]);
                if (null == udcList || !udcList.hasMoreElements())
                    tempTable.put(String.valueOf(CodePage.DBCSCodePages[i]), "disable");
                else
                    tempTable.put(String.valueOf(CodePage.DBCSCodePages[i]), "enable");
            }
            hostCodePages.addSlave(udcData, tempTable, "disable");
        }

        // Only type "3" has a PDT file option, taken from the parent's host print panel. It uses
        // "show" for BIDI code pages and "hide" for all others instead of enable and disable.
        if (sessionType.equals("3"))
            pdtFileData = ((DataPanelSession) dataPanel).getDataPanelHPrint().getDataObject("PDTFile");
        else
            pdtFileData = null;

        if (pdtFileData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.BIDICodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.BIDICodePages[i]), "show");
            hostCodePages.addSlave(pdtFileData, tempTable, "hide");
        }

        // For type "6", the Thai option is wired only under the ACS package, where the parent is
        // cast to DataPanelHPrintSession.
        if (sessionType.equals("5"))
            ThaiDisplayModeData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("ThaiDisplayMode");
        else if (sessionType.equals("6"))
        {
            if (BaseEnvironment.isAcsPackage())
                ThaiDisplayModeData = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("ThaiDisplayMode");
            else
                ThaiDisplayModeData = null;
        }
        else
            ThaiDisplayModeData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("ThaiDisplayMode");
        if (ThaiDisplayModeData != null)
        {
            Properties tempTable = new Properties();
            for (int i = 0; i < CodePage.ThaiCodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.ThaiCodePages[i]), "enable");

            // Under ACS, the same table object, extended with the Vietnamese and Lao pages, also
            // drives keyboardSequence when the parent is a DataPanelSession. Both slaves therefore
            // share one table.
            if (BaseEnvironment.isAcsPackage())
            {
                // Vietnamese and Lao code pages enable the option as well
                for (int i = 0; i < CodePage.VietnamCodePages.length; i++)
                    tempTable.put(String.valueOf(CodePage.VietnamCodePages[i]), "enable");

                for (int i = 0; i < CodePage.LaoCodePages.length; i++)
                    tempTable.put(String.valueOf(CodePage.LaoCodePages[i]), "enable");

                if (dataPanel instanceof DataPanelSession)
                {
                    keyboardSequenceData = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("keyboardSequence");
                    if (keyboardSequenceData != null)
                        hostCodePages.addSlave(keyboardSequenceData, tempTable, "disable");
                }
            }

            hostCodePages.addSlave(ThaiDisplayModeData, tempTable, "disable");
        }

    }

    /**
     * For type "4" only, looks up a ThaiDisplayMode object through the parent's connection panel
     * and ties it to the CICS code page choice. The table maps Thai code pages to "enable" and
     * passes "hide" for every other value.
     */
    private void setCICSCodepageSlaveAsMaster()
    {
        // may be null
        Data ThaiDisplayModeData = null;

        if (sessionType.equals("4"))
            ThaiDisplayModeData = ((DataPanelSession) dataPanel).getDataPanelConnection().getDataObject("ThaiDisplayMode");

        if (ThaiDisplayModeData != null)
        {
            Properties tempTable = new Properties();

            for (int i = 0; i < CodePage.ThaiCodePages.length; i++)
                tempTable.put(String.valueOf(CodePage.ThaiCodePages[i]), "enable");

            hostCodePages.addSlave(ThaiDisplayModeData, tempTable, "hide");
        }
    }

    /**
     * Lets the superclass fill properties, then adjusts them. For type "4", the CICS code page
     * choice, which is bound to another key, is also stored as "codePage". A blank or all-space
     * port becomes a default: "2006" for type "4" and "23" for every other type. For example, a
     * type "2" session with port "  " returns "23".
     */
    public Properties getProperties()
    {
        super.getProperties();

        if (sessionType.equals("4"))
        {
            properties.put("codePage", hostCodePages.getValue());
        }

        if (properties.getProperty("port").trim().equals(""))
        {
            properties.put("port", "23");

            if (sessionType.equals("4"))
                properties.put("port", "2006");
            if (sessionType.equals("2"))
                properties.put("port", "23");
            if (sessionType.equals("3"))
                properties.put("port", "23");
        }

        return properties;
    }

    public void addHostCodePagesListener(PropertyChangeListener listener)
    {
        hostCodePages.addPropertyChangeListener(listener);
    }

    public void removeHostCodePagesListener(PropertyChangeListener listener)
    {
        hostCodePages.removePropertyChangeListener(listener);
    }

    /**
     * Reselects the choice's previous value and key, so a caller can undo the last code page
     * change.
     */
    protected void setHostCodePagePreviousValue()
    {
        hostCodePages.setValue(hostCodePages.getPreviousValue(), hostCodePages.getPreviousKeyValue());
    }

    /**
     * Stores the given table before calling the superclass, since setSessionParameters reads
     * this.properties. For type "6", the option defaults are written into that same table, so
     * missing entries gain values. For other types they go into a new table that is then dropped,
     * and the stored values stay as they were. isPropertiesSet is set last, so protocol events
     * raised while loading leave the port alone.
     */
    public void setProperties(Properties properties)
    {
        this.properties = properties;
        super.setProperties(properties);

        // only the TCP host printer session keeps the OS/400 option defaults
        if (sessionType.equals("6"))
        {
            setSessionParameters(properties);
        }
        else
        {
            setSessionParameters(new Properties());
        }

        isPropertiesSet = true;
    }


    /**
     * Copies each option named in optionsPropNames from the stored properties into sessionParams,
     * using the default at the same index when the option is absent, and returns sessionParams. A
     * missing "printerModel" in a DBCS locale gets a DBCS-specific model instead of its usual
     * default. For example, with "messageQueue" unset it is put as "QSYSOPR", while a present
     * value is copied unchanged.
     */
    private Properties setSessionParameters(Properties sessionParams)
    {
        for (int i = 0; i < optionsPropNames.length; i++)
        {
            Object param = properties.get(optionsPropNames[i]);

            if (param == null && (optionsPropNames[i].equals("printerModel") && isDBCSLocale))
                param = "*IBM5575_10";

            sessionParams.put(optionsPropNames[i], param == null ? optionsPropDefaultValues[i] : param);
        }
        return sessionParams;
    }

    /**
     * The superclass handles the event first. A host edit returns early, so no other branch runs
     * for it. The later checks are separate ifs, so one event can pass through several of them.
     */
    public void propertyChange(PropertyChangeEvent pce)
    {
        super.propertyChange(pce);

        // Under ACS, any host edit clears the stored system name in the section for this session
        // type: "HostPrintTerminal" for type "6" and "Terminal" for all others.
        if (pce.getSource() == hostServer)
        {
            if (sessionType.equals("6"))
                config.putProperty("HostPrintTerminal", "acsSystemName", ""); // set
            // to
            // 0-length
            // string
            else
                config.putProperty("Terminal", "acsSystemName", ""); // set to
            // 0-length
            // string

            LogUtility.logConfig("acsSystemName: reset to 0-length string");

            return;
        }
        else if ("VTTerminalType".equals(pce.getPropertyName()))
        {
            String newType = (String) pce.getNewValue();
            String oldType = (String) pce.getOldValue();
            // swap code page list so VT code pages vs Unicode code pages are displayed as appropriate
            if (!oldType.equals(""))
            {
                if ("5".equals(newType))
                {
                    if (VTUTF8selectedHostCodePage.equals(""))
                        VTUTF8selectedHostCodePage = CodePage.getLocaleBasedUTF8CodePage(sessionType);
                    // remember the selected code page before switching sets
                    VTselectedHostCodePage = hostCodePages.getValue();
                    hostCodePages.loadList(CodePage.UTF8codePagesMap(), VTUTF8selectedHostCodePage);
                }
                else if (!"3".equals(newType) && !"1".equals(newType))
                {
                    if ("5".equals(oldType) || "1".equals(oldType) || "3".equals(oldType))
                    {
                        VTUTF8selectedHostCodePage = hostCodePages.getValue();
                        hostCodePages.loadList(CodePage.codePagesMap(sessionType), VTselectedHostCodePage);
                    }
                }
                else if (!"3".equals(oldType) && !"1".equals(oldType))
                {
                    // remember the selected code page before switching sets
                    VTUTF8selectedHostCodePage = hostCodePages.getValue();
                    hostCodePages.loadList(CodePage.codePagesMap(sessionType, false, true), VTselectedHostCodePage);
                }
            }
        }
        // For type "5", choosing a BIDI code page turns BIDI on in the language panel, in Arabic
        // mode when the page is Arabic. Leaving a BIDI page for a non-BIDI one turns it off. For
        // type "6", the SBCS-only options change only when the selection crosses between DBCS and
        // SBCS-only pages: DBCS to SBCS enables them, SBCS to DBCS disables them, and SBCS to SBCS
        // changes nothing.
        if (pce.getSource() == hostCodePages)
        {
            if (sessionType.equals("5"))
            {
                String newCP = (String) pce.getNewValue();
                String oldCP = (String) pce.getOldValue();
                if (CodePage.isBIDICodePage(newCP))
                    ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().dpl.setBidiEnable(CodePage.isARABICCodePage(newCP));
                else
                {
                    if (CodePage.isBIDICodePage(oldCP))
                        ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().dpl.setBidiDisable();
                }
            }
            if (sessionType.equals("6"))
            {
                String newCP = (String) pce.getNewValue();
                String oldCP = (String) pce.getOldValue();

                boolean isNewCPSBCSOnly = !CodePage.isDBCSCodePage(newCP);
                boolean isOldCPSBCSOnly = !CodePage.isDBCSCodePage(oldCP);

                if ((isNewCPSBCSOnly && !isOldCPSBCSOnly) || (!isNewCPSBCSOnly && isOldCPSBCSOnly))
                {
                    setEnabledSBCSOnlyOptions(isNewCPSBCSOnly);
                }
            }
        }
        // Any event named "TNEnhanced", including the one that addAssocPrinter raises directly,
        // updates the associated printer panel of a DataPanelSession parent. The printer is first
        // marked enabled. If the switch value is the "true" string, contention resolution is set
        // to "true". If it is the "false" string, the printer is marked disabled and contention
        // resolution is set to "false".
        if (pce.getPropertyName().equals("TNEnhanced"))
        {
            DataPanelConAssocPrinter dpc = (DataPanelConAssocPrinter) ((DataPanelSession) dataPanel).getDataPanelConAssocPrinter();
            if (dpc != null)
            {
                dpc.setAssocPrtEnabled(true);

                if (tnEnhanced != null && tnEnhanced.getValue() == String.valueOf(true))
                    negotiateCResolution.setValue("true");
                if (tnEnhanced != null && tnEnhanced.getValue() == String.valueOf(false))
                {
                    dpc.setAssocPrtEnabled(false);
                    negotiateCResolution.setValue("false");
                }

                // adminFilter
                if (dpc.getAssocPrt() != null && (isAdmin() || !Boolean.valueOf(dpc.getAssocPrt().getAdminValue()).booleanValue()))
                {
                    dpc.getAssocPrt().setEnabled(dpc.isAssocPrtEnabled());
                }

                if (dpc.getTermAssocPrt() != null)
                {
                    dpc.getTermAssocPrt().setEnabled((dpc.getAssocPrt().getSelectedIndex() != 0));
                }
            }
        }

        // change the port to the new protocol's default if it still holds the old protocol's default
        if (isPropertiesSet && protocol != null && pce.getSource() == protocol)
        {
            String previousPort = "";
            String oldProtocol = (String) pce.getOldValue();

            if ("1".equals(oldProtocol))
            {
                previousPort = "23";
            }
            else if ("3".equals(oldProtocol))
            {
                previousPort = "992";
            }
            else if ("2".equals(oldProtocol))
            {
                previousPort = "992";
            }
            else if ("4".equals(oldProtocol))
            {
                previousPort = "22";
            }

            String currentPort = hostPort.getValue();
            String newProtocol = "";

            if (!bDisablePortChange)
            {
                boolean isAcsPortEmpty = false;
                if (Environment.isAcsPackage())
                    isAcsPortEmpty = "0".equals(oldProtocol);

                if (previousPort.equals(currentPort) || isAcsPortEmpty)
                {
                    newProtocol = (String) pce.getNewValue();

                    if ("1".equals(newProtocol))
                    {
                        hostPort.setValue("23");
                    }
                    else if ("3".equals(newProtocol))
                    {
                        hostPort.setValue("992");
                    }
                    else if ("2".equals(newProtocol))
                    {
                        hostPort.setValue("992");
                    }
                    else if ("4".equals(newProtocol))
                    {
                        hostPort.setValue("22");
                    }
                }
            }
        }
    }

    public DataChoiceProtocol getDataChoiceProtocol()
    {
        return protocol;
    }

    /**
     * WindowListener
     */
    public void windowClosing(WindowEvent e)
    {
        Window window = (Window) e.getSource();
        window.dispose();
    }

    // WindowListener unused methods
    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    /**
     * Assumes that the parent is a DataPanelHPrintSession, which holds in the type "6" branch that
     * calls this method. The host font choice must exist, while the code page 899 switch is
     * skipped when it is absent.
     */
    private void setEnabledSBCSOnlyOptions(boolean isSBCSOnly)
    {
        DataPanelHPrintSession dphps = (DataPanelHPrintSession) dataPanel;

        DataChoice choiceHostFont = (DataChoice) dphps.getDataPanelOS400Options().getDataObject("hostFont");
        choiceHostFont.setEnabled(isSBCSOnly);

        DataBoolean dbAsciiCP899 = (DataBoolean) dphps.getHPrintPanel().getDataPanelHPrint().getDataObject("asciiCodePage899");

        if (dbAsciiCP899 != null)
            dbAsciiCP899.setEnabled(isSBCSOnly);

    }

    /**
     * Always reports this panel's values as valid; it adds no checks of its own.
     */
    protected boolean areValuesValid()
    {
        return true;
    }

    public DataText getHostServer()
    {
        return hostServer;
    }

    /**
     * Only under the ACS package and for type "2", adds three switches: the Unicode data stream,
     * DBCS in Unicode fields, and enforced field length, which defaults to "true". It then groups
     * them under one label. setSlaves later makes the last two follow the first, and it relies on
     * these fields existing under exactly the same condition.
     */
    public void addUnicodeOptions()
    {
        if (BaseEnvironment.isAcsPackage() && (sessionType.equals("2")))
        {
            String key = "KEY_UNICODE_DATASTREAM";
            String yDesc = env.getMessage("hod", "KEY_UNICODE_DATASTREAM_Y_DESC");
            String nDesc = env.getMessage("hod", "KEY_UNICODE_DATASTREAM_N_DESC");
            unicodeDataStream = new DataBoolean(key, "unicodeDataStreamEnabled", "KEY_YES", "KEY_NO", env, yDesc, nDesc);
            addData(unicodeDataStream);

            key = AcsHod.getMessage("KEY_ENABLE_DBCS_IN_UNICODE_FIELD");
            yDesc = AcsHod.getMessage("KEY_ENABLE_DBCS_IN_UNICODE_FIELD_Y");
            nDesc = AcsHod.getMessage("KEY_ENABLE_DBCS_IN_UNICODE_FIELD_N");
            useDBCSinUnicodeField = new DataBoolean(key, "useDBCSInUnicodeField", "KEY_YES", "KEY_NO", env, yDesc, nDesc);
            addData(useDBCSinUnicodeField);

            key = AcsHod.getMessage("KEY_UNICODE_ENFORCE_LENGTH");
            yDesc = AcsHod.getMessage("KEY_UNICODE_ENFORCE_LENGTH_Y");
            nDesc = AcsHod.getMessage("KEY_UNICODE_ENFORCE_LENGTH_N");
            enforceUnicodeFieldLength = new DataBoolean(key, "unicodeEnforceLength", "KEY_YES", "KEY_NO", env, yDesc, nDesc);
            enforceUnicodeFieldLength.setValue("true"); // default
            addData(enforceUnicodeFieldLength);

            String groupLabel = AcsHod.getMessage("KEY_UNICODE_OPTIONS");

            // The group is keyed by "unicodeDataStreamEnabled", the property of the first switch
            // added above.
            DataGroup dpgTimeoutSett = new DataGroup(groupLabel, "unicodeDataStreamEnabled", 3);
            addGroup(dpgTimeoutSett);
        }
    }

}
