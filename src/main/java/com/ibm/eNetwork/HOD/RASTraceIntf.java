/*
 * Callers reach the trace facility only through this interface; the admin and log objects come
 * back untyped, and setVisible may be refused with a PropertyVetoException.
 */
package com.ibm.eNetwork.HOD;

import java.beans.PropertyVetoException;

/**
 * What the launcher and the function manager use of the trace facility (loaded by name, as it
 * may be left out of a package).
 */
public interface RASTraceIntf {

    com.ibm.eNetwork.beans.HOD.trace.TraceListener getTraceListener();

    Object getRASAdmin();

    Object getLog();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible) throws PropertyVetoException;

    void openLocalMessageConsole();

    /** Takes the TraceOptions parameter (the number of trace records to keep). */
    void setTraceOptions(String options);
}
