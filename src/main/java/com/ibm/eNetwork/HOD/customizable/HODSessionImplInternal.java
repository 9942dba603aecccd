/*
 * Base of the session implementations. The constructor without a label starts the session from its
 * icon through mainGui.startEvent, and either constructor takes the running window and its Config
 * from the label. Subclasses supply fireEvent, fireEventNoChecking and isConnected. connect,
 * disconnect, close and problem determination skip the package check and go straight to
 * fireEventNoChecking. Settings are read as Icon-section properties of the Config.
 */
package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.RunnableInterface;
import com.ibm.eNetwork.HOD.RunnableSession;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;

/**
 * What the session classes of a customized desktop share: the session's window (started from its
 * icon when no running session is given) and its configuration, and the rule that a function may
 * be used only when this package has it.
 */
abstract class HODSessionImplInternal {

    /** isFunctionAllowed: the function may be used. */
    static final int ALLOWED = 4;
    /** Results of the session functions. */
    static final int DONE = 1;
    /**
     * ALLOWED is 4, outside the results 1 to 3, so fireEvent can return isFunctionAllowed's other
     * answers directly as results.
     */
    static final int NOT_ALLOWED = 2;
    static final int FAILED = 3;

    protected HODMainGUI mainGui;
    protected Icon icon;
    protected CustomDesktop desktop;
    protected SessionLabel sessionLabel;
    protected RunnableInterface runnableInterface;
    protected Config config;

    HODSessionImplInternal(HODMainGUI mainGui, Icon icon, CustomDesktop desktop) {
        // startEvent runs before any field is set. Its result is cast to SessionLabel, so a null
        // result leaves the session without a running window.
        this(mainGui, icon, desktop, (SessionLabel) mainGui.startEvent(icon));
    }

    HODSessionImplInternal(HODMainGUI mainGui, Icon icon, CustomDesktop desktop, SessionLabel sessionLabel) {
        this.mainGui = mainGui;
        this.icon = icon;
        this.desktop = desktop;
        this.sessionLabel = sessionLabel;
        this.runnableInterface = (sessionLabel == null) ? null : sessionLabel.getRunnableInterface();
        // With no running window, the icon's Config is used instead, so settings can still be
        // read.
        this.config = (runnableInterface != null) ? runnableInterface.getConfig() : icon.getConfig();
    }

    /** ALLOWED when the package holds the function (acConstant is its HODFunctionID), else NOT_ALLOWED. */
    int isFunctionAllowed(String name, short functionId, int acConstant) {
        // No running window gives FAILED even for a function the package supports.
        if (runnableInterface == null)
            return FAILED;
        return PkgCapability.hasSupport(acConstant) ? ALLOWED : NOT_ALLOWED;
    }

    /** Carries out a session function when it is allowed. */
    abstract int fireEvent(String name, short functionId, int acConstant);

    abstract int fireEventNoChecking(short functionId);

    abstract boolean isConnected();

    HMenuBar getHODMenubar() {
        // Only a RunnableSession has a menu bar; any other window, or none, gives null.
        return (runnableInterface instanceof RunnableSession) ? ((RunnableSession) runnableInterface).getHMenuBar() : null;
    }

    /** The session functions (HODTheme ids): 18 connect, 19 disconnect, 3 exit, 31 trace (problem determination). */
    int connect() {
        return fireEventNoChecking((short) 18);
    }

    int disconnect() {
        return fireEventNoChecking((short) 19);
    }

    int close() {
        return fireEventNoChecking((short) 3);
    }

    int showProblemDetermination() {
        return fireEventNoChecking(com.ibm.eNetwork.beans.HOD.HODTheme.TID_TRACE);
    }

    boolean isStatusBarVisible() {
        return getSessionIconBooleanValue(config, "statusBarVisible");
    }

    /** A true/false setting of the session's icon. */
    static boolean getSessionIconBooleanValue(Config config, String name) {
        // A missing Config, a missing property or any text but "true" (case ignored) gives false.
        return config != null && Boolean.valueOf(config.getProperty("Icon", name)).booleanValue();
    }
}
