package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Persistent Objects File contains objects that are written to disk by using ObjectOutputStream()
 */
public class PersistentObjectsFile implements Serializable {
   private static final long serialVersionUID = 1;
   // Reading takes only the classes that updatePOF and writeNext put in a history file
   private static final ObjectInputFilter HISTORY_FILTER = ObjectInputFilter.Config.createFilter(
      "com.ibm.eNetwork.HOD.PersistentObjectsFile;com.ibm.eNetwork.HOD.ScreenCapture;com.ibm.eNetwork.ECL.ECLPSUpdate;"
      + "com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;java.util.Properties;java.util.Hashtable;java.util.Map$Entry;"
      + "java.util.ArrayList;java.io.File;java.lang.String;java.lang.Object;!*");
   //Streams to use for writing/reading
   transient private FileOutputStream m_pofOutputFile = null;
   transient private ObjectOutputStream m_pofOutputObjectFile = null;
   transient private FileOutputStream m_screensOutputFile = null;
   transient private ObjectOutputStream m_screensOutputObjectFile = null;

   transient private ZipFile m_zipInputFile = null;
   transient Enumeration<? extends ZipEntry> m_zipEntries = null;
   transient private ZipEntry m_zipEntry = null;
   transient private InputStream m_inputStream = null;
   transient private ObjectInputStream m_objectInputFile = null;
   transient private ScreenHistory m_screenHistory = null;

   private String m_archiveLocation;
   private String m_history_file_name;
   private String m_sessionName = "";
   private String m_sessionID = "";
   private String m_user = "";
   private String m_sessionNameIdUser = "";
   private String m_fileSeparator = "";

   private Properties m_terminalProps = null;
   private File m_fileName = null; // the name of the history file

   private boolean m_type; // the type of Screen Object in this History file
   private int m_numberOfPanelsWritten = 0; // Total number of panels written via writeNext()
   private int m_numberOfPanelsRead = 0; // Total number of panels read via readNext()
   private int m_cursorPosition = 0; // The current panel

   private final int m_maximumScreensPerFile = 100; // Max.number of panels to write per file in the zip archive
   private int m_screensPerFile;

   private String m_pof_name;
   private String m_simple_pof_name;
   private File m_pof_file;
   private ArrayList<String> m_file_names;
   private ArrayList<String> m_simple_file_names;
   private ArrayList<File> m_file;

   final String pof_extension = ".ser";
   final String screens_extension = ".screens";
   final String history_extension = ".history";

   private boolean m_has_closePersistentObjectsFile_beenCalled = false;

   // Instances are created only through the static open methods
   private PersistentObjectsFile() {
      m_file_names = new ArrayList<>();
      m_simple_file_names = new ArrayList<>();
      m_file = new ArrayList<>();
   }

   /**
    * Create a PersistentObjectsFile and PersistentObjectsFile counterpart for writing
    *
    * @param screenHistory
    * @param type Determines type of object (if screen or errorScreen)
    * @param archiveLocation Location to dump new PersistentObjectsFile and PersistentObjectsFile counterpart
    * @return PersistentObjectsFile Returns a PersistentObjectsFile opened for writing or null if something goes wrong
    */
   synchronized static public PersistentObjectsFile openPersistentObjectsFileForWriting(ScreenHistory screenHistory,
                                                                                       boolean type,
                                                                                       String archiveLocation) {
      LogUtility.logInfo(archiveLocation);
      PersistentObjectsFile pof = new PersistentObjectsFile();

      pof.m_screensPerFile = pof.m_maximumScreensPerFile;
      pof.m_type = type;
      pof.m_archiveLocation = archiveLocation;
      pof.m_sessionName = screenHistory.getTerminal().getSessionName();
      pof.m_sessionID = screenHistory.getTerminal().getSessionID();
      pof.m_user = System.getProperty("user.name");
      pof.m_terminalProps = screenHistory.getTerminal().getProperties();
      pof.m_screenHistory = screenHistory;

      pof.m_sessionNameIdUser = pof.m_sessionName + "_" + pof.m_sessionID + "_" + pof.m_user + "_";
      File folderLocation = new File(archiveLocation);
      // If the folder doesn't exist and it cannot be created, popping a dialog and return.
      if (!folderLocation.exists()) {
         boolean result = folderLocation.mkdirs();
         if (!result) {
            String rawMsg = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR1");
            LogUtility.logSevere("The following Screen History Archive location does not exist and could not be created: " + archiveLocation);
            popupDialog(screenHistory.getEnv(), screenHistory.getParentFrame(), rawMsg + archiveLocation);
            return null;
         }
      }

      pof.m_fileSeparator = System.getProperty("file.separator");
      // Checking if pof file already exists, increment session number appended to file name
      String beginningName = archiveLocation + pof.m_fileSeparator + pof.m_sessionNameIdUser;
      String pof_name = null;
      boolean fileExists = false;
      // Since the counter will keep running forever, we should never run out
      for (Integer i = 1; fileExists == false; i++) {
         pof_name = beginningName + i.toString() + pof.pof_extension;
         File pof_file = new File(pof_name);
         if (pof_file.exists() == false) {
            fileExists = true;
            pof.m_pof_name = pof_name;
            pof.m_pof_file = pof_file;
            pof.m_simple_pof_name = pof.m_sessionNameIdUser + i.toString() + pof.pof_extension;
         }
      }
      LogUtility.logInfo(pof_name);

      try {
         pof.m_pofOutputFile = new FileOutputStream(pof.m_pof_name);
         pof.m_pofOutputObjectFile = new ObjectOutputStream(pof.m_pofOutputFile);
      } catch (Exception e) {
         LogUtility.logSevere(e);
         String rawMsg = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR2");
         String msg = rawMsg + "\n" + e.toString();
         popupDialog(screenHistory.getEnv(), screenHistory.getParentFrame(), msg);
         return null;
      }

      boolean success = pof.openNextScreenFileForWriting();
      if (success == false) {
         return null;
      }

      return pof;
   }

