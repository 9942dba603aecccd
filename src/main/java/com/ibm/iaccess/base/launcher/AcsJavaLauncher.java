/*
 * Builds a java command line for another JVM and hands it, with the output handler, to
 * AcsProcessLauncher. getJavaExecutable looks for the java binary below java.home and falls back
 * to plain "java". getCompleteArgsArray orders the class path, VM options, main class and program
 * arguments. Both run while the superclass constructor's arguments are evaluated, before this
 * object exists.
 */
package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDeadCode;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Launch a new Java process
 *
 */
@AcsDeadCode
@Copyright (
	"Licensed Materials - Property of IBM\n" +
	    "5733-XJ1\n" +
	    "(C) Copyright IBM Corp. 2012, 2017.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	    "GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsJavaLauncher extends AcsProcessLauncher {

  /**
   * Retrieves java path.
   * The candidates are looked up below java.home.
   */
  protected static String getJavaExecutable() {
    // If java.home is not set, the default "." makes every candidate relative to the current
    // directory.
    String javaHome = System.getProperty("java.home", ".");

    List<String> possiblePaths = new ArrayList<String>();
    // Candidates are tried in this order and the first existing file wins, so java.home may point
    // either at a JRE folder or at a folder holding one under jre.
    if (AcsUtilities.isWindows()) {
      possiblePaths.add(javaHome + FILESEP + "java.exe");
      possiblePaths.add(javaHome + FILESEP + "bin" + FILESEP + "java.exe");
      possiblePaths.add(javaHome + FILESEP + "jre" + FILESEP + "bin" + FILESEP + "java.exe");
    } else {
      possiblePaths.add(javaHome + FILESEP + "java");
      possiblePaths.add(javaHome + FILESEP + "bin" + FILESEP + "java");
      possiblePaths.add(javaHome + FILESEP + "jre" + FILESEP + "bin" + FILESEP + "java");
    }

    String defaultJava = "java";

    for (String javaBin : possiblePaths) {
      AcsFile java = new AcsFile(javaBin);
      try {
        if (!java.getAbsoluteFile().exists() || java.isDirectory()) {
          // The candidate is not an existing file. Look in its parent
          // folder for a file whose path starts with the candidate path,
          // e.g. for C:\Program files (x86)\Java\jre6\bin\java.exe
          // look in "C:\Program files (x86)\Java\jre6\bin\".
          // Otherwise 'java' is left to be found on the PATH.
          AcsFile[] javaFolderFiles = java.getAbsoluteFile().getParentFile().getAbsoluteFile().listFiles();
          for (AcsFile javaFolderFile : javaFolderFiles) {
            // Matches the path prefix ignoring case; e.g. for a missing candidate
            // /opt/jre/bin/java, a file /opt/jre/bin/javaw matches. Each match overwrites
            // defaultJava, so the last match across all candidates is used.
            if (javaFolderFile.getAbsolutePath().toUpperCase(LOC_US).startsWith(javaBin.toUpperCase(LOC_US))) {
              defaultJava = javaFolderFile.getAbsolutePath();
            }
          }
        } else {
          AcsLogUtil.logFine("Using Java Executable " + java);
          // Returns the absolute path of the first candidate that exists and is not a directory.
          return java.getAbsolutePath();
        }
      } catch (Exception e) {
        // Any failure while checking or scanning a candidate is logged at fine level, and the next
        // candidate is tried.
        AcsLogUtil.logFine(e);
      }
    }
    AcsLogUtil.logFine("Using Java Executable " + defaultJava);
    return defaultJava;
  }

  public AcsJavaLauncher(boolean inheritClassPath, Class<?> mainClass, String[] args, AcsProcessOutputHandler outputHandler, String[] vmOptions) throws IOException {
    super(outputHandler, getJavaExecutable(), getCompleteArgsArray(inheritClassPath, mainClass, args, vmOptions));
  }

  public AcsJavaLauncher(boolean inheritClassPath, Class<?> mainClass, String[] args, AcsProcessOutputHandler outputHandler) throws IOException {
    // Same as the other constructor, but with no VM options.
    super(outputHandler, getJavaExecutable(), getCompleteArgsArray(inheritClassPath, mainClass, args, null));
  }

  // e.g. inheritClassPath true, vmOptions {"-Xmx512m"}, mainClass p.Main and args {"a"} give -cp,
  // the current class path, -Xmx512m, p.Main, a. VM options must come before the class name,
  // because java passes everything after it to the program.
  private static String[] getCompleteArgsArray(boolean inheritClassPath, Class<?> mainClass, String[] args, String[] vmOptions) {
    List<String> list = new ArrayList<String>();
    if (inheritClassPath) {
      list.add("-cp");
      // Passes this JVM's own class path on, so the child JVM can load the same classes.
      list.add(System.getProperty("java.class.path"));
    }
    if (null != vmOptions) {
      for (String arg : vmOptions) {
        list.add(arg);
      }
    }
    list.add(mainClass.getName());
    if (null != args) {
      for (String arg : args) {
        list.add(arg);
      }
    }
    return list.toArray(new String[0]);
  }

}
