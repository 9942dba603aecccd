/*
 * Thread subclass whose constructors all mark the thread as a daemon before it can start, so an
 * unfinished HODThread never keeps the JVM from exiting.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * The emulator's worker threads: daemon threads named for what they do, so that they never keep
 * the program alive on their own.
 */
public class HODThread extends Thread {

    public HODThread() {
        super();
        setDaemon(true);
    }

    public HODThread(String name) {
        super(name);
        setDaemon(true);
    }

    public HODThread(Runnable target) {
        super(target);
        setDaemon(true);
    }

    public HODThread(Runnable target, String name) {
        super(target, name);
        setDaemon(true);
    }
}