   /* Opens the next unused .screens file in the archive location for writing */
   private boolean openNextScreenFileForWriting() {
      // Checking if screen file already exists, increment session number appended to file name
      String beginningName = m_archiveLocation + m_fileSeparator + m_sessionNameIdUser;
      String screens_name = null;
      boolean fileExists = false;
      // Since the counter will keep running forever, we should never run out
      for (Integer i = 1; fileExists == false; i++) {
         screens_name = beginningName + i.toString() + screens_extension;
         File screens_file = new File(screens_name);
         if (screens_file.exists() == false) {
            fileExists = true;
            m_file_names.add(screens_name);
            m_file.add(screens_file);
            m_simple_file_names.add(m_sessionNameIdUser + i.toString() + screens_extension);
         }
      }
      LogUtility.logInfo(screens_name);

      try {
         m_screensOutputFile = new FileOutputStream(screens_name);
         m_screensOutputObjectFile = new ObjectOutputStream(m_screensOutputFile); // A stream for writing objects to the history file
      } catch (Exception e) {
         LogUtility.logSevere(e);
         String rawMsg = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR2");
         String msg = rawMsg + "\n" + e.toString();
         popupDialog(m_screenHistory.getEnv(), m_screenHistory.getParentFrame(), msg);
         return false;
      }
      return true;
   }

   /**
    * Create a PersistentObjectsFile for reading.
    *
    * @param fileName Location of PersistentObjectsFile to read
    * @return PersistentObjectsFile Returns a PersistentObjectsFile opened for reading
    * @exception IOException thrown if the input file doesn't exist
    * @exception ClassNotFoundException thrown if the input file doesn't match the expected object format
    */

   static public PersistentObjectsFile openPersistentObjectsFileforReading(File fileName)
                                                        throws IOException, ClassNotFoundException {
      ZipFile temp_named_zipInputFile = null;
      PersistentObjectsFile pof = null;
      LogUtility.logInfo(fileName.toString());

      // Read in the pof ser file from the zip archive that will give the values needed to instantiate the
      // PersistentObjectsFile that was used when writing the original data.
      temp_named_zipInputFile = new ZipFile(fileName);
      Enumeration temp_named_zipEntries = temp_named_zipInputFile.entries();
      try {
         InputStream inputStream = temp_named_zipInputFile.getInputStream((ZipEntry) temp_named_zipEntries.nextElement());
         ObjectInputStream objectInputFile = new ObjectInputStream(inputStream);
         objectInputFile.setObjectInputFilter(HISTORY_FILTER);
         pof = (PersistentObjectsFile) objectInputFile.readObject();
         inputStream.close();
         objectInputFile.close();

         pof.m_cursorPosition = 0; // Start at the beginning, which is panel 0
         pof.m_zipInputFile = temp_named_zipInputFile;
         pof.m_fileName = fileName;
         pof.m_zipEntries = temp_named_zipEntries;
         pof.openNextScreenFileForReading();
      } catch (IOException e) {
         LogUtility.logSevere(e);
         throw e;
      } catch (ClassNotFoundException e) {
         LogUtility.logSevere(e);
         throw e;
      }

      return pof;
   }

