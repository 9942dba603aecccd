package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.TSLicenseRuntimeException;
import com.ralrotro.licensing.util.LicensingMessages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a host identifier by running an OS command and parsing its output. The result is always
 * returned in upper case.
 */
public final class HostIdExtractor {

   public static String extractHostId() {
      String osVersion = System.getProperty("os.name");

      String hostId = null;

      // The method used to retrieve the hostID depends on the operating system.
      // Windows uses the volume serial number, other systems the host ID or MAC address.
      // Determine the platform.
      String version = "Other";
      // Any Windows name that contains "9" or "M" counts as 9x, for example "Windows 95" or
      // "Windows ME". All other Windows names count as NT.
      if (osVersion.toUpperCase().indexOf("WINDOWS") != -1) {
         if ((osVersion.indexOf("9") == -1) && (osVersion.toUpperCase().indexOf("M") == -1)) {
            version = "Windows NT";
         } else {
            version = "Windows 9x";
         }
      } else {
         String fs = System.getProperty("file.separator");
         String ps = System.getProperty("path.separator");

         // Non-Windows systems count as Unix-like only when they use "/" and ":" as separators.
         // Anything else stays "Other" and throws.
         if ((fs.equals("/") == true) && (ps.equals(":") == true)
               && (osVersion.toUpperCase().indexOf("MAC") != -1)) {
            version = "MacOSX";
         } else if ((fs.equals("/") == true) && (ps.equals(":") == true)
               && (osVersion.toUpperCase().indexOf("HP-UX") != -1)) {
            version = "HP-UX";
         } else if ((fs.equals("/") == true) && (ps.equals(":") == true)) {
            version = "Unix";
         }
      }
      // Let's get the serial number.

      String hostIdCmd;
      if (version.indexOf("Windows") != -1) {
         // resolve hostID :

         // Execute command
         try {
            // "dir" applies to windows NT and 95/98, the only addition is to add cmd or command.com
            // at the beginning.
            String cmd = "";
            if (version.equals("Windows NT")) {
               cmd = "cmd /c dir c:";
            } else {
               cmd = "command.com /c dir c:";
            }


            Process process = Runtime.getRuntime().exec(cmd);

            // Get stream containing serial #
            InputStream returnStream = process.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(returnStream));

            String init = "";
            // The volume serial is read from the second line of the "dir" output. No second line
            // means an error.
            String temp = br.readLine(); // skip the first line
            if (temp != null) {
               temp = br.readLine();
            }

            if (temp == null)
               throw new TSLicenseRuntimeException(
                     LicensingMessages.message("TSHostIDExtractor_ERROR"));
            temp = temp.trim();

            // Matches a serial such as "1A2B-3C4D": two groups of four hex digits joined by a
            // dash. If nothing matches, hostId stays null.
            Pattern p = Pattern.compile("[a-fA-F0-9]{4}\\-[a-fA-F0-9]{4}");
            Matcher m = p.matcher(temp);
            if (m.find()) {
               hostId = temp.substring(m.start(), m.end());
            }
            br.close();
         } catch (IOException e) {
            throw new TSLicenseRuntimeException(LicensingMessages.message("TSHostIDExtractor_ERROR"));
         }


      } else if (version.equals("Other")) { // Unknown OS platform
         throw new TSLicenseRuntimeException(LicensingMessages.message("TSHostIDExtractor_ERROR"));
      } else { // Assume we are running some Unix
         // resolve hostID :

         try {
            // adapt the command depending on the OS
            if (version.equals("MacOSX")) {
               // On macOS the MAC address after "ether" is used. HP-UX uses "uname -i", and other
               // Unix systems use "hostid".
               hostIdCmd = "ifconfig";
            } else if (version.equals("HP-UX")) {
               hostIdCmd = "uname -i";
            } else {
               hostIdCmd = "hostid";
            }
            Process process = Runtime.getRuntime().exec(hostIdCmd);

            InputStream returnStream = process.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(returnStream));

            String temp;

            if (version.equals("MacOSX")) {
               // take the MAC address from the first line containing "ether"
               String init = null;
               // Stops at the first line that contains "ether", or at the end of the output.
               while (hostId == null) {
                  init = br.readLine();
                  if (init == null) {
                     break;
                  }
                  if (init.indexOf("ether") != -1) {
                     // Everything after the first "ether", trimmed, becomes the ID. For example,
                     // "ether 00:11:22:33:44:55" gives "00:11:22:33:44:55".
                     String[] splitString = init.split("ether");
                     hostId = splitString[1].trim();
                  }
               }
            } else if (version.equals("HP-UX")) {
               temp = br.readLine().trim();
               br.close();
               hostId = temp;
            } else {
               // for the other unix, just get the first line
               temp = br.readLine().trim();
               br.close();
               hostId = temp.toUpperCase();
            }

         } catch (IOException e) {
            throw new TSLicenseRuntimeException(LicensingMessages.message("TSHostIDExtractor_ERROR"));
         }
      }
      return hostId.toUpperCase();
   }
}
