/*
 * Builds a modal dialog for saving and deleting named views in a SessionManagerConfig. An editable
 * combo box shows the saved names, and its editor is limited to 32 characters. Each edit to the
 * name goes through the document listener methods into checkTextChange, which turns the Save and
 * Delete buttons on or off against the current saved-name list. A Save or Delete click reads the
 * typed name, calls the config, then calls refreshViewList, which clears the text and disables
 * both buttons. Closing or cancelling only hides the dialog, so showDialog can show the same
 * instance again.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") public class SaveDeleteViewUI extends JDialog implements ActionListener, DocumentListener
{
    /**
     * Limit on the editor document length, checked in the anonymous PlainDocument's insertString.
     */
    private static final int MAX_NAME_LENGTH = 32;
    /**
     * Kept only so showDialog can centre the dialog over it; the dialog itself is built with no
     * owner.
     */
    private Frame parent = null;
    private SessionManagerConfig sessionManagerConfig = null;
    private JComboBox viewList;
    private HButton saveButton, deleteButton;

    private JTextComponent jtc;

    protected SaveDeleteViewUI(Frame parent, SessionManagerConfig sessionManagerConfig)
    {
        // A null owner frame is passed, so the dialog is not tied to parent's window.
        super((Frame) null, AcsHod.getMessage("KEY_VIEW_SETUP"));

        this.parent = parent;
        this.sessionManagerConfig = sessionManagerConfig;

        InsetPanel iFrame = new InsetPanel(5, 10, 0, 10);
        iFrame.setLayout(new BorderLayout(0, 10));

        String label = AcsHod.getMessage("KEY_SAVE_DELETE_VIEW");
        // Trims a trailing "..." from the shared message, e.g. "Name..." becomes "Name".
        if (label.endsWith("..."))
            label = label.substring(0, label.length() - 3);

        LabelPanel cPanel = new LabelPanel(label);
        cPanel.setLayout(new BorderLayout(0, 10));

        InsetPanel iPanel = new InsetPanel(0, 0, 0, 0);
        iPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        // Both buttons must exist before refreshViewList runs, because it disables them; swapping
        // the order would throw a NullPointerException.
        saveButton = addButton(iPanel, "KEY_SAVE_VIEW", "KEY_SAVE_VIEW");
        deleteButton = addButton(iPanel, "KEY_DELETE_VIEW", "KEY_DELETE_VIEW");

        /* Fill up the viewList */
        refreshViewList();

        // viewList is created by the refreshViewList call just above, so it is non-null here.
        cPanel.add(viewList, BorderLayout.NORTH);
        cPanel.add(iPanel, BorderLayout.CENTER);
        iFrame.add(cPanel, BorderLayout.CENTER);

        InsetPanel iPanel2 = new InsetPanel(0, 10, 10, 10);
        iPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        addButton(iPanel2, "KEY_CANCEL", "KEY_CANCEL_DESC");
        addButton(iPanel2, "KEY_HELP", "KEY_HOD_HELP_DESC");
        iFrame.add(iPanel2, BorderLayout.SOUTH);

        this.addWindowListener(
                new WindowAdapter()
                {
                    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                    // Hides rather than disposes, so the built dialog is reused on the next
                    // showDialog.
                    public void windowClosing(WindowEvent we)
                    {
                        setVisible(false);
                    }
                });

        this.setLayout(new BorderLayout());
        this.add(iFrame, BorderLayout.CENTER);
        // pack sizes the dialog from the overridden getPreferredSize (300x190).
        this.pack();
        // If the button row was given more height than it prefers, the dialog is shrunk by that
        // surplus. For example, 40 given against 30 preferred shrinks the height by 10.
        int iPanelHeightAdjustment = (iPanel.getSize()).height - (iPanel.getPreferredSize()).height;
        if (iPanelHeightAdjustment > 0)
        {
            Dimension size = this.getSize();
            size.height = size.height - iPanelHeightAdjustment;
            this.setSize(size);
        }
        this.setResizable(false);
        // Being modal, setVisible(true) in showDialog blocks until the dialog is hidden.
        this.setModal(true);
    }

    /**
     * The label key doubles as the action command, which actionPerformed matches on; key supplies
     * the accessible description.
     */
    private HButton addButton(Container iPanel, String label, String key)
    {
        HButton b = new HButton(AcsHod.getMessage(label));
        b.setAccessDesc(AcsHod.getMessage(key));
        b.setActionCommand(label);
        b.addActionListener(this);
        iPanel.add(b);
        return b;
    }

    /* Get the list of view names */
    private void refreshViewList()
    {
        // The first call builds the combo box from the whole array. Later calls rebuild it from
        // index 1 onward, the same range checkTextChange searches.
        String list[] = sessionManagerConfig.getSavedViewNames();

        if (viewList == null)
        {
            LogUtility.logConfig("Creating view list");

            viewList = new JComboBox(list);
            viewList.setEditable(true);
            viewList.setMaximumRowCount(9);

            jtc = (JTextComponent) viewList.getEditor().getEditorComponent();
            PlainDocument doc = new PlainDocument()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                // Rejects the entire insertion rather than truncating it. With 30 characters
                // present, a 3-character paste gives 33 > 32, so nothing is inserted.
                public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
                {
                    if (this.getLength() + str.length() <= SaveDeleteViewUI.MAX_NAME_LENGTH)
                        super.insertString(offset, str, a);
                }
            };
            // The listener is added before the document is installed, so every later edit,
            // including the clear below, reaches checkTextChange.
            doc.addDocumentListener(this);
            jtc.setDocument(doc);
        }
        else
        {
            LogUtility.logConfig("Refreshing view list");

            viewList.removeAllItems();
            for (int i=1; i<list.length; i++)
                viewList.addItem(list[i]);
        }
        // Clearing the text fires removeUpdate, which disables Save. Delete is left alone on that
        // path, so both buttons are also disabled explicitly just after.
        viewList.setSelectedItem("");
        saveButton.setEnabled(false);
        deleteButton.setEnabled(false);
        viewList.grabFocus();
    }

    protected void showDialog()
    {
        // Rebuilding first means each showing starts from the current saved names with empty text.
        refreshViewList();
        AWTUtil.center(this, parent);
        this.setVisible(true);
    }

    private void checkTextChange(String text)
    {
        if (text.length() > 0)
        {
            String list[] = sessionManagerConfig.getSavedViewNames();
            // A new name may be saved only while fewer than 9 entries exist. With 9 entries Save
            // stays off unless the text matches an existing name.
            boolean enableSaveButton = list.length < 9;
            saveButton.setEnabled(enableSaveButton);

            // A match at index 1 or later enables Delete and also re-enables Save, so an existing
            // view can be overwritten even when the list is full.
            for (int i=1; i<list.length; i++)
            {
                if (list[i].equals(text))
                {
                    deleteButton.setEnabled(true);
                    if (!enableSaveButton)
                        saveButton.setEnabled(true);

                    return;
                }
            }
            // No match, so only Save may be on, depending on the count.
            deleteButton.setEnabled(false);
        }
        else if (text.length() == 0)
        {
            // Empty text disables only Save; Delete keeps its previous state.
            saveButton.setEnabled(false);
        }
    }

    private String getSelectedView()
    {
        String selectedView;

        try
        {
            // The editor's document is read first because it holds exactly what was typed.
            Document doc = jtc.getDocument();
            selectedView = doc.getText(0, doc.getLength());
            LogUtility.logConfig("Document view name: " + selectedView);
        }
        catch (Throwable t)
        {
            // On any failure, falls back to the combo box's selected item.
            LogUtility.logSevere(t);
            selectedView = ((viewList.getSelectedItem()).toString());
            LogUtility.logConfig("Selected view name: " + selectedView);
        }

        return selectedView;
    }

    /**
     * Fixed size used by pack in the constructor, before the height correction.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension(300, 190);
    }

    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() instanceof HButton)
        {
            // Commands are the message keys given to addButton.
            if ((ae.getActionCommand()).equals("KEY_CANCEL"))
            {
                this.setVisible(false);
            }
            else if ((ae.getActionCommand()).equals("KEY_SAVE_VIEW"))
            {
                String selectedView = getSelectedView();

                LogUtility.logConfig("Saving view: " + selectedView);
                sessionManagerConfig.saveView(selectedView);

                // Refreshing after the config change clears the name and disables both buttons
                // until the user types again.
                refreshViewList();
            }
            else if ((ae.getActionCommand()).equals("KEY_DELETE_VIEW"))
            {
                String selectedView = getSelectedView();

                LogUtility.logConfig("Deleting view: " + selectedView);
                sessionManagerConfig.deleteSavedView(selectedView);

                refreshViewList();
            }
            else if ((ae.getActionCommand()).equals("KEY_HELP"))
            {
                // Opens the help topic selected by this constant.
                AcsHelp.displayHelp(3);
            }
        }
    }

    /**
     * All three document callbacks re-read the full text and re-run checkTextChange. Failures are
     * only logged, so a bad read leaves the button states unchanged.
     */
    public void insertUpdate(DocumentEvent de)
    {
        try
        {
            Document doc = de.getDocument();
            checkTextChange(doc.getText(0, doc.getLength()));
        }
        catch (Throwable t)
        {
            LogUtility.logSevere(t);
        }
    }

    public void removeUpdate(DocumentEvent de)
    {
        try
        {
            Document doc = de.getDocument();
            checkTextChange(doc.getText(0, doc.getLength()));
        }
        catch (Throwable t)
        {
            LogUtility.logSevere(t);
        }
    }

    public void changedUpdate(DocumentEvent de)
    {
        try
        {
            Document doc = de.getDocument();
            checkTextChange(doc.getText(0, doc.getLength()));
        }
        catch (Throwable t)
        {
            LogUtility.logSevere(t);
        }
    }
}
