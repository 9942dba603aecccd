/*
 * Builds the opening page of a database-file wizard: a fixed-size image on the left and three
 * stacked text labels on the right, placed on a three-column, six-row form grid. The wording of
 * the two body labels depends on whether the upload attributes' input device is an active
 * spreadsheet, a flag read once in the constructor. The panel keeps the wizard dialog it was built
 * for and returns it from getWizard.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class DataxferDbWizardWelcomePanel extends AcsJPanel {

    private static final long serialVersionUID = 1L;
    private final DataxferDbFileWizardDialog m_wizard;
    /**
     * Read once at construction; the labels are created only once in initGUI, so a later change to
     * the attributes does not alter their text.
     */
    private final boolean m_isActiveSpreadsheet;

    //ctor
    public DataxferDbWizardWelcomePanel(DataxferDbFileWizardDialog wizard_, DataxferUploadAttrs attrs_) {
        super(wizard_);
        m_wizard = wizard_;
        // Must be set before initGUI runs, because initGUI reads it to choose the message keys for
        // both body labels.
        m_isActiveSpreadsheet = attrs_.getClientInfoInputDevice().isActiveSpreadsheet();
        initGUI();
    }

    private void initGUI() {
        // Column 1 holds the image, column 2 is a gap of at least 5px, and column 3 holds the
        // text; rows 1, 3 and 5 are spacers and rows 2, 4 and 6 carry content.
        setLayout(new DataxferFormLayout(
                //columns
                "max(p;80dlu), max(p;5px), max(p;160dlu)",
                //rows
                "max(p;10px), max(p;15dlu), max(p;10px), max(p;30dlu), max(p;10px), max(p;109dlu)"));
        {
            JLabel imageLabel = new JLabel();
            imageLabel.setPreferredSize(new Dimension(160, 252));
            // Column 1, row 2, spanning one column and five rows, so the image runs from row 2
            // through row 6 beside all three labels.
            add(imageLabel, new CellConstraints("1, 2, 1, 5, left, top"));
            // The background colour only shows because the label is made opaque below; without
            // that it would be painted transparent.
            imageLabel.setBackground(new Color(0, 128, 128));
            imageLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png"));
            imageLabel.setOpaque(true);
        }
        {
            AcsJLabel label = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME));
            add(label, new CellConstraints("3, 2, 1, 1, default, top"));
        }
        {
            AcsJLabel label = new AcsJLabel(___2(m_isActiveSpreadsheet ? AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME_SPREADSHEET_EXTENSION_LABEL1 : AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME_LABEL1));
            // Wrapping lets long message text break inside the text column instead of widening the
            // panel.
            label.setWrap(true);
            add(label, new CellConstraints("3, 4, 1, 1, default, top"));
        }
        {
            AcsJLabel label = new AcsJLabel(___2(m_isActiveSpreadsheet ? AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME_SPREADSHEET_EXTENSION_LABEL2 : AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME_LABEL2));
            label.setWrap(true);
            add(label, new CellConstraints("3, 6, 1, 1, default, top"));
        }
    }

    public DataxferDbFileWizardDialog getWizard() {
        return m_wizard;
    }

}
