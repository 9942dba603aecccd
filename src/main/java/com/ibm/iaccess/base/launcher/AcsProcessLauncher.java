/*
 * Starts an external process through Runtime.exec and pumps its stdout and stderr into an
 * AcsProcessOutputHandler on two separate daemon threads. A launcher is built from an executable
 * and arguments. It is then optionally configured through chained setters for the starting
 * directory, whole-command-string mode, stdin text and environment. Finally it is started with
 * launch or one of the launchAndWait variants, all of which go through runExec. runExec returns an
 * AcsProcessWrapper tying the process to its two forwarding threads, so a wait covers both output
 * draining and process exit. The environment array is static, so one setEnv call applies to every
 * later launch in the JVM.
 */
package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsProcessLauncher implements AcsConstants {

    /**
     * Environment set by the caller; when null, a scrubbed copy of the current
     * environment is used instead.
     */
    private static String[] m_userEnv;

    /**
     * Executable path or, when m_isCmdAllArgs is true, the whole command line that Runtime.exec
     * splits on whitespace.
     */
    private String m_executable;
    /**
     * Full argv: element 0 is the executable, followed by the caller's arguments; used for exec
     * unless m_isCmdAllArgs is set, and always passed to the handler's setArgs.
     */
    private String[] m_args;
    private boolean m_isCmdAllArgs = false;

    /**
     * Working directory for the child; null makes Runtime.exec use the working directory of this
     * JVM.
     */
    private File m_dir = null;

    /**
     * Text written to the child's stdin as UTF-8 before stdin is closed; when null, stdin is
     * neither written nor closed.
     */
    private String m_runtimeInput;

    private void init(String exe, String[] args, AcsProcessOutputHandler handler) throws IOException {
        m_executable = exe;

        // Example: exe "ls" with args {"-l", "/tmp"} gives m_args {"ls", "-l", "/tmp"}; a null
        // args array fails here with NullPointerException.
        m_args = new String[1 + args.length];
        m_args[0] = m_executable;

        for (int i = 0; i < args.length; i++) {
            m_args[1 + i] = args[i];
        }

        // A null handler is replaced so runExec and the forwarding threads can call the handler
        // without null checks.
        m_outputHandler = null == handler ? new AcsDevNullOutputHandler() : handler;
    }

    public AcsProcessLauncher(File command, String[] args, AcsProcessOutputHandler handler) throws IOException {
        // The canonical path resolves relative parts and links, and getting it can itself throw
        // IOException.
        init(command.getCanonicalPath(), args, handler);
    }

    public AcsProcessLauncher(AcsProcessOutputHandler handler, String executable, String... args)
            throws IOException {
        init(executable, args, handler);
    }

    private AcsProcessOutputHandler m_outputHandler;

    public AcsProcessLauncher setStartingDirectory(File dir) {
        m_dir = dir;
        return this;
    }

    /**
     * When true, runExec passes only m_executable to Runtime.exec, so arguments given to the
     * constructor are not sent to the process, though they still appear in the log and in setArgs.
     */
    public AcsProcessLauncher setCmdHasHallArgs(boolean isCmdAllArgs) {
        m_isCmdAllArgs = isCmdAllArgs;
        return this;
    }

    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private static class AcsProcessWrapper {
        private AcsProcessWrapper(StdOutHandler err, StdOutHandler out, Process p) {
            super();

            m_stderr = err;
            m_stdout = out;
            m_p = p;
        }

        private final StdOutHandler m_stderr;
        private final StdOutHandler m_stdout;
        private final Process       m_p;

        /**
         * Waits for out/err forwarding to end as well as for the Process to
         * terminate.
         *
         * @return the process exit value
         * @throws InterruptedException if interrupted
         */
        public int waitFor() throws InterruptedException {
            // wait for stdout, stderr forwarding to end
            m_stdout.waitFor();
            // Joining both forwarding threads before returning the exit value means the handler
            // has finished consuming all output by the time a caller reads it.
            m_stderr.waitFor();
            // return process value
            return m_p.waitFor();
        }
    }

    protected AcsProcessWrapper runExec()
            throws IOException {

        AcsLogUtil.logInfo("Launching process with args (" + Arrays.toString(m_args) + "), starting directory='" + m_dir //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + "'"); //$NON-NLS-1$

        // Whole-command mode uses exec(String), which splits m_executable on whitespace with no
        // quote handling; otherwise the argv array is passed as is. A null environment from
        // getScrubbedEnv makes the child inherit this process's environment.
        Process rc = m_isCmdAllArgs ? Runtime.getRuntime().exec(m_executable, getScrubbedEnv(), m_dir)
                : Runtime.getRuntime().exec(m_args, getScrubbedEnv(), m_dir);

        // setArgs runs before the forwarding threads start, so the handler has the argv before any
        // output reaches it.
        m_outputHandler.setArgs(m_args);

        // Stdout and stderr are drained concurrently on their own threads, so the child never
        // blocks on one full pipe while the other is being read.
        StdOutHandler stdOut = new StdOutHandler(StdOutHandler.HandleWhat.STDOUT, rc, m_outputHandler);
        stdOut.start();
        StdOutHandler stdErr = new StdOutHandler(StdOutHandler.HandleWhat.STDERR, rc, m_outputHandler);
        stdErr.start();

        // The readers are already running before stdin is fed, so a child that writes output while
        // reading its input cannot stall this write; closing stdin gives the child end-of-file.
        if (null != m_runtimeInput) {
            rc.getOutputStream().write(m_runtimeInput.getBytes("UTF-8")); //$NON-NLS-1$
            rc.getOutputStream().flush();
            rc.getOutputStream().close();
        }

        return new AcsProcessWrapper(stdErr, stdOut, rc);
    }

    /**
     * @return the user environment if set, otherwise the current environment as
     *         key=value entries without the JVM option variables
     */
    private static String[] getScrubbedEnv() {
        // A caller-set environment, including an empty array, is returned as given.
        if (null != m_userEnv)
            return m_userEnv;

        Map<String, String> env = System.getenv();
        List<String> scrubbedEnv = new LinkedList<>();
        for (Map.Entry<String, String> tmp : Collections.synchronizedMap(env).entrySet()) {
            String key = tmp.getKey();
            String val = tmp.getValue();
            // Example: PATH=/usr/bin becomes the entry "PATH=/usr/bin", while JAVA_TOOL_OPTIONS,
            // _JAVA_OPTIONS and IBM_JAVA_OPTIONS are dropped and so are not passed to the child.
            if (!"JAVA_TOOL_OPTIONS".equals(key) && !"_JAVA_OPTIONS".equals(key) && !"IBM_JAVA_OPTIONS".equals(key)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                scrubbedEnv.add(key + '=' + val);
        }
        // An empty environment yields null, which makes Runtime.exec inherit the environment of
        // this process.
        return env.isEmpty() ? null : scrubbedEnv.toArray(new String[] {});
    }

    public static void main(String[] args) {
        AcsProcessLauncher.getScrubbedEnv();
    }

    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private static class StdOutHandler extends AcsDaemonThread {
        @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
        public static enum HandleWhat {
            STDOUT, STDERR
        }

        private final HandleWhat               m_what;
        private final Process                  m_p;
        private final AcsProcessOutputHandler  m_handler;

        public StdOutHandler(HandleWhat what, Process p, AcsProcessOutputHandler handler) {
            super(StdOutHandler.class.getSimpleName() + '-');

            m_what = what;
            m_p = p;
            m_handler = handler;
        }

        /**
         * Joins this thread, such that the thread forwarding output should have ended.
         *
         * @throws InterruptedException if interrupted.
         */
        public void waitFor() throws InterruptedException {
            join();
        }

        @Override
        public void run() {
            // Each thread hands exactly one process stream to the shared handler; when that
            // handler call returns the thread ends, which releases waitFor.
            switch (m_what) {
            case STDERR:
                m_handler.handleStderr(m_p.getErrorStream());
                break;

            case STDOUT:
                m_handler.handleStdout(m_p.getInputStream());
                break;
            }
        }
    }

    public void launch() throws IOException {
        runExec();
    }

    public int launchAndWait() throws IOException, InterruptedException {
        return runExec().waitFor();
    }

    /**
     * @param millis wait timeout in milliseconds.
     * @return true if the wait timed out before process termination.
     * @throws IOException if io exception.
     * @throws InterruptedException if interrupted.
     */
    public boolean launchAndWait(long millis) throws IOException, InterruptedException {
        final AcsProcessWrapper proc = runExec();
        // A watcher thread performs the full wait so the calling thread can bound it with
        // join(millis).
        Thread t = new AcsDaemonThread(AcsProcessLauncher.class.getSimpleName() + '-') {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

            @Override
            public void run() {
                try {
                    proc.waitFor();
                } catch (InterruptedException e) {
                    AcsLogUtil.logFine(e);
                }
            }
        };
        t.start();
        // A millis of 0 waits without limit, as Thread.join(0) does; a negative value throws
        // IllegalArgumentException.
        t.join(millis);
        // Still alive means the process or its output forwarding did not finish within millis; the
        // interrupt only breaks the watcher's wait, and the child process is not destroyed here.
        final boolean rc = t.isAlive();
        if (rc)
            t.interrupt();
        return rc;
    }

    public AcsProcessLauncher setRuntimeInput(String runtimeInput) {
        m_runtimeInput = runtimeInput;
        return this;
    }

    public AcsProcessLauncher setEnv(String... env) {
        // Stored in the static field, so the array replaces the environment for every launcher in
        // the JVM, not just this one, until set again.
        m_userEnv = env;
        return this;
    }
}
