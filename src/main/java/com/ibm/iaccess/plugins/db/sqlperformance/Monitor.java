package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

/**
 * Base class for performance data whose started or ended state is tracked.
 */
public abstract class Monitor extends PerformanceData
{
    protected boolean m_bStarted;

    public Monitor(String name, String filename, String fileLibrary, Type type)
    {
        super(name, filename, fileLibrary, type);
    }

    /**
     * Sets the value of the started attribute
     * @param started indicates the monitor is started
     */
    public void setStarted(boolean started)
    {
        m_bStarted = started;
    }

    /**
     * Whether this monitor has been started
     * @return value of the started attribute
     */
    public boolean isStarted()
    {
        return m_bStarted;
    }

    /**
     * Display status of the monitor: imported, started or ended
     */
    @Override
    public String getDisplayStatus()
    {
        // The imported flag wins over started. A monitor that is neither imported nor started
        // reports ended.
        return Utils.mri((m_bImported) ? AcsMriKeys_db.STATUS_IMPORTED : (m_bStarted) ? AcsMriKeys_db.STATUS_STARTED : AcsMriKeys_db.STATUS_ENDED);
    }
}
