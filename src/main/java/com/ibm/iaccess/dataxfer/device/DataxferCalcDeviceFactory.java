/*
 * Builds an external spreadsheet device by loading a UNO-based class from a plugin jar through a
 * separate class loader. That loader's classpath points at the Java jars of the office suite
 * installed on the machine. getNewCalcDevice creates the loader on first use from getUnoClasspath,
 * which finds jars per operating system (a registry lookup on Windows, directory probing on Linux
 * and Mac) and then appends any paths set in properties. The loader is kept in a static field and
 * reused for every later device, and failures are logged and turned into a null return.
 */
package com.ibm.iaccess.dataxfer.device;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSupplementalClassLoader;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.natives.AcsRegistrySnapshot;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

@Copyright(Copyright.FULL_copyright_text)
public enum DataxferCalcDeviceFactory implements AcsConstants {
	/**
	 * The sole constant; every method is static, so callers use the class itself rather than this
	 * instance.
	 */
	INSTANCE;

	/**
	 * Product-relative jar holding the device implementation; it is combined with the discovered
	 * office jars to build the loader.
	 */
	private static final String DT_UNO_JAR = "plugins/dataxfer/acsdataxferuno.jar"; //$NON-NLS-1$
	/**
	 * Loaded by name so this class never refers to UNO types directly; the class must expose a
	 * public constructor taking one String.
	 */
	private final static String CALC_DEVICE_CLASS = "com.ibm.iaccess.dataxfer.device.uno.DataxferCalcDevice"; //$NON-NLS-1$

	/**
	 * Set on the first call that gets past the Mac check and never rebuilt, so later changes to
	 * the installed office or to the properties do not reach this loader.
	 */
	private static ClassLoader m_unoClassLoader = null;

	/**
	 * Synchronized so concurrent callers cannot build two loaders; returns null when Mac lacks
	 * OpenOffice or when loading or construction fails.
	 */
	public static synchronized DataxferDeviceExternal getNewCalcDevice(String deviceType){
		try {
			if (AcsUtilities.isMac() && !isMacOpenOfficeInstalled()) {
				AcsLogUtil.logSevere("Active Calc Spreadsheet requested on Mac when OpenOffice is not installed"); //$NON-NLS-1$
				return null;
			}
			// If building the loader throws, the field stays null and the next call tries again.
			if (null == m_unoClassLoader) {
				m_unoClassLoader = AcsSupplementalClassLoader.generateFromProductJarFileAndExternalJars(DT_UNO_JAR, getUnoClasspath());
			}

			// The class is initialized inside the supplemental loader so its UNO dependencies
			// resolve from the office jars; reflective failures land in the Exception handler.
			return (DataxferDeviceExternal) Class.forName(CALC_DEVICE_CLASS, true, m_unoClassLoader).getConstructor(String.class).newInstance(deviceType);
		} catch (VerifyError e) {
			AcsLogUtil.logWarning(e);
		} catch (NoClassDefFoundError e) {
			AcsLogUtil.logWarning(e);
		} catch (Exception e) {	
			AcsLogUtil.logWarning(e);
		}
		return null;
	}

