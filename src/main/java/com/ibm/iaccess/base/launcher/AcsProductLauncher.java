package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsProductLauncher extends AcsProcessLauncher {

    /**
     * Determines the executable used for launching: the launcher property, an
     * acslaunch executable, or a Java executable.
     *
     * @return the executable to use for launching.
     */
    protected static String getExecutable() {
        // The static field is set as a side effect; getCompleteArgsArray reads it to decide
        // whether to add the main class.
        m_launcherExeProp = System.getProperty("com.ibm.iaccess.launcher"); //$NON-NLS-1$
        if (null != m_launcherExeProp)
            return m_launcherExeProp;

        final File acsLaunch = new AcsFile("acslaunch.exe"); //$NON-NLS-1$
        if (acsLaunch.exists())
            return acsLaunch.getAbsolutePath();
        else {
            final File unix = new AcsFile("acslaunch"); //$NON-NLS-1$
            if (unix.exists())
                return unix.getAbsolutePath();
        }

        final String JAVA_HOME = System.getProperty("java.home", "."); //$NON-NLS-1$ //$NON-NLS-2$

        List<String> cmds = new ArrayList<String>();
        cmds.add(JAVA_HOME + FILESEP + "java"); //$NON-NLS-1$
        cmds.add(JAVA_HOME + FILESEP + "bin" + FILESEP + "java"); //$NON-NLS-1$ //$NON-NLS-2$
        cmds.add(JAVA_HOME + FILESEP + "jre" + FILESEP + "bin" + FILESEP + "java"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        cmds.add(JAVA_HOME + FILESEP + "java.exe"); //$NON-NLS-1$
        cmds.add(JAVA_HOME + FILESEP + "bin" + FILESEP + "java.exe"); //$NON-NLS-1$ //$NON-NLS-2$
        cmds.add(JAVA_HOME + FILESEP + "jre" + FILESEP + "bin" + FILESEP + "java.exe"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        String choice = "java"; // default fall back to java //$NON-NLS-1$

        // Candidates are tried in order; an exact existing match wins at once.
        for (String cmd : cmds) {
            AcsFile exe = new AcsFile(cmd);
            try {
                if (!exe.getAbsoluteFile().exists()) {
                    // look for a file in the same directory whose path starts with the expected one
                    SCAN_DIR_FOR_START_WITH_PREFIX: for (AcsFile f : exe.getAbsoluteFile().getParentFile()
                            .getAbsoluteFile().listFiles()) {
                        if (f.getAbsolutePath().toUpperCase(LOC_US).startsWith(cmd.toUpperCase(LOC_US))) {
                            choice = f.getAbsolutePath();
                            continue SCAN_DIR_FOR_START_WITH_PREFIX;
                        }
                    }
                    continue;
                } else {
                    AcsLogUtil.logFine("Using Java Executable " + exe); //$NON-NLS-1$
                    return exe.getAbsolutePath();
                }
            } catch (Exception e) {
                AcsLogUtil.logFine(e);
            }
        }
        AcsLogUtil.logFine("Using Java Executable " + choice); //$NON-NLS-1$
        return choice;
    }
    /**
     * This is declared before m_launcherExeProp, so getExecutable's write to it happens first. The
     * later field has no initializer, so that value is kept.
     */
    private static String m_executable = getExecutable();
    private static String m_launcherExeProp; // keep ref for distinguishing via
    // conditional

    /**
     * Creates a jvm launcher with jvm arguments specified
     *
     * @param args program arguments... can be null
     * @param handler launched process' out/err handler
     * @param jvmArgs jvm arguments... can be null
     * @throws IOException if an io error occurs.
     */
    public AcsProductLauncher(String[] args, AcsProcessOutputHandler handler, String[] jvmArgs) throws IOException {
        super(handler, m_executable, getCompleteArgsArray(args, jvmArgs));
    }

    /**
     * Creates a jvm launcher with no jvm arguments
     *
     * @param args program arguments... can be null
     * @param handler launched process' out/err handler
     * @throws IOException if an io error occurs.
     */
    public AcsProductLauncher(String[] args, AcsProcessOutputHandler handler) throws IOException {
        super(handler, m_executable, getCompleteArgsArray(args, null));
    }

    /**
     * Order matters: classpath, JVM options, main class, then program arguments; anything after
     * the main class reaches the program, not the JVM.
     */
    private static String[] getCompleteArgsArray(String[] args, String[] jvmArgs) {
        List<String> tmp = new ArrayList<String>();

        // classpath first
        tmp.add("-cp"); //$NON-NLS-1$
        tmp.add(System.getProperty("java.class.path")); //$NON-NLS-1$

        // jvm args next...
        if (null != jvmArgs)
            for (String a : jvmArgs)
                tmp.add(a);

        // main class only when no launcher property is set
        if (null == m_launcherExeProp)
            tmp.add(AcsLaunchPad.class.getName());

        // program args last
        if (null != args)
            for (String a : args)
                tmp.add(a);

        return tmp.toArray(new String[] {});
    }
}
