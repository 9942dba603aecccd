/*
 * Shows a frame where the user enters a class name and a parameter string, and passes them to the
 * applet manager to start. The constructor builds the window. init() must run next: it creates the
 * help-listener list, attaches the caller's window adapter, sizes the frame and centers it.
 * dispose(adapter) detaches that adapter and hides the frame. The Run button or Enter starts the
 * class, and a successful start closes the frame through a synthetic window-closing event. Cancel
 * or Escape closes it the same way, and Help notifies the registered help listeners.
 */
package com.ibm.eNetwork.HOD.applet;

import com.ibm.eNetwork.HOD.AppletManager;
import com.ibm.eNetwork.HOD.UserApplIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class UserApplet extends HFrame implements ActionListener,
        KeyListener, UserApplIntf {

    /**
     * Lays out a five-row grid: class-name label, class-name field, parameters label, parameters
     * field, and button row. The action commands "run", "cancel" and "help" must match the strings
     * that actionPerformed compares against.
     */
    public UserApplet(AppletManager appletManager, BaseEnvironment env) {
        super(env.getMessage("hod", "KEY_USER_APPLET"));
        this.appletManager = appletManager;
        this.environment = env;
        HPanel buttonPanel = new HPanel();
        HButton btnRun = new HButton(env.getMessage("hod", "KEY_RUN"));
        btnRun.setAccessDesc(env.getMessage("hod", "KEY_RUN_THE_SAME"));
        btnRun.setActionCommand("run");
        btnRun.addActionListener(this);
        buttonPanel.add(btnRun);
        HButton btnCancel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
        btnCancel.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
        btnCancel.setActionCommand("cancel");
        btnCancel.addActionListener(this);
        buttonPanel.add(btnCancel);
        HButton btnHelp = new HButton(env.getMessage("hod", "KEY_HELP"));
        btnHelp.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
        btnHelp.setActionCommand("help");
        btnHelp.addActionListener(this);

        // the help button is only shown when the package supports capability 105
        if (PkgCapability.hasSupport(105))
            buttonPanel.add(btnHelp);

        classNameField = new HTextField(40);
        // Both text fields register this frame as key listener, so Enter and Escape work while
        // typing in either field.
        classNameField.addKeyListener(this);
        paramsField = new HTextField(40);
        paramsField.addKeyListener(this);
        setBackground(HSystemColor.control);
        classNamePanel = new HPanel();
        classNamePanel.add(classNameField);
        paramsPanel = new HPanel();
        paramsPanel.add(paramsField);
        setLayout(new GridLayout(5, 1));
        classNameLabel = new HLabel(env.getMessage("hod", "KEY_ENTER_CLASS_NAME"), 2);
        classNameLabel.setAccessDesc(env.getMessage("hod",
                "KEY_ENTER_CLASS_NAME_DESC"));
        classNameLabel.createAssociation(classNameField);
        add(classNameLabel);
        add(classNamePanel);
        paramsLabel = new HLabel(env.getMessage("hod", "KEY_ENTER_PARAM"), 2);
        paramsLabel.setAccessDesc(env.getMessage("hod", "KEY_ENTER_PARAM_DESC"));
        paramsLabel.createAssociation(paramsField);
        add(paramsLabel);
        add(paramsPanel);
        add(buttonPanel);
    }

    /**
     * Must be called before any help listener is added, removed or fired, because helpListeners is
     * created only here. pack() comes before centering so that centering uses the packed size. The
     * adapter passed here is the listener that receives the WINDOW_CLOSING events sent by
     * actionPerformed.
     */
    public void init(WindowAdapter adapter) {
        helpListeners = new Vector();
        setResizable(false);
        addWindowListener(adapter);
        pack();

        AWTUtil.center(this);
    }

    /**
     * Pass the same adapter instance that was given to init, or it stays registered. The frame is
     * only hidden, not disposed, so it can be shown again.
     */
    public void dispose(WindowAdapter adapter) {
        removeWindowListener(adapter);
        setVisible(false);
    }

    public HFrame getFrame() {
        return this;
    }

    /**
     * When the frame is hidden, the class-name text is selected, so the previous entry shows as
     * selected when the frame is shown again.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible == false)
            classNameField.selectAll();
    }

    /**
     * The class name is trimmed but the parameter string is passed as typed. On success, the
     * WINDOW_CLOSING event goes through processWindowEvent to the window listeners, which is the
     * same path as cancel. On failure, the text is selected and focused so it can be corrected.
     * The wait cursor is shown for the duration of the start attempt.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getActionCommand().equals("run")) {
            AWTUtil.setWaitCursor(this);
            if (appletManager.startApplet(classNameField.getText().trim(),
                    paramsField.getText(), this) == true) {
                processWindowEvent(new WindowEvent(this,
                        WindowEvent.WINDOW_CLOSING));
            } else {
                classNameField.selectAll();
                classNameField.requestFocus();
            }
            AWTUtil.setReadyCursor(this);
        } else if (evt.getActionCommand().equals("help"))
            fireHelpEvent();
        else if (evt.getActionCommand().equals("cancel"))
            processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Escape and Enter reuse actionPerformed with the cancel and run commands. Other keys are
     * ignored.
     */
    public void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "cancel"));
            return;
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "run"));
            return;
        }
    }


    public void keyReleased(KeyEvent evt) {
    }

    public void keyTyped(KeyEvent evt) {
    }


    /**
     * A listener already present, compared by identity, is not added a second time.
     */
    public void addHelpListener(HelpListener listener) {
        for (int i = 0; i < helpListeners.size(); i++)
            if (helpListeners.elementAt(i) == listener)
                return;

        helpListeners.addElement(listener);
    }

    public void removeHelpListener(HelpListener listener) {
        helpListeners.removeElement(listener);
    }

    /**
     * Iterates over a clone, so listeners that add or remove themselves inside helpRequest do not
     * disturb this loop. Each listener gets its own new HelpEvent.
     */
    public void fireHelpEvent() {
        Vector localListeners = (Vector) helpListeners.clone();
        int helpListenersSize = localListeners.size();
        for (int i = 0; i < helpListenersSize; i++)
            ((HelpListener) localListeners.elementAt(i)).helpRequest(new HelpEvent(this, 0));
    }


    private AppletManager appletManager;
    private HTextField classNameField;
    private HTextField paramsField;
    private BaseEnvironment environment;
    private Vector helpListeners;
    private HPanel classNamePanel;
    private HPanel paramsPanel;
    private HLabel classNameLabel;
    private HLabel paramsLabel;

}
