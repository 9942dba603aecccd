package com.ibm.eNetwork.HOD.icons.config;

/**
 * The configuration dialog of a VT display session icon (see TerminalIconConfig).
 */
public class IconVTConfig extends TerminalIconConfig {
}
