package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsBrowseFileWidget;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.io.File;
import java.net.URI;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Simple one text message and file chooser.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSimpleFileChooserDialog extends AcsJDialog
{

    /////////////////////
    // Constants
    /////////////////////

    private static final long serialVersionUID = 1L;

    /////////////////////
    // Member Data
    /////////////////////

    /**
     * File browse widget.
     */
    private AcsBrowseFileWidget m_fileBrowse;

    /**
     * Button pane for this dialog.
     */
    private final AcsButtonPane m_buttonPane;

    /**
     * True when the ok button has been pushed, false otherwise
     */
    private boolean m_wasOkPressed = false;

    /**
     * Description text panel.
     */
    private final AcsJLabel m_labelDescText;

    /////////////////////
    // Methods
    /////////////////////

    /**
     * 
     * @param parent
     * 			The parent window
     * @param title
     * 			The dialog title
     * @param helpUrl
     * 			Help URL
     * @param fileChooserType
     * 			File chooser type
     */
    public AcsSimpleFileChooserDialog(Component parent, String title, URI helpUrl, AcsJFileChooser.AcsJFileChooserType fileChooserType)
    {
        // The dialog is application modal, so the caller's show call blocks until the dialog
        // closes and wasOkPressed can then be read.
        super(AcsGuiUtils.getParentWindow(parent), Dialog.ModalityType.APPLICATION_MODAL);
        this.setTitle(title);
        this.setLayout(new BorderLayout(0, 0));

        // The text comes from the commonswing bundle through the inherited ___2 method.
        final String label = ___2(AcsMriKeys_commonswing.SELECT_A_FILE);
        final JPanel panel = new AcsJPanel(new BorderLayout(0, 10));
        panel.setBorder(AcsGuiUtils.getPaddedTitledBorder(label));
        // The browse widget sits below the description label, which fills the centre of the panel.
        panel.add(m_fileBrowse = new AcsBrowseFileWidget(fileChooserType), BorderLayout.SOUTH);
        panel.add(m_labelDescText = new AcsJLabel(), BorderLayout.CENTER);
        
        this.add(panel, BorderLayout.CENTER);

        m_buttonPane = new AcsButtonPane(true, true, false, helpUrl);
        m_buttonPane.setBorder(new EmptyBorder(0, 10, 10, 10));
        this.add(m_buttonPane, BorderLayout.SOUTH);
        // This only records the OK press; the caller decides what to do with the chosen file after
        // the dialog closes.
        m_buttonPane.setOkApplyAction(new Runnable()
        {
            @Override
            public void run()
            {
                m_wasOkPressed = true;
            }
        });

        this.pack();
        // The packed size becomes the minimum, so the layout cannot be shrunk below what its
        // contents need.
        this.setMinimumSize(this.getSize());
        // The dialog then widens by 194 pixels so typical file paths fit in the text field; the
        // height is unchanged.
        this.setSize(this.getSize().width + 194, this.getSize().height);

        // The field starts with the default backup file name, so pressing OK straight away
        // restores the file that backup writes by default.
        m_fileBrowse.setText(AcsBackup.getDefaultFileName());
    }

    /**
     * Retrieve the chosen file.
     * @return The file
     */
    public File getFile()
    {
        return m_fileBrowse.getFile();
    }

    /**
     * Assign action.
     * @param okApplyAction
     * 			Action to run when called
     */
    public void setOkApplyAction(Runnable okApplyAction)
    {
        // This replaces the action set in the constructor, so after calling it wasOkPressed no
        // longer turns true.
        m_buttonPane.setOkApplyAction(okApplyAction);
    }

    /**
     * Check if the OK button had been pressed.
     * @return True if the button had been pressed
     */
    public boolean wasOkPressed()
    {
       return m_wasOkPressed;
    }

    /**
     * Set the description text.
     * @param descText
     * 			The text
     */
    public void setDescriptionText(String descText)
    {
        m_labelDescText.setText(descText);
    }

}
