/*
 * Collects the compiler's messages in order, counts those flagged as errors, and echoes each one
 * to standard error. clear resets both the list and the count, so one instance can serve several
 * compiles. The trace flag is only stored here for the compiler to read.
 */
package com.ibm.eNetwork.HOD.acs;

import java.util.Vector;

/**
 * What the PDT compiler (ECL.print.PdtCompiler.setCaller) reports to in the ACS package: its
 * errors and warnings are collected here (and printed to standard error), and tracing is on or
 * off as set.
 */
public class PdtCompileUI {

    private boolean traceOn;
    private int errorCount;
    private final Vector messages = new Vector();

    public PdtCompileUI() {
        this(false);
    }

    public PdtCompileUI(boolean traceOn) {
        this.traceOn = traceOn;
    }

    /**
     * One message of the compiler: the source record it is about (may be empty), the message, and
     * whether it is an error (else a warning or a follow-on line).
     */
    public void showError(String record, String message, boolean isError) {
        // Warnings and follow-on lines are kept but not counted, so getErrorCount can be 0 while
        // messages exist.
        if (isError)
            errorCount++;
        StringBuffer sb = new StringBuffer();
        if (record != null && record.trim().length() > 0)
            sb.append(record).append(System.getProperty("line.separator"));
        if (message != null)
            sb.append(message);
        String s = sb.toString();
        messages.addElement(s);
        System.err.println(s);
    }

    public boolean isTraceOn() {
        return traceOn;
    }

    public void setTraceOn(boolean on) {
        traceOn = on;
    }

    public int getErrorCount() {
        return errorCount;
    }

    /** The messages so far, oldest first. */
    public String[] getMessages() {
        String[] r = new String[messages.size()];
        // The caller gets a fresh array, so changing it does not change the stored list.
        messages.copyInto(r);
        return r;
    }

    public void clear() {
        messages.removeAllElements();
        errorCount = 0;
    }
}
