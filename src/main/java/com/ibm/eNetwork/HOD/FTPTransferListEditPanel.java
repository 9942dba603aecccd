/*
 * A modal editor for an FTP transfer list held as a Vector of three-string rows: PC name, host
 * name, mode. Modes are stored as the keywords "Auto", "Binary" and "ASCII" but shown as localized
 * labels. The constructor's buildUi fills a MultiColumnList from the Vector, converting keywords
 * to labels. Add and Update open FTPTransferListAddPanel, which edits the table directly; Remove
 * opens FTPTransferListDeletePanel for confirmation. This dialog listens to both child windows
 * and, in windowClosed, applies deletions and rebuilds transferList from the table with labels
 * turned back into keywords. A choice of OVERWRITE or APPEND is read through getOpr, and callers
 * read getState, getTransferList and getOpr after it closes.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiColumnList;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class FTPTransferListEditPanel extends HDialog implements ActionListener,
                                                                 WindowListener,
                                                                 MouseListener
{
   private HFrame parent;
   /**
    * Read only by isSshProtocol.
    */
   private Config config;
   private Environment env;
   private FTPTransferListDeletePanel deletePanel;
   private FTPTransferListAddPanel addPanel;
   /**
    * syncTransferList replaces this with a new Vector, so callers must fetch it through
    * getTransferList afterwards, not keep the one they passed in.
    */
   private Vector transferList;
   private MultiColumnList table;
   private HelpListener helpListener;
   private HButton removeButton;
   private HButton addButton;
   private HButton updateButton;
   private HButton okButton;
   private HButton cancelButton;
   private HButton helpButton;
   private HChoice oprChoice;
   /**
    * Holds the keyword given by the caller until getOpr replaces it with the selected one.
    */
   private String opr;

   /**
    * Parallel to OPR_LABELS: choice index i stands for OPR_VALUES[i], so both arrays must keep the
    * same order.
    */
   private static final String[] OPR_VALUES = {
      "OVERWRITE", "APPEND"
   };
   private static final String[] OPR_LABELS = {
      "FTP_OPR_OVERWRITE", "FTP_OPR_APPEND"
   };

   private int result;
   /**
    * Set to each selected row in turn while Update runs.
    */
   private int rowIndex;

   public static final int OK = 0;
   public static final int CANCEL = 1;
   public static final int CLOSED = 2;

   public FTPTransferListEditPanel(HFrame parent, Config config, Environment env,
                                   Vector list, String opr)
   {
      super(parent, true);
      this.parent = parent;
      this.config = config;
      this.env = env;
      this.transferList = list;
      this.opr = opr;
      buildUi();
   }

   private void buildUi()
   {
      // Must run first: it creates table, which is added to the layout further down.
      addElement();
      addHelpListener(env);

      HPanel infoPanel = new HPanel();
      HPanel buttonPanel = new HPanel();
      HPanel namePanel = new HPanel();
      HPanel modePanel = new HPanel();

      removeButton = new HButton(env.getMessage("ftp", "FTPSCN_Remove"));
      addButton = new HButton(env.getMessage("ftp", "FTPSCN_Add"));
      updateButton = new HButton(env.getMessage("ftp", "FTPSCN_Update"));
      okButton = new HButton(env.getMessage("hod", "KEY_OK"));
      cancelButton = new HButton(env.getMessage("ftp", "PRDLG_CANCEL_TRANSFER"));
      helpButton = new HButton(env.getMessage("hod", "KEY_HELP"));

      oprChoice = createOprChoice(opr);

      removeButton.addActionListener(this);
      // Remove and Update wait for a row selection, which the mouse handlers detect.
      removeButton.setEnabled(false);
      addButton.addActionListener(this);
      updateButton.addActionListener(this);
      updateButton.setEnabled(false);
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      helpButton.addActionListener(this);

      buttonPanel.add(addButton);
      buttonPanel.add(updateButton);
      buttonPanel.add(removeButton);
      modePanel.add(okButton);
      modePanel.add(cancelButton);
      modePanel.add(helpButton);

      namePanel.setLayout(new BorderLayout(10, 10));
      namePanel.add(new HLabel(env.nls("FTP_ADV_EXISTS")), BorderLayout.WEST);
      namePanel.add(oprChoice, BorderLayout.CENTER);

      infoPanel.setLayout(new BorderLayout());
      infoPanel.add(namePanel, BorderLayout.NORTH);
      infoPanel.add(buttonPanel, BorderLayout.CENTER);
      infoPanel.add(modePanel, BorderLayout.SOUTH);

      setTitle(env.getMessage("ftp", "FTPSCN_EditList"));
      setBackground(HSystemColor.control);
      setLayout(new BorderLayout(0,0));
      add(infoPanel, BorderLayout.SOUTH);
      add(table, BorderLayout.CENTER);
      pack();
      // The fixed size set after pack() overrides the packed size.
      this.setSize(600, 450);
      AWTUtil.center(this, parent);
   }

   /**
    * Adds the localized labels in array order, then selects the index whose keyword equals opr.
    * For example, "APPEND" selects index 1. A null or unknown opr matches nothing and leaves the
    * choice's default selection.
    */
   private HChoice createOprChoice(String opr)
   {
      HChoice choice = new HChoice();
      for (int i=0; i<OPR_LABELS.length; ++i)
      {
         choice.add(env.nls(OPR_LABELS[i]));
      }
      for (int i=0; i<OPR_VALUES.length; ++i)
      {
         if (OPR_VALUES[i].equals(opr))
         {
            choice.select(i);
            break;
         }
      }
      return choice;
   }

   /**
    * Maps the selected index back to a keyword. A negative index, meaning nothing is selected,
    * returns the previous opr unchanged.
    */
   String getOpr()
   {
      int i = oprChoice.getSelectedIndex();
      if (i >= 0)
         opr = OPR_VALUES[i];
      return opr;
   }

   public Vector getTransferList()
   {
      return transferList;
   }

   public int getState()
   {
      return result;
   }

   public void setState(int state)
   {
      result = state;
   }

   /**
    * Builds table from transferList. The mode conversion writes row[2] into the very arrays held
    * by the caller's Vector.
    */
   private void addElement()
   {
       int i;
       String row[];

      String columnNames[] = {
         env.getMessage("ftp", "FTPSCN_PCName"),
         env.getMessage("ftp", "FTPSCN_HostName"),
         env.getMessage("ftp", "FTPSCN_Mode")
      };

      String columnWidths[] = {
         "MMMMMMMMMMMMMMMMMMMMMMMMMMMM",
         "MMMMMMMMMMMMMMMMMMMMMMMMMMMM",
         "MMMMM"
      };

      table = new MultiColumnList(0);
      table.setTitleAndWidths(columnNames, columnWidths);
      // Multiple selection lets Update and Remove act on several rows at once.
      table.setMultipleMode(true);
      String[] defaultRow = new String[3];
      for(i = 0; i < transferList.size(); i++)
      {
         row = (String[])transferList.elementAt(i);
         // Only the three exact keywords are converted. Any other value, for example "Text", is
         // shown as is.
         if("Auto".equals(row[2]))
         {
             row[2] = env.getMessage("ftp", "MI_AUTO");
         }
         else if("Binary".equals(row[2]))
         {
             row[2] = env.getMessage("ftp", "MI_BINARY");
         }
         else if("ASCII".equals(row[2]))
         {
             row[2] = env.getMessage("ftp", "MI_ASCII");
         }
         table.addRow(row);
      }
      table.setPreferredSize(new Dimension(320, 300));
      table.addMouseListener(this,true);
   }

   /**
    * Rebuilds transferList as a fresh Vector from the table's current rows, turning labels back
    * into keywords, so the list reflects every add, edit and deletion. A null or unrecognized mode
    * is copied as is. For example, with Auto localized as "Automatique", a row {"a.txt", "A.TXT",
    * "Automatique"} becomes {"a.txt", "A.TXT", "Auto"}.
    */
   private void syncTransferList()
   {
      String[] row;

      Vector newVec = new Vector(1);
      int rows = table.getRowCount();

      for(int i = 0; i < rows; i++)
      {
         row = table.getRow(i);
         if(row[2] != null && row[2].equals(env.getMessage("ftp", "MI_AUTO")))
         {
             row[2] = "Auto";
         }
         else if(row[2] != null && row[2].equals(env.getMessage("ftp", "MI_BINARY")))
         {
             row[2] = "Binary";
         }
         else if(row[2] != null && row[2].equals(env.getMessage("ftp", "MI_ASCII")))
         {
             row[2] = "ASCII";
         }
         newVec.addElement(row);
      }
      transferList = newVec;
   }

   /**
    * True only when the FTPTerminal SecurityProtocol property equals "SESSION_PROTOCOL_SSH". Any
    * exception from the lookup yields false.
    */
   private boolean isSshProtocol()
   {
       boolean rc = false;
       try
       {
           rc = "SESSION_PROTOCOL_SSH".equals(config.getProperty("FTPTerminal", "SecurityProtocol"));
       }
       catch(Exception e)
       {
           /* nothing */
       }
       return rc;
   }

   /**
    * Click and press both rerun the same selection check, so the buttons follow the selection as
    * the mouse is used.
    */
   public void mouseClicked(MouseEvent e)
   {
      int n = table.getSelectedIndexes().size();
      if(n > 0)
      {
         removeButton.setEnabled(true);
         updateButton.setEnabled(true);
      }
      else
      {
         removeButton.setEnabled(false);
         updateButton.setEnabled(false);
      }
   }

   public void mouseEntered(MouseEvent e)
   {
   }

   public void mouseExited(MouseEvent e)
   {
   }

   public void mousePressed(MouseEvent e)
   {
      int n = table.getSelectedIndexes().size();
      if(n > 0)
      {
         removeButton.setEnabled(true);
         updateButton.setEnabled(true);
      }
      else
      {
         removeButton.setEnabled(false);
         updateButton.setEnabled(false);
      }
   }

   public void mouseReleased(MouseEvent e)
   {
   }

   public void actionPerformed(ActionEvent e)
   {
      // The table is passed only to get the entry-wording prompt. Rows are removed later in
      // windowClosed, once the dialog reports OK.
      if((e.getSource() == removeButton) && (table.getSelectedRows() != null))
      {
         deletePanel = new FTPTransferListDeletePanel(env, parent, table);
         deletePanel.addWindowListener(this);
         deletePanel.show();
      }

      if(e.getSource() == addButton)
      {
         // Row 0 is ignored in ADD_ENTRY mode.
         addPanel = new FTPTransferListAddPanel(env, parent, table, 0,
                                                FTPTransferListAddPanel.ADD_ENTRY);
         addPanel.addWindowListener(this);
         // Under SSH the mode choice is locked to Binary.
         if (isSshProtocol())
            addPanel.disableTransferMode();
         addPanel.show();
      }

      if(e.getSource() == updateButton)
      {
         // Opens one edit dialog per selected row. Each modal show() blocks until that dialog
         // closes, so the rows are edited one after another.
         int rowCount = table.getNumSelected();
         if(rowCount > 0)
         {
             Vector rows2 = table.getSelectedIndexes();

             for(int i = 0; i < rowCount; i++)
             {
                 rowIndex = ((Integer)rows2.elementAt(i)).intValue();
                 addPanel = new FTPTransferListAddPanel(env, parent, table, rowIndex,
                                                        FTPTransferListAddPanel.EDIT_ENTRY);
                 addPanel.addWindowListener(this);
                 if (isSshProtocol())
                    addPanel.disableTransferMode();
                 addPanel.show();
             }
         }
      }

      // Edits already applied through child dialogs stay in transferList whichever button closes
      // this one; only result tells OK from Cancel.
      if(e.getSource() == okButton)
      {
         setVisible(false);
         dispose();

         result = FTPTransferListEditPanel.OK;
      }

      if(e.getSource() == cancelButton)
      {
         setVisible(false);
         dispose();

         result = FTPTransferListEditPanel.CANCEL;
      }

      if(e.getSource() == helpButton)
      {
         fireHelpEvent();
      }
   }

   public void addHelpListener(HelpListener l)
   {
      helpListener = l;
   }

   public void removeHelpListener(HelpListener l)
   {
      if(helpListener == l)
      {
          helpListener = null;
      }
   }

   public void fireHelpEvent()
   {
      if(helpListener != null)
      {
         helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
      }
   }

   public int getHelpContext()
   {
      // Context 0 distinguishes this dialog from the add dialog, which reports 1.
      return 0;
   }

   /**
    * A child closed from its frame is marked CLOSED. Its dispose() then triggers windowClosed,
    * which skips syncing because the state is not OK.
    */
   public void windowClosing(WindowEvent event)
   {
      if(event.getSource() == addPanel)
      {
         addPanel.setVisible(false);
         addPanel.dispose();
         addPanel.setState(FTPTransferListAddPanel.CLOSED);
      }
      else if(event.getSource() == deletePanel)
      {
         deletePanel.setVisible(false);
         deletePanel.dispose();
         deletePanel.setState(FTPTransferListDeletePanel.CLOSED);
      }
   }

   public void windowOpened(WindowEvent event)
   {
   };

   /**
    * The child references are cleared after handling, so a later event from a disposed child
    * matches neither branch.
    */
   public void windowClosed(WindowEvent event)
   {
      if(event.getSource() == addPanel)
      {
         if(addPanel.getState() == FTPTransferListAddPanel.OK)
         {
             syncTransferList();
         }
         addPanel = null;
      }
      else if(event.getSource() == deletePanel)
      {
         if(deletePanel.getState() == FTPTransferListDeletePanel.OK)
         {
            int r;
            // The indexes are cloned before any rows are removed. The loop walks from the last
            // entry back, so with indexes [1, 3] row 3 goes first and index 1 still names the same
            // row.
            Vector list = (Vector)table.getSelectedIndexes().clone();

            int rows = list.size();

            for(int i = 0; i < rows; i++)
            {
               r = ((Integer)list.elementAt(rows - 1 - i)).intValue();
               table.removeRowAt(r);
            }
            // The selection no longer holds after removal, so the buttons go back to disabled.
            removeButton.setEnabled(false);
            updateButton.setEnabled(false);
            syncTransferList();
         }

         deletePanel = null;
      }
   }

   public void windowIconified(WindowEvent event)
   {
   };

   public void windowDeiconified(WindowEvent event)
   {
   };

   public void windowActivated(WindowEvent event)
   {
   };

   public void windowDeactivated(WindowEvent event)
   {
   };
}
