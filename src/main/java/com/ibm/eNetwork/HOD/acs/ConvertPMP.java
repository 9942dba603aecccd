package com.ibm.eNetwork.HOD.acs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;

/**
 * <B>Description:</B><br>
 * Converts PMP Files.
 */
@Copyright(Copyright.COPYRIGHT)
public class ConvertPMP {
  protected static final String PMP_KEY_PCOM1 = "IBMDefaultPoppad=Y";
  protected static final String PMP_KEY_PCOM2 = "DefaultPoppad=";
  private PrintWriter pw;
  private MigrationResults.DataNode parentNode;
  
  /**
   * Returns the PCOM PMP file corresponding to the WS file passed.
   * @param wsFile Workstation profile file.
   * @param parentNode Parent data node.
   * @return PMP file.
   */
  protected static File getPcomPmpFile(File wsFile, MigrationResults.DataNode parentNode) {
    try {
      File pmpFile;
      boolean isDefaultPcomPmpFile = false;
      String pmpPath = null;
      
      // Only files whose name ends in ".ws", in any letter case, are read; anything else yields
      // null without a warning.
      if (!wsFile.getName().toLowerCase().endsWith(".ws"))
        return null;
      
      // Get the name of the PMP file from the WS file
      BufferedReader br = new BufferedReader(new FileReader(wsFile));
      String strLine = br.readLine();
      // Scanning stops at the first DefaultPoppad= line, so an IBMDefaultPoppad=Y line after it is
      // never seen and the default flag stays false.
      while (strLine != null) {
        if (strLine.startsWith(PMP_KEY_PCOM1))
          isDefaultPcomPmpFile = true;
        
        if (strLine.startsWith(PMP_KEY_PCOM2)) {
          // The path is everything after "DefaultPoppad=", trimmed; "DefaultPoppad= C:\a.pmp "
          // gives "C:\a.pmp". A relative path is resolved against the working directory.
          pmpPath = strLine.substring(PMP_KEY_PCOM2.length()).trim();
          break;
        }
        
        strLine = br.readLine();
      }
      // If readLine throws, this close is skipped and the catch below returns null with the reader
      // still open.
      br.close();
      
      // Unable to find the PMP file
      if (pmpPath == null)
        return null;
      
      pmpFile = new File(pmpPath);
      
      // Check if specified PMP file does not exist
      if (!pmpFile.exists()) {
        // Each rejection records a warning on parentNode and returns null, so callers can treat
        // null as "nothing to convert".
        MigrationResults.addNestedWarningMessage(parentNode, pmpPath,
            "KEY_MIGRATION_NOT_EXIST");
        return null;
      }
      
      // Check if specified PMP file is the PCOM PMP file
      if (!isPcomPmpFile(pmpFile)) {
        MigrationResults.addNestedWarningMessage(parentNode, pmpPath,
            "KEY_MIGRATION_CORRUPT_POPPAD");
        return null;
      }
      
      // Check if IBMDefaultPoppad=Y is included but was not converted
      if (isDefaultPcomPmpFile) {
        MigrationResults.addNestedWarningMessage(parentNode, pmpPath,
            "KEY_MIGRATION_POPPAD_DEFAULT");
        return null;
      }
      
      return pmpFile;
    } catch (Throwable t) {}
    
    // Any failure while reading, including a missing WS file, is swallowed and reported only as a
    // null result.
    return null;
  }
  
  protected static boolean isPcomPmpFile(File temp) {
    return ConvertKMP.isPcomFile(temp, "PMP");
  }
  
  /**
   * Every failure is logged and attached to parentNode instead of being thrown, so one bad file
   * does not stop a batch migration.
   */
  protected static void convert(File pcomPmp, File aseDir, MigrationResults.DataNode parentNode) {
    try {
      new ConvertPMP(pcomPmp, aseDir, parentNode);
    } catch (Throwable t) {
      LogUtility.logSevere(t);
      if (parentNode != null)
        parentNode.addThrowable(t);
    }
  }
  
