/*
 * Describes a plan-cache event monitor: a Monitor of type PC_EVENT_MONITOR that also carries a
 * monitor ID and supplies its own icon. The ID is not set by the constructor and stays null until
 * setMonitorID is called.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;

import javax.swing.ImageIcon;

@Copyright("(C) Copyright Example Corp.\nAll Rights Reserved.\n")
public class PCEventMonitor extends Monitor
{                             
    /**
     * Loaded once and shared by every instance; getIcon returns this object.
     */
    public static final ImageIcon ICON = AcsJarAccessor.getIconFromMrmResourcesIcons("plancacheeventmonitor16.gif");    
    private String                m_monitorID;
    
    /**
     * @param name
     * @param schemaName
     * @param description
     */
    public PCEventMonitor(String name, String schemaName, String description)
    {
        super(name, schemaName, description, PerformanceData.Type.PC_EVENT_MONITOR);
    }
    /**
     * @param monitorID the monitorID to set
     */
    public void setMonitorID(String monitorID)
    {
        m_monitorID = monitorID;
    }
    /**
     * @return the monitorID
     */
    public String getMonitorID()
    {
        return m_monitorID;
    }
    @Override
    public String getIconPath()
    {
        // Names the same image file as ICON, but as a resource path rather than a loaded icon.
        return "mrm_resources/icons/plancacheeventmonitor16.gif";
    }
    @Override
    public ImageIcon getIcon()
    {
        return ICON;
    }
}
