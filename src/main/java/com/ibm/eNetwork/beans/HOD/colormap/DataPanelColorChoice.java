/*
 * Builds a color-picking panel with a foreground side and a background side, each made of a list
 * of named colors, a color bar and a chooser button, plus either one shared preview or one preview
 * per side and an optional highlight yes/no toggle. Picks from a list, updates from a color bar
 * and chooser dialog results all go through setFgColor or setBgColor, which keep the color fields,
 * bar, list selection and preview in step. Each change is then passed on to registered
 * ColorBarListeners through notifyColorBarChange. Name maps (key to localized label) and color
 * maps (key to Color) share keys, so labels are turned into colors and back by reverse lookups. A
 * side is built only when its initial color is non-null, and inner dialogs let a user edit a bar's
 * color.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.DataChoiceColorRemap;
import com.ibm.eNetwork.beans.HOD.DataImageButton;
import com.ibm.eNetwork.beans.HOD.DataPanelColorRemapCustom;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The panel listens to its own lists, chooser buttons and color bars, and is also a source for
 * outside listeners added through addColorBarListener.
 */
public class DataPanelColorChoice extends DataPanelColorRemapCustom implements ItemListener, ActionListener, ColorBarListener {

    private String panelName = null;

    /**
     * Key to localized label for each list; the matching color table must use the same keys, or a
     * label picked in the list finds no color.
     */
    private Properties   fgNames;
    /**
     * Key to Color, read by itemStateChanged and searched in reverse by selectColor; selectColor
     * may add a custom entry at run time.
     */
    private Hashtable    fgColors;
    private Properties   bgNames;
    private Hashtable    bgColors;

    private DataChoice             fgChoice;
    private DataChoice             bgChoice;

    /**
     * The AWT choices inside fgChoice and bgChoice, kept so itemStateChanged can tell which list
     * fired and read its selected label.
     */
    private HChoice            fgList;
    private HChoice            bgList;

    private DataImageButton        fgChooserButton;
    private DataImageButton        bgChooserButton;

    private ImageButton        fgButton;
    private ImageButton        bgButton;
    private ColorChooserDialog chooserDialog;

    private DataColorPrev          preview;

    private DataColorBar           fgColorBar;
    private DataColorBar           bgColorBar;

    private ColorBar           fgBar;
    private ColorBar           bgBar;

    /**
     * Listeners told of every color change and highlight change; notifyColorBarChange walks them
     * in insertion order.
     */
    private Vector colorBarListeners = new Vector();

    private Color fgColor;
    private Color bgColor;
    /**
     * Background actually painted in the shared preview; it differs from bgColor only when the
     * screen background entry is picked.
     */
    private Color previewBgColor;
    /**
     * Set only through setScreenBgColor; it stays null until that is called.
     */
    private Color screenBgColor;
    /**
     * True only when an initial color was given for that side; the bar, list listeners and preview
     * for the side exist only then.
     */
    private boolean hasFgBar;
    private boolean hasBgBar;

    Environment env = null;

    private DataColorPrev fgPreview;
    private DataColorPrev bgPreview;

    // true: one preview per color, false: one shared fg/bg preview
    private boolean separatePreviews;
    // true: the bg list offers the screen background entry instead of black
    private boolean showScreenBg = false;

    /**
     * Non-null only when the panel was built with hasHilite, which is what isActFieldAttr reports.
     */
    private DataBoolean actFieldHilite = null;

    public DataPanelColorChoice(Environment env, String panelName) {
        this(env, panelName, null, null);
    }

    public DataPanelColorChoice(Environment env, String panelName,
                                Color fgColor, Color bgColor) {
        this(env, panelName, fgColor, bgColor, false, false, false, false);
    }

