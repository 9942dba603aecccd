package com.ralrotro.service;

import com.ralrotro.util.OrderedHashMap;
import com.ralrotro.util.option.OptionDefinition;

/**
 * This class creates an single layout option object that defines options for
 * the service output. A static description could be provided for this object by
 * supplying the following:
 * <ul>
 *   <li> option name
 *   <li> option group
 *   <li> option type
 *   <li> description
 *   <li> enumeration values
 *   <li> exposed state.
 * </ul>
 *
 * It is not meant to be used at runtime. It is only used to store the
 * description of an option defined for layouts. Each service defines a set of
 * input options and a set of output options. This class represents one single
 * output option for a service.
 */
public class OutputOption extends OptionDefinition {

    /**
     * Creates an output option.
     * 
     * @param name
     *            The name of the <code>OutputOption</code>.
     * @param group
     *            The group of the <code>OutputOption</code>, such as
     *            <code>graph</code>, <code>node</code>, and <code>edge</code>.
     * @param type
     *            The data type of the <code>OutputOption</code>.
     * @param description
     *            A brief description of what this option is used for.
     * @param enumTable
     *            An enumeration table containing alternate values mapped to the
     *            actual values.
     * @param exposed
     *            <code>true</code> if it is an exposed option, <code>false</code>
     *            if it is an unexposed option.
     */
    public OutputOption(String name, String group, String type,
            String description, OrderedHashMap enumTable, boolean exposed) {
        // The last argument is fixed to false, so an output option is never marked deprecated.
        super(name, group, type, description, enumTable, exposed, false);
    }
}
