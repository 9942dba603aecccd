package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataPanelScreenFont;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class SelectDisplayFontUI extends HDialog implements ActionListener, PropertyChangeListener {

    private SessionUI session;
    private boolean applyUpdates;
    private InsetPanel centerPanel;
    private InsetPanel southPanel;
    private DataPanelScreenFont dpsf;

    /**
     * Constructor.
     *
     * @param ui  The session ui which displays this dialog
     * @param env The user menu environment.
     **/
    private SelectDisplayFontUI(SessionUI ui, Environment env) {
        // The dialog is owned by the session's parent frame, so it is centred over and blocks that
        // frame.
        super(ui.getParent(), AcsHod.getMessage("KEY_SELECT_DISPLAY_FONT"));

        session = ui;

        setLayout(new BorderLayout());

        // Create the center panel
        centerPanel = new InsetPanel(0, 10, 10, 10);
        centerPanel.setLayout(new BorderLayout());

        // Load the associated configuration data
        Config cfg = session.getSessionConfig().getConfigurationSnapshot();

        // Create our font panel
        dpsf = new DataPanelScreenFont(env, cfg);
        // The font panel is given its slave instances before it is added, so the codepage
        // narrowing below has instances to act on.
        dpsf.setSlaves();
        centerPanel.add(BorderLayout.WEST, dpsf);

        // Hack the slave instances to only display the appropriate codepage
        // based on the current configuration
        Data dataobj = dpsf.getDataObject("fontCodepage");

        String type = "Terminal"; //$NON-NLS-1$
        if (!session.getSessionConfig().isDisplaySession()) {
            type = "HostPrintTerminal"; //$NON-NLS-1$
        }
        // Only the "Terminal" or "HostPrintTerminal" section of the snapshot is given to the
        // panel, matching the session type.
        dpsf.setProperties(cfg.clone(type));

        PropertyChangeEvent pce;

        // The old value is "" so the panel sees a real change and narrows its codepage choices to
        // the configured code page.
        pce = new PropertyChangeEvent(dataobj, "codePage", "", dpsf.getProperties().get("codePage"));
        dpsf.propertyChange(pce);

        // Process the value for fixed font size
        dpsf.getDataObject("fixedFontSize").setValue(cfg.getProperty("Terminal", "fixedFontSize"));
        // The listener is added only after the initial value is set, so the size field's starting
        // enabled state is set explicitly just below.
        dpsf.getDataObject("fixedFontSize").addPropertyChangeListener(this);

        dpsf.getDataObject("fontSize").setValue(cfg.getProperty("Terminal", "fontSize"));
        boolean fixedFontSize = Boolean.valueOf(cfg.getProperty("Terminal", "fixedFontSize"));
        // The size field can be edited only when fixed font size is on. Any value other than
        // "true" (ignoring case), including null, leaves it disabled.
        dpsf.getDataObject("fontSize").setEnabled(fixedFontSize);

        // Process the other parameters of the font
        dpsf.getDataObject("fontName").setValue(cfg.getProperty("Terminal", "fontName"));

        dpsf.getDataObject("fontStyle").setValue(cfg.getProperty("Terminal", "fontStyle"));

        // Create the window
        southPanel = new InsetPanel(0, 10, 10, 10);
        southPanel.setLayout(new GridLayout(1, 3, 25, 5));

        addButton(southPanel, "KEY_OK", "KEY_OK");
        addButton(southPanel, "KEY_CANCEL", "KEY_CANCEL");
        addButton(southPanel, "KEY_HELP", "KEY_HELP");

        add(BorderLayout.CENTER, centerPanel);
        add(BorderLayout.SOUTH, southPanel);

        // Listen for window close.
        addWindowListener(new WindowAdapter() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
                    + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        // Sizing, packing and centring all happen before setVisible(true). Because the dialog is
        // modal, this constructor does not return until OK hides the dialog or Cancel or the close
        // box disposes it.
        setSize(getPreferredSize());
        validate();
        setResizable(false);
        pack();
        setModal(true);
        AWTUtil.center(this, ui.getParent());
        setVisible(true);
    }

    /**
     * Display the Select Display Font GUI and process updates.
     *
     * @param ui  SessionUI
     * @param env The user menu environment.
     **/
    protected static void update(SessionUI ui, Environment env) {
        try {

            // Construction blocks until the dialog closes, so applyUpdates is already final here.
            // It is true only after OK.
            SelectDisplayFontUI updateWindow = new SelectDisplayFontUI(ui, env);

            // Changes are applied only for display sessions; a printer session's selections are
            // discarded.
            if (updateWindow.applyUpdates && updateWindow.session.getSessionConfig().isDisplaySession()) {
                Terminal terminal = updateWindow.session.getTerminal();
                Config cfg = updateWindow.session.getSessionConfig().getConfigurationSnapshot();

                // Check whether we are using fixed fonts
                boolean fixedFontSize = Boolean.valueOf(updateWindow.dpsf.getDataObject("fixedFontSize").getValue());
                // Automatic sizing and fixed size are always set as opposites.
                terminal.setAutoFontSize(!fixedFontSize);
                terminal.getScreen().setFixedFontSize(fixedFontSize);

                cfg.putProperty("Terminal", "fixedFontSize", Boolean.toString(fixedFontSize));

                // Check and apply Font Scaling and Text Anti-Aliasing
                boolean fontScaling = Boolean.valueOf(updateWindow.dpsf.getDataObject("fontScaling").getValue());
                terminal.getScreen().setFontScaling(fontScaling);

                cfg.putProperty("Terminal", "fontScaling", Boolean.toString(fontScaling));

                boolean textAntiAliasing = Boolean.valueOf(updateWindow.dpsf.getDataObject("textAntiAliasing").getValue());
                terminal.getScreen().setTextAntiAliasing(textAntiAliasing);

                cfg.putProperty("Terminal", "textAntiAliasing", Boolean.toString(textAntiAliasing)); //$NON-NLS-1$ //$NON-NLS-2$

                // Sets the scrollbars for terminal
                terminal.getScreen().updateScrollBars();

                // Variables used for saving
                int fontSize = terminal.getFontSize();

                int previousWidth = 0;
                int previousHeight = 0;

                LogUtility.logConfig("Fixed Font Size = " + fixedFontSize); //$NON-NLS-1$
                // Do the width/height and font size stuff now as this stuff all needs to
                // happen before we apply the font
                if (fixedFontSize) {
                    fontSize = Integer.parseInt(updateWindow.dpsf.getDataObject("fontSize").getValue());

                    cfg.putProperty("Terminal", "fontSize", updateWindow.dpsf.getDataObject("fontSize").getValue());

                    // The screen text size is captured before the font changes so the growth can
                    // be measured afterwards.
                    previousWidth = terminal.getScreen().getScreenText().getScreenWidth();
                    previousHeight = terminal.getScreen().getScreenText().getScreenHeight();
                }

                // Do the code page now so that we have it before we apply the font
                if (updateWindow.dpsf.getDataObject("fontCodepage").isEnabled()) {
                    String codepage = updateWindow.dpsf.getDataObject("fontCodepage").getValue();

                    cfg.putProperty("Terminal", "fontCodepage", codepage);

                    terminal.setCodePage(codepage);
                }

                // Create the updated font
                String fontName = updateWindow.dpsf.getDataObject("fontName").getValue();

                cfg.putProperty("Terminal", "fontName", fontName);

                // A non-numeric style or size throws here. The catch below only logs it, the font
                // is not applied, and properties already put into the snapshot stay.
                int fontStyle = Integer.parseInt(updateWindow.dpsf.getDataObject("fontStyle").getValue());

                cfg.putProperty("Terminal", "fontStyle", updateWindow.dpsf.getDataObject("fontStyle").getValue());

                // Apply the font to the screen
                Font font = new Font(fontName, fontStyle, fontSize);

                terminal.setFont(font);

                if (fixedFontSize) {
                    // Adjust the window width up to a new width
                    int widthChange = terminal.getScreen().getScreenText().getScreenWidth() - previousWidth;

                    int heightChange = terminal.getScreen().getScreenText().getScreenHeight() - previousHeight;

                    LogUtility.logConfig("Changing window width by " + widthChange + " and height by "
                            + heightChange);

                    // The frame grows or shrinks by the same amount as the screen text. For
                    // example, text going from 640 to 720 pixels wide makes the frame 80 pixels
                    // wider.
                    ui.getParent().setSize(ui.getParent().getWidth() + widthChange,
                            ui.getParent().getHeight() + heightChange);
                }
            }

        } catch (Throwable e) {
            LogUtility.logSevere(e);
        }
    }

    private HButton addButton(Container parent, String label, String access) {
        HButton button = new HButton(AcsHod.getMessage(label));

        button.setAccessDesc(AcsHod.getMessage(access));
        button.setActionCommand(label);
        button.addActionListener(this);
        parent.add(button);

        return button;
    }

    /**
     * Get preferred size for dialog.
     *
     * @return Dimension The dimension.
     **/
    public Dimension getPreferredSize() {
        Dimension dim1 = centerPanel.getPreferredSize();
        Dimension dim2 = southPanel.getPreferredSize();

        // The width is never under 410 pixels and the height never under 215. For example, panels
        // 300 wide and 150 high in total give 410 by 215.
        int width = 410;
        if (dim1.width > width) {
            width = dim1.width;
        }
        if (dim2.width > width) {
            width = dim2.width;
        }

        int height = dim1.height + dim2.height + centerPanel.getInsets().top + centerPanel.getInsets().bottom
                + southPanel.getInsets().top + southPanel.getInsets().bottom;

        if (height < 215) {
            height = 215;
        }

        return new Dimension(width, height);
    }

    // ********************************** ActionListener Interface
    // Methods
    /**
     * Invoked when a button is pressed.
     **/
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        // Buttons use their message key as the action command, so these keys must match those
        // passed to addButton.
        if (command.equals("KEY_OK")) {
            applyUpdates = true;
            // OK only hides the dialog so that update() can still read its fields.
            setVisible(false);
        } else if (command.equals("KEY_CANCEL")) {
            this.dispose();
        } else if (command.equals("KEY_HELP")) {
            AcsHelp.displayHelp(0);
        }
    }

    /**
     * Invoked when one of the properties of the bean is changed
     * 
     * @param evt The change event
     **/
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        // Only the fixed-size flag is handled; it turns the font size field on or off.
        if (property.equals("fixedFontSize")) {
            String enabled = evt.getNewValue().toString();
            dpsf.getDataObject("fontSize").setEnabled(Boolean.parseBoolean(enabled));
        }
    }
}