    /**
     * A null fgColor or bgColor leaves that side out of the panel. With separatePreviews each side
     * gets its own preview; otherwise one preview shows both colors. showScreenBg swaps the black
     * entry of the background list for a screen background entry.
     */
    public DataPanelColorChoice(Environment env, String panelName,
                                Color fgColor, Color bgColor, boolean separatePreviews,
                                boolean showScreenBg, boolean hasHilite, boolean hiliteValue) {

        super(env);

        this.env = env;
        this.panelName = panelName;
        hasFgBar = true;
        hasBgBar = true;

        this.separatePreviews = separatePreviews;

        this.showScreenBg = showScreenBg;

        // determine which color bars we need
        if (fgColor == null)
            hasFgBar = false;

        if (bgColor == null)
            hasBgBar = false;

        // set the initial colors
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.previewBgColor = bgColor;

        // A panel named EMPTY stops here, so only the colors and flags are set and no maps, lists,
        // bars or previews are built.
        if (panelName.equals("EMPTY"))
            return;

        // create the name maps
        fgNames = createNameMap(false);
        bgNames = createNameMap(this.showScreenBg);

        // create the color maps
        fgColors = createColorMap(false);
        bgColors = createColorMap(this.showScreenBg);

        // The chooser button is created before the choice and the bar because both take it as an
        // argument.
        fgChooserButton = new DataImageButton(env.getMessage("clrmp", "KEY_CLRMAP_FG_COLORCHOOSER"),
                                              env.getImage("multicolor16.gif"), env);
        fgChooserButton.setAccessDesc(env.getMessage("clrmp", "KEY_CLRMAP_FG_COLORCHOOSER_DESC"));
        fgChoice = new DataChoiceColorRemap("KEY_CLRMAP_FG_COLOR", panelName + "FG", fgNames,
                                            true, false, true, env, "clrmp", fgChooserButton);
        fgList = fgChoice.getChoice();

        // create fg chooser button
        fgButton = fgChooserButton.getButton();
        fgButton.setFocusTraversable(true);

        // create fg color bar
        if (hasFgBar) {
            // The true argument marks this bar as the foreground bar; update and the chooser
            // dialog route on isFgBar.
            fgColorBar = new DataColorBar("KEY_CLRMAP_FG_COLOR", panelName + "FG", env, fgColor,
                                          true, "clrmp", fgChooserButton);
            fgBar = (ColorBar)fgColorBar.getDataField();
        }

        // create bg chooser button
        bgChooserButton = new DataImageButton(env.getMessage("clrmp", "KEY_CLRMAP_BG_COLORCHOOSER"),
                                              env.getImage("multicolor16.gif"), env);
        bgChooserButton.setAccessDesc(env.getMessage("clrmp", "KEY_CLRMAP_BG_COLORCHOOSER_DESC"));
        bgChoice = new DataChoiceColorRemap("KEY_CLRMAP_BG_COLOR", panelName + "BG", bgNames, true,
                                            false, true, env, "clrmp", bgChooserButton);
        bgList = bgChoice.getChoice();

        bgButton = bgChooserButton.getButton();
        bgButton.setFocusTraversable(true);

        // create bg color bar
        if (hasBgBar) {
            bgColorBar = new DataColorBar("KEY_CLRMAP_BG_COLOR", panelName + "BG", env, bgColor,
                                          false, "clrmp", bgChooserButton);
            bgBar = (ColorBar)bgColorBar.getDataField();
        }

        // create hilite
        if (hasHilite) {
            actFieldHilite = new DataBoolean("KEY_CLRMAP_ACTFIELD_HILITE", "actFieldHilite",
                                             "KEY_YES", "KEY_NO", env,
                                             "clrmp", env.getMessage("clrmp", "KEY_ACTFIELD_Y_DESC"),
                                             env.getMessage("clrmp", "KEY_ACTFIELD_N_DESC"));

            addData(actFieldHilite);
            actFieldHilite.addPropertyChangeListener(this);
            actFieldHilite.setValue(String.valueOf(hiliteValue));
        }

        // Listeners and rows are registered only for a side that has a bar, which is why the
        // handlers below can use fgBar or bgBar without a null check.
        if (hasFgBar) {
            addData(fgChoice, env.getMessage("clrmp", "KEY_FG_DESC"));
            fgList.addItemListener(this);
            fgButton.addActionListener(this);
            fgBar.addColorBarListener(this);
            if (separatePreviews) {
                fgPreview = new DataColorPrev(" ", "ColorPrev", env, fgColor);
                addData(fgPreview, env.getMessage("clrmp", "KEY_CLRMAP_PREV_DESC"));
            }
        }
        if (hasBgBar) {
            addData(bgChoice, env.getMessage("clrmp", "KEY_BG_DESC"));
            bgList.addItemListener(this);
            bgButton.addActionListener(this);
            bgBar.addColorBarListener(this);
            if (separatePreviews) {
                bgPreview = new DataColorPrev(" ", "ColorPrev", env, bgColor);
                addData(bgPreview, env.getMessage("clrmp", "KEY_CLRMAP_PREV_DESC"));
            }
        }

        if (!separatePreviews) {
            // preview the color panel
            preview = new DataColorPrev(" ", "ColorPrev", env, fgColor, bgColor);
            addData(preview, env.getMessage("clrmp", "KEY_CLRMAP_PREV_DESC"));
        }

    }

