/*
 * Irreversible maintenance actions, all static, so callers never need the single INSTANCE constant
 * to run them. Each clear* method except clearPwCaches recursively deletes one directory named by
 * an AcsDirectoryNames constant; killDaemonJobs delegates to LmSpi.killLmServer.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.launch.AcsDirectoryNames;

import java.io.IOException;

/**
 * Maintenance actions such as stopping daemon jobs and deleting data files.  These actions cannot be undone.
 */
@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
public enum AcsMaintenanceTasks
{
    INSTANCE;

    public static void killDaemonJobs()
    {
        LmSpi.killLmServer();
    }

    public static void clearDumps()
    {
        AcsFileUtils.recursiveDelete(new AcsFile(AcsDirectoryNames.DUMPS));
    }

    public static void clearJarCache()
    {
        AcsFileUtils.recursiveDelete(new AcsFile(AcsDirectoryNames.JARCACHE));
    }

    public static void clearLogs()
    {
        AcsFileUtils.recursiveDelete(new AcsFile(AcsDirectoryNames.LOGS));
    }

    public static void clearPwCaches()
    {
        try
        {
            AcsPasswordCache.clearAllCaches();
        }
        catch (IOException e)
        {
            // The IOException is logged at SEVERE and not rethrown, so callers get no sign that
            // clearing failed.
            AcsLogUtil.logSevere(e);
        }
    }

    public static void clearSettings()
    {
        AcsFileUtils.recursiveDelete(new AcsFile(AcsDirectoryNames.USER_SETTINGS));
    }

    public static void clearSvcDir()
    {
        AcsFileUtils.recursiveDelete(new AcsFile(AcsDirectoryNames.SERVICE_DIR));
    }
}
