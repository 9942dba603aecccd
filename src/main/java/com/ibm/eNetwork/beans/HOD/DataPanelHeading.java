/*
 * Represents a read-only heading row: a Data entry whose admin and data columns are plain labels
 * and whose value setters do nothing. The label constructor shows the heading with blank columns;
 * the environment-only constructor leaves the label blank and puts the "hod" KEY_DISABLE message
 * in the admin column.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;

class DataPanelHeading extends Data
{
    HLabel adminField;
    HLabel dataField;

    public DataPanelHeading(String label, Environment env)
    {
        super(label, "---", false, env, "hod");

        adminField = new HLabel(" ");
        dataField = new HLabel(" ");
    }

    public DataPanelHeading(Environment env)
    {
        super("  ", "---", false, env, "hod");

        String text = env.getMessage("hod", "KEY_DISABLE");

        adminField = new HLabel(text);
        dataField = new HLabel(" ");
    }

    public Component getDataField()
    {
        return dataField;
    }

    public Component getAdminFieldComponent()
    {
        return adminField;
    }

    // Read only
    public void setDataFieldEnabled(boolean enable)
    {
    }

    public void setAccessDesc(String value)
    {
    }

    public void setValue(String value)
    {
    }

    public String getValue()
    {
        return "";
    }

    public String getPreviousValue()
    {
        return "";
    }

    /**
     * Show or hide the data field
     */
    public void setVisible(boolean val)
    {
        // Hides or shows the label and data field together; the admin field is left unchanged, and
        // isVisible reports only the label's state.
        getDataField().setVisible(val);
        getLabelField().setVisible(val);
    }

    public boolean isVisible()
    {
        return getLabelField().isVisible();
    }
}