    /**
     * Called by fgBar or bgBar when their color changes; any other argument, such as the highlight
     * toggle passed by notifyHiliteChanged, is ignored.
     */
    public void update(Object arg) {
        if (!(arg instanceof ColorBar))
            return;

        ColorBar bar = (ColorBar)arg;

        if (bar.isFgBar()) {
            // update fg color
            setFgColor(bar.getCurColor());
        }
        else {
            // update bg color
            setBgColor(bar.getCurColor());
        }

        // notify parent of change
        notifyColorBarChange(bar);
    }

    public void addColorBarListener(ColorBarListener cbl) {
        colorBarListeners.addElement(cbl);
    }

    public void removeColorBarListener(ColorBarListener cbl) {
        colorBarListeners.removeElement(cbl);
    }

    /**
     * Each listener receives the same argument; with a bar it can check isFgBar to learn which
     * side changed.
     */
    public void notifyColorBarChange(Object arg) {
        for (int i = 0; i < colorBarListeners.size(); i++) {
            ColorBarListener cbl = (ColorBarListener)colorBarListeners.elementAt(i);
            cbl.update(arg);
        }

        if (!(arg instanceof ColorBar))
            return;
    }

    /**
     * The argument is the DataBoolean toggle, not a ColorBar, so listeners have to check its type.
     */
    public void notifyHiliteChanged() {
        for (int i = 0; i < colorBarListeners.size(); i++) {
            ColorBarListener cbl = (ColorBarListener)colorBarListeners.elementAt(i);
            cbl.update(actFieldHilite);
        }
    }

    @Override
    public String getName() {

        return panelName;
    }

    /**
     * Does nothing when the panel has no fg bar. The shared preview keeps the last preview bg
     * color. If no bg color was set since construction that is the initial bgColor.
     */
    public void setFgColor(Color color) {
        if (hasFgBar) {
            // The field, bar, list selection and preview are all updated here, so callers need
            // only this one call to keep them in step.
            fgColor = color;
            fgBar.setColor(color);
            fgBar.repaint();
            selectColor(color, true);
            if (separatePreviews) {
                // A separate preview shows only this side's color, so it is painted as both its
                // foreground and its background.
                fgPreview.repaint(color, color);
            }
            else {
                preview.repaint(color, previewBgColor);
            }
        }
    }

    public void setBgColor(Color color) {
        setBgColor(color, color);
    }

    /**
     * color is what the bar and list show, while previewColor is only what the preview paints. For
     * example, itemStateChanged passes black and screenBgColor when the screen background entry is
     * picked.
     */
    public void setBgColor(Color color, Color previewColor) {
        if (hasBgBar) {
            bgColor = color;
            previewBgColor = previewColor;
            bgBar.setColor(color);
            bgBar.repaint();
            selectColor(color, false);
            if (separatePreviews) {
                bgPreview.repaint(color, color);
            }
            else {
                preview.repaint(fgColor, previewBgColor);
            }
        }
    }