   // Opens the Archive file for readNext() to read from
   private void openNextScreenFileForReading() throws IOException {
      m_zipEntry = m_zipEntries.nextElement();
      LogUtility.logInfo(m_zipEntry.getName());
      // The input stream from the selected history file
      m_inputStream = m_zipInputFile.getInputStream(m_zipEntry);
      // The object input stream for getting screen objects from the history file
      m_objectInputFile = new ObjectInputStream(m_inputStream);
      m_objectInputFile.setObjectInputFilter(HISTORY_FILTER);
   }

   /*
    * Method: closePersistentObjectsFile
    *
    *            Closes the current PersistentObjectsFile and the nested Archive files. When
    *            writing, packages them into the final history file.
    *
    * Input:     N/A
    * Returns:   N/A
    *
    * Throws:
    */
   synchronized public void closePersistentObjectsFile() {
      LogUtility.logInfo("has_closePersistentObjectsFile_beenCalled: " + m_has_closePersistentObjectsFile_beenCalled);

      /* Only the first call does any work */
      if (true == m_has_closePersistentObjectsFile_beenCalled) { return; }

      try {
         /* Only set when the file was opened for writing */
         if (null != m_screensOutputObjectFile) {
            m_screensOutputObjectFile.close();
            m_screensOutputFile.close();
            updatePOF();
            m_pofOutputObjectFile.close();
            m_pofOutputFile.close();

            if (m_numberOfPanelsWritten > 0) {
               packageFinalHistoryFile();
               /* Keep the source files when the history file could not be written */
               if (null == m_history_file_name) { return; }
               String rawMsg = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_PKG_SUCCESS");
               popupDialog(m_screenHistory.getEnv(), m_screenHistory.getParentFrame(), rawMsg + m_history_file_name);
            }
            if (m_pof_file != null) {
               if (m_pof_file.exists())
                  m_pof_file.delete();
            }
            for (int i = 0; i < m_file.size(); i++) {
               if (m_file.get(i) != null) {
                  if (m_file.get(i).exists())
                     m_file.get(i).delete();
               }
            }
         }
         if (null != m_objectInputFile) m_objectInputFile.close();
         if (null != m_zipInputFile) m_zipInputFile.close();
      } catch (IOException e) {
         LogUtility.logSevere(e);
         String rawMsg = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_PKG_ERROR");
         String msg = rawMsg + "\n" + e.toString();
         popupDialog(m_screenHistory.getEnv(), m_screenHistory.getParentFrame(), msg);
      } finally {
         /* Mark as closed, even after a failure, so later calls return at once */
         m_has_closePersistentObjectsFile_beenCalled = true;
      }
   }

   // Package the .History Archive File using the PersistentObjectsFile and any Archive files
   private void packageFinalHistoryFile() {
      String beginningName = m_archiveLocation + m_fileSeparator + m_sessionNameIdUser;
      m_history_file_name = null;
      boolean fileExists = true;
      for (Integer i = 1; fileExists == true; i++) {
         m_history_file_name = beginningName + i.toString() + history_extension;
         File pof_file = new File(m_history_file_name);
         if (pof_file.exists() == false) {
            fileExists = false;
         }
      }
      LogUtility.logInfo(m_history_file_name);
      try {
         FileOutputStream fileO = new FileOutputStream(m_history_file_name);
         ZipOutputStream outputZF = new ZipOutputStream(fileO);
         addToZipFile(m_pof_name, m_simple_pof_name, outputZF);
         for (int i = 0; i < m_file_names.size(); i++) {
            addToZipFile(m_file_names.get(i), m_simple_file_names.get(i), outputZF);
         }
         outputZF.close();
         fileO.close();
      } catch (Exception e) {
         LogUtility.logSevere(e);
         m_history_file_name = null;
         String rawMsg = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_PKG_ERROR");
         String msg = rawMsg + "\n" + e.toString();
         popupDialog(m_screenHistory.getEnv(), m_screenHistory.getParentFrame(), msg);
      }
   }

   public static void addToZipFile(String filePath, String entry, ZipOutputStream zipStream)
      throws FileNotFoundException, IOException {
      LogUtility.logInfo(filePath);
      File inputFile = new File(filePath);
      FileInputStream inputStream = new FileInputStream(inputFile);
      ZipEntry entrySkeleton = new ZipEntry(entry);
      zipStream.putNextEntry(entrySkeleton);
      int byteSize = 1024;
      byte buf[] = new byte[byteSize];
      int bytesToWrite;

      while ((bytesToWrite = inputStream.read(buf)) >= 0) {
         zipStream.write(buf, 0, bytesToWrite);
      }

      zipStream.closeEntry();
      inputStream.close();
   }

