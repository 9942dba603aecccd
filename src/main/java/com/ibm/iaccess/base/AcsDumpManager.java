package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsWindowManager;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.launch.AcsLaunchLocator;
import com.ibm.iaccess.launch.AcsLock;
import com.ibm.iaccess.launch.AcsProperties;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ClassLoadingMXBean;
import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MonitorInfo;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.jar.Attributes;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.net.ssl.SSLSocketFactory;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.Attribute;
import javax.swing.UIManager;

import utilities.AboutToolbox;

/**
 * Facility for dumping extensive debug information to disk.
 *
 * <p>The user can either request dumps by using {@linkplain #requestDumps(String, String, boolean)}, which also
 * records the request identifier in the preferences, or use {@linkplain #dumpImmed(String, String, boolean)} to dump
 * immediately.</p>
 *
 * <p>This class can be used to dump debug data to an automatic file (indicated by {@code tag} argument) in the dump
 * directory, or to a temporary file.</p>
 *
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsDumpManager implements AcsConstants {
	/**
	 * This is a single-constant enum used only as a namespace. All of the behavior is in static
	 * members.
	 */
	INSTANCE;

	private static final String LINEDIVIDER = "===========================================";
	/**
	 * On Mac a separate preference node path is used. The request identifier is stored under a
	 * different key path there than on other platforms.
	 */
	private static final Preferences PREFNODE = Preferences.userRoot().node(AcsUtilities.isMac() ? "com/ibm/iaccess_dump" : "com/ibm/iaccess/base");
	private static final String PROP_THD_DUMP = "threaddump";
	private static final AtomicLong m_processDumpId = new AtomicLong();

	/**
	 * Convenience string that consists of two line feeds.
	 */
	private static final String TWOLFS = "\n\n";
	/**
	 * Convenience string that consists of three line feeds.
	 */
	private static final String THREELFS = "\n\n\n";
	/**
	 * Convenience string that consists of four line feeds.
	 */
	private static final String FOURLFS = "\n\n\n\n";
	/**
	 * Convenience string that consists of five line feeds.
	 */
	private static final String FIVELFS = "\n\n\n\n\n";
	/**
	 * Convenience string that consists of seven line feeds.
	 */
	private static final String SEVENLFS = "\n\n\n\n\n\n\n";
	/**
	 * Convenience string that consists of ten line feeds.
	 */
	private static final String TENLFS = "\n\n\n\n\n\n\n\n\n\n";

	/**
	 * Used for getting heap dumps on HotSpot virtual machines.
	 */
	private static final Object m_hotspotMBean;
	/**
	 * This guards every read and write of the request identifier in the preferences.
	 */
	private static Object m_dumpIdGate = new AcsLock("Lock for managing the dump request identifier");

	static {
		// The diagnostic bean exists only on HotSpot-style VMs. On other VMs, lookup or class
		// loading fails and the field stays null.
		Object hsbrp = null;
		try {
			hsbrp = ManagementFactory.newPlatformMXBeanProxy(
					ManagementFactory.getPlatformMBeanServer(),
					"com.sun.management:type=HotSpotDiagnostic",
					Class.forName("com.sun.management.HotSpotDiagnosticMXBean")
					);
		} catch (Exception e) {
			AcsLogUtil.logFine(e.toString());
		}
		m_hotspotMBean = hsbrp;
	}

	/**
	 * The calculator for determining how long particular subroutines take.
	 */
	private static AcsTimeElapsedCalculator g_laps = new AcsTimeElapsedCalculator();

	/**
	 * Dumps debug data immediately to a physical disk file, and also optionally dumps a heap dump to disk as well. The
	 * output filename within the dumps directory is auto-assigned from the process identifier, the tag and a counter.
	 * Note that heap dumps are NOT cryptographically protected so take care not to distribute them unintentionally.
	 * If the product had passwords in memory, they could show up in the heap dump in String objects.
	 * <p>
	 * Note that the debug data output file will be compressed (to ZIP) to a file named with a ZIP file extension. An
	 * exception is thrown if the debug data file can not be created, unlike {@code dumpImmedToTempFile(String, String)},
	 * which throws an exception only in the case that even a temporary file can not be created. Both may throw an
	 * exception if the zip file can not be created.
	 * 
	 * @param tag A tag used to help indicate what is dumped to disk
	 * @param comment An optional comment to identify the dump in a useful manner
	 * @param includeJavaHeap Include a dump of the Java virtual machine's heap, which is primarily useful when
	 *            hunting down memory leaks or heap corruption
	 * @return the ZIP file filename containing the debug data.
	 * @throws IOException If the debug data file can not be written
	 */
	public static synchronized File dumpImmed(String tag, String comment, boolean includeJavaHeap) throws IOException {
		// The heap dump is taken before the text dump. It therefore reflects the heap before the
		// dump itself allocates its buffers and strings.
		if (includeJavaHeap) {
			createJvmHeapDump();
		}

		try {
			// On failure this writes a temp-file dump as well and then rethrows. The caller gets
			// the exception, and the debug data is still saved somewhere.
			return dumpImmedHelper(getOutputFile(tag, "txt"), comment);
		} catch (IOException e) {
			// Couldn't write the automatic dump file? then dump it to a temp file.
			dumpImmedToTempFile(tag, comment);
			// and THEN throw the exception to indicate trouble...
			throw e;
		}
	}

	/**
	 * The heart of the dump mechanism.
	 * 
	 * @param outputFile The output file to write debug data to.
	 * @param comment An optional comment
	 * @return The ZIP file generated
	 * @throws IOException On I/O exception
	 */
	private static synchronized File dumpImmedHelper(File outputFile, String comment) throws IOException {
		// The text file is written first and then zipped into outputFile plus ".zip". The .txt is
		// deleted only after the zip has been created.
		AcsFile zipFile = new AcsFile(outputFile.getAbsolutePath() + ".zip");
		System.out.println("Dumping to file: " + zipFile);
		// If any section throws an IOException, the writer is never closed here and the .txt is
		// left in place with no zip.
		AcsOutputStreamWriter si = new AcsOutputStreamWriter(new FileOutputStream(outputFile), "UTF-8");

		// Line endings are normalized so that section output mixing "\n" and platform separators
		// reads the same on every platform.
		si.setNormalizeLineEndings(true);
		si.writeln("BeginFile");
		si.writeln();

		if (null != comment) {
			si.writeln(comment);
		}

		// Assign title, and dump contents
		startNewSection(si, "BLDDATE   ");
		dumpLaunchInfo(si);
		startNewSection(si, "TOOLBOX   ");
		dumpToolboxInfo(si);
		startNewSection(si, "TIMES     ");
		dumpTimestampInfo(si);
		startNewSection(si, "THDINFO   ");
		dumpThreads(si);
		startNewSection(si, "OPSYS     ");
		dumpOpSysStats(si);
		startNewSection(si, "MEMORY    ");
		dumpMemoryStats(si);
		startNewSection(si, "CLASSLOD  ");
		dumpClassLoadingStats(si);
		startNewSection(si, "RUNTIME   ");
		dumpRuntimeStats(si);
		startNewSection(si, "PROPS     ");
		dumpSystemProperties(si);
		startNewSection(si, "LAUNCHV   ");
		dumpLauncherVerboseOutput(si);
		startNewSection(si, "SECURITY  ");
		dumpSecurityStuff(si);
		startNewSection(si, "SNAP      ");
		dumpSnapEntries(si);
		startNewSection(si, "EXCEPTION ");
		dumpExceptionEntries(si);
		startNewSection(si, "WINDOW    ");
		dumpWindowInfo(si);
		startNewSection(si, "NETWORK   ");
		dumpNetworkInfo(si);
		startNewSection(si, "ALLVMINF  ");
		dumpAllVMInfo(si);
		startNewSection(si, "DAEMON    ");
		dumpDaemonJobInfo(si);
		startNewSection(si, "ENV       ");
		dumpEnv(si);
		startNewSection(si, "NATIVECMD ");
		dumpNativeCmdsOfInterest(si);
		// These two sections are skipped during the dump-on-exit path, which is controlled by the
		// system property. Printer lookup and password cache access go beyond in-process data.
		if (!Boolean.getBoolean("com.ibm.iaccess.isDumpingOnExit")) {
			// Only dump these sections when *not* automatically dumping on exit.
			startNewSection(si, "PRINTERS  ");
			dumpPrinterInfo(si);
			
			startNewSection(si, "PWCACHES  ");
			dumpPwCaches(si);
		}
		startNewSection(si, "CLASSPATH ");
		dumpClassPath(si);
		
		startNewSection(si, "WSAUTH    ");
		dumpWorkstationAuth(si);
		
		startNewSection(si, "NETRC     ");
		dumpNetrc(si);
		
		startNewSection(si, "PLUGIN    ");
		dumpPluginInfo(si);
		
		
		// The prefix is cleared so the closing markers are not tagged with the last section's
		// title.
		si.clearLinePrefixText();
		si.write(FOURLFS);
		si.writeln(LINEDIVIDER);
		si.write(SEVENLFS);
		si.write("EndFile");
		si.write(FOURLFS);
		
		si.flush();
		si.close();
		
		// If zipping throws, the exception propagates and the .txt file remains on disk.
		AcsFileUtils.createZipFile(zipFile, outputFile);

		outputFile.delete(); //because we created the ZIP
		return zipFile;
	}

	/**
	 * Dumps timestamp information, such as the product init time, uptime and trial status, to the provided writer.
	 * 
	 * @param si Output stream writer used to write debug data to log
	 * @throws IOException if an exception occurs with the buffered I/O
	 */
	private static void dumpTimestampInfo(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "Timestamp information");
			si.writeln("Product init time: " + AcsEnvironment.getEnvironment().getInitTime());
			si.writeln("Current time: " + new Date());
			si.writeln("Product uptime: " + AcsEnvironment.getEnvironment().getProductUptime());
			si.writeln("Is trial version?: " + AcsEnvironment.getEnvironment().isTrialVersion());
			si.writeln("Time since first trial run, if applicable: " + AcsEnvironment.getEnvironment().getTrialTime());
			endSection(si, "Timestamp information");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Dumps out debug information about persistent data caches, including password cache information, to the provided
	 * writer.
	 * 
	 * @param si Output stream writer used to write debug data to log
	 * @throws IOException if an exception occurs with the buffered I/O
	 */
	private static void dumpPwCaches(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "Password cache information");

			for (AcsSystemConfig.PromptMode mode : AcsSystemConfig.PromptMode.values()) {
				// SHARED_CREDS is never listed. Every other prompt mode's cache entries are
				// written as key/value.
				if (mode == AcsSystemConfig.PromptMode.SHARED_CREDS) {
					//skipped
					continue;
				}
				AcsPasswordCache cache;
				try {
					cache = AcsPasswordCache.getCache(mode);
					for (AcsPair pair : cache.getEntries()) {
						si.writeln(mode.name() + ": " + pair.getKey() + "/" + pair.getValue());
					}
				} catch (LmSpi.LmServerNotReachableException e) {
					si.writeln("Error getting password cache contents for "+mode.name()+": "+e);
				}
				si.writeln();
			}
			
			endSection(si, "Password cache information");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}
	
	/**
	 * Dumps out the effective classpath: the product classloader and each of its parents, listing size, date and
	 * location of every URL of the URL classloaders among them.
	 * 
	 * @param si The writer.
	 * @throws IOException If writing fails.
	 */
	private static void dumpClassPath(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "Effective classpath information");
			ClassLoader cl = AcsUtilities.getProductClassLoader();

			// Only the first loader in the parent chain is labeled as the product loader. The loop
			// ends at the bootstrap loader, whose parent is null.
			boolean isTopDawg = true;
			while (null != cl) {
				if (isTopDawg) {
					si.write("** Product classloader - ");
				}
				si.writeln(cl.toString() + ":");
				if (cl instanceof URLClassLoader) {
					si.pushAppendLinePrefixText("\t");
					for (URL url : ((URLClassLoader) cl).getURLs()) {
						// file URLs are converted through their URI, others are shown as they are
						boolean fileProtocol = "file".equals(url.getProtocol());
						// File URLs go through toURI so that escaped characters such as %20 become
						// real paths. Other protocols get a File from the URL path only to query
						// its length and date, which yields 0 when no such local file exists.
						File file = fileProtocol ? new File(url.toURI()) : new File(url.getPath());
						String name = fileProtocol ? file.getAbsolutePath() : url.toString();
						si.writeln(String.format(
								"%8d %s %s",
								file.length(),
								AcsBaseUtilities.toStringUS(new Date(file.lastModified())),
								name
								));
					}
					si.popLinePrefixText();
				} else {
					si.writeln("<unknown>");
				}
				cl = cl.getParent();
				isTopDawg = false;
			}
			endSection(si, "Effective classpath information");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Dumps out information about the configuration of this particular workstation.
	 * <ul>
	 * <li>Can the user write client restrictions
	 * <li>Is the user an administrator user.
	 * </ul>
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpWorkstationAuth(AcsOutputStreamWriter si) throws IOException { 
		try {

			beginSection(si, TENLFS, "Workstation authorities");

			String title1 = "can write client restrictions?";
			String title2 = "is admin user?";
			si.writeln(title1 + "\t" + AcsClientRestrictions.isAuthorizedToSet());
			si.writeln(title2 + "\t" + AcsUtilities.isAdminUser());

			endSection(si, "Workstation authorities");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}
	
	/**
	 * Dumps out information about netrc, including data regarding the netrc file if it is being used.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpNetrc(AcsOutputStreamWriter si) throws IOException { 
		try {
			
			beginSection(si, TENLFS, "netrc file information");
			
			AcsGlobalConfig ags = AcsGlobalConfig.getGlobalConfig();
			boolean snoopingAllowed = ags.isNetrcSnoopingAllowed();
			
			si.writeln("Is netrc file being used? " + snoopingAllowed);
			// The netrc reader is consulted only when snooping is allowed. Otherwise only the flag
			// is printed.
			if (snoopingAllowed) {
				AcsSystemConfig.getNetrcReader().writeDumpData(si);
			}
			
			endSection(si, "netrc file information");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Commands of interest to help debug potential problems on a given platform.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static enum CommandsOfInterest {
		NETSTAT_PANT("netstat -pant", 12000, false, false, true),
		NETSTAT_ONA("netstat -ona", 12000, false, true, false),
		WHOAMI("whoami", 1000, true, true, true),
		NETSTATSWRK("net stats work", 3000, false, true, false),
		UPTIME("uptime", 1000, true, false, true), 
		CHCP("chcp", 3000, false, true, false),
		PS("ps -Af", 1000, true, false, true),
		TASKLIST("tasklist", 10000, false, true, false),
		LPQ("lpq", 1000, false, false, true),
		LPSTAT("lpstat -t -l", 1000, false, false, true) ,
		UNAME("uname -a", 1000, true, false, true);

		private final String m_cmd;
		private final long m_timeoutMillis;
		private final boolean m_runOnWindows;
		private final boolean m_runOnMac;
		private final boolean m_runOnOther;

		/**
		 * The constructor's parameter order is mac, windows, other. For example, NETSTAT_ONA
		 * (false, true, false) runs only on Windows.
		 */
		private CommandsOfInterest(String cmd, long timeoutMillis, boolean runOnMac, boolean runOnWindows, boolean runOnOther) {
			m_cmd = cmd;
			m_timeoutMillis = timeoutMillis;
			m_runOnMac = runOnMac;
			m_runOnWindows = runOnWindows;
			m_runOnOther = runOnOther;
		}

		/**
		 * Windows is checked before Mac, and any other OS falls through to m_runOnOther.
		 */
		public boolean isOkToRunOnThisPlatform() {
			if (AcsUtilities.isWindows())
				return m_runOnWindows;
			if (AcsUtilities.isMac())
				return m_runOnMac;
			return m_runOnOther;
		}

	}

	/**
	 * Dumps the port and loopback address used to reach the lmserv daemon.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpDaemonJobInfo(AcsOutputStreamWriter si) throws IOException {
		// This section and the others that call beginSection outside their try have no catch-all.
		// An unexpected exception there escapes and aborts the whole dump.
		beginSection(si, TENLFS, "Daemon Job Info");
		
		try {
			si.writeln("Port=" + LmCommonUtil.getPort());
			si.writeln("Localhost=" + LmCommonUtil.getLoopbackAddress());
		} catch (Exception e) {
			AcsMessage[] processExceptionMsgs = AcsException.getFromException(e).unwrap();
			for (AcsMessage m : processExceptionMsgs) {
				si.writeln("error: " + m.toEnglishString());
			}
		}


		si.writeln(LINEDIVIDER);
		
		endSection(si, "Daemon Job Info");
	}

	/**
	 * Dumps the environment of the executing process.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpEnv(AcsOutputStreamWriter si) throws IOException {
		beginSection(si, TENLFS, "Environment Information");
		
		try {

			Map<String, String> env = System.getenv();
			for (Map.Entry<String, String> e : env.entrySet()) {				
				si.writeln(e.getKey() + "=" + e.getValue());
			}
		} catch (Exception e) {
			AcsMessage[] processExceptionMsgs = AcsException.getFromException(e).unwrap();
			for (AcsMessage m : processExceptionMsgs) {
				si.writeln("error: " + m.toEnglishString());
			}
		}

		
		si.writeln(LINEDIVIDER);

		endSection(si, "Environment Information");
	}

	/**
	 * Dumps output of native commands of interest
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpNativeCmdsOfInterest(AcsOutputStreamWriter si) throws IOException {
		beginSection(si, TENLFS, "Native commands");
		
		for (CommandsOfInterest cmd : CommandsOfInterest.values()) {
			if (cmd.isOkToRunOnThisPlatform()) {
				si.writeln(LINEDIVIDER);
				si.writeln("Executing command: " + cmd.m_cmd);
				try {
					// Each command is bounded by its own timeout in milliseconds. Past the
					// timeout, output ends with the given marker text instead of blocking the
					// dump.
					for (String line : AcsProcessLauncherUtils.shellCommand(cmd.m_timeoutMillis, cmd.m_cmd, "****COMMAND STILL RUNNING")) {
						si.writeln(line);
					}
				} catch (Exception e) {
					AcsMessage[] processExceptionMsgs = AcsException.getFromException(e).unwrap();
					for (AcsMessage m : processExceptionMsgs) {
						si.writeln("error while running command (" + cmd.m_cmd + "): " + m.toEnglishString());
					}
				}
			}
		}
		si.writeln(LINEDIVIDER);

		endSection(si, "Native commands");
	}

	/**
	 * Dumps printer configuration information from the vantage point of this system.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpPrinterInfo(AcsOutputStreamWriter si) throws IOException {
		beginSection(si, TENLFS, "Printer info");
		
		try {
			// The printer lookup may throw an exception or an UnsatisfiedLinkError; both are caught below.
			PrintService[] printServiceList = PrintServiceLookup.lookupPrintServices(null, null);
			for (PrintService service : printServiceList) {
				si.writeln("printer: " + service.getName());
				for (Attribute attr : service.getAttributes().toArray()) {
					si.writeln("\t" + attr.getName() + "=" + attr);
				}
			}

			// Also show what printers the HoD logic can see
			si.writeln();
			si.writeln();
			// If there is no default printer, the lookup returns null. The resulting exception
			// ends the section here, and the HoD list after it is not written.
			si.writeln("Default printer is: " + PrintServiceLookup.lookupDefaultPrintService().getName());
			si.writeln();
			si.writeln();
			si.writeln("Printer list used by HoD: ");
			for (String onePrinter : AcsUtilities.getPrinterNames()) {
				si.writeln("\tprinter: " + onePrinter);
			}
			si.writeln();

		} catch (Exception e) {
			si.writeln("exception while fetching printer info: " + e);
		} catch (UnsatisfiedLinkError e2) {
			si.writeln("error while fetching printer info: " + e2);
		}

		si.writeln(LINEDIVIDER);
		endSection(si, "Printer info");
	}

	/**
	 * Dumps information about how the product was launched and built, as well as from which file location it was
	 * launched.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpLaunchInfo(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "Launch/Build information");
			// Dump out some useful debug information about the launcher
			String launcherLocation = AcsEnvironment.getFriendlyLaunchName();
			si.writeln("Launch location: " + launcherLocation + " (location type " + AcsLaunchLocator.getLocator().getLocationType() + ")");
			si.writeln("Launch running nested? " + AcsLaunchLocator.getLocator().isInsideJarOrZip());
			si.writeln("Environment init phase (s): " + AcsEnvironment.getEnvironment().getEnvironmentInitPhaseTime());
			si.writeln("Startup time, before plugin launch (s): " + AcsEnvironment.getEnvironment().getProductStartTime());

			try {
				//Get the build attribs, if available.
				Attributes attribs = AcsJarAccessor.getBuildAttributes();
				si.writeln("Acsmain.jar build attributes? " + attribs);
				si.pushAppendLinePrefixText("\t");
				// An exception here, for example when no attributes are available, is reported
				// inside this section without ending it. The prefix push may then be left
				// unpopped.
				for (Map.Entry<Object, Object> entry : attribs.entrySet()) {
					String k = entry.getKey().toString();
					String v = String.valueOf(entry.getValue());
					si.writeln(k + "=" + v);
				}
				si.popLinePrefixText();
			} catch (Exception e) {
				si.writeln("Exception retrieving build attributes: " + e);
			}
			si.writeln(LINEDIVIDER);
			endSection(si, "Launch/Build information");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Dumps information about our IBM Toolbox for Java in use.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpToolboxInfo(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "IBM Toolbox for Java information");
			si.write("Location: ");
			try {
			// The code source can be null for boot-loaded classes, so the inner catch keeps the
			// section going.
			si.writeln(AS400.class.getProtectionDomain().getCodeSource().getLocation() + "");
			} catch (Exception e) {
			si.writeln("Could not determine. Reason: " + e);
			}
			si.writeln("Version info:");
			si.writeln(AboutToolbox.getVersionDescription());
			si.writeln(LINEDIVIDER);
			endSection(si, "IBM Toolbox for Java information");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Start a new section in the dump data. Extra free space is provided, as well as the title.
	 * 
	 * @param si The stream to write.
	 * @param title The title
	 * @throws IOException If writing fails.
	 */
	private static void startNewSection(AcsOutputStreamWriter si, String title) throws IOException {
		// The flush happens before the prefix changes, so buffered text from the previous section
		// keeps its own prefix.
		si.flush();
		si.write(TENLFS);
		si.clearLinePrefixTextAndPush(title);
	}

	/**
	 * Surrounds the output with lines for delineation purposes.
	 *
	 * @param si The stream to write.
	 * @param prelude The beginning lines
	 * @param title The title of the section
	 * @throws IOException If writing fails.
	 */
	private static void beginSection(AcsOutputStreamWriter si, String prelude, String title) throws IOException {
		si.write(prelude);
		si.writeln(LINEDIVIDER).writeln("Begin Section: " + title).writeln(LINEDIVIDER);
		// The timer is reset per section, so endSection reports the time since the most recent
		// beginSection. Nesting one section inside another would overwrite the outer timer.
		g_laps = new AcsTimeElapsedCalculator();
	}

	/**
	 * Surrounds the output with lines for delineation purposes.
	 * 
	 * @param si The stream to write.
	 * @param title The title of the section
	 * @throws IOException If writing fails.
	 */
	private static void endSection(AcsOutputStreamWriter si, String title) throws IOException {
		// This shares the static timer with beginSection. It is not thread-safe, but dumps run
		// under the class lock taken by dumpImmed and dumpImmedHelper.
		si.writeln(LINEDIVIDER).writeln("End Section: " + title + " " + g_laps.timeSince().getTotalMillis() + "ms").writeln(LINEDIVIDER);
	}

	/**
	 * The whole stack trace is captured as a string so that it can be written through the
	 * prefixed, normalizing writer.
	 */
	private static AcsStringOutputStream throwableToStream(Throwable t) {
		AcsStringOutputStream aos = new AcsStringOutputStream();
		PrintWriter pw = new PrintWriter(aos);
		t.printStackTrace(pw);
		pw.flush();
		return aos;
	}

	/**
	 * Dumps information about the security configuration of this system. On Mac, the cipher suites of the default SSL
	 * socket factory are only listed when the system property {@code com.ibm.iaccess.MacSecurityDump} is true.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpSecurityStuff(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "Security");

			si.writeln("FIPS Mode? " + AcsSSLUtils.isFIPS());
			Provider[] provs = Security.getProviders();
			si.writeln("Security provider list size=" + provs.length);

			int cnt = 0;
			for (Provider p : provs) {
				si.write(THREELFS);
				si.pushAppendLinePrefixText("\t");

				Set<Provider.Service> services = p.getServices();
				// Multi-line provider text is re-indented with a tab so that it stays under the
				// current prefix.
				si.writeln("" + (++cnt) + ". PROVIDER service size=" + services.size() + ": " + p.toString().replaceAll("\\n", "\n\t"));
				si.writeln();
				int cnt2 = 0;
				si.pushAppendLinePrefixText("\t");
				for (Provider.Service service : services) {
					si.writeln("" + (++cnt2) + ". Service given by provider (" + p.toString().replaceAll("\\n", "\n\t") + "): "
							+ service.toString().replaceAll("\\n", "\n\t"));
					si.writeln("Algorithm=" + service.getAlgorithm());
					si.writeln("ClassName=" + service.getClassName());
					si.writeln("Type=" + service.getType());
					si.writeln("------------");
				}
				si.popLinePrefixText();
				si.popLinePrefixText();

			}

			// On Mac, the default SSL factory is touched only when the property is set. Every
			// other platform always lists the suites.
			if (!AcsUtilities.isMac() || Boolean.getBoolean("com.ibm.iaccess.MacSecurityDump")) {
				SSLSocketFactory sslsf = (SSLSocketFactory) SSLSocketFactory.getDefault();
				si.writeln();
				List<String> defCipherSuites = Arrays.asList(sslsf.getDefaultCipherSuites());
				si.writeln("Default cipher suites (provider): (" + defCipherSuites.size() + " total)");
				si.pushAppendLinePrefixText("\t");
				for (String cipher : defCipherSuites) {
					si.writeln(cipher);
				}
				si.popLinePrefixText();
				si.writeln();
				String[] supCipherSuites = sslsf.getSupportedCipherSuites();
				si.writeln("Supported cipher suites (provider): (" + supCipherSuites.length + " total)");
				si.pushAppendLinePrefixText("\t");
				for (String cipher : supCipherSuites) {
					si.writeln(cipher);
				}
				si.popLinePrefixText();
				List<String> supAndNotSelectedCipherSuites = new LinkedList<String>();
				// This lists the suites that are supported but not among the defaults. The check
				// against the list is linear, which is fine for these small lists.
				for (String cipher : supCipherSuites) {
					if (!defCipherSuites.contains(cipher)) {
						supAndNotSelectedCipherSuites.add(cipher);
					}
				}
				si.writeln();
				si.writeln("Supported but undefaulted cipher suites: (" + supAndNotSelectedCipherSuites.size() + " total)");
				si.pushAppendLinePrefixText("\t");
				for (String cipher : supAndNotSelectedCipherSuites) {
					si.writeln(cipher);
				}
				si.popLinePrefixText();
			}
			
			si.writeln();
			si.writeln("TLS Algorithm in use: " + AcsSSLSecurityProvider.getLastTLSAlg());
			si.writeln();
			si.writeln();
			si.writeln("TLS Algorithm search list used: " + AcsSSLSecurityProvider.getLastTLSAlgSearchList());
			si.writeln();
			si.writeln();
			si.writeln("User-specified TLS Algorithm order: " + AcsProperties.getProperties().getTLSAlgList());
			si.writeln();
			si.writeln("Autodetected TLS Algorithm order (provider order): " + AcsSSLSecurityProvider.getAutoDetectedTLSAlgs());
			si.writeln("Autodetected TLS Algorithm order technique: " + (AcsProperties.getProperties().isTLSProviderOrder()?"provider":"ACS"));
			
			si.writeln();
			si.writeln();
			si.write("Enabled cipher suites in last SSL Socket: ");
			String ciph[] = AcsSSLSecurityProvider.getLastTLSSocketCiphers();
			// A null array here means no TLS socket has been recorded.
			if (null == ciph) {
				si.writeln("<null>");
			} else {
				si.pushAppendLinePrefixText("\t");
				si.writeln();
				for (String suite : ciph) {
					si.writeln(suite);
				}
				si.popLinePrefixText();
			}
			
			si.writeln();
			si.writeln();
			si.write("Enabled protocols in last SSL Socket: ");
			String prot[] = AcsSSLSecurityProvider.getLastTLSSocketProtos();
			if (null == prot) {
				si.writeln("<null>");
			} else {
				si.pushAppendLinePrefixText("\t");
				si.writeln();
				for (String tls : prot) {
					si.writeln(tls);
				}
				si.popLinePrefixText();
			}

			si.writeln();
			si.writeln();
			si.writeln();
			String[] propsOfInterest = {
					"jdk.certpath.disabledAlgorithms",
					"jdk.tls.disabledAlgorithms",
					"login.configuration.provider",
			};
			si.writeln("Security properties of interest: ");
			si.pushAppendLinePrefixText("\t");
			for (String oneProp : propsOfInterest) {
				si.writeln(oneProp + "=" + Security.getProperty(oneProp));
			}
			si.popLinePrefixText();

			endSection(si, "Security");
		} catch (Throwable e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}
	
	/**
	 * Dump information about all network interfaces and internet addresses known.
	 * 
	 * @param si the stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpNetworkInfo(AcsOutputStreamWriter si) throws IOException {
		Enumeration<NetworkInterface> nifEnum = null;

		// An empty prelude means this section is not preceded by the extra blank lines that the
		// other sections get.
		beginSection(si, "", "Network Information");
		si.writeln("Localhost resolved to " + AcsBaseUtilities.getLocalHost());
		
		try {
			// Only Errors are caught here. A SocketException from the lookup propagates out of the
			// method.
			nifEnum = NetworkInterface.getNetworkInterfaces();
		} catch (Error e) {
			// ignored, no interfaces are listed
			nifEnum = null;
		}

		if (null == nifEnum) {
			// N/A
		} else {

			List<NetworkInterface> nifs = Collections.list(nifEnum);

			for (NetworkInterface iface : nifs) {
				si.writeln("\n\n---- NetworkInterface found: " + iface);
				si.writeln("\tDisplay name:     " + iface.getDisplayName());
				si.writeln("\tMTU:              " + iface.getMTU());
				si.writeln("\tName:             " + iface.getName());
				byte[] hw = iface.getHardwareAddress();

				// The hardware address is null for loopback and some virtual interfaces. That null
				// is passed on to hexPrintf as it is.
				si.writeln("\tHardware Address: [" + AcsBaseUtilities.hexPrintf(null, "%02x", "-", hw).toString() + "]");
				si.writeln("\tParent:           " + iface.getParent());
				si.writeln("\tIs Up?:           " + iface.isUp());
				si.writeln("\tVirtual? (likely a lie): " + iface.isVirtual());
				si.writeln();
				si.writeln("\tInternet addresses tied to this interface:");
				for (InetAddress addr : Collections.list(iface.getInetAddresses())) {
					si.writeln("\t\t----");
					si.writeln("\t\t toString: " + addr);
					si.writeln("\t\t address:  " + addr.getHostAddress());
				}
				si.writeln();
				si.writeln("\tHardware addresses tied to this interface:");
				for (InterfaceAddress iaddr : iface.getInterfaceAddresses()) {
					si.writeln("\t\t----");
					si.writeln("\t\ttoString:                      " + iaddr);
					si.writeln("\t\tPrefix length (subnet mask):   " + iaddr.getNetworkPrefixLength());
					si.writeln("\t\tInetAddress:                   " + iaddr.getAddress());
					si.writeln("\t\tBroadcast addr:                " + iaddr.getBroadcast());
				}
			}
		}

		endSection(si, "Network Information");
	}

	/**
	 * Fetches information about the Java virtual machines running on this system visible to the attach API.
	 * 
	 * @param si the stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpAllVMInfo(AcsOutputStreamWriter si) throws IOException {

		// Only the attach API of the same VM vendor as the running program is used.

		beginSection(si,
				"",
				"Information regarding running VM's visible to this process Attach API (which usually means the same VM vendor). "
						+ "Processes may have died.");

		try {

			// The attach classes are chosen by VM vendor and loaded by name, so the tools library
			// is needed only at run time.
			String provider = AcsBaseUtilities.isVmIBM() ? "ibm" : "sun";
			@SuppressWarnings("rawtypes")
			Class vmClz = Class.forName("com." + provider + ".tools.attach.VirtualMachine");

			java.lang.reflect.Method mlist = vmClz.getMethod("list");
			@SuppressWarnings("unchecked")
			List<Object /*VirtualMachineDescriptor*/> vms = (List<Object /*VirtualMachineDescriptor*/>) mlist.invoke(null);

			for (Object /*VirtualMachineDescriptor*/vm : vms) {
				try {
					// The descriptor methods are called reflectively. If they fail, the
					// descriptor's toString is written instead.
					String id = "" + vm.getClass().getMethod("id").invoke(vm);
					String displayName = "" + vm.getClass().getMethod("displayName").invoke(vm);
					String provName = "" + vm.getClass().getMethod("provider").invoke(vm);
					si.writeln("VM: " + id + "/" + displayName + "/" + provName);
				} catch (Exception e) {
					si.writeln("VM: " + vm);
				}
			}

		} catch (ClassNotFoundException e1) {
			si.write("**** CNF can happen when Oracle JRE is used, class is only in JDK: " + e1.toString());
			si.writeln(throwableToStream(e1) + TWOLFS);
			
		} catch (Exception e1) {
			si.write("**** Exception occurred while writing dump!: " + e1.toString());
			si.writeln(throwableToStream(e1) + TWOLFS);
		} catch (VerifyError e1) {
			si.write("**** Exception occurred while writing dump!: " + e1.toString());
			si.writeln(throwableToStream(e1) + TWOLFS);
		} catch (NoClassDefFoundError e1) {
			si.write("**** Exception occurred while writing dump!: " + e1.toString());
			si.writeln(throwableToStream(e1) + TWOLFS);
		}

		endSection(si,
				"Information regarding running VM's visible to this process Attach API (which usually means the same VM vendor). "
						+ "Processes may have died.");

	}

	/**
	 * Dumps current UI window information. In particular, this lists all known top level windows, and includes some
	 * basic information about each of the windows.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpWindowInfo(AcsOutputStreamWriter si) throws IOException {
		beginSection(si, TENLFS, "Window Information");
		
		si.writeln("Current LAF: " + UIManager.getLookAndFeel());

		for (Window window : AcsWindowManager.getAllWindows()) {
			si.writeln("Window found: " + window);
			si.writeln("\tVisible?\t\t" + window.isVisible());
			si.writeln("\tActive?\t\t" + window.isActive());
			si.writeln("\tAlways on Top?\t" + window.isAlwaysOnTop());
			si.writeln("\tDisplayable?\t" + window.isDisplayable());
			si.writeln("\tSize:\t\t" + window.getSize());
			si.writeln("\tParent:\t\t" + window.getParent());
			
			si.writeln("\tcanhasFocus:\t" + window.getFocusableWindowState());
			si.writeln("\thasFocus:\t\t" + window.isFocused());
			si.writeln("\tfocusOwner:\t" + window.getFocusOwner());
			si.writeln("\tfocusOwnerWas:\t" + window.getMostRecentFocusOwner());
			
			try {
				// Only some window types have getTitle. Reflection covers Frame and Dialog without
				// casting, and any failure leaves the title out.
				String strTitle = window.getClass().getMethod("getTitle").invoke(window).toString();
				si.writeln("\tTitle:\t\t" + strTitle);
			} catch (Exception e) {
				//oh well, it might not have a getTitle() method on it.
			}
		}

		endSection(si, "Window Information");
	}

	/**
	 * Dumps plugin-specific information via the plugins themselves.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpPluginInfo(AcsOutputStreamWriter si) throws IOException {
		
		try {
			// A plugin that throws ends the loop, so later plugins are not dumped.
			for (AcsPlugin plugin : AcsEnvironment.getEnvironment().getAllPlugins()) {
				String title = "dump information for plugin '"+plugin.getName()+"'";
				beginSection(si, TENLFS, title);
				plugin.writeDumpData(si);
				endSection(si, title);
			}
		} catch (Exception e) {
			si.writeln("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}

	}

	/**
	 * Dumps information about the Java class loading subsystem.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpClassLoadingStats(AcsOutputStreamWriter si) throws IOException {
		try {
			ClassLoadingMXBean clmxb = ManagementFactory.getClassLoadingMXBean();

			beginSection(si, TENLFS, "Class Loading Statistics");
			si.writeln("\tClasses Currently Loaded: " + clmxb.getLoadedClassCount());
			si.writeln("\tClasses Loaded (in total): " + clmxb.getTotalLoadedClassCount());
			si.writeln("\tClasses Unloaded: " + clmxb.getUnloadedClassCount());
			endSection(si, "Class Loading Statistics");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}

	}

	/**
	 * Dumps information regarding Snap trace data.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	@SuppressWarnings("unchecked")
	private static void dumpSnapEntries(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "Snap Entries");
			si.writeln("\tSnap trace wrap count: " + AcsEnvironment.getEnvironment().getSnapWrap());
			Iterable<String> snapData = AcsEnvironment.getEnvironment().getSnapData();
			// This locks on the shared collection itself, so producers that synchronize on the
			// same object cannot change it mid-iteration. Empty entries are skipped.
			synchronized (snapData) {
				for (String snap : snapData) {
					if (!snap.isEmpty()) {
						si.writeln(snap);
					}
				}
			}
			endSection(si, "Snap Entries");

		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}

	}

	/**
	 * Dumps details about exceptions logged to the Acs Environment system.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpExceptionEntries(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "Exception Entries");
			@SuppressWarnings("rawtypes")
			List exList = AcsEnvironment.getEnvironment().getLoggedExceptions();
			// This uses the same locking rule as the snap data. Only the Throwable of each pair is
			// written, and its string key is ignored.
			synchronized (exList) {
				for (@SuppressWarnings("unchecked")
				Iterator<AcsPair<AcsPair<String, String>, Throwable>> iter = exList.iterator(); iter.hasNext();) {
					AcsPair<AcsPair<String, String>, Throwable> ex = iter.next();
					Throwable t = ex.getValue();
					AcsStringOutputStream os = throwableToStream(t);
					si.writeln(os.toString());
				}
			}
			endSection(si, "Exception Entries");

		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}

	}

	/**
	 * Dumps the heap and non-heap memory usage of the Java virtual machine.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpMemoryStats(AcsOutputStreamWriter si) throws IOException {
		try {

			MemoryMXBean mxb = ManagementFactory.getMemoryMXBean();
			beginSection(si, TENLFS, "Memory Statistics");
			si.writeln("Heap Memory Usage Statistics: " + mxb.getHeapMemoryUsage().toString());
			si.writeln("Non Heap Memory Usage Statistics: " + mxb.getNonHeapMemoryUsage().toString());
			endSection(si, "Memory Statistics");

		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Fetches information about the operating system upon which the Java virtual machine runs.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpOpSysStats(AcsOutputStreamWriter si) throws IOException {
		try {

			OperatingSystemMXBean mxb = ManagementFactory.getOperatingSystemMXBean();

			beginSection(si, TENLFS, "Operating System Information");
			si.writeln("\n\tName: " + mxb.getName());
			si.writeln("\n\tArch: " + mxb.getArch());
			si.writeln("\n\tAvailable Processors: " + mxb.getAvailableProcessors());
			// A negative value means the platform does not provide a load average.
			si.writeln("\n\tSystem load average for the last minute: " + mxb.getSystemLoadAverage());
			si.writeln("\n\tVersion: " + mxb.getVersion());
			endSection(si, "Operating System Information");

		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Dumps information about the Java virtual machine runtime itself. Data regarding things like the Java Class Path
	 * and the input arguments can be found here.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpRuntimeStats(AcsOutputStreamWriter si) throws IOException {
		try {

			RuntimeMXBean rtb = ManagementFactory.getRuntimeMXBean();

			beginSection(si, TENLFS, "Runtime Statistics");
			si.writeln("\n\tName: " + rtb.getName());
			si.writeln("\n\tBoot Classpath: " + rtb.getBootClassPath());
			si.writeln("\n\tClassPath: " + rtb.getClassPath());
			si.writeln("\n\tLibrary Path: " + rtb.getLibraryPath());

			si.writeln("\tManagement Spec version: " + rtb.getManagementSpecVersion());
			si.writeln("\tSpec Name: " + rtb.getSpecName());
			si.writeln("\tSpec Vendor: " + rtb.getSpecVendor());
			si.writeln("\tSpec Version: " + rtb.getSpecVersion());
			si.writeln("\tStart Time: " + new Date(rtb.getStartTime()));
			si.writeln("\tUptime (millis): " + rtb.getUptime());

			si.writeln("\tJVM Name: " + rtb.getVmName());
			si.writeln("\tJVM Vendor: " + rtb.getVmVendor());
			si.writeln("\tJVM Version: " + rtb.getVmVersion());

			si.write("\tInput arguments: ");
			for (String arg : rtb.getInputArguments()) {
				si.write(arg + " ");
			}
			si.writeln("\n");
			endSection(si, "Runtime Statistics");

		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Dumps the process and system properties
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpSystemProperties(AcsOutputStreamWriter si) throws IOException {
		try {

			beginSection(si, TENLFS, "System Properties");

			// iterate over a copy of the properties
			Map<Object, Object> sysProps = new HashMap<Object, Object>(System.getProperties());

			for (Map.Entry<Object, Object> e : sysProps.entrySet()) {
				si.writeln(e.getKey() + "=" + e.getValue());
			}
			endSection(si, "System Properties");

		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}

	}

	/**
	 * Dumps output from the launcher on how it got our product up and running, if the launcher in fact indicated extra
	 * information be written out.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpLauncherVerboseOutput(AcsOutputStreamWriter si) throws IOException {
		try {
			beginSection(si, TENLFS, "Launcher verbose output");
			int cnt = 1;
			String verboseLine;
			// The numbering starts at 1 and stops at the first missing number. A gap, for example
			// 1, 2 and 4 set, hides every later line.
			while ((verboseLine = System.getProperty("com.ibm.acslaunch_verbose." + cnt)) != null) {
				si.writeln(verboseLine);
				cnt++;
			}
			endSection(si, "Launcher verbose output");

		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Dumps information about the threads running within the process.
	 * 
	 * @param si The stream to write.
	 * @throws IOException If writing fails.
	 */
	private static void dumpThreads(AcsOutputStreamWriter si) throws IOException {
		try {

			ThreadMXBean mxb = ManagementFactory.getThreadMXBean();

			beginSection(si, TENLFS, "Thread Dump");
			si.writeln("\tLive Daemon Thread count: " + mxb.getDaemonThreadCount());
			si.writeln("\tPeak Thread count: " + mxb.getPeakThreadCount());
			si.writeln("\tCurrent Thread count: " + mxb.getThreadCount());
			si.writeln("\tTotal number of threads started: " + mxb.getTotalStartedThreadCount());
			si.writeln(LINEDIVIDER);
			// Passing true and true asks for locked monitors and synchronizers. This can be
			// unsupported on some VMs, and the outer catch then ends the section.
			for (ThreadInfo ti : mxb.dumpAllThreads(true, true)) {
				Thread t = AcsUtilities.getUserThreadFromThreadInfo(ti); //fetch the thread object for this ThreadInfo

				// Threads that have already ended, or that cannot be mapped to a Thread, skip the
				// full-stack block. Their ThreadInfo data is still written.
				if (t != null) {
					si.writeln(t.toString() + "  [isdaemon=" + t.isDaemon() + ", id=" + t.getId() + ", priority=" + t.getPriority() + "]");
					StackTraceElement[] ste = t.getStackTrace();
					if (null == ste) {
						si.writeln("  Full stack unavailable **** ");
					} else {
						si.writeln("  Full stack (separate from below): ");
						for (StackTraceElement aStrElem : ste) {
							si.writeln("      " + aStrElem);
						}
					}
				}

				si.writeln("  Locked monitors: ");
				si.pushAppendLinePrefixText("\t");
				for (MonitorInfo monitor : ti.getLockedMonitors()) {
					si.writeln("" + monitor + "@" + monitor.getLockedStackFrame());
				}
				si.popLinePrefixText();
				si.writeln("  Locked synchronizers: ");
				si.pushAppendLinePrefixText("\t");

				for (LockInfo lockInfo : ti.getLockedSynchronizers()) {
					si.writeln("" + lockInfo);
				}
				si.popLinePrefixText();
				si.writeln("  blocked count: " + ti.getBlockedCount());
				si.writeln("  blocked time: " + ti.getBlockedTime());
				si.writeln("  lock name:    " + ti.getLockName());
				si.writeln("  lock owner id: " + ti.getLockOwnerId());
				si.writeln("  lock owner name: " + ti.getLockOwnerName());
				si.writeln("  thread state: " + ti.getThreadState());
				si.writeln();
				si.writeln(ti.toString() + "\n" + "---------------------------------------");
				// The flush after each thread keeps partial output if a later thread fails.
				si.flush();
			}

			endSection(si, "Thread Dump");
		} catch (Exception e) {
			si.write("**** Exception occurred while writing dump!: " + e.toString());
			si.writeln(throwableToStream(e) + TWOLFS);
		} finally {
			si.flush();
		}
	}

	/**
	 * Records a new dump request identifier (in the service thread and in the preferences) and then writes the debug
	 * data immediately. The filename of the debug data file contains the tag provided.
	 * 
	 * @param tag A tag to further characterize the event that caused the dump.
	 * @param comment An optional comment to leave in the dump file
	 * @param includeJavaHeap Whether or not to include a dump of the Java virtual machine heap. This is mostly useful
	 *            in the case where heap corruption or Out Of Memory (OOM) errors are to be debugged. If used, you should
	 *            be mindful of security concerns: the Java heap dump is NOT cryptographically secure. It might contain
	 *            a lot of information, including possibly passwords stashed in String objects and data used by plugins.
	 *            Do NOT use this option unless you truly need it.
	 * @return the ZIP file containing the requested dump data.
	 * @throws IOException If the debug data file can not be written
	 */
	public static File requestDumps(String tag, String comment, boolean includeJavaHeap) throws IOException {
		// Worked range: Math.round(1024.3 * random) is 0 to 1024, so numRan is 11 to 1035 and the
		// identifier is at least 10.
		long minNum = 11;
		long numRan = Math.round(1024.3 * Math.random()) + minNum;
		long nextRequestId;
		// the last digit tells whether the heap is included: 0 with heap, 1 without
		if (includeJavaHeap) {
			// Integer division drops the last digit and the multiply puts it back as 0. For
			// example, numRan 537 gives 530 with the heap and 531 without it.
			nextRequestId = 10 * (numRan / 10);
		} else {
			nextRequestId = 10 * (numRan / 10) + 1;
		}

		// The service thread and the preference node are updated under the same gate that
		// getCurrentRequestIdFromBackingStore reads under. A reader therefore never sees the
		// identifier between these two steps.
		synchronized (m_dumpIdGate) {
			AcsServiceThread.getInstance().setLastDumpRequestId(nextRequestId);
			PREFNODE.putLong(PROP_THD_DUMP, nextRequestId);
			try {
				// The flush pushes the new identifier to the backing store so that other readers
				// of this preference node can see it. A flush failure is only logged, and the dump
				// still runs.
				PREFNODE.flush();
			} catch (BackingStoreException e) {
				AcsLogUtil.logSevere(e);
			}
		}
		// The identifier is recorded before the dump is written, so it is stored even if dumpImmed
		// later throws.
		return dumpImmed(tag, comment, includeJavaHeap);
	}

	/**
	 * Reads the last dump request identifier from the backing store.
	 * 
	 * @param sync Whether or not to perform a synchronization with the backing store.
	 * @return The dump request identifier, or 0 if none could be read.
	 */
	protected static long getCurrentRequestIdFromBackingStore(boolean sync) {
		// A failure returns 0, so callers cannot tell "never requested" apart from "could not
		// read".
		synchronized (m_dumpIdGate) {
			try {
				if (sync) {
					PREFNODE.sync();
				}
				return PREFNODE.getLong(PROP_THD_DUMP, 0);
			} catch (BackingStoreException e) {
				// On Mac, fall back to the value read without synchronization
				return AcsUtilities.isMac() ? PREFNODE.getLong(PROP_THD_DUMP, 0) : 0;
			} catch (Exception e) {
				AcsLogUtil.logSevere(e);
				return 0;
			}
		}
	}

	/**
	 * Obtains a unique dump identifier that can be used for other dump requests, helping to ensure that no naming
	 * conflicts are created.
	 * 
	 * @return A unique dump number.
	 */
	private static long getNewDumpId() {
		// The counter is atomic, so concurrent callers such as the heap dump and the text dump
		// never get the same number.
		return m_processDumpId.getAndIncrement();
	}

	/**
	 * Produces an output file placed within the dumps directory with a unique name derived from the given
	 * {@code title} argument.
	 * 
	 * @param title A tag included in the file name
	 * @param extension File extension to be appended to the generated output filename.
	 * @return A unique output filename to use
	 */
	private static File getOutputFile(String title, final String extension) {
		// The name has the form dump-<process id>-<title>-<counter>.<ext>. The counter is per
		// process and starts at 0, so repeated dumps in one process do not collide.
		String outputFileName = AcsDirectoryNames.DUMPS + FILESEP + "dump-" + AcsUtilities.getUniqueProcessId() + "-" + title + "-"
				+ getNewDumpId() + "." + extension;
		return new File(outputFileName);
	}

	/**
	 * Writes dump information immediately to an automatically generated temporary file
	 * 
	 * @param tag A tag to further characterize the event that caused the dump.
	 * @param comment An optional comment to leave in the dump file
	 * @return The ZIP file that has been created
	 * @throws IOException passed along a thrown I/O exception
	 */
	public static File dumpImmedToTempFile(String tag, String comment) throws IOException {
		// The tag is placed in the temp file prefix, so it must be valid in a file name.
		// File.createTempFile also requires a prefix of at least three characters, which the fixed
		// "acstmpdump-" provides.
		File outputFile = File.createTempFile("acstmpdump-" + tag, ".txt");
		return dumpImmedHelper(outputFile, comment);
	}

	/**
	 * Returns a new file in the dumps directory for a heap dump of the current instance of Java
	 * 
	 * @return the heap dump file, with the extension phd
	 */
	private static File getHeapDumpFile() {
		// Heap dump files share the counter with the text dumps. A dump with the heap therefore
		// produces, for example, ...-heap-0.phd and then ...-tag-1.txt.zip.
		return getOutputFile("heap", "phd");
	}

	/**
	 * Dumps the contents of the heap of the currently running instance of the Oracle HotSpot Java Virtual Machine.
	 * 
	 */
	private static void createHotSpotHeapDump() {
		try {
			String filename = getOutputFile("heap", "hprof").getAbsolutePath();
			// Reflection is used because the HotSpot interface is vendor-specific. If the proxy
			// was not created in the static initializer, the field is null, and the resulting
			// exception is only logged at fine level. The second argument, true, restricts the
			// dump to live objects.
			m_hotspotMBean.getClass().getMethod("dumpHeap", String.class, Boolean.TYPE).invoke(m_hotspotMBean, filename, true);
		} catch (Exception e) {
			AcsLogUtil.logFine(e);
		}
	}

	/**
	 * Dumps the contents of the heap of the currently running instance of IBM's J9 (Java) virtual machine.
	 * <p>
	 * {@code com.ibm.jvm.Dump.HeapDump()} does not tell where the file was written, so the resulting phd file of this
	 * process is searched for in IBM_HEAPDUMPDIR, then in the working directory, then in the temporary directory, and
	 * moved into the dumps directory.
	 */
	private static synchronized void createJ9HeapDump() {
		try {
			Class<?> dumpClass = Class.forName("com.ibm.jvm.Dump");
			java.lang.reflect.Method m = dumpClass.getMethod("HeapDump");
			// The J9 call reports nothing about where the dump went. The searches below therefore
			// run in order and stop at the first directory where a matching file was moved.
			m.invoke(null);

			// System.getenv returns null when the variable is unset, and copyPhdFileFromDir treats
			// null as "not found".
			if (copyPhdFileFromDir(System.getenv("IBM_HEAPDUMPDIR"))) {
				return;
			}

			// the present working directory
			if (copyPhdFileFromDir("")) {
				return;
			}

			if (copyPhdFileFromDir(AcsFileUtils.getTempDirectoryName())) {
				return;
			}

		} catch (Exception e) {
			AcsLogUtil.logFine(e);
		}

	}

	private static boolean copyPhdFileFromDir(String envVarName) {
		if (null == envVarName) {
			return false;
		}

		// The platform pid is what J9 places in the heap dump name. Without it (-1), no file can
		// be matched to this process.
		int ppid = AcsUtilities.getPlatformPid();
		if (ppid == -1) {
			return false;
		}

		AcsFile dirFile = new AcsFile(envVarName).getAbsoluteFile();
		boolean foundOneOfOurs = false;
		for (AcsFile file : dirFile.listFilesEndingWithLiteral(".phd", false)) {
			if (file.exists() && file.canRead()) {
				// This matches names such as heapdump.<8 digits>.<digits>.<pid>.<digits>.phd. The
				// pid field must equal this process's pid exactly, so dumps from other processes
				// are left alone.
				if (file.getName().matches("heapdump\\.[0-9]{8}\\.[0-9]+\\." + ppid + "\\.[0-9]+\\.phd")) {
					// Because of the short-circuit, once one rename succeeds, later matching files
					// are not renamed.
					foundOneOfOurs = foundOneOfOurs || file.renameTo(getHeapDumpFile());
				}
			}
		}
		return foundOneOfOurs;
	}

	/**
	 * An abstraction for easy Java virtual machine dump creation, regardless of the vendor of the running Java virtual
	 * machine.
	 */
	public static void createJvmHeapDump() {
		if (AcsBaseUtilities.isVmIBM()) {
			createJ9HeapDump();
		} else {
			createHotSpotHeapDump();
		}
	}
}
