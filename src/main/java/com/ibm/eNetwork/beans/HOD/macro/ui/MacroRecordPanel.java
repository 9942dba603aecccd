/*
 * Builds the dialog body for choosing where a recording goes: a new macro, with a typed name and
 * description, or an existing macro picked from the macro list panel's current names, with an
 * Append option. It also shows optional logon checkboxes and OK, Cancel and Help buttons. The
 * constructor runs initPanel once, which lays everything out and ends in newState; radio events
 * then switch between newState and existState, and existState refills the name list through
 * populateExist. Text and key listeners keep OK enabled only when there is something to confirm,
 * filter typed characters, and route Enter and Escape to the buttons through
 * EventButton.processActionEvent.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 *  Class that serves NEW/EXISTING slcted for record macro panel in recording macro.
 */
public class MacroRecordPanel extends InsetPanel
   implements ItemListener, TextListener, FocusListener, KeyListener
{

  private HLabel lblName, lblDescription;
  private HTextField tfName, tfDescription;
  public HButton btnOK, btnCancel, btnHelp;
  /**
   * These hold the same objects as btnOK, btnCancel and btnHelp. They are typed as EventButton so
   * keyPressed can call the public processActionEvent.
   */
  private EventButton eBtnOK, eBtnCancel, eBtnHelp;
  private HCheckboxGroup Group1;
  private HRadioButton rdoExisting, rdoNew;
  private LabelPanel lp;
  private NCoDMsgLoader nls;
  /**
   * Cleared by focusGained after its one focus redirect, and set back to true only by
   * removeAllExisting.
   */
  private boolean firstTime = true;
  private HCheckbox chkExpressLogon;
  /**
   * True only when capability 55 is present and the package is not ACS. enableExpressLogon(false)
   * clears it, and after that newState, existState and the Append handling skip this checkbox.
   */
  private boolean showExpressLogon = false;
  private HCheckbox chkSingleSignon;

  /**
   *  Override the ActionEvent in HButton to incorporate the key events
   */
  public class EventButton extends HButton implements KeyListener
  {
    /**
     * Re-declared public so the enclosing panel can fire a button's action directly. It only
     * delegates to the superclass, which notifies the button's action listeners as a click would.
     */
    public void processActionEvent(ActionEvent evt)
    {
      super.processActionEvent(evt);
    }


    public EventButton(String txt)
    {
      super(txt);
      // Each button listens to its own keys, so Enter on a focused button fires that button. The
      // panel's keyPressed skips Enter when the source is an EventButton, so OK does not also
      // fire.
      addKeyListener(this);
    }


    public void keyPressed(KeyEvent evt)
    {
      if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.getActionCommand()));
    }


    public void keyReleased(KeyEvent evt)
    {
    }


    public void keyTyped(KeyEvent evt)
    {
    }

  }

  /**
   * Leaves macroMgr null, but newNameExists and populateExist read the macro list panel through
   * it.
   */
  public MacroRecordPanel(NCoDMsgLoader msgLoader)
  {
    nls = msgLoader;

    initPanel();
  }

  /**
   * Each show flag is true only when its checkbox was created in initPanel and the package is not
   * ACS.
   */
  private boolean showSingleSignon = false;
  private boolean showReuseCredentials = false;
  private HCheckbox chkReuseCredentials;
  private Vector vecLocalMacroNames = null;
  private HODChoice chcNames;
  private HLabel lblName2;
  private MacroManager macroMgr;
  private HCheckbox chkAppend;

  public void setSessionMacroProps(Vector macros)
  {}

  public void setLocalIOProvider(MacroIOProvider iop)
  {}


  /**
   * Constructor without a local io provider
   */
  public MacroRecordPanel(NCoDMsgLoader ld, boolean bol, MacroManager macroMgr)
  {
    nls = ld;
    // macroMgr is the route to the macro list panel used for duplicate-name checks and for filling
    // the Existing list.
    this.macroMgr = macroMgr;
    initPanel();
  }


  public void init()
  {}


  void initPanel()
  {
    // ACS packaging gets a 5-pixel border around the panel; all other packaging gets none.
    if (BaseEnvironment.isAcsPackage()) {
      setInsets(5, 5, 5, 5);
    }
    else {
      setInsets(0, 0, 0, 0);
    }

    lblName = new HLabel(nls.get("KEY_MACRO_REC_NEW_NAME"));
    // Two labels carry the same text because an AWT component can sit in only one place. lblName
    // labels the text field and lblName2 labels the choice list.
    lblName2 = new HLabel(nls.get("KEY_MACRO_REC_NEW_NAME"));

    tfName = new HTextField(15);
    lblDescription =
      new HLabel(nls.get("KEY_MACRO_REC_NEW_DESC"));
    tfDescription = new HTextField(28);

    chcNames = new HODChoice(120, false);

    chkAppend = new HCheckbox(nls.get("FTP_OPR_APPEND"));
    chkAppend.setAccessDesc(nls.get("KEY_APPEND"));

    eBtnCancel = new EventButton(nls.get("KEY_CANCEL"));
    eBtnHelp = new EventButton(nls.get("KEY_HELP"));
    eBtnOK = new EventButton(nls.get("KEY_OK"));

    // Outside code sees the public HButton fields, while the key handling below uses the
    // EventButton references to the same objects.
    btnCancel = eBtnCancel;
    btnOK = eBtnOK;
    btnHelp = eBtnHelp;

    btnCancel.setAccessDesc(nls.get("KEY_CANCEL"));
    btnOK.setAccessDesc(nls.get("KEY_OK"));
    btnHelp.setAccessDesc(nls.get("KEY_HELP"));
    // Help starts hidden. It is added to the button row only under the same capability 105 that
    // showHelp checks.
    showHelp(false);

    Group1 = new HCheckboxGroup();
    // Both radios start unselected; newState at the end of initPanel selects New.
    rdoNew = new HRadioButton(nls.get("NEW"), Group1, false);
    rdoExisting = new HRadioButton(nls.get("KEY_EXISTING"),
        Group1, false);

    lblName.setAccessDesc(nls.get("KEY_MACRO_REC_NEW_NAME_DESC"));
    lblName.createAssociation(tfName);
    lblDescription.setAccessDesc(nls.get("KEY_MACRO_REC_NEW_DESC"));
    lblDescription.createAssociation(tfDescription);

    rdoNew.setAccessName(nls.get("KEY_MACRO_NEW"));
    rdoNew.setAccessDesc(nls.get("KEY_MACRO_NEW_DESC"));
    rdoExisting.setAccessName(nls.get("KEY_MACRO_EXISTING"));
    rdoExisting.setAccessDesc(nls.get("KEY_MACRO_EXISTING_DESC"));
    // Each optional logon checkbox is created only when its PkgCapability check passes, and its
    // show flag records that. Reuse-credentials also requires Environment.isHOD().
    if (PkgCapability.hasSupport(55)) {
      chkExpressLogon =
        new HCheckbox(
            nls.get("KEY_EXPRESS_LOGON_CERTIFICATE") + "  ", false);
      chkExpressLogon.setAccessDesc(nls.get(
          "KEY_EXPRESS_LOGON_CERTIFICATE"));
      chkExpressLogon.addItemListener(this);
      showExpressLogon = true;
    }
    if (PkgCapability.hasSupport(148)) {
      chkSingleSignon =
        new HCheckbox(nls.get("KEY_EXPRESS_LOGON_WEB") + "     ", false);
      chkSingleSignon.setAccessDesc(nls.get("KEY_EXPRESS_LOGON_WEB"));
      chkSingleSignon.addItemListener(this);
      showSingleSignon = true;
    }

    if (Environment.isHOD() && PkgCapability.hasSupport(191)) {
      chkReuseCredentials =
        new HCheckbox(nls.get("KEY_SSO_KEEP_CREDS_SHORT"), false);
      chkReuseCredentials.setAccessDesc(nls
          .get("KEY_SSO_KEEP_CREDS_SHORT"));
      chkReuseCredentials.addItemListener(this);
      showReuseCredentials = true;
    }

    // ACS does not support any additional options
    if (BaseEnvironment.isAcsPackage()) {
      // Any checkboxes created above stay out of the layout, because the options panel is built
      // only when a show flag is true.
      showReuseCredentials = false;
      showSingleSignon = false;
      showExpressLogon = false;
    }


    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    GridBagConstraints tfConstraints = new GridBagConstraints();

    this.setLayout(gridbag);

    c.gridwidth = GridBagConstraints.REMAINDER;//end row
    c.fill = GridBagConstraints.HORIZONTAL;
    tfConstraints.fill = GridBagConstraints.HORIZONTAL;
    HPanel p1 = new HPanel(gridbag);


    // Radio box to select New
    c.insets = new Insets(1, 4, 4, 4);
    c.gridwidth = GridBagConstraints.REMAINDER;//end row
    gridbag.setConstraints(rdoNew, c);
    p1.add(rdoNew);

    // Text box to enter the name of the new macro
    c.insets = new Insets(4, 40, 4, 4);
    // RELATIVE puts the label in the next-to-last cell, so the field added with REMAINDER ends the
    // row. The 40-pixel left inset indents the fields under their radio.
    c.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(lblName, c);
    p1.add(lblName);
    tfConstraints.gridwidth = GridBagConstraints.REMAINDER;
    tfConstraints.insets = new Insets(4, 4, 4, 4);
    gridbag.setConstraints(tfName, tfConstraints);
    p1.add(tfName);

    // Text box to enter the description of the new macro
    gridbag.setConstraints(lblDescription, c);
    p1.add(lblDescription);
    gridbag.setConstraints(tfDescription, tfConstraints);
    p1.add(tfDescription);

    // Radio box to select Existing

    c.insets = new Insets(8, 4, 4, 4);
    c.gridwidth = GridBagConstraints.REMAINDER;//end row
    gridbag.setConstraints(rdoExisting, c);
    p1.add(rdoExisting);

    c.insets = new Insets(4, 40, 4, 4);
    c.gridwidth = GridBagConstraints.RELATIVE;

    gridbag.setConstraints(lblName2, c);
    p1.add(lblName2);

    gridbag.setConstraints(chcNames, tfConstraints);
    p1.add(chcNames);

    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = new Insets(4, 36, 4, 4);
    gridbag.setConstraints(chkAppend, c);
    p1.add(chkAppend);


    HPanel p2 = null;
    // The options box is built only when at least one logon checkbox is shown. lp stays null
    // otherwise, which is why newState and itemStateChanged test it.
    if (showReuseCredentials || showExpressLogon || showSingleSignon) {
      p2 = new HPanel();
      p2.setLayout(new FlowLayout(FlowLayout.CENTER));
      lp =
        new LabelPanel(nls.get("MACRO_ELF_FUNCTION"), true, 1);
      lp.setLayout(new FlowLayout(FlowLayout.CENTER));
      if (showSingleSignon)
        lp.add(chkSingleSignon);
      if (showExpressLogon)
        lp.add(chkExpressLogon);
      if (showReuseCredentials)
        lp.add(chkReuseCredentials);
      p2.add(lp);
    }

    HPanel p3 = new HPanel();
    p3.add(btnOK);
    p3.add(btnCancel);
    if (PkgCapability.hasSupport(105))
      p3.add(btnHelp);

    HPanel p4 = null;
    // p4 stacks the options above the buttons. Without options, p3 goes straight to the south edge
    // below.
    if (showExpressLogon || showSingleSignon || showReuseCredentials) {
      p4 = new HPanel();
      p4.setLayout(new BorderLayout());
      p4.add(p2, BorderLayout.NORTH);
      p4.add(p3, BorderLayout.SOUTH);
    }

    this.setLayout(new BorderLayout());
    // WEST keeps the form at its preferred width on the left instead of stretching it across the
    // dialog.
    this.add(p1, BorderLayout.WEST);
    if (showExpressLogon || showSingleSignon || showReuseCredentials)
      this.add(p4, BorderLayout.SOUTH);
    else
      this.add(p3, BorderLayout.SOUTH);


    chkAppend.addItemListener(this);
    rdoExisting.addItemListener(this);
    rdoNew.addItemListener(this);
    // The text listener drives OK's enablement from the name. The key listeners let Enter, Escape
    // and Tab work from either field or any button.
    tfName.addTextListener(this);
    tfName.addKeyListener(this);
    tfDescription.addKeyListener(this);
    eBtnOK.addKeyListener(this);
    eBtnCancel.addKeyListener(this);
    eBtnHelp.addKeyListener(this);

    tfName.requestFocus();
    // Sets the starting mode: New selected, New fields enabled, Existing controls disabled, and
    // shown logon boxes unchecked.
    newState();
  }


  //set the state of all the controls to when a new macro is selected
  //controls are enabled appropriately.
  private void newState()
  {
    // Reactivates the options box, which checking Append may have deactivated.
    if (lp != null)
      lp.setActive(true);

    lblName.setEnabled(true);
    tfName.setEnabled(true);
    lblDescription.setEnabled(true);
    tfDescription.setEnabled(true);
    lblName2.setEnabled(false);
    chcNames.setEnabled(false);
    chkAppend.setEnabled(false);

    rdoNew.setState(true);

    // Every shown logon box is re-enabled and unchecked, so switching modes discards earlier logon
    // choices.
    if (showExpressLogon) {
      chkExpressLogon.setEnabled(true);
      chkExpressLogon.setState(false);
    }

    if (showSingleSignon) {
      chkSingleSignon.setEnabled(true);
      chkSingleSignon.setState(false);
    }

    if (showReuseCredentials) {
      chkReuseCredentials.setEnabled(true);
      chkReuseCredentials.setState(false);
    }
  }


  //set the state of all the controls to when an existing macro is selected
  //controls are enabled appropriately.
  private void existState()
  {
    lblName2.setEnabled(true);
    chcNames.setEnabled(true);
    chkAppend.setEnabled(true);
    // populateExist returns at once while New is selected. Both callers move the selection to
    // Existing before calling this.
    populateExist();

    lblName.setEnabled(false);
    tfName.setEnabled(false);
    lblDescription.setEnabled(false);
    tfDescription.setEnabled(false);

    rdoExisting.setState(true);

    if (showExpressLogon) {
      chkExpressLogon.setEnabled(true);
      chkExpressLogon.setState(false);
    }

    if (showSingleSignon) {
      chkSingleSignon.setEnabled(true);
      chkSingleSignon.setState(false);
    }

  }


  //code to disable OK if name is not specified with any characters.
  public void textValueChanged(TextEvent evt)
  {
    // OK is enabled only when the trimmed name is non-empty. For example, "  " disables it and " a
    // " enables it. A null text leaves OK as it was.
    if (evt.getSource() == tfName) {
      String tempString = tfName.getText();
      if (tempString == null)
        return;

      tempString = tempString.trim();
      if (tempString.length() != 0)
        btnOK.setEnabled(true);
      else
        btnOK.setEnabled(false);
    }
  }


  public void focusGained(FocusEvent evt)
  {
    // Only the first focus on the New radio, after construction or removeAllExisting, is
    // redirected to the name field.
    if ((evt.getSource() == rdoNew) && (firstTime)) {
      tfName.requestFocus();
      firstTime = false;
    }
  }


  public void focusLost(FocusEvent evt)
  {}

  //listens to the item changes and deals with dependent controls
  public void itemStateChanged(ItemEvent ie)
  {
    // Starts as a fresh checkbox that matches no field, so when the source is a radio button none
    // of the checkbox branches below can match.
    HCheckbox cb = new HCheckbox();

    HRadioButton tempRdo = null;

    if (ie.getSource() instanceof HCheckbox)
      cb = (HCheckbox) ie.getSource();
    else if (ie.getSource() instanceof HRadioButton)
      tempRdo = (HRadioButton) ie.getSource();

    // Both radios fire on a switch, and each event is decided by rdoNew's current state, so both
    // lead to the same mode.
    if ((tempRdo != null) && ((rdoNew == tempRdo) || (rdoExisting == tempRdo))) {
      if (rdoNew.getState() == false)
        existState();
      else {
        newState();
        tfName.requestFocus();
        // After newState, OK is recomputed from the name just as textValueChanged does, because
        // populateExist may have left it enabled for Existing mode.
        String tempString = tfName.getText();
        if (tempString == null)
          return;
        tempString = tempString.trim();
        if (tempString.length() != 0)
          btnOK.setEnabled(true);
        else
          btnOK.setEnabled(false);
      }
    }
    else if ((cb != null) && (chkAppend == cb)) {
      // Checking Append unchecks and disables each shown logon box; unchecking Append re-enables
      // them unchecked.
      if (showExpressLogon) {
        chkExpressLogon.setState(false);
        if (chkAppend.getState() == true)
          chkExpressLogon.setEnabled(false);
        else
          chkExpressLogon.setEnabled(true);
      }
      if (showReuseCredentials) {
        chkReuseCredentials.setState(false);
        if (chkAppend.getState() == true)
          chkReuseCredentials.setEnabled(false);
        else
          chkReuseCredentials.setEnabled(true);
      }
      if (showSingleSignon) {
        chkSingleSignon.setState(false);
        if (chkAppend.getState() == true)
          chkSingleSignon.setEnabled(false);
        else
          chkSingleSignon.setEnabled(true);
        // The options box's active state follows Append only inside the single-signon block, so it
        // changes only when that checkbox is shown.
        if ((chkAppend.getState() == true) && (lp != null))
          lp.setActive(false);
        else if (lp != null)
          lp.setActive(true);
      }
    }
    else if (cb == chkSingleSignon) {
      // The three logon options exclude one another: checking one clears the other two, and
      // unchecking one changes nothing. The null checks cover boxes that were never created.
      if (chkSingleSignon.getState()) {
        if (chkExpressLogon != null)
          chkExpressLogon.setState(false);
        if (chkReuseCredentials != null)
          chkReuseCredentials.setState(false);
      }
    }
    else if (cb == chkExpressLogon) {
      if (chkExpressLogon.getState()) {
        if (chkSingleSignon != null)
          chkSingleSignon.setState(false);
        if (chkReuseCredentials != null)
          chkReuseCredentials.setState(false);
      }
    }
    else if (cb == chkReuseCredentials) {
      if (chkReuseCredentials.getState()) {
        if (chkSingleSignon != null)
          chkSingleSignon.setState(false);
        if (chkExpressLogon != null)
          chkExpressLogon.setState(false);
      }
    }
  }


  public void addLocalMacroName(String sName)
  {
    // With a null list the call does nothing; otherwise the name is added only if the list does
    // not already hold it.
    if (vecLocalMacroNames == null) {
      return;
    }
    if (!vecLocalMacroNames.contains(sName)) {
      vecLocalMacroNames.addElement(sName);
    }
  }


  public boolean newNameExists()
  {
    int vectorSize = 0;
    String selItems = "";

    MacroListPanel tempMacroList = macroMgr.getMacroListPanel();
    int whichSelected = tempMacroList.getSelectedMacroLocation();
    // At location 0 the typed name is compared as it stands; at any other location ".mac" is
    // appended first.
    if (whichSelected == 0)
      selItems = tfName.getText();
    else
      selItems = tfName.getText() + ".mac"; //$NON-NLS-1$

    Vector tempVec = tempMacroList.getCurMacroNamesVec();

    vectorSize = tempVec.size();

    for (int counter = 0; counter < vectorSize; counter++) {
      // Only location 1 compares without case, and only on Windows. For example, typing "Logon"
      // against "logon.mac" returns true on Windows and false elsewhere. Other locations always
      // match exactly.
      if (whichSelected == 1) {
        if (selItems.equalsIgnoreCase((String) tempVec
            .elementAt(counter))
            && Environment.isWindows())
          return true;
        else if (selItems.equals((String) tempVec.elementAt(counter))
            && !Environment.isWindows())
          return true;
      }
      else {
        if (selItems.equals((String) tempVec.elementAt(counter)))
          return true;
      }
    }
    return false;
  }


  public boolean isNew()
  {
    return rdoNew.getState();
  }


  public void setNew(boolean newSelected)
  {
    if (newSelected == true) {
      // Sets the radio and applies its state directly rather than waiting on an item event.
      rdoNew.setState(true);
      newState();
    }
    else {
      rdoExisting.setState(true);
      existState();
    }
  }


  public boolean isOverwrite()
  {
    // Overwrite is the inverse of the Append checkbox.
    return !chkAppend.getState();
  }


  public void setOverwrite(boolean overWrite)
  {
    if (overWrite == true)
      chkAppend.setState(false);
    else
      chkAppend.setState(true);
  }

  //get the name
  public String getName()
  {
    // This overrides Component.getName, so any request for the component's name gets the macro
    // name. The null check covers calls made before initPanel has built the controls.
    if (rdoNew == null)
      return "";

    // In New mode the untrimmed typed text is returned; otherwise the name selected in the
    // Existing list is returned.
    if (isNew())
      return tfName.getText();
    else
      return (String) (chcNames.getSelectedItem());
  }


  public void setName(String str)
  {
    // This overrides Component.setName and sets only the name field's text.
    tfName.setText(str);
  }


  public String getDescription()
  {
    String tempDesc = tfDescription.getText();
    // A null field text is reported as an empty string.
    if (tempDesc == null)
      return "";
    else
      return tempDesc;
  }


  public void setDescription(String str)
  {
    tfDescription.setText(str);
  }


  public void removeAllExisting()
  {
    // Only re-arms the one-time focus redirect in focusGained.
    firstTime = true;
  }


  public void showHelp(boolean show)
  {
    // This has no effect without capability 105, matching the Help button being left out of the
    // button row.
    if (PkgCapability.hasSupport(105)) {
      btnHelp.setVisible(show);
    }
  }


  public boolean isExpressLogon()
  {
    // chkExpressLogon exists only with capability 55; unlike isReuseActiveCredentials, this method
    // does not check for null.
    return chkExpressLogon.getState();
  }


  public void enableExpressLogon(boolean enableExpressLogon)
  {
    // Disabling also clears showExpressLogon, so once it is disabled, a later call with true is
    // ignored and mode switches no longer re-enable the box.
    if (showExpressLogon) {
      if (enableExpressLogon) {
        chkExpressLogon.setEnabled(true);
        chkExpressLogon.setState(false);
      }
      else {
        chkExpressLogon.setEnabled(false);
        chkExpressLogon.setState(false);
        showExpressLogon = false;
      }
    }
  }


  public boolean isSingleSignon()
  {
    // chkSingleSignon exists only with capability 148, and this method reads it without a null
    // check.
    return chkSingleSignon.getState();
  }


  public boolean isReuseActiveCredentials()
  {
    if (chkReuseCredentials == null)
      return false;
    else
      return chkReuseCredentials.getState();
  }

  public void enableSingleSignon(boolean enableSingleSignon)
  {
    Thread.dumpStack();

    // Same rule as enableExpressLogon: disabling clears showSingleSignon for good.
    if (showSingleSignon) {
      if (enableSingleSignon) {
        chkSingleSignon.setEnabled(true);
        chkSingleSignon.setState(false);
      }
      else {
        chkSingleSignon.setEnabled(false);
        chkSingleSignon.setState(false);
        showSingleSignon = false;
      }
    }
  }


  public void keyReleased(KeyEvent evt)
  {}


  //Remove ( ) ^ ~ from tfName, ^ ~ from tfDescription
  public void keyTyped(KeyEvent evt)
  {
    // Consuming the key-typed event keeps the character out of the field. The name rejects ~ ^ ( )
    // and the description rejects only ~ ^.
    if ((evt.getSource() == tfName)) {
      switch (evt.getKeyChar()) {
      case '~':
      case '^':
      case '(':
      case ')':
        evt.consume();
      }
    }
    if ((evt.getSource() == tfDescription)) {
      switch (evt.getKeyChar()) {
      case '~':
      case '^':
        evt.consume();
      }
    }
  }


  /**
   * Enter fires OK only while OK is enabled, unless a button has focus and fires itself; Escape
   * always fires Cancel. Tab moves focus by hand.
   */
  public void keyPressed(KeyEvent evt)
  {
    // Firing through eBtnOK.processActionEvent with btnOK as the source gives OK's action
    // listeners the same event a click would.
    if (((evt.getKeyCode() == KeyEvent.VK_ENTER)) && (eBtnOK.isEnabled())
        && !(evt.getSource() instanceof EventButton))
      eBtnOK
          .processActionEvent(new ActionEvent(btnOK,
              ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));

    if (((evt.getKeyCode() == KeyEvent.VK_ESCAPE)))
      eBtnCancel.processActionEvent(new ActionEvent(btnCancel,
          ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));

    // The source cast is valid because this listener is registered only on components.
    if (((evt.getKeyCode() == KeyEvent.VK_TAB)))
      ((Component) evt.getSource()).transferFocus();
  }


  public void populateExist()
  {
    if (isNew())
      return;
    // The list is rebuilt from scratch each time Existing is chosen, so it reflects the list
    // panel's current names.
    chcNames.removeAll();
    int vectorSize = 0;
    MacroListPanel tempMacroList = macroMgr.getMacroListPanel();

    // With no list panel or no names vector, the list stays empty and OK ends up disabled.
    if (tempMacroList != null) {
      Vector tempVec = tempMacroList.getCurMacroNamesVec();
      if (tempVec != null)
        vectorSize = tempVec.size();

      for (int lp = 0; lp < vectorSize; lp++)
        chcNames.addAlpha((String) tempVec.elementAt(lp));
    }

    if (vectorSize > 0) { // select the first existing macro by default
      chcNames.select(0);
      // With at least one name, the first one is selected, so OK always has a name to confirm.
      btnOK.setEnabled(true);
    }
    else
      btnOK.setEnabled(false);
  }
}
