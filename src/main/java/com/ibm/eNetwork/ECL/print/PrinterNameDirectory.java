/*
 * Builds a Properties table of printer definition tables by listing one folder and keying each
 * matching file's base name. It also answers language questions about a table by looking for fixed
 * substrings in its name. createPrinterNameDirectory is the only method that fills the table. The
 * language tests are pure string checks that never consult the table, so they work on any name,
 * listed or not.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.File;
import java.util.Locale;
import java.util.Properties;

/**
 * The list of printer definition tables (PDTs) that host print sessions can use.
 * <p>
 * Each entry maps a key of the form {@code KEY_PDT_<name>} to the PDT file name
 * {@code <name>}. The entries come from the {@code *.pdt} and {@code *.hodpdt} files of one
 * folder.
 * <p>
 * Written for this rebuild: the original class and its shipped table index are not part of
 * the sources. Because of that, the language tests ({@link #isJapan(String)} and so on) only
 * look at the words in the table name, such as {@code japan}, {@code jpn}, {@code korea} or
 * {@code thai}.
 */
public class PrinterNameDirectory {

	/** Start of every key in the directory. */
	public static final String KEY_PREFIX = "KEY_PDT_";

	/** System property naming the PDT folder when the caller passes none; default {@code pdt}. */
	public static final String PDT_DIR_PROPERTY = "hod.pdt.dir";

	/**
	 * Filled once by createPrinterNameDirectory and handed out as the live object by
	 * getPrinterNameProperties, so changes a caller makes show up here.
	 */
	private final Properties names = new Properties();

	public PrinterNameDirectory() {
	}

	/**
	 * Reads the PDT folder.
	 *
	 * @param fromServer kept for the original signature; tables are always read from a local
	 *                   folder here
	 * @param location   the folder holding the PDT files; when empty, the folder named by the
	 *                   system property {@value #PDT_DIR_PROPERTY} (default {@code pdt})
	 */
	public static PrinterNameDirectory createPrinterNameDirectory(boolean fromServer, String location) {
		PrinterNameDirectory d = new PrinterNameDirectory();
		String dirName = (location == null || location.length() == 0)
				? System.getProperty(PDT_DIR_PROPERTY, "pdt") : location;
		// File.list gives null when the folder is missing or is not a directory; the result is
		// then an empty directory rather than an error.
		String[] files = new File(dirName).list();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				String f = files[i];
				String lower = f.toLowerCase(Locale.ROOT);
				// The suffix test ignores case but the stored name keeps it: 'IBM5577.PDT' becomes
				// key KEY_PDT_IBM5577 with value IBM5577. If both a.pdt and a.hodpdt exist, the
				// one listed later replaces the other.
				int cut = lower.endsWith(".hodpdt") ? 7 : lower.endsWith(".pdt") ? 4 : -1;
				if (cut > 0) {
					String base = f.substring(0, f.length() - cut);
					d.names.setProperty(KEY_PREFIX + base, base);
				}
			}
		}
		return d;
	}

	/** The table keys ({@code KEY_PDT_<name>}) with their PDT file names. */
	public Properties getPrinterNameProperties() {
		return names;
	}

	/**
	 * Strips a KEY_PDT_ prefix in any case and matches each word anywhere in the rest, so
	 * 'KEY_PDT_ibmkor' counts as Korean; a null key matches nothing.
	 */
	private static boolean has(String key, String[] words) {
		if (key == null)
			return false;
		String k = key.toLowerCase(Locale.ROOT);
		if (k.startsWith("key_pdt_"))
			k = k.substring(8);
		for (int i = 0; i < words.length; i++)
			if (k.indexOf(words[i]) >= 0)
				return true;
		return false;
	}

	public boolean isJapan(String key) {
		return has(key, new String[] { "japan", "jpn", "_jp", "jis" });
	}

	public boolean isKorea(String key) {
		return has(key, new String[] { "korea", "kor", "_ko" });
	}

	public boolean isChina(String key) {
		return has(key, new String[] { "china", "chn", "prc", "_gb" });
	}

	public boolean isTaiwan(String key) {
		return has(key, new String[] { "taiwan", "twn", "big5" });
	}

	/** True for the double-byte tables: Japanese, Korean, Simplified and Traditional Chinese. */
	public boolean isDBCS(String key) {
		return isJapan(key) || isKorea(key) || isChina(key) || isTaiwan(key);
	}

	public boolean isThai(String key) {
		return has(key, new String[] { "thai" });
	}

	public boolean isVietnam(String key) {
		return has(key, new String[] { "vietnam", "viet" });
	}

	public boolean isLao(String key) {
		return has(key, new String[] { "lao" });
	}

	public boolean isVTArabic(String key) {
		// Both words must appear, e.g. a name holding both 'vt' and 'arabic'.
		return has(key, new String[] { "vt" }) && has(key, new String[] { "arab" });
	}

	public boolean isVTHebrew(String key) {
		return has(key, new String[] { "vt" }) && has(key, new String[] { "hebrew", "heb" });
	}
}
