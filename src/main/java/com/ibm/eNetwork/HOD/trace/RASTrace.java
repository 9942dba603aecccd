/*
 * Keeps one lazily created instance, which owns a RAS administrator and a "Trace" log taken from
 * it. Trace events are formatted as class.method: text and written to that log only after
 * setEnabled(true). An event that carries an exception is written as an exception entry.
 * Visibility, the message console and the record count are passed straight to the administrator.
 */
package com.ibm.eNetwork.HOD.trace;

import com.ibm.eNetwork.HOD.RASTraceIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASInterface;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.beans.PropertyVetoException;

/**
 * The trace facility of the emulator: hears the beans' trace events and writes them to the RAS
 * (reliability, availability, serviceability) log of the RAS administrator, whose window shows
 * the trace. There is one for the program (getRASTrace).
 */
public class RASTrace implements TraceListener, RASTraceIntf {

    /**
     * Shared by both getRASTrace methods; the environment of the call that creates it is the one
     * kept.
     */
    private static RASTrace instance;

    private NCoDRASAdmin admin;
    private NCoDRASInterface log;
    /**
     * Starts off, so events are dropped until setEnabled(true) is called.
     */
    private boolean enabled = false;

    private RASTrace(Environment env) {
        admin = NCoDRASAdmin.createRASAdmin();
        if (env != null)
            admin.setEnvironment(env);
        log = admin.getNCoDRASLog("HOD", "Trace", "RASTrace", null);
    }

    public static synchronized RASTrace getRASTrace() {
        // Always allows creation. A fresh environment is made on every call but is used only when
        // no instance exists yet.
        return getRASTrace(Environment.createEnvironment(), Boolean.TRUE);
    }

    /** The program's trace; made for the environment on first use. */
    public static synchronized RASTrace getRASTrace(Environment env, Boolean create) {
        // A create of Boolean.FALSE gives null when no instance exists yet; a null create counts
        // as true.
        if (instance == null && (create == null || create.booleanValue()))
            instance = new RASTrace(env);
        return instance;
    }

    public void traceEvent(TraceEvent e) {
        if (!enabled || log == null)
            return;
        String text = e.getClassName() + "." + e.getMethod() + ": " + e.getTraceString();
        if (e.getException() != null)
            log.logException(text, e.getException());
        else
            log.traceMessage(e.getTraceName(), text);
    }

    public TraceListener getTraceListener() {
        return this;
    }

    public Object getRASAdmin() {
        return admin;
    }

    public Object getLog() {
        // Asks the administrator for its log rather than returning the Trace log held in the
        // field.
        return admin.getNCoDRASLog();
    }

    public void setEnabled(boolean b) {
        enabled = b;
        // Sets both the flag that traceEvent checks and the administrator's own switch.
        admin.setEnable(b);
    }

    public void setVisible(boolean visible) throws PropertyVetoException {
        if (visible)
            admin.show();
        else
            admin.hide();
    }

    public void openLocalMessageConsole() {
        admin.openLocalMessageConsole();
    }

    /** The TraceOptions parameter: the number of trace records to keep. */
    public void setTraceOptions(String options) {
        try {
            // Only a plain number, with surrounding spaces allowed, is used. For example, " 500 "
            // keeps 500 records, while "500 records" is ignored and the count stays as it was.
            admin.setTraceNumRecords(Integer.parseInt(options.trim()));
        } catch (NumberFormatException e) {
        }
    }
}