    /**
     * Returns 16 entries: one black or screen background entry followed by 15 fixed entries, with
     * labels taken from the clrmp messages.
     */
    private Properties createNameMap(boolean hasExtraScreen) {

        Properties names = new Properties();

        if (hasExtraScreen) {
            names.put("KEY_CLRMAP_SCREEN_BG", env.getMessage("clrmp", "KEY_CLRMAP_SCREEN_BG"));
        }
        else {
            names.put("KEY_CLRMAP_3270_BK", env.getMessage("clrmp", "KEY_CLRMAP_3270_BK"));
        }

        names.put("KEY_CLRMAP_3270_WT", env.getMessage("clrmp", "KEY_CLRMAP_3270_WT"));
        names.put("KEY_CLRMAP_3270_BL", env.getMessage("clrmp", "KEY_CLRMAP_3270_BL"));
        names.put("KEY_CLRMAP_3270_GN", env.getMessage("clrmp", "KEY_CLRMAP_3270_GN"));
        names.put("KEY_CLRMAP_3270_TQ", env.getMessage("clrmp", "KEY_CLRMAP_3270_TQ"));
        names.put("KEY_CLRMAP_3270_RD", env.getMessage("clrmp", "KEY_CLRMAP_3270_RD"));
        names.put("KEY_CLRMAP_3270_PP", env.getMessage("clrmp", "KEY_CLRMAP_3270_PP"));
        names.put("KEY_CLRMAP_3270_PK", env.getMessage("clrmp", "KEY_CLRMAP_3270_PK"));
        names.put("KEY_CLRMAP_3270_YW", env.getMessage("clrmp", "KEY_CLRMAP_3270_YW"));
        names.put("KEY_CLRMAP_3270_OR", env.getMessage("clrmp", "KEY_CLRMAP_3270_OR"));
        names.put("KEY_CLRMAP_3270_DB", env.getMessage("clrmp", "KEY_CLRMAP_3270_DB"));
        names.put("KEY_CLRMAP_3270_DG", env.getMessage("clrmp", "KEY_CLRMAP_3270_DG"));
        names.put("KEY_CLRMAP_3270_DT", env.getMessage("clrmp", "KEY_CLRMAP_3270_DT"));
        names.put("KEY_CLRMAP_3270_MD", env.getMessage("clrmp", "KEY_CLRMAP_3270_MD"));
        names.put("KEY_CLRMAP_3270_GY", env.getMessage("clrmp", "KEY_CLRMAP_3270_GY"));
        names.put("KEY_CLRMAP_3270_BR", env.getMessage("clrmp", "KEY_CLRMAP_3270_BR"));

        return names;

    }

