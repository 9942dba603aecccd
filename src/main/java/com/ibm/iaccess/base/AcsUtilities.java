package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.IFSFile;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.exception.AcsUnknownFailureException;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * Class <code>AcsUtilities</code> provides static methods to perform various utility functions
 * needed by other classes. Most methods herein do not require state and are therefore generic, but
 * some others need details about something on the local platform and may cache what they find.
 */
@Copyright("Licensed Materials - Property of Acme Software\n5733-XJ1\n(C) Copyright Acme Software 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n")
public abstract class AcsUtilities extends AcsBaseUtilities
{
    private static final String m_pid;
    private static Date m_lastRebootTime = null;

    /**
     * Returns the platform PID for the PID of this process, or -1 if we cannot get the PID
     */
    public static final int PID_UNDETERMINABLE = -1;
    private static final int PID_UNDETERMINED = -2;
    /**
     * Holds the proces pid.
     */
    private static int m_platformPid = PID_UNDETERMINED;

    static {
        // Built once per class load, so every caller sees the same id for the life of the process.
        // Example: PID 1234 gives "pid_1234_" followed by the hex hash of a random UUID. The
        // suffix keeps ids apart when PIDs are reused or cannot be read.
        StringBuilder sb = new StringBuilder();
        int pid = getPlatformPid();
        if (PID_UNDETERMINABLE == pid) {
            // Without a PID, a random number from 0 to 999 stands in for it. The UUID suffix added
            // below still separates processes that draw the same number.
            sb.append("rnd_").append((int) (1000d * Math.random()));
        } else {
            sb.append("pid_").append(pid);
        }
        sb.append("_").append(Integer.toHexString(UUID.randomUUID().hashCode()));
        m_pid = sb.toString();
    };

    /** Forbid constructing from outside the class */
    protected AcsUtilities()
    {}

    /**
     * Offload any settings manager flushes onto the global pool.
     */
    public static void offThreadFlushBackingStore()
    {
        runInGlobalPool(new Runnable() {
            public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software\n5733-XJ1\n(C) Copyright Acme Software 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n";

            public void run()
            {
                try {
                    AcsEnvironment.getEnvironment().getSettingsManager().flush();
                } catch (AcsSettingsManagerException se) {
                    AcsLogUtil.logFine(se);
                }
            }
        });
    }

    /**
     * Resolves the PID at most once. Both success and failure are cached in m_platformPid, so a
     * failed lookup is not retried and later calls return PID_UNDETERMINABLE straight away.
     */
    public static int getPlatformPid()
    {
        // PID_UNDETERMINED (-2) means not yet attempted. Any other value, including
        // PID_UNDETERMINABLE (-1), is a cached answer.
        if (PID_UNDETERMINED != m_platformPid) {
            return m_platformPid;
        }
        try {
            if (isWindows()) {
                String mxb = ManagementFactory.getRuntimeMXBean().getName();
                // The runtime MXBean name is commonly "pid@host". The text before '@' is parsed,
                // so "4321@box" gives 4321. Any other shape throws and ends in the catch below.
                int answer = Integer.valueOf(mxb.substring(0, mxb.indexOf('@')));
                AcsLogUtil.logFine("This process platform PID has been determined to be (via MXBeans) " + answer);
                return m_platformPid = answer;
            }
            if (new AcsFile("/proc/self").exists()) {
                // /proc/self is a link to this process's own /proc/<pid> directory. Resolving it
                // canonically leaves the PID as the last path element.
                int answer = Integer.valueOf(new AcsFile("/proc/self").getCanonicalFile().getName());
                AcsLogUtil.logFine("This process platform PID has been determined to be (via /proc/self) " + answer);
                return m_platformPid = answer;
            }
            AcsPair<String, List<String>> ee = getPlatformShellExecutorAndArg();
            List<String> args = ee.getValue();
            // The shell is a child of this JVM, so $PPID inside it is the JVM's own PID. Only the
            // first line of output is parsed.
            args.add("echo $PPID");
            List<String> results = AcsProcessLauncherUtils.runCommandWithArgs(ee.getKey(),
                    (args.toArray(new String[0])));
            int answer = Integer.valueOf(results.get(0));
            AcsLogUtil.logFine("This process platform PID has been determined to be (via $PPID) " + answer);
            return m_platformPid = answer;
        } catch (Exception e) {
            AcsLogUtil.logWarning(e);
        }
        return m_platformPid = PID_UNDETERMINABLE;
    }

