/*
 * Builds the workstation ID text field of the connection panel.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.DataText;

/**
 * The workstation ID field of the ACS connection panel. In the ACS package the field is the same
 * "workstationID" property as in HOD; the config is the session's, whose value the panel loads
 * into the field later as it does for its other fields.
 */
public class GenerateWorkstationUI {

    /**
     * No instances; the class only holds the factory method.
     */
    private GenerateWorkstationUI() {
    }

    /** A text field for the session's workstation ID (property "workstationID"). */
    public static DataText getDataText(Environment env, Config config) {
        // Only the message key, the property name and env are given to the field, so it starts
        // without the session's value.
        return new DataText("KEY_WORKSTATION_ID", "workstationID", env);
    }
}
