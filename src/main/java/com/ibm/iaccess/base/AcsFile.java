/*
 * A java.io.File subclass that writes a FINE log event after most filesystem calls, with how much
 * is logged set by a per-instance LogMode. It also adds helpers: temp files with a fixed prefix,
 * listing by name pattern, recursive listing, relative paths, extension changes and last access
 * time. Files derived from an instance (absolute, canonical, parent, listed children) carry its
 * log mode. The static paths that start from plain File objects (listRoots,
 * toAcsFileArray(File[])) give VERBOSE.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.launch.AcsStartupUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Copyright(value="Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsFile extends File implements AcsConstants
{
	public static final String lineSeparator = System.getProperty("line.separator", "\n");
	private static final long serialVersionUID = 1L;
	/**
	 * Read by logMethod on every wrapped call. It starts as VERBOSE unless a constructor or
	 * setLogMode copies in another mode.
	 */
	private LogMode m_logMode = LogMode.VERBOSE;

	public AcsFile(String pathname)
	{
		super(pathname);
	}

	public AcsFile(URI uri)
	{
		super(uri);
	}

	public AcsFile(String parent, String child)
	{
		super(parent, child);
	}

	public AcsFile(File parent, String child)
	{
		super(parent, child);
		// Only an AcsFile parent has a mode to inherit; the String constructors keep the VERBOSE
		// default.
		if (parent instanceof AcsFile)
		{
			setLogMode(((AcsFile)parent).m_logMode);
		}
	}

	/**
	 * Smarty pants File constructor that figures out
	 * whether `fileNameIfDirIsCraptastic` is an absolute
	 * path already, or if it's talking about a subdirectory.
	 */
	public static AcsFile getFromParentAndChild(File dirIfNeeded, String fileNameIfDirIsCraptastic)
	{
		// An absolute child wins and the directory is ignored, so ("/tmp", "/etc/x") gives /etc/x
		// while ("/tmp", "x") gives /tmp/x. A null directory also works, because File treats a
		// null parent as no parent.
		AcsFile f = new AcsFile(fileNameIfDirIsCraptastic);
		return (f.isAbsolute()) ? f : new AcsFile(dirIfNeeded, fileNameIfDirIsCraptastic);
	}

	public AcsFile(File file)
	{
		// Only the path is copied from the source, plus the log mode when the source is an
		// AcsFile.
		super(file.getPath());
		if (file instanceof AcsFile)
		{
			setLogMode(((AcsFile)file).m_logMode);
		}
	}

	public static AcsFile createTempFile(String prefix, String suffix) throws IOException
	{
		return new AcsFile(File.createTempFile(getTempFilePrefix(prefix), suffix));
	}

	public static AcsFile createTempFile(String prefix, String suffix, File directory) throws IOException
	{
		return new AcsFile(File.createTempFile(getTempFilePrefix(prefix), suffix, directory));
	}

	private static String getTempFilePrefix(String suggestedPrefix)
	{
		// A leading "acs" in any case and the dots after it are stripped before "ACS." is added,
		// so the prefix is never doubled: "acs..log" gives "ACS.log" and "data" gives "ACS.data".
		// The result always has the three characters File.createTempFile requires.
		return "ACS." + suggestedPrefix.replaceFirst("^(?i)acs[.]*", "");
	}

	public static AcsFile[] listRoots()
	{
		return toAcsFileArray(File.listRoots());
	}

	@Override
	public boolean mkdir()
	{
		boolean success = super.mkdir();
		// An existing directory counts as success here, so ERRORS_ONLY does not report it. The
		// check uses super.isDirectory so that it does not log a line of its own.
		logMethod(success || super.isDirectory(), "mkdir", success);
		return success;
	}

	@Override
	public boolean mkdirs()
	{
		boolean success = super.mkdirs();
		logMethod(success || super.isDirectory(), "mkdirs", success);
		return success;
	}

	@Override
	public boolean delete()
	{
		boolean success = super.delete();
		logMethod(success, "delete", success);
		return success;
	}

	@Override
	public void deleteOnExit()
	{
		logMethod(true, "deleteOnExit", "void");
		super.deleteOnExit();
	}

	@Override
	public boolean createNewFile() throws IOException
	{
		boolean success = super.createNewFile();
		logMethod(success, "createNewFile", success);
		return success;
	}

	@Override
	public boolean exists()
	{
		boolean exists = super.exists();
		// Pure queries pass success=true, so they are logged only in VERBOSE mode.
		logMethod(true, "exists", exists);
		return exists;
	}

	@Override
	public boolean setWritable(boolean writable)
	{
		boolean success = super.setWritable(writable);
		logMethod(success, "setWritable", success, writable);
		return success;
	}

	@Override
	public boolean setWritable(boolean writable, boolean ownerOnly)
	{
		boolean success = super.setWritable(writable, ownerOnly);
		logMethod(success, "setWritable", success, writable, ownerOnly);
		return success;
	}

	@Override
	public boolean setReadable(boolean writable)
	{
		boolean success = super.setReadable(writable);
		logMethod(success, "setReadable", success, writable);
		return success;
	}

	@Override
	public boolean setReadable(boolean writable, boolean ownerOnly)
	{
		boolean success = super.setReadable(writable, ownerOnly);
		logMethod(success, "setReadable", success, writable, ownerOnly);
		return success;
	}

	@Override
	public boolean setExecutable(boolean writable)
	{
		boolean success = super.setExecutable(writable);
		logMethod(success, "setExecutable", success, writable);
		return success;
	}

	@Override
	public boolean setExecutable(boolean writable, boolean ownerOnly)
	{
		boolean success = super.setExecutable(writable, ownerOnly);
		logMethod(success, "setExecutable", success, writable, ownerOnly);
		return success;
	}

	@Override
	public boolean setLastModified(long time)
	{
		boolean success = super.setLastModified(time);
		logMethod(success, "setLastModified", success, new Date(time));
		return success;
	}

	@Override
	public boolean setReadOnly()
	{
		boolean success = super.setReadOnly();
		logMethod(success, "setReadOnly", success);
		return success;
	}

	@Override
	public boolean canExecute()
	{
		boolean can = super.canExecute();
		logMethod(true, "canExecute", can);
		return can;
	}

	@Override
	public boolean canRead()
	{
		boolean can = super.canRead();
		logMethod(true, "canRead", can);
		return can;
	}

	@Override
	public boolean canWrite()
	{
		boolean can = super.canWrite();
		logMethod(true, "canWrite", can);
		return can;
	}

	@Override
	public boolean isDirectory()
	{
		boolean isDir = super.isDirectory();
		logMethod(true, "isDirectory", isDir);
		return isDir;
	}

	@Override
	public boolean isAbsolute()
	{
		boolean isAbs = super.isAbsolute();
		logMethod(true, "isAbsolute", isAbs);
		return isAbs;
	}

	@Override
	public boolean isFile()
	{
		boolean isFile = super.isFile();
		logMethod(true, "isfile", isFile);
		return isFile;
	}

	@Override
	public boolean isHidden()
	{
		boolean isHidden = super.isHidden();
		logMethod(true, "isHidden", isHidden);
		return isHidden;
	}

	@Override
	public AcsFile getAbsoluteFile()
	{
		// The superclass result is wrapped, and the mode is set explicitly so the copy logs like
		// this instance.
		AcsFile abs = new AcsFile(super.getAbsoluteFile()).setLogMode(m_logMode);
		logMethod(true, "getAbsoluteFile", abs);
		return abs;
	}

	@Override
	public AcsFile getCanonicalFile() throws IOException
	{
		AcsFile canonical = new AcsFile(super.getCanonicalFile()).setLogMode(m_logMode);
		logMethod(true, "getCanonicalFile", canonical);
		return canonical;
	}

	@Override
	public AcsFile getParentFile()
	{
		File par = super.getParentFile();
		// A path with no parent component gives null. That is logged as a failure and printed as
		// "null".
		logMethod(par != null, "getParentFile", "" + par);
		return (null == par) ? null : new AcsFile(par).setLogMode(m_logMode);
	}

	@Override
	public URL toURL() throws MalformedURLException
	{
		// Going through toURI escapes characters such as spaces in the URL.
		return super.toURI().toURL();
	}

	public static AcsFile[] toAcsFileArray(File[] files)
	{
		return toAcsFileArray(files, LogMode.VERBOSE);
	}

	public static AcsFile[] toAcsFileArray(File[] files, LogMode logMode)
	{
		// File.listFiles gives null for a non-directory or an I/O error, and that null is passed
		// through unchanged.
		if (null == files)
		{
			return null;
		}
		AcsFile[] theFiles = new AcsFile[files.length];
		for (int i = 0; i < theFiles.length; ++i)
		{
			// fromFile returns an existing AcsFile as is, so setting the mode here also changes
			// the mode of the caller's element.
			theFiles[i] = fromFile(files[i]).setLogMode(logMode);
		}
		return theFiles;
	}

	@Override
	public AcsFile[] listFiles()
	{
		// Children inherit this file's mode instead of the VERBOSE default of the one-argument
		// static form.
		return toAcsFileArray(super.listFiles(), m_logMode);
	}

	@Override
	public AcsFile[] listFiles(FileFilter filter)
	{
		return toAcsFileArray(super.listFiles(filter), m_logMode);
	}

	@Override
	public AcsFile[] listFiles(FilenameFilter filter)
	{
		return toAcsFileArray(super.listFiles(filter), m_logMode);
	}

	@Override
	public boolean renameTo(File newName)
	{
		boolean success = super.renameTo(newName);
		logMethod(success, "renameTo", success, newName);
		return success;
	}

	@Copyright(value="Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public enum LogMode
	{
		/**
		 * VERBOSE logs every wrapped call, QUIET logs none, and ERRORS_ONLY logs only calls whose
		 * success flag is false.
		 */
		VERBOSE, QUIET, ERRORS_ONLY
	};

	private void logMethod(boolean success, String methodName, Object returnVal, Object... args)
	{
		switch (m_logMode)
		{
			case QUIET:
				return;
			// A failed call falls through into the VERBOSE case and is logged.
			case ERRORS_ONLY:
				if (success == true)
				{
					return;
				}
			case VERBOSE:
			default:
		}
		// The list's toString gives "[a, b]" and the regex strips the outer brackets, leaving "a,
		// b". With no args it leaves "".
		String argsStr = Arrays.asList(args).toString().replaceAll("^\\[|\\]$", "");
		String logString = AcsFile.class.getName() + ": invoked " + methodName + "(" + argsStr + ") on file [" + this + "], result=" + returnVal;
		AcsLogUtil.log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(2), Level.FINE, logString));
	}

	/**
	 * Returns this so the derived-file methods can chain it. Being final, it cannot be overridden
	 * even though constructors call it.
	 */
	public final AcsFile setLogMode(LogMode logMode)
	{
		m_logMode = logMode;
		return this;
	}

	public static AcsFile fromFile(File theFile)
	{
		if (null == theFile)
		{
			return null;
		}
		return (theFile instanceof AcsFile) ? (AcsFile)theFile : new AcsFile(theFile);
	}

	public AcsFile[] listFilesMatchingRegex(String regex)
	{
		return listFilesMatchingPattern(Pattern.compile(regex));
	}

	public AcsFile[] listFilesMatchingPattern(Pattern pattern)
	{
		AcsFile[] naiveFiles = listFiles();
		// A null here means the directory could not be listed; an empty array means nothing
		// matched.
		if (null == naiveFiles)
		{
			return null;
		}
		List<AcsFile> filteredFiles = new ArrayList<AcsFile>();
		for (AcsFile naiveFile : naiveFiles)
		{
			// matches() tests the whole bare name, so the regex "log" rejects "app.log" while
			// ".*\\.log" accepts it.
			if (pattern.matcher(naiveFile.getName()).matches())
			{
				filteredFiles.add(naiveFile);
			}
		}
		return filteredFiles.toArray(new AcsFile[0]);
	}

	public AcsFile[] listFilesStartingWithLiteral(String filenamePrefix, boolean caseSensitive)
	{
		// Quoting makes regex characters literal, so prefix "a.b" matches "a.b.txt" but not
		// "axb.txt".
		return listFilesMatchingPattern(getPatternForRegex("^" + Pattern.quote(filenamePrefix) + ".*", caseSensitive));
	}

	public AcsFile[] listFilesContainingLiteral(String filenameSubstring, boolean caseSensitive)
	{
		return listFilesMatchingPattern(getPatternForRegex(".*" + Pattern.quote(filenameSubstring) + ".*", caseSensitive));
	}

	public AcsFile[] listFilesEndingWithLiteral(String filenameSuffix, boolean caseSensitive)
	{
		return listFilesMatchingPattern(getPatternForRegex("^.*" + Pattern.quote(filenameSuffix) + "$", caseSensitive));
	}

	private static Pattern getPatternForRegex(String regex, boolean caseSensitive)
	{
		return Pattern.compile(regex, (caseSensitive) ? 0 : Pattern.CASE_INSENSITIVE);
	}

	public FileOutputStream getOutputStream() throws FileNotFoundException
	{
		return new FileOutputStream(this);
	}

	public FileInputStream getInputStream() throws FileNotFoundException
	{
		return new FileInputStream(this);
	}

	public AcsFile replaceExtension(String newExtension)
	{
		// A leading dot is made optional: "txt" and ".txt" both become ".txt".
		String fixedUpExtension = "." + newExtension.replaceFirst("^\\.", "");
		// Only the last dot and what follows it are replaced, so "report.tar.gz" with "zip"
		// becomes "report.tar.zip". quoteReplacement keeps '$' or '\' in the extension literal.
		String newFileName = getName().replaceFirst("\\.[^.]*$", Matcher.quoteReplacement(fixedUpExtension));
		// A bare name has no parent, and the null directory then leaves just the new name.
		return getFromParentAndChild(getParentFile(), newFileName);
	}

	public AcsFile getRelativeFileIfPossible(AcsFile desiredFile)
	{
		return getRelativeFileIfPossible(desiredFile, Integer.MAX_VALUE);
	}

	/**
	 * Each fallback returns desiredFile unchanged. The reference directory is this file if it is a
	 * directory, otherwise its parent, which is why this file must exist.
	 */
	public AcsFile getRelativeFileIfPossible(AcsFile desiredFile, int maxDirsToGoDown)
	{
		AcsLogUtil.logFine("Trying to get relative file '" + desiredFile + "' for file '" + this + "' with max dirs=" + maxDirsToGoDown);
		if (!exists())
		{
			AcsLogUtil.logFine("Relativity reference non-existent!");
			return desiredFile;
		}
		if (desiredFile.isRelative())
		{
			AcsLogUtil.logFine("Already relative!");
			return desiredFile;
		}
		AcsFile parentOfRuffToGetToTargetFile = (isDirectory()) ? this : getParentFile();
		if (null == parentOfRuffToGetToTargetFile)
		{
			AcsLogUtil.logFine("Relativity reference doesn't have parent");
			return desiredFile;
		}
		// Canonical forms resolve ".." and links before the prefix test. When that fails, the
		// absolute form is used instead.
		AcsFile canonicalParentDir = parentOfRuffToGetToTargetFile.getCanonicalFileIfPossible();
		AcsFile canonicalDesiredFile = desiredFile.getCanonicalFileIfPossible();
		final String parentOfRuffToGetToTargetFileString = canonicalParentDir.toString();
		final String desiredFileString = canonicalDesiredFile.toString();
		// The prefix check includes the separator, so a sibling such as /a/bc does not match
		// reference /a/b; the +1 skips the separator after the parent path.
		String newPathName = (desiredFileString.startsWith(parentOfRuffToGetToTargetFileString + File.separator)) ?
			desiredFileString.substring(parentOfRuffToGetToTargetFileString.length() + 1) :
			desiredFileString;
		AcsFile newPath = new AcsFile(newPathName);
		// When the prefix test failed, newPathName is still the full canonical path, which is
		// absolute, so this catches targets outside the reference directory.
		if (newPath.isAbsolute())
		{
			AcsLogUtil.logFine("no relativizability detected!");
			return desiredFile;
		}
		// Counts separators in the Linux style path, so both a\b\c on Windows and "a/b/c" give 2.
		int numDirsNeeded = newPath.getLinuxStylePath().split("/").length - 1;
		AcsLogUtil.logFine("numDirs=" + numDirsNeeded);
		// With reference /a and target /a/b/c/d.txt, the path is "b/c/d.txt", which needs 2
		// directories. A limit of 1 then returns the original absolute file.
		AcsFile fileToReturn = (numDirsNeeded > maxDirsToGoDown) ?
			desiredFile :
			new AcsFile(newPath.toString().replace('/', FILESEPCHAR));
		AcsLogUtil.logFine("Relativized file is " + fileToReturn);
		return fileToReturn;
	}

	private boolean isRelative()
	{
		return !isAbsolute();
	}

	public AcsFile getCanonicalFileIfPossible()
	{
		try
		{
			return getCanonicalFile();
		}
		catch (IOException e)
		{
			AcsLogUtil.logFine(e);
			// Reached on IOException; the absolute path is returned without resolving links or
			// "..".
			return getAbsoluteFile();
		}
	}

	public AcsFile getParentlessFile()
	{
		// The directory part is dropped, so the result resolves against the working directory.
		return new AcsFile(getName());
	}

	public String getLinuxStylePath()
	{
		String path = getPath();
		if (separatorChar == '/')
		{
			return path;
		}
		return path.replace(separatorChar, '/');
	}

	public static AcsFile getFromLinuxStylePath(String pathCrastic)
	{
		// The reverse of getLinuxStylePath: on Windows "a/b" becomes "a\b".
		String pathBetter = (separatorChar == '/') ? pathCrastic : pathCrastic.replace('/', separatorChar);
		return new AcsFile(pathBetter);
	}

	public List<AcsFile> listFilesRecursively(int maxDepth, int maxFilesToListPerDir)
	{
		return listFilesRecursivelyMatchingRegex(".*", maxDepth, maxFilesToListPerDir);
	}

	public List<AcsFile> listFilesRecursivelyMatchingRegex(String regex, int maxDepth, int maxNumFilesPerDir)
	{
		List<AcsFile> filelist = new LinkedList<AcsFile>();
		// This entry is tested first, so the start directory itself is in the result if its name
		// matches. With maxDepth 0 only that test runs; with 1 the direct children are also
		// tested.
		if (getName().matches(regex))
		{
			filelist.add(this);
		}
		if (!(isDirectory() && 0 < maxDepth))
		{
			return filelist;
		}
		int numFiles = 0;
		AcsFile[] files = listFiles();
		if (null == files)
		{
			return filelist;
		}
		for (AcsFile file : files)
		{
			// The counter is raised after the test, so at most maxNumFilesPerDir entries of each
			// folder are visited.
			if (maxNumFilesPerDir <= numFiles++)
			{
				return filelist;
			}
			// Depth-first: each directory is listed before its contents, and depth drops by one
			// per level.
			filelist.addAll(file.listFilesRecursivelyMatchingRegex(regex, maxDepth - 1, maxNumFilesPerDir));
		}
		return filelist;
	}

	public String getFileExtension()
	{
		// The greedy match removes everything up to the last dot, so "a.tar.gz" gives "gz", and a
		// name without a dot is returned whole.
		return getName().replaceAll(".*\\.", "");
	}

	public AcsFile getChildFile(String filename)
	{
		return getFromParentAndChild(this, filename);
	}

	public AcsFile mkdirs2()
	{
		// The mkdirs result is not returned; a failure shows only in the log, according to the
		// mode.
		mkdirs();
		return this;
	}

	public AcsTimeElapsedCalculator.TimeElapsed getTimeSinceLastModified()
	{
		// File.lastModified gives 0 for a missing file, so the elapsed time is then measured from
		// the epoch.
		return new AcsTimeElapsedCalculator.TimeElapsed(new Date().getTime() - super.lastModified());
	}

	public AcsTimeElapsedCalculator.TimeElapsed getTimeSinceLastAccessed() throws AcsException
	{
		return new AcsTimeElapsedCalculator.TimeElapsed(new Date().getTime() - getLastAccessedTime());
	}

	/**
	 * @see java.io.File#lastModified()
	 */
	public long getLastAccessedTime() throws AcsException
	{
		try
		{
			// Reflective form of Files.readAttributes(toPath(), BasicFileAttributes.class).lastAccessTime().toMillis()
			Class<?> attrs = Class.forName("java.nio.file.attribute.BasicFileAttributes");
			Class<?> filesCls = Class.forName("java.nio.file.Files");
			Class<?> path = Class.forName("java.nio.file.Path");
			Class<?> ftCls = Class.forName("java.nio.file.attribute.FileTime");
			Class<?> leCls = Class.forName("java.nio.file.LinkOption");

			// Every java.nio.file type is reached by reflection, so any failure to find or call
			// one ends in the catch below.
			Object pathObj = File.class.getMethod("toPath").invoke(this);
			// An empty LinkOption array stands for no options, so symbolic links are followed.
			Object leObjArr = Array.newInstance(leCls, 0);
			// getMethod needs the exact parameter types Path, Class and LinkOption[], the array
			// type of the varargs.
			Object basicAttrs = filesCls.getMethod("readAttributes", path, Class.class, leObjArr.getClass()).invoke(null, pathObj, attrs, leObjArr);
			Object lastAccessTime = attrs.getMethod("lastAccessTime").invoke(basicAttrs);

			Long ret = (Long)ftCls.getMethod("toMillis").invoke(lastAccessTime);
			if (1L > ret)
			{
				// no usable access time available
				throw new UnsupportedOperationException();
			}
			return ret;
		}
		catch (Exception e)
		{
			// Every failure, including the below-1 case, reaches callers as an AcsException
			// wrapping UnsupportedOperationException.
			throw new AcsException(new UnsupportedOperationException(e));
		}
	}

	public void open() throws AcsDesktop.CouldntFindBrowserException
	{
		AcsDesktop.getDesktop().open(this);
	}
}
