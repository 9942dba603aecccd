package com.ibm.eNetwork.HOD.icons.config;

/**
 * The configuration dialog of a 5250 display session icon (see TerminalIconConfig).
 */
public class Icon5250Config extends TerminalIconConfig {
}