    /**
     * The result is a modifiable copy. Callers such as getPlatformPid append to it, which the
     * fixed-size list from Arrays.asList would not allow.
     */
    public static <T> ArrayList<T> asArrayList(T... items)
    {
        return new ArrayList<T>(Arrays.asList(items));
    }

    public static AcsPair<String, List<String>> getPlatformShellExecutorAndArg()
    {
        if (isWindows()) {
            // /D skips cmd.exe AutoRun commands and /C runs the single command that callers append
            // to the returned list.
            return new AcsPair<String, List<String>>(getWindowsSystem32Exe("cmd.exe"), asArrayList("/D", "/C"));
        }
        // Shells are tried in order and the first one that exists and is executable wins. The IBM
        // i locations come first.
        for (String potentialShell : new String[] { "/QOpenSys/pkgs/bin/bash", //$NON-NLS-1
                "/QOpenSys/QIBM/ProdData/OPS/tools/bin/bash", //$NON-NLS-1
                "/QOpenSys/usr/bin/sh", //$NON-NLS-1
                "/usr/bin/bash", //$NON-NLS-1
                "/usr/bin/sh", //$NON-NLS-1
                "/usr/bin/tcsh", //$NON-NLS-1
                "/usr/bin/csh", //$NON-NLS-1
                "/usr/bin64/sh", "/usr/bin64/tcsh", "/usr/bin64/csh", "/usr/bin64/bash", //$NON-NLS-1
                "/bin/bash", //$NON-NLS-1
                "/bin/sh", //$NON-NLS-1
                "/bin/tcsh", //$NON-NLS-1
                "/bin/csh", //$NON-NLS-1
                "/bin64/sh", "/bin64/tcsh", "/bin64/csh", "/bin64/bash"//$NON-NLS-1
        }) {
            AcsFile afile = new AcsFile(potentialShell);
            if (afile.exists() && afile.canExecute()) {
                return new AcsPair<String, List<String>>(potentialShell, asArrayList("-c"));//$NON-NLS-1
            }

        }
        // If no listed shell is found, a bare "sh" is returned and left to the PATH.
        return new AcsPair<String, List<String>>("sh", asArrayList("-c")); //$NON-NLS-1
    }

    /**
     * Returns an identifer that is unique to the current platform at the current display
     *
     * @return unique platform_display identifer
     */
    public static String getUniquePlatformDisplayID()
    {
        String userName = System.getProperty("user.name"); //$NON-NLS-1
        String prefix = userName + "_";
        GraphicsEnvironment geEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // In a headless JVM there is no screen device to ask, so a fixed "headless" label takes
        // the place of the screen id.
        String id = (GraphicsEnvironment.isHeadless() ? "headless" : geEnvironment.getDefaultScreenDevice()
                .getIDstring());
        // Converted so the user-and-display id can be used as a file system name.
        return AcsFSNameConverter.realToFs(prefix + id);
    }

    /**
     * Returns the unique id for the current process
     *
     * @return the unique process id
     */
    public static String getUniqueProcessId()
    {
        /*
         * We can't just use PID because not all OSes give out their PIDs.
         */
        return m_pid;

    }

    public static String makeRestrictedDir() throws IOException
    {
        return AcsProperties.getProperties().makeRestrictedDir();
    }

