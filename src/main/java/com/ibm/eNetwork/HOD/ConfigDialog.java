package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.icons.FTPIcon;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon;
import com.ibm.eNetwork.HOD.icons.TerminalIcon;
import com.ibm.eNetwork.HOD.icons.config.TerminalIconConfig;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataPanelConnection;
import com.ibm.eNetwork.beans.HOD.DataPanelHPrintSession;
import com.ibm.eNetwork.beans.HOD.DataPanelSession;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

/**
 * <P>This class is the modal dialog used to configure an icon.</P>
 *
 * <P>The class is straightforward.  The icon's <B>IconInterface</B> does most of the
 * work.  This class merely opens the dialog and closes it depending on
 * which button the user pressed.</P>
 *
 * <B>Subclassed From</B><BR>
 * HDialog<BR>
 *
 */

public class ConfigDialog extends HDialog implements ActionListener,
                                                     KeyListener, ConfigDialogIntf
{

  /* buttons */
  private HButton ok, cancel, help;
  /**
   * iconInterface stays null if the lookup below throws, and init then fails with
   * NullPointerException.
   */
  private IconInterface iconInterface;
  private DataPanel dataPanel;
  private boolean okPressed;

  private Config config;
  private Icon icon;
  private Environment env;

  public HPanel buttons;

  public ConfigDialog(Frame owner, String name, Icon icon, Environment env)
  {
    super(owner, name, true);
    init(icon, env);
  }

  public ConfigDialog(HDialog owner, String name, Icon icon, Environment env)
  {
    super(owner, name, true);
    init(icon, env);
  }


  public void setAcsConsoleMode() throws Throwable
  {
    if ( dataPanel instanceof DataPanelSession) {
      ((DataPanelSession)dataPanel).setAcsConsoleMode();
    }
  }

  private void init(Icon icon, Environment env)
  {
    this.icon = icon;
    this.env = env;

    config = icon.getConfig();
    // Turned off globally for the DataPanel class, not just for this dialog.
    DataPanel.setAutoUpdate(false); // suspend DataPanel auto updates

    setResizable(false);

    ok = new HButton(env.nls("KEY_OK"));
    ok.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
    cancel = new HButton(env.nls("KEY_CANCEL"));
    cancel.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
    help = new HButton(env.nls("KEY_HELP"));
    help.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));

    ok.addActionListener(this);
    cancel.addActionListener(this);
    help.addActionListener(this);

    buttons = new HPanel();
    buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    buttons.add(ok);
    buttons.add(cancel);

    try {
      iconInterface = Icon.getInterface(config.getProperty(Config.ICON, "interface"));
    }
    catch (Exception e) {
    }

    setLayout(new BorderLayout(5, 5));

	// Called after the layout is set and before the panel is added, so the panel exists when the
	// buttons are placed.
	dataPanel = (DataPanel) iconInterface.configDialogOpen(this, config, env);
	iconInterface.addHelpListener(env);

	// Every key press in the panel goes to keyPressed, where Enter acts as OK.
	dataPanel.addKeyListener(this);

    // 105 is the help capability
    if(PkgCapability.hasSupport(105))
    	buttons.add(help);

    add("Center", dataPanel);
    add("South", buttons);
  }

  public Icon getIcon()
  {
    return icon;
  }

  /**
   * over ride dispose in order to cleanup key remap window
   */
  public void dispose()
  {
    if (iconInterface instanceof TerminalIcon)
      if (((TerminalIcon) iconInterface).getKeyRemapFrame() != null)
        ((TerminalIcon) iconInterface).getKeyRemapFrame().dispose();

    dataPanel.removeKeyListener(this);

    super.dispose();
  }

  public boolean ok()
  {
    return okPressed;
  }

  /**
   * This method responds to mouse events on the buttons and
   * takes the appropriate action.
   * @param evt <B>actionEvent</B> event object
   */
  public void actionPerformed(ActionEvent evt)
  {
    if (evt.getSource() == ok) {
      // call validation routine
      int status;
      boolean doOK = true;
      IconInterfaceValidate iconInterfaceValidate = iconInterface.validateData(env);
      String message = iconInterfaceValidate.getMessage();
      status = iconInterfaceValidate.getStatus();
      switch (status) {
        // Status 1 shows the message as a warning only, and the dialog still closes with OK.
        case 1:
          HODDialog dialog = new HODDialog(message, AWTUtil.findParentFrame(this));

          dialog.addButton(new HButton(env.getMessage("hod", "KEY_OK")));
          dialog.setTitle(env.getMessage("hod", "KEY_IIV_TITLE"));
          dialog.pack();
          AWTUtil.center(dialog, this);
          dialog.show();
          break;
        // Status 2 shows the message as an error and blocks OK.
        case 2:
          dialog = new HODDialog(message, AWTUtil.findParentFrame(this));

          dialog.addButton(new HButton(env.getMessage("hod", "KEY_OK")));
          dialog.setTitle(env.getMessage("hod", "KEY_IIV_TITLE"));
          dialog.pack();
          AWTUtil.center(dialog, this);
          dialog.show();
          doOK = false;
          break;
        // Status 3 lets the user choose: button 1 accepts and button 2 returns to editing.
        case 3:
          dialog = new HODDialog(message, AWTUtil.findParentFrame(this));

          dialog.addButton(new HButton(env.getMessage("hod", "KEY_OK")), 1);
          dialog.addButton(new HButton(env.getMessage("hod", "KEY_IIS_CHANGE")), 2);
          dialog.setTitle(env.getMessage("hod", "KEY_IIV_TITLE"));
          dialog.pack();
          AWTUtil.center(dialog, this);
          dialog.show();
          // check result
          if (dialog.getExitCode() == 2) {
            doOK = false;
          }
          dialog.dispose();
          break;
      }
      if (doOK) {
        okPressed = true;
        // The config is updated only after validation passes, so Cancel leaves the config
        // untouched.
        iconInterface.configDialogUpdate(this, config);

        // A closing event is sent instead of calling dispose(), so window listeners that own the
        // close get to run.
        processEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      }
    } else if (evt.getSource() == cancel) {
      processEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    } else if (evt.getSource() == help) {
      iconInterface.fireHelpEvent();
    }
  }

  /**
   * Removes the runtime terminal properties of the icon from the configuration.
   */
  public void cleanUp()
  {
    if (iconInterface instanceof TerminalIcon) {
      TerminalIconConfig.deletePropsFromStanza(config, Config.TERMINAL);
      // Skipped if the Icon section has no FileTransferType.
      if ("FTPFileTransfer".equals(config.getProperty(Config.ICON, "FileTransferType")))
        TerminalIconConfig.deletePropsFromStanza(config, Config.FTPTERMINAL);
    } else if (iconInterface instanceof HostPrintIcon) {
      TerminalIconConfig.deletePropsFromStanza(config, Config.HOST_PRINT_TERMINAL);
    } else if (iconInterface instanceof FTPIcon) {
      TerminalIconConfig.deletePropsFromStanza(config, Config.FTPTERMINAL);
    }
  }

  /**
   * Not used.
   * @param e java.awt.event.KeyEvent
   */
  public void keyTyped(KeyEvent e)
  {
  }

  /**
   * The Enter key pressed on the data panel acts like the 'OK' button.
   * @param e java.awt.event.KeyEvent
   */
  public void keyPressed(KeyEvent e)
  {
    // Enter is treated as pressing OK, including the validation that comes with it.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ""));
  }

  /**
   * Not used.
   * @param e java.awt.event.KeyEvent
   */
  public void keyReleased(KeyEvent e)
  {
  }

  /**
   * Returns this dialog.
   */
  public HDialog getDialog()
  {
    return this;
  }

  /**
   * Gives the initial focus to the host server field of the connection panel.
   */
  public void setInitialFocus()
  {
    if (dataPanel instanceof DataPanelSession) {
      ((DataPanelConnection) ((DataPanelSession) dataPanel).getDataPanelConnection()).getHostServer()
          .getDataField().requestFocusInWindow();
    } else if (dataPanel instanceof DataPanelHPrintSession) {
      (((DataPanelHPrintSession) dataPanel).getDataPanelConnection()).getHostServer()
          .getDataField().requestFocusInWindow();
    }
  }
}
