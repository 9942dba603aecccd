/*
 * Each call formats the time with a new SimpleDateFormat, so no formatter is shared between
 * threads, and prints one line such as "09:15:02.347 [2] Desktop: ready".
 */
package com.ibm.eNetwork.HOD;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Trace of the desktop (session manager) classes: messages go to standard output with the time,
 * the level and a correlator naming the part that wrote them.
 */
public class JSSMTrace {

    private String correlator = "";

    public static JSSMTrace createJSSMTrace() {
        return new JSSMTrace();
    }

    public void setTraceCorrelator(String correlator) {
        // A null correlator becomes empty so the line never shows "null".
        this.correlator = (correlator == null) ? "" : correlator;
    }

    public void traceMessage(int level, Object source, String message) {
        String time = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
        System.out.println(time + " [" + level + "] " + correlator + ": " + message);
    }
}
