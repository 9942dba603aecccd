/*
 * Shows a modal dialog that asks either for a screen number from the screen history or for a file
 * name under which screens are saved as text. Each static entry point builds the dialog, whose
 * constructor does not return until the dialog is hidden or disposed. The entry point then reads
 * the outcome from instance fields: m_screenRequested in screen mode, or the text of
 * m_archiveTextFile in file mode. OK, Cancel and closing the window decide that outcome, and the
 * inner ArchiveTextFile adds a browse button that fills the file field from a file chooser.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHelp;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.DataButton;
import com.ibm.eNetwork.beans.HOD.DataText;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Display a dialog to prompt for a screen that was previously loaded in the
 * terminal emulator.
 *
 */
public class ScreenHistorySelector extends HDialog implements ActionListener
{
   private Environment m_env;

   private DataText m_screenField;

   /**
    * Stays -1 unless OK is pressed in screen mode, so cancel, window close and construction
    * failures all report -1 to the caller.
    */
   private int m_screenRequested = -1;

   private ArchiveTextFile m_archiveTextFile;

   // if this flag is true then screen number gui is displayed,
   // otherwise archive plain text gui.
   private boolean m_selectScreen;

   /**
    * Initial text of the file field, also used as the starting point of the browse dialog.
    */
   private String m_suggestedFileName;

   /**
    * Returns the screen number entered, or -1 when the dialog was left without OK or building it
    * threw.
    */
   protected static int selectScreenWindow(Environment env, Frame parent)
   {
      try
      {
         String title = AcsHod.getMessage("KEY_SCREEN_HISTORY_SELECTOR_DIALOG1");
         ScreenHistorySelector ss = new ScreenHistorySelector(env, parent, title, true, null);

         return ss.m_screenRequested;
      }
      catch (Exception e)
      {
         LogUtility.logSevere(e);
         return -1;
      }
   }

   /**
    * Returns the file name in the field after the dialog closes. The result is empty when the user
    * cancelled or closed the window, since both clear the field, or after a logged exception.
    */
   protected static String selectTextFileName(Environment env, Frame parent, String fileName)
   {
      try
      {
         String title = AcsHod.getMessage("KEY_SAVE_SCREENS_AS_TEXT_DIALOG");
         ScreenHistorySelector ss = new ScreenHistorySelector(env, parent, title, false, fileName);

         return ss.m_archiveTextFile.getValue();
      }
      catch (Exception e)
      {
         LogUtility.logSevere(e);
         return "";
      }
   }