    public static AcsConsole allocateConsole()
    {
        return AcsConsole.doShowConsole();
    }

    @Copyright("Licensed Materials - Property of Acme Software\n5733-XJ1\n(C) Copyright Acme Software 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n")
    public enum OS_UPTIME_TYPE {
        WMIC, UPTIME, NETSTATW, UNKNOWN;
        public static OS_UPTIME_TYPE getUptimeType()
        {
            return (isWindows() ? OS_UPTIME_TYPE.NETSTATW : (isMac() ? OS_UPTIME_TYPE.UPTIME : (isLinux()
                    ? OS_UPTIME_TYPE.UPTIME : OS_UPTIME_TYPE.UNKNOWN)));
        }

        public String getCommand()
        {
            switch (this) {
            case NETSTATW:
                return "net stats work"; //$NON-NLS-1
            case WMIC:
                return "wmic os get lastbootuptime"; //$NON-NLS-1
            case UPTIME:
                return "uptime"; //$NON-NLS-1
            }
            return "";
        }
    }

    /**
     * The first successful result is cached, including a null date after output that does not
     * parse. Command failures return null without caching, so a later call tries again.
     */
    public static Date getLastReboot()
    {
        if (null != m_lastRebootTime) {
            return m_lastRebootTime;
        }
        OS_UPTIME_TYPE type = OS_UPTIME_TYPE.getUptimeType();
        String commands = type.getCommand();
        // An empty command means UNKNOWN, so no reboot time can be found.
        if (0 == commands.length()) {
            return null;
        }
        ;
        try {
            List<String> loutput = AcsProcessLauncherUtils.runCommandArgsInclusive(commands);
            AcsLogUtil.logFine("Output from command was : " + loutput);
            Date lastRebootTime = null;

            switch (type) {
            case NETSTATW: {
                // Only the second output line is searched. The match starts at the first one or
                // two digits and runs to the end of the line.
                Matcher m = Pattern.compile("(\\p{Digit}{1,2}.*)").matcher(loutput.get(1));//$NON-NLS-1
                if (m.find()) {
                    // Tries the default locale with short date and medium time, then short date
                    // and short time, and then the same two styles for US. The first format that
                    // parses wins.
                    Locale[] locales = { Locale.getDefault(), Locale.US };
                    int[][] styles = { { DateFormat.SHORT, DateFormat.MEDIUM }, { DateFormat.SHORT, DateFormat.SHORT } };
                    // check current for both styles first, and then repeat for US
                    outer: for (Locale locale : locales) {
                        for (int i = 0; i < styles.length; i++) {
                            SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getDateTimeInstance(styles[i][0],
                                    styles[i][1], locale);
                            try {
                                lastRebootTime = sdf.parse(m.group(1));
                                AcsLogUtil.logFine("matched: " + sdf.toPattern() + " against " + m.group(1)); //$NON-NLS-1
                                break outer;
                            } catch (ParseException e) {
                                // if unmatched, try again
                                AcsLogUtil.logFine("***mismatched: " + sdf.toPattern() + " against " + m.group(1)); //$NON-NLS-1
                            }
                        }
                    }
                }
            }
                break;
            case WMIC:
                if (loutput.get(0).startsWith("LastBootUpTime")) { //$NON-NLS-1
                    // WMIC prints a header line and then a value whose first 14 characters are
                    // yyyyMMddHHmmss.
                    lastRebootTime = dateFromyyyyMMddHHmmss(loutput.get(1).substring(0, 14));
                }
                break;
            case UPTIME: {
                /*
                 * Need to convert the uptime string which would appear to be something like this:
                 * "2014-05-15-17.00.00.000000 20:14:00 10 days 18:00 13:55. Since 13:41 1 day(s), 3:52, 5 user(s)."
                 * into something we can compare with.
                 */
                Matcher m = Pattern.compile("(?:(\\p{Digit}+)\\s+day\\D*?,?\\s+|\\bup\\s+)(\\p{Digit}{1,2})[:.](\\p{Digit}{1,2})").matcher(loutput.get(0)); //$NON-NLS-1
                if (m.find() && 3 == m.groupCount()) {
                    int days = (null == m.group(1) ? 0 : Integer.parseInt(m.group(1)));
                    int hours = Integer.parseInt(m.group(2));
                    int minutes = Integer.parseInt(m.group(3));
                    // Example: 10 days 18:00 gives 10*86400 + 18*3600 = 928800 seconds, so the
                    // boot time is now minus 928800000 ms. The long literals keep the arithmetic
                    // in long.
                    lastRebootTime = new Date(new Date().getTime() - (days * 24L * 60L * 60L + hours * 60L * 60L + minutes
                            * 60L) * 1000L);
                }
            }
                break;
            }
            AcsLogUtil.logFine("Last Reboot Time has been determined to be: " + lastRebootTime);
            return m_lastRebootTime = lastRebootTime;
        } catch (IOException ioe) {
            AcsLogUtil.logFine(ioe);
        } catch (InterruptedException e) {
            AcsLogUtil.logFine(e);
        }
        return null;
    }

