package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.util.Properties;

/**
 * Interface of the FTP session data panel
 * @see com.ibm.eNetwork.beans.HOD.DataPanel
 */
public interface DataPanelFTPSessionIntf {

    /**
     * Sets and read Configuration data for all data panels
     * @param prop Properties object
     */
    public void setProperties(Properties prop);

    /**
    * Gets a Properties object
    */
    public Properties getProperties();

    /**
    * Gets an String value from dpconn
    */
    public String getValueFromDataPanelConnection(String s);

    /**
    * Sets an String value to dpconn
    */
    public void setValueForDataPanelConnection(String key, String value);

    /**
     * Gets an HPanel implementation
     */
    public HPanel getPanel();

    /**
     * Get the help context id for the current panel.
     * @return the help context id for the current panel
     */
    public int getHelpContext();
}
