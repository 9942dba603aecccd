/*
 * A modal confirmation for deleting transfer-list entries that only records the user's answer and
 * removes nothing itself. OK or Cancel hides and disposes the dialog and stores OK or CANCEL in
 * result. The owner reads result through getState when the window closes and does any removal
 * then. The constructor used decides the wording: the table form sets DEL_ENTRY and asks about
 * entries, while the Vector form sets DEL_LIST and asks about the whole list.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiColumnList;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class FTPTransferListDeletePanel extends HDialog implements ActionListener
{
   private HFrame parent;
   private Environment env;
   private MultiColumnList table;
   private Vector entries;
   private HButton okButton;
   private HButton cancelButton;

   /**
    * Starts at 0, the value of OK, until a button or setState sets it.
    */
   private int result;
   private int mode;
   private int extra;

   public static final int OK = 0;
   public static final int CANCEL = 1;
   /**
    * Set only from outside through setState, when the window is closed from its frame.
    */
   public static final int CLOSED = 2;
   /**
    * Modes chosen by the constructor. They decide only which prompt buildUi shows.
    */
   public static final int DEL_LIST = 3;
   public static final int DEL_ENTRY = 4;

   public FTPTransferListDeletePanel(Environment env, HFrame parent, MultiColumnList table)
   {
      // Modal, so the caller's show() blocks until OK or Cancel disposes it.
      super(parent, true);
      this.parent = parent;
      this.env = env;
      this.table = table;
      this.entries = null;
      this.mode = FTPTransferListDeletePanel.DEL_ENTRY;
      buildUi();
   }

   public FTPTransferListDeletePanel(Environment env, HFrame parent, Vector entries, int adpBits)
   {
      super(parent, true);
      this.parent = parent;
      this.env = env;
      this.entries = entries;
      this.table = null;
      this.mode = FTPTransferListDeletePanel.DEL_LIST;
      this.extra = adpBits;
      buildUi();
   }

   private void buildUi()
   {
      okButton = new HButton(env.getMessage("hod", "KEY_OK"));
      cancelButton = new HButton(env.getMessage("ftp", "PRDLG_CANCEL_TRANSFER"));

      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      HLabel label;
      // Any mode other than DEL_ENTRY gets the whole-list prompt.
      if(mode == DEL_ENTRY)
      {
          label = new HLabel(env.getMessage("ftp", "FTPSCN_DelEntries"));
      }
      else
      {
          label = new HLabel(env.getMessage("ftp", "FTPSCN_DelList"));
      }

      HPanel buttonPanel = new HPanel();
      HPanel labelPanel = new HPanel();

      labelPanel.add(label);

      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);

      setTitle(env.getMessage("ftp", "FTPSCN_ConfirmDelete"));
      setBackground(HSystemColor.control);
      setLayout(new BorderLayout(0,0));
      add(buttonPanel, BorderLayout.SOUTH);
      add(labelPanel, BorderLayout.CENTER);
      pack();
      setResizable(false);
      AWTUtil.center(this, parent);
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
    * No deletion happens here. The owner acts on result after the window closes.
    */
   public void actionPerformed(ActionEvent e)
   {
      if(e.getSource() == okButton)
      {
         setVisible(false);
         dispose();

         // Set after dispose(); the owner's windowClosed runs later from the event queue and sees
         // it.
         result = FTPTransferListDeletePanel.OK;
      }
      else if(e.getSource() == cancelButton)
      {
         setVisible(false);
         dispose();

         result = FTPTransferListDeletePanel.CANCEL;
      }
   }
}