	/**
	 * OS-specific jars come first and property paths are appended after them; a discovery
	 * IOException is only logged, so the property entries are still added and the array may be
	 * empty.
	 */
	private static File[] getUnoClasspath() {
		LinkedList<File> classpath = new LinkedList<File>();
		if (AcsUtilities.isWindows()) {
			try {
				classpath.addAll(getWindowsUnoJars());
			} catch (IOException e) {
				AcsLogUtil.logWarning(e);
			} 
		} else if (AcsUtilities.isLinux()) {
			try {
				classpath.addAll(getLinuxUnoJars());
			} catch (IOException e) {
				AcsLogUtil.logWarning(e);
			} 
		} else if (AcsUtilities.isMac()) {
			classpath.addAll(isMacOpenOfficeInstalled() ? getMacOOUnoJars() : getMacLOUnoJars());
		}
		// Each name is read as property com.ibm.iaccess.<name>, for example com.ibm.iaccess.juh;
		// any non-empty value is added as a path without checking that it exists.
		final String[] properties = new String[]{"unoil", "ridl", "jurt", "juh", "soffice"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		for (String prop : properties) {
			final String value = AcsProperties.getProperties().getProperty("com.ibm.iaccess." + prop); //$NON-NLS-1$
			if (AcsStringUtil.isValidNonEmptyString(value)) {
				classpath.add(new AcsFile(value));
			}
		}
		return classpath.toArray(new File[]{});
	}

	/**
	 * Paths inside the LibreOffice bundle; entries that do not exist are skipped silently, and the
	 * last entry is a directory rather than a jar.
	 */
	private static List<File> getMacLOUnoJars() {
		LinkedList<File> classpath = new LinkedList<File>();
		final String[] paths = new String[] {"/Applications/LibreOffice.app/Contents/Resources/java/juh.jar", //$NON-NLS-1$
				"/Applications/LibreOffice.app/Contents/Resources/java/jurt.jar", //$NON-NLS-1$
				"/Applications/LibreOffice.app/Contents/Resources/java/ridl.jar", //$NON-NLS-1$
				"/Applications/LibreOffice.app/Contents/Resources/java/unoil.jar", //$NON-NLS-1$
				"/Applications/LibreOffice.app/Contents/MacOS/"}; //$NON-NLS-1$
		for (String path : paths) {
			AcsFile jar = new AcsFile(path);
			if (jar.exists()) {
				classpath.add(jar.getAbsoluteFile());
			}
		}
		return classpath;
	}

	/**
	 * Same probing for the OpenOffice bundle, which keeps its jars under program/classes instead
	 * of Resources/java.
	 */
	private static List<File> getMacOOUnoJars() {
		LinkedList<File> classpath = new LinkedList<File>();
		final String[] paths = new String[] {"/Applications/OpenOffice.app/Contents/program/classes/juh.jar", //$NON-NLS-1$
				"/Applications/OpenOffice.app/Contents/program/classes/jurt.jar", //$NON-NLS-1$
				"/Applications/OpenOffice.app/Contents/program/classes/ridl.jar", //$NON-NLS-1$
				"/Applications/OpenOffice.app/Contents/program/classes/unoil.jar", //$NON-NLS-1$
				"/Applications/OpenOffice.app/Contents/MacOS/"}; //$NON-NLS-1$
		for (String path : paths) {
			AcsFile jar = new AcsFile(path);
			if (jar.exists()) {
				classpath.add(jar.getAbsoluteFile());
			}
		}
		return classpath;
	}

	/**
	 * The presence of the soffice executable in the standard OpenOffice bundle decides between the
	 * OpenOffice and LibreOffice jar sets on Mac.
	 */
	private static boolean isMacOpenOfficeInstalled() {
		AcsFile soffice = new AcsFile("/Applications/OpenOffice.app/Contents/MacOS/soffice"); //$NON-NLS-1$
		return soffice.exists();
	}

	/**
	 * Tries, in order, the directory that /usr/bin/soffice links to, a basis* directory under
	 * /opt/openoffice.org, then program* under libreoffice4.0 and 5.1; throws a localized
	 * IOException when none is found.
	 */
	private static File getLinuxOOPath() throws IOException {
		{
			AcsFile soffice = new AcsFile("/usr/bin/soffice"); //$NON-NLS-1$
			if (soffice.exists()) {			
				try {
					AcsFile canonical = soffice.getCanonicalFile();
					// A canonical path equal to the original means soffice is not a link, so this
					// route is dropped; a link to /opt/libreoffice/program/soffice yields
					// /opt/libreoffice/program.
					if (!canonical.equals(soffice)) {
						AcsFile parent = canonical.getParentFile(); 
						if (null != parent) {
							return parent;
						}
					}
				} catch(IOException noop){
					AcsLogUtil.logInfo(noop);
				}
			}
		}
		AcsFile defaultOOPath = new AcsFile("/opt/openoffice.org"); //$NON-NLS-1$

		AcsFile basis = findPathFor(defaultOOPath, true);

		if (null == basis) {
			final AcsFile libre40 = new AcsFile("/opt/libreoffice4.0"); //$NON-NLS-1$
			basis = findPathFor(libre40, false);
		}
		if (null == basis) {
			final AcsFile libre51 = new AcsFile("/opt/libreoffice5.1"); //$NON-NLS-1$
			basis = findPathFor(libre51, false);
		}
		if (null != basis) {
			return basis;
		}
		throw new IOException(__.___2(AcsMriKeys_acsdataxfermsg.MSG_CANT_FIND_OPENOFFICE_LOC));
	}

	/**
	 * Returns the first child directory in listing order whose name starts with "basis" when
	 * isBasis is true, or "program" otherwise; null if the path is missing, cannot be listed, or
	 * has no match.
	 */
	private static AcsFile findPathFor(AcsFile searchPath, boolean isBasis) {
		if (searchPath.exists()) {
			AcsFile files[] = searchPath.listFiles();
			if (null == files) {
				return null;
			}
			for (AcsFile file : files) {
				if (isBasis) {
					if (file.isDirectory() && file.exists() && file.getName().startsWith("basis")) { //$NON-NLS-1$
						return file;
					}
				} else {
					if (file.isDirectory() && file.exists() && file.getName().startsWith("program")) { //$NON-NLS-1$
						return file;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Each relative candidate is joined to the found directory, covering jars in a sibling
	 * ure/share/java, in classes, or in program/classes; for example /opt/libreoffice5.1/program
	 * plus ../ure/share/java/juh.jar.
	 */
	private static Collection<? extends File> getLinuxUnoJars() throws IOException {
		LinkedList<File> classpath = new LinkedList<File>();
		File OpenOfficePath = getLinuxOOPath();
		AcsLogUtil.logFine("OpenOffice.org path determined to be: " + OpenOfficePath); //$NON-NLS-1$
		final String[] paths = new String[] {"../ure/share/java/juh.jar", //$NON-NLS-1$
				"../ure/share/java/jurt.jar", //$NON-NLS-1$
				"../ure/share/java/ridl.jar", //$NON-NLS-1$
				"classes/juh.jar", //$NON-NLS-1$
				"classes/jurt.jar", //$NON-NLS-1$
				"classes/ridl.jar", //$NON-NLS-1$
				"program/classes/unoil.jar", //$NON-NLS-1$
				"classes/unoil.jar" , "../../openoffice.org3/program", ""}; //$NON-NLS-1$ //$NON-NLS-2$
		for (String path : paths) {
			// Joined as plain text, so ".." segments stay in the path; getAbsoluteFile below does
			// not remove them.
			String classpathEntry = OpenOfficePath + File.separator + path; 
			AcsFile jar = new AcsFile(classpathEntry);
			if (jar.exists()) {
				classpath.add(jar.getAbsoluteFile());
			}
		}
		// The directory itself is always appended, with no existence check.
		classpath.add(new AcsFile(OpenOfficePath).getAbsoluteFile());
		return classpath;
	}

	/**
	 * Reads the Path value of the soffice.exe App Paths key; a missing or empty value gives an
	 * empty list rather than an exception, and existing candidates from both URE/Basis and
	 * program/classes layouts are added.
	 */
	private static Collection<? extends File> getWindowsUnoJars() throws IOException {
		LinkedList<File> classpath = new LinkedList<File>();
		AcsRegistrySnapshot registry = new AcsRegistrySnapshot(
				"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\soffice.exe"); //$NON-NLS-1$
		Object path = registry.getValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\soffice.exe", //$NON-NLS-1$
				"Path"); //$NON-NLS-1$
		if (null == path) {
			return classpath;
		}
		String OpenOfficePath = path.toString();
		if (!AcsStringUtil.isValidNonEmptyString(OpenOfficePath)) {
			return classpath;
		}
		AcsLogUtil.logFine("OpenOffice.org path determined to be: " + OpenOfficePath); //$NON-NLS-1$
		final String[] paths = new String[] {"URE\\java\\ridl.jar", //$NON-NLS-1$
				"URE\\java\\jurt.jar", //$NON-NLS-1$
				"URE\\java\\juh.jar", //$NON-NLS-1$
				"Basis\\program\\classes\\unoil.jar", //$NON-NLS-1$
				"program\\classes\\ridl.jar", //$NON-NLS-1$
				"program\\classes\\jurt.jar", //$NON-NLS-1$
				"program\\classes\\juh.jar", //$NON-NLS-1$
				"program\\classes\\unoil.jar", //$NON-NLS-1$
		"program"}; //$NON-NLS-1$
		for (String classpathEntry : paths) {
			classpathEntry = OpenOfficePath + File.separator + classpathEntry; 
			AcsFile jar = new AcsFile(classpathEntry);
			if (jar.exists()) {
				classpath.add(jar.getAbsoluteFile());
			}
		}
		classpath.add(new AcsFile(OpenOfficePath).getAbsoluteFile());
		return classpath;
	}
}
