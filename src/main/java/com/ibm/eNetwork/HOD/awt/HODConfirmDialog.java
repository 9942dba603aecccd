/*
 * Builds a confirmation dialog whose title and label text come from the environment's message
 * lookup by a group and key, with an optional name text field and a row of buttons chosen by
 * constructor flags. Each constructor stores its flags in fields and then calls addActionListener,
 * which reads those fields to create the buttons, place the label or field, pack and center the
 * dialog. Pressing a closing button sets the ok, canceled and "all" result flags and hides the
 * dialog. The caller then reads the choice through isOK, isCanceled, isRemoveAll, isOverwriteAll
 * and isContinueAll, and the name through getConfirmName. Help requests go to one registered
 * HelpListener, carrying the context number set by setHelpContext.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class HODConfirmDialog
    extends HDialog
    implements ActionListener, WindowListener
{

    public HODConfirmDialog(Environment hodenvironment, Frame parent, String filename,
                            String s2, String s3, boolean skipfile, boolean showName)
    {
        // The showName argument is passed through; Remove All and Overwrite All are not offered
        // by this overload.
        this(hodenvironment, parent, filename, s2, s3, skipfile, showName, false, false);
    }

    public HODConfirmDialog(Environment hodenvironment, Frame frame, String filename,
                            String s2, String s3, boolean skipfile, boolean showName,
                            boolean removeAll, boolean overwriteAll)
    {
        super(frame, true);

        // The filename parameter is used only as the message group: it is the group for the title
        // here and is stored as group for the label lookups. s2 is the title key and s3 the label
        // key.
        setTitle(hodenvironment.getMessage(filename, s2));
        labelKey = s3;
        key = s2;
        group = filename;
        skipEnabled = skipfile;
        showField = showName;
        parentFrame = frame;
        removeAllEnabled = removeAll;
        overwriteAllEnabled = overwriteAll;
        environment = hodenvironment;
        // This call must come after every assignment above, because addActionListener reads the
        // enable flags, showField, group and labelKey. Calling it earlier would build the dialog
        // from the fields' default values.
        addActionListener(hodenvironment, frame);

    }

    public HODConfirmDialog(Environment hodenvironment, Frame frame, String filename,
                            String s2, String s3, boolean skipfile)
    {
        // Delegates with showName true, so the name field is shown.
        this(hodenvironment, frame, filename, s2, s3, skipfile, true);
    }

    public HODConfirmDialog(Environment hodenvironment, Frame frame, String filename,
                            String s2, String s3)
    {
        // Both Skip and the name field are enabled.
        this(hodenvironment, frame, filename, s2, s3, true, true);
    }

    /*
     * Adds a Continue All button.
     */
    public HODConfirmDialog( Environment env, Frame frame, String group, String key,
                             boolean removeAllEnabled, String unused, String label)
    {
        // This constructor does not assign skipEnabled, removeAllEnabled or overwriteAllEnabled,
        // so those stay false and only OK, Continue All, Cancel and possibly Help appear.
        super(frame, true);
        setTitle(env.getMessage(group, key));
        labelKey = label;
        this.key = key;
        this.group = group;
        parentFrame = frame;
        // The removeAllEnabled parameter shadows the field of the same name and is stored in
        // showField, so here it decides whether the name field is shown. The removeAllEnabled
        // field itself stays false.
        showField = removeAllEnabled;
        continueAllEnabled = true;

        addActionListener(env, frame);

    }

    /**
     * Also allows the Help button to be hidden.
     */
    public HODConfirmDialog(Environment hodenvironment, Frame frame,
            String filename, String s2, String s3, boolean skipfile,
            boolean showName, boolean removeAll, boolean overwriteAll,
            boolean helpEnabled) {
        super(frame, true);
        setTitle(hodenvironment.getMessage(filename, s2));
        labelKey = s3;
        key = s2;
        group = filename;
        skipEnabled = skipfile;
        showField = showName;
        parentFrame = frame;
        removeAllEnabled = removeAll;
        overwriteAllEnabled = overwriteAll;
        // Only this constructor can set helpEnabled to false, which keeps the Help button off the
        // panel. Every other path leaves the default of true.
        this.helpEnabled = helpEnabled;
        environment = hodenvironment;
        addActionListener(hodenvironment, frame);

    }
    
    /**
     * Builds the whole dialog content, not just listeners. Buttons join the panel in a fixed
     * order: OK, Remove All, Overwrite All, Skip, Continue All, Cancel, then Help. It also resets
     * the result to canceled.
     */
    private void addActionListener(Environment hodenvironment, Frame frame)
    {
        // windowClosing compares the event source against dialog, so it must refer to this
        // instance.
        dialog = this;
        // The environment becomes the help listener, replacing any earlier one; fireHelpEvent
        // sends Help presses to it.
        addHelpListener(hodenvironment);
        okButton = new HButton(hodenvironment.nls("KEY_OK"));
        okButton.addActionListener(this);
        okButton.setAccessDesc(hodenvironment.nls("KEY_OK_DESC"));

        if (skipEnabled)
        {
            skipButton = new HButton(hodenvironment.nls("KEY_SKIP"));
            skipButton.addActionListener(this);
        }
        else
        {
            // A disabled button is left null so it is skipped when the panel is filled. A null
            // field never matches a real event source in actionPerformed.
            skipButton = null;
        }

        if (removeAllEnabled)
        {
            removeAllButton = new HButton(hodenvironment.getMessage("ftp", "FTPSCN_RemoveAllButton"));
            removeAllButton.addActionListener(this);
        }
        else
        {
            removeAllButton = null;
        }

        if (overwriteAllEnabled)
        {
            overwriteAllButton = new HButton(hodenvironment.getMessage("ftp", "FTPSCN_OverwriteAllButton"));
            overwriteAllButton.addActionListener(this);
        }
        else
        {
            overwriteAllButton = null;
        }


        if (continueAllEnabled)
        {
            continueAllButton = new HButton(hodenvironment.getMessage("ftp", "FTPSCN_ContinueAllButton"));
            continueAllButton.addActionListener(this);
        }
        else
        {
            continueAllButton = null;
        }

        cancelButton = new HButton(hodenvironment.nls("KEY_CANCEL"));
        cancelButton.setAccessDesc(hodenvironment.nls("KEY_CANCEL_DESC"));
        cancelButton.addActionListener(this);

        // The Help button is always created and wired, but it is added to the panel only when the
        // checks below pass.
        helpButton = new HButton(hodenvironment.nls("KEY_HELP"));
        helpButton.setAccessDesc(hodenvironment.nls("KEY_HOD_HELP_DESC"));
        helpButton.addActionListener(this);

        HPanel hpanel = new HPanel();

        hpanel.add(okButton);

        if (removeAllButton != null)
        {
            hpanel.add(removeAllButton);
        }

        if (overwriteAllButton != null)
        {
            hpanel.add(overwriteAllButton);
        }

        if (skipButton != null)
        {
            hpanel.add(skipButton);
        }

        if (continueAllButton != null)
        {
            hpanel.add(continueAllButton);
        }

        hpanel.add(cancelButton);

        // Help appears only when capability 105 is supported, an applet is present and helpEnabled
        // is true.
        if (PkgCapability.hasSupport(105))
        {
            if (hodenvironment != null && hodenvironment.getApplet() != null && helpEnabled)
            {
                hpanel.add(helpButton);
            }
        }

        HPanel p3 = new HPanel(new BorderLayout());

        dialog.setBackground(HSystemColor.control);
        dialog.setLayout(new BorderLayout(0, 0));
        dialog.addWindowListener(this);

        // The field is 20 columns wide and starts disabled, so the name is shown read-only until
        // enableNameModification(true). Its action listener makes Enter in the field count as OK.
        nameField = new HTextField(20);
        nameField.setAccessName(hodenvironment.getMessage(group, labelKey));
        nameField.setAccessDesc(hodenvironment.getMessage(group, labelKey));
        nameField.setEnabled(false);
        nameField.addActionListener(this);

        // Without the field, the label sits in the center with a one-space label to its west as an
        // indent. With the field, the label goes above it only under capability 105, and the field
        // takes the BorderLayout center.
        if (!showField)
        {
            p3.add("West", new HLabel(" "));
            p3.add("Center", new HLabel(hodenvironment.getMessage(group, labelKey)));
        }
        else
        {
            if (PkgCapability.hasSupport(105))
            {
                p3.add("North", new HLabel(hodenvironment.getMessage(group, labelKey)));
            }
            p3.add(nameField);
        }

        dialog.add("Center", p3);
        dialog.add("South", hpanel);
        // pack sizes the dialog to its layout's preferred size before AWTUtil.center positions it.
        dialog.pack();

        AWTUtil.center(dialog);

        // The default result is canceled. Closing through the window frame runs windowClosing,
        // which leaves these flags alone, so isCanceled is true and isOK is false in that case.
        ok = false;
        canceled = true;
    }

    public void setConfirmName(String confirmname)
    {
        nameField.setText(confirmname);
    }

    public String getConfirmName()
    {
        // Returns whatever the field holds, including user edits only if
        // enableNameModification(true) was called.
        return nameField.getText();
    }

    /**
     * Returns whether or not the user selected the CANCEL button
     */
    public boolean isCanceled()
    {
        return canceled;
    }

    /**
     * Returns whether or not the user selected the OK button
     */
    public boolean isOK()
    {
        return ok;
    }

    /** Returns whether or not the user selected the RemoveAll button
    */
    public boolean isRemoveAll()
    {
        return removeAllChosen;
    }

    /** Returns whether or not the user selected the OverwriteAll button
    */
    public boolean isOverwriteAll()
    {
        return overwriteAllChosen;
    }

    /** Returns whether or not the user selected the ContinueAll button
    */
    public boolean isContinueAll()
    {
        return continueAllChosen;
    }


    /**
     * Sets the enabled state of the text field to true or false
     */
    public void enableNameModification(boolean flag)
    {
        nameField.setEnabled(flag);
    }

    /**
     * Each closing choice sets every result flag together, then the dialog is hidden. OK or Enter
     * sets ok. Skip sets neither ok nor canceled. Cancel sets canceled. Remove All, Overwrite All
     * and Continue All set ok plus their own flag. Help only fires a help event and keeps the
     * dialog open.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        boolean flag = false;
        // The name field fires an action when Enter is pressed in it while enabled, so that is
        // treated like OK.
        if (actionevent.getSource() == okButton || actionevent.getSource() == nameField)
        {
            ok = true;
            canceled = false;
            removeAllChosen = false;
            overwriteAllChosen = false;
            flag = true;
        }
        else if (actionevent.getSource() == skipButton)
        {
            // Both ok and canceled are false, which is how callers tell Skip apart from OK and
            // Cancel.
            ok = false;
            canceled = false;
            removeAllChosen = false;
            overwriteAllChosen = false;
            flag = true;
        }
        else if (actionevent.getSource() == cancelButton)
        {
            ok = false;
            canceled = true;
            removeAllChosen = false;
            overwriteAllChosen = false;
            flag = true;
        }

        else if (actionevent.getSource() == helpButton)
        {
            fireHelpEvent();
        }

        else if (actionevent.getSource() == removeAllButton)
        {
            // Remove All also makes isOK true, so callers that test isOK first must also test
            // isRemoveAll to tell the two apart. The same holds for Overwrite All and Continue
            // All.
            ok = true;
            canceled = false;
            removeAllChosen = true;
            overwriteAllChosen = false;
            flag = true;
        }

        else if (actionevent.getSource() == overwriteAllButton)
        {
            ok = true;
            canceled = false;
            removeAllChosen = false;
            overwriteAllChosen = true;
            flag = true;
        }

        else if (actionevent.getSource() == continueAllButton)
        {
            ok = true;
            canceled = false;
            continueAllChosen = true;
            removeAllChosen = false;
            overwriteAllChosen = false;
            flag = true;
        }

        // The dialog is hidden, not disposed, so its fields, including the name text, can still be
        // read afterwards.
        if (flag)
            setVisible(false);
    }

    public void addHelpListener(HelpListener hodhelplistener1)
    {
        // Only one listener is held; a later call replaces the earlier one.
        helpListener = hodhelplistener1;
    }

    public void removeHelpListener(HelpListener hodhelplistener1)
    {
        // The listener is cleared only if it is the same instance as the registered one; any other
        // argument is ignored.
        if (helpListener == hodhelplistener1)
            helpListener = null;
    }

    public void fireHelpEvent()
    {
        if (helpListener != null)
        {
            // The event carries this dialog as its source and the current help context, which is 0
            // unless setHelpContext was called.
            HelpEvent hodhelpevent = new HelpEvent(this, getHelpContext());
            helpListener.helpRequest(hodhelpevent);
        }
    }

    /**
     * Sets the context used for context sensitive help.
     */
    public void setHelpContext(int context)
    {
        helpContext = context;
    }

    public int getHelpContext()
    {
        return helpContext;
    }

    public void windowOpened(WindowEvent windowevent) {}

    /**
     * Hides and disposes the window without touching the result flags, so the caller sees the
     * defaults set at construction.
     */
    public void windowClosing(WindowEvent windowevent)
    {
        if (windowevent.getSource() == dialog)
        {
            dialog.setVisible(false);
        }
        ((Window) windowevent.getSource()).dispose();
    }

    public void windowClosed(WindowEvent windowevent) {}

    public void windowIconified(WindowEvent windowevent) {}

    public void windowDeiconified(WindowEvent windowevent) {}

    public void windowActivated(WindowEvent windowevent) {}

    public void windowDeactivated(WindowEvent windowevent) {}

    /**
     * Help context number passed in each HelpEvent.
     */
    private int helpContext = 0;
    private HButton okButton;
    private HButton cancelButton;
    private HButton skipButton;
    private HButton helpButton;

    private HButton continueAllButton;
    private HButton removeAllButton;
    private HButton overwriteAllButton;

    private HTextField nameField;
    private HelpListener helpListener;
    /**
     * Holds this same instance once addActionListener has run.
     */
    private HDialog dialog;
    private Frame parentFrame;

    private Environment environment;
    private String group;
    private String key;
    private String labelKey;
    private boolean skipEnabled;
    private boolean showField;

    private boolean removeAllEnabled;
    private boolean overwriteAllEnabled;
    private boolean removeAllChosen = false;
    private boolean overwriteAllChosen = false;

    private boolean continueAllChosen = false;
    private boolean continueAllEnabled;

    private boolean helpEnabled = true;
    private boolean canceled;
    /**
     * ok and canceled are assigned in addActionListener and updated in actionPerformed.
     */
    private boolean ok;

}