    /**
     * When the reboot time is unknown this answers true, so callers assume a reboot happened.
     */
    public static boolean hasSystemBeenRebootedSince(Date when)
    {
        Date lastReboot = getLastReboot();
        if (null == lastReboot) {
            AcsLogUtil.logSevere("**** Unable to determine last reboot time!");
        }
        return (null == lastReboot ? true : when.getTime() < lastReboot.getTime());
    }

    public static Thread[] getAllUserThreads()
    {
        /*
         * There may be threads running that are NOT tracked by the Thread group we enumerate over
         * and vice versa. But the intersection is probably the best list of what's going on.
         */
        Thread[] someThreads = new Thread[ManagementFactory.getThreadMXBean().getAllThreadIds().length + 5];
        for (;;) {
            int threadCount = Thread.enumerate(someThreads);
            // Thread.enumerate silently drops threads that do not fit. A full buffer may therefore
            // be truncated, so the size is doubled and the enumeration repeated until some room is
            // left over.
            if (threadCount >= someThreads.length) {
                someThreads = new Thread[2 * someThreads.length];
            } else {
                return Arrays.copyOf(someThreads, threadCount);
            }
        }
    }

    /**
     * Returns the Thread corresponding to a ThreadInfo. Will return null if no user thread
     * corrsponds with the ThreadInfo
     */
    public static Thread getUserThreadFromThreadInfo(ThreadInfo ti)
    {
        for (Thread potential : getAllUserThreads()) {
            if (potential.getId() == ti.getThreadId()) {
                return potential;
            }
        }
        return null;
    }

    public static boolean isWindows()
    {
        // Each OS check reads the OS name again with a US-locale lowercase, so results do not
        // depend on the default locale.
        return ManagementFactory.getOperatingSystemMXBean().getName().toLowerCase(LOC_US).contains("windows");
    }

    public static boolean isWindowsXP()
    {
        return ManagementFactory.getOperatingSystemMXBean().getName().toLowerCase(LOC_US).contains("windows xp");
    }

    public static boolean isMac()
    {
        return ManagementFactory.getOperatingSystemMXBean().getName().toLowerCase(LOC_US).startsWith("mac");
    }

    /**
     * Returns true if we're running under Linux.
     *
     * @return true if we're running under Linux
     */
    public static boolean isLinux()
    {
        return ManagementFactory.getOperatingSystemMXBean().getName().toLowerCase(LOC_US).contains("linux");
    }

    public static boolean isIBMi()
    {
        String osname = ManagementFactory.getOperatingSystemMXBean().getName().toLowerCase(LOC_US).trim();
        // Both spellings of the OS name are accepted.
        return osname.contains("os400") || osname.contains("os/400");
    }

