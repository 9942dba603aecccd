/*
 * Edits the performance settings of one JDBC configuration, which are held as string properties.
 * The constructor builds the controls, applies the defaults and then applies the given properties,
 * so every control has a value even when its key is absent. saveSettings writes each control under
 * a fixed key, turning radio groups into codes and kilobytes into bytes, and setSettings reads the
 * same keys and codes, so a save followed by a load gives back the same choices. initGUI must run
 * before the other methods, since they use the control fields it creates.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The Performance tab of a JDBC configuration: record blocking, lazy close, pre-fetch, data
 * compression, the query options file, query open time, optimization goal and the large object
 * threshold.
 */
@Copyright ("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Example Corp.\n")
public class SettingsPerformancePanel extends AcsJPanel
{
    // The only block sizes the combo box offers; setSettings selects a stored size only if it
    // equals one of these strings after trimming.
    private static final String[] BLOCK_SIZES = { "0", "8", "16", "32", "64", "128", "256", "512" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

    // As in the other panels, the defaults are set first and then overridden by the keys present
    // in props.
    public SettingsPerformancePanel(Properties props)
    {
        // initGUI comes first because the two calls below dereference the control fields it
        // creates.
        initGUI();
        restoreDefaultSettings();
        setSettings(props);
    }

    // A radio button needs only the chosen one selected, since its ButtonGroup clears the others;
    // check boxes, text and spinner are set explicitly.
    public void restoreDefaultSettings()
    {
        blockExceptForUpdate.setSelected(true);
        blockSize.setSelectedItem("32"); //$NON-NLS-1$
        lazyClose.setSelected(false);
        prefetch.setSelected(true);
        compression.setSelected(true);
        qaqqiniLib.setText(""); //$NON-NLS-1$
        pseudoOpen.setSelected(true);
        goalFirstIO.setSelected(true);
        // The spinner holds kilobytes, so this default is saved as 32 * 1024 = 32768 bytes.
        lobThreshold.setValue(Integer.valueOf(32));
    }

    public void saveSettings(Properties props) throws AcsInvalidArgumentException
    {
        // Maps the blocking group to a code: disabled gives 0, fetch only gives 1, and anything
        // else, including except-for-update, gives 2; setSettings reads the same three codes back.
        props.setProperty("block criteria", disableBlocking.isSelected() ? "0" : blockFetchOnly.isSelected() ? "1" : "2"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // The combo box is never made editable, so the selection is always one of BLOCK_SIZES.
        props.setProperty("block size", (String) blockSize.getSelectedItem()); //$NON-NLS-1$
        props.setProperty("lazy close", String.valueOf(lazyClose.isSelected())); //$NON-NLS-1$
        props.setProperty("prefetch", String.valueOf(prefetch.isSelected())); //$NON-NLS-1$
        props.setProperty("data compression", String.valueOf(compression.isSelected())); //$NON-NLS-1$
        // The library is trimmed and upper-cased on save, so typing " mylib " stores MYLIB; an
        // empty field stores an empty string rather than removing the key.
        props.setProperty("qaqqinilib", qaqqiniLib.getText().trim().toUpperCase()); //$NON-NLS-1$
        // Only the full-open button is written; false here stands for pseudo open, which
        // setSettings selects when it reads false.
        props.setProperty("full open", String.valueOf(fullOpen.isSelected())); //$NON-NLS-1$
        // Code 2 means all I/O and 1 means first I/O, the same codes setSettings accepts.
        props.setProperty("query optimize goal", goalAllIO.isSelected() ? "2" : "1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // The threshold is shown in kilobytes and kept in bytes.
        props.setProperty("lob threshold", String.valueOf(((Number) lobThreshold.getValue()).intValue() * 1024)); //$NON-NLS-1$
    }

    // Each key is applied only if present; a value that is not understood keeps the current choice.
    public void setSettings(Properties props)
    {
        final String criteria = props.getProperty("block criteria"); //$NON-NLS-1$
        if ("0".equals(criteria)) //$NON-NLS-1$
            disableBlocking.setSelected(true);
        else if ("1".equals(criteria)) //$NON-NLS-1$
            blockFetchOnly.setSelected(true);
        else if ("2".equals(criteria)) //$NON-NLS-1$
            blockExceptForUpdate.setSelected(true);
        final String size = props.getProperty("block size"); //$NON-NLS-1$
        // Trimming lets " 64 " select 64, while a size not in the list, such as 48, keeps the
        // current selection; a missing key compares as null and matches nothing.
        for (String s : BLOCK_SIZES)
            if (s.equals(size == null ? null : size.trim()))
                blockSize.setSelectedItem(s);
        setBoolean(lazyClose, props.getProperty("lazy close")); //$NON-NLS-1$
        setBoolean(prefetch, props.getProperty("prefetch")); //$NON-NLS-1$
        setBoolean(compression, props.getProperty("data compression")); //$NON-NLS-1$
        // Unlike the other keys, the text is copied as stored, without trimming or upper-casing;
        // saveSettings normalizes it on the next save.
        if (props.containsKey("qaqqinilib")) //$NON-NLS-1$
            qaqqiniLib.setText(props.getProperty("qaqqinilib")); //$NON-NLS-1$
        final String full = props.getProperty("full open"); //$NON-NLS-1$
        // Matching ignores case, so TRUE and False are both understood, as in setBoolean.
        if ("true".equalsIgnoreCase(full)) //$NON-NLS-1$
            fullOpen.setSelected(true);
        else if ("false".equalsIgnoreCase(full)) //$NON-NLS-1$
            pseudoOpen.setSelected(true);
        final String goal = props.getProperty("query optimize goal"); //$NON-NLS-1$
        if ("1".equals(goal)) //$NON-NLS-1$
            goalFirstIO.setSelected(true);
        else if ("2".equals(goal)) //$NON-NLS-1$
            goalAllIO.setSelected(true);
        try
        {
            // The stored value is bytes and integer division truncates: 33000 gives 32 KB and 1000
            // gives 0. Non-numeric text throws NumberFormatException, a subclass of
            // IllegalArgumentException, and the spinner keeps its value.
            if (props.containsKey("lob threshold")) //$NON-NLS-1$
                lobThreshold.setValue(Integer.valueOf(Integer.parseInt(props.getProperty("lob threshold").trim()) / 1024)); //$NON-NLS-1$
        }
        catch (IllegalArgumentException e)
        {
            // A value that is no number in range keeps the current one.
        }
    }

    // Applies a boolean property regardless of case; null or any other text leaves the box as it
    // is, which is how an absent key keeps the default.
    private static void setBoolean(JCheckBox box, String value)
    {
        if ("true".equalsIgnoreCase(value)) //$NON-NLS-1$
            box.setSelected(true);
        else if ("false".equalsIgnoreCase(value)) //$NON-NLS-1$
            box.setSelected(false);
    }

    private void initGUI()
    {
        // Rows are numbered with row++ in the order the controls are added, so inserting a control
        // shifts everything below it without renumbering by hand.
        setLayout(new GridBagLayout());
        int row = 0;
        add(new JLabel(__.___2(AcsMriKeys_db.JDBC_RECORD_BLOCKING_LABEL)), label(row++));
        add(new JLabel(__.___2(AcsMriKeys_db.JDBC_CRITERIA_LABEL)), item(row++, 1));
        // One ButtonGroup per radio set makes its buttons mutually exclusive; the groups stay
        // local because only the buttons are read later.
        final ButtonGroup blocking = new ButtonGroup();
        disableBlocking = new JRadioButton(__.___2(AcsMriKeys_db.JDBC_DISABLE_RECORD_BLOCKING));
        blockFetchOnly = new JRadioButton(__.___2(AcsMriKeys_db.JDBC_BLOCK_IF_FOR_FETCH_ONLY));
        blockExceptForUpdate = new JRadioButton(__.___2(AcsMriKeys_db.JDBC_BLOCK_EXCEPT_IFFORUPDATEOF));
        // Each blocking choice gets its own row at column 2, indented further than the criteria
        // label at column 1.
        for (JRadioButton b : new JRadioButton[] { disableBlocking, blockFetchOnly, blockExceptForUpdate })
        {
            blocking.add(b);
            add(b, item(row++, 2));
        }
        blockSize = new JComboBox<String>(BLOCK_SIZES);
        // The size label and combo box share one box, so they sit together in a single cell
        // indented under the blocking options.
        add(beside(__.___2(AcsMriKeys_db.JDBC_SIZEKB_LABEL), blockSize), item(row++, 1));

        lazyClose = new JCheckBox(__.___2(AcsMriKeys_db.JDBC_ENABLE_LAZY_CLOSE));
        add(lazyClose, label(row++));
        prefetch = new JCheckBox(__.___2(AcsMriKeys_db.JDBC_ENABLE_PREFETCH));
        add(prefetch, label(row++));
        compression = new JCheckBox(__.___2(AcsMriKeys_db.JDBC_ENABLE_COMPRESSION));
        add(compression, label(row++));

        add(new JLabel(__.___2(AcsMriKeys_db.JDBC_USE_QAQQINI_LABEL)), label(row++));
        qaqqiniLib = new JTextField(10);
        add(qaqqiniLib, item(row++, 1));

        add(new JLabel(__.___2(AcsMriKeys_db.JDBC_QRY_OPEN_TIME_LABEL)), label(row++));
        final ButtonGroup open = new ButtonGroup();
        pseudoOpen = new JRadioButton(__.___2(AcsMriKeys_db.JDBC_PSEUDOOPEN_FOR_PERF));
        fullOpen = new JRadioButton(__.___2(AcsMriKeys_db.JDBC_PERFORM_FULL_OPEN));
        open.add(pseudoOpen);
        open.add(fullOpen);
        add(pseudoOpen, item(row++, 1));
        add(fullOpen, item(row++, 1));

        add(new JLabel(__.___2(AcsMriKeys_db.JDBC_QRY_OPT_GOAL_LABEL)), label(row++));
        final ButtonGroup goal = new ButtonGroup();
        goalFirstIO = new JRadioButton(__.___2(AcsMriKeys_db.JDBC_QRY_OPT_FIRSTIO));
        goalAllIO = new JRadioButton(__.___2(AcsMriKeys_db.JDBC_QRY_OPT_ALLIO));
        goal.add(goalFirstIO);
        goal.add(goalAllIO);
        add(goalFirstIO, item(row++, 1));
        add(goalAllIO, item(row++, 1));

        // Initial value 32, range 0 to 15360, step 1, all in kilobytes; the largest value is saved
        // as 15360 * 1024 = 15728640 bytes.
        lobThreshold = new JSpinner(new SpinnerNumberModel(32, 0, 15360, 1));
        add(beside(__.___2(AcsMriKeys_db.JDBC_LARGEOBJ_THRESHOLD), lobThreshold), label(row++));

        // The last row takes the spare height so the controls stay at the top.
        add(new JLabel(), new GridBagConstraints(0, row, 3, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    // A label and its control side by side in one cell. (Columns 0 and 1 hold nothing of their own and
    // take no width, so a label spanning the control's column lay under the control.)
    private static Box beside(String text, JComponent control)
    {
        // A horizontal box lays out the label, a 5-pixel gap and the control in one row at their
        // preferred sizes.
        final Box box = Box.createHorizontalBox();
        box.add(new JLabel(text));
        box.add(Box.createHorizontalStrut(5));
        box.add(control);
        return box;
    }

    private static GridBagConstraints label(int row)
    {
        // A row that starts at column 0 and spans all three columns, without growing, anchored
        // west with a 3-pixel margin.
        return new GridBagConstraints(0, row, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 0, 3), 0, 0);
    }

    private static GridBagConstraints item(int row, int column)
    {
        // Starts at the given column and spans to column 2; the left inset grows by 15 pixels per
        // column, so column 1 is indented 15 and column 2 is indented 30. Only column 2 gets
        // horizontal weight, which places the spare width to the right of the left-anchored
        // controls.
        return new GridBagConstraints(column, row, 3 - column, 1, column == 2 ? 1.0 : 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(3, column * 15, 0, 3), 0, 0);
    }

    // Created in initGUI and null before it runs; saveSettings reads them, and
    // restoreDefaultSettings and setSettings write them.
    private JRadioButton disableBlocking;
    private JRadioButton blockFetchOnly;
    private JRadioButton blockExceptForUpdate;
    private JComboBox<String> blockSize;
    private JCheckBox lazyClose;
    private JCheckBox prefetch;
    private JCheckBox compression;
    private JTextField qaqqiniLib;
    private JRadioButton pseudoOpen;
    private JRadioButton fullOpen;
    private JRadioButton goalFirstIO;
    private JRadioButton goalAllIO;
    private JSpinner lobThreshold;
}
