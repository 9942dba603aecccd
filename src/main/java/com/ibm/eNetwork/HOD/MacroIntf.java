package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;

import java.awt.Frame;
import java.util.Vector;

/**
 * Interface to the macro manager allows client to control the macro manager that was created before.
 */
public interface MacroIntf {

    /**
     * Returns the manager that was created before this interface was used.
     */
    public MacroManagerIntf getMacroManager();

    /**
     * Sets the button text visible.
     * 
     * @param on
     *            - if true set the text visible.
     */
    public void setButtonTextVisible(boolean on);

    /**
     * Sets the frame used to attach dialogs to.
     * 
     * @param pframe
     *            - frame used to attach dialogs to.
     */
    public void setFrame(Frame pframe);

    /**
     * Gets the frame used to attach dialogs to.
     * 
     * @return frame used to attach dialogs to.
     */
    public Frame getFrame();

    /**
     * Gets a value indicating that the macro manager panel is visible.
     * 
     * @return if true - the macro manager dialog is visible.
     */
    public boolean isManagerVisible();

    /**
     * Shows or hides the macro manager panel.
     * 
     * @param showMgr
     *            - if true show manager dialog.
     */
    public void setManagerVisible(boolean showMgr);

    /**
     * Plays the specified macro automatically that is started on the 'Session Open' event.
     * 
     * @param mname
     *            Name of the macro.
     */
    public void autoStart(String mname);

    /**
     * Plays the specified macro automatically.
     * 
     * @param mname
     *            Name of the macro.
     * @param msituation
     *            Name of the situation.
     */
    public void autoStart(String mname, String msituation);

    /**
     * Plays the specified macro manually.
     * 
     * @param mname
     *            Name of the macro.
     */
    public void startMacro(String mname) throws Exception;

    /**
     * Plays the specified macro manually.
     * 
     * @param mname
     *            Name of the macro.
     * @param delayms
     *            milliseconds between events
     * @param remarks
     *            remarks for trace log
     */
    public void startMacro(String mname, int delayms, String remarks) throws Exception;

    /**
     * Play Selected macro.
     */
    public void play();

    /**
     * Record macro.
     */
    public void record();

    /**
     * Record macro with specified name.
     */
    public void record(String mname, String mdesc);

    /**
     * Stop Record macro.
     */
    public void stop();

    /**
     * Pause recording of macro.
     */
    public void pause();

    /**
     * Makes the macro object unusable releasing all resources.
     */
    public void dispose();

    /**
     * Play the specified macro.
     */
    public void playMacro(String mname);

    /**
     * Play the specified macro.
     */
    public void playMacro(String mname, String comment);

    /**
     * Gets the list of macro names and descriptions.
     * 
     * @return The list of macro names and descriptions.
     */
    public Vector getMacroList();

    /**
     * Gets the macro description for given name from list.
     * 
     * @param mname
     *            name of the macro
     */
    public String getMacroDescFromList(String mname);

    /**
     * Gets the Macro IO provider for the given Java type.
     * 
     * @param javaType
     *            the Java type
     */
    public MacroIOProvider getMacroIOProvider(int javaType);

}