    /**
     * Returns true if we're running under AIX.
     *
     * @return true if we're running under AIX
     */
    public static boolean isAIX()
    {
        return ManagementFactory.getOperatingSystemMXBean().getName().toLowerCase(LOC_US).contains("aix");
    }

    /**
     * Reflectively force-disconnects every AS400Server held by the AS400's implementation, then
     * disconnects all services of the AS400.
     *
     * @param as400 the system to disconnect
     */
    public static void forceDisconnectOfAS400(AS400 as400)
    {
        // The reflective part is best effort. The finally block always calls
        // disconnectAllServices, even when the fields or methods are not found.
        try {
            Field implField = as400.getClass().getDeclaredField("impl_");
            implField.setAccessible(true);
            Object impl = implField.get(as400);
            Class<?> serverClass = Class.forName("com.ibm.as400.access.AS400Server");
            for (Field f : impl.getClass().getDeclaredFields()) {
                Class<?> fieldType = f.getType();
                // Matches fields whose declared type is AS400Server or a subtype. forceDisconnect
                // is then looked up on that declared type.
                if (serverClass.isAssignableFrom(fieldType)) {
                    f.setAccessible(true);
                    Object server = f.get(impl);
                    AcsLogUtil.logFine("Reflectively found an AS400Server: value=" + server + ", field=" + f);
                    if (null == server) {
                        AcsLogUtil.logFine("AS400Server instance is null");
                    } else {
                        Method forceDisconnect = fieldType.getDeclaredMethod("forceDisconnect");
                        forceDisconnect.setAccessible(true);
                        forceDisconnect.invoke(server);
                        AcsLogUtil.logFine("Forcefully disconnected an AS400Server instance!");
                    }
                }
            }
        } catch (Exception e) {
            AcsLogUtil.logWarning(e);
        } catch (ExceptionInInitializerError e) {
            AcsLogUtil.logWarning(e);
        } finally {
            AcsLogUtil.logFine("Going to call AS400.disconnectAllServices()");
            as400.disconnectAllServices();
            AcsLogUtil.logFine("completed AS400.disconnectAllServices()");
        }
    }

    public static String getPackageNameForClass(Class<?> c)
    {
        String className = c.getCanonicalName();
        int lastDot = className.lastIndexOf(".");
        // When there is no dot, or a dot only at index 0, the whole name is returned unchanged.
        return (0 >= lastDot ? className : className.substring(0, lastDot));
    }

    /**
     * Strips the tags from an HTML string, turning paragraph, line break and list tags into line
     * separators and collapsing whitespace.
     *
     * @param html the HTML text, may be null
     * @return the plain text, or an empty string for null input
     */
    public static CharSequence convertHTMLToPlainText(String html)
    {
        if (null == html) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Nested '<' raise the depth, and a stray '>' is clamped at 0 so that unbalanced text
        // cannot make later characters count as tag content.
        int tagDepth = 0;
        String tag = "";
        for (char c : html.toCharArray()) {
            char last = (sb.length() == 0 ? '\0' : sb.charAt(sb.length() - 1));
            if (c == '<') {
                tagDepth++;
            } else if (c == '>') {
                if (--tagDepth < 0) {
                    tagDepth = 0;
                }
                if (tagDepth == 0) {
                    // Only the tag name counts. Everything after the first space, such as
                    // attributes, is dropped, so "<p class=x>" acts as "p".
                    String tagName = tag.trim().replaceAll("[ ]+.*", "").trim();
                    if (tagName.equalsIgnoreCase("p")) {
                        sb.append(AcsFile.lineSeparator);
                        sb.append(AcsFile.lineSeparator);
                    } else if (tagName.equalsIgnoreCase("br")) {
                        sb.append(AcsFile.lineSeparator);
                    } else if (tagName.equalsIgnoreCase("li")) {
                        // Starts a bullet on a new line unless nothing visible has been written
                        // yet. This avoids a leading blank line.
                        if (!sb.toString().trim().isEmpty()) {
                            sb.append(AcsFile.lineSeparator);
                        }
                        sb.append("  * ");
                    } else if (tagName.equalsIgnoreCase("/ol")) {
                        if (!sb.toString().trim().isEmpty()) {
                            sb.append(AcsFile.lineSeparator);
                        }
                    } else if (tagName.equalsIgnoreCase("/ul") && !sb.toString().trim().isEmpty()) {
                        sb.append(AcsFile.lineSeparator);
                    }
                }
                tag = "";
            } else if (0 < tagDepth) {
                tag = tag + c;
            } else if (Character.isWhitespace(c)) {
                // A run of whitespace becomes a single space. It is only checked against the last
                // character written.
                if (last != ' ') {
                    sb.append(' ');
                }
            } else {
                sb.append(c);
            }
        }
        String text = sb.toString();
        // Repeats until no double spaces remain, because one replace pass on three spaces still
        // leaves two.
        while (text.contains("  ")) {
            text = text.replace("  ", " ");
        }
        // Entities are decoded after tag stripping, so a decoded "<" is never treated as a tag.
        // "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return text.replaceFirst("^[ ]+", "").replace("&nbsp;", " ").replace("&gt;", ">").replace("&lt;", "<")
                .replace("&amp;", "&");
    }

