package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * 
 * This class implements the appearance ui for tabs.
 * 
 * 
 */
@Copyright(
    "Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class TabAppearanceUI extends InsetPanel implements ActionListener {
    private Environment env;
    private Properties colorList; // keys are on the left, values on the right
    private Properties translated; // keys are translated, values are untranslated keys
    private java.util.List<String> colors;
    private HChoice background;
    private HChoice foreground;
    private Color customColorBG;
    private Color customColorFG;
    private HChoice fontName;
    private HChoice fontStyle;
    private HChoice fontSize;
    private int spacer;
    private HDialog dialog;
    private boolean applyUpdates;
    private SessionUI session;
    private JCheckBox sessionType;
    private JCheckBox restoreTab;
    private JCheckBox closeTab;

    /**
     * Displays the modal dialog for changing the appearance of an individual tab.
     */
    protected static void update(SessionUI session) {
        // Any failure while building or applying the dialog is logged and swallowed, so the
        // session keeps its previous appearance.
        try {
            TabAppearanceUI appearance = createNormal(session.getSessionConfig());
            appearance.showDialog(session);
            // applyUpdates is set only by the OK button, so closing the dialog, Cancel, or Apply
            // to All alone leaves this session unchanged at this point.
            if (appearance.applyUpdates) {
                applyUpdates(appearance, session);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    /**
     * Updates the session with the given settings.
     */
    private static void applyUpdates(TabAppearanceUI appearance, SessionUI session) {
        session.getSessionConfig().setNormalTabAppearance(appearance);
        // Blank out only the 3 flags that have UI associated with them
        int flags = session.getSessionConfig().getWindowSetupFlags();
        // Clear only bits 0x80, 0x100 and 0x200, the three flags this dialog edits, so every other
        // window setup bit in the stored value is kept as it was.
        flags &= ~0x80 & ~0x100 & ~0x200;
        flags |= appearance.sessionType.isSelected() ? 0x80 : 0;
        flags |= appearance.restoreTab.isSelected() ? 0x100 : 0;
        flags |= appearance.closeTab.isSelected() ? 0x200 : 0;
        // The tab title is rebuilt only when one of the three flags actually changed; otherwise
        // only the tab's appearance is refreshed below.
        boolean needTabTitleUpdate = flags != session.getSessionConfig().getWindowSetupFlags();
        session.getSessionConfig().setWindowSetupFlags(flags);
        if (needTabTitleUpdate)
            session.getTabGroup().setTabTitle(session, session.getWindowTitle(), flags);
        else {
            int index = session.getTabGroup().getTabIndex(session);
            if (index >= 0) {
                TabComponent tab = (TabComponent)session.getTabGroup().getTabbedPane().getTabComponentAt(index);
                if (tab != null) {
                    // Only an unselected tab is redrawn with the normal appearance here, because
                    // the selected tab shows the active appearance, which this dialog does not
                    // edit.
                    if (index != session.getTabGroup().getTabbedPane().getSelectedIndex())
                        tab.setTabAppearance(false);
                }
            }
        }
    }

    /**
     * Displays the modal dialog for changing the appearance of individual tabs.
     */
    private void showDialog(SessionUI session) {
        this.session = session;
        dialog = new HDialog(session.getParent(), AcsHod.getMessage("KEY_TABS_APPEARANCE_TITLE"));
        dialog.setLayout(new BorderLayout());
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        InsetPanel p = new InsetPanel(10, 10, 10, 10);
        p.setLayout(new BorderLayout(10, 10));
        dialog.add(p, "Center");
        InsetPanel buttons = new InsetPanel(0, 0, 0, 0);
        buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        addButton(buttons, "KEY_OK", "KEY_OK");
        addButton(buttons, "KEY_TABS_APPEARANCE_APPLY_TO_ALL", "KEY_TABS_APPEARANCE_APPLY_TO_ALL");
        addButton(buttons, "KEY_CANCEL", "KEY_CANCEL");
        addButton(buttons, "KEY_HELP", "KEY_HELP");
        p.add(getTabTitlePanel(), "North");
        // The panel itself is placed in the dialog; the flag check boxes come from
        // getTabTitlePanel, which needs this.session to be set first.
        p.add(this, "Center");
        p.add(buttons, "South");
        dialog.setResizable(false);
        dialog.pack();
        // Modal, so setVisible below blocks until OK, Cancel or close, and update checks
        // applyUpdates only after that.
        dialog.setModal(true);
        AWTUtil.center(dialog, session.getParent());
        dialog.setVisible(true);
    }

    /**
     * Create an appearance panel for active tabs.
     */
    protected static TabAppearanceUI createActive(SessionManagerConfig config) {
        return new TabAppearanceUI(10, 10, "KEY_TABS_APPEARANCE_ACTIVE", config.getActiveTabBackground(),
            config.getActiveTabForeground(), config.getActiveTabFontName(), config.getActiveTabFontStyle(),
            config.getActiveTabFontSize());
    }

    /**
     * Create an appearance panel for normal (non-active) tabs.
     */
    private static TabAppearanceUI createNormal(SessionConfig config) {
        Config f = config.config;
        return new TabAppearanceUI(0, 50, "KEY_TABS_APPEARANCE_DEFAULT", SessionConfig.getNormalTabBackground(f),
            SessionConfig.getNormalTabForeground(f), SessionConfig.getNormalTabFontName(f),
            SessionConfig.getNormalTabFontStyle(f), SessionConfig.getNormalTabFontSize(f));
    }

    /**
     * Constructor
     */
    private TabAppearanceUI(int inset, int spacer, String title, Color bg, Color fg, String fontName, int fontStyle,
        int fontSize) {
        // inset pads only left and right; spacer is the gap addRow leaves between a label and its
        // control, so the active panel uses 10/10 and the normal-tab panel 0/50.
        super(0, inset, 0, inset);
        setLayout(new BorderLayout());
        this.spacer = spacer;
        applyUpdates = false;
        env = SessionManager.getEnv();
        initColors();
        LabelPanel panel = new LabelPanel(AcsHod.getMessage(title));
        add(panel, "Center");
        InsetPanel p = new InsetPanel(5, 5, 5, 5);
        panel.setLayout(new BorderLayout(0, 0));
        panel.add(p, "Center");
        // Five rows match the five addRow calls below; adding a row requires changing this count.
        p.setLayout(new GridLayout(5, 1, 0, 10));
        addRow(p, AcsHod.getMessage("KEY_MACGUI_CK_BACKGROUND"), getColorPanel(true, bg));
        addRow(p, AcsHod.getMessage("KEY_MACGUI_CK_FOREGROUND"), getColorPanel(false, fg));
        addRow(p, AcsHod.getMessage("KEY_FONT_NAME"), this.fontName = getFontNameChoice(fontName));
        addRow(p, AcsHod.getMessage("KEY_FONT_STYLE"), this.fontStyle = getFontStyleChoice(fontStyle));
        addRow(p, env.getMessage("keyremap", "POPPAD_SIZE"), this.fontSize = getFontSizeChoice(fontSize));
        setUniformSize(p);
    }

    /**
     * Ensures that all "key" components in the given container are the same size.
     */
    private void setUniformSize(Container c) {
        // Measures the widest label over all rows, then gives every label that preferred width so
        // the second column lines up. Each child of c must be an InsetPanel whose first component
        // is the label, as addRow builds them.
        int width = 0;
        for (int i = 0; i < c.getComponentCount(); ++i) {
            int w = ((InsetPanel)c.getComponent(i)).getComponent(0).getPreferredSize().width;
            if (w > width)
                width = w;
        }
        for (int i = 0; i < c.getComponentCount(); ++i) {
            InsetPanel p = (InsetPanel)c.getComponent(i);
            Dimension d = p.getComponent(0).getPreferredSize();
            d.width = width;
            p.getComponent(0).setPreferredSize(d);
        }
    }

    /**
     * Add a row to the container of GUI elements.
     * 
     * @param container Container for inserting the row.
     * @param val1 Text for the first column.
     * @param val2 The second column's component.
     */
    private void addRow(Container container, String val1, Component val2) {
        InsetPanel p = new InsetPanel(0, 0, 0, 0);
        p.setLayout(new BorderLayout(spacer, 0));
        HLabel l = new HLabel(AcsHod.getMessage(val1));
        l.setLabelFor(val2);
        p.add(l, "Before");
        p.add(val2, "Center");
        container.add(p);
    }

    /**
     * Initialize the color list.
     */
    private void initColors() {
        // The color list is modified below by adding the 3270 Default entry, so this depends on
        // what Watermark.getColorList returns being safe to change.
        colorList = Watermark.getColorList();
        translated = new Properties();
        colors = new ArrayList<String>(colorList.size());
        for (Enumeration<Object> en = colorList.keys(); en.hasMoreElements();) {
            String key = en.nextElement().toString();
            String value = env.getMessage("clrmp", key);
            // translated maps each displayed, translated name back to its colorList key, so that a
            // selection in a choice can be turned back into a color value.
            translated.put(value, key);
            colors.add(value);
        }
        // Add 3270 Default
        colorList.put("KEY_CLRMAP_3270_DF", "");
        String value = env.getMessage("clrmp", "KEY_CLRMAP_3270_DF");
        translated.put(value, "KEY_CLRMAP_3270_DF");
        // Sort the translated names first, then put 3270 Default at index 0 so it stays at the top
        // regardless of sort order.
        Collections.sort(colors);
        colors.add(0, value);
        // Both custom colors start from the list's custom color entry; getColorChoice replaces one
        // when the stored color is not in the list.
        customColorBG = customColorFG = Watermark.getColorValue(colorList.getProperty("KEY_CLRMAP_CUSTCOLOR"));
    }

    /**
     * Returns a panel with the color choice and color chooser button in it.
     * 
     * @param bg If true, panel is for background; if false, for foreground.
     * @param c The selected HColor. If c is one of the HColors in the color map, the color choice gets initialized to
     * point to it. Otherwise, c becomes the "Custom..." color and is displayed in the color chooser.
     */
    private InsetPanel getColorPanel(boolean bg, Color c) {
        if (bg)
            background = getColorChoice(bg, c);
        else
            foreground = getColorChoice(bg, c);
        JButton button = new JButton(new ImageIcon(SessionManager.getEnv().getImage("multicolor16.gif")));
        button.addActionListener(this);
        if (bg)
            button.setActionCommand("BG_COLOR");
        else
            button.setActionCommand("FG_COLOR");
        button.getAccessibleContext().setAccessibleDescription(
            SessionManager.getEnv().getMessage("clrmp", "KEY_CLRMAP_BG_COLORCHOOSER_DESC"));
        InsetPanel p = new InsetPanel(0, 0, 0, 0);
        p.setLayout(new BorderLayout(10, 5));
        if (bg)
            p.add(background, "Center");
        else
            p.add(foreground, "Center");
        p.add(button, "After");
        return p;
    }

    /**
     * Initializes a color choice with color names, and makes the selection correspond to the given HColor.
     * 
     * @param bg If true, choice is for "background" and must initialize the field for the custom color chooser; if
     * false, for "foreground".
     * @param c The selected HColor. If c is one of the HColors in the color map, the color choice gets initialized to
     * point to it. Otherwise, c becomes the "Custom..." color and is displayed in the color chooser.
     */
    private HChoice getColorChoice(boolean bg, Color c) {
        String selected = null;
        // A null color leaves selected null, so no item is selected explicitly and the choice
        // keeps its default first item, 3270 Default.
        if (c != null) {
            String value = Watermark.getColorString(c);
            for (Map.Entry<Object, Object> entry : colorList.entrySet()) {
                // Matching compares the color's string form with the list values; the first entry
                // with an equal value wins, so duplicate values resolve in map iteration order.
                if (value.equals(entry.getValue().toString())) {
                    selected = entry.getKey().toString();
                    break;
                }
            }
            // A color not found in the list is shown as the custom color, and it is kept in
            // customColorBG or customColorFG so it can be saved again unchanged.
            if (selected == null) {
                selected = "KEY_CLRMAP_CUSTCOLOR";
                if (bg)
                    customColorBG = c;
                else
                    customColorFG = c;
            }
        }
        HChoice ch = new HChoice();
        for (String color : colors) {
            ch.addItem(color);
            if (selected != null && selected.equals(translated.getProperty(color)))
                ch.setSelectedItem(color);
        }
        return ch;
    }

    /**
     * Initializes the font name choice with font names from the JVM. Also appends "3270 Default" to the top of the list.
     * Selects the selectedFont in the list if possible.
     */
    private HChoice getFontNameChoice(String selectedFont) {
        HChoice ch = new HChoice();
        ch.addItem(env.getMessage("clrmp", "KEY_CLRMAP_3270_DF"));
        GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Index 0 is always 3270 Default, and getFontName relies on that. A stored name not
        // present on this system leaves the selection unchanged.
        for (String fontName : graphicsEnvironment.getAvailableFontFamilyNames(env.getLocale()))
            ch.addItem(fontName);
        if (selectedFont != null)
            ch.setSelectedItem(selectedFont);
        return ch;
    }

    /**
     * Initializes the font style choice, and sets the selection to the one supplied.
     */
    private HChoice getFontStyleChoice(int style) {
        HChoice ch = new HChoice();
        ch.addItem(env.getMessage("clrmp", "KEY_CLRMAP_3270_DF"));
        ch.addItem(AcsHod.getMessage("KEY_FONT_BOLD"));
        ch.addItem(AcsHod.getMessage("KEY_FONT_ITALIC"));
        ch.addItem(AcsHod.getMessage("KEY_FONT_PLAIN"));
        // Maps a Font style constant to its index in the list above: 0 is 3270 Default, 1 bold, 2
        // italic, 3 plain. Any other value, such as bold plus italic, falls back to 0.
        // getFontStyle reverses this mapping.
        switch (style) {
            case Font.PLAIN:
                style = 3;
                break;
            case Font.BOLD:
                style = 1;
                break;
            case Font.ITALIC:
                style = 2;
                break;
            default:
                style = 0;
        }
        ch.setSelectedIndex(style);
        return ch;
    }

    /**
     * Initializes the font size choice with values from 8-58 pt, and sets the selection to the one supplied. Also
     * appends "3270 Default" to the top of the list.
     */
    private HChoice getFontSizeChoice(int size) {
        HChoice ch = new HChoice();
        ch.addItem(env.getMessage("clrmp", "KEY_CLRMAP_3270_DF"));
        // Gives the sizes 8, 10, ... 58 in steps of 2 after the default entry. A size that is not
        // listed, such as 9, leaves the selection on 3270 Default.
        for (int i = 8; i <= 58; i += 2)
            ch.addItem(Integer.toString(i));
        ch.setSelectedItem(Integer.toString(size));
        return ch;
    }

    /**
     * Returns a string containing either a color from the list or the custom color, or empty string.
     * 
     * @param isBG If true, use the choice for background; if false, for foreground.
     */
    private String getSelectedColorAsString(boolean isBG) {
        String selected = (isBG ? background : foreground).getSelectedItem().toString();
        for (Enumeration<Object> en = translated.keys(); en.hasMoreElements();) {
            String key = en.nextElement().toString();
            // Names are compared without regard to case against the translated names, then mapped
            // back to the untranslated key.
            if (key.equalsIgnoreCase(selected)) {
                key = translated.getProperty(key);
                // The custom entry returns the chosen Color rather than the list's placeholder
                // value.
                if (key.equals("KEY_CLRMAP_CUSTCOLOR"))
                    return Watermark.getColorString((isBG) ? customColorBG : customColorFG);
                Object o = colorList.get(key);
                if (o != null)
                    return o.toString();
                // A key with no value in colorList returns the empty string.
                return "";
            }
        }
        return "";
    }

    /**
     * Returns a panel with the tab title in it.
     */
    private LabelPanel getTabTitlePanel() {
        String name = AcsHod.getMessage("KEY_TABS_TAB_TITLE");
        LabelPanel panel = new LabelPanel(name);
        // Three rows, one for each check box; each row holds the check box and then its icon
        // panel.
        panel.setLayout(new GridLayout(3, 1, 0, 0));
        panel.getAccessibleContext().setAccessibleName(name);
        ImageIcon icon = null;
        if (session.getSessionConfig().is3270DisplaySession())
            icon = AcsOnly.get3270DisplayIcon16();
        else if (session.getSessionConfig().is3270PrintSession())
            icon = AcsOnly.get3270PrinterIcon16();
        else if (session.getSessionConfig().is5250PrintSession())
            icon = AcsOnly.get5250PrinterIcon16();
        else
            icon = AcsOnly.get5250DisplayIcon16();
        int flags = session.getSessionConfig().getWindowSetupFlags();
        // Each check box reflects one window setup bit: 0x80 for the session type icon, 0x100 for
        // restore, 0x200 for close. applyUpdates writes the same bits back.
        sessionType = addCheckBoxForIcon(panel, "KEY_SESSION_TYPE", (flags & 0x80) != 0, icon);
        restoreTab = addCheckBoxForIcon(panel, "KEY_TABS_RESTORE_WINDOW", (flags & 0x100) != 0,
            AcsOnly.getRestoreActive16());
        closeTab = addCheckBoxForIcon(panel, "KEY_TABS_CLOSE_TAB", (flags & 0x200) != 0,
            AcsOnly.getCloseActive16());
        return panel;
    }

    /**
     * Add the button to the container.
     * 
     * @param value The translation key.
     * @return The created button.
     */
    private HButton addButton(Container container, String value, String desc) {
        HButton b = new HButton(AcsHod.getMessage(value));
        b.setAccessDesc(AcsHod.getMessage(desc));
        b.setActionCommand(value);
        b.addActionListener(this);
        container.add(b);
        return b;
    }

    /**
     * Add the checkbox to the container.
     * 
     * @param value The translation key.
     * @param suffix Suffix to append to the value, may be null.
     * @param isChecked True for a selected checkbox, false otherwise.
     * @return The created check box.
     */
    private JCheckBox addCheckBox(Container container, String value, String suffix, boolean isChecked) {
        JCheckBox cb = new JCheckBox(AcsHod.getMessage(value), isChecked);
        // With a suffix, the accessible name includes it, and the suffix is also shown in a
        // separate label panel after the check box.
        String text = (suffix != null) ? cb.getText().concat(" " + suffix) : cb.getText();
        cb.getAccessibleContext().setAccessibleName(text);
        cb.setActionCommand(value);
        cb.addActionListener(this);
        container.add(cb);
        if (suffix != null) {
            HPanel p = new HPanel(new FlowLayout(FlowLayout.LEADING));
            p.getAccessibleContext().setAccessibleName(text);
            p.add(new HLabel(suffix));
            container.add(p);
        }
        return cb;
    }

    /**
     * Add the checkbox to the container.
     * 
     * @param value The translation key.
     * @param isChecked True for a selected checkbox, false otherwise.
     * @param icon The icon to associate with the checkbox.
     * @return The created check box.
     */
    private JCheckBox addCheckBoxForIcon(LabelPanel container, String value, boolean isChecked, ImageIcon icon) {
        JCheckBox cb = addCheckBox(container, value, null, isChecked);
        HPanel p = new HPanel(new FlowLayout(FlowLayout.LEADING));
        p.getAccessibleContext().setAccessibleName(cb.getText());
        p.add(new JLabel(icon));
        container.add(p);
        return cb;
    }

    /**
     * Returns a string containing either a color from the list or the custom color, or empty string.
     */
    public String getBackgroundColorAsString() {
        return getSelectedColorAsString(true);
    }

    /**
     * Returns a string containing either a color from the list or the custom color, or empty string.
     */
    public String getForegroundColorAsString() {
        return getSelectedColorAsString(false);
    }

    /**
     * Returns the font name, or empty string.
     */
    public String getFontName() {
        // Index 0 is 3270 Default, which is stored as an empty string.
        if (fontName.getSelectedIndex() == 0) // 3270 Default
            return "";
        return fontName.getSelectedItem().toString();
    }

    /**
     * Returns the font style, or empty string. Warning: The underline font style is not used here.
     */
    public String getFontStyle() {
        // Indices follow the order set in getFontStyleChoice; index 0, 3270 Default, gives the
        // empty string.
        switch (fontStyle.getSelectedIndex()) {
            case 1:
                return Integer.toString(Font.BOLD);
            case 2:
                return Integer.toString(Font.ITALIC);
            case 3:
                return Integer.toString(Font.PLAIN);
            default:
                return "";
        }
    }

    /**
     * Returns the currently selected font size, or empty string.
     */
    public String getFontSize() {
        return fontSize.getSelectedIndex() != 0 ? fontSize.getSelectedItem().toString() : "";
    }

    /**
     * Displays a custom color picker dialog.
     */
    private void changeCustomColor(boolean bg) {
        Color newClr = JColorChooser.showDialog(this, env.getMessage("clrmp", "KEY_CLRMAP_CUSTCOLOR"),
            bg ? customColorBG : customColorFG);
        // A null result means the chooser was cancelled, so the custom color and the selection are
        // left unchanged.
        if (newClr != null) {
            String cc = env.getMessage("clrmp", "KEY_CLRMAP_CUSTCOLOR");
            if (bg) {
                customColorBG = newClr;
                // Choosing a color also switches the choice to the custom entry, so the new color
                // is the one that gets saved.
                background.setSelectedItem(cc);
            } else {
                customColorFG = newClr;
                foreground.setSelectedItem(cc);
            }
        }
    }

    /**
     * Applies settings to all sessions
     */
    private void applyToAll() {
        // Failures are logged as warnings and stop the loop, so sessions after the failing one
        // keep their old settings.
        try {
            // With a single tab there is nothing else to update, and OK covers the current
            // session.
            if (session.getTabGroup().getSessionTabCount() > 1) {
                for (int i = 0; i < session.getTabGroup().getSessionTabCount(); i++) {
                    // Null sessions in the tab group are skipped; the current session is updated
                    // here as well, and again on OK.
                    if (session.getTabGroup().getSession(i) != null)
                        applyUpdates(this, session.getTabGroup().getSession(i));
                }
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
    }

    /**
     * Handle GUI events
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd.equals("BG_COLOR")) {
            changeCustomColor(true);
        } else if (cmd.equals("FG_COLOR")) {
            changeCustomColor(false);
        } else if (cmd.equals("KEY_OK")) {
            // The dialog is only hidden here rather than disposed, so that update can read this
            // panel's values after the modal setVisible call returns.
            applyUpdates = true;
            dialog.setVisible(false);
        } else if (cmd.equals("KEY_CANCEL")) {
            // Cancel leaves applyUpdates false, so nothing is written to the session.
            dialog.dispose();
        } else if (cmd.equals("KEY_HELP")) {
            AcsHelp.displayHelp(17);
        } else if (cmd.equals("KEY_TABS_APPEARANCE_APPLY_TO_ALL")) {
            applyToAll();
        }
    }
}
