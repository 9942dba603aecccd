package com.ibm.eNetwork.beans.HOD.keypad;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.beans.HOD.KeyPad;
import com.ibm.eNetwork.beans.HOD.KeyPadWorkIntf;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

//----------------------------------------------------------------------------
/**
*
*  Helper class that builds and lays out the buttons of a KeyPad.
*/
public class KeyPadWork implements ActionListener, ItemListener,
				   KeyPadWorkIntf
{
   static final String copyright = "Licensed Materials - Property of Examplesoft\n5648-D70\n(C)Copyright Examplesoft 1996, 2003 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";

    private int rows;
    private int columns;
    private boolean dbcsCodePage;
    private boolean bidiCodePage;
    private Environment environment = null;
    private Vector primaryButtons;
    private Vector secondaryButtons;
    private String[] keyDefinitions;
    private Hashtable buttonKeys = null;
    private Hashtable vtButtonKeys = null;
    private Vector buttonList = null;
    private Vector vtButtonList = null;


    private HPanel padPanel;

    private HPanel radioPanel;
    private HRadioButton[] padRadios;
    private HCheckboxGroup padRadioGroup;

    private volatile boolean resizing;
    private Vector sendKeyListeners;
    private KeyPad keyPad;

    public final static int BUTTON_XPAD = 4;
    public final static int BUTTON_YPAD = 4;

    public static Font largeFont = null;
    public static Font mediumFont;
    public static Font smallFont;
    private static FontMetrics largeMetrics;
    private static FontMetrics mediumMetrics;
    private static FontMetrics smallMetrics;
    boolean isForceLocalFunctionKeyDisable = false;


    /**
     * Button definitions for 3270 sessions, one '|'-separated entry per button.
     *
     * The first field is the command string to be sent to the host emulation code,
     * enclosed in square brackets.
     *
     * The second field is the keypad number to which the button is assigned: 1 or 2
     *
     * The third field is the nls key of the label shown on the button.
     *
     * The fourth field is a key code.
     *
     * The fifth field tells for which code pages the button is shown:
     * 0 always, 1 non-DBCS only, 2 DBCS only, 3 non-BIDI only, 4 BIDI only.
     */
    static final String[] keypad_context =
	{
	    "[pf1]|1|KEY_PF1|155|0|",
	    "[pf2]|1|KEY_PF2|156|0|",
	    "[pf3]|1|KEY_PF3|157|0|",
	    "[pf4]|1|KEY_PF4|158|0|",
	    "[pf5]|1|KEY_PF5|159|0|",
	    "[pf6]|1|KEY_PF6|160|0|",
	    "[enter]|1|KEY_ENTER|35|0|",
	    "[pa1]|1|KEY_PA1|40|0|",
	    "[attn]|1|KEY_ATTN|46|0|",
	    "[insert]|1|KEY_INSERT|182|0|",
	    "[screenrev]|1|KEY_SCR_REV|207|4|",
	    "[newline]|1|KEY_NEWLINE|183|1|",
	    "[dbcsinp]|1|KEY_DBCSINP|199|2|",
	    "[pf7]|1|KEY_PF7|161|0|",
	    "[pf8]|1|KEY_PF8|162|0|",
	    "[pf9]|1|KEY_PF9|163|0|",
	    "[pf10]|1|KEY_PF10|164|0|",
	    "[pf11]|1|KEY_PF11|165|0|",
	    "[pf12]|1|KEY_PF12|166|0|",
	    "[clear]|1|KEY_CLEAR|42|0|",
	    "[pa2]|1|KEY_PA2|41|0|",
	    "[sysreq]|1|KEY_SYSREQ|47|0|",
	    "[fldrev]|1|KEY_FLD_REV|207|4",
	    "[delete]|1|KEY_THE_DELETE_KEY|181|0|",
	    "[nextpad]|1|KEY_NEXT_PAD|130|0|",

    	    "[pf13]|2|KEY_PF13|167|0|",
	    "[pf14]|2|KEY_PF14|168|0|",
	    "[pf15]|2|KEY_PF15|169|0|",
	    "[pf16]|2|KEY_PF16|170|0|",
	    "[pf17]|2|KEY_PF17|171|0|",
	    "[pf18]|2|KEY_PF18|172|0|",
	    "[enter]|2|KEY_ENTER|35|1|",
	    "[dspsosi]|2|KEY_SOSIDSP|197|2|",
	    "[eof]|2|KEY_ENDFLD|49|0|",
	    "[erinp]|2|KEY_ERINP|45|0|",
	    "[altview]|2|KEY_ALTVIEW|198|2|",
	    "[reset]|2|KEY_RESET|202|0|",
	    "[pf19]|2|KEY_PF19|173|0|",
	    "[pf20]|2|KEY_PF20|174|0|",
	    "[pf21]|2|KEY_PF21|175|0|",
	    "[pf22]|2|KEY_PF22|176|0|",
	    "[pf23]|2|KEY_PF23|177|0|",
	    "[pf24]|2|KEY_PF24|178|0|",
	    "[clear]|2|KEY_CLEAR|42|0|",
	    "[erasefld]|2|KEY_ERFLD|53|0|",
	    "[eraseeof]|2|KEY_EREOF|44|0|",
	    "[nextpad]|2|KEY_NEXT_PAD|130|0|"
	};

    /**
     * Button definitions for 5250 sessions, in the same format as keypad_context.
     */
    static final String[] keypad_context_5250 =
	{
	    "[pf1]|1|KEY_PF1|155|0|",
	    "[pf2]|1|KEY_PF2|156|0|",
	    "[pf3]|1|KEY_PF3|157|0|",
	    "[pf4]|1|KEY_PF4|158|0|",
	    "[pf5]|1|KEY_PF5|159|0|",
	    "[pf6]|1|KEY_PF6|160|0|",
	    "[enter]|1|KEY_ENTER|35|0|",
	    "[pa1]|1|KEY_PA1|40|0|",
	    "[attn]|1|KEY_ATTN|46|0|",
	    "[fldrev]|1|KEY_FLD_REV|207|4",
	    "[insert]|1|KEY_INSERT|182|0|",
	    "[dbcsinp]|1|KEY_DBCSINP|199|2|",
	    "[backtab]|1|KEY_BACKTAB|44|0|",
	    "[newline]|1|KEY_NEWLINE|183|1|",
	    "[pf7]|1|KEY_PF7|161|0|",
	    "[pf8]|1|KEY_PF8|162|0|",
	    "[pf9]|1|KEY_PF9|163|0|",
	    "[pf10]|1|KEY_PF10|164|0|",
	    "[pf11]|1|KEY_PF11|165|0|",
	    "[pf12]|1|KEY_PF12|166|0|",
	    "[clear]|1|KEY_CLEAR|42|0|",
	    "[pa2]|1|KEY_PA2|41|0|",
	    "[sysreq]|1|KEY_SYSREQ|47|0|",
	    "[delete]|1|KEY_THE_DELETE_KEY|181|0|",
	    "[screenrev]|1|KEY_SCR_REV|207|4|",
	    "[fldext]|1|KEY_FLD_EXT|44|0|",
	    "[nextpad]|1|KEY_NEXT_PAD|130|0|",

	    "[pf13]|2|KEY_PF13|167|0|",
	    "[pf14]|2|KEY_PF14|168|0|",
	    "[pf15]|2|KEY_PF15|169|0|",
	    "[pf16]|2|KEY_PF16|170|0|",
	    "[pf17]|2|KEY_PF17|171|0|",
	    "[pf18]|2|KEY_PF18|172|0|",
	    "[enter]|2|KEY_ENTER|35|1|",
	    "[dspsosi]|2|KEY_SOSIDSP|197|2|",
	    "[rule]|2|KEY_RULE|50|0|",
	    "[eof]|2|KEY_ENDFLD|49|0|",
	    "[erinp]|2|KEY_ERINP|45|0|",
	    "[reset]|2|KEY_RESET|202|0|",
	    "[dup]|2|KEY_DUP_FLD|44|0|",
	    "[pf19]|2|KEY_PF19|173|0|",
	    "[pf20]|2|KEY_PF20|174|0|",
	    "[pf21]|2|KEY_PF21|175|0|",
	    "[pf22]|2|KEY_PF22|176|0|",
	    "[pf23]|2|KEY_PF23|177|0|",
	    "[pf24]|2|KEY_PF24|178|0|",
	    "[clear]|2|KEY_CLEAR|42|0|",
	    "[altcsr]|2|KEY_ALTCUR|54|1|",
	    "[altview]|2|KEY_ALTVIEW|198|2|",
	    "[erasefld]|2|KEY_ERFLD|53|0|",
	    "[eraseeof]|2|KEY_EREOF|44|0|",

	    "[nextpad]|2|KEY_NEXT_PAD|130|0|"
	};


    /**
     * Button definitions for VT sessions, in the same format as keypad_context.
     */
    static final String[] keypad_context_vt =
	{
	    "[insert]|1|KEY_INSERT|203|0|",
	    "[home]|1|KEY_SELECT_KEYPAD|203|0|",
	    "[pageup]|1|KEY_PREV_SCREEN|203|0|",
	    "[delete]|1|KEY_REMOVE_KEYPAD|203|0|",
	    "[eof]|1|KEY_FIND|203|0|",
	    "[pagedn]|1|KEY_NEXT_SCREEN|203|0|",
	    "[pf10]|1|KEY_PF10|164|0|",
	    "[nextpad]|1|KEY_NEXT_PAD|130|0|",

	    "[keypad0]|2|KEY_KEYPAD_0|204|0|",
	    "[keypad1]|2|KEY_KEYPAD_1|204|0|",
	    "[keypad2]|2|KEY_KEYPAD_2|204|0|",
	    "[keypad3]|2|KEY_KEYPAD_3|204|0|",
	    "[keypad4]|2|KEY_KEYPAD_4|204|0|",
	    "[keypad5]|2|KEY_KEYPAD_5|204|0|",
	    "[keypad6]|2|KEY_KEYPAD_6|204|0|",
	    "[keypad7]|2|KEY_KEYPAD_7|204|0|",
	    "[keypad8]|2|KEY_KEYPAD_8|204|0|",
	    "[keypad9]|2|KEY_KEYPAD_9|204|0|",
	    "[keypad.]|2|KEY_KEYPAD_.|204|0|",
	    "[keypadenter]|2|KEY_KEYPAD_ENTER|204|0|",
	    "[keypad,]|2|KEY_KEYPAD_COMMA|204|0|",
	    "[keypad-]|2|KEY_KEYPAD_-|204|0|",

	    "[pf10]|2|KEY_PF10|164|0|",
	    "[nextpad]|2|KEY_NEXT_PAD|130|0|",
	};

    static final String[] keypad_context_vt_alternate =
	{
	    "[pf1]|1|F1|155|0|",
	    "[pf2]|1|F2|156|0|",
	    "[pf3]|1|F3|157|0|",
	    "[pf4]|1|F4|158|0|",
	    "[pf5]|1|F5|159|0|",
	    "[pf6]|1|F6|160|0|",
	    "[pf7]|1|F7|162|0|",
	    "[pf8]|1|F8|162|0|"
	};


    /**
     * Constructor
     **/
    public KeyPadWork(KeyPad keyPad)
    {
	// The key pad is needed by every later step: init reads its code page and properties, and the
	// fonts are measured against it.
	this.keyPad = keyPad;

	// init must come before initPanel, because loadButtons uses the environment and the button
	// vectors it creates.
	init();

	initFonts("SansSerif");

	initPanel();
    }

    /**
     * Initialization
     **/
    protected void init()
    {
	resizing = false;

	environment = Environment.createEnvironment();

	sendKeyListeners = new Vector();

        dbcsCodePage = CodePage.isDBCSCodePage(keyPad.getCodePage());
        bidiCodePage = CodePage.isBIDICodePage(keyPad.getCodePage());

	primaryButtons = new Vector(24);
	secondaryButtons = new Vector(24);

	String fkDisableProp = keyPad.getProperties().getProperty("forceLocalFunctionKeysDisable");
	if (fkDisableProp != null)
	{
	    // Any value other than "true" (ignoring case) leaves local function keys enabled.
	    this.isForceLocalFunctionKeyDisable = java.lang.Boolean.valueOf(fkDisableProp).booleanValue();
	}


	/**
	 * Set geometry info for grid panel
	 */
	updateGeometry();


	radioPanel = new HPanel(new FlowLayout(FlowLayout.CENTER, 5, 3));

	// Both radio buttons share one row
        HPanel radioRow = new HPanel(new GridLayout(1, 2, 3, 0));

	padRadios = new HRadioButton[2];
	padRadioGroup = new HCheckboxGroup();
	// Pad 1 starts selected, matching the default pad.
	padRadios[0] = new HRadioButton(environment.getMessage("bean", "KEY_KEYPAD1"), padRadioGroup, true);
	padRadios[0].addItemListener(this);
	padRadios[1] = new HRadioButton(environment.getMessage("bean", "KEY_KEYPAD2"), padRadioGroup, false);
	padRadios[1].addItemListener(this);
        radioRow.add(padRadios[0]);
        radioRow.add(padRadios[1]);

        radioPanel.add(radioRow);
    }

    //------------------------------------------------------------------------
    /**
     *  Initializes the fonts for displaying the labels on the buttons.
     *  @param name  the name of the font to use.
     */
    protected void initFonts(String name)
    {
	// The fonts are static and shared by all instances
        if (KeyPadWork.largeFont != null) return;

        KeyPadWork.largeFont = new Font(name, Font.PLAIN, 12);
        KeyPadWork.mediumFont = new Font(name, Font.PLAIN, 10);
        KeyPadWork.smallFont = new Font(name, Font.PLAIN, 9);

        // Metrics are taken from the key pad, so the key pad must be set before this runs.
        KeyPadWork.largeMetrics = keyPad.getFontMetrics(KeyPadWork.largeFont);
        KeyPadWork.mediumMetrics = keyPad.getFontMetrics(KeyPadWork.mediumFont);
        KeyPadWork.smallMetrics = keyPad.getFontMetrics(KeyPadWork.smallFont);

        return;
    }

    /**
     * Builds the buttons for the current session type.
     **/
    protected void initPanel()
    {
	loadButtons();
    }

    /**
     * This method loads the primaryButtons,secondaryButtons,buttonKeys and buttonList
     * arrays with what is relevant for the keyPad.
     */
    private void loadButtons()
    {
	Hashtable buttonsTable = null;
	Vector buttonsList = null;

	if (keyPad.getSessionType().equals("3"))
	{
	    buttonsTable = vtButtonKeys;
	    buttonsList = vtButtonList;

	    if (!environment.isEnableVTFunctionKeypad() && !isForceLocalFunctionKeyDisable)
		keyDefinitions = keypad_context_vt;
	    else
		keyDefinitions = keypad_context_vt_alternate;
	}
	else if (keyPad.getSessionType().equals("2"))
	{
	    buttonsTable = buttonKeys;
	    buttonsList = buttonList;

	    keyDefinitions = keypad_context_5250;
	}
	else
	{
	    buttonsTable = buttonKeys;
	    buttonsList = buttonList;

	    keyDefinitions = keypad_context;
	}

	// Buttons are built once per table and then cached; later calls only re-filter the cached
	// buttons against the current code page and pad.
	if (buttonsTable == null)
	{
	    buttonsTable = new Hashtable(keyDefinitions.length*2+1);
	    buttonsList = new Vector(keyDefinitions.length);
	    for (int j = 0; j < keyDefinitions.length; j++)
	    {
		String lbXlat = environment.nls(getField(keyDefinitions[j],2));
		HButton btn = new HButton(lbXlat);
		btn.setAccessDesc(lbXlat);

		btn.addActionListener(this);

		// The table maps each button back to its full definition line; actionPerformed looks the
		// button up here to find the command to send.
		buttonsTable.put(btn, keyDefinitions[j]);
		buttonsList.addElement(btn);
	    }
	    // VT buttons and 3270/5250 buttons are cached separately, so switching to and from a VT
	    // session reuses each set instead of rebuilding it.
	    if (keyPad.getSessionType().equals("3"))
	    {
		vtButtonKeys = buttonsTable;
		vtButtonList = buttonsList;
	    }
	    else
	    {
		buttonKeys = buttonsTable;
		buttonList = buttonsList;
	    }
	}

	primaryButtons.removeAllElements();
	secondaryButtons.removeAllElements();
	for (int i = 0; i < buttonsList.size(); i++)
	{
	    HButton btn = (HButton)buttonsList.elementAt(i);
	    String key = (String)buttonsTable.get(btn);
	    // Entries blanked to "" by removeButtons are skipped here because getField on them would
	    // yield "" and parseInt would throw.
	    if (key.equals("")) continue;

	    // 0 always, 1 non-DBCS, 2 DBCS only, 3 non-BIDI, 4 BIDI only
	    int codePageMode = Integer.parseInt(getField(key,4));
	    if (codePageMode == 0 ||
		(codePageMode == 1 && !dbcsCodePage) ||
		(codePageMode == 2 && dbcsCodePage) ||
		(codePageMode == 3 && !bidiCodePage) ||
		(codePageMode == 4 && bidiCodePage))
	    {
		if (getField(key,1).equals("1"))
		{
		    primaryButtons.addElement(btn);
		}
		else
		{
		    secondaryButtons.addElement(btn);
		}
	    }
	}
    }

    /**
     * Rebuilds the primaryButtons,secondaryButtons,buttonKeys and buttonList
     * from the given definitions, skipping empty entries. Only 5250 sessions are handled.
     */
    private void setButtonTable(String[] buttons)
    {
	Hashtable buttonsTable = null;
	Vector buttonsList = null;

	// Only the 5250 session is handled; for any other session type the tables are left unchanged.
	if (keyPad.getSessionType().equals("2"))
	{
	    buttonsTable = buttonKeys;
	    buttonsList = buttonList;

	    keyDefinitions = buttons;
	}
	else
	{
	    return;
	}

	{
	    buttonsTable = new Hashtable(keyDefinitions.length*2+1);
	    buttonsList = new Vector(keyDefinitions.length);
	    for (int j = 0; j < keyDefinitions.length; j++)
	    {
		if (keyDefinitions[j].equals("")) continue;
		String lbXlat = environment.nls(getField(keyDefinitions[j],2));
		HButton btn = new HButton(lbXlat);
		btn.setAccessDesc(lbXlat);

		btn.addActionListener(this);

		buttonsTable.put(btn, keyDefinitions[j]);
		buttonsList.addElement(btn);
	    }
	    if (keyPad.getSessionType().equals("3"))
	    {
		vtButtonKeys = buttonsTable;
		vtButtonList = buttonsList;
	    }
	    else
	    {
		buttonKeys = buttonsTable;
		buttonList = buttonsList;
	    }
	}

	primaryButtons.removeAllElements();
	secondaryButtons.removeAllElements();
	for (int i = 0; i < buttonsList.size(); i++)
	{
	    HButton btn = (HButton)buttonsList.elementAt(i);
	    String key = (String)buttonsTable.get(btn);

	    // Unlike loadButtons there is no empty check here, because the building loop above already
	    // dropped blank definitions.
	    int codePageMode = Integer.parseInt(getField(key,4));
	    if (codePageMode == 0 ||
		(codePageMode == 1 && !dbcsCodePage) ||
		(codePageMode == 2 && dbcsCodePage) ||
		(codePageMode == 3 && !bidiCodePage) ||
		(codePageMode == 4 && bidiCodePage))
	    {
		if (getField(key,1).equals("1"))
		{
		    primaryButtons.addElement(btn);
		}
		else
		{
		    secondaryButtons.addElement(btn);
		}
	    }
	}
    }

    /**
     * private method to retrieve a '|'-delimited field from a string.
     * Used to parse the keypad_context tables.
     */
    private String getField(String line, int position)
    {
	String s = "";

	StringTokenizer st = new StringTokenizer(line, "|");
	try
	{
	    // Tokens are read up to and including the requested position, so position 0 is the
	    // bracketed command and 4 the code-page mode. Empty fields between two '|' are skipped by
	    // StringTokenizer, so they do not count as positions.
	    for (int i = 0; i <= position; i++)
	    {
		s = st.nextToken();
	    }
	}
	catch (NoSuchElementException e) {}

	// A field written as "xx" in a definition is treated as empty, so callers see "" for it.
	if (s.equals("xx")) s = "";

	return s;
    }

    /**
     * Rebuilds the pad when switching to or from a VT session.
     */
    public void setSessionType(String type)
    {
	// Geometry and buttons depend on whether the session is VT, so a rebuild is needed only when
	// the old or the new type is "3"; switches between the other types keep the same buttons.
	if (keyPad.getSessionType().equals("3") || type.equals("3"))
	{
	    updateGeometry();
	    rebuildButtons();
	}
    }

    //------------------------------------------------------------------------
    /**
     *  Rebuilds the buttons if the key pad's code page changed between
     *  DBCS/non-DBCS or BIDI/non-BIDI.
     *
     *  @param  codePage  unused; the code page is read from the key pad.
     */
    public void setCodePage(String codePage)
    {
        String oldEncoding = keyPad.getCodePage();
        boolean currentDBCSCP = CodePage.isDBCSCodePage(keyPad.getCodePage());
        boolean currentBIDICP = CodePage.isBIDICodePage(keyPad.getCodePage());

        // The buttons are rebuilt only when the DBCS or BIDI classification changes; a switch
        // between two code pages of the same kind keeps the current buttons.
        if (currentDBCSCP ^ dbcsCodePage || currentBIDICP ^ bidiCodePage)
        {
            dbcsCodePage = currentDBCSCP;
            bidiCodePage = currentBIDICP;
	    rebuildButtons();
        }
    }

    //------------------------------------------------------------------------
    /**
     *  Applies the shape of the pad.
     *  @param  shape  unused; the shape ("2x11" or "11x2") is read from the key pad.
     */
    public void setShape(String shape)
    {
	updateGeometry();

        refreshPad(keyPad.getPad());

	Container parent = keyPad.getParent();
	if (parent != null)
	{
	    // The parent is invalidated and validated so it lays out again around the new pad shape.
	    parent.invalidate();
	    parent.validate();
	}
    }

    public synchronized void setPad(String currentPad)
    {
        refreshPad(keyPad.getPad());
        // The radio buttons follow the key pad's pad, not the argument, so they stay in step with
        // the pad shown.
        if (keyPad.getPad().equals("1"))
            padRadios[0].setState(true);
        else
            padRadios[1].setState(true);
    }

    /*
     * Set local geometry variables, depending on the pad shape and
     * the session type.
     */
    private void updateGeometry()
    {
        if (keyPad.getShape().equals("2x11"))
        {
            rows = 2;
	    if (keyPad.getSessionType().equals("3"))
	    {
		columns = 8;
		// With the VT function keypad enabled, or local function keys forced off, the alternate
		// table is used and laid out as one row holding all its entries, 8 columns.
		if (environment.isEnableVTFunctionKeypad() || isForceLocalFunctionKeyDisable == true)
		{
		    rows = 1;
		    // This overrides the shape, so both "2x11" and "11x2" give one row of 8 here.
		    columns = keypad_context_vt_alternate.length;
		}
	    }
	    else
		if (keyPad.getSessionType().equals("2"))
		{
		    columns = 12;
		}
		else
                {
		    columns = 11;
		}
        }
        else
        {
            columns = 2;
	    if (keyPad.getSessionType().equals("3"))
	    {
		rows = 8;
		if (environment.isEnableVTFunctionKeypad() || isForceLocalFunctionKeyDisable == true)
		{
		    rows = 1;
		    columns = keypad_context_vt_alternate.length;
		}
	    }
	    else
		if (keyPad.getSessionType().equals("2"))
		{
		    rows = 12;
		}
		else
                {
		    rows = 11;
		}
        }
    }

    /*
     * Calculate optimal size for Pad panel.
     */
    Dimension getOptimalSize()
    {
        Dimension ds = computeButtonSize();
        // Example: a widest label of 60 pixels and a font height of 15 give 64 by 19 per button;
        // with 2 rows and 11 columns that is 704 by 38.
        return new Dimension(ds.width * columns, ds.height * rows);
    }

    /*
     *  Refresh Pad.
     */
    protected void refreshPad(String pad)
    {
        // Nothing can be laid out before the key pad has a font, because label sizes are measured
        // with it.
        if (keyPad.getFont() == null) return;

        if (padPanel != null)
        {
            // The old panel is taken off before it is refilled and added back, so the key pad
            // never holds it twice.
            keyPad.remove(padPanel);
        }

        if (keyPad.getShape().equals("11x2"))
        {
            layoutPadGrid(pad, true);
        }
        else
        {
            populatePad(pad);
        }
        // add to Keypad panel
        keyPad.add("Center", padPanel);
        resetFont();

        keyPad.validate();
        keyPad.repaint();
    }

    /*
     * Populate pad panel with appropriate buttons and layout manager,
     * pad may be "1" or "2"
     */
    protected void populatePad(String pad)
    {
        Vector buttons;

        Font font = keyPad.getFont();

        if (pad.equals("1"))
            buttons = primaryButtons;
        else
            buttons = secondaryButtons;

        if (padPanel == null)
            padPanel = new HPanel();
        else
            padPanel.removeAll();

        padPanel.setLayout(new GridLayout(rows, columns));
	for (int i = 0; i < buttons.size(); i++)
	{
	    HButton button = (HButton)buttons.elementAt(i);
            padPanel.add(button);
        }
    }

    /*
     * Establish Pad panel's layout and population, column by column,
     * pad may be "1" or "2"
     */
    private void layoutPadGrid(String pad, boolean useGridBag)
    {
        Vector buttons;
        Font font = keyPad.getFont();
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();

	c.weightx = 2.0;
	c.weighty = 2.0;
	c.fill = GridBagConstraints.BOTH;

        int reverse = 0;
        int dbcsainp = 0;

        if (pad.equals("1"))
        {
            buttons = primaryButtons;
            // Session type "1" with a BIDI code page selects the other wrap point for the first
            // pad.
            if (keyPad.getSessionType().equals("1") && bidiCodePage)
            {
                reverse = 1;
            }
        }
        else
        {
            buttons = secondaryButtons;
            // Session type "1" with a DBCS code page selects the other wrap point for the second
            // pad.
            if (keyPad.getSessionType().equals("1") && dbcsCodePage)
            {
                dbcsainp = 1;
            }
        }

        if (padPanel == null)
            padPanel = new HPanel();
        else
            padPanel.removeAll();

        if (useGridBag)
            padPanel.setLayout(gbl);
        else
            populatePad(pad);

        int y = 0;
        int x = 0;
	for (int i = 0; i < buttons.size(); i++)
	{
	    HButton button = (HButton)buttons.elementAt(i);
	    c.gridx = x;
	    c.gridy = y;
	    padPanel.add(button, c);

            // Existing button layout algorithm is different for reverse
	    if ((keyPad.getSessionType().equals("1"))  && reverse == 0 && dbcsainp == 0)
            {
                // For the 3270 layout without BIDI or DBCS handling, the column wraps after rows-1
                // buttons, one earlier than the other layouts. Only the first wrap is tested, so
                // later buttons keep going down the second column.
                if (i == rows-2)
                {
		    x++;
		    // y is set to -1 so the y++ at the end of the loop puts the next button in row 0 of
		    // the new column.
		    y = -1;
                }
            }
            else
            {
		if (i == rows-1)
                {
		    x++;
		    y = -1;
                }
            }

            y++;
	}
    }

    /*
     * Eliminate buttons with matching names
     */
    public void removeButtons(String[]  names)
    {
	keyDefinitions = keyDefinitions.clone();
	for (int i = 0; i < names.length; i++)
        {
	    try
	    {
		for (int j = 0; j < keyDefinitions.length; j++)
		{
		    String nls = environment.nls(getField(keyDefinitions[j],2));
		    if (nls.equals(environment.nls(names[i])))
		    {
		        // Matching is done on the translated label, so a name matches every definition
		        // whose label key translates to the same text. The entry is blanked rather than
		        // removed so the array keeps its length and the indexes of the other entries.
		        keyDefinitions[j] = "";
		    }
		}
		// The tables are rebuilt, the font refitted and the pad redrawn once per name, inside the
		// loop.
		setButtonTable(keyDefinitions);
                setFont(keyPad.getSize().width, keyPad.getSize().height);
                refreshPad(keyPad.getPad());
	    }
            catch (Exception e) { System.out.println(e); }
	}
    }

    public void resetFont()
    {
        Vector buttons;

        Font font = keyPad.getFont();

        // Radio buttons take the new font only while they are shown.
        if (keyPad.isRadioButtonsVisible())
        {
            padRadios[0].setFont(font);
            padRadios[1].setFont(font);
        }

        if (keyPad.getPad().equals("1"))
            buttons = primaryButtons;
        else
            buttons = secondaryButtons;

        for (int i = 0; i < buttons.size(); i++)
        {
            ((HButton)buttons.elementAt(i)).setFont(font);
        }
    }

    public void setRadioButtonsVisible(boolean flag)
    {
        if (flag)
        {
            keyPad.add("South", radioPanel);
        }
        else
            keyPad.remove(radioPanel);

        refreshPad(keyPad.getPad());

    }

    /*
     *  Recompute the font size.
     *
     * @param width int - width in pixels of pad to be permitted
     * @param height int - height in pixels of pad to be permitted
     */
    public void setFont(int width, int height)
    {
        Font font = keyPad.getFont();
        String labelMax;

        // Each button's share of the pad, minus padding. Example: 704 pixels over 11 columns gives
        // 64, less 4 leaves 60 for the label.
        int buttonWidth = width/columns - BUTTON_XPAD;
        int buttonHeight = height/rows - BUTTON_YPAD;

        // We will find biggest label for each set and with that will decide smallest size
        labelMax = longestLabel(primaryButtons,"W");
        labelMax = longestLabel(secondaryButtons,labelMax);

        Font newFont = findFont(labelMax, buttonWidth, buttonHeight);
        if (!newFont.equals(keyPad.getFont()))
        {
	    keyPad.setFont(newFont);

            resetFont();
        }
    }

    /*
     *  Recreate the static label fonts in the family and style of the given font.
     * @param font - the font whose name and style are used
     */
    public void setFont(Font font)
    {
        Font oldfont = keyPad.getFont();
        String name = font.getName();
        int stylename = font.getStyle();

        // This replaces the static fonts for all instances. The key pad's current font is not
        // changed here.
        KeyPadWork.largeFont = new Font(name, stylename, 12);
        KeyPadWork.mediumFont = new Font(name, stylename, 10);
        KeyPadWork.smallFont =  new Font(name, stylename, 9);

        KeyPadWork.largeMetrics = keyPad.getFontMetrics(KeyPadWork.largeFont);
        KeyPadWork.mediumMetrics = keyPad.getFontMetrics(KeyPadWork.mediumFont);
        KeyPadWork.smallMetrics = keyPad.getFontMetrics(KeyPadWork.smallFont);

        return;
   }

    /*
     * Find a font from a set of fonts to fit the given one size
     *
     * String     - what is the string that we want to apply the font to
     * Width      - what is the width that we must comply ourself with
     * Height     - what is the Heigth of the button(window) to satisfy
     * return     - the font to use that will make sure we will be able to display all
     */
    Font findFont(String name, int width, int height)
    {
        Font displayfont = KeyPadWork.largeFont;

        String largestring = name;

        // The large font is kept only when both the widest label and the line height fit.
        // Otherwise medium is tried, and small is used as the last step even if it does not fit.
        if (!((largeMetrics.stringWidth(largestring) <= width)
              && (largeMetrics.getHeight() <= height)))
        {
            if ((mediumMetrics.stringWidth(largestring) <= width)
                && (mediumMetrics.getHeight() <= height))
            {
                displayfont = KeyPadWork.mediumFont;
            }
            else 
            {
                displayfont = KeyPadWork.smallFont;
            }
        }

        return displayfont;
    }

    /*
     * Grows the key pad to its optimal size if needed and redraws the pad.
     */
    public void sizeToFont()
    {

	// The resizing flag stops this method from running again while a resize it started is still
	// laying out the parent.
	if (resizing) return;
	resizing = true;

	Dimension ds = keyPad.getSize();
	Dimension newSize = getOptimalSize();
	if (newSize.width > ds.width ||
	    newSize.height > ds.height)
	{
	    int w = ds.width;
	    if (newSize.width > w) w = newSize.width;
	    int h = ds.height;
	    if (newSize.height > h) h = newSize.height;
	    // The pad only grows here; each side is the larger of the current size and the optimal
	    // size.
	    keyPad.superSetSize(w, h);
	    Component parent = keyPad.getParent();
	    if (parent != null)
	    {
		parent.invalidate();
		parent.validate();
	    }
	}
        refreshPad(keyPad.getPad());

	resizing = false;
    }

    /*
     * Compute the size of a button.
     */
    private final Dimension computeButtonSize()
    {
        Font font = keyPad.getFont();
	FontMetrics metrics = keyPad.getFontMetrics(font);
        // We will calculate based in the biggest strings
	int p = maxLabelWidth(primaryButtons);
	int s = maxLabelWidth(secondaryButtons);
	return new Dimension(Math.max(p,s) + BUTTON_XPAD, metrics.getHeight() + BUTTON_YPAD);
    }

    /*
     * Calculate max. width of any label in the given set of buttons
     * for the current font.
     */
    private final int maxLabelWidth(Vector buttons)
    {
	int maxx = 0;
	int wd;
        Font font = keyPad.getFont();
	FontMetrics mtr = keyPad.getFontMetrics(font);
	for (int i = buttons.size() - 1; i >= 0; i--)
	{
            wd = mtr.stringWidth(((HButton)buttons.elementAt(i)).getLabel());
	    if (wd > maxx) maxx = wd;
	}
	return maxx;
    }

    /*
     * Return the widest of the given string and the labels of the given
     * buttons in the current font.
     */
    private final String longestLabel(Vector buttons,String aString)
    {
        String maxLabel = aString;
        String actualLabel;
	int wd;
        Font font = keyPad.getFont();
	FontMetrics mtr = keyPad.getFontMetrics(font);
        int maxx = mtr.stringWidth(aString);
	for (int i = buttons.size() - 1; i >= 0; i--)
	{
            actualLabel = ((HButton)buttons.elementAt(i)).getLabel();
            wd = mtr.stringWidth(actualLabel);
	    if (wd > maxx) { maxx = wd;maxLabel = actualLabel; }
	}
        return maxLabel;
    }

    protected void showNextPad()
    {
        try
        {
            if (keyPad.getPad().equals("1"))
                keyPad.setPad("2");
            else
                keyPad.setPad("1");
        }
        catch(Exception e)
	{
            e.printStackTrace();
        }
    }

    private void rebuildButtons()
    {
	// Buttons are not rebuilt before the key pad has a font, because setFont and refreshPad
	// measure labels with it.
	if (keyPad.getFont() == null) return;

	loadButtons();
	// The font is refitted before the redraw because the new buttons may have longer labels.
	setFont(keyPad.getSize().width, keyPad.getSize().height);
	refreshPad(keyPad.getPad());
    }

    /*
     * Fires the given SendKeyEvent.
     */
    protected void fireSendKeyEvent(SendKeyEvent e)
    {
	Vector v;
	int i;
	synchronized (this)
        {
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners during sendKeys without affecting this dispatch.
            v = (Vector)sendKeyListeners.clone();
            i = 0;
        }
	for (; i < v.size(); i++)
	{
	    SendKeyListener listen = (SendKeyListener)v.elementAt(i);
	    listen.sendKeys(e);
	}
    }

    /*
     * Add a listener for SendKeyEvents.
     */
    public void addSendKeyListener(SendKeyListener sl)
    {
	sendKeyListeners.addElement(sl);
    }

    /*
     * Remove a listener for SendKeyEvents.
     */
    public void removeSendKeyListener(SendKeyListener sl)
    {
	sendKeyListeners.removeElement(sl);
    }

    /**
     * Interface for ActionListener.
     */
    public void actionPerformed(ActionEvent e)
    {
	String keys;
        String key = null;
	HButton jc = (HButton)e.getSource();
        // The button is looked up in the table for the current session type, so it must belong to
        // the set that is loaded now.
        if (!keyPad.getSessionType().equals("3"))
	{
	    key = (String)buttonKeys.get(jc);
	}
        else
        {
	    key = (String)vtButtonKeys.get(jc);
	}

	// Field 0 holds the bracketed command, for example "[pf1]".
	keys = getField(key,0);

	// The next-pad button switches pads locally and sends nothing to the host.
	if (keys.equals("[nextpad]"))
            showNextPad();
	else
	    fireSendKeyEvent(new SendKeyEvent(keyPad, keys,null));

	// Focus is handed back to the key pad after every key except DBCS input.
	if(!keys.equals("[dbcsinp]")) {
	    keyPad.processFocusEvent(new java.awt.event.FocusEvent(keyPad, FocusEvent.FOCUS_GAINED));
	}
        return;
    }

    /**
     * Interface for ItemListener.
     * Handles the radio buttons.
     */
    public void itemStateChanged(ItemEvent ie)
    {
        HRadioButton temp = (HRadioButton)ie.getSource();
        try
        {
            // Any source other than the first radio button selects pad 2.
            if (temp == padRadios[0])
                keyPad.setPad("1");
            else
                keyPad.setPad("2");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return;
    }

    public synchronized void propertyChange(PropertyChangeEvent evt)
    {
	String prop = evt.getPropertyName();
	try
	{
	    if (prop.equals("sessionType"))
		setSessionType((String)evt.getNewValue());
	    else if (prop.equals("codePage"))
		setCodePage((String)evt.getNewValue());
	}
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Return the height required given a container width
     *
     * @param width - width of container in pixels to be used for layout
     * @return preferred height of the pad
     */
    public int getPreferredHeight(int width)
    {
        int buttonWidth = width/columns - BUTTON_XPAD;

        // We will find biggest label for each set and with that will decide smallest size
        String labelMax = longestLabel(primaryButtons,"W");
        labelMax = longestLabel(secondaryButtons,labelMax);

        // A height of 1024 pixels makes the height test pass, so the font is chosen by width
        // alone.
        Font newFont = findFont(labelMax, buttonWidth, 1024);
	FontMetrics mtr = keyPad.getFontMetrics(newFont);
	// Preferred height is one font line plus padding per row. Example: a 15 pixel line height and
	// 2 rows give (15+4)*2 = 38.
	return (mtr.getHeight() + KeyPadWork.BUTTON_YPAD) * rows;
    }


    public Font getLargeFont() { return(largeFont); }

    public Font getMediumFont() { return(mediumFont); }
}
