/*
 * Holds the user's shown and hidden column lists for the journal viewer and for its audit variant
 * as one process-wide settings object. getInstance loads it once through the settings manager as a
 * global savable and caches it; if loading throws, it logs the error and caches a fresh object
 * with no stored values. Each getter returns an empty string when its key has never been set, and
 * save logs any failure rather than rethrowing it.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class JournalViewerSettings extends AcsAbstractSavable {

    /**
     * Keys under which the four column lists are stored; renaming one leaves values that were
     * already saved unread.
     */
    private static final String SHOWN_COLUMNS = "ShownColumns";
    private static final String HIDDEN_COLUMNS = "HiddenColumns";
    private static final String SHOWN_AUDIT_COLUMNS = "ShownAuditColumns";
    private static final String HIDDEN_AUDIT_COLUMNS = "HiddenAuditColumns";

    private static JournalViewerSettings instance = null;

    /**
     * Synchronized so that concurrent first calls cannot load or create two separate instances.
     */
    public static synchronized JournalViewerSettings getInstance() {
        if (instance != null) {
            return instance;
        }

        /* if loading the saved settings fails, fall back to a fresh instance */

        try {
            instance = (JournalViewerSettings)
                AcsEnvironment.getEnvironment().getSettingsManager().
                getGlobalSavable(JournalViewerSettings.class);
        }
        catch (Exception e) {
            AcsLogUtil.logConfig(e);
            instance = new JournalViewerSettings();
        }
        return instance;
    }

    public void save() {
        try {
            super.save();
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
            AcsLogUtil.logConfig("Failed to save Journal Viewer settings");
        }
    }

    public String getColumnsToDisplay() {
        return getStringValue(SHOWN_COLUMNS, "");
    }

    public void setColumnsToDisplay(String columns) {
        setStringValue(SHOWN_COLUMNS, columns);
    }

    public String getColumnsToHide() {
        return getStringValue(HIDDEN_COLUMNS, "");
    }

    public void setColumnsToHide(String columns) {
        setStringValue(HIDDEN_COLUMNS, columns);
    }

    public String getAuditColumnsToDisplay() {
        return getStringValue(SHOWN_AUDIT_COLUMNS, "");
    }

    public void setAuditColumnsToDisplay(String columns) {
        setStringValue(SHOWN_AUDIT_COLUMNS, columns);
    }

    public String getAuditColumnsToHide() {
        return getStringValue(HIDDEN_AUDIT_COLUMNS, "");
    }

    public void setAuditColumnsToHide(String columns) {
        setStringValue(HIDDEN_AUDIT_COLUMNS, columns);
    }

    /**
     * Returns no key. The prepare and restore hooks below are empty, so nothing is converted
     * before saving or after loading.
     */
    public String getUniqueKey() {
        return null;
    }

    public void prepareForSave() {
    }

    public void restoreBegin() {
    }

    public void restoreDone(String failureInformation)
    throws AcsCorruptedSavableException {
    }
}
