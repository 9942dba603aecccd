package com.ibm.eNetwork.HOD;

/**
 * The HODAdminPanelIntf defines the interface used
 * by tools to communicate with its HOD-specific panel
 *
 */
public interface HODAdminPanelIntf {
    /**
      Called by the tool to enable or disable the
      HOD-specific panel (once it's been added to the tool)
     */
    public void setEnabled( boolean flag );
}