    public static ClassLoader getProductClassLoader()
    {
        return AcsEnvironment.class.getClassLoader();
    }

    private static Map<String, String> m_fqdns = new Hashtable<String, String>();

    /**
     * @param host the host to FQDNize
     * @return the FQDN of the host as returned by an InetAddress call, or the input host if there
     *         is some failure.
     */
    public static String getFQDN(String host)
    {
        // Results are cached for each host string, and so are failures, where the host maps to
        // itself. A failed name is not looked up again.
        String answer = m_fqdns.get(host);
        if (null != answer) {
            return answer;
        }
        try {
            // Two threads may both miss the cache and resolve the same host. Each Hashtable call
            // is synchronized but the check and the put together are not, so the last put wins.
            answer = InetAddress.getByName(host).getCanonicalHostName();
            m_fqdns.put(host, answer);
            return answer;
        } catch (IOException ioe) {
            AcsLogUtil.logFine(ioe);
            m_fqdns.put(host, host);
            return host;
        }
    }

    /**
     * Determine if a particular type of an {@link Exception} is contained in the cause chain
     *
     * @param t the Throwable whose cause chain will be traversed
     *
     * @param cause the type of Throwable which is tested for its presence in the cause chain
     *
     * @return <code>true</code> if, and only, at least one Throwable in the chain of causes of
     *         <code>t</code>is exactly of the given type
     */
    public static boolean isExceptionTypeInCauseChain(Throwable t, Class<? extends Exception> cause)
    {
        while (null != t) {
            // Uses exact class equality, so a subclass of the given type does not match.
            if (t.getClass() == cause) {
                return true;
            }
            t = t.getCause();
        }
        return false;
    }

    public static <T> Iterable<T> iterableFromIterator(final Iterator<T> iterator)
    {
        return new Iterable<T>() {
            public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software\n5733-XJ1\n(C) Copyright Acme Software 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n";

            public Iterator<T> iterator()
            {
                // Every call to iterator() returns the same iterator, so the Iterable can be
                // walked only once.
                return iterator;
            }
        };
    }

    public static String getWindowsSystem32Exe(String exeName)
    {
        // A missing or invalid SystemRoot falls back to C:\Windows.
        String systemRoot = AcsStringUtil.validOrDefault(System.getenv("SystemRoot"), "C:\\Windows");
        File f = new AcsFile(systemRoot + File.separator + "System32" + File.separator + exeName);
        if (f.canExecute()) {
            return f.getAbsolutePath();
        }
        AcsLogUtil.logWarning("Unable to locate " + exeName + "! Falling back to letting %PATH% pick it up");
        // Returning the bare name leaves the lookup to the PATH.
        return exeName;
    }

