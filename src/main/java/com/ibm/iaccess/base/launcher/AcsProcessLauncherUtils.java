/*
 * Runs external commands to completion or to a timeout and returns the lines they printed; each
 * helper builds an AcsProcessLauncher around a fresh AcsListOutputHandler. The launch blocks, and
 * afterwards the handler's combined stdout and stderr snapshot is logged at fine level and
 * returned. The variants differ in how the command is built: an explicit argv, the platform shell
 * from AcsUtilities plus the command, a single whitespace-split command string, an environment, or
 * stdin text. The timed variants can append a caller-given line when the wait expires.
 */
package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsUtilities;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public final class AcsProcessLauncherUtils implements AcsConstants {

    private AcsProcessLauncherUtils() {
        // cannot be constructed because only static functions
    }

    public static List<String> runCommandWithArgs(String cmd, String... args) throws IOException,
            InterruptedException {
        // Output is read from the handler only after launchAndWait returns, when both forwarding
        // threads have been joined.
        final AcsListOutputHandler handler = new AcsListOutputHandler();
        new AcsProcessLauncher(handler, cmd, args).launchAndWait();

        List<String> result = handler.getStdoutAndStderrSnapshot();
        AcsLogUtil.logFine("Execution of command '" + cmd + "' with args '" + Arrays.asList(args)
                + "' resulted in the following output: " + result.toString());

        return result;
    }

    public static List<String> runCommandWithArgsAndEnv(String cmd, String[] args, String... env) throws IOException,
            InterruptedException {
        final AcsListOutputHandler handler = new AcsListOutputHandler();
        // setEnv writes the static launcher environment, so env stays in effect for launches made
        // afterwards by any caller.
        new AcsProcessLauncher(handler, cmd, args).setEnv(env).launchAndWait();

        List<String> result = handler.getStdoutAndStderrSnapshot();
        AcsLogUtil.logFine("Execution of command '" + cmd + "' with args '" + Arrays.asList(args)
                + "' resulted in the following output: " + result.toString());

        return result;
    }

    public static List<String> shellCommand(String... cmd) throws IOException, InterruptedException {
        // The pair's key is the shell executable and its value the leading shell arguments; that
        // list is appended to below, so it must be mutable.
        final AcsPair<String, List<String>> local = AcsUtilities.getPlatformShellExecutorAndArg();

        List<String> args = local.getValue();
        for (String arg : cmd) {
            args.add(arg);
        }

        // Each element of cmd becomes its own argv element after the shell's arguments.
        return runCommandWithArgs(local.getKey(), args.toArray(new String[0]));
    }

    public static List<String> shellCommand(long milli, String cmd, String expectedOutput) throws IOException,
            InterruptedException {
        final AcsPair<String, List<String>> local = AcsUtilities.getPlatformShellExecutorAndArg();

        List<String> args = local.getValue();
        args.add(cmd);

        final AcsListOutputHandler handler = new AcsListOutputHandler();
        // Runs in the temporary directory and waits at most milli milliseconds; timeout is true
        // when the process or its output forwarding was still running.
        boolean timeout = new AcsProcessLauncher(handler, local.getKey(), args.toArray(new String[0])).setStartingDirectory(
                new AcsFile(AcsFileUtils.getTempDirectoryName())).launchAndWait(milli);
        List<String> tmp = handler.getStdoutAndStderrSnapshot();
        // Example: a command still running after 500 ms with expectedOutput "ready" returns the
        // lines collected so far plus "ready", so the list contains it even though the command did
        // not finish.
        if (null != expectedOutput) {
            if (timeout)
                tmp.add(expectedOutput);
        }

        AcsLogUtil.logFine("Execution of command '" + cmd + "' with timeout " + milli
                + " resulted in the following output: " + tmp.toString());

        return tmp;
    }

    public static List<String> runCommandWithArgsAndRuntimeInput(String cmd, String in, String... args)
            throws IOException, InterruptedException {
        final AcsListOutputHandler handler = new AcsListOutputHandler();
        // in is sent to stdin as UTF-8 and stdin is then closed; a null in leaves stdin untouched.
        new AcsProcessLauncher(handler, cmd, args).setRuntimeInput(in).launchAndWait();

        List<String> result = handler.getStdoutAndStderrSnapshot();
        AcsLogUtil.logFine("Execution of command '" + cmd + "' with args '" + Arrays.asList(args)
                + "' resulted in the following output: " + result.toString());

        return result;
    }

    public static List<String> runCommandWithArgs(long milli, String cmd, String... args) throws IOException,
            InterruptedException {
        final AcsListOutputHandler handler = new AcsListOutputHandler();
        // The timeout flag is discarded, so a timed-out run returns whatever output had been
        // collected by then.
        new AcsProcessLauncher(handler, cmd, args).launchAndWait(milli);

        List<String> result = handler.getStdoutAndStderrSnapshot();
        AcsLogUtil.logFine("Execution of command '" + cmd + "' with args '" + Arrays.asList(args)
                + "' and timeout " + milli + " resulted in the following output: " + result.toString());

        return result;
    }

    public static List<String> runCommandArgsInclusive(String cmd) throws IOException, InterruptedException {
        final AcsListOutputHandler handler = new AcsListOutputHandler();
        // With no args the argv is just cmd, and whole-command mode makes Runtime.exec split cmd
        // on whitespace, so an argument containing spaces cannot be passed intact.
        new AcsProcessLauncher(handler, cmd).setCmdHasHallArgs(true).launchAndWait();

        List<String> result = handler.getStdoutAndStderrSnapshot();
        AcsLogUtil.logFine("Execution of command '" + cmd + "' resulted in the following output: "
                + result.toString());

        return result;
    }

    public static List<String> runCommandArgsInclusive(long milli, String cmd, String expectedOutput) throws IOException,
            InterruptedException {

        final AcsListOutputHandler handler = new AcsListOutputHandler();
        // Same timeout rule as the timed shellCommand, but cmd is split on whitespace instead of
        // going to a shell.
        boolean timeout = new AcsProcessLauncher(handler, cmd).setCmdHasHallArgs(true).launchAndWait(milli);

        List<String> tmp = handler.getStdoutAndStderrSnapshot();
        if (null != expectedOutput) {
            if (timeout)
                tmp.add(expectedOutput);
        }

        AcsLogUtil.logFine("Execution of command '" + cmd + "' with timeout " + milli
                + " resulted in the following output: " + tmp.toString());

        return tmp;
    }

    public static List<String> runIBMiCLCommand(String cmd) throws IOException, InterruptedException {
        // Outside IBM i the call fails with an IOException that carries no message.
        if (!AcsUtilities.isIBMi())
            throw new IOException();

        // cmd travels as one argv element after -iv, so its spaces are not split.
        return runCommandWithArgs("/QOpenSys/usr/bin/system", new String[] { "-iv", cmd }); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