   /**
    * Builds only the widgets for the chosen mode, so exactly one of m_screenField and
    * m_archiveTextFile is created; every later use checks m_selectScreen before touching either.
    */
   private ScreenHistorySelector(Environment env,
                                 Frame parent,
                                 String title,
                                 boolean selectScreen,
                                 String suggestedFileName)
   {
      super(parent, title);

      this.m_selectScreen = selectScreen;

      this.m_suggestedFileName = suggestedFileName;

      m_env = env;

      setLayout(new BorderLayout());

      InsetPanel panel = new InsetPanel(10, 10, 10, 10);

      panel.setLayout(new GridLayout(3, 1, 10, 10));

      if (m_selectScreen)
      {
         m_screenField = new DataText("KEY_NOT_USED1", "PROP_NOT_USED1", true, m_env);

         addRow(panel, "KEY_SCREEN_NUMBER", m_screenField.getDataField());
      }
      else
      {
         m_archiveTextFile = new ArchiveTextFile(this, m_env);
         m_archiveTextFile.setEnabled(true);
         m_archiveTextFile.setValue(m_suggestedFileName);
         //increase width on text fields
         panel.setPreferredSize(new Dimension(750, 125));
         addRow(panel, "KEY_FILE_NAME", m_archiveTextFile.getDataField());
      }

      InsetPanel buttonPanel = new InsetPanel(0, 0, 10, 0);

      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

      addButton(buttonPanel, "KEY_OK", "KEY_OK");

      addButton(buttonPanel, "KEY_CANCEL", "KEY_CANCEL");

      addButton(buttonPanel, "KEY_HELP", "KEY_HELP");

      add("Center", panel);

      add("South", buttonPanel);

      // Closing the window counts as cancel: in file mode the field is cleared so the caller gets
      // an empty name.
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent event)
         {
            dispose();
            if (!m_selectScreen)
            {
               m_archiveTextFile.setValue("");
            }
         }
      });

      // pack gives the row components their natural sizes first, which setUniformSize then reads
      // before the final size is fixed.
      pack();

      setUniformSize(panel);

      setSize(getPreferredSize());

      setResizable(false);

      // The dialog is made modal before it is shown, so setVisible(true) blocks here until OK
      // hides it or Cancel or close disposes it. The static callers rely on this to read the
      // result afterwards.
      setModal(true);

      AWTUtil.center(this, parent);

      setVisible(true);
   }

   /**
    * Each row is its own InsetPanel with the label as first component, the layout setUniformSize
    * expects.
    */
   private void addRow(Container target, String labelCode, Component component)
   {
      InsetPanel panel = new InsetPanel(0, 0, 0, 0);

      panel.setLayout(new BorderLayout(10, 0));

      HLabel label = new HLabel(AcsHod.getMessage(labelCode));

      label.setLabelFor(component);

      panel.add(label, BorderLayout.BEFORE_LINE_BEGINS);

      panel.add(component, BorderLayout.CENTER);

      target.add(panel);
   }

   private HButton addButton(Container target, String labelCode, String descriptionCode)
   {
      HButton button = new HButton(AcsHod.getMessage(labelCode));

      button.setAccessDesc(AcsHod.getMessage(descriptionCode));

      button.setActionCommand(labelCode);

      button.addActionListener(this);

      target.add(button);

      return button;
   }

   /**
    * Widens the first component, the label, of every InsetPanel row to the widest label so the
    * fields line up; labels of 80 and 120 pixels both become 120. Children of other types are
    * skipped in both passes.
    */
   private void setUniformSize(Container target)
   {
      int width = 0;

      for (int i = 0; i < target.getComponentCount(); ++i)
      {
         if (target.getComponent(i) instanceof InsetPanel)
         {
            Dimension dim = ((InsetPanel) target.getComponent(i)).getComponent(0).getPreferredSize();

            if (dim.width > width)
            {
               width = dim.width;
            }
         }
      }

      for (int i = 0; i < target.getComponentCount(); ++i)
      {
         if (target.getComponent(i) instanceof InsetPanel)
         {
            Dimension dim = ((InsetPanel) target.getComponent(i)).getComponent(0).getPreferredSize();

            dim.width = width;

            ((InsetPanel) target.getComponent(i)).getComponent(0).setPreferredSize(dim);
         }
      }
   }

   public void actionPerformed(ActionEvent event)
   {
	  String command = event.getActionCommand();

      // OK only hides the dialog, leaving the entered values in place for the static caller to
      // read.
      if (command.equals("KEY_OK"))
      {
         if (m_selectScreen)
         {
            m_screenRequested = m_screenField.getIntegerValue();
         }

         setVisible(false);
      }
      else if (command.equals("KEY_CANCEL"))
      {
         // Cancel clears the file field, so selectTextFileName returns an empty string.
         if (!m_selectScreen)
         {
            m_archiveTextFile.setValue("");
         }
         dispose();
      }
      else if (command.equals("KEY_HELP"))
      {
         AcsHelp.displayHelp(20);
      }
   }

   /**
    * Text field whose displayed component is a panel combining the field with a browse button. A
    * chosen path is written into the outer dialog's m_archiveTextFile.
    */
   @Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   public class ArchiveTextFile extends DataText implements ActionListener
   {
      // Used as the parent of the file chooser dialog
      private final Container parent;

      private final HPanel  panel;

      private DataButton    browseDataButton;

      private HButton       browseButton;

      public ArchiveTextFile(Container parent, Environment env)
      {
         super("KEY_NOT_USED2", "PROP_NOT_USED2", env);

         this.parent = parent;

         panel      = new HPanel(new BorderLayout(5, 0));
         panel.add(super.getDataField(), BorderLayout.CENTER);

         browseDataButton = new DataButton(env.getMessage("hod", "KEY_IMAGE_BROWSER"), env);
         browseButton = browseDataButton.getButton();
         browseButton.addActionListener(this);

         panel.add(browseButton, BorderLayout.AFTER_LINE_ENDS);
      }

      /**
       * Returns the combined panel rather than the bare field, so addRow places the browse button
       * beside the text.
       */
      public Component getDataField()
      {
         return panel;
      }

      /**
       * Keeps the browse button's enabled state in step with the text field.
       */
      public void setEnabled(boolean b)
      {
         super.setEnabled(b);
         browseDataButton.setEnabled(b);
      }

      public void actionPerformed(ActionEvent e)
      {
         if (e.getSource() == browseButton)
            browseAction();

      }

      private void browseAction()
      {
         // Starts the chooser from the suggested name, not from what is currently typed. A
         // cancelled or failed choice leaves the field as it was.
         File file = getScreenHistoryArchiveLocation(new File(m_suggestedFileName));

         if (file != null)
            m_archiveTextFile.setValue(file.getAbsolutePath());
      }

      /**
       * Opens the chooser in the given location if it is a directory, else in its parent if that
       * exists, else in the user's home; for "/tmp/out.txt" with an existing /tmp it starts in
       * /tmp. Returns null on cancel or on any exception, which is logged.
       */
      private File getScreenHistoryArchiveLocation(File archiveLocation)
      {
         try
         {
            JFileChooser chooser = new JFileChooser();

            chooser.setDialogTitle(AcsHod.getMessage("KEY_SCREEN_HISTORY_SELECTOR_DIALOG2"));

            chooser.setMultiSelectionEnabled(false);

            chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

            if (archiveLocation.isDirectory())
            {
               chooser.setCurrentDirectory(archiveLocation);
            }
            else
            {
               File parentFile = archiveLocation.getParentFile();
               if(null != parentFile &&  parentFile.exists())
               {
                  chooser.setCurrentDirectory(archiveLocation.getParentFile());
               }
               else
               {
                  chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
               }
            }

            if (JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(ArchiveTextFile.this.parent))
            {
               return null;
            }
            return chooser.getSelectedFile();
         }
         catch (Exception ex)
         {
            LogUtility.logSevere(ex);
            return null;
         }
      }
   }

}
