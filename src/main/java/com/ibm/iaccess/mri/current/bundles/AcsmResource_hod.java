/*
 * Supplies the default English user-facing text for the 5250 emulator features as a Java resource
 * bundle, pairing each message key with its string. The ListResourceBundle base class calls
 * getContents, builds its lookup table from those pairs, and then answers getString or getObject
 * requests by key. The strings cover command-line argument descriptions, launcher names and HTML
 * help panels. They also cover profile migration options and PCO console prompts. Some values are
 * format patterns whose placeholders the caller fills in.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.util.ListResourceBundle;

@Copyright(
		"Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
				+ "All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_hod extends ListResourceBundle {

	/**
	 * Each row must hold exactly two elements: a String key first and a non-null value second.
	 * ListResourceBundle throws a NullPointerException for a null key or value when it builds its
	 * lookup. If a key appears twice, the later row replaces the earlier one. Values such as
	 * "Console: %1$s" are patterns for a formatter; formatting that entry with the argument "SYS1"
	 * yields "Console: SYS1". Values starting with <html> carry markup, so whatever displays them
	 * must render HTML.
	 */
	private final Object m_contents[][] = {

			{AcsMriKeys_hod.CONSOLE_SESSION, "Console: %1$s"},

			{AcsMriKeys_hod.CLARG_FULLSCREEN, "session is maximized"},
			{AcsMriKeys_hod.CLARG_HEIGHT, "initial height of the emulator window"},
			{AcsMriKeys_hod.CLARG_KERBEROS, "Use kerberos"},
			{AcsMriKeys_hod.CLARG_NOSAVE, "do not save settings on exit"},
			{AcsMriKeys_hod.CLARG_PORT, "port number"},
			{AcsMriKeys_hod.CLARG_PROMPT, "force the configuration dialog to appear"},
			{AcsMriKeys_hod.CLARG_SESSION_ID, "session ID (any letter of the English alphabet)"},
			{AcsMriKeys_hod.CLARG_SSL, "connect using secure sockets"},
			{AcsMriKeys_hod.CLARG_SSO, "bypass signon screen"},
			{AcsMriKeys_hod.CLARG_SYSTEM, "a DNS name or IP address"},
			{AcsMriKeys_hod.CLARG_TITLE, "session name"},
			{AcsMriKeys_hod.CLARG_WATERMARK, "turn on watermark using system name or specify a value"},
			{AcsMriKeys_hod.CLARG_WIDE, "use a wide screen size (27x132)"},
			{AcsMriKeys_hod.CLARG_WIDTH, "initial width of the emulator window"},
			{AcsMriKeys_hod.CLARG_WSID, "workstation id"},
			{AcsMriKeys_hod.CLARG_XPOS, "initial x-coordinate position of the emulator window"},
			{AcsMriKeys_hod.CLARG_YPOS, "initial y-coordinate position of the emulator window"},
			{AcsMriKeys_hod.DISPLAY_SESSION, "5250 Display Session"},
			{AcsMriKeys_hod.LAUNCH_EMULATOR, "5250 Emulator"},
			{
					AcsMriKeys_hod.LAUNCH_EMULATOR_HELP,
					"<html><b>5250 Emulator</b> starts a 5250 display session for the selected system.  If a 5250 display "
							+ "session profile exists for the selected system, the profile is used when starting the display session; otherwise, a "
							+ "default display session profile is used.<p>When the 5250 display session is ended, if a profile does not exist for the "
							+ "system, you are prompted to save the current settings of the display session to a 5250 display session profile. "
							+ "The saved display session profile will be used the next time a 5250 display session is started for the system. "
							+ " The saved 5250 display session profile can be managed using <b>5250 Session Manager</b> from the <b>Management</b> tasks.<p>"
							+ "This task requires a system configuration. "
							+ " To add or change a system configuration, select <b>System Configurations</b> from the <b>Management</b> tasks.</html>"},
			{AcsMriKeys_hod.SESSION_MANAGER, "5250 Session Manager"},
			{
					AcsMriKeys_hod.SESSION_MANAGER_HELP,
					"<html><b>5250 Session Manager</b> provides an interface to create and manage IBM i display and printer emulator sessions.  <b>5250 Session Manager</b> supports:<ul><li>creating new 5250 display session profiles</li><li>creating new 5250 printer session profiles</li><li>creating or editing multiple session batch files</li><li>starting a display or printer emulation session using existing session profiles</li><li>viewing all active 5250 display and printer emulator sessions</li><li>importing session profiles from IBM Personal Communications (*.ws)</li></ul><p>Use <b>5250 Session Manager</b> to manage your 5250 display and printer emulator sessions and session profiles.</html>"},
			{
					AcsMriKeys_hod.PCS_HELP,
					"Provides a way to pre-initialize the emulator environment, so sessions started using the PCSAPI interface can be started without having to first start the 5250 Session Manager."},
			{AcsMriKeys_hod.PCS_NAME, "5250 PCSAPI enabler"},
			{
					AcsMriKeys_hod.PM_DESCRIPTION,
					"Utility for migrating emulator profiles from the previous product"},
			{AcsMriKeys_hod.PM_GUI, "show the user interface"},
			{AcsMriKeys_hod.PM_INPUT, "file(s) to be migrated"},
			{AcsMriKeys_hod.PM_NAME, "Profile Migration"},
			{AcsMriKeys_hod.PM_OUTPUT, "directory location to place migrated profiles"},
			{AcsMriKeys_hod.PM_VERBOSE, "display all migration results and not only the errors"},

			{AcsMriKeys_hod.PCO_TITLEFMT, "PCO session %1$s command prompt"},
			{AcsMriKeys_hod.PCO_PAUSE, "\nPress any key to return"},
			{AcsMriKeys_hod.PCO_EMPTY_PROMPT, "Type EXIT and press Enter to return"},
			{AcsMriKeys_hod.PCO_ERRORFMT, "ACS0006 - '%s' failed: CreateProcess return code: %u."}

	};

	/**
	 * The base class calls this lazily on the first key lookup and copies the pairs into its own
	 * map. Later lookups read that map and do not reread the array.
	 */
	@Override
	protected Object[][] getContents() {

		// Returns the field itself rather than a copy. The table is fixed when the bundle is
		// constructed, so each call yields the same rows.
		return m_contents;
	}

}
