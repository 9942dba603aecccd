package com.ibm.eNetwork.HOD.icons.config;

/**
 * The configuration dialog of a batch (multiple sessions) session icon (see TerminalIconConfig).
 */
public class MultipleSessionConfig extends TerminalIconConfig {
}