    /**
     * Mirrors createNameMap key for key; with hasExtraScreen the screen background key maps to
     * black, so the bg list has no separate black entry.
     */
    private Hashtable createColorMap(boolean hasExtraScreen) {

        Hashtable colors = new Hashtable();

        if (hasExtraScreen) {
            colors.put("KEY_CLRMAP_SCREEN_BG", Color.black);
        }
        else {
            colors.put("KEY_CLRMAP_3270_BK", Color.black);
        }

        colors.put("KEY_CLRMAP_3270_WT", Color.white);
        colors.put("KEY_CLRMAP_3270_BL", ColorRemapModel.CUSTOMBLUE);
        colors.put("KEY_CLRMAP_3270_GN", Color.green);
        colors.put("KEY_CLRMAP_3270_TQ", Color.cyan);
        colors.put("KEY_CLRMAP_3270_RD", Color.red);
        colors.put("KEY_CLRMAP_3270_PP", new Color(128, 0, 128));
        colors.put("KEY_CLRMAP_3270_PK", Color.magenta);
        colors.put("KEY_CLRMAP_3270_YW", Color.yellow);
        colors.put("KEY_CLRMAP_3270_OR", new Color(255, 162, 0));
        colors.put("KEY_CLRMAP_3270_DB", new Color(0, 0, 128));
        colors.put("KEY_CLRMAP_3270_DG", new Color(0, 128, 0));
        colors.put("KEY_CLRMAP_3270_DT", new Color(0, 128, 128));
        colors.put("KEY_CLRMAP_3270_MD", new Color(160, 160, 0));
        colors.put("KEY_CLRMAP_3270_GY", new Color(192, 192, 192));
        colors.put("KEY_CLRMAP_3270_BR", new Color(73, 36, 0));

        return colors;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {

        // The toggle's value is held as text, so only the exact string true turns the highlight
        // on.
        if (e.getSource().equals(actFieldHilite)) {
            boolean hiliteOn = false;

            if (actFieldHilite.getValue().equals("true"))
                hiliteOn = true;

            setHilite(hiliteOn);
            // setHilite runs first so the choices and preview already reflect the new state when
            // listeners hear of it.
            notifyHiliteChanged();
        }
        else
            super.propertyChange(e);
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        // Both chooser buttons share this handler; the source decides which bar the dialog edits.
        if (source == fgChooserButton.getButton() || source == bgChooserButton.getButton()) {
            ColorBar bar = null;
            if (source == fgChooserButton.getButton()) {
                bar = fgBar;
                // The bar is reset to the panel's current color first, so the dialog opens on that
                // color and its Cancel restores it.
                bar.setColor(fgColor);
            }
            else {
                bar = bgBar;
                bar.setColor(bgColor);
            }
            try {
                // The dialog is owned by the frame around this panel; if it cannot be built or
                // shown, the trace is printed and no dialog appears.
                chooserDialog = new ColorChooserDialog(AWTUtil.findParentFrame(getParent()),
                                                       env.getMessage("hod", "KEY_COLOR"),
                                                       true, bar);
                chooserDialog.pack();
                AWTUtil.center(chooserDialog);
                chooserDialog.show();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public void itemStateChanged(ItemEvent event) {
        Object eventObj = event.getSource();

        if (eventObj.equals(fgList)) {

            // The list holds labels, so the label is turned back into a key before the color is
            // looked up.
            String item = fgList.getItem(fgList.getSelectedIndex());

            String colorKey = getKey(item, fgNames);

            if (colorKey != null) {

                // look up the color
                setFgColor((Color)fgColors.get(colorKey));

                // notify action listeners
                notifyColorBarChange(fgBar);
            }
        }
        else if (eventObj.equals(bgList)) {

            String item = bgList.getItem(bgList.getSelectedIndex());

            String colorKey = getKey(item, bgNames);

            if (colorKey != null) {

                // look up the color
                Color bgColor = (Color)bgColors.get(colorKey);

                // In screen background mode black is the screen background entry, so the preview
                // paints the stored screen color while the bar and list keep black.
                if (showScreenBg && bgColor.equals(Color.black))
                    setBgColor(bgColor, screenBgColor);
                else
                    setBgColor(bgColor);

                // notify action listeners
                notifyColorBarChange(bgBar);
            }
        }
    }

    /**
     * Linear reverse lookup of a label in a name map; the first name in enumeration order that
     * matches wins. If no value matches, the loop ends with key set to the last name enumerated,
     * so null comes back only for an empty map.
     */
    public String getKey(String value, Properties list) {

        boolean found = false;
        String key = null;

        Enumeration e = list.propertyNames();

        while (e.hasMoreElements() && !found) {

            key = (String)e.nextElement();

            if (list.getProperty(key).equals(value))
                found = true;

        }

        return key;
    }

    /**
     * Reverse lookup from a Color to a list entry using Color.equals, which compares the full RGB
     * and alpha value. Enumeration order of a Hashtable is not fixed, so if two keys hold an equal
     * color either may be selected.
     */
    public void selectColor(Color color, boolean isFgList) {
        String key = null;
        boolean found = false;
        Properties names;
        Hashtable colors;
        DataChoice choice;
        String item;

        if (isFgList) {
            names = fgNames;
            colors = fgColors;
            choice = fgChoice;
        }
        else {
            names = bgNames;
            colors = bgColors;
            choice = bgChoice;
        }

        Enumeration e = colors.keys();

        // find out which color is selected
        while (e.hasMoreElements() && !found) {
            key = (String)e.nextElement();
            if (colors.get(key).equals(color))
                found = true;
        }

        // A match selects the key's label in the list.
        if (found) {
            // show which element is selected
            item = names.getProperty(key);
            choice.setValue(item);
        }

        else {

            // add a custom color to the maps
            if (names.contains("KEY_CLRMAP_CUSTCOLOR")) {
                colors.remove("KEY_CLRMAP_CUSTCOLOR");
                colors.put("KEY_CLRMAP_CUSTCOLOR", color);
            }
            else {
                names.put("KEY_CLRMAP_CUSTCOLOR", env.getMessage("clrmp", "KEY_CLRMAP_CUSTCOLOR"));
                colors.put("KEY_CLRMAP_CUSTCOLOR", color);
            }

            // change list to the custom element
            choice.loadList(names);
            choice.setValue(names.getProperty("KEY_CLRMAP_CUSTCOLOR"));
        }

    }

    /**
     * Only the background preview uses this color, and only when the screen background entry is
     * picked.
     */
    protected void setScreenBgColor(Color color) {
        screenBgColor = color;
    }

    /**
     * Stores the value in the toggle, then enables or disables both color lists; with the
     * highlight off the shared preview is painted gray instead of in color. Needs the toggle and
     * the shared preview to exist.
     */
    public void setHilite(boolean isOn) {

        actFieldHilite.setValue(String.valueOf(isOn));

        if (isOn) {
            fgChoice.setEnabled(true);
            bgChoice.setEnabled(true);
            preview.repaint();
        }
        else {
            fgChoice.setEnabled(false);
            bgChoice.setEnabled(false);
            preview.paintGray();
        }
    }

    /**
     * True exactly when the constructor built the highlight toggle, which needs hasHilite and a
     * panel name other than EMPTY.
     */
    public boolean isActFieldAttr() {

        if (actFieldHilite != null)
            return true;
        else
            return false;
    }

    /**
     * Shows the bar's own color chooser with OK and Cancel buttons. The bar's color when the
     * dialog is built is remembered so Cancel can restore it.
     */
    class ColorChooserDialog extends HDialog implements ActionListener, WindowListener {

        private HButton okButton;

        private HButton cancelButton;

        private HPanel colorPanel;
        private HPanel buttonPanel;

        ColorBar bar;

        Color initialColor;

        Frame parentFrame = null;

        ColorChooserDialog(Frame parent, String title, boolean grab, ColorBar bar) {

            super(parent, title, grab);

            parentFrame = parent;
            this.bar = bar;
            initialColor = bar.getCurColor();
            setBackground(HSystemColor.control);
            init();
        }

        public void init() {

            setLayout(new BorderLayout());

            colorPanel = new HPanel();
            buttonPanel = new HPanel();

            colorPanel.setLayout(new GridLayout());
            buttonPanel.setLayout(new FlowLayout());

            // The chooser comes from the bar, so the bar may already hold the new color when OK is
            // pressed, and OK only closes the dialog.
            colorPanel.add(bar.getColorChooser());

            okButton = new HButton(env.getMessage("hod", "KEY_OK"));
            cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));

            buttonPanel.add(okButton);
            buttonPanel.add(cancelButton);

            add(colorPanel, "North");
            add(buttonPanel, "South");

            // add action listeners
            okButton.addActionListener(this);
            cancelButton.addActionListener(this);

            addWindowListener(this);

        }

        /**
         * Keeps the frame's top and bottom insets but fixes left and right at 5 pixels.
         */
        @Override
        public Insets getInsets() {

            Insets insets = super.getInsets();

            return new Insets(insets.top, 5, insets.bottom, 5);
        }

        // This method performs the actions when an event occurs
        public void actionPerformed(ActionEvent event) {

            Object source = event.getSource();

            if (source.equals(okButton)) {
                dispose();
            }
            else if (source.equals(cancelButton)) {
                // Restores the remembered color and notifies the bar's listeners; this panel is
                // one of them, so update resets the field, list and preview and passes the change
                // on.
                bar.setColor(initialColor);
                bar.notifyColorBarChange();
                dispose();
            }

            // After either button, focus goes back to the chooser button for the bar's side.
            if (bar.isFgBar()) {
                fgButton.requestFocus();
            }
            else {
                bgButton.requestFocus();
            }
        }

        public void windowOpened(WindowEvent event) {}

        /**
         * Closing the window keeps whatever color the bar holds, the same as OK.
         */
        public void windowClosing(WindowEvent event) {
            dispose();

        }

        public void windowClosed(WindowEvent event) {}

        public void windowIconified(WindowEvent event) {}

        public void windowDeiconified(WindowEvent event) {}

        public void windowActivated(WindowEvent event) {}

        public void windowDeactivated(WindowEvent event) {}

    }

    /**
     * Edits a color as three decimal red, green and blue fields, each of which must be 0 to 255.
     * The starting components are kept so unchanged input does not cause a notify.
     */
    class RGBDialog extends HDialog implements ActionListener, WindowListener {

        private HButton okButton;

        private HButton cancelButton;

        private HLabel redLabel;
        private HLabel greenLabel;
        private HLabel blueLabel;

        private HTextField redField;
        private HTextField greenField;
        private HTextField blueField;

        private short red;
        private short green;
        private short blue;

        private HPanel fieldPanel;
        private HPanel buttonPanel;

        ColorBar bar;

        /**
         * Chooses the bar applyInput writes to: fgBar when true, bgBar when false.
         */
        boolean fgColor;

        Frame parentFrame = null;

        Color curColor;

        RGBDialog(Frame parent, String title, boolean grab, boolean fgColor, Color curColor) {

            super(parent, title, grab);

            parentFrame = parent;

            this.curColor = curColor;

            this.fgColor = fgColor;

            setBackground(HSystemColor.control);

            init();
        }

        public int[] getRGB() {

            // The array is read as red, green and blue at positions 0, 1 and 2.
            return ColorBar.getRGB(curColor.getRGB());
        }

        public void init() {

            setLayout(new BorderLayout());

            fieldPanel = new HPanel();
            buttonPanel = new HPanel();

            // Two rows of three: the labels on top and the matching text fields below, in the
            // order they are added.
            fieldPanel.setLayout(new GridLayout(2, 3, 2, 2));
            buttonPanel.setLayout(new FlowLayout());

            redLabel = new HLabel(env.getMessage("clrmp", "KEY_CLRMAP_RED"), 2);
            greenLabel = new HLabel(env.getMessage("clrmp", "KEY_CLRMAP_GREEN"), 2);
            blueLabel = new HLabel(env.getMessage("clrmp", "KEY_CLRMAP_BLUE"), 2);

            int[] rgb = getRGB();

            red = (short)rgb[0];
            green = (short)rgb[1];
            blue = (short)rgb[2];

            Integer redInt = new Integer(red);
            redField = new HTextField(redInt.toString(), 3);

            Integer greenInt = new Integer(green);
            greenField = new HTextField(greenInt.toString(), 3);

            Integer blueInt = new Integer(blue);
            blueField = new HTextField(blueInt.toString(), 3);

            okButton = new HButton(env.getMessage("hod", "KEY_OK"));
            cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));

            fieldPanel.add(redLabel);
            fieldPanel.add(greenLabel);
            fieldPanel.add(blueLabel);
            fieldPanel.add(redField);
            fieldPanel.add(greenField);
            fieldPanel.add(blueField);

            buttonPanel.add(okButton);
            buttonPanel.add(cancelButton);

            add(fieldPanel, "North");
            add(buttonPanel, "South");

            // add action listeners
            okButton.addActionListener(this);
            cancelButton.addActionListener(this);

            redField.addActionListener(this);
            greenField.addActionListener(this);
            blueField.addActionListener(this);

            addWindowListener(this);

        }

        @Override
        public Insets getInsets() {

            Insets insets = super.getInsets();

            return new Insets(insets.top, 5, insets.bottom, 5);
        }

        // This method performs the actions when an event occurs
        public void actionPerformed(ActionEvent event) {

            Object source = event.getSource();

            // Pressing Enter in any of the three fields applies the input, just like OK.
            if (source.equals(okButton) || (source.equals(redField)) || (source.equals(greenField)) ||
                (source.equals(blueField))) {
                applyInput();
            }
            else if (source.equals(cancelButton)) {
                dispose();
            }

        }

        private void applyInput() {
            short newRed;
            short newGreen;
            short newBlue;

            // Short-circuit evaluation: once a field fails, the later fields are not parsed on
            // this pass.
            if ((((newRed = isColor(redField.getText())) >= 0) &&
                 ((newGreen = isColor(greenField.getText())) >= 0)) &&
                ((newBlue = isColor(blueField.getText())) >= 0)) {

                // changes were made to the RGB selectors, update the ColorBar

                if (!(red == newRed && green == newGreen && blue == newBlue)) {
                    if (fgColor) {
                        fgBar.setColor(new Color(newRed, newGreen, newBlue));
                        // The panel's own listeners are notified directly with the bar, not the
                        // bar's listeners, so this panel's color fields are not updated by this
                        // path.
                        notifyColorBarChange(fgBar);
                    }
                    else {
                        bgBar.setColor(new Color(newRed, newGreen, newBlue));
                        notifyColorBarChange(bgBar);
                    }

                }
                dispose();
            }
            else {

                // On bad input an error dialog is shown and this dialog stays open so the value
                // can be corrected.
                HODDialog errorDialog = new HODDialog(env.getMessage("clrmp", "KEY_CLRMAP_INPUTFORMAT"),
                                                      parentFrame);
                errorDialog.setTitle(env.getMessage("clrmp", "KEY_CLRMAP_ERROR"));
                errorDialog.addButton(new HButton(env.getMessage("hod", "KEY_OK")));
                errorDialog.pack();
                AWTUtil.center(errorDialog);
                errorDialog.show();

                // Focus goes to the first bad field in red, green, blue order; for example red 10,
                // green abc and blue 300 focus the green field.
                if (isColor(redField.getText()) == -1)
                    redField.requestFocus();
                else if (isColor(greenField.getText()) == -1)
                    greenField.requestFocus();
                else if (isColor(blueField.getText()) == -1)
                    blueField.requestFocus();
            }

            return;
        }

        /**
         * Returns the value for text that parses as a decimal integer from 0 to 255, and -1
         * otherwise. For example 255 gives 255, 256 gives -1, and text with a leading space gives
         * -1 because Integer.parseInt does not trim.
         */
        public short isColor(String text) {

            int value = -1;
            int result;

            try {
                result = Integer.parseInt(text);

                if (result < 0 || result > 255)
                    return -1;

                value = result;
            }
            catch (Exception e) {
                return -1;
            }

            return (short)value;

        }

        public void windowOpened(WindowEvent event) {}

        /**
         * Closing the window discards the typed values without notifying anyone.
         */
        public void windowClosing(WindowEvent event) {
            dispose();

        }

        public void windowClosed(WindowEvent event) {}

        public void windowIconified(WindowEvent event) {}

        public void windowDeiconified(WindowEvent event) {}

        public void windowActivated(WindowEvent event) {}

        public void windowDeactivated(WindowEvent event) {}

    }

}
