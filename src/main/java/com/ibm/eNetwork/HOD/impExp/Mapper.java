/*
 * Base of the import mappers. A caller sets the file name, the section table and optionally a
 * trace provider, calls map, then reads the result with getConfig. prePopulate replaces the
 * configuration with one seeded from the icon class's defaults, and postProcess fills in a missing
 * session name from the file name. Every error goes through handleError, which always throws, so a
 * mapper stops at its first problem.
 */
package com.ibm.eNetwork.HOD.impExp;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.beans.HOD.trace.TraceProvider;

import java.util.Hashtable;

/**
 * Turns an imported session file (its sections, read into a table of section name to
 * properties) into a session configuration. A subclass maps one file format and reports problems
 * through handleError.
 */
public abstract class Mapper {

    static final int INFORMATIONAL = GenericHODException.INFORMATIONAL;
    static final int ERROR = GenericHODException.ERROR;

    protected String filename;
    protected Hashtable hashTable;
    protected TraceProvider traceProvider;
    /**
     * Starts empty so getConfig never gives null, even before map has run; prePopulate replaces
     * it.
     */
    protected Config config = new Config();

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHashTable(Hashtable hashTable) {
        this.hashTable = hashTable;
    }

    public void setTraceProvider(TraceProvider traceProvider) {
        this.traceProvider = traceProvider;
    }

    public Config getConfig() {
        return config;
    }

    /** Maps the file's sections into the configuration. */
    public abstract void map() throws GenericHODException;

    /** Starts the configuration from the defaults of the session icon class. */
    void prePopulate(String iconClass) throws GenericHODException {
        config = new Config();
        try {
            // Any exception while getting or initialising the class is reported as an unknown file
            // type. The interface entry below is therefore written only when the defaults loaded.
            com.ibm.eNetwork.HOD.Icon.getInterface(iconClass).initializeConfig(config);
        } catch (Exception e) {
            handleError(ERROR, "KEY_IMPEXP_UNKNOWN_FT", e);
        }
        // Written after initializeConfig, so this value wins over any interface entry the defaults
        // set.
        config.putProperty(Config.ICON, "interface", iconClass);
    }

    /** Finishes the configuration: a session without a name is named after the file. */
    protected void postProcess() {
        // An imported name always wins, and without a filename nothing is set.
        if (config.getProperty(Config.ICON, "name") == null && filename != null) {
            String n = new java.io.File(filename).getName();
            // Using dot > 0 keeps a leading dot. For example, "prod.ws" gives "prod", ".ws" stays
            // ".ws", and "a.b.ws" gives "a.b".
            int dot = n.lastIndexOf('.');
            config.putProperty(Config.ICON, "name", (dot > 0) ? n.substring(0, dot) : n);
        }
    }

    protected void handleError(int type, String messageKey) throws GenericHODException {
        handleError(type, messageKey, null);
    }

    /** Reports the problem as a GenericHODException of the type (INFORMATIONAL or ERROR). */
    protected void handleError(int type, String messageKey, Exception cause) throws GenericHODException {
        // The cause is traced at level 1 only when a trace provider is set. The thrown exception
        // carries only the type and message key, not the cause.
        if (traceProvider != null && cause != null)
            traceProvider.traceMessage(1, this, "Caught exception: " + cause);
        throw new GenericHODException(type, messageKey);
    }
}
