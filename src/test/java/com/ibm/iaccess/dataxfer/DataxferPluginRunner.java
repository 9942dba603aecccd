/*
 * Command-line entry run as its own process. It initialises the environment, stores the system
 * with the user as default and a password kept for the session, then passes control to the named
 * plugin's own start method. Arguments are positional: system, user, password, plugin, then the
 * plugin's arguments. Once the plugin returns, the process exits with 0; an exception from a
 * plugin instead ends the process with the JVM's failure status.
 */
package com.ibm.iaccess.dataxfer;

import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.dataxfer.plugins.DataxferBatchPlugin;
import com.ibm.iaccess.dataxfer.plugins.DataxferCmdLnDownloadPlugin;
import com.ibm.iaccess.dataxfer.plugins.DataxferDownloadPlugin;
import com.ibm.iaccess.dataxfer.plugins.DataxferGuiPlugin;
import com.ibm.iaccess.dataxfer.plugins.DataxferUploadPlugin;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.io.File;
import java.util.Arrays;

/**
 * Starts the program in this process (as the start command does), signs on to the system (user
 * and password as the sign-on prompt would take them) and runs one data transfer plugin through
 * its own entry. Arguments: system user password plugin plugin-arguments... For dtgui the first
 * plugin argument is the request file and the second the file it writes, waited for.
 */
public final class DataxferPluginRunner
{
  public static void main(String[] args) throws Exception
  {
    final String host = args[0];
    final String user = args[1];
    final String password = args[2];
    final String plugin = args[3];
    final String[] pluginArgs = Arrays.copyOfRange(args, 4, args.length);

    AcsLaunchPad.initialize(new String[0], false);
    // Reuses the stored configuration for that host name if there is one, otherwise creates one;
    // the prompt mode and default user are saved before the password is cached.
    final AcsSystemConfig system = AcsSystemConfig.getExistingOrNew(host);
    // as the configuration command does for a system with a user: ask once, keep the password
    system.setPromptMode(AcsSystemConfig.PromptMode.SESSION_DURATION);
    system.setDefaultCAUser(user);
    system.save();
    // Caching the password for the session lets the plugins started below sign on without
    // prompting.
    system.cachePasswordSessionAndMaybeAuth(user, password, true);

    switch (plugin) {
    case "cldownload":
      // cldownload alone is handed the system object; the other plugins get only their arguments.
      new DataxferCmdLnDownloadPlugin().startFromCL(system, new AcsCommandLineArgs(pluginArgs));
      break;
    case "download":
      new DataxferDownloadPlugin().startFromCL(new AcsCommandLineArgs(pluginArgs));
      break;
    case "upload":
      new DataxferUploadPlugin().startFromCL(new AcsCommandLineArgs(pluginArgs));
      break;
    case "dtbatch":
      new DataxferBatchPlugin().startFromCL(new AcsCommandLineArgs(pluginArgs));
      break;
    case "dtgui":
      // The runner does not rely on handleFile waiting for the transfer. It polls every 500 ms for
      // up to 90 s until the written file exists, then waits 2 s more so the writing can finish
      // and the window can close.
      new DataxferGuiPlugin().handleFile(new AcsFile(pluginArgs[0]));
      final File written = new File(pluginArgs[1]);
      for (long end = System.currentTimeMillis() + 90000; System.currentTimeMillis() < end && !written.exists();)
        Thread.sleep(500);
      Thread.sleep(2000);
      break;
    default:
      throw new IllegalArgumentException(plugin);
    }
    // The explicit exit keeps windows or non-daemon threads left by a plugin from holding the JVM
    // open.
    System.exit(0);
  }
}