  private ConvertPMP(File pcomPmp, File aseDir, MigrationResults.DataNode parentNode) throws IOException {
    String[][] fileContents;
    this.parentNode = parentNode;
    
    if (!isPcomPmpFile(pcomPmp)) {
      if (parentNode != null)
        parentNode.addError(AcsHod.getMessage("KEY_MIGRATION_CORRUPT_POPPAD"));
      return;
    }
    
    // aseDir is the output file path, not a directory: any existing file is deleted and replaced
    // with an empty one before writing.
    if (aseDir.exists())
      aseDir.delete();
    // A non-PCOM input returns earlier, so in that case an existing output file is left untouched.
    aseDir.createNewFile();
    
    pw = new PrintWriter(aseDir);
    
    // Construct Header
    pw.println("[POPPAD]");
    
    // Parse original profile.
    fileContents = parse(pcomPmp.getAbsolutePath());
    // Validate/Convert all entries.
    fileContents = convert(fileContents);
    // Write out Ascii Popped UP MACROs (ASE file).
    writeOutput(fileContents);
  }
  
  private String[][] convert(String[][] fileContents) {
    // The result has one row per parsed row, in the same order. Rows that are rejected keep their
    // slot and are only dropped when written.
    String[][] returnValues = new String[fileContents.length][2];
    
    for (int x = 0; x < returnValues.length; x++) {
      // POP keys are translated as follows, swapping the last two indices:
      // POPa?b?c -> POPa-c-b
      // Color keys are handled the same way in the next branch:
      // Color_POPa?b?c -> Color_POPa-c-b
      if (fileContents[x][0].startsWith("POP") && fileContents[x][0].length() >= 8) {
        char a, b, c;
        a = fileContents[x][0].charAt(3);
        b = fileContents[x][0].charAt(5);
        c = fileContents[x][0].charAt(7);
        returnValues[x][0] = "POP" + a + "-" + c + "-" + b;
        try {
          if (fileContents[x][1].equalsIgnoreCase("[pass]") || fileContents[x][1].equalsIgnoreCase("[dead]")) {
            LogUtility.logFinest("Ignoring " + fileContents[x][0] + "=" + fileContents[x][1]);
            // PASS  and DEAD keys are not currently supported.
            returnValues[x][1] = "*genErr";
            if (parentNode != null)
              parentNode.addInfo(AcsHod.getMessage("KEY_MIGRATION_INVALID", fileContents[x][0]));
            continue;
          }
          
          // An entry that converts successfully but contains a "*macUnhErr" or "*funcUnhErr"
          // marker is still discarded by the check below.
          returnValues[x][1] = ConvertKMP.toHODFunction(fileContents[x][1], parentNode);
        } catch (Throwable t) {
          LogUtility.logWarning(t);
          returnValues[x][1] = "*funcUnhErr";
          if (parentNode != null)
            parentNode.addWarning(AcsHod.getMessage("KEY_MIGRATION_UNKNOWN", fileContents[x][0]));
        }
      } else if (fileContents[x][0].startsWith("Color_POP") && fileContents[x][0].length() >= 14) {
        char a, b, c;
        // The same positions as above, shifted by the 6 characters of "Color_": "Color_POP1a2b3"
        // becomes "Color_POP1-3-2". The value is copied as it is.
        a = fileContents[x][0].charAt(9);
        b = fileContents[x][0].charAt(11);
        c = fileContents[x][0].charAt(13);
        returnValues[x][0] = "Color_POP" + a + "-" + c + "-" + b;
        
        returnValues[x][1] = fileContents[x][1];
      } else if (fileContents[x][0].startsWith("Number") || fileContents[x][0].startsWith("Color_Window")) {
        // Do not translate. Keep the same Key and Value pair
        returnValues[x][0] = fileContents[x][0];
        returnValues[x][1] = fileContents[x][1];
      }
      // The following are not supported keys.
      else if (fileContents[x][0].equalsIgnoreCase("id")
          || fileContents[x][0].equalsIgnoreCase("Description")
          || fileContents[x][0].equalsIgnoreCase("PoppadInfo")) {
        returnValues[x][0] = "*genErr";
        returnValues[x][1] = "*genErr";
      } else {
        // The value stays null here. The contains check below is short-circuited by the key test,
        // so it never reads that null.
        returnValues[x][0] = "*keyUnhErr";
        if (parentNode != null)
          parentNode.addWarning(AcsHod.getMessage("KEY_MIGRATION_UNKNOWN", fileContents[x][0]));
      }
      
      // Did not translate the macro/function.
      if (returnValues[x][0].contains("*keyUnhErr") || returnValues[x][1].contains("*macUnhErr")
          || returnValues[x][1].contains("*funcUnhErr")) {
        LogUtility.logConfig("Key: " + fileContents[x][0] + "\tFunction: " + fileContents[x][1]
            + "\twas **NOT** converted to \tKey: " + returnValues[x][0] + "  Function: " + returnValues[x][1]
            + ".");
        // Both halves are set to "*genErr" so that writeOutput skips the row.
        returnValues[x][0] = "*genErr";
        returnValues[x][1] = "*genErr";
      }
    }
    
    return returnValues;
  }
  
