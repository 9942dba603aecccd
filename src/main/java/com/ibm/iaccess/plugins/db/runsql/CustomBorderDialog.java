/*
 * Builds and runs a modal dialog where the user turns a custom border on or off and picks its
 * width, a solid color or an image file, and an optional caption placed at the top or bottom. The
 * constructor fills name-to-value lookup tables first, then lays out the widgets, wires listeners
 * and applies defaults. retrieveSavedCustomSettings copies an AcsSystemConfig into the widgets and
 * keeps that object. The OK action writes widget values back into the same object, saves it and
 * asks the owning RunSqlScripts to redraw its border, while Cancel reloads the stored values and
 * hides the dialog. enableDisableOptions keeps which controls are enabled in step with the
 * checkbox and the style radios.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;
import static com.ibm.iaccess.plugins.db.Utils.mri;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * Modal to allow the user to select a custom border. The modal does not check for image file dimensions here.
 * 
 *
 */
@com.ibm.iaccess.Copyright("Licensed Materials - Property of IBM\n" + //
                "5733-XJ1\n" + //
                "(C) Copyright IBM Corp. 2012, 2017.\n" + //
                "All Rights Reserved.\n" + //
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CustomBorderDialog extends AcsJDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Config object shared with the caller, set only by retrieveSavedCustomSettings and then read
     * by OK, Cancel and the Browse handler, so that method must run with a non-null config before
     * any of those are used.
     */
    private AcsSystemConfig m_systemSettings;

    /*
     * Start of GUI vars
     */
    // m_jPanel1 contains the general setting panel m_jPanel2, style setting panel m_jPanel3, color picker panel
    // m_jPanel4, image picker panel m_jPanel5, text panel m_jPanel6 and the button pane.
    // General setting panel, holds:
    private JPanel m_jPanel2;
    /**
     * Root grid-bag panel; each section panel sits in its own row of a single column, with the
     * button pane at the bottom.
     */
    private JPanel m_jPanel1;
    // 1 yes/no checkbox
    private JCheckBox m_showBorderCheckBox;
    // 2 border width option panel and field
    private JLabel m_borderWidthLabel;
    private JSpinner m_spinnerBorderWidth;
    /**
     * Width last set to the default, loaded from the settings or saved on OK; it follows what was
     * stored, not each spinner step.
     */
    private int m_lastValidValueDisplayed;
    /**
     * Spinner model bounds and start value: widths from 5 to 200 in steps of 1, starting at 25.
     */
    private final int BorderWidthMax = 200;
    private final int BorderWidthMin = 5;
    private final int BorderWidthDefault = 25;
    // 3 style panel holds
    private JPanel m_jPanel3;
    // 3.1 solid color radio button
    private JRadioButton m_radioStyleSolidLine;
    // 3.2 image picture radio button
    private JRadioButton m_radioStyleImage;
    // 3.3 radio buttons
    private final ButtonGroup m_groupStyle = new ButtonGroup();
    // 4 color setting panel holds
    private JPanel m_jPanel4;
    // 4.1 color picker
    private Hashtable<String, Color> m_keyToColor;
    /**
     * Inverse of m_keyToColor, keyed by Color.getRGB(); it turns a saved integer back into a color
     * name and also supplies the combo box items.
     */
    private Hashtable<Integer, String> m_colorRGBIntToKey;
    private AcsJComboBox m_colorComboBox;
    /**
     * RGB value last loaded or saved; getCustomBorderColorRGB returns this field, not the live
     * combo selection.
     */
    private int m_selectedColorRGB;
    private String m_selectedColorString;
    // 5 image location panel holds
    private JPanel m_jPanel5;
    // 5.1 Image file chooser panel
    private JLabel m_imageLabel;
    private JTextField m_imageLocation;
    private JButton m_imageBrowseButton;
    /**
     * Recreated on each Browse click; the button listener reads its selected file after the browse
     * handler returns, and it is null until the first click.
     */
    private AcsJFileChooser m_imageFile;
    // 6 text panel holds
    private JPanel m_jPanel6;
    private JLabel m_textLabel;
    private JTextField m_textContent;
    private AcsJComboBox m_textPositionComboBox;
    /**
     * Caption position as a TitledBorder constant, updated only when settings are loaded and when
     * OK runs.
     */
    private int m_customBorderPosition;
    /**
     * Localized position names to TitledBorder constants and back; both tables hold the same two
     * entries.
     */
    private Hashtable<String, Integer> m_keyToPosition;
    private Hashtable<Integer, String> m_positionIntegerToKey;
    // Ok and Cancel buttons;
    private AcsButtonPane m_buttonPane;
    // Back pointer.
    private final RunSqlScripts m_rss;

    /**
     * Order matters: the lookup tables must exist before initGUI, which fills the combo boxes from
     * them, and initGUICustom needs the widgets that initGUI creates as well as the position table
     * used by setDefaults.
     */
    public CustomBorderDialog(RunSqlScripts rss) {
        super(rss);

        /*
         * Build color and text position combo box lists.
         */
        m_rss = rss;
        buildColorList();
        buildPositionList();

        initGUI();
        initGUICustom();
    }

    /**
     * Listen for user interaction
     */
    @com.ibm.iaccess.Copyright("Licensed Materials - Property of IBM\n" + //
                    "5733-XJ1\n" + //
                    "(C) Copyright IBM Corp. 2012, 2017.\n" + //
                    "All Rights Reserved.\n" + //
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class StuffEnabler implements ChangeListener {
        public StuffEnabler() {
        }

        /**
         * Runs on every change of either style radio (selection, arming, rollover) and enables the
         * color controls when solid line is selected and the image controls when image is
         * selected. It ignores the show-border checkbox. When that box is unchecked the radios are
         * disabled, so users cannot fire it, and both initGUICustom and
         * retrieveSavedCustomSettings call enableDisableOptions after changing the radios, which
         * overrides what this listener set.
         */
        public void stateChanged(ChangeEvent evt) {
            m_jPanel4.setEnabled(m_radioStyleSolidLine.isSelected());
            m_colorComboBox.setEnabled(m_radioStyleSolidLine.isSelected());
            m_jPanel5.setEnabled(m_radioStyleImage.isSelected());
            m_imageLabel.setEnabled(m_radioStyleImage.isSelected());
            m_imageLocation.setEnabled(m_radioStyleImage.isSelected());
            m_imageBrowseButton.setEnabled(m_radioStyleImage.isSelected());
        }
    }

    /*
     * Custom GUI initialization stuff.
     */
    private void initGUICustom() {
        // Title
        this.setTitle(mri(AcsMriKeys_db.TITLE_CUSTOM_BORDER));
        /*
         * Listen for change in situation to allow setting of color and image location.
         */
        StuffEnabler enabler = new StuffEnabler();
        // ButtonGroup.getElements returns an Enumeration; it is turned into a list so that both
        // radios receive the same listener instance.
        for (Iterator iterator = Collections.list(m_groupStyle.getElements()).iterator(); iterator.hasNext();) {
            AbstractButton btn = (AbstractButton) iterator.next();
            btn.addChangeListener(enabler);
        }

        // Set values of Objects contained herein to defaults
        setDefaults();
        // Enable objects after checking current status
        enableDisableOptions();
        
        // OK and Cancel behavior is handed to the shared button pane as Runnables instead of being
        // attached as listeners to buttons built here.
        m_buttonPane.setOkApplyAction(new OkAction());
        m_buttonPane.setCancelAction(new CancelAction());
        // pack sizes the dialog to its preferred layout, and the minimum size then adds 125 pixels
        // of width, so a packed width of 400 gives a minimum of 525 while the height stays at the
        // packed height.
        pack();
        setMinimumSize(new Dimension(getSize().width + 125, getSize().height)); // extra width to prevent clipping
    }

    // Set values of Objects contained herein to defaults
    public void setDefaults() {
        // Resets the widgets only; it does not touch m_systemSettings or refresh enablement, which
        // initGUICustom does right after calling it. Result: border hidden, width 25, solid gray,
        // no image, empty caption at the bottom.
        m_showBorderCheckBox.setEnabled(true);
        m_showBorderCheckBox.setSelected(false);
        m_spinnerBorderWidth.setValue(25);
        m_lastValidValueDisplayed = BorderWidthDefault;
        m_radioStyleSolidLine.setSelected(true);
        m_radioStyleImage.setSelected(false);
        m_colorComboBox.setSelectedItem(mri(AcsMriKeys_db.KEY_GRAY));
        m_imageLocation.setText("");
        m_textContent.setText("");
        // Looks up the localized Bottom name by the TitledBorder.BOTTOM constant, so the selected
        // item is the same string the combo was filled with.
        m_textPositionComboBox.setSelectedItem(m_positionIntegerToKey.get(TitledBorder.BOTTOM));
    }

    // Enable objects after checking current status.
    private void enableDisableOptions() {
        // Two states: unchecked disables every control except the checkbox itself; checked enables
        // the width, style and caption controls and then enables either the color picker or the
        // image controls, depending on which style radio is selected.
        m_showBorderCheckBox.setEnabled(true);
        // If Show Border is unchecked
        if (!m_showBorderCheckBox.isSelected()) {
            // Disable all other objects
            // Border width
            m_borderWidthLabel.setEnabled(false);
            m_spinnerBorderWidth.setEnabled(false);
            // Style
            m_jPanel3.setEnabled(false);
            m_radioStyleSolidLine.setEnabled(false);
            m_radioStyleImage.setEnabled(false);
            // Color
            m_jPanel4.setEnabled(false);
            m_colorComboBox.setEnabled(false);
            // Image location
            m_jPanel5.setEnabled(false);
            m_imageLabel.setEnabled(false);
            m_imageLocation.setEnabled(false);
            m_imageBrowseButton.setEnabled(false);
            //Text location
            m_jPanel6.setEnabled(false);
            m_textLabel.setEnabled(false);
            m_textContent.setEnabled(false);
            m_textPositionComboBox.setEnabled(false);
        } else {
            // Enable general object choices.
            // Border width
            m_borderWidthLabel.setEnabled(true);
            m_spinnerBorderWidth.setEnabled(true);
            // Style
            m_jPanel3.setEnabled(true);
            m_radioStyleSolidLine.setEnabled(true);
            m_radioStyleImage.setEnabled(true);

            // Exactly one of the two style sections is enabled; with Image selected this is true,
            // so the color panel is disabled and the location field and Browse button are enabled.
            boolean showJFileChooserComponents = m_radioStyleImage.isSelected();
            // If Solid Line Style is selected
            // Color
            m_jPanel4.setEnabled(!showJFileChooserComponents);
            m_colorComboBox.setEnabled(!showJFileChooserComponents);
            // Image location.
            m_jPanel5.setEnabled(showJFileChooserComponents);
            m_imageLabel.setEnabled(showJFileChooserComponents);
            m_imageLocation.setEnabled(showJFileChooserComponents);
            m_imageBrowseButton.setEnabled(showJFileChooserComponents);
            //Text location
            m_jPanel6.setEnabled(true);
            m_textLabel.setEnabled(true);
            m_textContent.setEnabled(true);
            m_textPositionComboBox.setEnabled(true);
        }
    }

    // Grab saved values.
    public void retrieveSavedCustomSettings(AcsSystemConfig systemSettings) {
        // A null config is ignored and any config stored earlier stays in use, so Cancel with no
        // config loaded only hides the dialog.
        if (null == systemSettings)
            return;
        m_systemSettings = systemSettings;
        // Checkbox to show the border
        m_showBorderCheckBox.setSelected(m_systemSettings.isRssCustomBorder());
        // Width of the border
        m_lastValidValueDisplayed = m_systemSettings.getRssCustomBorderWidth();
        // The saved width is recorded in the tracking field and shown in the spinner.
        m_spinnerBorderWidth.setValue(m_lastValidValueDisplayed);
        // Line style of the border. False == solid line; True = image.
        m_radioStyleSolidLine.setSelected(!m_systemSettings.isRssCustomBorderStyle());
        // Both radios are set from one stored flag, solid line getting its negation, so the group
        // always ends with one selected.
        m_radioStyleImage.setSelected(m_systemSettings.isRssCustomBorderStyle());
        // Color of the line.
        m_selectedColorRGB = m_systemSettings.getRssCustomBorderColor();
        m_selectedColorString = m_colorRGBIntToKey.get(m_selectedColorRGB);
        if (null == m_selectedColorString)
            m_selectedColorString = mri(AcsMriKeys_db.KEY_GRAY); // default
        m_colorComboBox.setSelectedItem(m_selectedColorString);
        // Image file location
        m_imageLocation.setText(m_systemSettings.getRssCustomBorderImage());
        // Caption
        m_textContent.setText(m_systemSettings.getRssCustomBorderText());
        // Caption's position
        m_customBorderPosition = m_systemSettings.getRssCustomBorderPosition();
        // Only TitledBorder.TOP and BOTTOM have names, so any other saved position gives a null
        // lookup result to the combo. Enablement is refreshed last, after every widget holds its
        // loaded value.
        m_textPositionComboBox.setSelectedItem(m_positionIntegerToKey.get(m_customBorderPosition));
        // Update GUI
        enableDisableOptions();
    }

    // Saves the settings when OK is pressed.
    @com.ibm.iaccess.Copyright("Licensed Materials - Property of IBM\n" + //
                    "5733-XJ1\n" + //
                    "(C) Copyright IBM Corp. 2012, 2017.\n" + //
                    "All Rights Reserved.\n" + //
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class OkAction implements Runnable {

        /**
         * Writes the show-border flag first; when the border is off nothing else is written, so
         * width, style, color, image and caption keep their earlier saved values. The config is
         * then saved and the owner refreshed in every case.
         */
        @Override
        public void run() {
            // store the info into the system settings
            m_systemSettings.setRssCustomBorder(m_showBorderCheckBox.isSelected());
            if (m_showBorderCheckBox.isSelected()) {
                // The spinner model holds Integer values, so the cast unboxes the chosen width.
                m_lastValidValueDisplayed = (Integer) m_spinnerBorderWidth.getValue();
                m_systemSettings.setRssCustomBorderWidth(m_lastValidValueDisplayed);

                // Style flag: true means image and false means solid line, matching how
                // retrieveSavedCustomSettings reads it back.
                m_systemSettings.setRssCustomBorderStyle(m_radioStyleImage.isSelected());

                if (m_radioStyleSolidLine.isSelected()) {
                    // The combo item is a localized color name used as the key into m_keyToColor
                    // to get the Color and its packed RGB int. Color is written only for the solid
                    // style, so choosing image keeps the previously saved color.
                    m_selectedColorRGB = m_keyToColor.get(m_colorComboBox.getSelectedItem()).getRGB();
                    m_systemSettings.setRssCustomBorderColor(m_selectedColorRGB);
                }

                // Check image
                if (m_radioStyleImage.isSelected() && null != m_imageLocation.getText()) {
                    // A path that fails isImageOK, an empty one included, shows an error and is
                    // cleared in both the field and the settings; a passing path is stored as
                    // typed.
                    if (isImageOK(m_imageLocation.getText())) {
                        m_systemSettings.setRssCustomBorderImage(m_imageLocation.getText());
                    } else {
                        m_imageLocation.setText("");
                        m_systemSettings.setRssCustomBorderImage("");
                    }
                }
                // Caption and its position
                if (null != m_textContent.getText()) {
                    // Caption text and position are saved together; the selected position name is
                    // turned back into its TitledBorder constant.
                    m_systemSettings.setRssCustomBorderText(m_textContent.getText());
                    m_customBorderPosition = m_keyToPosition.get(m_textPositionComboBox.getSelectedItem());
                    m_systemSettings.setRssCustomBorderPosition(m_customBorderPosition);
                }
            }
            // store the changed settings
            try {
                // Save failures are logged at fine level and swallowed, so the refresh below still
                // runs with the in-memory values.
                m_systemSettings.save();
            } catch (Exception e) {
                AcsLogUtil.logFine(e);
            }

            // When changing border, refresh.
            m_rss.refreshBorder();
        }
    }

    /**
     * Edits made since the last load or OK live only in the widgets, so reloading from the config
     * discards them before the dialog is hidden.
     */
    @com.ibm.iaccess.Copyright("Licensed Materials - Property of IBM\n" + //
                    "5733-XJ1\n" + //
                    "(C) Copyright IBM Corp. 2012, 2017.\n" + //
                    "All Rights Reserved.\n" + //
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class CancelAction implements Runnable {

        @Override
        public void run() {
            // Reset the dialog to the stored values
            retrieveSavedCustomSettings(m_systemSettings);
            setVisible(false);
        }
    }

    /**
     * Lays out one grid-bag column inside a 1x1 grid that fills the content pane, with general
     * settings, style, color, image, caption and buttons in rows 0, 2, 3, 4, 5 and 6. Only the
     * widgets are built here; values, the radio listeners and enablement are set afterwards by
     * initGUICustom.
     */
    private void initGUI() {
        GridLayout thisLayout = new GridLayout(1, 1);
        thisLayout.setColumns(1);
        getContentPane().setLayout(thisLayout);
        {
            m_jPanel1 = new JPanel();
            GridBagLayout m_jPanel1Layout = new GridBagLayout();
            m_jPanel1Layout.columnWidths = new int[] { 7 };
            m_jPanel1Layout.rowHeights = new int[] { 7, 7, 7, 7, 7 };
            m_jPanel1Layout.columnWeights = new double[] { .1 };
            // Of the five listed rows, row 4 (the image panel) has weight 1.0 against 0.1 for the
            // other four, so it takes 1.0/1.4, about 71 percent, of any extra height; rows 5 and 6
            // lie beyond the arrays and get no row weight.
            m_jPanel1Layout.rowWeights = new double[] { .1, .1, .1, .1, 1.0 };
            getContentPane().add(m_jPanel1);
            m_jPanel1.setLayout(m_jPanel1Layout);
            {
                m_jPanel2 = new JPanel();
                GridBagLayout m_jPanel2Layout = new GridBagLayout();
                m_jPanel1.add(m_jPanel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                m_jPanel2Layout.rowWeights = new double[] { 0.1, 0.1, 0.1, 0.1 };
                m_jPanel2Layout.rowHeights = new int[] { 7, 7, 7, 7 };
                m_jPanel2Layout.columnWeights = new double[] { 0.0, 0.0, 1.0 };
                // The first column is at least 100 pixels wide so the label and checkbox line up,
                // and the last column takes all extra width.
                m_jPanel2Layout.columnWidths = new int[] { 100, 18, 7 };
                m_jPanel2.setLayout(m_jPanel2Layout);
                {
                    // 1
                    m_showBorderCheckBox = new JCheckBox();
                    // Align left
                    m_jPanel2.add(m_showBorderCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BASELINE_LEADING, new Insets(20, 0, 0, 0), 0, 0));
                    m_showBorderCheckBox.setText(mri(AcsMriKeys_db.LBL_SHOW_BORDER));
                    // Toggling the checkbox is what switches the rest of the dialog on or off.
                    m_showBorderCheckBox.addActionListener(new ActionListener() {
                        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                        @Override
                        public void actionPerformed(ActionEvent arg0) {
                            enableDisableOptions();

                        }

                    });
                }
                {
                    // 2, border width
                    m_borderWidthLabel = new JLabel(Utils.mri(AcsMriKeys_db.LBL_BORDER_WIDTH));
                    m_jPanel2.add(m_borderWidthLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
                }
                {
                    // 2, border width
                    m_spinnerBorderWidth = new JSpinner(new SpinnerNumberModel(BorderWidthDefault, BorderWidthMin, BorderWidthMax, 1));
                    m_jPanel2.add(m_spinnerBorderWidth, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BASELINE_LEADING, new Insets(0, 0, 0, 0), 0, 0));
                }
            }
            {
                // 3, style
                m_jPanel3 = new JPanel();
                GridBagLayout m_jPanel3Layout = new GridBagLayout();
                m_jPanel1.add(m_jPanel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                m_jPanel3.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(), new Border[] { AcsGuiUtils.getTitledBorder(mri(AcsMriKeys_db.LBL_STYLE)) }));
                m_jPanel3Layout.rowWeights = new double[] { 0.1, 0.1, 0.1 };
                m_jPanel3Layout.rowHeights = new int[] { 7, 7, 7 };
                m_jPanel3Layout.columnWeights = new double[] { 0.0, 1.0, 0.0, 0.0 };
                m_jPanel3Layout.columnWidths = new int[] { 100, 89, 5, 7 };
                m_jPanel3.setLayout(m_jPanel3Layout);
                {
                    // 3.1, solid line
                    m_radioStyleSolidLine = new JRadioButton();
                    m_jPanel3.add(m_radioStyleSolidLine, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioStyleSolidLine.setText(mri(AcsMriKeys_db.LBL_SOLID_COLOR));
                    // Both radios join m_groupStyle so only one style can be selected at a time;
                    // initGUICustom later walks this group to attach StuffEnabler.
                    m_groupStyle.add(m_radioStyleSolidLine);
                }
                {
                    // 3.2, image file
                    m_radioStyleImage = new JRadioButton();
                    m_jPanel3.add(m_radioStyleImage, new GridBagConstraints(0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioStyleImage.setText(mri(AcsMriKeys_db.LBL_IMAGE));
                    m_groupStyle.add(m_radioStyleImage);
                }
            }
            {
                // 4, color
                m_jPanel4 = new JPanel();
                GridBagLayout m_jPanel4Layout = new GridBagLayout();
                m_jPanel1.add(m_jPanel4, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                m_jPanel4.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(), new Border[] { AcsGuiUtils.getTitledBorder(mri(AcsMriKeys_db.LBL_SOLID_COLOR)) }));
                m_jPanel4Layout.rowWeights = new double[] { 0.1, 0.1, 0.1 };
                m_jPanel4Layout.rowHeights = new int[] { 7, 7, 7 };
                m_jPanel4Layout.columnWeights = new double[] { 0.0, 1.0, 0.0, 0.0 };
                m_jPanel4Layout.columnWidths = new int[] { 100, 89, 5, 7 };
                m_jPanel4.setLayout(m_jPanel4Layout);
                {
                    // 4.1 color picker
                    Object[] items = m_colorRGBIntToKey.values().toArray();
                    // Items come from a Hashtable's values, whose order follows the table's
                    // hashing rather than the order the colors were added.
                    m_colorComboBox = new AcsJComboBox(items);
                    m_jPanel4.add(m_colorComboBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                }
            }
            {
                // 5, image
                m_jPanel5 = new JPanel();
                GridBagLayout m_jPanel5Layout = new GridBagLayout();
                m_jPanel1.add(m_jPanel5, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                m_jPanel5.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(), new Border[] { AcsGuiUtils.getTitledBorder(mri(AcsMriKeys_db.LBL_IMAGE)) }));
                m_jPanel5Layout.rowWeights = new double[] { .1, .1, .1, .1 };
                m_jPanel5Layout.rowHeights = new int[] { 7, 7, 7, 7 };
                m_jPanel5Layout.columnWeights = new double[] { 0.0, 1.0, 0.0, 0.0 };
                m_jPanel5Layout.columnWidths = new int[] { 15, 15, 15, 5 };
                m_jPanel5.setLayout(m_jPanel5Layout);
                {
                    // 5.1 image file chooser panel
                    m_imageLabel = new JLabel(mri(AcsMriKeys_db.LBL_LOCATION));
                    m_imageLocation = new JTextField();
                    m_jPanel5.add(m_imageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    // The text field sits in the middle column, the only one with weight 1.0, and
                    // fills its cell, so it stretches while the label and Browse button keep their
                    // size.
                    m_jPanel5.add(m_imageLocation, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
                    m_imageBrowseButton = new JButton();
                    m_imageBrowseButton.setText(mri(AcsMriKeys_commonswing.BUTTON_BROWSE));
                    m_imageBrowseButton.setToolTipText(mri(AcsMriKeys_db.KEY_TOOLTIP_BROWSE_CLIENT_FILE));
                    m_jPanel5.add(m_imageBrowseButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    m_imageBrowseButton.addActionListener(new ActionListener() {
                        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                        // The browse handler runs the chooser loop; afterwards, if the chooser has
                        // a selected file, its absolute path replaces the field text, which is how
                        // an accepted choice reaches the field, since the loop breaks without
                        // setting it.
                        public void actionPerformed(ActionEvent e) {
                            imageLocationButtonActionPerformed(e);
                            File f = m_imageFile.getSelectedFile();
                            if (null != f)
                                m_imageLocation.setText(f.getAbsolutePath());
                        }
                    });
                }
            }
            
            {
                // 6, text
                m_jPanel6 = new JPanel();
                GridBagLayout m_jPanel6Layout = new GridBagLayout();
                m_jPanel1.add(m_jPanel6, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                m_jPanel6.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(), new Border[] { AcsGuiUtils.getTitledBorder(mri(AcsMriKeys_db.LBL_DISPLAY_TEXT)) }));
                m_jPanel6Layout.rowWeights = new double[] {.1};
                m_jPanel6Layout.rowHeights = new int[] {1};
                m_jPanel6Layout.columnWeights = new double[] {0.0, 1.0, 0.0};
                m_jPanel6Layout.columnWidths = new int[] {20, 250, 50};
                m_jPanel6.setLayout(m_jPanel6Layout);
                {
                    //6.1 text content
                    m_textLabel = new JLabel(mri(AcsMriKeys_db.LBL_TEXT));
                    m_textContent = new JTextField();
                    m_jPanel6.add(m_textLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_jPanel6.add(m_textContent, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
                    
                    // As with colors, the two position names appear in the table's iteration
                    // order.
                    Object[] items = m_positionIntegerToKey.values().toArray();
                    m_textPositionComboBox = new AcsJComboBox(items);
                    m_jPanel6.add(m_textPositionComboBox, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                }
            }
            
            {
                // Placed in row 6 with horizontal fill so it spans the dialog; its OK and Cancel
                // runnables are attached in initGUICustom.
                m_buttonPane = new AcsButtonPane(true, true, true, (AcsHelpIcon) null);
                m_jPanel1.add(m_buttonPane, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                // set border around button pane
                m_buttonPane.setBorder(new EmptyBorder(0, 10, 10, 10));
           }
        }
    }

    private void imageLocationButtonActionPerformed(ActionEvent e) {
        // Acts only on events from the Browse button, and needs m_systemSettings to be loaded
        // because the start folder comes from the saved image path.
        if (e.getSource() == m_imageBrowseButton) {
            // show the browse dialog
            String path2Use;
            // Fall back to the user's home directory when there is no usable saved path.
            String savedPath = m_systemSettings.getRssCustomBorderImage();
            // Start location: the user's home for an empty saved path or one whose parent folder
            // is missing, otherwise the saved path itself; a saved /img/b.png with /img present
            // opens the chooser at that path.
            if (savedPath.equals("")) {
                path2Use = System.getProperty("user.home");
            } else {
                File fileTest = new File(savedPath);
                if (fileTest.getParentFile() == null || !(fileTest.getParentFile()).exists())
                    path2Use = System.getProperty("user.home");
                else
                    path2Use = savedPath;
            }
            // A fresh chooser for files only, in open mode, is built per click so the starting
            // path follows the latest saved setting.
            m_imageFile = new AcsJFileChooser(path2Use, JFileChooser.FILES_ONLY, false, AcsJFileChooser.AcsJFileChooserType.Open);
            // Shown in window title line
            m_imageFile.setDialogTitle(mri(AcsMriKeys_db.TITLE_BROWSE_CLIENT_FILES));
            // Only image files are offered
            m_imageFile.setAcceptAllFileFilterUsed(false);
            // The same filter instance is both added to the choices and made current, and with the
            // accept-all filter turned off it is the filter shown.
            CustomBorderImageFilter filter = new CustomBorderImageFilter();
            m_imageFile.addChoosableFileFilter(filter);
            m_imageFile.setFileFilter(filter);
            // Repeats until the user cancels, picks a file that passes isImageOK, or a
            // SecurityException occurs; after a rejected pick the field shows the rejected path
            // and the chooser opens again.
            while (true) {
                int option = m_imageFile.showDialog(this, m_imageFile.getApproveButtonText());
                // User approved a file
                if (option == JFileChooser.APPROVE_OPTION) {
                    try {
                        // AcsFile wraps the chosen file to get its absolute path; a
                        // SecurityException here clears the field, reports the error and ends the
                        // loop.
                        String newImageLocation = (new AcsFile(m_imageFile.getSelectedFile())).getAbsolutePath();

                        // Return if image passed inspection.
                        if (isImageOK(newImageLocation))
                            break;
                        else
                            m_imageLocation.setText("");

                        m_imageLocation.setText(newImageLocation);
                        // Display again, but with the corrected text field.
                    } catch (SecurityException e2) {
                        m_imageLocation.setText("");
                        AcsMsgUtil.msg(this, e2);
                        break;
                    }
                } else
                    break;
            }
        }
    }

    // The key for each entry in the hash table is the color name; its value is the corresponding object for
    // that color, i.e., value for the key "Black" is the object Color.BLACK.
    private void buildColorList() {
        // For combo box setup
        m_keyToColor = new Hashtable<String, Color>();
        // Eleven colors, each entered in both tables; the localized name strings must match
        // exactly, because the combo shows names from the RGB table and OK looks them up in this
        // one.
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_BLACK), Color.BLACK);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_BLUE), Color.BLUE);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_CYAN), Color.CYAN);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_GRAY), Color.GRAY);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_GREEN), Color.GREEN);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_MAGENTA), Color.MAGENTA);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_ORANGE), Color.ORANGE);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_PINK), Color.PINK);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_RED), Color.RED);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_WHITE), Color.WHITE);
        m_keyToColor.put(mri(AcsMriKeys_db.KEY_YELLOW), Color.YELLOW);

        // For mapping the saved color RGB integer back to its name; also fills the combo box
        m_colorRGBIntToKey = new Hashtable<Integer, String>();
        // Color.getRGB returns the packed ARGB int; boxed, it keys the table, and lookups match by
        // equal value, not by object identity.
        m_colorRGBIntToKey.put(new Integer(Color.BLACK.getRGB()), mri(AcsMriKeys_db.KEY_BLACK));
        m_colorRGBIntToKey.put(new Integer(Color.BLUE.getRGB()), mri(AcsMriKeys_db.KEY_BLUE));
        m_colorRGBIntToKey.put(new Integer(Color.CYAN.getRGB()), mri(AcsMriKeys_db.KEY_CYAN));
        m_colorRGBIntToKey.put(new Integer(Color.GRAY.getRGB()), mri(AcsMriKeys_db.KEY_GRAY));
        m_colorRGBIntToKey.put(new Integer(Color.GREEN.getRGB()), mri(AcsMriKeys_db.KEY_GREEN));
        m_colorRGBIntToKey.put(new Integer(Color.MAGENTA.getRGB()), mri(AcsMriKeys_db.KEY_MAGENTA));
        m_colorRGBIntToKey.put(new Integer(Color.ORANGE.getRGB()), mri(AcsMriKeys_db.KEY_ORANGE));
        m_colorRGBIntToKey.put(new Integer(Color.PINK.getRGB()), mri(AcsMriKeys_db.KEY_PINK));
        m_colorRGBIntToKey.put(new Integer(Color.RED.getRGB()), mri(AcsMriKeys_db.KEY_RED));
        m_colorRGBIntToKey.put(new Integer(Color.WHITE.getRGB()), mri(AcsMriKeys_db.KEY_WHITE));
        m_colorRGBIntToKey.put(new Integer(Color.YELLOW.getRGB()), mri(AcsMriKeys_db.KEY_YELLOW));
    }
    
    private void buildPositionList() {
        // For setup
        m_keyToPosition = new Hashtable<String, Integer>();
        // Only two caption positions are offered, each stored as TitledBorder's own constant.
        m_keyToPosition.put(mri(AcsMriKeys_db.KEY_TOP), new Integer(TitledBorder.TOP));
        m_keyToPosition.put(mri(AcsMriKeys_db.KEY_BOTTOM), new Integer(TitledBorder.BOTTOM));

        // for initialization of caption
        m_positionIntegerToKey = new Hashtable<Integer, String>();
        m_positionIntegerToKey.put(new Integer(TitledBorder.TOP), mri(AcsMriKeys_db.KEY_TOP));
        m_positionIntegerToKey.put(new Integer(TitledBorder.BOTTOM), mri(AcsMriKeys_db.KEY_BOTTOM));
    }

    /**
     * Checks that the image file exists; shows an error message otherwise.
     * 
     * @param imageLocation
     * @return true or false.
     */
    private boolean isImageOK(String imageLocation) {
        // Returns false and shows an error when the path is empty or names no existing file; any
        // existing file passes, since neither its type nor its contents are examined.
        File tempFile = new File(imageLocation);
        if (imageLocation != null && (!tempFile.exists() || imageLocation.equals(""))) {
            AcsMsgUtil.errorMsg(this, AcsMriKeys_db.KEY_FILE_NOT_FOUND_OR_UNSUPPORTED_IMAGETYPE);
            return false;
        } else
            return true;
    }

    // Values currently shown in the dialog.
    public boolean isCustomBorder() {
        // Width, style, image and caption getters read the widgets directly, while the color and
        // position getters return the fields last set by a load or by OK.
        return m_showBorderCheckBox.isSelected();
    }

    /**
     * Unboxes the spinner's Integer value.
     */
    public int getCustomBorderWidth() {
        return (Integer) m_spinnerBorderWidth.getValue();
    }

    public boolean isCustomBorderStyle() {
        return m_radioStyleImage.isSelected();
    }

    /**
     * Can differ from the color shown in the combo until OK runs, and keeps an unknown saved RGB
     * that the combo displays as Gray.
     */
    public int getCustomBorderColorRGB() {
        return (m_selectedColorRGB);
    }

    public String getCustomBorderImage() {
        return (m_imageLocation.getText());
    }
    
    public String getCustomBorderText() {
        return (m_textContent.getText());
    }
    
    /**
     * Holds the TitledBorder constant from the last load or OK, and 0 before either has happened.
     */
    public int getCustomBorderPosition() {
        return (m_customBorderPosition);
    }
}
