package com.ibm.eNetwork.HOD.icons.config;

/**
 * The configuration dialog of a CICS gateway session icon (see TerminalIconConfig).
 */
public class IconCICSConfig extends TerminalIconConfig {
}
