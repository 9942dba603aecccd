/*
 * Adds no behaviour: the constructor only passes the macro variables to SessionUtil, so both class
 * names act the same.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.hml.SessionUtil;

/**
 * The $HMLSessionUtil$ macro variable of the ACS package: the session functions of HOD's
 * SessionUtil, under the ACS class name that macros written for ACS name.
 */
public class AcsMacro extends SessionUtil {

    public AcsMacro(MacroVariables vars) {
        super(vars);
    }
}
