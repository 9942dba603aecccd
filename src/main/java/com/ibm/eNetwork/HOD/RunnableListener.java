/*
 * Each request passes the session window concerned, so one listener can serve many windows.
 */
package com.ibm.eNetwork.HOD;

import java.util.EventListener;

/**
 * Hears what the user asks of a session window.
 */
public interface RunnableListener extends EventListener {

    void runTheSame(RunnableInterface ri);

    void jumpToNext(RunnableInterface ri);

    void close(RunnableInterface ri);
}
