/*
 * Gathers static helpers for moving bytes between files, streams, URLs and zip archives, together
 * with temporary files, recursive copy and delete, and reading or writing text. Zip creation walks
 * each source through addFileToZip and names entries relative to a base directory. Extraction
 * resolves each entry under a destination directory and checks the canonical path with
 * isWithinDirectory first. Most byte copies go through streamXfer, which flushes but never closes,
 * so each caller closes its own streams. Temporary files and directories are registered through
 * deleteOnExit, which for a directory adds a shutdown hook that runs recursiveDelete.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsFileUtils implements AcsConstants
{
	/**
	 * The private constructor keeps the class from being instantiated; every member is static.
	 */
	private AcsFileUtils() {}

	/**
	 * Directories get no entry of their own, so an empty directory does not appear in the archive,
	 * and they are walked only when recurse is true.
	 */
	private static void addFileToZip(boolean verbose, ZipOutputStream zipStream, File baseDir, File source, boolean recurse) throws IOException {
		if (source.isDirectory()) {
			if (recurse) {
				File[] files = source.listFiles();
				if (null != files) {
					for (File f : files) {
						addFileToZip(verbose, zipStream, baseDir, f, true);
					}
				}
			}
		} else {
			// When baseDir is a plain file its parent becomes the root, so the entry name is just
			// that file's name.
			File root = baseDir;
			if (!root.isDirectory()) {
				root = root.getParentFile(); // we are being asked to zip up an individual file
			}

			// Relativizing URIs gives a forward-slash path, e.g. root /work/ and source
			// /work/a/b.txt give "a/b.txt"; if source is not under root, relativize returns the
			// source URI unchanged and its full path becomes the name.
			String entryName = null == root ? source.getName() : root.toURI().relativize(source.toURI()).getPath();

			ZipEntry entry = new ZipEntry(entryName);
			entry.setTime(source.lastModified());
			zipStream.putNextEntry(entry);

			FileInputStream fileStream = null;
			try {
				if (verbose) {
					System.err.println("\t\tAdding: " + entryName);
				}
				fileStream = new FileInputStream(source);

				// A read error is only logged, so the entry keeps whatever bytes were written and
				// zipping carries on.
				try {
					streamXfer(fileStream, zipStream);
				} catch (IOException ioe) {
					AcsLogUtil.logSevere("Error adding file " + source + " to zip file");
				} finally {
					// The entry must be closed before the next putNextEntry call.
					zipStream.closeEntry();
					fileStream.close();
				}
			} finally {
				if (null != fileStream) {
					fileStream.close();
				}
			}
		}
	}

	/**
	 * Writes one named entry under destDir, keeping the entry's relative path, and throws rather
	 * than writes when that path resolves outside destDir.
	 */
	public static void extractFileFromZip(ZipFile zipFile, File destDir, String entryName) throws IOException {
		FileOutputStream out = null;
		InputStream in = null;

		try {
			AcsFile outFile = new AcsFile(destDir.getAbsolutePath() + FILESEP + entryName);
			if (!isWithinDirectory(destDir, outFile)) {
				throw new IOException("Zip entry '" + entryName + "' is outside of the destination directory");
			}
			// Folders named in the entry path must exist, or FileOutputStream fails.
			outFile.getParentFile().mkdirs();

			out = new FileOutputStream(outFile);

			in = zipFile.getInputStream(zipFile.getEntry(entryName));

			streamXfer(in, out);

		} finally {
			if (null != out) {
				out.close();
			}

			if (null != in) {
				in.close();
			}
		}
	}

	/**
	 * Unlike extractFileFromZip, entries with empty names or paths outside destDir are skipped
	 * silently rather than raising an error.
	 */
	public static void extractAllFilesFromZip(URL url, File destDir) throws IOException {

		FileOutputStream out = null;
		ZipInputStream zis = null; // can also operate on a ZipFile basis

		try {
			zis = new ZipInputStream(url.openStream());
			ZipEntry ze = null;

			while (null != (ze = zis.getNextEntry())) {
				if (0 == ze.getName().length()) {
					continue;
				}

				AcsFile outFile = new AcsFile(destDir.getAbsolutePath() + FILESEP + ze.getName());
				if (!isWithinDirectory(destDir, outFile)) {
					continue;
				}
				if (ze.isDirectory()) {
					outFile.mkdirs();
					continue;
				}
				outFile.getParentFile().mkdirs();

				out = new FileOutputStream(outFile);
				// streamXfer reads zis only to the end of the current entry; getNextEntry then
				// moves on, so zis must stay open here.
				streamXfer(zis, out);
				out.close();
				// Setting out to null after closing keeps the finally block from closing it a
				// second time.
				out = null;
			}
		} finally {
			if (null != out) {
				out.close();
			}

			if (null != zis) {
				zis.close();
			}
		}
	}

	/**
	 * Pattern.matches needs the whole entry name to match, e.g. ".*\\.xml" takes "conf/a.xml" but
	 * not "a.xml.bak".
	 */
	public static void extractFilesFromZip(URL url, File destDir, String namePattern) throws IOException {
		FileOutputStream out = null;
		ZipInputStream zis = null; // can also operate on a ZipFile basis

		try {
			zis = new ZipInputStream(url.openStream());
			ZipEntry ze = null;

			while (null != (ze = zis.getNextEntry())) {
				if ((0 == ze.getName().length()) || !Pattern.matches(namePattern, ze.getName())) {
					continue;
				}

				AcsFile outFile = new AcsFile(destDir.getAbsolutePath() + FILESEP + ze.getName());
				if (!isWithinDirectory(destDir, outFile)) {
					continue;
				}
				outFile.getParentFile().mkdirs();

				out = new FileOutputStream(outFile);
				streamXfer(zis, out);
				out.close();
				out = null;
			}
		} finally {
			if (null != out) {
				out.close();
			}

			if (null != zis) {
				zis.close();
			}
		}
	}

	/**
	 * Guards against zip entry names (such as "../x") that would resolve outside the destination directory.
	 */
	private static boolean isWithinDirectory(File dir, File file) throws IOException {
		// Canonical paths resolve ".." and links, e.g. destDir /tmp/out with entry "../x" gives
		// /tmp/x, which fails the prefix test.
		String dirPath = dir.getCanonicalPath();
		// The trailing separator keeps a sibling such as /tmp/out2 from passing as inside
		// /tmp/out; an entry that resolves to destDir itself is also rejected.
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		return file.getCanonicalPath().startsWith(dirPath);
	}

	/**
	 * Copies in 8 KB chunks until in reports end of stream, then flushes; the buffered wrappers
	 * are not closed, so the caller keeps ownership of both streams.
	 */
	private static void streamXfer(InputStream in, OutputStream out) throws IOException {
		BufferedInputStream bufferedIn = new BufferedInputStream(in);
		BufferedOutputStream bufferedOut = new BufferedOutputStream(out);

		byte[] buffer = new byte[8192];
		int count = 0;
		while (-1 != (count = bufferedIn.read(buffer))) {
			bufferedOut.write(buffer, 0, count);
		}
		bufferedOut.flush();
	}

	/**
	 * Use a channel where possible.
	 */
	public static void copyFile(AcsFile source, AcsFile dest) throws IOException {
		if (source.isDirectory()) {
			dest.mkdirs(); // attempt to handle directories this way as well
		}

		FileChannel sourceChannel = new FileInputStream(source).getChannel();
		FileChannel destChannel = new FileOutputStream(dest).getChannel();

		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			try {
				// transferTo may move fewer bytes than requested, so it is repeated until the
				// whole file has been copied.
				long size = sourceChannel.size();
				long position = 0;
				while (position < size) {
					long moved = sourceChannel.transferTo(position, size - position, destChannel);
					// A zero or negative count ends the loop, so it cannot spin when nothing more
					// is transferred.
					if (moved <= 0) {
						break;
					}
					position += moved;
				}
			} catch (IOException ioe) {
				// Both channels are closed and nulled so the finally block skips them, and the
				// stream copy then starts again from byte zero.
				sourceChannel.close();
				sourceChannel = null;
				destChannel.close();
				destChannel = null;

				// now handle it the "old fashioned" way
				in = new BufferedInputStream(new FileInputStream(source));
				out = new BufferedOutputStream(new FileOutputStream(dest));

				streamXfer(in, out);

				out.close();
				in.close();

				// Returning here still runs the finally block, so the timestamp is also copied on
				// this path.
				return; // we are done now
			}
		} finally {
			if (sourceChannel != null) {
				sourceChannel.close();
			}

			if (destChannel != null) {
				destChannel.close();
			}

			if (in != null) {
				in.close();
			}

			if (out != null) {
				out.close();
			}

			dest.setLastModified(source.lastModified()); // keep coherency so we don't find that dest is newer than source
		}
	}

	/**
	 * Overwrites dest with everything read from url; both streams are closed in the finally block.
	 */
	public static void copyFile(URL url, File dest) throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			in = new BufferedInputStream(url.openStream());
			out = new BufferedOutputStream(new FileOutputStream(dest));
			streamXfer(in, out);
		} finally {
			if (in != null) {
				in.close();
			}

			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * Delete a directory (primarily) and its contents; but optionally handle simple files.
	 * @return true if successful.  false if passed a null, if a file does not exist, or we couldn't erase the file or directory tree.
	 */
	public static boolean recursiveDelete(final AcsFile dir) {
		return recursiveDelete(dir, false);
	}

	/**
	 * Deletes depth first. Once any child fails, success turns false and the && short-circuits, so
	 * later siblings and the directory itself are not tried. A failure then schedules removal at
	 * exit: through deleteOnExit in immediate mode, or File.deleteOnExit in shutdown mode, which
	 * avoids adding another hook while the JVM is stopping.
	 */
	private static boolean recursiveDelete(final AcsFile dir, boolean deleteOnExit) {
		if ((null == dir) || !dir.exists()) {
			return false;
		}

		if (deleteOnExit) {
			// In shutdown mode each visited path is registered before any delete is tried.
			dir.deleteOnExit();
		}

		boolean success = true;

		if (dir.isDirectory()) {
			// then delete recursively
			AcsFile[] files = dir.listFiles();

			if (null != files) {
				for (File child : files) {

					// Each child is wrapped in a new AcsFile before the recursive call.
					success = success && recursiveDelete(new AcsFile(child), deleteOnExit);
				}
			}
		}

		success = success && dir.delete();

		if (!success) {
			if (deleteOnExit) {
				dir.deleteOnExit();
			} else {
				deleteOnExit(dir);
			}
		}

		return success;
	}

	/**
	 * Use in arguably exceptional circumstances.  Do not use this for important resources.
	 */
	public static void deleteOnExit(AcsFile fileOrDir) {

		// Directories get a shutdown hook because File.deleteOnExit cannot remove a directory that
		// still has contents. Each call adds a new hook.
		if (fileOrDir.isDirectory()) {
			try {
				Runtime.getRuntime().addShutdownHook(new Thread() {
					public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

					@Override
					public void run() {
						// Runs in shutdown mode, so any path that still fails is left to
						// File.deleteOnExit.
						AcsFileUtils.recursiveDelete(fileOrDir, true);
					}
				});
			} catch (IllegalStateException ise) {
				// JVM is already shutting down, so delete right away
				recursiveDelete(fileOrDir);
			}
		} else {
			fileOrDir.deleteOnExit();
		}
	}

	/**
	 * The unique temp file name is reserved first, then deleted and recreated as a directory;
	 * synchronized keeps callers of this class from racing between delete and mkdirs. The
	 * directory is removed at exit along with its contents.
	 */
	public synchronized static AcsFile createTempDir() throws IOException {
		AcsFile tempFile = AcsFile.createTempFile("Acs.", ".dir");
		tempFile.delete();
		if (!tempFile.mkdirs()) {
			throw new IOException("Unable to create temporary directory " + tempFile.getAbsolutePath());
		}

		deleteOnExit(tempFile);

		return tempFile;
	}

	@AcsReflectionTarget("RunSQLScripts CL Prompter replacement for jhall.jar")
	public synchronized static AcsFile createTempFile() throws IOException {
		return createTempFile(".file");
	}

	/**
	 * The temp file is named with the given extension and registered for deletion at exit.
	 */
	public synchronized static AcsFile createTempFile(String extension) throws IOException {
		AcsFile tempFile = AcsFile.createTempFile("", extension);
		deleteOnExit(tempFile);
		return tempFile;
	}

	/**
	 * Create a zip file from the given sources.
	 * @param baseDir can be a file (or directory) or a directory if passed into the sources array
	 */
	public static void createZipFile(boolean verbose, File zipFile, File baseDir, File... sources) throws IOException {
		// A failure on one source is logged and the remaining sources are still added, so the
		// archive can be partial without any exception reaching the caller.
		ZipOutputStream zos = null;

		try {
			zos = new ZipOutputStream(new FileOutputStream(zipFile));
			AcsLogUtil.logFine("Creating zip file '" + zipFile.getAbsolutePath() + "'");
			if (verbose) {
				System.err.println("\tCreating zip file '" + zipFile.getAbsolutePath() + "'");
			}

			for (File source : sources) {
				try {
					addFileToZip(verbose, zos, baseDir, source, true);
				} catch (IOException e) {
					AcsLogUtil.logSevere(e);
				}
			}
		} finally {
			if (null != zos) {
				// Closing the stream writes the archive's central directory, which the zip needs
				// to be readable.
				zos.close();
			}
		}
	}

	/**
	 * baseDir is both the naming root and the single source, so its whole tree is zipped.
	 */
	public static void createZipFile(boolean verbose, File zipFile, File baseDir) throws IOException {
		createZipFile(verbose, zipFile, baseDir, baseDir);
	}

	public static void createZipFile(File zipFile, File baseDir, File... sources) throws IOException {
		createZipFile(false, zipFile, baseDir, sources);
	}

	public static void createZipFile(File zipFile, File baseDir) throws IOException {
		createZipFile(zipFile, baseDir, baseDir);
	}

	/**
	 * Mirrors the tree of source into dest; copyFile also gives each copied file its source's
	 * modification time.
	 */
	public static void recursiveCopy(AcsFile source, AcsFile dest) throws IOException {
		if (source.isDirectory()) {
			dest.mkdirs();

			AcsFile[] children = source.listFiles();

			if (null != children) {
				for (File child : children) {
					AcsFile childFile = new AcsFile(child.getPath());
					if (childFile.isDirectory()) {
						AcsFile childDest = new AcsFile(dest.getAbsolutePath() + FILESEP + childFile.getName());
						childDest.mkdirs();

						recursiveCopy(childFile, childDest);

					} else {
						copyFile(childFile, new AcsFile(dest.getAbsolutePath() + FILESEP + child.getName()));
					}
				}
			}
		} else {
			copyFile(source, dest);
		}
	}

	/**
	 * Turning the file into a file: URL lets the stream-based extractor handle local archives too.
	 */
	public static void extractAllFilesFromZip(File zipFile, File destDir) throws ZipException, IOException {
		extractAllFilesFromZip(zipFile.toURI().toURL(), destDir);
	}

	public static void extractFilesFromZip(File zipFile, File destDir, String namePattern) throws ZipException, IOException {
		extractFilesFromZip(zipFile.toURI().toURL(), destDir, namePattern);
	}

	/**
	 * useful to move (copy) an InputStream to a file on disk
	 */
	public static void copyToFile(InputStream in, File dest, boolean closeInput) throws IOException {
		BufferedInputStream bufIn = null;
		BufferedOutputStream bufOut = null;

		try {
			bufIn = new BufferedInputStream(in);
			bufOut = new BufferedOutputStream(new FileOutputStream(dest));
			streamXfer(bufIn, bufOut);

		} finally {
			try {
				if (bufIn != null && closeInput) {
					bufIn.close();
				}
				if (bufOut != null) {
					bufOut.close();
				}
			} catch (IOException ignore) {
			}
		}
	}

	/**
	 * Use 'fileToString' methods which enforce character set if there is one,
	 * but note 'fileToString(File file)' which encoding agnostic
	 * @see #fileToStringEncodingAgnostic(File)
	 */
	@Deprecated
	public static String inputStreamToString(InputStream in) throws IOException {
		// A null charset makes the bytes decode with the platform default.
		return inputStreamToString(in, null);
	}

	@Deprecated
	public static String inputStreamToString(InputStream in, String charsetName) throws IOException {
		if (null == in) {
			throw new IOException("null inputstream");
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream input = in;

		byte[] buffer = new byte[1024];
		int count = 0;
		while (-1 != (count = input.read(buffer))) {
			bytes.write(buffer, 0, count);
		}
		bytes.flush();
		// The stream is always closed after reading, and the decoded text is trimmed, so leading
		// and trailing whitespace and newlines are lost.
		input.close();

		return null == charsetName
			? new String(bytes.toByteArray()).trim()
			: new String(bytes.toByteArray(), charsetName).trim();

	}

	/**
	 * Encoding does not apply here; assumes Reader knows better
	 */
	public static String readerToString(Reader reader) throws IOException {
		// Reads until end of stream and closes the reader; unlike inputStreamToString, the text is
		// not trimmed.
		if (null == reader) {
			throw new IOException("null reader");
		}

		StringBuilder sb = new StringBuilder();

		char[] buffer = new char[1024];
		int count = 0;
		while (-1 != (count = reader.read(buffer))) {
			sb.append(buffer, 0, count);
		}
		reader.close();

		return sb.toString();
	}

	public static String fileToString(File file) throws IOException {
		// UTF-8 is passed as the charset to the encoding-agnostic reader.
		return fileToStringEncodingAgnostic(AcsFile.fromFile(file), "UTF-8");
	}

	public static String fileToString(File file, String charsetName) throws IOException {
		return inputStreamToStringEncodingAgnostic(new FileInputStream(file), charsetName);
	}

	public static String fileToStringEncodingAgnostic(File file) throws FileNotFoundException, IOException {
		return readerToString(new AcsEncodingAgnosticReader(new FileInputStream(file)));
	}

	public static String fileToStringEncodingAgnostic(AcsFile file, String charsetName) throws FileNotFoundException, IOException {
		return readerToString(new AcsEncodingAgnosticReader(new FileInputStream(file), charsetName));
	}

	public static String inputStreamToStringEncodingAgnostic(InputStream in) throws FileNotFoundException, IOException {
		return readerToString(new AcsEncodingAgnosticReader(in));
	}

	public static String inputStreamToStringEncodingAgnostic(InputStream in, String charsetName) throws FileNotFoundException, IOException {
		return readerToString(new AcsEncodingAgnosticReader(in, charsetName));
	}

	/**
	 * The folder is made under java.io.tmpdir if absent and is not scheduled for deletion; if it
	 * is not a directory afterwards, the error is logged and null is returned.
	 */
	public static String getSpecificallyNamedTempDir(String name) {
		try {
			AcsFile dir = new AcsFile(getTempDirectoryName() + FILESEP + name);
			dir.mkdirs();

			if (!dir.isDirectory() || !dir.exists()) {
				throw new IOException();
			}

			return dir.getAbsolutePath();
		} catch (IOException ioe) {
			AcsLogUtil.logSevere(ioe);
			return null;
		}
	}

	public static String getTempDirectoryName() {
		return System.getProperty("java.io.tmpdir");
	}

	public static boolean hasFileExtension(AcsFile file, String extension) {
		String fileName = file.getName();

		// case insensitive
		String pattern = ".+\\.(?i:" + extension + ")$";

		return !fileName.isEmpty() && fileName.matches(pattern);
	}

	public static boolean isDirectoryWithAtLeastOneFile(File arg) {
		if (!arg.isDirectory()) {
			return false;
		}

		return containsFile(arg);
	}

	/**
	 * Check the file and, recursively, directories for a regular file
	 */
	private static boolean containsFile(File arg) {
		// A directory counts only when some file lies somewhere beneath it; once found is true, ||
		// skips searching the rest, and an unreadable directory counts as empty.
		if (arg.isFile()) {
			return true;
		}

		if (arg.isDirectory()) {
			File[] files = arg.listFiles();
			if (null != files) {
				boolean found = false;
				for (File f : files) {
					found = found || containsFile(f);
				}
				return found;
			}
		}

		return false;
	}

	public static void stringToFile(String str, File file) throws IOException {
		stringToFile(str, file, "UTF-8");
	}

	/**
	 * Replaces the file's contents with str in the given charset; write errors propagate, while
	 * errors on close are ignored.
	 */
	private static void stringToFile(String str, File file, String charset) throws IOException {
		BufferedWriter writer = null;

		try {
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset));
			writer.write(str);
			writer.flush();

		} finally {
			if (null != writer) {
				try {
					writer.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	public static AcsFile getFileWithExtension(File file, String extension) {
		String path = file.getPath();

		// A leading dot on extension is optional, e.g. "pdf" and ".pdf" both give ".pdf".
		String dotExtension = "." + extension.replaceFirst("^\\.", "");

		// Compares in lower case with LOC_US, so "report.PDF" comes back as is and "report"
		// becomes "report.pdf".
		return path.toLowerCase(LOC_US).endsWith(dotExtension.toLowerCase(LOC_US))
			? AcsFile.fromFile(file)
			: new AcsFile(path + dotExtension);
	}

	/**
	 * Copy a file directly to an outputstream.
	 * @param source file that is copied
	 * @param out output stream
	 * @throws FileNotFoundException if the source file does not exist
	 * @throws IOException if there is an IO related error dealing with the streams
	 */
	public static void copyToOutputStream(AcsFile source, OutputStream out, boolean closeSource) throws FileNotFoundException, IOException {
		// The input stream opened on source is closed here; the output stream is left for the caller to close.
		InputStream in = source.getInputStream();
		try {
			streamXfer(in, out);
		} finally {
			in.close();
		}
	}
}
