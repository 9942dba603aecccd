/*
 * Holds what the license workers of one user agree on: a random key string made once per process,
 * and a small file naming the loopback port of the daemon. The port file is the only link between
 * processes; one process writes it after binding, the others read it to connect.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;

/**
 * Values shared by the in-process and the daemon license management workers: the key data of this
 * session and where the daemon of this user listens.
 */
@Copyright()
final class LmCommonUtil
{
  /**
   * Null until the first getKeyData call, then fixed for the life of the process.
   */
  private static String g_keyData = null;

  private LmCommonUtil()
  {
  }

  /**
   * Key data for this session, made once per process.
   */
  static synchronized String getKeyData()
  {
    // The method lock makes concurrent first calls produce one value, not two. Sixteen random
    // bytes print as 32 hex characters.
    if (null == g_keyData)
    {
      final byte[] b = new byte[16];
      new SecureRandom().nextBytes(b);
      g_keyData = AcsBaseUtilities.hexPrintf(null, "%02x", "", b).toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return g_keyData;
  }

  /**
   * The address the daemon listens on: always the loopback address.
   */
  static InetAddress getLoopbackAddress()
  {
    return AcsBaseUtilities.getLoopbackAddress();
  }

  /**
   * The file that holds the daemon's port, in the user's restricted directory.
   */
  static File getPortFile() throws IOException
  {
    // Each user's restricted directory has its own file, so daemons of different users do not
    // meet.
    return new File(AcsUtilities.makeRestrictedDir(), ".lm_port"); //$NON-NLS-1$
  }

  /**
   * The port the daemon of this user listens on; -1 when none was started.
   */
  static int getPort()
  {
    try
    {
      final File f = getPortFile();
      // No file means no daemon was ever started for this user.
      if (!f.exists())
        return -1;
      // Trimming allows a trailing newline; unreadable or non-numeric content is logged and also
      // gives -1.
      return Integer.parseInt(new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII).trim());
    }
    catch (IOException | NumberFormatException e)
    {
      AcsLogUtil.logFine(e);
      return -1;
    }
  }

  static void setPort(int port) throws IOException
  {
    // Writes only the decimal digits, replacing any earlier port.
    Files.write(getPortFile().toPath(), String.valueOf(port).getBytes(StandardCharsets.US_ASCII));
  }
}
