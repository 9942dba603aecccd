/*
 * Lets the user pick one plan cache property from a combo box and choose a new value for it, then
 * applies the choice on a separate thread and refreshes the owning tab. Each combo selection
 * builds a fresh PCPropertyChangePanel from the selected row's item number, current, default,
 * minimum and maximum values and units, and makes it the only child of the centre panel. The
 * action given to the button pane later reads that child back at index 0, so a panel must be in
 * place before the action runs. Inside the panel, radio buttons offer keeping the current value,
 * the default, the minimum, the maximum, a spinner value, or, for item 27 only, resetting
 * thresholds. The panel's apply Runnable maps the selected button to a value string and passes it
 * to ShowStmtsSPCaller.modifyPlanCacheProperty.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.sqlperformance.PCPlanCacheTab.PCRowDetails;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

@Copyright("Licensed Materials - Property of Examplesoft\n" +
		"5733-XJ1\n" +
		"(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n")
public class PCPropertyChangeDialog extends AcsJDialog {
    // ========================================================================
    // private fields
    // ========================================================================

    private final List<PCRowDetails>    m_props;

    /**
     * Holds one child after a selection: the panel for the current combo entry, which the apply
     * action casts back to PCPropertyChangePanel.
     */
    private JPanel                  m_centerPanel;
    private AcsButtonPane           m_buttonPane;
    private AcsJComboBox            m_comboProp;

    /**
     * Supplies the DBEnvironment for the update and is refreshed after the update returns.
     */
    private final PCPlanCacheTab          m_tab;
    /**
     * May be null, in which case the first property in the list is shown.
     */
    private final PCRowDetails            m_selectedRow;

    // ========================================================================
    // constructors
    // ========================================================================

    public PCPropertyChangeDialog(PCPlanCacheTab tab, List<PCRowDetails> props, PCRowDetails selectedRow) {
        super(tab);
        m_props = props;
        m_tab = tab;
        m_selectedRow = selectedRow;
        // Order matters: initGUI creates the combo box, centre panel and button pane that
        // initGUICustom wires up, so swapping these calls would hit null fields.
        initGUI();
        initGUICustom();
    }

    private void initGUICustom() {

        // The listener is registered before the initial selection below, so that selection can
        // already build the first panel.
        m_comboProp.addActionListener(new ActionListener() {
            public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft\n" +
            		"5733-XJ1\n" +
            		"(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
            		"All Rights Reserved.\n" +
            		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n";

            public void actionPerformed(ActionEvent e) {
                PCRowDetails itemDetails = (PCRowDetails) m_comboProp.getSelectedItem();
                // Item number, minimum and maximum go through Integer.valueOf, so each must be a
                // decimal integer string or a NumberFormatException is thrown. The first regex
                // removes everything from an asterisk through the last opening parenthesis and the
                // second a trailing closing parenthesis, so "*ABC(40)" becomes "40" while a plain
                // "40" is left unchanged.
                PCPropertyChangePanel panel = new PCPropertyChangePanel(Integer.valueOf(itemDetails.m_itemNumber), itemDetails.m_currentValue.replaceAll("\\*.*\\(", "").replaceAll("\\)$",""),
                                                                        itemDetails.m_dftValue,  Integer.valueOf(itemDetails.m_minValue), Integer.valueOf(itemDetails.m_maxValue), itemDetails.m_valueUnits);
                // Clearing first keeps the new panel at index 0 as the only child.
                m_centerPanel.removeAll();
                m_centerPanel.add(panel);
                // The width is captured before pack so switching to a narrower panel never shrinks
                // the dialog: an old width of 500 and a packed width of 420 keep 500, while the
                // height always follows the packed panel.
                Dimension size = getSize();
                pack();
                Dimension newSize = getSize();

                // keep the wider of the old and the packed width
                PCPropertyChangeDialog.this.setSize( Math.max(size.width, newSize.width), newSize.height);
            }
        });
        // With no preselected row the first entry is chosen; an empty property list makes
        // setSelectedIndex(0) throw IllegalArgumentException, so props must be non-empty.
        if (null == m_selectedRow)
        {
            m_comboProp.setSelectedIndex(0);
        }
        else
        {
            m_comboProp.setSelectedItem(m_selectedRow);
        }
        // Once the first panel is in place the dialog is packed, widened by 100 pixels and that
        // size becomes the maximum; a packed width of 380 gives 480.
        pack();
        Dimension size = getSize();
        setSize( 100 + size.width, size.height);
        setMaximumSize(getSize());
        // The environment is read on the calling thread, then the update and refresh run in an
        // AcsDaemonThread started here.
        m_buttonPane.setOkApplyAction(new Runnable() {
            public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft\n" +
            		"5733-XJ1\n" +
            		"(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
            		"All Rights Reserved.\n" +
            		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n";

            public void run() {
                final DBEnvironment env = m_tab.getEnvironment();
                new AcsDaemonThread(new Runnable() {
                    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft\n" +
                    		"5733-XJ1\n" +
                    		"(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
                    		"All Rights Reserved.\n" +
                    		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n";

                    public void run() {
                        // The panel is looked up when the thread runs, so it is whichever property
                        // panel is shown at that moment.
                        PCPropertyChangePanel curPanel = (PCPropertyChangePanel) m_centerPanel.getComponent(0);
                        curPanel.getApplyAction(env).run();
                        // The refresh follows the apply call on the same thread, so the tab
                        // reloads only after the update returns; the apply Runnable catches its
                        // own exceptions, so the refresh runs even when the update fails.
                        m_tab.refresh(env);
                    }
                }, "PCPropertyModify-").start();
            }
        });
        setTitle(Utils.mri(AcsMriKeys_db.PC_CONFIG_TITLE));

    }// initGUICustom


    // ========================================================================
    // private methods
    // ========================================================================


    /**
     *  Internal method called from constructor.
     */
    private void initGUI()
    {
        try
        {
            BorderLayout thisLayout = new BorderLayout();

            getContentPane().setLayout(thisLayout);
            // The combo lists the given rows in list order, built from a fresh array of them.
            getContentPane().add(m_comboProp = new AcsJComboBox(m_props.toArray(new PCRowDetails[0])), BorderLayout.NORTH);
            getContentPane().add(m_centerPanel = new JPanel(), BorderLayout.CENTER);

            // One cell, so the centre panel shows exactly the single property panel the combo
            // listener adds.
            GridLayout flowLayout1 = new GridLayout(1,1);
            flowLayout1.setColumns(1);
            flowLayout1.setHgap(5);
            flowLayout1.setVgap(5);
            m_centerPanel.setLayout(flowLayout1);
            {
                m_buttonPane =  new AcsButtonPane(true, true, false, (AcsHelpIcon)null);
                add(m_buttonPane, BorderLayout.SOUTH);
            }

            // This starting size is replaced when initGUICustom packs the dialog.
            this.setSize(400,300);
        }
        catch (Exception e)
        {
            // Errors while building are only printed; construction carries on into initGUICustom.
            e.printStackTrace();
        }

    }//initGUI

    /**
     * Edits one property: holds its limits and labels, offers the choices as a radio group, and
     * turns the selected choice into a value string when its apply Runnable runs.
     */
    @Copyright("Licensed Materials - Property of Examplesoft\n" +
    		"5733-XJ1\n" +
    		"(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
    		"All Rights Reserved.\n" +
    		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n")
    private static class PCPropertyChangePanel extends JPanel implements AcsConstants{

        /**
         * Created lazily by getM_buttonGroup on the first button added; later buttons and
         * initGUICustom use the field directly, relying on that earlier call.
         */
        private ButtonGroup m_buttonGroup;
        private JRadioButton m_radioDeft;
        private JRadioButton m_radioResetThresholds;
        private JRadioButton m_radioSpecify;
        private JSpinner m_spinnerValue;
        private JRadioButton m_radioMax;
        private JRadioButton m_radioMin;
        private JRadioButton m_radioSame;

        /**
         * Property item number; items 9 and 27 get special handling below.
         */
        private final int m_itemID;
        private final String m_currentValue;
        private final String m_dftVal;
        private final int m_minVal;
        private final int m_maxVal;
        private final String m_units;
        /**
         * Unclamped start value; it is clamped only when the spinner model is built.
         */
        private final int m_initialSpinnerValue;

        public PCPropertyChangePanel(int itemID, String currentVal, String dftVal, int minVal, int maxVal, String units)
        {
            m_itemID = itemID;
            m_currentValue = currentVal;
            // For item 9 the default shown and sent is "*AUTO" whatever dftVal holds; since that
            // cannot parse as an integer, item 9 with a non-numeric current value starts the
            // spinner at the midpoint.
            m_dftVal = (m_itemID == 9) ? "*AUTO" : dftVal;
            m_minVal = minVal;
            m_maxVal = maxVal;
            // Units that AcsStringUtil.isValidNonEmptyString rejects become an empty string;
            // others are trimmed before use in labels.
            m_units = AcsStringUtil.isValidNonEmptyString(units) ? units.trim() : "";
            int val;
            try
            {
                // The spinner starts at the current value, or else the default, or else the
                // midpoint, for example min 10 and max 100 giving 55. A start outside min..max is
                // clamped into that range when initGUI builds the spinner model.
                val = Integer.parseInt(m_currentValue);
            }
            catch (NumberFormatException e)
            {
                try
                {
                    val = Integer.parseInt(m_dftVal);
                }
                catch (NumberFormatException eInner)
                {
                    // neither worked - just split the difference
                    val = (m_maxVal + m_minVal) / 2;
                }
            }
            m_initialSpinnerValue = val;

            // initGUI must come first, because initGUICustom hides, disables and wires the buttons
            // it creates.
            initGUI();
            initGUICustom();
        }
        private void initGUICustom() {
            List<JComponent> componentsToHide = new LinkedList<JComponent>();

            // Every item except 27 loses the reset-thresholds button.
            if (27 != m_itemID)
            {
                componentsToHide.add(m_radioResetThresholds);
            }

            if (27 == m_itemID)
            {
                // item 27 only offers keeping the current value or resetting the thresholds
                componentsToHide.addAll(
                    Arrays.asList(
                        new JComponent[] { m_radioDeft, m_radioMax, m_radioMin, m_radioSpecify, m_spinnerValue }));
            }

            // hide and disable the components we don't need
            for (JComponent comp : componentsToHide)
            {
                // Hidden buttons are also removed from the group, so the group only coordinates
                // the buttons the user can see.
                comp.setEnabled(false);
                comp.setVisible(false);
                if (comp instanceof AbstractButton)
                {
                    m_buttonGroup.remove((AbstractButton)comp);
                }
            }

            // select the "Same" button
            m_radioSame.setSelected(true);

            // initialize the spinner to disabled
            m_spinnerValue.setEnabled(false);

            // keep the spinner disabled unless the 'Specify' radio button is selected
            m_radioSpecify.addItemListener(new ItemListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft\n" +
                		"5733-XJ1\n" +
                		"(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
                		"All Rights Reserved.\n" +
                		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n";

                public void itemStateChanged(ItemEvent e) {
                    // Fires on both selection and deselection, so picking any other radio button
                    // disables the spinner again.
                    m_spinnerValue.setEnabled(m_radioSpecify.isSelected());
                }
            });
        }



        /**
         * Initializes the GUI.
         */
        private void initGUI() {
            try {
                //All the lines below are used to build the panel.
                GridBagLayout thisLayout = new GridBagLayout();
                //The following lines let the last row take up the remaining vertical space
                //and the second column the remaining horizontal space.
                thisLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1};
                // Rows: 0 Same, 1 empty, 2 Default, 3 Minimum, 4 Maximum, 5 Specify in column 0
                // with the spinner in column 1, 6 Reset; row 7 holds nothing and takes up the
                // extra height.
                thisLayout.rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
                thisLayout.columnWeights = new double[] {0.0, 1.0};
                thisLayout.columnWidths = new int[] {60, 7};
                this.setLayout(thisLayout);
                // Postfix passed to each label's format string: "%" is used as is, units "x"
                // become " x", and no units give "".
                String postfix = AcsStringUtil.isValidNonEmptyString(m_units) ? (m_units.equals("%") ? m_units : (" " + m_units)) : "";
                {
                    m_radioSame = new JRadioButton();
                    this.add(m_radioSame, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                                        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    // Shows the current value as the dialog passed it in, already stripped by its
                    // two regexes.
                    m_radioSame.setText(String.format(Utils.mri(AcsMriKeys_db.PLAN_CACHE_SAME), m_currentValue, postfix));
                    getM_buttonGroup().add(m_radioSame);

                }

                {
                    m_radioDeft = new JRadioButton();
                    this.add(m_radioDeft, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
                    				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioDeft.setText(String.format(Utils.mri(AcsMriKeys_db.PLAN_CACHE_DEFAULT), m_dftVal, postfix));
                    getM_buttonGroup().add(m_radioDeft);
                }
                {
                    m_radioMin = new JRadioButton();
                    this.add(m_radioMin, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
                    				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioMin.setText(String.format(Utils.mri(AcsMriKeys_db.PLAN_CACHE_MINIMUM), m_minVal, postfix));
                    getM_buttonGroup().add(m_radioMin);
                }
                {
                    m_radioMax = new JRadioButton();
                    this.add(m_radioMax, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
                    				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioMax.setText(String.format(Utils.mri(AcsMriKeys_db.PLAN_CACHE_MAXIMUM), m_maxVal, postfix));
                    getM_buttonGroup().add(m_radioMax);
                }
                {
                    m_spinnerValue = new JSpinner();
                    this.add(m_spinnerValue, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
                    				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    // The start value is clamped into min..max: 150 with range 10..100 gives
                    // min(100, 150) = 100, then max(10, 100) = 100. If min exceeds max,
                    // SpinnerNumberModel rejects the arguments and the exception is caught below.
                    m_spinnerValue.setModel(new SpinnerNumberModel(Math.max(m_minVal, Math.min(m_maxVal, m_initialSpinnerValue)), m_minVal, m_maxVal, 1));
                }
                {
                    m_radioResetThresholds = new JRadioButton();
                    this.add(m_radioResetThresholds, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0
                    				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioResetThresholds.setText(Utils.mri(AcsMriKeys_db.PLAN_CACHE_RESET));
                    // Uses the field directly, which works only because getM_buttonGroup already
                    // created it for the earlier buttons.
                    m_buttonGroup.add(m_radioResetThresholds);

                }
                {
                    m_radioSpecify = new JRadioButton();
                    // Shares row 5 with the spinner; the right inset of 10 separates the two.
                    this.add(m_radioSpecify, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                    				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
                    // Units appear as " (units)" in the label, or nothing when there are none.
                    m_radioSpecify.setText(String.format(Utils.mri(AcsMriKeys_db.PLAN_CACHE_SPECIFY), AcsStringUtil.isNullOrEmptyString(m_units) ? "" : (" (" + m_units + ")")));
                    m_buttonGroup.add(m_radioSpecify);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    	/**
    	 * Creates the group on the first call and returns that same instance afterwards.
    	 */
    	private ButtonGroup getM_buttonGroup() {
    		if (m_buttonGroup == null) {
    			m_buttonGroup = new ButtonGroup();
    		}
    		return m_buttonGroup;
    	}

        /**
         * The returned Runnable reads the radio state when it runs, not when it is created; the
         * dialog invokes it from its background thread.
         */
        public Runnable getApplyAction(final DBEnvironment env) {
            return new Runnable() {
                public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft\n" +
                		"5733-XJ1\n" +
                		"(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
                		"All Rights Reserved.\n" +
                		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n";

                public void run() {

                    try
                    {
                        boolean useDefault = false;
                        String newValue = "";
                        // Buttons are checked in this order: Default sends the default string with
                        // useDefault true, while Maximum and Minimum send their numbers, Reset
                        // sends "0" and Specify sends the spinner's current number, each with
                        // useDefault false.
                        if (m_radioDeft.isSelected()) {
                            newValue = m_dftVal;
                            useDefault = true;
                        } else if (m_radioSame.isSelected()) {
                            // Keeping the current value skips modifyPlanCacheProperty entirely.
                            return;
                        } else if (m_radioMax.isSelected()) {
                            newValue = m_maxVal + "";
                        } else if (m_radioMin.isSelected()) {
                            newValue = m_minVal + "";
                        } else if (m_radioResetThresholds.isSelected()) {
                            newValue = "0";
                        } else if (m_radioSpecify.isSelected()) {
                            newValue = m_spinnerValue.getValue()+"";
                        }

                        // If no button is selected, newValue stays "" and is still sent.
                        ShowStmtsSPCaller.modifyPlanCacheProperty(env, m_itemID, newValue, useDefault);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Errors are printed and also reported in a message with this panel as its
                        // parent.
                        AcsMsgUtil.msg(PCPropertyChangePanel.this, e);
                    }
                }
            };
        }
    }
}
