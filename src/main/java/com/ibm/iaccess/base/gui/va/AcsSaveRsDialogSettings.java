/*
 * Remembers the save dialog's last directory, last file type name and headings choice as string
 * and boolean entries of a single global savable. The instance is obtained from the settings
 * manager through the getInstance singleton.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

@Copyright ("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")


public class AcsSaveRsDialogSettings extends AcsAbstractSavable {

    private static final String LAST_DIRECTORY = "last-dir";
    private static final String LAST_FILE_TYPE = "last-file-type";
    private static final String INCLUDE_COLUMN_HEADINGS = "column-headings";

    // Fetched once under the class lock. If the settings manager throws, a warning is logged and
    // null is returned; instance stays null, so a later call tries again.
    public static synchronized AcsSaveRsDialogSettings getInstance() {
        if (instance != null) {
            return instance;
        }
        try {
            instance = (AcsSaveRsDialogSettings)AcsEnvironment.getEnvironment().
                  getSettingsManager().getGlobalSavable(AcsSaveRsDialogSettings.class);
        } catch (AcsSettingsManagerException e) {
            AcsLogUtil.logWarning(new AcsException(e)); // Just don't save settings
        }
        return instance;
    }

    @Override
    public void restoreBegin() {
    }

    @Override
    public void restoreDone(String key) throws AcsCorruptedSavableException {
    }


    @Override
    public String getUniqueKey() {
        return null; // we want to be the only instance
    }

    @Override
    public void prepareForSave() {
    }

    public String getLastDirectory() {
        // Returns null when nothing is stored, and callers then fall back to their own defaults.
        return getStringValue(LAST_DIRECTORY, null);
    }

    public void setLastDirectory(String directory) {
        setStringValue(LAST_DIRECTORY, directory);
    }

    public String getLastFileType() {
        // Holds an enum constant name; the dialog turns it back into a type with Enum.valueOf.
        return getStringValue(LAST_FILE_TYPE, null);
    }

    public void setLastFileType(String fileType) {
        setStringValue(LAST_FILE_TYPE, fileType);
    }

    public boolean isIncludeColumnHeadings() {
        // Headings stay off until a save has stored a value.
        return getBooleanValue(INCLUDE_COLUMN_HEADINGS, false);
    }

    public void setIncludeColumnHeadings(boolean include) {
        setBooleanValue(INCLUDE_COLUMN_HEADINGS, include);
    }

    private static AcsSaveRsDialogSettings instance = null;
}
