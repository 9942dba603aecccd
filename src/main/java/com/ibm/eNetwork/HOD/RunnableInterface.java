/*
 * init receives the configuration and an environment and may throw any exception. The getters then
 * expose the frame, panel, session and configuration. The listener pair registers the
 * RunnableListener objects that hear the window's requests.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.SessionInterface;

/**
 * A session window the desktop runs: its frame, the panel in it, the session and its
 * configuration. Runnable listeners hear when the user asks to run the same session again, jump
 * to the next one or close it.
 */
public interface RunnableInterface {

    /** Sets the window up for the configuration in the environment. */
    void init(Config config, com.ibm.eNetwork.HOD.common.BaseEnvironment env) throws Exception;

    HFrame getRunnableFrame();

    RunnablePanel getRunnablePanel();

    SessionInterface getSessionInterface();

    Config getConfig();

    void addRunnableListener(RunnableListener listener);

    void removeRunnableListener(RunnableListener listener);

    void addNotify();

    void requestFocus();

    void dispose();
}