    public static void changeFileCCSIDTagForIBMi(File afile, int ccsidTag)
    {
        // Does nothing off IBM i, and does nothing for a CCSID of zero or below. setccsid failures
        // are logged, not thrown.
        if (isIBMi() && ccsidTag > 0) {
            try {
                AcsProcessLauncherUtils.runCommandWithArgs("/usr/bin/setccsid", new String[] { "" + ccsidTag,
                        afile.getAbsolutePath() });
            } catch (Exception e) {
                AcsLogUtil.logWarning(e);
            }
        }
    }

    public static void changeFileCCSIDTagForIBMi(File afile, String encodingName)
    {
        changeFileCCSIDTagForIBMi(afile, AcsCcsidUtils.encodingToCCSID(encodingName));
    }

    public static void changeFileCCSIDTagForIBMi(File afile, Charset charset)
    {
        changeFileCCSIDTagForIBMi(afile, AcsCcsidUtils.charsetToCCSID(charset));
    }

    public static int getFileCCSIDTagForIBMi(File afile) throws IOException
    {
        // Reads the tag through a connection to the local system at 127.0.0.1.
        AS400 as400 = new AS400("127.0.0.1", "", "");
        try {
            return new IFSFile(as400, afile.getAbsolutePath()).getCCSID();
        } finally {
            as400.disconnectAllServices();
        }
    }

    public static String[] getPrinterNames() throws AcsException
    {
        // Off Mac, the names come from the Java print services on each call and are never cached.
        if (!isMac()) {
            PrintService[] ps = PrintServiceLookup.lookupPrintServices(null, null);
            ArrayList<String> answer = new ArrayList<String>();
            for (PrintService p : ps) {
                answer.add(p.getName());
            }
            return answer.toArray(new String[0]);
        } else if (null != m_cachedPrinterNames) {
            return m_cachedPrinterNames;
        } else {
            try {
                if (!(isLinux() || isMac())) {
                    throw new AcsUnknownFailureException();
                }

                ArrayList<String> answer = new ArrayList<String>();

                PrintService[] ps = PrintServiceLookup.lookupPrintServices(null, null);
                for (PrintService p : ps) {
                    answer.add(p.getName());
                }

                /*
                 * Also add the queue names listed by "lpstat -v", run with an English locale so
                 * that each line can be parsed the same way.
                 */
                for (String line : AcsProcessLauncherUtils.runCommandWithArgsAndEnv("/usr/bin/lpstat",
                        new String[] { "-v" }, "LANG=en_US.UTF-8", "LC_ALL=en_US.UTF-8", "SOFTWARE=en_US.UTF-8")) {
                    // Lines that start with "lpstat" are skipped.
                    if (line.startsWith("lpstat")) {
                        continue;
                    }
                    // Drops everything from the first colon on, then everything up to the last
                    // whitespace. This leaves the queue name token.
                    String printer = line.trim().replaceAll("[\\:]+.*", "").replaceAll(".*[\\s]+", "").trim();
                    if (!printer.isEmpty()) {
                        answer.add(printer);
                    }
                }
                return m_cachedPrinterNames = answer.toArray(new String[0]);
            } catch (Exception e) {
                // After a failure an empty array is cached, so later calls return no names instead
                // of retrying.
                m_cachedPrinterNames = new String[0];
                throw AcsException.getFromException(e);
            }
        }
    }

    private static String[] m_cachedPrinterNames = null;

