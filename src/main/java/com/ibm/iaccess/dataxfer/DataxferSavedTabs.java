package com.ibm.iaccess.dataxfer;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.ibm.icu.text.SimpleDateFormat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The list of saved tabs.
 * <p>
 * Also handles the persistence of the list.
 * <p>
 * This class is <b>not</b> thread-safe.
 * 
 *
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferSavedTabs implements AcsConstants {

	// ===============
	// MARK: Constants
	// ===============
	
	// Here are the file-related constants, used for the open/save functionality.
	
	public static final String FILE_EXTENSION        = AcsConstants.Exts.DTBX.getExt();
	public static final String FILE_TYPE_DESCRIPTION = __.___2(AcsMriKeys_dataxferswing.DT_SAVED_TABS_FILETYPE);
	
	// ===========================
	// MARK: Private Fields - only!
	// ===========================
	
	// the list of DTB or DTW files that are saved and opened 
	private final List<AcsFile/*DTB/DTW*/> m_files;
	
	/**
	 * Keeps the given list itself, not a copy, so changes made through getFiles are visible to the
	 * caller and are what writeToFile saves.
	 */
	public DataxferSavedTabs(final List<AcsFile> files) {
		m_files = files;
	}
	
	/**
	 * @return The list of saved attribute file paths
	 */
	public List<AcsFile/*DTB/DTW*/> getFiles() {
		return m_files;
	}
	
	/**
	 * Loads the list of saved tab files from the given file and returns an instance
	 * of <code>DataxferSavedTabs</code> with the corresponding list.
	 * Relative paths are resolved against the directory of the given file.
	 * 
	 * @param file the file from which to load the list of saved tab files
	 * @return a new instance of <code>DataxferSavedTabs</code> with the list of files filled in
	 * @throws IOException if there is a problem reading the file
	 */
	public static DataxferSavedTabs loadFromFile(final File file) throws IOException {
		final List<AcsFile> files = new LinkedList<AcsFile>(); 
		BufferedReader br = null;
		try {
			// The file is always read as UTF-8, which matches writeToFile.
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			
			// actually parse the file
			String line = null;
			while(null != (line = br.readLine())) {
				// Surrounding spaces are dropped, so a path cannot begin or end with whitespace.
				line = line.trim();
				
				// Ignore empty lines and those which are comments
				if(line.isEmpty() || line.startsWith("#")) {
					continue;
				}
											
				// For each line, create a new file
				AcsFile newFile = AcsFile.getFromParentAndChild(file.getParentFile(), line);
								
				// Lines keep file order, and duplicates are kept.
				files.add(newFile);
			}
		} finally {
			// Errors while closing are ignored so they cannot hide an exception from the read.
			try { if(null != br) br.close(); } catch (Exception e) {}
		}

		return new DataxferSavedTabs(files);
	}
	
	/**
	 * Writes this list of files to the given file.
	 * 
	 * @param              file                  The file to write to
	 * @throws             IOException           If there is a problem writing the file
	 */
	public void writeToFile(final AcsFile file) throws IOException {
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			
			// write the header comment
			bw.write("# last saved by " + System.getProperty("user.name", "<unknown>") + " at " + new SimpleDateFormat().format(new Date()));
			// Lines end with a bare newline on every platform.
			bw.write('\n');
			
			// write out all of the files, in their path form, relative to
			// the given file where possible
			for(final AcsFile f : m_files) {
				// Paths are made relative to the list file when getRelativeFileIfPossible allows
				// it with a limit of 5; otherwise they stay as given.
				final AcsFile rel = file.getRelativeFileIfPossible(f, 5);
				
				String line = rel.getPath();
				// relative paths are always stored with forward slashes
				if (!rel.isAbsolute() && File.separator.equals("\\")) {
					line = line.replace("\\", "/");
				}
				
				bw.write(line+"\n");
			}
			// Close here so that a failure to flush reaches the caller.
			bw.close();
		} finally {
			// Errors while closing here are ignored so they cannot hide an earlier exception.
			try { if(null != bw) bw.close(); } catch (Exception e) {}
		}
	}
} // end class DataxferSavedTabs
