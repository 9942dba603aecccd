/*
 * Maps a session file whose sections already match the configuration. It reads the icon class from
 * the ICON section's "interface" entry and seeds the configuration with that class's defaults via
 * prePopulate. It then copies every property of every section over those defaults and lets
 * postProcess name the session after the file when no name was imported.
 */
package com.ibm.eNetwork.HOD.impExp;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.GenericHODException;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Subclass of Mapper for this program's own session files ([Host On-Demand Session File][4.00]):
 * their sections are the sections of the session configuration, so each property is taken over
 * as it is, on top of the defaults of the session's icon class.
 */
public class HODMapper extends Mapper {

    public void map() throws GenericHODException {
        Properties icon = (Properties) hashTable.get(Config.ICON);
        String iconClass = (icon == null) ? null : icon.getProperty("interface");
        // handleError always throws, so a file without an interface never reaches prePopulate.
        if (iconClass == null)
            handleError(ERROR, "KEY_IMPEXP_UNKNOWN_FT");
        prePopulate(iconClass);

        for (Enumeration sections = hashTable.keys(); sections.hasMoreElements();) {
            String section = (String) sections.nextElement();
            Properties props = (Properties) hashTable.get(section);
            for (Enumeration names = props.propertyNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                config.putProperty(section, name, props.getProperty(name));
            }
        }
        postProcess();
    }
}
