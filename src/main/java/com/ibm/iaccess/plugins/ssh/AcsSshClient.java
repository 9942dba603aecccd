/*
 * Picks and starts a terminal program that runs an SSH session to the configured host, choosing
 * among platform-specific launchers. The factory builds an ordered list of launcher classes for
 * the current operating system once, when the class loads. The PreferredSSHClient system property
 * can reorder that list or add to its front. get() instantiates the classes in that order and
 * returns the first whose constructor finds its binaries; constructors signal absence by throwing
 * NoSsherFoundException. Each launch() then resolves the user, builds ssh options from the
 * SSHClientOpts property, and starts the terminal through the shared factory.launch helper with
 * its output discarded.
 */
package com.ibm.iaccess.plugins.ssh;

import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.launcher.AcsDevNullOutputHandler;
import com.ibm.iaccess.base.launcher.AcsProcessLauncher;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Factory for classes launching & managing a SSH connection to a host.
 */
public interface AcsSshClient
extends AcsConstants {
	/** can be set to straight full path to a terminal executable. */
	public static final String PROP_PREFERRED_CLIENT = "com.ibm.iaccess.PreferredSSHClient";
	/** optionally set to modify the client defaults such as using X lines. */
	public static final String PROP_PREFERRED_SSH_OPTS = "com.ibm.iaccess.SSHClientOpts";

	/**
	 * Thrown by each launcher constructor when its platform or binaries are not present, which
	 * get() treats as a signal to try the next candidate, and by get() itself when no candidate
	 * succeeds.
	 */
	public static class NoSsherFoundException extends AcsException {
		private static final long serialVersionUID = 1L;

		public NoSsherFoundException() {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND));
		}
	}

	/**
	 * launch a ssh client to the host provided by AcsSystemConfig
	 * @param configData
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws AcsException
	 */
	public void launch(Component source, AcsSystemConfig configData) throws AcsException, IOException, InterruptedException;

	/** select the correct concrete AcsSshClient implementation. */
	public static class factory {
		/**
		 * Candidate launcher classes in preference order; filled only by the static initializer
		 * below and read by get(), so a class listed earlier wins whenever its binaries exist.
		 */
		private static LinkedList<Class<? extends AcsSshClient>> m_impls =
				new LinkedList<Class<? extends AcsSshClient>>();

		static {
			// define in-order the candidates for client
			if (AcsUtilities.isWindows()) {
				// On Windows, Cygwin mintty is preferred over PuTTY, bash.exe is the last resort,
				// and no xterm fallback is appended.
				m_impls.add(WinCygwinClient.class);
				m_impls.add(WinPuttyClient.class);
				m_impls.add(WinBashClient.class);
			} else if (AcsUtilities.isMac()) {
				m_impls.add(MacIterm2Client.class);
				m_impls.add(MacVanillaClient.class);
			} else if (AcsUtilities.isLinux()) {
				m_impls.add(LinuxXterminalEmulatorClient.class);
				m_impls.add(LinuxMateTerminalClient.class);
				m_impls.add(LinuxTerminatorClient.class);
				m_impls.add(LinuxGnomeTerminalClient.class);
				m_impls.add(LinuxKonsoleClient.class);
				m_impls.add(LinuxXfce4Client.class);
			} else if (AcsUtilities.isAIX()) {
				m_impls.add(AIXAixTermClient.class);
			} else if (AcsUtilities.isIBMi()) {
				m_impls.add(IBMiAixTermClient.class);
				m_impls.add(IBMiXTermClient.class);
			}
			// xterm fallbacks for every non-Windows platform
			if (!AcsUtilities.isWindows()) {
				// Appended after the platform-specific entries, so plain xterm is tried only when
				// none of those terminals could be constructed.
				m_impls.add(XTermClient.class);
				m_impls.add(XTermX11Client.class);
			}

			// apply any system property setting the default ssh client
			final String pref = System.getProperty(PROP_PREFERRED_CLIENT);
			// Labeled so the reorder loop can leave the whole block as soon as it has moved a
			// match to the front.
			bypass: {
				// A value containing a slash or backslash is taken as a path to an executable;
				// anything else is matched against the short names of the candidates already
				// listed. For a path ending in putty.exe both custom classes are pushed to the
				// front, FullUserCustomClient last, so it ends up ahead of WinPuttyCustomClient.
				if (AcsStringUtil.isValidNonEmptyString(pref)) {
					// the user has given a fully-qualified binary name
					if (pref.contains("/") || pref.contains("\\")) {
						// check for putty - needs special consideration for its -X switch
						if (pref.toLowerCase(LOC_US).endsWith("putty.exe"))
							m_impls.addFirst(WinPuttyCustomClient.class);
						// just directly call it
						m_impls.addFirst(FullUserCustomClient.class);
					} else {
						// just reorder according to property
						for (Class<? extends AcsSshClient> c : m_impls) {
							// Reduces a class name to its short form before a case-insensitive
							// compare with the trimmed property. Example: LinuxGnomeTerminalClient
							// becomes LINUXGNOMETERMINALCLIENT, then LINUXGNOMETERMINAL, then
							// GNOMETERMINAL, so a property of gnometerminal matches;
							// WinPuttyClient becomes PUTTY and XTermX11Client becomes XTERMX11. A
							// name matching no candidate leaves the order unchanged.
							if (c.getSimpleName().toUpperCase(LOC_US)
									.replaceAll(".*[\\$.]", "") // take only outer class
									.replaceAll("CLIENT$", "")
									.replaceAll("^LINUX", "")
									.replaceAll("^WIN", "")
									.replaceAll("^MAC", "")
								.equalsIgnoreCase(pref.trim())
							) {
								// The matched class also stays at its old position, so it appears
								// twice; get() simply tries the front copy first.
								m_impls.addFirst(c);
								// Leaving right after addFirst matters: continuing the for-each
								// over the just-modified LinkedList would throw
								// ConcurrentModificationException.
								break bypass;
							}
						}
					}
				}
			}
		}

		/**
		 * Returns a new instance of the first candidate whose constructor succeeds; a fresh object
		 * is made per call, so the install lookup is repeated each time.
		 */
		public static AcsSshClient get() throws NoSsherFoundException {
			for (Class<? extends AcsSshClient> c : m_impls) {
				try {
					// Class.newInstance passes the constructor's NoSsherFoundException straight
					// through, and reflective access failures also land in the catch; both are
					// only logged at fine level before the next candidate is tried.
					return c.newInstance();
				} catch (Exception e) {
					AcsLogUtil.logFine(e);
				}
			}
			// Reached only after every listed candidate has failed to construct.
			throw new NoSsherFoundException();
		}

		/**
		 * True only if rootFolder is an existing directory and every named binary under it exists,
		 * is executable and is not a directory; the first failing binary ends the check with
		 * false. With no binaries given, an existing directory alone yields true.
		 */
		static boolean isSsherInstalledHere(String rootFolder, String... binaries) {
			final AcsFile search = new AcsFile(rootFolder);
			if (search.exists() && search.isDirectory()) {
				for (String r : binaries) {
					final AcsFile query = search.getChildFile(r);
					final boolean exists = query.exists();
					final boolean exec = query.canExecute();
					final boolean dir = query.isDirectory();
					if (!exists || !exec || dir) {
						return false;
					}
				}
				return true;
			}
			return false;
		}

		static String getUser(Component source, AcsSystemConfig config) throws AcsException {
			// Starts with the configuration's default user and, while the value is null or empty,
			// keeps prompting with the sign-on user dialog; the loop has no other exit, so it
			// returns only a non-empty name.
			for (String u = config.getDefaultCAUser(); ; u = AcsMsgUtil.txtInqMsg(source, AcsMriKeys_acsmsg.SIGNON_GUI_USER, false)) {
				if (!AcsStringUtil.isNullOrEmptyString(u)) {
					return u;
				}
			}
		}

		/**
		 * Returns a new list on each call: just -Y when the SSHClientOpts property is unset or
		 * empty, otherwise the property split on single whitespace characters.
		 */
		static List<String> getSSHOptions() {
			List<String> options = new LinkedList<String>();
			final String def = "-Y";
			final String custom = System.getProperty(PROP_PREFERRED_SSH_OPTS);
			if (AcsStringUtil.isNullOrEmptyString(custom)) {
				options.add(def);
			} else {
				// Each whitespace character is its own separator, so "-X  -C" with two spaces
				// yields -X, an empty string and -C.
				options.addAll(Arrays.asList(custom.split("\\s")));
			}
			return options;
		}

		/**
		 * Same options with each -Y replaced by -X for PuTTY; the others pass through in order, so
		 * "-Y -C" becomes -X, -C.
		 */
		static List<String> getSSHOptionsForPuTTY() {
			List<String> options = new LinkedList<String>();
			for (String o : getSSHOptions()) {
				if ("-Y".equals(o)) {
					options.add("-X");
				} else {
					options.add(o);
				}
			}
			return options;
		}

		/**
		 * Starts the executable, discarding its output.
		 * @param exe
		 * @param args
		 * @throws IOException
		 */
		static void launch(Component source, AcsSystemConfig config, String exe, String... args) throws IOException {
			// The sink discards everything the child process writes.
			AcsDevNullOutputHandler sink = new AcsDevNullOutputHandler();
			new AcsProcessLauncher(sink, exe, args).launch();
		}

		/**
		 * Converts the list to an array for the varargs overload, so list order becomes argument
		 * order.
		 */
		public static void launch(Component source, AcsSystemConfig config, String exe, List<String> args) throws IOException {
			launch(source, config, exe, args.toArray(new String[]{}));
		}

		/**
		 * Wraps a value in single quotes so a POSIX shell reads it as one literal word.
		 */
		private static String shellQuote(String value) {
			// Closes the quote, emits an escaped quote, and reopens. Example: a'b becomes
			// 'a'\''b', which a POSIX shell reads as the single word a'b.
			return "'" + value.replace("'", "'\\''") + "'";
		}

		/**
		 * Surrounds every option with spaces, producing a leading and a trailing space; with
		 * default options the result is " -Y ", so callers place it directly between the ssh path
		 * and the target without adding separators.
		 */
		public static String getSSHOptionsString() {
			String opts = " ";
			for (final String opt : getSSHOptions()) {
				opts += opt;
				opts += " ";
			}
			return opts;
		}
	}

	/** Cygwin ssh run inside mintty
	 */
	public static class WinCygwinClient implements AcsSshClient {
		/**
		 * Relative to the detected Cygwin root; both this and mintty must be present for a root to
		 * be accepted.
		 */
		private static final String SSH_EXE = "bin\\ssh.exe";
		private static final String MINTTY_EXE = "bin\\mintty.exe";
		private static final String[] filesOfInterest = {
				SSH_EXE,
				MINTTY_EXE,
		};
		/**
		 * Searched in this order; the first root holding both binaries is used.
		 */
		private static final String[] installPaths = {
				"C:\\cygwin64",
				"C:\\Program Files\\cygwin",
				"C:\\Program Files\\cygwin64",
				"C:\\cygwin",
				"C:\\Program Files (x86)\\cygwin",
		};

		/**
		 * Set by the constructor to the detected root; every other constructor path throws, so a
		 * constructed instance always has it.
		 */
		private AcsFile m_cygwinPath = null;

		public WinCygwinClient() throws NoSsherFoundException {
			if (AcsUtilities.isWindows()) {
				for (String root : installPaths) {
					if (factory.isSsherInstalledHere(root, filesOfInterest)) {
						m_cygwinPath = new AcsFile(root);
						return;
					}
				}
			}
			throw new NoSsherFoundException();
		}

		/**
		 * Runs mintty with the Cygwin icon, then -e followed by the full ssh path, its options and
		 * user@host; each piece is a separate process argument, so no shell quoting is applied.
		 */
		public void launch(Component source, AcsSystemConfig configData) throws AcsException, IOException {
			List<String> params = new LinkedList<String>();
			params.add("-i");
			params.add("/Cygwin-Terminal.ico");
			params.add("-e");
			params.add(m_cygwinPath.getAbsolutePath() + File.separator + SSH_EXE);
			params.addAll(factory.getSSHOptions());
			params.add(factory.getUser(source, configData) + "@" + configData.getConnectionString());
			factory.launch(source, configData,
					m_cygwinPath.getAbsolutePath() + File.separator + MINTTY_EXE,
					params);
		}

	}

	/** PuTTY in one of the standard install folders
	 * - standard executable
	 * - put in INSTALL_LOC\putty.exe
	 */
	public static class WinPuttyClient implements AcsSshClient {
		private static final String PUTTY_EXE = "putty.exe";
		/**
		 * Searched in order; the first folder containing an executable putty.exe is kept in
		 * m_installPath.
		 */
		private static final String[] installPaths = {
				"C:\\Program Files\\PuTTY",
				"C:\\Program Files (x86)\\PuTTY",
				"C:\\PuTTY",
		};

		private AcsFile m_installPath = null;

		public WinPuttyClient() throws NoSsherFoundException {
			if (AcsUtilities.isWindows()) {
				for (String root : installPaths) {
					if (factory.isSsherInstalledHere(root, PUTTY_EXE)) {
						m_installPath = new AcsFile(root);
						return;
					}
				}
			}
			throw new NoSsherFoundException();
		}

		public void launch(Component source, AcsSystemConfig configData) throws AcsException, IOException {
			List<String> params = new LinkedList<String>();
			// -ssh selects the SSH protocol in PuTTY; options come from the PuTTY variant, so the
			// default -Y reaches it as -X.
			params.add("-ssh");
			params.addAll(factory.getSSHOptionsForPuTTY());
			params.add(factory.getUser(source, configData) + "@" + configData.getConnectionString());
			factory.launch(source, configData,
					m_installPath.getAbsolutePath() + File.separator + PUTTY_EXE,
					params);
		}

	}

	/** user specified custom putty.exe
	 * - standard executable
	 * - must be setup by user
	 */
	public static class WinPuttyCustomClient implements AcsSshClient {
		private AcsFile m_exe;
		/**
		 * Accepts only the exact PreferredSSHClient path, untrimmed, on Windows, and only if that
		 * file exists and is executable.
		 */
		public WinPuttyCustomClient() throws NoSsherFoundException {
			if (AcsUtilities.isWindows()) {
				m_exe = new AcsFile(System.getProperty(PROP_PREFERRED_CLIENT));
				if (m_exe.exists() && m_exe.canExecute()) {
					return;
				}
			}
			throw new NoSsherFoundException();
		}

		public void launch(Component source, AcsSystemConfig configData) throws AcsException, IOException {
			List<String> params = new LinkedList<String>();
			params.add("-ssh");
			params.addAll(factory.getSSHOptionsForPuTTY());
			params.add(factory.getUser(source, configData) + "@" + configData.getConnectionString());
			factory.launch(source, configData,
					m_exe.getAbsolutePath(),
					params);
		}
	}

	/** Windows bash.exe running ssh, started through cmd.exe
	 */
	public static class WinBashClient implements AcsSshClient {
		private static final String BASH_EXE = "bash.exe";
		/**
		 * Folder holding bash.exe, picked by AcsUtilities.is64bit(); sysnative is the alias
		 * through which a 32-bit Windows process reaches the native System32 folder.
		 */
		private static final String WIN32_DIR = AcsUtilities.is64bit() ? "C:\\Windows\\System32" : "C:\\Windows\\sysnative";
		public WinBashClient() throws NoSsherFoundException {
			if (AcsUtilities.isWindows()) {
				if (factory.isSsherInstalledHere(WIN32_DIR, BASH_EXE)) {
					return;
				}
			}
			throw new NoSsherFoundException();
		}

		public void launch(Component source, AcsSystemConfig configData) throws AcsException, IOException {
			final String bashCmd = "ssh " + factory.getSSHOptionsString() +
					factory.shellQuote(factory.getUser(source, configData) + "@" + configData.getConnectionString());
			// cmd.exe /D skips AutoRun commands, /C runs the rest and exits, and start opens bash
			// in its own console window; bash -c then parses bashCmd, which is why the target is
			// shell-quoted.
			factory.launch(source, configData,
					"cmd.exe",
					"/D", "/C", "start", WIN32_DIR + File.separator + BASH_EXE,
					"-c", bashCmd);
		}
	}

	/** vanilla Terminal.app installation
	 * open ~/path/to/script.sth
	 */
	public static class MacVanillaClient implements AcsSshClient {
		/**
		 * All three must exist and be executable for this launcher to be accepted.
		 */
		private static final String TERMINAL_EXE = "/Applications/Utilities/Terminal.app/Contents/MacOS/Terminal";
		private static final String SSH_EXE = "/usr/bin/ssh";
		private static final String OPEN_EXE = "/usr/bin/open";
		private static final String[] filesOfInterest = {
				TERMINAL_EXE,
				SSH_EXE,
				OPEN_EXE,
		};

		public MacVanillaClient() throws NoSsherFoundException {
			if (AcsUtilities.isMac() && factory.isSsherInstalledHere("/", filesOfInterest)) {
				return;
			}
			throw new NoSsherFoundException();
		}

		public void launch(final Component source, final AcsSystemConfig configData) throws AcsException {
			// A bash script that clears the screen and then execs ssh, so the shell is replaced
			// and the session ends when ssh does; the target is shell-quoted because bash parses
			// the line.
			final String bashCmd = "" +
					"#!/usr/bin/env bash" + "\n" +
					"clear" + "\n" +
					"exec " + SSH_EXE + factory.getSSHOptionsString() +
					factory.shellQuote(factory.getUser(source, configData) + "@" + configData.getConnectionString());
			try {
				// The script goes to a fresh temporary file and must be executable before it is
				// handed to open; if it cannot be made executable, an IOException is raised.
				final AcsFile script = AcsFileUtils.createTempFile("");
				AcsFileUtils.stringToFile(bashCmd, script);
				script.setExecutable(true);
				if (!script.canExecute()) {
					throw new IOException("can't execute script");
				}
				// open -a starts Terminal.app and passes it the script path to open.
				factory.launch(source, configData, OPEN_EXE, "-a", "/Applications/Utilities/Terminal.app", script.getAbsolutePath());
			} catch (IOException e) {
				// IOExceptions from writing or launching are wrapped because this launch declares
				// only AcsException.
				throw new AcsException(e);
			}

		}
	}

	/** iTerm2
	 * open ~/path/to/script.sth
	 */
	public static class MacIterm2Client implements AcsSshClient {
		private static final String SSH_EXE = "/usr/bin/ssh";
		private static final String ITERM2_EXE = "/Applications/iTerm.app/Contents/MacOS/iTerm2";
		private static final String OPEN_EXE = "/usr/bin/open";
		private static final String[] filesOfInterest = {
				SSH_EXE,
				ITERM2_EXE,
		};

		public MacIterm2Client() throws NoSsherFoundException {
			if (AcsUtilities.isMac() && factory.isSsherInstalledHere("/", filesOfInterest)) {
				return;
			}
			throw new NoSsherFoundException();
		}

		public void launch(final Component source, final AcsSystemConfig configData) throws AcsException {
			final String bashCmd = "" +
					"#!/usr/bin/env bash" + "\n" +
					"clear" + "\n" +
					"exec " + SSH_EXE + factory.getSSHOptionsString() +
					factory.shellQuote(factory.getUser(source, configData) + "@" + configData.getConnectionString());
			try {
				final AcsFile script = AcsFileUtils.createTempFile("");
				AcsFileUtils.stringToFile(bashCmd, script);
				script.setExecutable(true);
				if (!script.canExecute()) {
					throw new IOException("can't execute script");
				}
				// Same script approach as MacVanillaClient, passing the iTerm2 executable path to
				// open -a.
				factory.launch(source, configData, OPEN_EXE, "-a", ITERM2_EXE, script.getAbsolutePath());
			} catch (IOException e) {
				throw new AcsException(e);
			}

		}
	}

	/** A generic terminal wrapper for ssh on non-Windows, non-Mac platforms
	 * runs ssh through the terminal's -e switch
	 *
	 */
	public static abstract class GenericDashEClient implements AcsSshClient {
		private static final String SSH_EXE = "/usr/bin/ssh";

		/**
		 * Shared availability check for every subclass, whose constructors are empty and rely on
		 * this implicit super() call: rejects Windows and Mac, then requires /usr/bin/ssh and the
		 * subclass's terminal binary.
		 */
		protected GenericDashEClient() throws NoSsherFoundException {
			if (!AcsUtilities.isWindows() && !AcsUtilities.isMac()) {
				if (factory.isSsherInstalledHere("/", SSH_EXE, getBinaryPath())) {
					return;
				}
			}
			throw new NoSsherFoundException();
		}

		/**
		 * Called from the superclass constructor before subclass fields are initialised, so
		 * implementations must return a constant, as all shown ones do.
		 */
		protected abstract String getBinaryPath();

		public void launch(Component source, AcsSystemConfig configData)
		throws AcsException, IOException {
			// Boolean.getBoolean is true only when the system property
			// com.ibm.iaccess.SSHUseScript equals "true", ignoring case; otherwise the command
			// string is passed inline.
			if (Boolean.getBoolean("com.ibm.iaccess.SSHUseScript")) { // must set property to enable for user
				// The key of the platform shell pair serves both as the script's interpreter line
				// and as the program after -e.
				final String shell = AcsUtilities.getPlatformShellExecutorAndArg().getKey();

				// write the ssh command into an executable script and run that
				final String bashCmd = "" +
						"#!"+shell + "\n" +
						"clear" + "\n" +
						SSH_EXE + factory.getSSHOptionsString() +
						factory.shellQuote(factory.getUser(source, configData) + "@" + configData.getConnectionString()) +
						" || sleep 5"; // keep the terminal open briefly if ssh fails
				// The script is written to a temporary file, marked executable and verified before
				// launching; any IOException becomes an AcsException.
				try {
					final AcsFile script = AcsFileUtils.createTempFile("");
					AcsFileUtils.stringToFile(bashCmd, script);
					script.setExecutable(true);
					if (!script.canExecute()) {
						throw new IOException("can't execute script");
					}
					// The terminal is started as: terminal -e shell -c scriptPath, so the shell
					// runs the script file as its command.
					List<String> params = new LinkedList<String>();
					params.add("-e");
					params.add(shell);
					params.add("-c");
					params.add(script.getAbsolutePath());
					factory.launch(source, configData, getBinaryPath(), params);
				} catch (IOException e) {
					throw new AcsException(e);
				}
			} else {// non-script method using terminal surface and direct -e shell arg
				// Same command as the script variant but passed as one -c string: ssh path,
				// options, quoted user@host, then || sleep 5, so a failed connection stays visible
				// for five seconds before the window closes.
				List<String> params = new LinkedList<String>();
				params.add("-e"); // executable
				params.add(AcsUtilities.getPlatformShellExecutorAndArg().getKey()); // shell
				params.add("-c"); // <cmd string>
				params.add(SSH_EXE + factory.getSSHOptionsString() +
						factory.shellQuote(factory.getUser(source, configData) + "@" + configData.getConnectionString()) +
						" || sleep 5" // keep the terminal open briefly if ssh fails
				);
				factory.launch(source, configData, getBinaryPath(), params);
			}
		}
	}

	/**
	 * Each subclass only names its terminal binary; the empty constructors still run the
	 * GenericDashEClient check, so an instance exists only when that path and /usr/bin/ssh are
	 * present.
	 */
	public static class LinuxTerminatorClient extends GenericDashEClient {
		protected LinuxTerminatorClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/terminator";
		}
	}

	public static class LinuxGnomeTerminalClient extends GenericDashEClient {
		protected LinuxGnomeTerminalClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/gnome-terminal";
		}
	}

	public static class LinuxMateTerminalClient extends GenericDashEClient {
		protected LinuxMateTerminalClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/mate-terminal";
		}
	}

	public static class LinuxXfce4Client extends GenericDashEClient {
		protected LinuxXfce4Client() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/xfce4-terminal";
		}
	}

	public static class LinuxKonsoleClient extends GenericDashEClient {
		protected LinuxKonsoleClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/konsole";
		}
	}

	public static class LinuxXterminalEmulatorClient extends GenericDashEClient {
		protected LinuxXterminalEmulatorClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/x-terminal-emulator";
		}
	}


	public static class XTermClient extends GenericDashEClient {
		protected XTermClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/xterm";
		}
	}

	public static class XTermX11Client extends GenericDashEClient {
		protected XTermX11Client() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/X11/xterm";
		}
	}

	public static class AIXAixTermClient extends GenericDashEClient {
		protected AIXAixTermClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/usr/bin/X11/aixterm";
		}
	}

	public static class IBMiAixTermClient extends GenericDashEClient {
		protected IBMiAixTermClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/QOpenSys/usr/bin/X11/aixterm";
		}
	}

	public static class IBMiXTermClient extends GenericDashEClient {
		protected IBMiXTermClient() throws NoSsherFoundException {}
		protected String getBinaryPath() {
			return "/QOpenSys/usr/bin/X11/xterm";
		}
	}

	/**
	 * Launcher for a full terminal path given in PreferredSSHClient; the factory puts it at the
	 * head of the list whenever that property contains a path separator.
	 */
	public static class FullUserCustomClient implements AcsSshClient {
		private final String m_termExe;
		/**
		 * Accepted only when the trimmed property names an executable file; its absolute path is
		 * kept for launch.
		 */
		public FullUserCustomClient() throws NoSsherFoundException {
			final String preferredClient = System.getProperty(PROP_PREFERRED_CLIENT);
			if (AcsStringUtil.isValidNonEmptyString(preferredClient)) {
				final AcsFile file = new AcsFile(preferredClient.trim());
				if (file.canExecute()) {
					m_termExe = file.getAbsolutePath();
					return;
				}
			}
			throw new NoSsherFoundException();
		}

		@Override
		public void launch(Component source, AcsSystemConfig configData)
		throws AcsException, IOException, InterruptedException {
			// Builds one space-joined command string from the terminal path, the raw SSHClientOpts
			// value (empty when unset) and user@host; with no options this gives two spaces, e.g.
			// "/opt/term  user@host".
			AcsProcessLauncherUtils.runCommandArgsInclusive(
					m_termExe + " " +
					System.getProperty(PROP_PREFERRED_SSH_OPTS, "") + " " +
					factory.getUser(source, configData) + "@" + configData.getConnectionString());
		}

	}
}
