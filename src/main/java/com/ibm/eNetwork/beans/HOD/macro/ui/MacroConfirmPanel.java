package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Label;

/**
 * class MacroConfirmPanel<p>
 *
 * Provides an interface for arbitrary headers as well as
 * multiple buttons
 *
 * This interface allows to assign buttons and a header,
 * resulting in an easy general confirmation dialog.
 *
 */
public class MacroConfirmPanel extends HPanel  {

  /**
   * Holds the runtime class name, so a subclass instance reports its own name.
   */
  private String           className  = this.getClass().getName();
  public static final String HEADER = "Header";
  public HButton btnOK;
  public HButton btnCancel;
  private HLabel messageLabel;
  private HPanel           buttonPanel;
  private NCoDMsgLoader    msgLoader;

  // Customization support -- these constants are used in the call to setButtons
  public static final int CONFIRM_OK                    = 0x0001;
  /**
   * Flags are combined with bitwise OR; for example CONFIRM_OK | CONFIRM_CANCEL = 3 shows both
   * buttons.
   */
  public static final int CONFIRM_CANCEL                = 0x0002;


  public MacroConfirmPanel(NCoDMsgLoader msgLoader)
  {
    this.msgLoader = msgLoader;
    initPanel();
  }


  public void init()
  {
  } // init


  void initPanel()
  {
    // create a border layout panel to hold the entire contents
    // of the dialog
    setLayout(new BorderLayout());

    // create the dialog buttons
    btnOK = new HButton();
    btnOK.setLabel(msgLoader.get("KEY_OK"));

    btnCancel = new HButton();
    btnCancel.setLabel(msgLoader.get("KEY_CANCEL"));

    // create the message label
    messageLabel = new HLabel(msgLoader.get("KEY_GENERIC_CONFIRM"), Label.LEFT);

    // create a panel which will contain all of the dialog buttons
    buttonPanel = new HPanel();

    btnCancel.setAccessDesc(msgLoader.get("KEY_CANCEL"));
    btnOK.setAccessDesc(msgLoader.get("KEY_OK"));
    messageLabel.setAccessDesc(msgLoader.get("KEY_GENERIC_CONFIRM"));

    // Links the message label to the button panel for accessibility.
    messageLabel.createAssociation( buttonPanel);

    // The button row will contain: OK/Cancel
    //
    buttonPanel.add(btnOK);
    buttonPanel.add(btnCancel);
    // String constraint names are used; "South" and "Center" match BorderLayout.SOUTH and CENTER.
    add("South", buttonPanel);
    add("Center", messageLabel);

  } // initPanel


  /**
   * setHeader
   *      Sets the message text and its accessible description.
   *
   * @param string
   * @return
   */
  public void setHeader(String header)
  {
    messageLabel.setText(header);
    messageLabel.setAccessDesc(header);
  } // setHeader

/**
   * setButtons
   *      Shows the buttons whose CONFIRM_ flags are set.
   *
   * @param int
   * @return
   */
  public void setButtons(int buttons)
  {
    // Both buttons are removed first so they come back in a fixed OK-then-Cancel order and never
    // twice.
    buttonPanel.remove(btnOK);
    buttonPanel.remove(btnCancel);
    remove(buttonPanel);

    // A mask with neither flag, such as 0, leaves an empty button row.
    if ((buttons & this.CONFIRM_OK) == this.CONFIRM_OK)
    {
      buttonPanel.add(btnOK);
    }
    if ((buttons & this.CONFIRM_CANCEL) == this.CONFIRM_CANCEL)
    {
      buttonPanel.add(btnCancel);
    }

    add("South", buttonPanel);
    // Lays out again so the changed button row shows at once.
    doLayout();
  } // setButtons



} // class MacroConfirmPanel
