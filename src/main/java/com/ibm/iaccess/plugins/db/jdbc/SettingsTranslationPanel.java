/*
 * Edits two translation settings of a JDBC configuration, held as string properties. The
 * constructor builds the check boxes, clears both and then applies the given properties.
 * saveSettings writes true or false for binary translation and the word binary or character for
 * hex constants, which are the only values setSettings understands.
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

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * The Translation tab of a JDBC configuration: whether CCSID 65535 data is translated and
 * whether SQL hexadecimal constants are binary data.
 */
@Copyright ("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Example Corp.\n")
public class SettingsTranslationPanel extends AcsJPanel
{
    public SettingsTranslationPanel(Properties props)
    {
        // initGUI creates the check boxes that the next two calls use, so it has to run first.
        initGUI();
        restoreDefaultSettings();
        setSettings(props);
    }

    public void restoreDefaultSettings()
    {
        translateBinary.setSelected(false);
        hexAsBinary.setSelected(false);
    }

    public void saveSettings(Properties props) throws AcsInvalidArgumentException
    {
        props.setProperty("translate binary", String.valueOf(translateBinary.isSelected())); //$NON-NLS-1$
        // Hex constants are stored as a word rather than a boolean: binary when the box is
        // checked, character otherwise.
        props.setProperty("translate hex", hexAsBinary.isSelected() ? "binary" : "character"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    // Only the values this panel writes change the check boxes; others keep the current state.
    public void setSettings(Properties props)
    {
        final String binary = props.getProperty("translate binary"); //$NON-NLS-1$
        // Matching ignores case, so True or FALSE is accepted; a missing key gives null and
        // changes nothing.
        if ("true".equalsIgnoreCase(binary)) //$NON-NLS-1$
            translateBinary.setSelected(true);
        else if ("false".equalsIgnoreCase(binary)) //$NON-NLS-1$
            translateBinary.setSelected(false);
        final String hex = props.getProperty("translate hex"); //$NON-NLS-1$
        // For example, Binary checks the box, CHARACTER clears it, and 1 or yes is ignored.
        if ("binary".equalsIgnoreCase(hex)) //$NON-NLS-1$
            hexAsBinary.setSelected(true);
        else if ("character".equalsIgnoreCase(hex)) //$NON-NLS-1$
            hexAsBinary.setSelected(false);
    }

    private void initGUI()
    {
        setLayout(new GridBagLayout());
        translateBinary = new JCheckBox(__.___2(AcsMriKeys_db.JDBC_XLATE65535));
        // Both boxes take horizontal weight 1.0 and are anchored west, so they stay left-aligned
        // as the panel widens.
        add(translateBinary, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 0, 3), 0, 0));
        hexAsBinary = new JCheckBox(__.___2(AcsMriKeys_db.JDBC_INTERPRET_HEXASBIN));
        add(hexAsBinary, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 0, 3), 0, 0));
        // The last row takes the spare height so the check boxes stay at the top.
        add(new JLabel(), new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    // Created in initGUI and null until the constructor has called it.
    private JCheckBox translateBinary;
    private JCheckBox hexAsBinary;
}
