/*
 * Builds and runs the window that browses one host system's integrated file system: the system
 * panel above the message panel, a menu bar whose items drive every action, and a load box of
 * transfer rows that can be shown or hidden. A menu click reaches MenuBar.actionPerformed on the
 * event thread, which calls one of the xxxAction methods. That method asks its dialogs there,
 * freezes the answers in final locals and hands the host work to runAction. runAction runs a
 * static worker (upload, download, copy, delete and the like) on a new thread; the worker appends
 * text to a message list, and the messages and a list refresh are then posted back to the event
 * thread. Copy and paste share the m_copy fields, which copyAction or pasteDraggedFiles fill
 * before pasteAction reads them.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The integrated file system browser window of one system: the system panel (system box, filter,
 * directory list, status bar) above the message panel, the menu bar whose Actions menu is also the
 * list's popup menu, and the actions themselves (upload, download, view, new folder, rename,
 * delete, copy and paste, send, properties, permissions, preferences). The host work of an action
 * runs on its own thread; its messages go to the message panel.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsFrame extends AcsJFrame
{
   private static final long serialVersionUID = 1L;

   /**
    * Shared properties read for window geometry, hidden files, detailed messages and the download
    * location; written back in closeFrame and when view-all is toggled.
    */
   private final AcsIfsProperties m_props = AcsIfsProperties.getInstance();
   /**
    * Built in the constructor before both panels, because AcsIfsSystemPanel and AcsIfsMessagePanel
    * are each handed this bar.
    */
   private final MenuBar m_menuBar;
   private final AcsIfsSystemPanel m_sysPanel;
   private final AcsIfsMessagePanel m_msgPanel;
   /**
    * The divider location is stored in closeFrame and restored in the constructor.
    */
   private final JSplitPane m_split;
   /**
    * Each holds one row per running transfer, added by startTransfer and removed by endTransfer;
    * rows are added even while the load box is hidden.
    */
   private final AcsIfsLoadPanel m_uploads = new AcsIfsLoadPanel(___2(AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD));
   private final AcsIfsLoadPanel m_downloads = new AcsIfsLoadPanel(___2(AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD));
   /**
    * A grid of one row and two cells filled in the constructor: uploads on the left, downloads on
    * the right.
    */
   private final AcsJPanel m_loadBox = new AcsJPanel();

   /** The files of the last copy, and the system and directory they were copied from. */
   private List<AcsIfsFile> m_copyBuffer = new ArrayList<AcsIfsFile>();
   /**
    * pasteAction calls getSystemName on this without a null check, so it must be set whenever
    * m_copyBuffer is not empty; copyAction and pasteDraggedFiles both keep that rule.
    */
   private AS400 m_copySystem;
   private String m_copyDirectory;

   /**
    * The menu bar. Its items are read by the directory list (to enable them) and its Actions
    * menus serve as the list's popup menus: m_menuActions with a selection, m_menuActions2 without
    * one, m_menuActions3 and m_menuActions4 the same for objects in an independent disk pool
    * (no copy, paste or send there).
    */
   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   class MenuBar extends JMenuBar implements ActionListener
   {
      private static final long serialVersionUID = 1L;

      final JMenu m_menuFile = new JMenu(___2(AcsMriKeys_commonswing.MENU_FILE));
      final JMenuItem m_itemExit = new JMenuItem(___2(AcsMriKeys_commonswing.MENUITEM_EXIT));
      final JMenu m_menuEdit = new JMenu(___2(AcsMriKeys_commonswing.MENU_EDIT));
      final JMenuItem m_itemPrefs = new JMenuItem(___2(AcsMriKeys_commonswing.MENUITEM_PREFERENCES));
      final JMenu m_menuView = new JMenu(___2(AcsMriKeys_commonswing.MENU_VIEW));
      /**
       * Its check state follows m_props.isHiddenFilesShowing: set from it here and again after the
       * preference dialog, and written to it when clicked.
       */
      final JCheckBoxMenuItem m_filesViewAll = new JCheckBoxMenuItem(___2(AcsMriKeys_ifs.VIEW_ALL_FILES));
      /**
       * Starts unselected, and the constructor never adds m_loadBox, so the load box is hidden
       * until this item is checked.
       */
      final JCheckBoxMenuItem m_itemLoadBox = new JCheckBoxMenuItem(___2(AcsMriKeys_ifs.VIEW_LOAD_BOX));
      final JMenuItem m_itemRefresh = new JMenuItem(___2(AcsMriKeys_commonswing.MENUITEM_REFRESH));
      final JMenu m_menuActions = new JMenu(___2(AcsMriKeys_commonswing.MENU_ACTIONS));
      final JMenu m_menuActions2 = new JMenu(___2(AcsMriKeys_commonswing.MENU_ACTIONS));
      final JMenu m_menuActions3 = new JMenu(___2(AcsMriKeys_commonswing.MENU_ACTIONS));
      final JMenu m_menuActions4 = new JMenu(___2(AcsMriKeys_commonswing.MENU_ACTIONS));
      final JMenuItem m_itemCopy = new JMenuItem(___2(AcsMriKeys_commonswing.MENUITEM_COPY));
      final JMenuItem m_itemPaste = new JMenuItem(___2(AcsMriKeys_commonswing.MENUITEM_PASTE));
      final JMenuItem m_itemSend = new JMenuItem(___2(AcsMriKeys_ifs.MENU_ITEM_SEND));
      final JMenuItem m_itemDelete = new JMenuItem(___2(AcsMriKeys_ifs.MENU_ITEM_DELETE));
      final JMenuItem m_itemRename = new JMenuItem(___2(AcsMriKeys_ifs.MENU_ITEM_RENAME));
      final JMenuItem m_itemDownload = new JMenuItem(___2(AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD));
      final JMenuItem m_itemDownloadAndView = new JMenuItem(___2(AcsMriKeys_ifs.MENUITEM_DOWNLOAD_AND_VIEW));
      final JMenuItem m_itemView = new JMenuItem(___2(AcsMriKeys_ifs.MENUITEM_VIEW));
      final JMenuItem m_itemUpload = new JMenuItem(___2(AcsMriKeys_ifs.MENU_ITEM_UPLOAD));
      final JMenuItem m_itemNew = new JMenuItem(___2(AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER));
      final JMenuItem m_itemProp = new JMenuItem(___2(AcsMriKeys_ifs.MENU_ITEM_PROPERTIES));
      final JMenuItem m_itemPermissions = new JMenuItem(___2(AcsMriKeys_ifs.MENU_ITEM_PERMISSIONS));
      /**
       * Not added to the bar here; it holds only a mirror of the clear-messages item, the original
       * staying in the View menu.
       */
      final JMenu m_messageMenu = new JMenu(___2(AcsMriKeys_ifs.MESSAGE_PANEL_TITLE));
      final JMenuItem m_itemClearMessages = new JMenuItem(___2(AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES));

      MenuBar()
      {
         m_menuFile.add(m_itemExit);
         add(m_menuFile);
         m_menuEdit.add(m_itemPrefs);
         add(m_menuEdit);
         m_menuView.add(m_filesViewAll);
         // The initial state comes from the saved preference so the menu and the list agree from
         // the first paint.
         m_filesViewAll.setSelected(m_props.isHiddenFilesShowing());
         m_menuView.add(m_itemLoadBox);
         m_menuView.add(new JSeparator());
         m_menuView.add(m_itemRefresh);
         m_menuView.add(m_itemClearMessages);
         add(m_menuView);

         // The array order is the order of the Actions menu, and the same array registers the
         // listener further down.
         JMenuItem[] all = { m_itemDownload, m_itemDownloadAndView, m_itemView, m_itemUpload, m_itemNew, m_itemCopy, m_itemPaste,
                             m_itemSend, m_itemRename, m_itemDelete, m_itemProp, m_itemPermissions };
         for (JMenuItem item : all)
            m_menuActions.add(item);
         add(m_menuActions);
         // the other popup menus hold stand-ins of the same items (an item is in one menu only)
         for (JMenuItem item : new JMenuItem[] { m_itemUpload, m_itemNew, m_itemPaste })
            m_menuActions2.add(mirror(item));
         for (JMenuItem item : new JMenuItem[] { m_itemDownload, m_itemDownloadAndView, m_itemView, m_itemUpload, m_itemNew, m_itemRename, m_itemDelete, m_itemProp, m_itemPermissions })
            m_menuActions3.add(mirror(item));
         for (JMenuItem item : new JMenuItem[] { m_itemUpload, m_itemNew })
            m_menuActions4.add(mirror(item));
         // The message menu also gets a mirror, so the clear-messages item stays in the View menu.
         m_messageMenu.add(mirror(m_itemClearMessages));

         // Only the originals get this listener. Mirrors forward through doClick, so every click
         // reaches actionPerformed with an original as its source, and the == dispatch there needs
         // no case for mirrors.
         for (JMenuItem item : all)
            item.addActionListener(this);
         for (JMenuItem item : new JMenuItem[] { m_itemExit, m_itemPrefs, m_filesViewAll, m_itemLoadBox, m_itemRefresh, m_itemClearMessages })
            item.addActionListener(this);

         // Copy, paste, download and upload get shortcuts through AcsGuiUtils, while delete,
         // rename and refresh get plain accelerators with no modifier, so Delete, F2 and F5 alone
         // fire them.
         AcsGuiUtils.setMenuShortcut(m_itemCopy, KeyEvent.VK_C, 0);
         AcsGuiUtils.setMenuShortcut(m_itemPaste, KeyEvent.VK_V, 0);
         AcsGuiUtils.setMenuShortcut(m_itemDownload, KeyEvent.VK_D, 0);
         AcsGuiUtils.setMenuShortcut(m_itemUpload, KeyEvent.VK_U, 0);
         m_itemDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
         m_itemRename.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
         m_itemRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
      }

      /** An item that does what the given one does and follows its enabled state. */
      private JMenuItem mirror(final JMenuItem item)
      {
         // Only the text is carried over; the icon, accelerator and mnemonic are not, so the
         // mirror shows no shortcut.
         final JMenuItem copy = new JMenuItem(item.getText());
         // Starts in step with the original, since the listener below reports only later changes.
         copy.setEnabled(item.isEnabled());
         copy.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // doClick fires the original's own listeners with the original as the event source.
               item.doClick();
            }
         });
         // Only the enabled property is followed; a later text change on the original does not
         // reach the mirror.
         item.addPropertyChangeListener("enabled", new PropertyChangeListener() //$NON-NLS-1$
         {
            public void propertyChange(PropertyChangeEvent evt)
            {
               copy.setEnabled(item.isEnabled());
            }
         });
         return copy;
      }

      /** View actions are off while a directory is selected. */
      void setEnabledViewActions(boolean enabled)
      {
         // Both view items change together, and their mirrors in m_menuActions3 follow through the
         // listeners added in mirror.
         m_itemView.setEnabled(enabled);
         m_itemDownloadAndView.setEnabled(enabled);
      }

      /**
       * Dispatches on the identity of the event source. An exception from the event-thread part of
       * an action is logged and passed to AcsMsgUtil.msg with this frame as parent; failures of
       * the threaded host work go to the message panel through runAction instead.
       */
      public void actionPerformed(ActionEvent ae)
      {
         Object src = ae.getSource();
         try
         {
            if (src == m_itemExit)
               closeFrame();
            else if (src == m_itemPrefs)
            {
               AcsIfsPrefDialog dialog = new AcsIfsPrefDialog(AcsIfsFrame.this);
               dialog.setVisible(true);
               // After OK the dialog may have changed detailed messages and hidden files, so the
               // message panel, the check box and the list are synced again; Cancel leaves
               // everything as it was.
               if (dialog.wasOkPressed())
               {
                  m_msgPanel.setVisibleMsgField(m_props.isDetailedMessages());
                  m_filesViewAll.setSelected(m_props.isHiddenFilesShowing());
                  m_sysPanel.setFileList();
               }
            }
            else if (src == m_filesViewAll)
            {
               // The preference is stored and saved at once, not only in closeFrame, and the list
               // is then rebuilt with or without hidden files.
               m_props.setHiddenFiles(m_filesViewAll.isSelected());
               m_props.saveAsynchAndEatExceptions();
               m_sysPanel.setFileList();
            }
            else if (src == m_itemLoadBox)
               showLoadBox(m_itemLoadBox.isSelected());
            else if (src == m_itemRefresh)
               m_sysPanel.setFileList();
            else if (src == m_itemClearMessages)
               m_msgPanel.clearMessages();
            else if (src == m_itemUpload)
               uploadAction();
            else if (src == m_itemDownload)
               downloadAction(false);
            else if (src == m_itemDownloadAndView)
               downloadAction(true);
            else if (src == m_itemView)
               viewAction();
            else if (src == m_itemNew)
               newFolderAction();
            else if (src == m_itemRename)
               renameAction();
            else if (src == m_itemDelete)
               deleteAction();
            else if (src == m_itemCopy)
               copyAction();
            else if (src == m_itemPaste)
               pasteAction(m_sysPanel.getCurrentDirectory());
            else if (src == m_itemSend)
               sendAction();
            else if (src == m_itemProp)
               propertiesAction();
            else if (src == m_itemPermissions)
               permissionsAction();
         }
         catch (Exception e)
         {
            AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(AcsIfsFrame.this, e);
         }
      }
   }

   /**
    * Opens the browser of the given system and shows it.
    */
   public AcsIfsFrame(Component parent, AcsSystemConfig sysConfig) throws AcsException
   {
      super(parent);
      // The connection is obtained before any panel is built; if it throws AcsException, no
      // listener is added and the frame is never shown.
      AS400 as400 = sysConfig.getAS400Connection(parent);
      m_menuBar = new MenuBar();
      setJMenuBar(m_menuBar);
      // The panel is handed the menu bar, whose items and Actions menus it uses, and this frame.
      m_sysPanel = new AcsIfsSystemPanel(sysConfig, as400, m_menuBar, this);
      m_msgPanel = new AcsIfsMessagePanel(m_props.isDetailedMessages(), m_menuBar);
      m_loadBox.setLayout(new GridLayout(1, 2));
      m_loadBox.add(m_uploads);
      m_loadBox.add(m_downloads);
      m_split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_sysPanel, m_msgPanel);
      // A resize weight of 1.0 gives all extra height to the system panel on top, so the message
      // panel keeps its height when the window grows.
      m_split.setResizeWeight(1.0);
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(m_split, BorderLayout.CENTER);
      // The frame does not close itself. windowClosing goes through closeFrame, so the close
      // button saves geometry and stops the panel's thread and listener exactly as File > Exit
      // does.
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter()
      {
         @Override
         public void windowClosing(WindowEvent e)
         {
            closeFrame();
         }
      });
      // The saved size is used, but never below 640 by 480: a saved 500 by 900 gives 640 by 900.
      setSize(Math.max(640, m_props.getWindowWidth()), Math.max(480, m_props.getWindowHeight()));
      // A saved divider of 0 or less is not used; three quarters of the height then go to the
      // system panel, so at a height of 480 the divider sits at 360.
      if (0 < m_props.getDividerLocation())
         m_split.setDividerLocation(m_props.getDividerLocation());
      else
         m_split.setDividerLocation(getHeight() * 3 / 4);
      setCenteredOnce(true);
      setVisible(true);
      // The saved extended state is applied last, after the frame is shown, on top of the normal
      // size set above.
      setExtendedState(m_props.getWindowExtendedState());
   }

   /** The directory list sets the title when the directory changes. */
   public void updateTitle(String title)
   {
      setTitle(title);
   }

   private void closeFrame()
   {
      // Geometry is read from the live window before anything is torn down. The panel's
      // output-queue thread and box listener are then stopped so they are not left running after
      // dispose.
      m_props.setWindowExtendedState(getExtendedState());
      m_props.setWindowWidth(getWidth());
      m_props.setWindowHeight(getHeight());
      m_props.setDividerLocation(m_split.getDividerLocation());
      m_props.saveAsynchAndEatExceptions();
      m_sysPanel.cancelOutputQueuePullerThread();
      m_sysPanel.removeBoxListener();
      setVisible(false);
      dispose();
   }

   private void showLoadBox(boolean show)
   {
      // Removing first makes show and hide one path: removing a component that is not there does
      // nothing, and the box is never added to SOUTH twice.
      getContentPane().remove(m_loadBox);
      if (show)
         getContentPane().add(m_loadBox, BorderLayout.SOUTH);
      // validate lays out the content pane again, so the list area grows or shrinks by the box's
      // height.
      validate();
   }

   // ---------------------------------------------------------------- messages and threads

   private static String format(String key, Object... args)
   {
      // The key is passed through ___2 and the result is used as a String.format pattern. A
      // pattern with more conversions than args throws IllegalFormatException from String.format.
      return String.format(___2(key), args);
   }

   private void showMessages(final List<String> msgs)
   {
      // Callable from any thread, because the panel is touched only on the event thread. Each call
      // opens a new action group and adds the strings in list order. The list is read later, so
      // the caller must not change it after this call.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            m_msgPanel.startNewAction();
            for (String m : msgs)
               m_msgPanel.addBothMsg(m);
         }
      });
   }

   /** Runs the host work of an action on its own thread, shows its messages, refreshes the list. */
   private void runAction(final Action action)
   {
      new Thread("IFS action") //$NON-NLS-1$
      {
         @Override
         public void run()
         {
            // A fresh list for each run, owned by this thread until it is handed to showMessages.
            List<String> msgs = new ArrayList<String>();
            try
            {
               // An exception ends the action early but keeps the messages gathered so far; the
               // exception's own message is added after them.
               action.run(msgs);
            }
            catch (Exception e)
            {
               AcsLogUtil.logSevere(e);
               msgs.add(e.getLocalizedMessage());
            }
            // The messages and the refresh are both queued with invokeLater, so the message group
            // always appears before the list is rebuilt.
            showMessages(msgs);
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  // The list is refreshed after every run, including failed ones, since a failed
                  // action may still have changed some objects.
                  m_sysPanel.setFileList();
               }
            });
         }
      }.start();
   }

   /**
    * The body of an action that runs off the event thread. It reports by appending to msgs rather
    * than touching the GUI, and it may throw to stop early.
    */
   private interface Action
   {
      void run(List<String> msgs) throws Exception;
   }

   /** A row of the load box while a transfer runs. */
   private AcsJPanel startTransfer(final AcsIfsLoadPanel box, String name, long size)
   {
      // The row is built on the calling thread and added on the event thread. The caller must pass
      // it to endTransfer in a finally block, so it goes away even when the transfer fails.
      final AcsJPanel row = new AcsJPanel();
      row.setLayout(new BorderLayout());
      row.add(new AcsJLabel(name), BorderLayout.WEST);
      JProgressBar bar = new JProgressBar(0, 100);
      // A size of 0 or less, as passed for directories, makes the bar indeterminate.
      bar.setIndeterminate(0 >= size);
      row.add(bar, BorderLayout.CENTER);
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            box.addPanel(row);
            box.revalidate();
         }
      });
      return row;
   }

   private void endTransfer(final AcsIfsLoadPanel box, final AcsJPanel row)
   {
      // Queued after the add posted by startTransfer from the same thread, so the event queue
      // always removes a row after adding it, even for a transfer that fails at once.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            box.removePanel(row);
            box.revalidate();
            box.repaint();
         }
      });
   }

   // ---------------------------------------------------------------- actions (GUI part)

   private void uploadAction()
   {
      // The directory, and after the dialog the replace flag and system, are frozen in finals
      // before the thread starts, so navigating the list later does not change where the upload
      // goes.
      final String dir = m_sysPanel.getCurrentDirectory();
      AcsIfsUploadDialog dialog = new AcsIfsUploadDialog(this, dir);
      dialog.setVisible(true);
      // Cancel, or OK with no file chosen, ends the action with no message and no refresh.
      if (!dialog.wasOkPressed() || null == dialog.getFile())
         return;
      final File local = dialog.getFile();
      final boolean replace = dialog.isReplaceChecked();
      final AS400 as400 = m_sysPanel.getCurrentAS400();
      runAction(new Action()
      {
         public void run(List<String> msgs) throws Exception
         {
            // File.length is 0 for a missing file, which gives an indeterminate bar; upload then
            // reports the missing file itself.
            AcsJPanel row = startTransfer(m_uploads, local.getName(), local.length());
            try
            {
               upload(as400, local, dir, replace, msgs);
            }
            finally
            {
               endTransfer(m_uploads, row);
            }
         }
      });
   }

   private File getDownloadDirectory()
   {
      // Any location other than USER_SPECIFIED and DESKTOP falls to Downloads in the user's home,
      // so a home of /home/u gives /home/u/Downloads. Whether the directory exists is checked by
      // downloadAction, not here.
      switch (m_props.getDownloadLocation())
      {
         case USER_SPECIFIED:
            return new File(m_props.getDownloadUserSpecifiedLocation());
         case DESKTOP:
            return new File(System.getProperty("user.home"), "Desktop"); //$NON-NLS-1$ //$NON-NLS-2$
         default:
            return new File(System.getProperty("user.home"), "Downloads"); //$NON-NLS-1$ //$NON-NLS-2$
      }
   }

   private void downloadAction(final boolean view)
   {
      final List<AcsIfsFile> files = m_sysPanel.getSelectedFiles();
      // With no selection nothing happens, not even a message.
      if (files.isEmpty())
         return;
      final File dir = getDownloadDirectory();
      AcsIfsDoubleCheckDialog check = new AcsIfsDoubleCheckDialog(this, ___2(AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD), m_sysPanel.getCurrentDirectory(), files);
      check.setVisible(true);
      if (!check.wasOkPressed())
         return;
      final List<AcsIfsFile> toLoad = new ArrayList<AcsIfsFile>();
      final List<AcsIfsFile> keepBoth = new ArrayList<AcsIfsFile>();
      final List<String> pre = new ArrayList<String>();
      // This check comes after the confirmation dialog. A missing directory ends the action with a
      // single message and no refresh, because runAction is never reached.
      if (!dir.isDirectory())
      {
         pre.add(___2(AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST));
         showMessages(pre);
         return;
      }
      // The questions are asked here, on the event thread, one per clashing name, before any
      // transfer starts. A closed dialog counts as STOP, which drops that file and every later
      // one, the later ones without a message. SKIP drops only that file. KEEP marks the file for
      // a free name, and any other button overwrites the target.
      for (AcsIfsFile f : files)
      {
         File target = new File(dir, f.getFileName());
         if (target.exists())
         {
            AcsIfsFileExistsDialog exists = new AcsIfsFileExistsDialog(this, "", f.getFileName(), target.getPath(), //$NON-NLS-1$
                                                                       format(AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, f.getFileName(), dir.getPath()));
            exists.setVisible(true);
            String clicked = exists.wasButtonClicked() ? exists.getClicked() : "STOP"; //$NON-NLS-1$
            if ("STOP".equals(clicked) || "SKIP".equals(clicked)) //$NON-NLS-1$ //$NON-NLS-2$
            {
               pre.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, f.getFileName()));
               if ("STOP".equals(clicked)) //$NON-NLS-1$
                  break;
               continue;
            }
            if ("KEEP".equals(clicked)) //$NON-NLS-1$
               keepBoth.add(f); // the download gets a free name
         }
         toLoad.add(f);
      }
      runAction(new Action()
      {
         public void run(List<String> msgs) throws Exception
         {
            // The cancel messages from the question loop come first, so the panel reads in the
            // order the user answered.
            msgs.addAll(pre);
            for (AcsIfsFile f : toLoad)
            {
               // The free name is found at transfer time: if report.txt exists, the result is
               // report (1).txt, or report (2).txt when that also exists.
               File target = keepBoth.contains(f) ? freeName(dir, f.getFileName()) : new File(dir, f.getFileName());
               // Directories pass size 0 and so get an indeterminate bar; for files the length is
               // read from the host here.
               AcsJPanel row = startTransfer(m_downloads, f.getFileName(), f.isFile() ? f.getFile().length() : 0);
               try
               {
                  // A file is opened only for download-and-view, only after a successful download,
                  // and only when the target is a plain file, so a downloaded directory is never
                  // opened.
                  if (download(f.getFile(), target, msgs) && view && target.isFile())
                     AcsDesktop.getDesktop().open(AcsIfsFrame.this, new AcsFile(target));
               }
               finally
               {
                  endTransfer(m_downloads, row);
               }
            }
         }
      });
   }

   /** "name (1).ext", "name (2).ext", ... the first that does not exist in dir. */
   static File freeName(File dir, String name)
   {
      // A dot at index 0 does not split the name: .profile gives .profile (1). a.tar.gz splits at
      // the last dot and gives a.tar (1).gz, and notes gives notes (1).
      int dot = name.lastIndexOf('.');
      String base = 0 < dot ? name.substring(0, dot) : name;
      String ext = 0 < dot ? name.substring(dot) : ""; //$NON-NLS-1$
      for (int i = 1;; ++i)
      {
         File f = new File(dir, base + " (" + i + ")" + ext); //$NON-NLS-1$ //$NON-NLS-2$
         if (!f.exists())
            return f;
      }
   }

   /** View: the file is copied to a temporary file and opened with the desktop's program. */
   private void viewAction()
   {
      // An empty selection still runs the thread, so the list is refreshed and an empty message
      // group is opened.
      final List<AcsIfsFile> files = m_sysPanel.getSelectedFiles();
      runAction(new Action()
      {
         public void run(List<String> msgs) throws Exception
         {
            for (AcsIfsFile f : files)
            {
               // Directories in the selection are skipped without a message.
               if (!f.isFile())
                  continue;
               String name = f.getFileName();
               int dot = name.lastIndexOf('.');
               // The temporary name keeps the file's extension so the desktop picks a program by
               // it: log.csv gives a name starting with ifs and ending in .csv. A name with no
               // dot, or whose only dot is at index 0, gets .txt.
               File tmp = File.createTempFile("ifs", 0 < dot ? name.substring(dot) : ".txt"); //$NON-NLS-1$ //$NON-NLS-2$
               // The file is removed when the JVM exits, not when the viewer closes, so the
               // program can read it for as long as the client runs.
               tmp.deleteOnExit();
               if (download(f.getFile(), tmp, msgs))
                  AcsDesktop.getDesktop().open(AcsIfsFrame.this, new AcsFile(tmp));
            }
         }
      });
   }

   private void newFolderAction()
   {
      final String dir = m_sysPanel.getCurrentDirectory();
      AcsIfsCreateNewDialog dialog = new AcsIfsCreateNewDialog(this, dir);
      dialog.setVisible(true);
      if (!dialog.wasOkPressed())
         return;
      // The name is passed as typed; createFolder checks it on the worker thread.
      final String name = dialog.getDirectoryName();
      final AS400 as400 = m_sysPanel.getCurrentAS400();
      runAction(new Action()
      {
         public void run(List<String> msgs) throws Exception
         {
            createFolder(as400, dir, name, msgs);
         }
      });
   }

   private void renameAction()
   {
      List<AcsIfsFile> files = m_sysPanel.getSelectedFiles();
      // The action runs only when exactly one object is selected; otherwise nothing happens.
      if (1 != files.size())
         return;
      final IFSFile file = files.get(0).getFile();
      AcsIfsRenameDialog dialog = new AcsIfsRenameDialog(this, file);
      dialog.setVisible(true);
      // Unlike the other actions, Cancel here still writes a message, though without a list
      // refresh.
      if (!dialog.wasOkPressed())
      {
         List<String> msgs = new ArrayList<String>();
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, file.getPath()));
         showMessages(msgs);
         return;
      }
      // The new path may be absolute or relative to the object's parent; rename resolves it.
      final String newPath = dialog.getNewPath();
      runAction(new Action()
      {
         public void run(List<String> msgs) throws Exception
         {
            rename(file, newPath, msgs);
         }
      });
   }

   private void deleteAction()
   {
      final List<AcsIfsFile> files = m_sysPanel.getSelectedFiles();
      if (files.isEmpty())
         return;
      AcsIfsDoubleCheckDialog check = new AcsIfsDoubleCheckDialog(this, ___2(AcsMriKeys_ifs.MENU_ITEM_DELETE), m_sysPanel.getCurrentDirectory(), files);
      check.setVisible(true);
      if (!check.wasOkPressed())
         return;
      runAction(new Action()
      {
         public void run(List<String> msgs) throws Exception
         {
            // A refused delete returns false and the loop goes on with the next object. An
            // exception ends the loop, and runAction adds its message.
            for (AcsIfsFile f : files)
               delete(f.getFile(), msgs);
         }
      });
   }

   private void copyAction()
   {
      // Nothing is copied on the host. The selection, its system and its directory are only
      // remembered for pasteAction, replacing any earlier buffer. An empty selection empties the
      // buffer and reports COPY_EMPTY.
      List<String> msgs = new ArrayList<String>();
      msgs.add(___2(AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START));
      m_copyBuffer = m_sysPanel.getSelectedFiles();
      m_copySystem = m_sysPanel.getCurrentAS400();
      m_copyDirectory = m_sysPanel.getCurrentDirectory();
      msgs.add(___2(m_copyBuffer.isEmpty() ? AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY : AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END));
      showMessages(msgs);
   }

   /** Called by the transfer handler when files are dropped on the list. */
   public void pasteDraggedFiles(List<AcsIfsFile> files, String dropDirectory)
   {
      m_copyBuffer = new ArrayList<AcsIfsFile>(files);
      // Only the first file's system and parent are kept, because the paste dialog shows a single
      // source. An empty drop leaves both null, and pasteAction returns on the empty buffer before
      // reading them.
      m_copySystem = files.isEmpty() ? null : files.get(0).getFile().getSystem();
      m_copyDirectory = files.isEmpty() ? null : files.get(0).getFile().getParent();
      pasteAction(dropDirectory);
   }

   private void pasteAction(final String toDir)
   {
      // Works on a copy of the buffer, so a copy or drop made during this paste cannot change this
      // run.
      final List<AcsIfsFile> files = new ArrayList<AcsIfsFile>(m_copyBuffer);
      if (files.isEmpty())
      {
         List<String> msgs = new ArrayList<String>();
         msgs.add(___2(AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY));
         showMessages(msgs);
         return;
      }
      final AS400 to = m_sysPanel.getCurrentAS400();
      // m_copySystem is read only after the empty check, when it is known to be set.
      AcsIfsPasteDialog dialog = new AcsIfsPasteDialog(this, m_copyDirectory, m_copySystem.getSystemName(), files, toDir, to.getSystemName());
      dialog.setVisible(true);
      if (!dialog.wasOkPressed())
         return;
      // the answers to "object exists" are asked here, on the event thread
      final List<AcsIfsFile> copy = new ArrayList<AcsIfsFile>();
      final List<Boolean> keepBoth = new ArrayList<Boolean>();
      final List<String> pre = new ArrayList<String>();
      pre.add(___2(AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START));
      try
      {
         for (AcsIfsFile f : files)
         {
            // The existence test is a host call made on the event thread. An IOException from it
            // ends the questions but keeps the answers given so far; its message joins the others,
            // and the files already answered are still pasted.
            IFSFile target = new IFSFile(to, toDir + (toDir.endsWith("/") ? "" : "/") + f.getFileName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            boolean both = false;
            if (target.exists())
            {
               pre.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, target.getPath()));
               AcsIfsFileExistsDialog exists = new AcsIfsFileExistsDialog(this, "", f.getFileName(), target.getPath(), ""); //$NON-NLS-1$ //$NON-NLS-2$
               exists.setVisible(true);
               // A closed dialog counts as STOP: nothing from this file onward is pasted.
               String clicked = exists.wasButtonClicked() ? exists.getClicked() : "STOP"; //$NON-NLS-1$
               if ("STOP".equals(clicked)) //$NON-NLS-1$
               {
                  pre.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, target.getPath()));
                  break;
               }
               if ("SKIP".equals(clicked)) //$NON-NLS-1$
               {
                  pre.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, target.getPath()));
                  continue;
               }
               // Any button other than STOP, SKIP or KEEP means replace, so the file is copied
               // over the existing object.
               both = "KEEP".equals(clicked); //$NON-NLS-1$
               if (!both)
                  pre.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, target.getPath()));
            }
            copy.add(f);
            // keepBoth runs parallel to copy, index for index, and the worker reads both by the
            // same i.
            keepBoth.add(both);
         }
      }
      catch (IOException e)
      {
         pre.add(e.getLocalizedMessage());
      }
      runAction(new Action()
      {
         public void run(List<String> msgs) throws Exception
         {
            msgs.addAll(pre);
            int done = 0;
            for (int i = 0; i < copy.size(); ++i)
            {
               IFSFile src = copy.get(i).getFile();
               // The target is built again on the worker thread; for KEEP, the free name is found
               // now, at copy time.
               IFSFile target = new IFSFile(to, toDir + (toDir.endsWith("/") ? "" : "/") + src.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
               if (keepBoth.get(i))
                  target = freeName(target);
               if (copy(src, target, msgs))
                  ++done;
            }
            // FAILURE is added only when nothing at all was copied. The summary counts against
            // files.size(), the whole buffer, so three files with one skipped and two copied read
            // 2 of 3.
            if (0 == done && !copy.isEmpty())
               msgs.add(___2(AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE));
            msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, done, files.size()));
         }
      });
   }

   private void sendAction()
   {
      final List<AcsIfsFile> files = m_sysPanel.getSelectedFiles();
      if (files.isEmpty())
         return;
      // Each file is sent into the same directory path on every chosen system.
      final String dir = m_sysPanel.getCurrentDirectory();
      AcsIfsSendDialog dialog = new AcsIfsSendDialog(this, m_sysPanel.getCurrentSystem(), dir, files);
      dialog.setVisible(true);
      if (!dialog.wasOkPressed())
         return;
      final List<AcsIfsSystem> systems = dialog.getSelectedSystems();
      final String replacement = dialog.getReplacement();
      runAction(new Action()
      {
         public void run(List<String> msgs) throws Exception
         {
            msgs.add(___2(AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START));
            // A system counts as OK only when every file counted as sent.
            int okSystems = 0;
            for (AcsIfsSystem sys : systems)
            {
               String name = sys.getSystem().getHostName();
               msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, name));
               try
               {
                  // Each system connects on the worker thread. A connection or copy exception for
                  // one system is logged and reported as that system failing, and the loop goes on
                  // with the next system.
                  AS400 to = sys.getSystem().getAS400Connection(AcsIfsFrame.this);
                  int sent = 0;
                  for (AcsIfsFile f : files)
                  {
                     IFSFile target = new IFSFile(to, dir + (dir.endsWith("/") ? "" : "/") + f.getFileName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                     boolean exists = target.exists();
                     // *ALL: every object; *NEW: only objects the target lacks; *OLD: only objects it has
                     if (("*NEW".equals(replacement) && exists) || ("*OLD".equals(replacement) && !exists)) //$NON-NLS-1$ //$NON-NLS-2$
                     {
                        // An object left alone by the replacement rule still counts as sent, so a
                        // *NEW send to a system that already has every file reports full success.
                        ++sent;
                        continue;
                     }
                     if (copy(f.getFile(), target, msgs))
                        ++sent;
                  }
                  // With three files where one copy fails, sent is 2, giving PARTIAL with 2 and 3.
                  if (sent == files.size())
                  {
                     ++okSystems;
                     msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, name));
                  }
                  else
                     msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, sent, files.size(), name));
               }
               catch (Exception e)
               {
                  AcsLogUtil.logSevere(e);
                  msgs.add(e.getLocalizedMessage());
                  msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, name));
               }
            }
            msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, okSystems, systems.size()));
         }
      });
   }

   private void propertiesAction()
   {
      // Opens one dialog per selected object, in selection order, on the event thread. Nothing
      // goes through runAction, so the list is not refreshed afterward.
      for (AcsIfsFile f : m_sysPanel.getSelectedFiles())
         new AcsIfsPropDialog(this, f, false).setVisible(true);
   }

   private void permissionsAction()
   {
      // Like propertiesAction: one dialog per selected object, with no list refresh.
      for (AcsIfsFile f : m_sysPanel.getSelectedFiles())
         new AcsIfsPermissionDialog(this, f, false).setVisible(true);
   }

   // ---------------------------------------------------------------- the host work of the actions

   /**
    * Uploads a PC file into a directory of the host. Without replace an existing file of the same
    * name stays as it is and the upload fails.
    */
   static boolean upload(AS400 as400, File local, String dir, boolean replace, List<String> msgs) throws Exception
   {
      msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, local.getPath()));
      // The checks run in order: the PC file exists, the host directory exists, then the name
      // clash. Each failure adds one message and returns false before anything is written.
      if (!local.isFile())
      {
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, local.getPath()));
         return false;
      }
      IFSFile target = new IFSFile(as400, dir + (dir.endsWith("/") ? "" : "/") + local.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      if (!new IFSFile(as400, dir).isDirectory())
      {
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, dir));
         return false;
      }
      if (target.exists() && !replace)
      {
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, target.getPath()));
         return false;
      }
      // Try-with-resources closes both streams, even on failure. An IOException while opening or
      // copying gives two messages and false; other exceptions go up to runAction.
      try (InputStream in = new FileInputStream(local); OutputStream out = new IFSFileOutputStream(target))
      {
         pump(in, out);
      }
      catch (IOException e)
      {
         AcsLogUtil.logSevere(e);
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, target.getPath()));
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, local.getPath()));
         return false;
      }
      msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, target.getPath()));
      return true;
   }

   /** Downloads a host file, or a directory with its content, to the PC path target. */
   static boolean download(IFSFile src, File target, List<String> msgs) throws Exception
   {
      msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, src.getPath()));
      try
      {
         // A directory is created on the PC if it is missing, and each child is downloaded into it
         // recursively. Every child is tried, ok stays true only if all succeed, and the directory
         // gets no SUCCESS message of its own.
         if (src.isDirectory())
         {
            // A mkdirs failure is turned into an IOException so it takes the common failure path
            // below.
            if (!target.isDirectory() && !target.mkdirs())
               throw new IOException(target.getPath());
            boolean ok = true;
            for (IFSFile child : src.listFiles())
               ok &= download(child, new File(target, child.getName()), msgs);
            return ok;
         }
         // FileOutputStream truncates an existing target, which is how the replace answer of
         // downloadAction takes effect.
         try (InputStream in = new IFSFileInputStream(src); OutputStream out = new FileOutputStream(target))
         {
            pump(in, out);
         }
      }
      catch (IOException e)
      {
         AcsLogUtil.logSevere(e);
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, src.getPath()));
         return false;
      }
      msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, target.getPath()));
      return true;
   }

   static boolean createFolder(AS400 as400, String dir, String name, List<String> msgs) throws Exception
   {
      // A dir of /home/u and a name of new give /home/u/new, and a dir of / gives /new.
      String path = dir + (dir.endsWith("/") ? "" : "/") + name; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      IFSFile f = new IFSFile(as400, path);
      // The checks short-circuit, so the host is asked about the path only for a valid name, and
      // an existing object is never reused as the new folder.
      if (!isValidName(name) || f.exists() || !f.mkdir())
      {
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, path));
         return false;
      }
      msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, path));
      return true;
   }

   /** A name of one object: not empty, not "." or "..", no "/" and no NUL. */
   static boolean isValidName(String name)
   {
      // trim matters only for the emptiness test: a name of a single space fails, while " x "
      // passes and is used untrimmed.
      return null != name && !name.trim().isEmpty() && !".".equals(name) && !"..".equals(name) //$NON-NLS-1$ //$NON-NLS-2$
             && -1 == name.indexOf('/') && -1 == name.indexOf('\0');
   }

   static boolean rename(IFSFile file, String newPath, List<String> msgs) throws Exception
   {
      msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, file.getPath()));
      // A null path becomes empty, which then fails isValidName.
      String p = null == newPath ? "" : newPath.trim(); //$NON-NLS-1$
      // The name is the part after the last slash. For a/b that is b; for b it is the whole
      // string, since lastIndexOf gives -1 and adding 1 gives 0; for /x/ it is empty and fails.
      String name = p.substring(p.lastIndexOf('/') + 1);
      // An absolute path is taken as it is; a relative one is joined to the object's parent, so a
      // parent of /home/u and new.txt give /home/u/new.txt.
      IFSFile target = new IFSFile(file.getSystem(), p.startsWith("/") ? p : join(file.getParent(), p)); //$NON-NLS-1$ //$NON-NLS-2$
      // An existing target is refused rather than overwritten, and only a valid name reaches the
      // host.
      if (!isValidName(name) || target.exists() || !file.renameTo(target))
      {
         msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, file.getPath()));
         return false;
      }
      msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, file.getPath(), target.getPath()));
      return true;
   }

   /** Deletes a file, or a directory with its content. */
   static boolean delete(IFSFile file, List<String> msgs) throws Exception
   {
      msgs.add(format(AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, file.getPath()));
      boolean ok = true;
      // A symbolic link is deleted as a link, without descending into the directory it points to.
      if (file.isDirectory() && !file.isSymbolicLink())
      {
         // Every child is tried even after a failure, so as much as possible is deleted.
         for (IFSFile child : file.listFiles())
            ok &= delete(child, msgs);
      }
      // A directory is deleted only if all its content was. Otherwise it stays, and its FAILURE
      // message follows its children's messages.
      ok = ok && file.delete();
      msgs.add(format(ok ? AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS : AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, file.getPath()));
      return ok;
   }

   /** Copies a file or directory, on one system or from one system to another. */
   static boolean copy(IFSFile src, IFSFile target, List<String> msgs) throws Exception
   {
      try
      {
         // For a source directory, the target is created if missing and the children are copied
         // recursively. mkdir needs the target's parent to exist, which holds for each child
         // because its parent was made one level up.
         if (src.isDirectory())
         {
            if (!target.isDirectory() && !target.mkdir())
               throw new IOException(target.getPath());
            boolean ok = true;
            for (IFSFile child : src.listFiles())
               ok &= copy(child, new IFSFile(target, child.getName()), msgs);
            return ok;
         }
         // A file copied onto its own path on the same system counts as done without opening it,
         // which happens when a paste replaces into the source directory.
         if (src.getPath().equals(target.getPath()) && src.getSystem().getSystemName().equals(target.getSystem().getSystemName()))
            return true; // the object is already its own copy
         // No success message is added per file; the callers count the true results.
         try (InputStream in = new IFSFileInputStream(src); OutputStream out = new IFSFileOutputStream(target))
         {
            pump(in, out);
         }
         return true;
      }
      catch (IOException e)
      {
         // The message is added and false returned, so a directory caller folds the result into ok
         // and goes on with the rest.
         AcsLogUtil.logSevere(e);
         msgs.add(e.getLocalizedMessage());
         return false;
      }
   }

   /**
    * The same naming rule as freeName(File), but each candidate is checked on the host, one call
    * per try.
    */
   private static IFSFile freeName(IFSFile target) throws IOException
   {
      String name = target.getName();
      int dot = name.lastIndexOf('.');
      String base = 0 < dot ? name.substring(0, dot) : name;
      String ext = 0 < dot ? name.substring(dot) : ""; //$NON-NLS-1$
      for (int i = 1;; ++i)
      {
         IFSFile f = new IFSFile(target.getSystem(), join(target.getParent(), base + " (" + i + ")" + ext)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         if (!f.exists())
            return f;
      }
   }

   private static String join(String dir, String name)
   {
      // A slash is added only when dir has no trailing one: /a and b give /a/b, and / and b give
      // /b.
      return dir + (dir.endsWith("/") ? "" : "/") + name; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   }

   private static void pump(InputStream in, OutputStream out) throws IOException
   {
      // Copies in 64 KiB reads until end of stream, writing only the n bytes each read returned.
      // Closing and flushing are left to the caller's try-with-resources.
      byte[] buf = new byte[65536];
      for (int n; -1 != (n = in.read(buf));)
         out.write(buf, 0, n);
   }
}
