/*
 * Shows one Swing window where the user lists profile files with the extensions .ws, .bch, .kmp,
 * .pmp and .bar, picks where output goes, and converts them; doConvertNoUI runs the same
 * conversion without a window. The list model is the shared state: the start-up source path (a
 * wildcard pattern, a directory or one file), the Add chooser and drag and drop onto the list all
 * feed it, and doConvert reads it. Each entry goes through convert, which picks a converter from
 * the file extension and records the outcome in a MigrationResults. A successful OK or a Cancel
 * disposes the window and shuts down the session manager. Static fields hold the one window, the
 * cached case-sensitivity probe and the charset chosen for .bar files.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;
import javax.swing.filechooser.FileNameExtensionFilter;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ProfileMigrationUI extends WindowAdapter implements ActionListener, ItemListener {
   /**
    * The one open window, or null when none is open; shutdown clears it so the next showWindow
    * builds a fresh window.
    */
   private static ProfileMigrationUI instance = null;
   /**
    * Cached probe result; it is only meaningful once isCaseSensitiveSet is true.
    */
   private static boolean caseSensitive = false;
   private static boolean isCaseSensitiveSet = false;
   /**
    * Charset handed to the .bar converter. Each new window resets it to null, so the first .bar
    * file converted after that prompts for it again.
    */
   private static Charset originalCharset;

   /**
    * Probes only once, by comparing File objects for "a" and "A": java.io.File equality ignores
    * case where the platform does, so they compare equal and the result is false. The flag is set
    * before the probe, so if the probe throws, the answer stays false for the rest of the run.
    */
   public static boolean isCaseSensitiveFileSystem() {
      if (!isCaseSensitiveSet) {
         isCaseSensitiveSet = true;
         try {
            caseSensitive = !new File("a").equals(new File("A"));
            LogUtility.logInfo("File system is case sensitive: "+caseSensitive);
         } catch (Throwable t) {/* ignore */}
      }
      return caseSensitive;
   }

   /**
    * @param source optional file (or directory) to migrate
    * @param targetPath optional name of directory to store converted file in 
    */
   public static void showWindow(String source, String targetPath) {
	   // Uses the shared SessionManager instance for a window opened from outside the package.
	   showWindow(SessionManager.getInstance(), source, targetPath);
   }
   
   protected static void showWindow(SessionManager sm) {
      showWindow(sm, null, null);
   }
   
   /**
    * A window is built only when none exists. Otherwise the existing frame is brought to the
    * front, and the source and targetPath of the later call are ignored.
    */
   protected static void showWindow(SessionManager sm, String source, String targetPath) 
   {
      if (instance == null) {
         instance = new ProfileMigrationUI(sm, source, targetPath);
      }
      else {
         instance.parent.toFront();
      }
   }

   protected static boolean isWindowShowing() {
      if (instance != null) {
         return instance.parent.isVisible();
      }
      return false;
   }
   
   private HFrame parent;
   private DefaultListModel listModel;
   private JList fileList;
   private HTextField selectDirectory;
   private JRadioButton smRadio;
   private JRadioButton selectRadio;
   private HButton browse;
   /**
    * Start directory for the Add chooser, and the fallback for Browse when the text field does not
    * name a readable directory.
    */
   private File myDocuments; // initial dir
   private SessionManager sm;
   
   /**
    * The panels must be built before the list is filled and the target is set, because those steps
    * use listModel, selectDirectory and selectRadio, which the panel builders create. Any failure
    * is logged and swallowed.
    */
   private ProfileMigrationUI(SessionManager sm, String source, String targetPath) {   
      try {
   	     this.sm = sm;
         myDocuments = AcsHod.getImportDirectory(); 
         originalCharset =  null;
         parent = new HFrame(AcsHod.getMessage("KEY_PROFILE_MIGRATION"));
         parent.addWindowListener(this);
         parent.setLayout(new BorderLayout(0,0));
         parent.add(getCenterPanel(), BorderLayout.CENTER);
         parent.add(getSouthPanel(), BorderLayout.SOUTH);
         // add files to the migration list
         Vector<File> wcFiles = getWildcardFiles(source);
         if (wcFiles != null) {
        	 for (int x = 0; x < wcFiles.size(); x++) {
        		 addFileToMigrateToUI(wcFiles.elementAt(x));
        	 }
         }
         else if (source != null) {
            File f = new File(source);
            if (f.exists() && f.canRead()) {
               if (f.isDirectory()) {
                  for (File child:f.listFiles()) {
                     if (child.exists() && child.canRead() && isValidFileType(child.getName())) {
                        addFileToMigrateToUI(child);
                     }
                  }
               }
               else if (isValidFileType(f.getName())) {
                  addFileToMigrateToUI(f);
               }
            }
         }
         // set target directory if one was passed in
         File targetDir = getTargetDirectory(targetPath);
         if (targetDir != null) {
            selectDirectory.setText(targetDir.getAbsolutePath());
            selectRadio.setSelected(true);
         }
         parent.setIconImage(AcsOnly.getTitleIcon().getImage());
         // The first pack measures the natural size. The width is raised to at least 550 pixels
         // (480 becomes 550, 600 is kept), and the second pack applies it.
         parent.pack();
         Dimension d = parent.getPreferredSize();
         if (d.width < 550) {                                               
            d.width = 550;
            parent.setPreferredSize(d);
         }
         parent.pack();     
         AWTUtil.center(parent);
         // Orientation follows the default locale, so the layout mirrors for right-to-left
         // languages.
         parent.applyComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));
         parent.show();
      } catch (Throwable e) {LogUtility.logSevere(e);}
   }
   
   private InsetPanel getCenterPanel() {
      InsetPanel main = new InsetPanel(10,10,10,10);
      main.setLayout(new BorderLayout());
      
      String displayNameStr = AcsHod.getMessage("KEY_FILES_TO_MIGRATE");
      LabelPanel migrate = new LabelPanel(displayNameStr);
      migrate.setLayout(new BorderLayout());
      migrate.getAccessibleContext().setAccessibleName(displayNameStr);
   
      listModel = new DefaultListModel();
      fileList = new JList(listModel);
      fileList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      fileList.setLayoutOrientation(JList.VERTICAL);
      fileList.getAccessibleContext().setAccessibleName(displayNameStr);

      // Add Drag-n-Drop to native file system
      fileList.setTransferHandler(new MigrateTransferHandler(listModel));

      JScrollPane scroller = new JScrollPane(fileList);
      scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);  
      scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      
      InsetPanel bc = new InsetPanel(0,0,5,0);
      bc.setLayout(new FlowLayout(FlowLayout.CENTER,5,0));
      // The message key serves as both the label lookup and the action command, and
      // actionPerformed dispatches on these exact strings.
      addButton(bc, "FTP_ADD", "FTP_ADD");
      addButton(bc, "KEY_REMOVE_BUTTON", "KEY_REMOVE_BUTTON");
      
      InsetPanel mc = new InsetPanel(5,5,0,5);
      mc.setLayout(new BorderLayout(5,10));
      mc.add(scroller, BorderLayout.CENTER);
      mc.add(bc, BorderLayout.SOUTH);
      migrate.add(mc, BorderLayout.CENTER);
      
      main.add(migrate, BorderLayout.CENTER);
      return main;
   }
   
   private InsetPanel getSouthPanel() {
      InsetPanel main = new InsetPanel(0,10,10,10);
      main.setLayout(new BorderLayout(0,10));
      String outLocKey = AcsHod.getMessage("KEY_OUTPUT_DIRECTORY");
      LabelPanel outLoc = new LabelPanel(outLocKey);
      outLoc.setLayout(new BorderLayout());
      outLoc.getAccessibleContext().setAccessibleName(outLocKey);

      InsetPanel center = new InsetPanel(0,5,5,5);
      // Four rows: the three radios, then the directory row under them.
      center.setLayout(new GridLayout(4,1,5,5));
      ButtonGroup bg = new ButtonGroup();

      // The session manager directory is the initial choice. The middle radio is not kept in a
      // field; when it is chosen, doConvert leaves output null, so converted files go next to
      // their inputs.
      smRadio = addRadio(center, bg, "KEY_OUTPUT_DIRECTORY_SM", true);
      addRadio(center, bg, "KEY_OUTPUT_DIRECTORY_SAME", false);
      selectRadio = addRadio(center, bg, "KEY_OUTPUT_DIRECTORY_SELECT", false);
      
      HPanel directoryPanel = getDirectoryPanel();
      center.add(directoryPanel);
      outLoc.add(center, BorderLayout.CENTER);
     
      main.add(outLoc, BorderLayout.CENTER);
      main.add(getButtonPanel(), BorderLayout.SOUTH);   
      return main;
   }
   
   /**
    * The text field and Browse start disabled and are enabled only while selectRadio is selected.
    */
   private HPanel getDirectoryPanel() {
      HPanel directoryPanel = new HPanel();
      directoryPanel.setLayout(new BorderLayout(5,0));
      // The strut indents the field beneath the radio labels.
      directoryPanel.add(Box.createHorizontalStrut(15), BorderLayout.BEFORE_LINE_BEGINS);
      selectDirectory = new HTextField();
      selectDirectory.setEnabled(false);
      directoryPanel.add(selectDirectory, BorderLayout.CENTER);
      // A null container means the button is only created and wired here; the caller places it.
      browse =  addButton(null, "KEY_BROWSE_DESC", "KEY_BROWSE_DESC");
      browse.setEnabled(false);
      directoryPanel.add(browse, BorderLayout.AFTER_LINE_ENDS);
      return directoryPanel;
   }
      
   private InsetPanel getButtonPanel() {
      InsetPanel buttons = new InsetPanel(0,0,0,0);
      buttons.setLayout(new FlowLayout(FlowLayout.CENTER,5,0));
      addButton(buttons, "KEY_OK", "KEY_OK");
      addButton(buttons, "KEY_CANCEL", "KEY_CANCEL");
      addButton(buttons, "KEY_HELP", "KEY_HELP");
      return buttons;
   }
   
   /**
    * The label and the access description are looked up as messages, while the action command
    * stays the raw key.
    */
   private HButton addButton(Container parent, String key, String ad) {
      HButton button = new HButton(AcsHod.getMessage(key));
      button.setAccessDesc(AcsHod.getMessage(ad));
      button.setActionCommand(key);
      button.addActionListener(this);
      if (parent != null) {
         parent.add(button);
      }
      return button;
   }
   
   /**
    * Each radio is registered as both an action and an item listener; the item events drive the
    * enabling of the directory controls.
    */
   private JRadioButton addRadio(HPanel parent, ButtonGroup bg, String key, boolean selected) {
      JRadioButton radio = new JRadioButton(AcsHod.getMessage(key), selected);
      radio.setActionCommand(key);
      radio.addActionListener(this);
      radio.addItemListener(this);
      radio.setSelected(selected);
      bg.add(radio);
      parent.add(radio);
      return radio;
   }   

   /**
    * The singleton is cleared inside the try and again after it, so it ends up null even if
    * dispose or the session manager shutdown throws.
    */
   private void shutdown() {
      try {
         parent.dispose();
         LogUtility.logConfig("Migration is disposed.");
         instance = null;
         SessionManager.getInstance().shutdown();
      } catch (Throwable e) {LogUtility.logSevere(e);}
      instance = null;
   }
   
   private void addFileToMigrateToUI(File f) {
      // DefaultListModel.contains compares with equals, so a File with a path already in the list
      // is not added a second time.
      if (!listModel.contains(f)) {
         listModel.addElement(f);
      }
   }
   
   /**
    * Returns false only when "select" is chosen and the field does not name a readable directory;
    * the error is shown and the window stays open. Otherwise every listed file is converted in
    * list order and the results are shown.
    */
   private boolean doConvert() {
      File output = null;
      if (selectRadio.isSelected()) {
         output = getSelectedDirectory(true);
         if (output == null) {
            return false;
         }
      }
      else if (smRadio.isSelected()) {
         output = SessionManager.getCurrentDirectory();
      }
      // if output is null, migrate to same directory as input
      MigrationResults results = new MigrationResults(parent);
      for (int x = 0; x < listModel.getSize(); x++) {
         File f = (File)listModel.getElementAt(x);
         convert(parent, sm, f, output, results);
      }
      results.showResults(parent);
      return true;
   }
   
   /**
    * Returns the chosen files, or an empty array on cancel or error, so the caller's loop simply
    * runs zero times.
    */
   private File[] addFiles() {
      try {
         JFileChooser chooser = new JFileChooser();
         chooser.setDialogTitle(AcsHod.getMessage("KEY_OUTPUT_DIRECTORY_ADD"));
         chooser.setCurrentDirectory(myDocuments);
         chooser.setMultiSelectionEnabled(true);
         chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
         // The accept-all filter is turned off while the specific filters are added and turned
         // back on afterwards, which puts it after them; re-adding it also makes it the current
         // filter, so allFilter is selected again on the next line but one.
         chooser.setAcceptAllFileFilterUsed(false);         
         FileNameExtensionFilter allFilter = new FileNameExtensionFilter(
               AcsHod.getMessage("KEY_FILE_FILTER_ALL_SUPPORTED_PCOM"),
               "ws","bch","kmp","pmp","bar");
         FileNameExtensionFilter wsFilter = new FileNameExtensionFilter(
               AcsHod.getMessage("KEY_FILE_FILTER_WS_FILES"), "ws");
         FileNameExtensionFilter bchFilter = new FileNameExtensionFilter(
               AcsHod.getMessage("KEY_FILE_FILTER_BATCH_FILES"), "bch");
         FileNameExtensionFilter kmpFilter = new FileNameExtensionFilter(
               AcsHod.getMessage("KEY_KEYBOARD_FILES"), "kmp");
         FileNameExtensionFilter pmpFilter = new FileNameExtensionFilter(
               AcsHod.getMessage("KEY_POPPAD_FILES"), "pmp");
         FileNameExtensionFilter barFilter = new FileNameExtensionFilter(
               AcsHod.getMessage("KEY_TOOLBAR_FILES"), "bar");
         chooser.addChoosableFileFilter(allFilter);
         chooser.addChoosableFileFilter(wsFilter);
         chooser.addChoosableFileFilter(bchFilter);
         chooser.addChoosableFileFilter(kmpFilter);
         chooser.addChoosableFileFilter(pmpFilter);
         chooser.addChoosableFileFilter(barFilter);
         chooser.setAcceptAllFileFilterUsed(true);
         chooser.setFileFilter(allFilter);
         if (JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(parent)) {
            return chooser.getSelectedFiles();
         }
      }catch (Throwable e) {LogUtility.logSevere(e);}
      return new File[0];
   }
   
   /**
    * With showerror set, a path that is missing, not a directory or unreadable produces an error
    * dialog and null. Without it, the method quietly falls back to myDocuments, which browse uses
    * as its start directory.
    */
   private File getSelectedDirectory(boolean showerror) {
      File out = new File(selectDirectory.getText());
      if (!out.exists() || !out.isDirectory() || !out.canRead()) {
         if (showerror) {
            String info = AcsHod.getMessage("KEY_DIRECTORY_DOES_NOT_EXIST",out.getAbsolutePath());
            CommonDialogs.showErrorMessage(parent,"KEY_PROFILE_MIGRATION", info);
            return null;
         }
         out = myDocuments;
      }
      return out;
   }
   
   private void browse() {
      try {
         JFileChooser chooser = new JFileChooser();
         chooser.setDialogTitle(AcsHod.getMessage("KEY_BROWSE_DESC"));
         chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
         File out = getSelectedDirectory(false);
         chooser.setCurrentDirectory(out);
         chooser.setAcceptAllFileFilterUsed(true);
         if (JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(parent)) {
            // The text is only rewritten when the user picks a directory other than the one the
            // chooser opened in.
            if (!chooser.getSelectedFile().equals(out)) {
               selectDirectory.setText(chooser.getSelectedFile().getAbsolutePath());
            }
         }
      }catch (Throwable e) {LogUtility.logSevere(e);}
   }
   
   /**
    * The suffix test ignores case, so "PROFILE.WS" passes; a null name is rejected.
    */
   private static boolean isValidFileType(String name) {
      if (name != null) {
         name = name.toLowerCase();
         return (name.endsWith(".ws") || name.endsWith(".bch") || name.endsWith(".kmp") || 
                 name.endsWith(".pmp") || name.endsWith(".bar"));
      }
      return false;
   }
   
   /**
    * The path is tried as given first, then relative to the session manager's current directory.
    * The result is null for null or empty input, or when neither form names an existing directory.
    */
   private static File getTargetDirectory(String targetPath) {
       File targetDir = null;
       if (targetPath != null && targetPath.length() > 0) {
          targetDir = new File(targetPath);
          if (!targetDir.exists()) {
             // assume relative path
             targetDir = new File(SessionManager.getCurrentDirectory()+File.separator+targetPath);
          }
          if (!targetDir.exists() || !targetDir.isDirectory()) {
             targetDir = null;
          }
       }
       return targetDir;
   }
   
   /**
    * Only a '*' in the final name component counts as a wildcard. The method returns null when
    * there is no '*', the directory cannot be found, or nothing matches, and callers then treat
    * the source as a plain path.
    */
   private static Vector<File> getWildcardFiles(String source) {
	   /* try to handle the case that the source file name contains a wildcard. */
	   try { 
		   if (source == null || source.indexOf('*') < 0) return null;
		   File srcFile = new File(source);
		   String name = srcFile.getName();
		   if (name == null || name.indexOf('*') < 0) return null;
		   File parentDir = srcFile.getParentFile();
		   if (parentDir == null) parentDir = srcFile.getAbsoluteFile().getParentFile();
		   // If the parent directory is not found as given, it is tried again relative to the
		   // session manager's current directory. A bare name such as "*.ws" uses the directory
		   // of its absolute path.
		   if (!parentDir.exists()) {
			   /* may be a relative path */
			   parentDir = new File(SessionManager.getCurrentDirectory()+File.separator+parentDir.getPath());
		   }
		   if (!parentDir.exists() || !parentDir.isDirectory()) return null;
		   // Each '*' becomes \w* and other characters pass through as regex, so "." matches any
		   // character. For example, "*.ws" becomes "\w*.ws", which matches "prof_1.ws" but not
		   // "my-prof.ws", because a hyphen is not a word character.
		   String regex = name.replaceAll("\\*", "\\\\w*");
		   // On file systems that ignore case, both the pattern and each child name are
		   // lowercased, so "*.WS" matches "a.ws".
		   if ( !isCaseSensitiveFileSystem() ) {
			   regex = regex.toLowerCase();
		   }
		   Vector<File> matching = new Vector<File>();
	       for (File child:parentDir.listFiles()) {
	           // Only readable regular files with a supported extension are tested against the
	           // pattern.
	           if (child.exists() && child.canRead() && child.isFile() && isValidFileType(child.getName())) {
	        	   String childText = child.getName();
	        	   if ( !isCaseSensitiveFileSystem() ) {
	        		   childText = childText.toLowerCase();
	        	   }
	        	   if (childText.matches(regex)) {
	        		  matching.add(child);
	        	   }
	           }
	        }
	       if (matching.size() <= 0) return null;
	       return matching;
	   }
	   catch (Throwable t) {LogUtility.logWarning(t);}
	   return null;
   }

   /**
    * Any exception is logged rather than thrown, so the window stays usable after a failed action.
    */
   public void actionPerformed(ActionEvent e){
      try {
         String cmd = e.getActionCommand();
         if (cmd.equals("KEY_OK")) {
            if (doConvert()) {
               shutdown();
            }
         }
         else if (cmd.equals("KEY_CANCEL")) {
            // Cancel is not confirmed; it disposes the window and shuts down the session manager,
            // as closing the window does.
            shutdown();
         }
         else if (cmd.equals("KEY_HELP")) {
            AcsHelp.displayHelp(15);
         }
         else if (cmd.equals("FTP_ADD")) {
            File[] in = addFiles();
            for (int x = 0; x < in.length; x++) {
               addFileToMigrateToUI(in[x]);
            }
         }
         else if (cmd.equals("KEY_REMOVE_BUTTON")) {
            if (fileList.getSelectedIndices().length > 0) {
               // The selected values are copied before removal starts, so the shifting indices do
               // not affect which entries are removed.
               Object[] files = fileList.getSelectedValues();
               for (int x = 0; x < files.length; x++) {
                  listModel.removeElement(files[x]);
               }
            }
         }
         else if (cmd.equals("KEY_BROWSE_DESC")) {
            browse();
         }
      } catch (Throwable t) {LogUtility.logWarning(t);}
   }
   
   public void windowClosing(WindowEvent e) {
      shutdown();
   }
   
   /**
    * Enables the field and Browse when the event's source is selectRadio and disables them when it
    * is either of the other radios. The event's selected or deselected state is not checked.
    */
   public void itemStateChanged(ItemEvent e) {
      boolean selected = e.getSource().equals(selectRadio);
      selectDirectory.setEnabled(selected);
      browse.setEnabled(selected);
   }
   
   /**
    * TransferHandler used to support the dropping of files onto the JList
    */
   @Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private static class MigrateTransferHandler extends TransferHandler {
      private DefaultListModel listModel;

      public MigrateTransferHandler(DefaultListModel listModel) {
         super();
         this.listModel = listModel;
      }
      
      /**
       * Any drop that offers the Java file-list flavor is accepted; filtering each file happens in
       * importData.
       */
      @Override
      public boolean canImport(JComponent comp, DataFlavor[] flavors) {
         // Check for file flavor
         for (DataFlavor flavor : flavors) {
            if (flavor.equals(DataFlavor.javaFileListFlavor)) {
               return true;
            }
         }
         return false;
      }
      
      @Override
      public boolean importData(JComponent comp, Transferable t) {
         List<?> data = null;
         try {
            // Failing to read the file list rejects the whole drop, and the failure is logged only
            // at the finest level.
            data = (List<?>) t.getTransferData(DataFlavor.javaFileListFlavor);
         } catch (Exception e) {
            // not a file list
            LogUtility.logFinest(e);
            return false;
         }

         boolean changed = false;
         // Only files with a supported extension that are not already listed are added. Returning
         // true tells Swing that the drop changed the list.
         for (File f : (List<File>) data) {
            if (isValidFileType(f.getName()) && !listModel.contains(f)) {
               // Valid File type and not already in the List
               listModel.addElement(f);
               changed = true;
            }
         }
         return changed; // true if we added something to the List
      }

      
      @Override
      public boolean importData(TransferSupport support) {
         Component comp = support.getComponent();
         return importData((comp instanceof JComponent)?(JComponent)comp:null, support.getTransferable());
      }

   }
  
   /**
    * Convert one file.
    * @param sm
    * @param in input file
    * @param dir directory to output converted file (output may be in same dir)
    * @param results convert results
    */
   private static void convert(SessionManager sm, File in, File dir, MigrationResults results) {
      // Passing no frame leaves the charset prompt for .bar files without an owner window.
      convert(null, sm, in, dir, results);
   }

   /**
    * Convert one file.
    * @param parent
    * @param sm
    * @param in input file
    * @param dir directory to output converted file (output may be in same dir)
    * @param results convert results
    */
   private static void convert(HFrame parent, SessionManager sm, File in, File dir, MigrationResults results) {
      try {
         int index = in.getName().lastIndexOf('.');
         // create output file name
         String name = (index >= 0)?in.getName().substring(0,index):in.getName();
         String parentDir = null;
         // A null directory means the output goes next to the input file. The absolute form is
         // used so that a bare relative name still has a parent directory.
         if (dir == null) {
            // The absolute form ensures that a bare relative name such as "a.ws" still has a
            // parent directory.
            parentDir = in.getAbsoluteFile().getParent();
         }
         else {
            parentDir = dir.getAbsolutePath();
         }
         String nameLow = in.getName().toLowerCase();
         int type = 0;
         String fileName = null;
         if (nameLow.endsWith(".bch")) {
            fileName = name+".bchx";
            // Batch files keep type 0, so they are also loaded through SessionIcon below, only
            // with a .bchx name.
            results.askBchWsConvertQuestion();
         }
         else if (nameLow.endsWith(".kmp")) {
            fileName = name+".kmp";
            type = 1;
         }
         else if (nameLow.endsWith(".pmp")) {
            fileName = name+".pmp";
            type = 2;
         }
         else if (nameLow.endsWith(".bar")) {
            fileName = name+".bar";
            type = 3;
         }
         else {
            fileName = name+".hod";
         }
         
         File result = new File(parentDir+File.separator+fileName);
         LogUtility.logInfo(in.getAbsolutePath()+" > "+result.getAbsolutePath());
         // The node may be null, so the error branch below checks it before writing.
         MigrationResults.DataNode node = results.addFirstLevelParentNode(in.getAbsolutePath(), result.getAbsolutePath());
         if (type == 0) {
            SessionIcon icon = new SessionIcon(sm, in, node);
            if (icon.isValid()) {
                // When the configuration answers "no" to converting sessions from batch files, an
                // informational note is added before the save.
                if (sm.getSessionManagerConfig().getBchWsConvertState().equals("no")) {
                   node.addInfo(AcsHod.getMessage("KEY_MIGRATION_BATCH_NO_CONVERT_WS")); 
                }
                icon.saveFileAs(result, false, node);
                // The configured sessions list is refreshed after each saved session, so it
                // reflects the new file straight away.
                sm.refreshConfiguredSessionsList(false);
            }
            else if (node != null) {
               node.addError(AcsHod.getMessage("KEY_MIGRATION_CORRUPT_WS")); 
            }
         }
         else if (type == 1) {
            ConvertKMP.convert(in, result, node);
         }
         else if (type == 2) {
            ConvertPMP.convert(in, result, node);
         }
         else if (type == 3) {
            // The first .bar file prompts for its original encoding; once one is chosen, later
            // .bar files reuse it without asking.
            initOriginalCharset(parent);
            ConvertBAR.convert(in, result, node, originalCharset);
         }
      }catch (Exception e) {LogUtility.logWarning(e);}
   }
   
   /**
    * Convert one file, the files matching a wildcard, or all supported files in a directory.
    * @param nameOrDir file name or directory
    * @param targetDir optional target directory name (optional output directory to store converted file in)
    * @param verbose flag
    */
   public static void doConvertNoUI(String nameOrDir, String targetDir, boolean verbose) {
      try {
         File targetDirectory = getTargetDirectory(targetDir);
         MigrationResults results = new MigrationResults();
         SessionManager sm = SessionManager.getInstance();
         // Only the not-found and can't-migrate branches clear this flag; per-file conversion
         // failures go into the results instead.
         Boolean success = true;
         Vector<File> wcFiles = getWildcardFiles(nameOrDir);
         if (wcFiles != null) {
        	 LogUtility.logInfo("Source=" + nameOrDir);
        	 LogUtility.logInfo("Converting " + wcFiles.size() + " wildcard files");
        	 for (int x = 0; x < wcFiles.size(); x++) {
        		 convert(sm, wcFiles.elementAt(x), targetDirectory, results);
        	 }
         }
         else {
            File in = new File(nameOrDir);
            if (in.exists()) {
               if (in.isDirectory()) {
                  for (File child:in.listFiles()) {
                     if (isValidFileType(child.getName())) {
                        convert(sm, child, targetDirectory, results);
                     }
                  }
               }
               else if (isValidFileType(in.getName())) {
                  convert(sm, in, targetDirectory, results);
               }
               else {
                 success = false;
                 System.out.println("\n" + AcsHod.getMessage("KEY_MIGRATION_CANT_MIGRATE",in.getPath()));
               }
            }
            else {
               success = false;
               System.out.println("\n" + AcsHod.getMessage("KEY_MIGRATION_NOT_FOUND",in.getPath()));
            }
         }
         if (success) {
            System.out.println(results.getResults(verbose));
         }
      }catch (Throwable t) {LogUtility.logWarning(t);}
      SessionManager.getInstance().shutdown();
   }
   
   /**
    * Offers every available charset name with the platform default preselected. Cancelling returns
    * with the charset still null, so ConvertBAR receives null and the next .bar file prompts
    * again.
    */
   private static void initOriginalCharset(HFrame parent) {
      if (originalCharset == null) {
         try {
            Object charsets[] = Charset.availableCharsets().keySet().toArray();
            Object input = JOptionPane.showInputDialog(parent,
                  AcsHod.getMessage("KEY_PROFILE_MIGRATION_ENCODINGS","BAR"),
                  AcsHod.getMessage("KEY_PROFILE_MIGRATION"),
                  JOptionPane.QUESTION_MESSAGE,
                  null,
                  charsets, 
                  Charset.defaultCharset().displayName());
            if (input == null) return;
            LogUtility.logInfo("User has selected "+input.toString());
            originalCharset = Charset.availableCharsets().get(input.toString());
         }catch (Throwable t) {LogUtility.logWarning(t);}
      }
      // Reached after a selection that resolves to no charset, or after an exception; the default
      // charset is then fixed for later .bar files.
      if (originalCharset == null) {
         originalCharset = Charset.defaultCharset();
         LogUtility.logInfo("Using the default charset: "+ originalCharset);
      }
   }
}
