/*
 * Represents one maintenance status entry as a Table built from the status file's names. It holds
 * the list type it belongs to, a status, start and elapsed time strings, and the object being
 * maintained. Setters fill these after construction, the display getters format them for
 * presentation, and canBeDeleted decides removal from the status.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.Table;

import java.text.DateFormat;

public class MaintenanceStatusObject extends Table {

    /**
     * Maps numeric status codes to message keys. valueOf(int) overloads the enum's name lookup and
     * checks every constant, falling back to UNKNOWN for any code not listed; for example 2 gives
     * SUSPENDED and 7 gives UNKNOWN.
     */
    protected enum STATUS {
        IN_PROGRESS(0, "IN_PROGRESS"),
        COMPLETE(1, "COMPLETE"),
        SUSPENDED(2, "REORGANIZE_TABLE_SUSPENDED"),
        ERROR(3, "FAILED"),
        UNKNOWN(-1, "UNKNOWN");

        private int value;
        private String mriKey;

        private STATUS(int value, String mriKey) {
            this.value = value;
            this.mriKey = mriKey;
        }

        private int getValue() {
            return value;
        }

        public String toDisplay() {
            return Utils.mri(mriKey);
        }

        public static STATUS valueOf(int value) {
            for (STATUS status : values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    private final MaintenanceStatusList.ListType m_listType;
    /**
     * Stays UNKNOWN until setStatus is called, and UNKNOWN entries count as deletable.
     */
    private STATUS m_status = STATUS.UNKNOWN;
    private String m_startTime = null;
    private String m_elapsedTime = null;
    /**
     * Stays null until setMaintainedObject is called; the menu code checks for null, while action
     * handling relies on it being set.
     */
    private DbObject m_maintainedObject;

    public MaintenanceStatusObject(SQLIdentifier tableName, SQLIdentifier specificSchema, SystemIdentifier fileName, MaintenanceStatusList.ListType listType) {
        super(tableName, specificSchema, fileName, null, "TB");
        m_listType = listType;
    }

    public MaintenanceStatusList.ListType getListType() {
        return m_listType;
    }

    public void setStatus(STATUS status) {
        m_status = status;
    }

    public void setStartTime(String startTime) {
        m_startTime = startTime;
    }

    public void setElapsedTime(String elapsedTime) {
        m_elapsedTime = elapsedTime;
    }

    public void setMaintainedObject(DbObject maintainedObject) {
        m_maintainedObject = maintainedObject;
    }

    public DbObject getMaintainedObject() {
        return m_maintainedObject;
    }

    public boolean canBeDeleted() {
        // Only IN_PROGRESS blocks deletion; COMPLETE, SUSPENDED, ERROR and UNKNOWN all return
        // true.
        return m_status != STATUS.IN_PROGRESS;
    }

    public String getDisplayStatus() {
        return m_status.toDisplay();
    }

    public String getDisplayStartTime() {
        // Formats the stored start timestamp with a short date style and a medium time style.
        return Utils.formatTimestampForDisplay(m_startTime, DateFormat.SHORT, DateFormat.MEDIUM);
    }

    public String getDisplayElapsedTime() {
        return Maintenance.convertTimestampDiffToDurationFormat(m_elapsedTime);
    }
}