   /*
    * Method: resetFileforReading
    *
    *      Will close the currently open Archive file if needed, then open the first Archive file.
    *
    * Input:     N/A
    * Returns:   N/A
    *
    * Throws:
    */

   public void resetFileforReading() throws IOException {
      LogUtility.logInfo(m_fileName.toString());
      try {
         // Reopen the zip archive and skip the pof entry to get back to the first Archive file
         if (null != m_objectInputFile) {
            m_objectInputFile.close();
            m_inputStream.close();
            m_zipInputFile.close();
            m_zipInputFile = new ZipFile(m_fileName);
            m_zipEntries = m_zipInputFile.entries();
            m_zipEntries.nextElement();
            openNextScreenFileForReading();
         }
      } catch (IOException e) {
         LogUtility.logSevere(e);
         throw e;
      }
      m_numberOfPanelsRead = 0;
      m_cursorPosition = 0; // Reset to panel zero now that it is opened up
      return;
   }

   /*
    * Method: writeNext
    *
    *            Will write to the currently open Archive file, moving on to a new one
    *            when the current one is full.
    *
    * Input:     s - The object to write to file
    * Returns:   N/A
    *
    * Throws:
    */

   synchronized public void writeNext(Object s) {
      try {
         if (m_screensPerFile == m_cursorPosition) {
            LogUtility.logInfo("Reached write boundary: " + m_screensPerFile);
            m_screensOutputObjectFile.close();
            m_screensOutputFile.close();
            updatePOF();
            openNextScreenFileForWriting();
            m_cursorPosition = 0;
         }
         m_screensOutputObjectFile.writeObject(s);
         m_numberOfPanelsWritten++;
         m_cursorPosition++;
      } catch (IOException e) {
         LogUtility.logSevere(e);
         e.printStackTrace();
      }
   }


   public void updatePOF() throws IOException {
      LogUtility.logInfo("Saving new version of this object.");
      m_pofOutputObjectFile.close();
      m_pofOutputFile.close();
      m_pofOutputFile = new FileOutputStream(m_pof_name);
      m_pofOutputObjectFile = new ObjectOutputStream(m_pofOutputFile);
      m_pofOutputObjectFile.writeObject(this);
   }

   /*
    * Method: readNext
    *
    *            After calling openPersistentObjectsFileforReading, this method will read
    *            sequentially from the internal Archive files.
    *
    * Input:     N/A
    *
    * Returns:   The next object from the Archive file, or null on an I/O error.
    *
    * Throws:    ClassNotFoundException read object does not conform to the stored object
    */

   public Object readNext() throws ClassNotFoundException {
      Object s;
      try {
         if (m_screensPerFile == m_cursorPosition) {
            try {
               LogUtility.logInfo("Reached read boundary: " + m_screensPerFile);
               m_objectInputFile.close();
               m_inputStream.close();
               openNextScreenFileForReading();
            } catch (IOException e) {
               LogUtility.logSevere(e);
               throw e;
            }
            m_cursorPosition = 0;
         }
         s = m_objectInputFile.readObject();
         m_numberOfPanelsRead++;
         m_cursorPosition++;
         return s;
      } catch (IOException e) {
         LogUtility.logSevere(e);
         e.printStackTrace();
      }
      return null;
   }

   private static void popupDialog(BaseEnvironment env, Frame frame, String message) {
      HButton okButton = new HButton(env.getMessage("hod", "KEY_OK"));
      HODDialog dialog = new HODDialog(message, frame);
      dialog.addButton(okButton);
      dialog.setTitle(AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE"));
      dialog.setModal(false);
      dialog.pack();
      AWTUtil.center(dialog);
      dialog.show();
   }

   // Gets the type of the screens.
   public boolean getScreenType() {
      return m_type;
   }

   // Returns the number of panels that have been written to the Screen History File
   public int panelsWritten() {
      return m_numberOfPanelsWritten;
   }

   // Returns the number of panels that have been read from the Screen History File
   public int panelsRead() {
      return m_numberOfPanelsRead;
   }

   // Returns the session name
   public String getSessionName() {
      return m_sessionName;
   }

   // Returns the session ID
   public String getSessionID() {
      return m_sessionID;
   }

   // Returns the terminal properties
   public Properties getTerminalProperties() {
      return m_terminalProps;
   }

   // Returns the Screen History file name
   public String getArchiveFileName() {
      return m_fileName.getName();
   }

   // Returns the Screen History file
   public File getArchiveFile() {
      return m_fileName;
   }
}