  private String[][] parse(String pcomPathName) throws FileNotFoundException {
    Scanner scan = null;
    String text = null;
    String[] pieces = null;
    File pcomFile = new File(pcomPathName);
    // The file is read twice. This first pass only counts the rows, so the array can be sized
    // before the second pass fills it.
    scan = new Scanner(pcomFile);
    
    // Count the number of Key Functions available in the file
    int len = 0;
    Scanner scan2 = null;
    scan2 = new Scanner(pcomFile);
    while (scan2.hasNextLine()) {
      text = scan2.nextLine();
      // This condition must match the one used in the fill loop below. If they differ, the count
      // is wrong and the fill either overruns the array or leaves null rows that convert() would
      // fail on.
      if (text.contains("=") && !(text.startsWith("ID=PMP") || text.startsWith("Version="))) {
        len++;
      }
    }
    scan2.close();
    
    // Get Key Functions
    String[][] pcomTemp = new String[len][2];
    int pcomTempInd = 0;
    boolean colorLines = false;
    while (scan.hasNextLine()) {
      text = scan.nextLine();
      
      if (text.contains("=") && !(text.startsWith("ID=PMP") || text.startsWith("Version="))) {
        
        // Only the text between the first and second '=' is kept as the value, so "k=a=b" gives
        // the value "a". An empty value, as in "k=", becomes "*genErr".
        pieces = text.split("=");
        // Preserve key functions parsed in the Colors Section
        if (colorLines) {
          // The following line preserves the order of the file.
          pcomTemp[pcomTempInd][0] = "Color_" + pieces[0].trim();
        } else {
          pcomTemp[pcomTempInd][0] = pieces[0].trim();
        }
        if (pieces.length > 1)
          pcomTemp[pcomTempInd][1] = pieces[1].trim();
        else
          pcomTemp[pcomTempInd][1] = "*genErr";
        
        pcomTempInd++;
      } else {
        // Every key=value line after a line starting with "[Color]" gets the "Color_" prefix. The
        // flag is never cleared, so a later section is also treated as color lines.
        if (text.startsWith("[Color]")) {
          colorLines = true;
        }
      }
    }
    scan.close();
    return pcomTemp;
  }
  
  // Output This structure.
  private void writeOutput(String[][] fileContents) throws IOException {
    for (int x = 0; x < fileContents.length; x++) {
      // Do not write error values
      if (fileContents[x][1].compareToIgnoreCase("*genErr") != 0) {
        pw.print(fileContents[x][0]);
        pw.print("=");
        pw.println(fileContents[x][1]);
      }
    }
    // Closing here flushes the output. If an exception happens earlier, the writer is never
    // closed.
    pw.close();
  }
}