    /**
     * Gets the name of a public static final field for a particular constant Object
     *
     * @param o the Object whose name should be gotten
     *
     * @param authority the class that will be searched for the Object's name
     *
     * @param fieldPrefix forces the field to beging for a particular prefix. <code>null</code> if
     *            no prefix is required
     *
     * @return the name of the field in the relevant class, or the String representation of the
     *         passed in object if no name is available
     */
    public static String getPublicStaticFinalField(Object o, Class<?> authority, String fieldPrefix)
    {
        for (Field f : authority.getFields()) {
            String fieldName = f.getName();
            if (null != fieldPrefix && !fieldName.startsWith(fieldPrefix)) {
                continue;
            }
            int modifiers = f.getModifiers();
            if (Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers) && Modifier.isFinal(modifiers)) {
                // Compared with equals on the field value. The first matching field in getFields
                // order wins, and fields that cannot be read are skipped.
                f.setAccessible(true);
                try {
                    if (o.equals(f.get(null))) {
                        return fieldName;
                    }
                } catch (Exception e) {
                    AcsLogUtil.logFine(e);
                }
            }
        }
        // With no matching field, the string form of o is returned. For a null o this is "null".
        return "" + o;
    }

    /**
     * Returns a System property, or default if the property is not set
     *
     * @param key the property key
     *
     * @param def the value to return if the property is not set
     *
     * @return the System property, or the default
     */
    public static String getProperty(String key, String def)
    {
        String answer = System.getProperty(key);
        // An empty value counts as unset and gives the default.
        if (AcsStringUtil.isValidNonEmptyString(answer)) {
            return answer;
        }

        return def;
    }

    private static AcsBoolean m_isAdminUser = AcsBoolean.MAYBE;

    public static boolean isAdminUser()
    {
        if (AcsBoolean.MAYBE != m_isAdminUser) {
            return m_isAdminUser.toBool();
        }
        // Admin status is inferred from whether the root of the temp directory's path can be
        // written. The answer is computed once and cached.
        AcsFile f = new AcsFile(AcsFileUtils.getTempDirectoryName());
        while (null != f.getParentFile()) {
            f = f.getParentFile();
        }
        return (m_isAdminUser = AcsBoolean.valueOf(f.canWrite())).toBool();
    }

    private static final String[] g_dbcsLocaleCountries = new String[] { "CN", "JP", "VN", "TH", "HK", "CW" };
    private static final String[] g_dbcsLocaleLangs = new String[] { "ZH", "JA", "VI", "TH" };

    public static boolean isLocaleProbablyDBCS()
    {
        Locale l = AcsEnvironment.getEnvironment().getLocale();
        // Matches either the country or the language, compared in upper case. It is a heuristic
        // list, so the result is only probable.
        return (Arrays.asList(g_dbcsLocaleCountries).contains(l.getCountry().toUpperCase()))
                || Arrays.asList(g_dbcsLocaleLangs).contains(l.getLanguage().toUpperCase());

    }

    /**
     * Run a CL Command an throw a tree leading to all the error messages if the binding AS400
     * server element indicates that the command failed
     *
     * @param as400 the <code>AS400</code> server that will be used to run the command
     * @param command the command to be run on the <code>AS400</code> server
     * @return List the list of messages
     *
     * @throws AcsException references on spawning the command
     * @throws InterruptedException the current thread was interrupted while waiting for the command
     *             to complete
     * @throws IOException communiation error
     * @throws AS400SecurityException access or authority errors
     * @throws ErrorCompletingRequestException command could not be run
     */
    public static List<AS400Message> runAS400Command(AS400 as400, String command) throws AcsException,
            AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
    {
        CommandCall call = new CommandCall(as400, command);
        if (call.run()) {
            // On success the returned messages are a fixed-size list view of the array.
            return Arrays.asList(call.getMessageList());
        } else {
            // make message tree with cause at top and messages out the branches
            AcsException exc = new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
                    AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED));
            // Each server message becomes an informational child of the failure message, written
            // as "ID: text".
            for (AS400Message message : call.getMessageList()) {
                exc.addMessage(new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.REPLTEXT, message.getID()
                        + ":" + " " + message.getText()).setDeterministic(true));
            }
            throw exc;
        }
    }
}
