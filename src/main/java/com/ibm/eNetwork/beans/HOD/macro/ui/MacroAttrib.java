/*
 * Lets a user edit one integer of host screen attribute bits in a modal dialog, for the field,
 * extended-field or color plane named by the selected item of the caller's choice. The constructor
 * stores the old value and the session, builds the shared 3270/5250 choice and fetches the shared
 * buttons, then creates one plane panel and calls its fillFields to decode the bits into
 * checkboxes, radio buttons, choices or color buttons. Each plane has a 3270 and a 5250 form: the
 * field and extended-field planes swap card panels, while the color plane recolors one button.
 * Pressing OK makes whichever panel is registered on okButton rebuild nNewAttribs, which getAttrib
 * returns; Cancel leaves it untouched.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Holds the state every nested panel shares: the old value, the result written on OK, the
 * connection type, and the OK and Cancel buttons on which the panels register themselves as
 * listeners.
 */
public class MacroAttrib extends MacroDialog implements ECLConstants {

  protected MacroStatusBar pSB;
  /**
   * Null is accepted, and every place in this class that reads it then falls back to 3270
   * behavior.
   */
  protected ECLSession sess = (ECLSession) null;
  protected NCoDMsgLoader nls;
  /**
   * Only assigned in the constructor; the panels' fillFields decode it, and the field and
   * extended-field OK handlers start from it so that bits they do not edit survive.
   */
  protected int nOldAttribs;
  /**
   * Written only by an OK handler. Until OK is pressed it holds the int default of zero, which is
   * also what getAttrib returns when the plane name matched no panel.
   */
  protected int nNewAttribs;
  /**
   * One panel and one choice serve whichever plane panel is built. That panel adds pnl3270_5250 to
   * its own north edge and registers itself as the choice's item listener.
   */
  protected HPanel pnl3270_5250;
  protected HChoice chc3270_5250;
  /**
   * Holds either 3270 or 5250. It is set from the session here, reset by the plane panels when the
   * choice changes, and read by the plane constructors to preselect the choice.
   */
  protected int nConn;
  /**
   * The listeners that act on these two buttons are added by the plane panels, and which panel is
   * registered decides who writes nNewAttribs.
   */
  protected HButton okButton;
  protected HButton cancelButton;
  /**
   * Read once while building, to learn which plane the dialog edits.
   */
  private HChoice connChoice;
  /**
   * Background codes occupy bits 0x70, as eight values in steps of 0x10; MACP ORs one of them into
   * nNewAttribs on OK.
   */
  static final short BG_BLACK = 0x00;
  static final short BG_BLUE = 0x10;
  static final short BG_GREEN = 0x20;
  static final short BG_CYAN = 0x30;
  static final short BG_RED = 0x40;
  static final short BG_MAGENTA = 0x50;
  static final short BG_BROWN_YELLOW = 0x60;
  static final short BG_WHITE = 0x70;
  /**
   * Foreground codes occupy the low four bits 0x0F. Black is zero for both layers, so choosing
   * black sets no bit at all.
   */
  static final short FG_BLACK = 0x00;
  static final short FG_BLUE = 0x01;
  static final short FG_GREEN = 0x02;
  static final short FG_CYAN = 0x03;
  static final short FG_RED = 0x04;
  static final short FG_MAGENTA = 0x05;
  static final short FG_BROWN_YELLOW = 0x06;
  static final short FG_WHITE = 0x07;
  static final short FG_GRAY = 0x08;
  static final short FG_LT_BLUE = 0x09;
  static final short FG_LT_GREEN = 0x0A;
  static final short FG_LT_CYAN = 0x0B;
  static final short FG_LT_RED = 0x0C;
  static final short FG_LT_MAGENTA = 0x0D;
  static final short FG_YELLOW = 0x0E;
  static final short FG_HIGH_WHITE = 0x0F;

  /**
   * Expects a non-null message loader, since the title is read from it before anything else, and a
   * choice with a selected item. sess, connChoice and nOldAttribs are stored before buildLayout
   * because the panel it creates reads them while filling its controls.
   */
  public MacroAttrib(Frame f, HChoice chc, ECLSession s, NCoDMsgLoader n, int iOldAttribs) {
    // The title is a placeholder here and is replaced once the message loader is available.
    super(f, "to be replaced", 3, true, true);
    nls = n;
    setTitle(nls.get("KEY_MACGUI_DLG_SCREEN_ATTRIB"));
    connChoice = chc;
    sess = s;
    nOldAttribs = iOldAttribs;
    buildLayout();
  }

  private void buildLayout() {
    // Built once here and handed to whichever plane panel is created; at most one panel is created
    // per dialog, so only one ever holds it.
    pnl3270_5250 = new HPanel(new FlowLayout());
    chc3270_5250 = new HChoice();
    chc3270_5250.add(nls.get("KEY_MACGUI_CK_3270"));
    chc3270_5250.add(nls.get("KEY_MACGUI_CK_5250"));
    pnl3270_5250.add(chc3270_5250);
    // connection type 2 is a 5250 session
    if (sess != (ECLSession) null)
      if (sess.GetConnType() == 2)
        nConn = 5250;
      else
        nConn = 3270;
    else
      nConn = 3270;
    // These must be fetched before any plane panel is created, because the panel constructors
    // write to pSB and the panels add themselves to okButton and cancelButton.
    okButton = getOkYesButton();
    cancelButton = getCancelNoButton();
    pSB = getStatusBar();
    setModal(true);
    // The plane chosen in the caller's choice decides which panel is built; if no name matches, no
    // main panel is set and nNewAttribs stays zero.
    String str = new String(connChoice.getItem(connChoice.getSelectedIndex()));
    if (str.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_FIELD_PLANE"))) {
      MAFP mafpPanel = new MAFP();
      // fillFields runs as a separate second step after construction. For the field and
      // extended-field planes it is what registers a card on OK, so without it OK would not write
      // nNewAttribs.
      mafpPanel.fillFields(nOldAttribs);
      setMainPanel(mafpPanel);
    } else if (str.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_COLOR_PLANE"))) {
      MACP macpPanel = new MACP();
      macpPanel.fillFields(nOldAttribs);
      setMainPanel(macpPanel);
    } else if (str.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_EXFIELD_PLANE"))) {
      MAEFP maefpPanel = new MAEFP();
      maefpPanel.fillFields(nOldAttribs);
      setMainPanel(maefpPanel);
    }
  } // end buildLayout()

  /**
   * Returns the value left by the last OK press, so read it once the dialog has closed. For
   * example, OK on the color plane with a green foreground and a black background gives 0x02.
   */
  public int getAttrib() {
    return (nNewAttribs);
  }

  /**
   * Extended-field plane: a card layout holds a 3270 card and a 5250 card, the shared choice flips
   * between them, and the visible card is the one registered on OK and Cancel.
   */
  protected class MAEFP extends HPanel implements ItemListener {
    private HPanel cardPanel;
    private CardLayout cardLayout;
    private MA3270EFP panel3270;
    private MA5250EFP panel5250;

    protected MAEFP() {
      buildLayout();
    }

    private void buildLayout() {
      // Selecting the choice before this panel adds its own item listener keeps that selection
      // from triggering this panel's handler during construction.
      if (nConn == 3270)
        chc3270_5250.selectWithFireEvents(0);
      else
        chc3270_5250.selectWithFireEvents(1);
      chc3270_5250.addItemListener(this);
      // The card names "3270" and "5250" given to add below are the keys later passed to show.
      cardLayout = new CardLayout(3, 3);
      cardPanel = new HPanel(cardLayout);
      panel3270 = new MA3270EFP();
      cardPanel.add("3270", panel3270);
      panel5250 = new MA5250EFP();
      cardPanel.add("5250", panel5250);
      setLayout(new BorderLayout());
      add(pnl3270_5250, "North");
      add(cardPanel, "South");
      // Initial message only; fillFields replaces it to match the card it shows.
      pSB.setSBMsg(nls.get("KEY_MACGUI_SB_EXFLDPLANE_3270"));
    }

    /**
     * The card is chosen from the session, not from the choice or nConn; both of those were also
     * set from the session, so they agree at this point. Only the chosen card is loaded with
     * iOldAttribs.
     */
    protected void fillFields(int iOldAttribs) {
      // Exactly one card panel is registered on OK and Cancel at a time, so only the visible
      // connection type writes nNewAttribs.
      if ((sess != (ECLSession) null) && (sess.GetConnType() == 2)) {
        okButton.addActionListener(panel5250);
        okButton.removeActionListener(panel3270);
        cancelButton.addActionListener(panel5250);
        cancelButton.removeActionListener(panel3270);
        panel5250.fillFields(iOldAttribs);
        cardLayout.show(cardPanel, "5250");
        pSB.setSBMsg(nls.get("KEY_MACGUI_SB_EXFLDPLANE_5250"));
      } else {
        okButton.addActionListener(panel3270);
        okButton.removeActionListener(panel5250);
        cancelButton.addActionListener(panel3270);
        cancelButton.removeActionListener(panel5250);
        panel3270.fillFields(iOldAttribs);
        cardLayout.show(cardPanel, "3270");
        pSB.setSBMsg(nls.get("KEY_MACGUI_SB_EXFLDPLANE_3270"));
      }
    }

    /**
     * Runs when the shared choice changes. Switching moves the OK and Cancel registrations and the
     * status message but does not call fillFields, so a card not loaded at start still shows its
     * constructor defaults.
     */
    public void itemStateChanged(ItemEvent evt) {
      Object source = evt.getSource();
      HChoice btnPressed = null;
      if (source instanceof HChoice) {
        btnPressed = (HChoice) evt.getSource();
        if (btnPressed == chc3270_5250) {
          // Index 0 is the 3270 entry and index 1 the 5250 entry, in the order they were added to
          // chc3270_5250.
          if (btnPressed.getSelectedIndex() == 0) {
            // nConn is kept in step with the visible card.
            nConn = 3270;
            okButton.addActionListener(panel3270);
            okButton.removeActionListener(panel5250);
            cancelButton.addActionListener(panel3270);
            cancelButton.removeActionListener(panel5250);
            cardLayout.show(cardPanel, "3270");
            pSB.setSBMsg(nls.get("KEY_MACGUI_SB_EXFLDPLANE_3270"));
          } else {
            nConn = 5250;
            okButton.addActionListener(panel5250);
            okButton.removeActionListener(panel3270);
            cancelButton.addActionListener(panel5250);
            cancelButton.removeActionListener(panel3270);
            cardLayout.show(cardPanel, "5250");
            pSB.setSBMsg(nls.get("KEY_MACGUI_SB_EXFLDPLANE_5250"));
          }
        }
      }
    }

    /**
     * An 8-pixel margin on every side separates the choice and the card from the panel edge.
     */
    public Insets getInsets() {
      return new Insets(8, 8, 8, 8);
    }
  }

  // class MA5250EFP
  protected class MA5250EFP extends HPanel implements ActionListener {
    private HPanel panel;
    /**
     * Each box maps to one bit: reverse 0x80, underline 0x40, blink 0x20 and column separator
     * 0x10.
     */
    private HCheckbox reverseBox;
    private HCheckbox underlineBox;
    private HCheckbox blinkBox;
    private HCheckbox colSepBox;

    protected MA5250EFP() {
      buildLayout();
    }

    private void buildLayout() {
      // Four rows and one column, with 5-pixel gaps, stack the four boxes vertically.
      panel = new HPanel(new GridLayout(4, 1, 5, 5));
      reverseBox = new HCheckbox(nls.get("KEY_MACGUI_CK_REVERSE"), false);
      underlineBox = new HCheckbox(nls.get("KEY_MACGUI_CK_UNDERLINE"), false);
      blinkBox = new HCheckbox(nls.get("KEY_MACGUI_CK_BLINK"), false);
      colSepBox = new HCheckbox(nls.get("KEY_MACGUI_CK_COL_SEP"), false);
      // Each box's accessible description repeats its label text.
      reverseBox.setAccessDesc(nls.get("KEY_MACGUI_CK_REVERSE"));
      underlineBox.setAccessDesc(nls.get("KEY_MACGUI_CK_UNDERLINE"));
      blinkBox.setAccessDesc(nls.get("KEY_MACGUI_CK_BLINK"));
      colSepBox.setAccessDesc(nls.get("KEY_MACGUI_CK_COL_SEP"));
      panel.add(reverseBox);
      panel.add(underlineBox);
      panel.add(blinkBox);
      panel.add(colSepBox);
      // The grid sits at the north edge, so it keeps its preferred height.
      setLayout(new BorderLayout(8, 8));
      add(panel, "North");
    } // end buildLayout()

    protected void fillFields(int iOldAttribs) {
      // Each 5250 extended attribute has its own bit, so the boxes are independent, unlike the
      // 3270 highlight radio buttons.
      reverseBox.setState((iOldAttribs & 0x80) == 0x80);
      underlineBox.setState((iOldAttribs & 0x40) == 0x40);
      blinkBox.setState((iOldAttribs & 0x20) == 0x20);
      colSepBox.setState((iOldAttribs & 0x10) == 0x10);
    } // end fillFields()

    /**
     * Reacts to OK and Cancel only while this card is registered on them, and Cancel leaves
     * nNewAttribs as it was.
     */
    public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();
      HButton btnPressed = null;
      if (source instanceof HButton) {
        btnPressed = (HButton) evt.getSource();
        if (btnPressed == okButton) {
          // Starting from nOldAttribs keeps bits this panel does not edit; each checkbox then sets
          // or clears only its own bit.
          nNewAttribs = nOldAttribs;
          // Worked example: with nOldAttribs 0x95 and only underline checked, clearing 0x80 gives
          // 0x15, setting 0x40 gives 0x55, 0x20 is already clear, and clearing 0x10 gives 0x45.
          // The low bits 0x05 pass through unchanged.
          if (reverseBox.getState())
            nNewAttribs |= 0x80;
          else
            nNewAttribs &= 0xFFFFFF7F;
          if (underlineBox.getState())
            nNewAttribs |= 0x40;
          else
            nNewAttribs &= 0xFFFFFFBF;
          if (blinkBox.getState())
            nNewAttribs |= 0x20;
          else
            nNewAttribs &= 0xFFFFFFDF;
          if (colSepBox.getState())
            nNewAttribs |= 0x10;
          else
            nNewAttribs &= 0xFFFFFFEF;
        } else if (btnPressed == cancelButton) {

        }
      }
    } // end actionPerformed()

    /**
     * Draws a black one-pixel outline at the panel edge and a light gray raised bevel just inside
     * it.
     */
    protected void myPaint(Graphics g) {
      Dimension dimSize = getSize();
      g.setColor(Color.black);
      g.drawRect(0, 0, dimSize.width - 1, dimSize.height - 1);
      g.setColor(Color.lightGray);
      g.draw3DRect(1, 1, dimSize.width - 3, dimSize.height - 3, true);
    }

    /**
     * The same 8-pixel margin as the other cards keeps the controls clear of the drawn border.
     */
    public Insets getInsets() {
      return new Insets(8, 8, 8, 8);
    }
  }

  // class MA3270EFP
  protected class MA3270EFP extends HPanel implements ActionListener, ItemListener {
    /**
     * The four highlight radios share radioGroup, so one is on at a time; dbcsBox and charColorBox
     * are independent of them.
     */
    private HPanel panel;
    private HRadioButton normalRadio;
    private HRadioButton reverseRadio;
    private HRadioButton underlineRadio;
    private HRadioButton blinkRadio;
    private HCheckboxGroup radioGroup;
    private HCheckbox dbcsBox;
    private HCheckbox charColorBox;
    /**
     * Starts as Color.green, which is none of the color buttons' Color objects, so it maps to a
     * code only after fillFields or a color button replaces it.
     */
    private Color selectedColor;
    private HPanel colorPanel;

    /**
     * Eight color buttons. fillFields and OK translate each one to a 3-bit code from 0x00 for
     * black to 0x38 for white, in steps of 0x08.
     */
    protected CB cbBlack;
    protected CB cbBlue;
    protected CB cbRed;
    protected CB cbPink;
    protected CB cbGreen;
    protected CB cbTurquoise;
    protected CB cbYellow;
    protected CB cbWhite;

    /**
     * Holds charColorBox and the preview canvas side by side.
     */
    protected HPanel pnlColor_Canvas;
    protected ChrClrCan canColor;

    protected MA3270EFP() {
      selectedColor = Color.green;
      buildLayout();
    }

    private void buildLayout() {
      // Five rows hold the four highlight radios and the DBCS box.
      panel = new HPanel(new GridLayout(5, 1, 5, 5));
      radioGroup = new HCheckboxGroup();
      normalRadio = new HRadioButton(nls.get("KEY_MACGUI_CK_NORMAL"), radioGroup, true);
      reverseRadio = new HRadioButton(nls.get("KEY_MACGUI_CK_REVERSE"), radioGroup, false);
      underlineRadio = new HRadioButton(nls.get("KEY_MACGUI_CK_UNDERLINE"), radioGroup, false);
      blinkRadio = new HRadioButton(nls.get("KEY_MACGUI_CK_BLINK"), radioGroup, false);
      dbcsBox = new HCheckbox(nls.get("KEY_MACGUI_CK_DBCS"), false);
      normalRadio.setAccessDesc(nls.get("KEY_MACGUI_CK_NORMAL"));
      reverseRadio.setAccessDesc(nls.get("KEY_MACGUI_CK_REVERSE"));
      underlineRadio.setAccessDesc(nls.get("KEY_MACGUI_CK_UNDERLINE"));
      blinkRadio.setAccessDesc(nls.get("KEY_MACGUI_CK_BLINK"));
      dbcsBox.setAccessDesc(nls.get("KEY_MACGUI_CK_DBCS"));
      panel.add(normalRadio);
      panel.add(reverseRadio);
      panel.add(underlineRadio);
      panel.add(blinkRadio);
      panel.add(dbcsBox);
      // One fixed row; with eight buttons added, GridLayout widens to eight columns because the
      // row count wins.
      colorPanel = new HPanel(new GridLayout(1, 7, 4, 4));
      cbBlack = new CB(Color.black);
      cbBlack.setAccessName(nls.get("KEY_MACGUI_BTN_BLACK"));
      cbBlack.setAccessDesc(nls.get("KEY_MACGUI_BTN_BLACK"));
      colorPanel.add(cbBlack);
      // Each color button sends its press to this panel, where it reaches the last branch of
      // actionPerformed.
      cbBlack.addActionListener(this);
      cbBlue = new CB(new Color(120, 144, 240));
      cbBlue.setAccessName(nls.get("KEY_MACGUI_BTN_BLUE"));
      cbBlue.setAccessDesc(nls.get("KEY_MACGUI_BTN_BLUE"));
      colorPanel.add(cbBlue);
      cbBlue.addActionListener(this);
      cbRed = new CB(new Color(240, 24, 24));
      cbRed.setAccessName(nls.get("KEY_MACGUI_BTN_RED"));
      cbRed.setAccessDesc(nls.get("KEY_MACGUI_BTN_RED"));
      colorPanel.add(cbRed);
      cbRed.addActionListener(this);
      cbPink = new CB(new Color(240, 120, 216));
      cbPink.setAccessName(nls.get("KEY_MACGUI_BTN_PINK"));
      cbPink.setAccessDesc(nls.get("KEY_MACGUI_BTN_PINK"));
      colorPanel.add(cbPink);
      cbPink.addActionListener(this);
      cbGreen = new CB(new Color(36, 216, 48));
      cbGreen.setAccessName(nls.get("KEY_MACGUI_BTN_GREEN"));
      cbGreen.setAccessDesc(nls.get("KEY_MACGUI_BTN_GREEN"));
      colorPanel.add(cbGreen);
      cbGreen.addActionListener(this);
      cbTurquoise = new CB(new Color(84, 228, 228));
      cbTurquoise.setAccessName(nls.get("KEY_MACGUI_BTN_TURQ"));
      cbTurquoise.setAccessDesc(nls.get("KEY_MACGUI_BTN_TURQ"));
      colorPanel.add(cbTurquoise);
      cbTurquoise.addActionListener(this);
      cbYellow = new CB(new Color(240, 216, 36));
      cbYellow.setAccessName(nls.get("KEY_MACGUI_BTN_YELLOW"));
      cbYellow.setAccessDesc(nls.get("KEY_MACGUI_BTN_YELLOW"));
      colorPanel.add(cbYellow);
      cbYellow.addActionListener(this);
      cbWhite = new CB(new Color(240, 240, 240));
      cbWhite.setAccessName(nls.get("KEY_MACGUI_BTN_WHITE"));
      cbWhite.setAccessDesc(nls.get("KEY_MACGUI_BTN_WHITE"));
      colorPanel.add(cbWhite);
      cbWhite.addActionListener(this);
      canColor = new ChrClrCan();

      pnlColor_Canvas = new HPanel(new GridLayout(1, 2, 4, 4));
      // Starts checked, so the color row is visible; toggling the box shows or hides colorPanel
      // through itemStateChanged.
      charColorBox = new HCheckbox(nls.get("KEY_MACGUI_CK_CHAR_COLOR"), true);
      charColorBox.setAccessDesc(nls.get("KEY_MACGUI_CK_CHAR_COLOR"));
      charColorBox.addItemListener(this);
      pnlColor_Canvas.add(charColorBox);
      pnlColor_Canvas.add(canColor);
      // The highlight grid is on top, the color checkbox and preview sit in the center, and the
      // color buttons are at the bottom.
      setLayout(new BorderLayout(8, 8));
      add(panel, "North");
      add(pnlColor_Canvas, "Center");
      add(colorPanel, "South");
    } // end buildLayout()

    /**
     * Worked example: 0x8E decodes as reverse (0x80), blue (0x08 within bits 0x38) and DBCS
     * (0x06). Bit 0x01 is not read by this panel.
     */
    protected void fillFields(int iOldAttribs) {
      // The two bits 0xC0 hold one highlight code, so at most one radio button matches; for
      // example 0xC0 selects underline, not reverse plus blink.
      reverseRadio.setState((iOldAttribs & 0xC0) == 0x80);
      underlineRadio.setState((iOldAttribs & 0xC0) == 0xC0);
      blinkRadio.setState((iOldAttribs & 0xC0) == 0x40);
      if (!reverseRadio.getState() && !underlineRadio.getState() && !blinkRadio.getState())
        normalRadio.setState(true);
      // Both bits 0x06 must be set to count as DBCS; a single one of them leaves the box cleared.
      dbcsBox.setState((iOldAttribs & 0x06) == 0x06);
      // A zero color code means no character color is set, so the box is cleared and black becomes
      // the shown color.
      if ((iOldAttribs & 0x38) == 0) {
        charColorBox.setState(false);
        selectedColor = cbBlack.getColor();
      } else {
        CB cb;
        charColorBox.setState(true);
        // The codes are tested from the highest value down because the masks overlap; 0x38 also
        // satisfies the 0x30, 0x28 and smaller tests, so checking upward would misread white as a
        // lower color.
        if ((iOldAttribs & 0x38) == 0x38)
          cb = cbWhite;
        else if ((iOldAttribs & 0x30) == 0x30)
          cb = cbYellow;
        else if ((iOldAttribs & 0x28) == 0x28)
          cb = cbTurquoise;
        else if ((iOldAttribs & 0x20) == 0x20)
          cb = cbGreen;
        else if ((iOldAttribs & 0x18) == 0x18)
          cb = cbPink;
        else if ((iOldAttribs & 0x10) == 0x10)
          cb = cbRed;
        else if ((iOldAttribs & 0x08) == 0x08)
          cb = cbBlue;
        else
          cb = cbBlack;
        selectedColor = cb.getColor();
      }
      if (charColorBox.getState()) {
      }
      // Repaints so the preview shows the decoded color.
      canColor.repaint();
    } // end fillFields()

    /**
     * Serves three kinds of source: OK encodes the controls into nNewAttribs, Cancel does nothing,
     * and any other button is taken as a color pick. CB extends HButton, so color buttons arrive
     * through the HButton branch and are cast back to CB further down.
     */
    public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();
      HButton btnPressed = null;
      CB cbPressed = null;
      if (source instanceof HButton)
        btnPressed = (HButton) evt.getSource();
      else if (source instanceof CB)
        cbPressed = (CB) evt.getSource();
      else
        return;
      if (btnPressed == okButton) {
        nNewAttribs = nOldAttribs;
        // Worked example: nOldAttribs 0x01 with DBCS off, underline and yellow gives 0x01 after
        // the DBCS clear, 0xC1 after underline and 0xF1 after yellow's 0x30, so bit 0x01 is
        // carried over.
        if (dbcsBox.getState())
          nNewAttribs |= 6;
        else
          nNewAttribs &= 0xFFFFFFF9;
        // Clears the highlight bits 0xC0 before setting one pattern; normal leaves both clear,
        // reverse is 0x80, underline 0xC0 and blink 0x40, matching the decoding in fillFields.
        nNewAttribs &= 0xFFFFFF3F;
        if (reverseRadio.getState())
          nNewAttribs |= 0x80;
        else if (underlineRadio.getState())
          nNewAttribs |= 0xC0;
        else if (blinkRadio.getState())
          nNewAttribs |= 0x40;
        // Clears the color bits 0x38 so exactly one 3-bit color code is stored; with the
        // character-color box off, or black selected, the code stays zero.
        nNewAttribs &= 0xFFFFFFC7;
        if (charColorBox.getState()) {
          // Colors are matched by reference, which works because selectedColor is always taken
          // from one of these buttons' own Color objects.
          if (cbBlue.getColor() == selectedColor)
            nNewAttribs |= 0x08;
          else if (cbRed.getColor() == selectedColor)
            nNewAttribs |= 0x10;
          else if (cbPink.getColor() == selectedColor)
            nNewAttribs |= 0x18;
          else if (cbGreen.getColor() == selectedColor)
            nNewAttribs |= 0x20;
          else if (cbTurquoise.getColor() == selectedColor)
            nNewAttribs |= 0x28;
          else if (cbYellow.getColor() == selectedColor)
            nNewAttribs |= 0x30;
          else if (cbWhite.getColor() == selectedColor)
            nNewAttribs |= 0x38;
        } // if
      } else if (btnPressed == cancelButton) {
      } else {
        // A plain HButton other than OK or Cancel is treated as a color button; any other source
        // with no CB returns.
        if (btnPressed != null)
          cbPressed = (CB) btnPressed;
        else if (cbPressed == null)
          return;
        // A pick only changes the preview color; nothing reaches nNewAttribs until OK.
        selectedColor = cbPressed.getColor();
        canColor.repaint();
      }
    } // end actionPerformed()

    /**
     * Only charColorBox registers this listener.
     */
    public void itemStateChanged(ItemEvent evt) {
      Object source = evt.getSource();
      HCheckbox btnPressed = null;
      if (source instanceof HCheckbox) {
        btnPressed = (HCheckbox) evt.getSource();
        if (btnPressed == charColorBox) {
          // Hiding the color row drops it from the layout, and doLayout rearranges the panel at
          // once.
          if (charColorBox.getState()) {
            colorPanel.setVisible(true);
          } else {
            colorPanel.setVisible(false);
          }
          doLayout();
        }
      }
    }

    /**
     * Same outline and bevel as the 5250 card, drawn at the panel edge.
     */
    protected void myPaint(Graphics g) {
      Dimension dimSize = getSize();
      g.setColor(Color.black);
      g.drawRect(0, 0, dimSize.width - 1, dimSize.height - 1);
      g.setColor(Color.lightGray);
      g.draw3DRect(1, 1, dimSize.width - 3, dimSize.height - 3, true);
    }

    /**
     * The same 8-pixel margin as the other cards.
     */
    public Insets getInsets() {
      return new Insets(8, 8, 8, 8);
    }

    /**
     * Canvas that previews the enclosing panel's selectedColor; fillFields and each color pick
     * repaint it.
     */
    protected class ChrClrCan extends HCanvas {

      /**
       * The 40x40 frame begins at 5 and the 20x20 color sample at 15, which centers both within
       * the 50x50 preferred size.
       */
      protected void myPaint(Graphics g) {
        super.awtPaint(g);
        // The incoming color is saved and restored at the end, so the Graphics is handed back with
        // the color it came with.
        Color clrOld = g.getColor();
        g.setColor(Color.black);
        g.drawRect(5, 5, 40, 40);
        g.setColor(Color.lightGray);
        g.draw3DRect(6, 6, 38, 38, true);
        g.setColor(selectedColor);
        g.fillRect(15, 15, 20, 20);
        g.setColor(Color.black);
        g.drawRect(15, 15, 20, 20);
        g.setColor(clrOld);
      }

      /**
       * A 50-pixel square leaves room for the 40-pixel frame drawn from offset 5.
       */
      public Dimension getPreferredSize() {
        return (new Dimension(50, 50));
      }
    }
  }

  // class MACP
  protected class MACP extends HPanel implements ActionListener, ItemListener, MouseListener {

    /**
     * Foreground and background preview colors, each taken from a button's own Color object, which
     * OK matches by reference. The start values Color.green and Color.black are the very objects
     * given to cbGreen and cbBlack, so OK pressed at once encodes 0x02.
     */
    protected Color clrFore;
    protected Color clrBack;
    protected CB cbBlack;
    protected CB cbBlue;
    protected CB cbGreen;
    protected CB cbCyan;
    protected CB cbRed;
    protected CB cbMagenta;
    protected CB cbYellow;
    protected CB cbWhite;
    /**
     * Offered only for the foreground; setCBFocus and itemStateChanged add it to colorPanel or
     * remove it.
     */
    protected CB cbGray;
    private HPanel foreBackPanel;
    private HCheckboxGroup foreBackGroup;
    /**
     * ckFore and ckBack share one group and decide which layer a color press replaces.
     */
    protected HRadioButton ckFore;
    protected HRadioButton ckBack;
    private HPanel colorPanel;
    private HPanel borderPanel;
    /**
     * Preview canvas showing the background square with the foreground square over it; clicks on
     * it choose the layer.
     */
    protected ClrCan canCurrColors;

    protected MACP() {
      clrFore = Color.green;
      clrBack = Color.black;
      buildLayout();
    }

    private void buildLayout() {
      canCurrColors = new ClrCan();
      canCurrColors.addMouseListener(this);
      // A left-aligned flow with 20-pixel gaps puts the two radios side by side.
      foreBackPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 20, 5));
      foreBackGroup = new HCheckboxGroup();
      ckFore = new HRadioButton(nls.get("KEY_MACGUI_CK_FOREGROUND"), foreBackGroup, true);
      ckBack = new HRadioButton(nls.get("KEY_MACGUI_CK_BACKGROUND"), foreBackGroup, false);
      ckFore.setAccessDesc(nls.get("KEY_MACGUI_CK_FOREGROUND_DESC"));
      ckBack.setAccessDesc(nls.get("KEY_MACGUI_CK_BACKGROUND_DESC"));
      foreBackPanel.add(ckFore);
      foreBackPanel.add(ckBack);
      ckFore.addItemListener(this);
      ckBack.addItemListener(this);
      // Eight buttons fill the row without gray, and gray is appended as a ninth. The component
      // count is how setCBFocus and itemStateChanged tell whether gray is present.
      colorPanel = new HPanel(new GridLayout(1, 8, 4, 4));
      cbBlack = new CB(Color.black);
      cbBlack.setAccessName(nls.get("KEY_MACGUI_BTN_BLACK"));
      cbBlack.setAccessDesc(nls.get("KEY_MACGUI_BTN_BLACK"));
      colorPanel.add(cbBlack);
      cbBlack.addActionListener(this);
      cbBlue = new CB(new Color(120, 144, 240));
      cbBlue.setAccessName(nls.get("KEY_MACGUI_BTN_BLUE"));
      cbBlue.setAccessDesc(nls.get("KEY_MACGUI_BTN_BLUE"));
      colorPanel.add(cbBlue);
      cbBlue.addActionListener(this);
      cbGreen = new CB(Color.green);
      cbGreen.setAccessName(nls.get("KEY_MACGUI_BTN_GREEN"));
      cbGreen.setAccessDesc(nls.get("KEY_MACGUI_BTN_GREEN"));
      colorPanel.add(cbGreen);
      cbGreen.addActionListener(this);
      cbCyan = new CB(Color.cyan);
      cbCyan.setAccessName(nls.get("KEY_MACGUI_BTN_CYAN"));
      cbCyan.setAccessDesc(nls.get("KEY_MACGUI_BTN_CYAN"));
      colorPanel.add(cbCyan);
      cbCyan.addActionListener(this);
      cbRed = new CB(Color.red);
      cbRed.setAccessName(nls.get("KEY_MACGUI_BTN_RED"));
      cbRed.setAccessDesc(nls.get("KEY_MACGUI_BTN_RED"));
      colorPanel.add(cbRed);
      cbRed.addActionListener(this);
      cbMagenta = new CB(Color.magenta);
      cbMagenta.setAccessName(nls.get("KEY_MACGUI_BTN_MAGENTA"));
      cbMagenta.setAccessDesc(nls.get("KEY_MACGUI_BTN_MAGENTA"));
      colorPanel.add(cbMagenta);
      cbMagenta.addActionListener(this);
      // Named cbYellow but starts brown, with the brown accessible name, as the 3270 form;
      // itemStateChanged switches it to yellow for 5250.
      cbYellow = new CB(new Color(150, 120, 0));
      cbYellow.setAccessName(nls.get("KEY_MACGUI_BTN_BROWN"));
      cbYellow.setAccessDesc(nls.get("KEY_MACGUI_BTN_BROWN"));
      colorPanel.add(cbYellow);
      cbYellow.addActionListener(this);
      cbWhite = new CB(Color.white);
      cbWhite.setAccessName(nls.get("KEY_MACGUI_BTN_WHITE"));
      cbWhite.setAccessDesc(nls.get("KEY_MACGUI_BTN_WHITE"));
      colorPanel.add(cbWhite);
      cbWhite.addActionListener(this);
      // Added at build time because foreground is selected first, so colorPanel starts with nine
      // buttons.
      cbGray = new CB(Color.gray);
      cbGray.setAccessName(nls.get("KEY_MACGUI_BTN_GRAY"));
      cbGray.setAccessDesc(nls.get("KEY_MACGUI_BTN_GRAY"));
      colorPanel.add(cbGray);
      cbGray.addActionListener(this);
      borderPanel = new HPanel(new BorderLayout());
      borderPanel.add("North", foreBackPanel);
      borderPanel.add("South", colorPanel);
      // The choice is set before this panel becomes its item listener, so that selection does not
      // reach itemStateChanged here.
      if (nConn == 3270)
        chc3270_5250.selectWithFireEvents(0);
      else
        chc3270_5250.selectWithFireEvents(1);
      chc3270_5250.addItemListener(this);

      ClrPnl pnl = new ClrPnl();
      pnl.add(canCurrColors);
      pnl.add(borderPanel);

      setLayout(new BorderLayout());
      add(pnl3270_5250, "North");
      add(pnl, "South");
      pSB.setSBMsg(nls.get("KEY_MACGUI_SB_COLORPLANE"));
      // Unlike the card-based planes, the color plane registers on OK and Cancel while building,
      // so its OK works even before fillFields.
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
    } // end buildLayout

    /**
     * nConn is taken from the session again here, so any earlier change through the 3270/5250
     * choice is overwritten before the brown/yellow button is recolored.
     */
    protected void fillFields(int iOldAttribs) {
      if (sess != (ECLSession) null)
        if (sess.GetConnType() == 2)
          nConn = 5250;
        else
          nConn = 3270;
      else
        nConn = 3270;
      // Sets the brown or yellow background for the session's type; cbYellow's stored Color is
      // left as it is.
      chgConnType();
      CB cb;
      ckFore.setState(true);
      ckBack.setState(false);
      // Bit 0x08 marks the bright foreground range and always maps to gray, so the lower tests
      // only see codes 0x00 to 0x07; the second half of each OR can then never match on its own.
      if ((iOldAttribs & 0x08) == 0x08)
        cb = cbGray;
      else if (((iOldAttribs & 0x07) == 0x07))
        cb = cbWhite;
      else if (((iOldAttribs & 0x06) == 0x06) || ((iOldAttribs & 0x0E) == 0x0E))
        cb = cbYellow;
      else if (((iOldAttribs & 0x05) == 0x05) || ((iOldAttribs & 0x0D) == 0x0D))
        cb = cbMagenta;
      else if (((iOldAttribs & 0x04) == 0x04) || ((iOldAttribs & 0x0C) == 0x0C))
        cb = cbRed;
      else if (((iOldAttribs & 0x03) == 0x03) || ((iOldAttribs & 0x0B) == 0x0B))
        cb = cbCyan;
      else if (((iOldAttribs & 0x02) == 0x02) || ((iOldAttribs & 0x0A) == 0x0A))
        cb = cbGreen;
      else if (((iOldAttribs & 0x01) == 0x01) || ((iOldAttribs & 0x09) == 0x09))
        cb = cbBlue;
      else
        cb = cbBlack;
      // Foreground is selected just above, so this keeps the gray button in the row and requests
      // focus on the button matching the previous clrFore.
      setCBFocus(true);
      clrFore = cb.getColor();
      // Background codes sit in bits 0x70; they are tested from the highest value down because
      // each lower pattern is a subset of the higher ones, e.g. 0x70 also matches 0x60.
      if ((iOldAttribs & 0x70) == 0x70)
        cb = cbWhite;
      else if ((iOldAttribs & 0x60) == 0x60)
        cb = cbYellow;
      else if ((iOldAttribs & 0x50) == 0x50)
        cb = cbMagenta;
      else if ((iOldAttribs & 0x40) == 0x40)
        cb = cbRed;
      else if ((iOldAttribs & 0x30) == 0x30)
        cb = cbCyan;
      else if ((iOldAttribs & 0x20) == 0x20)
        cb = cbGreen;
      else if ((iOldAttribs & 0x10) == 0x10)
        cb = cbBlue;
      else
        cb = cbBlack;
      // Worked example: 0x4E has bit 0x08 set, so the foreground is gray, and 0x4E & 0x70 is 0x40,
      // so the background is red. For 0x16 the low bits 0x06 give the brown/yellow button and 0x10
      // gives blue.
      clrBack = cb.getColor();
    } // end fillFields()

    /**
     * Only the button background changes here; the stored color used for matching is set
     * separately by setColor in itemStateChanged.
     */
    protected void chgConnType() {
      if (nConn == 3270)
        cbYellow.setBackground(new Color(150, 120, 0));
      else
        cbYellow.setBackground(Color.yellow);
    }

    /**
     * The gray button is kept only while foreground is selected; the count of 8 or 9 children
     * tells whether it is currently present, so it is never added or removed twice.
     */
    protected void setCBFocus(boolean bFore) {
      // The gray check follows ckFore's current state, not the bFore argument; bFore only picks
      // which layer's color gets focus.
      if (ckFore.getState()) {
        if (colorPanel.getComponentCount() == 8) {
          colorPanel.add(cbGray);
          cbGray.addActionListener(this);
        }
      } else {
        if (colorPanel.getComponentCount() == 9) {
          colorPanel.remove(cbGray);
          cbGray.removeActionListener(this);
        }
      }
      // Moves keyboard focus to the button that matches the current foreground or background. The
      // background list has no gray, since gray is not offered for that layer.
      if (bFore) {
        // These comparisons are by reference to the AWT constants, so a custom Color such as the
        // blue or brown button color never matches and no button gets focus.
        if (clrFore == Color.black)
          cbBlack.requestFocus();
        else if (clrFore == Color.blue)
          cbBlue.requestFocus();
        else if (clrFore == Color.green)
          cbGreen.requestFocus();
        else if (clrFore == Color.cyan)
          cbCyan.requestFocus();
        else if (clrFore == Color.red)
          cbRed.requestFocus();
        else if (clrFore == Color.magenta)
          cbMagenta.requestFocus();
        else if (clrFore == Color.yellow)
          cbYellow.requestFocus();
        else if (clrFore == Color.white)
          cbWhite.requestFocus();
        else if (clrFore == Color.gray) // gray selected
          cbGray.requestFocus();
      } else if (clrBack == Color.black)
        cbBlack.requestFocus();
      else if (clrBack == Color.blue)
        cbBlue.requestFocus();
      else if (clrBack == Color.green)
        cbGreen.requestFocus();
      else if (clrBack == Color.cyan)
        cbCyan.requestFocus();
      else if (clrBack == Color.red)
        cbRed.requestFocus();
      else if (clrBack == Color.magenta)
        cbMagenta.requestFocus();
      else if (clrBack == Color.yellow)
        cbYellow.requestFocus();
      else if (clrBack == Color.white)
        cbWhite.requestFocus();
    }

    /**
     * A 10-pixel margin on each side.
     */
    public Insets getInsets() {
      return (new Insets(10, 10, 10, 10));
    }

    /**
     * Same three roles as the 3270 extended-field card: OK encodes, Cancel does nothing, and a
     * color button press replaces the foreground or the background.
     */
    public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();
      HButton btnPressed = null;
      CB cbPressed = null;
      if (source instanceof HButton)
        btnPressed = (HButton) evt.getSource();
      else if (source instanceof CB)
        cbPressed = (CB) evt.getSource();
      else
        return;
      if (btnPressed == okButton) {
        // The color plane is rebuilt from zero rather than from nOldAttribs, so any bits outside
        // the foreground and background codes are dropped; black adds nothing because FG_BLACK and
        // BG_BLACK are zero.
        nNewAttribs = 0x00;
        // Matching is by reference against each button's Color, so clrFore must always come from a
        // button; gray is only possible as a foreground.
        if (cbBlue.getColor() == clrFore)
          nNewAttribs |= FG_BLUE;
        else if (cbGreen.getColor() == clrFore)
          nNewAttribs |= FG_GREEN;
        else if (cbCyan.getColor() == clrFore)
          nNewAttribs |= FG_CYAN;
        else if (cbRed.getColor() == clrFore)
          nNewAttribs |= FG_RED;
        else if (cbMagenta.getColor() == clrFore)
          nNewAttribs |= FG_MAGENTA;
        else if (cbYellow.getColor() == clrFore)
          nNewAttribs |= FG_BROWN_YELLOW;
        else if (cbWhite.getColor() == clrFore)
          nNewAttribs |= FG_WHITE;
        else if (cbGray.getColor() == clrFore)
          nNewAttribs |= FG_GRAY;
        // The background code goes into bits 0x70. For example, a cyan foreground (0x03) with a
        // blue background (0x10) yields 0x13.
        if (cbBlue.getColor() == clrBack)
          nNewAttribs |= BG_BLUE;
        else if (cbGreen.getColor() == clrBack)
          nNewAttribs |= BG_GREEN;
        else if (cbCyan.getColor() == clrBack)
          nNewAttribs |= BG_CYAN;
        else if (cbRed.getColor() == clrBack)
          nNewAttribs |= BG_RED;
        else if (cbMagenta.getColor() == clrBack)
          nNewAttribs |= BG_MAGENTA;
        else if (cbYellow.getColor() == clrBack)
          nNewAttribs |= BG_BROWN_YELLOW;
        else if (cbWhite.getColor() == clrBack)
          nNewAttribs |= BG_WHITE;
      } else if (btnPressed == cancelButton) {
      } else {
        // CB extends HButton, so a color press lands here as btnPressed and is cast back.
        if (btnPressed != null)
          cbPressed = (CB) btnPressed;
        else if (cbPressed == null)
          return;
        // The radio state decides the layer. Gray can reach this point only while foreground is
        // chosen, because it is removed from the row otherwise.
        if (ckFore.getState())
          clrFore = cbPressed.getColor();
        else if (ckBack.getState())
          clrBack = cbPressed.getColor();
        // Repaints so the canvas shows the new pair.
        canCurrColors.repaint();
      }
    } // end actionPerformed()

    /**
     * Handles two sources: the shared 3270/5250 choice, which swaps the brown/yellow button, and
     * the two layer radios, which move focus and show or hide gray.
     */
    public void itemStateChanged(ItemEvent evt) {
      Object source = evt.getSource();
      HChoice chcPressed = null;
      HRadioButton btnPressed = null;
      if (source instanceof HRadioButton)
        btnPressed = (HRadioButton) evt.getSource();
      else if (source instanceof HChoice)
        chcPressed = (HChoice) evt.getSource();
      else
        return;
      if (chcPressed == chc3270_5250) {
        // The button's current Color object is kept so that a layer set to it can be moved to the
        // replacement object below.
        Color clrOldYellow = cbYellow.getColor();
        if (chcPressed.getSelectedIndex() == 0) {
          nConn = 3270;
          chgConnType();
          // The brown/yellow button changes both its color and accessible name with the connection
          // type, and the code it maps to on OK stays FG_BROWN_YELLOW or BG_BROWN_YELLOW either
          // way.
          cbYellow.setColor(new Color(150, 120, 0));
          cbYellow.setAccessName(nls.get("KEY_MACGUI_BTN_BROWN"));
        } else {
          nConn = 5250;
          chgConnType();
          cbYellow.setColor(Color.yellow);
          cbYellow.setAccessName(nls.get("KEY_MACGUI_BTN_YELLOW"));
        }
        // Without this carry-over, a layer holding the old brown or yellow object would match no
        // button on OK and encode as black.
        if (clrFore == clrOldYellow)
          clrFore = cbYellow.getColor();
        if (clrBack == clrOldYellow)
          clrBack = cbYellow.getColor();
      } else {
        // For radio events, the pressed radio decides whether focus follows the foreground or the
        // background color.
        if (btnPressed == ckFore)
          setCBFocus(true);
        else if (btnPressed == ckBack)
          setCBFocus(false);
        if (ckFore.getState()) {
          if (colorPanel.getComponentCount() == 8) {
            colorPanel.add(cbGray);
            cbGray.addActionListener(this);
          }
        } else if (colorPanel.getComponentCount() == 9) {
          colorPanel.remove(cbGray);
          cbGray.removeActionListener(this);
        }
      }
    } // end itemStateChanged()

    /**
     * Worked example: a click at (25, 25) lies in both squares and selects foreground, (15, 15)
     * selects background, and (45, 45) lies in neither and changes nothing. Points are relative to
     * canCurrColors, the component this listener is attached to.
     */
    public void mouseClicked(MouseEvent evt) {
      Point ptPressed = evt.getPoint();
      // The hit boxes follow ClrCan's drawing: the foreground square spans 20 to 40 and the
      // background square 10 to 30. The foreground test runs first because the squares overlap
      // between 20 and 30.
      if ((ptPressed.x > 20) && (ptPressed.x < 40) && (ptPressed.y > 20) && (ptPressed.y < 40)) {
        ckFore.setState(true);
        ckBack.setState(false);
        setCBFocus(true);
      } else if ((ptPressed.x > 10) && (ptPressed.x < 30) && (ptPressed.y > 10) && (ptPressed.y < 30)) {
        ckFore.setState(false);
        ckBack.setState(true);
        setCBFocus(false);
      }
    } // end mouseClicked()

    /**
     * Empty bodies complete the MouseListener interface; only clicks are acted on.
     */
    public void mouseEntered(MouseEvent evt) {
    } // end mouseEntered()

    public void mouseExited(MouseEvent evt) {
    } // end mouseExited

    public void mousePressed(MouseEvent evt) {
    } // end mousePressed()

    public void mouseReleased(MouseEvent evt) {
    } // end mouseReleased()

    /**
     * Frames the preview canvas and the button rows with a black outline and a bevel. Its 10-pixel
     * insets keep the children clear of the frame drawn 5 pixels in.
     */
    protected class ClrPnl extends HPanel {

      protected void myPaint(Graphics g) {
        super.awtPaint(g);
        Dimension dimSize = getSize();
        g.setColor(Color.black);
        // The outline runs from 5 to the width minus 6, leaving a 5-pixel border on each side.
        g.drawRect(5, 5, dimSize.width - 11, dimSize.height - 11);
        g.setColor(Color.lightGray);
        g.draw3DRect(6, 6, dimSize.width - 13, dimSize.height - 13, true);
      }

      public Insets getInsets() {
        return (new Insets(10, 10, 10, 10));
      }
    }

    /**
     * Canvas that draws the background and foreground swatches from clrBack and clrFore.
     */
    protected class ClrCan extends HCanvas {

      protected void myPaint(Graphics g) {
        super.awtPaint(g);
        Color clrOld = g.getColor();
        Dimension dimSize = getSize();
        g.setColor(Color.black);
        g.drawRect(5, 5, dimSize.width - 11, dimSize.height - 11);
        g.setColor(Color.lightGray);
        g.draw3DRect(6, 6, dimSize.width - 13, dimSize.height - 13, true);
        g.setColor(clrBack);
        // The background square is drawn first and the foreground square over it with a 10-pixel
        // offset; mouseClicked depends on these coordinates.
        g.fillRect(10, 10, 20, 20);
        g.setColor(Color.black);
        g.drawRect(10, 10, 20, 20);
        g.setColor(clrFore);
        g.fillRect(20, 20, 20, 20);
        g.setColor(Color.black);
        g.drawRect(20, 20, 20, 20);
        g.setColor(clrOld);
      }

      /**
       * A 50-pixel square leaves room for the foreground square, which reaches 40.
       */
      public Dimension getPreferredSize() {
        return (new Dimension(50, 50));
      }
    }

  }

  // class MAFP
  protected class MAFP extends HPanel implements ItemListener {

    /**
     * Card panel holding a 3270 and a 5250 field-attribute card; the card shown is the one
     * registered on OK and Cancel.
     */
    private HPanel cardPanel;
    private CardLayout cardLayout;
    private MA3270FP panel3270;
    private MA5250FP panel5250;

    protected MAFP() {
      buildLayout();
    }

    /**
     * Mirrors the extended-field panel's construction: it preselects the choice from nConn,
     * listens to it, adds both cards and starts with the 3270 status message.
     */
    private void buildLayout() {
      if (nConn == 3270)
        chc3270_5250.selectWithFireEvents(0);
      else
        chc3270_5250.selectWithFireEvents(1);
      chc3270_5250.addItemListener(this);
      cardLayout = new CardLayout(3, 3);
      cardPanel = new HPanel(cardLayout);
      panel3270 = new MA3270FP();
      cardPanel.add("3270", panel3270);
      panel5250 = new MA5250FP();
      cardPanel.add("5250", panel5250);
      setLayout(new BorderLayout());
      add(pnl3270_5250, "North");
      add(cardPanel, "South");
      pSB.setSBMsg(nls.get("KEY_MACGUI_SB_FLDPLANE_3270"));
    }

    /**
     * Chooses the card from the session. Only that card decodes iOldAttribs, and only from this
     * call on is any card listening on OK.
     */
    protected void fillFields(int iOldAttribs) {
      if ((sess != (ECLSession) null) && (sess.GetConnType() == 2)) {
        okButton.addActionListener(panel5250);
        okButton.removeActionListener(panel3270);
        cancelButton.addActionListener(panel5250);
        cancelButton.removeActionListener(panel3270);
        panel5250.fillFields(iOldAttribs);
        cardLayout.show(cardPanel, "5250");
        pSB.setSBMsg(nls.get("KEY_MACGUI_SB_FLDPLANE_5250"));
      } else {
        okButton.addActionListener(panel3270);
        okButton.removeActionListener(panel5250);
        cancelButton.addActionListener(panel3270);
        cancelButton.removeActionListener(panel5250);
        panel3270.fillFields(iOldAttribs);
        cardLayout.show(cardPanel, "3270");
        pSB.setSBMsg(nls.get("KEY_MACGUI_SB_FLDPLANE_3270"));
      }
    }

    /**
     * Switching the type moves the OK and Cancel registrations and the status message; the newly
     * shown card is not refilled.
     */
    public void itemStateChanged(ItemEvent evt) {
      Object source = evt.getSource();
      HChoice btnPressed = null;
      if (source instanceof HChoice) {
        btnPressed = (HChoice) evt.getSource();
        if (btnPressed == chc3270_5250) {
          if (btnPressed.getSelectedIndex() == 0) {
            nConn = 3270;
            okButton.addActionListener(panel3270);
            okButton.removeActionListener(panel5250);
            cancelButton.addActionListener(panel3270);
            cancelButton.removeActionListener(panel5250);
            cardLayout.show(cardPanel, "3270");
            pSB.setSBMsg(nls.get("KEY_MACGUI_SB_FLDPLANE_3270"));
          } else {
            nConn = 5250;
            okButton.addActionListener(panel5250);
            okButton.removeActionListener(panel3270);
            cancelButton.addActionListener(panel5250);
            cancelButton.removeActionListener(panel3270);
            cardLayout.show(cardPanel, "5250");
            pSB.setSBMsg(nls.get("KEY_MACGUI_SB_FLDPLANE_5250"));
          }
        }
      }
    }

    /**
     * The same 8-pixel margin as the extended-field wrapper.
     */
    public Insets getInsets() {
      return new Insets(8, 8, 8, 8);
    }
  }

  // class MA5250FP
  protected class MA5250FP extends HPanel implements ItemListener, ActionListener {

    /**
     * Bit layout handled here: protect 0x20, modified 0x01, display-only 0x40, high intensity 0x10
     * and data type 0x0E.
     */
    HPanel pnlProtect;
    HCheckbox ckProtect;
    HCheckbox ckModified;
    HCheckbox ckDisplay;
    HCheckbox ckIntensity;
    HChoice chcDataType;

    protected MA5250FP() {
      buildLayout();
    }

    private void buildLayout() {
      // Three rows of two cells; the empty label fills the cell beside the display box, so
      // intensity and the data type choice share the last row.
      pnlProtect = new HPanel(new GridLayout(3, 2, 5, 5));
      ckProtect = new HCheckbox(nls.get("KEY_MACGUI_CK_PROTECTED"), false);
      // Only ckProtect gets an item listener, which keeps ckModified consistent with it.
      ckProtect.addItemListener(this);
      ckModified = new HCheckbox(nls.get("KEY_MACGUI_CK_MODIFIED"), false);
      ckDisplay = new HCheckbox(nls.get("KEY_MACGUI_CK_DISPLAY_ONLY"), false);
      ckIntensity = new HCheckbox(nls.get("KEY_MACGUI_CK_HIGH_INTENSITY"), false);
      ckProtect.setAccessDesc(nls.get("KEY_MACGUI_CK_MODIFIED"));
      ckProtect.setAccessDesc(nls.get("KEY_MACGUI_CK_PROTECTED"));
      ckProtect.setAccessDesc(nls.get("KEY_MACGUI_CK_NUMERIC"));
      ckIntensity.setAccessDesc(nls.get("KEY_MACGUI_CK_HIGH_INTENSITY"));
      // Entries are added in the index order that fillFields and OK use: 0 is 0x00, 1 is 0x02, 2
      // is 0x04, 3 is 0x06, 4 is 0x0A, 5 is 0x0C and 6 is 0x0E.
      chcDataType = new HChoice();
      chcDataType.setAccessDesc(nls.get("KEY_MACGUI_CK_DATATYPE_DESC"));
      chcDataType.add(nls.get("KEY_MACGUI_CK_ALPHANUMERIC"));
      chcDataType.add(nls.get("KEY_MACGUI_CK_ALPHA"));
      chcDataType.add(nls.get("KEY_MACGUI_CK_NUMERICSHIFT"));
      chcDataType.add(nls.get("KEY_MACGUI_CK_NUMERICSPEC"));
      chcDataType.add(nls.get("KEY_MACGUI_CK_NUMERIC"));
      chcDataType.add(nls.get("KEY_MACGUI_CK_MAG_STRIPE"));
      chcDataType.add(nls.get("KEY_MACGUI_CK_SIGNEDNUMERIC"));
      pnlProtect.add(ckProtect);
      pnlProtect.add(ckModified);
      pnlProtect.add(ckDisplay);
      pnlProtect.add(new HLabel(""));
      pnlProtect.add(ckIntensity);
      pnlProtect.add(chcDataType);
      add(pnlProtect);
    }

    /**
     * A data type code of 0x08 matches no entry and so shows index 0.
     */
    protected void fillFields(int iOldAttribs) {
      ckProtect.setState((iOldAttribs & 0x20) == 0x20);
      ckModified.setState((iOldAttribs & 0x01) == 0x01);
      ckDisplay.setState((iOldAttribs & 0x40) == 0x40);
      ckIntensity.setState((iOldAttribs & 0x10) == 0x10);
      // data type is held in bits 0x0E
      if ((iOldAttribs & 0x0E) == 0x02)
        chcDataType.selectWithFireEvents(1);
      else if ((iOldAttribs & 0x0E) == 0x04)
        chcDataType.selectWithFireEvents(2);
      else if ((iOldAttribs & 0x0E) == 0x06)
        chcDataType.selectWithFireEvents(3);
      else if ((iOldAttribs & 0x0E) == 0x0A)
        chcDataType.selectWithFireEvents(4);
      else if ((iOldAttribs & 0x0E) == 0x0C)
        chcDataType.selectWithFireEvents(5);
      else if ((iOldAttribs & 0x0E) == 0x0E)
        chcDataType.selectWithFireEvents(6);
      else
        chcDataType.selectWithFireEvents(0);
      // A protected field cannot be marked modified, so the box is cleared and disabled; the same
      // rule runs when the protect box is toggled.
      if (ckProtect.getState()) {
        ckModified.setEnabled(false);
        ckModified.setState(false);
      } else
        ckModified.setEnabled(true);
    }

    /**
     * Worked example: nOldAttribs 0x2D loads as protected with index 5 (0x0C) and forces modified
     * off. OK with no edits then clears 0x01 to give 0x2C, clears 0x0E to give 0x20 and ORs 0x0C
     * back for 0x2C.
     */
    public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();
      HButton btnPressed = null;
      if (source instanceof HButton) {
        btnPressed = (HButton) evt.getSource();
        if (btnPressed == okButton) {
          nNewAttribs = nOldAttribs;
          if (ckProtect.getState())
            nNewAttribs |= 0x20;
          else
            nNewAttribs &= 0xFFFFFFDF;
          if (ckModified.getState())
            nNewAttribs |= 0x01;
          else
            nNewAttribs &= 0xFFFFFFFE;
          if (ckDisplay.getState())
            nNewAttribs |= 0x40;
          else
            nNewAttribs &= 0xFFFFFFBF;
          if (ckIntensity.getState())
            nNewAttribs |= 0x10;
          else
            nNewAttribs &= 0xFFFFFFEF;
          // Clears the three data-type bits 0x0E first, so the OR below replaces the old code
          // instead of merging with it; index 0 (alphanumeric) leaves them at zero.
          nNewAttribs &= 0xFFFFFFF1;
          int index = chcDataType.getSelectedIndex();
          if (index == 1)
            nNewAttribs |= 0x02;
          else if (index == 2)
            nNewAttribs |= 0x04;
          else if (index == 3)
            nNewAttribs |= 0x06;
          else if (index == 4)
            nNewAttribs |= 0x0A;
          else if (index == 5)
            nNewAttribs |= 0x0C;
          else if (index == 6)
            nNewAttribs |= 0x0E;
        } else if (btnPressed == cancelButton) {
        }
      }
    }

    /**
     * Fires when the protect box is toggled. Checking it disables and clears ckModified, and
     * unchecking it enables the box again without restoring its earlier state.
     */
    public void itemStateChanged(ItemEvent evt) {
      Object source = evt.getSource();
      HCheckbox btnPressed = null;
      if (source instanceof HCheckbox) {
        btnPressed = (HCheckbox) evt.getSource();
        if (btnPressed == ckProtect) {
          if (ckProtect.getState()) {
            ckModified.setEnabled(false);
            ckModified.setState(false);
          } else
            ckModified.setEnabled(true);
        }
      }
    }

    /**
     * Same outline and bevel as the other cards.
     */
    protected void myPaint(Graphics g) {
      Dimension dimSize = getSize();
      g.setColor(Color.black);
      g.drawRect(0, 0, dimSize.width - 1, dimSize.height - 1);
      g.setColor(Color.lightGray);
      g.draw3DRect(1, 1, dimSize.width - 3, dimSize.height - 3, true);
    }

    /**
     * The same 8-pixel margin as the other cards.
     */
    public Insets getInsets() {
      return new Insets(8, 8, 8, 8);
    }
  }

  // class MA3270FP
  protected class MA3270FP extends HPanel implements ItemListener, ActionListener {

    /**
     * Bit layout handled here: protect 0x20, modified 0x01, numeric 0x10 and intensity 0x0C.
     */
    HPanel pnlProtect;
    HCheckbox ckProtect;
    HCheckbox ckModified;
    HCheckbox ckNumeric;
    HChoice chcIntensity;

    protected MA3270FP() {
      buildLayout();
    }

    private void buildLayout() {
      // Two rows of two cells hold the three boxes and the intensity choice.
      pnlProtect = new HPanel(new GridLayout(2, 2, 5, 5));
      ckProtect = new HCheckbox(nls.get("KEY_MACGUI_CK_PROTECTED"), false);
      ckProtect.addItemListener(this);
      ckModified = new HCheckbox(nls.get("KEY_MACGUI_CK_MODIFIED"), false);
      ckNumeric = new HCheckbox(nls.get("KEY_MACGUI_CK_NUMERIC"), false);
      ckModified.setAccessDesc(nls.get("KEY_MACGUI_CK_MODIFIED"));
      ckProtect.setAccessDesc(nls.get("KEY_MACGUI_CK_PROTECTED"));
      ckNumeric.setAccessDesc(nls.get("KEY_MACGUI_CK_NUMERIC"));
      chcIntensity = new HChoice();
      chcIntensity.setAccessDesc(nls.get("KEY_MACGUI_CK_INTENSITY_DESC"));
      // The index order matches the codes 0x00, 0x04, 0x08 and 0x0C that fillFields and OK use.
      chcIntensity.add(nls.get("KEY_MACGUI_CK_NORM_NO_PEN"));
      chcIntensity.add(nls.get("KEY_MACGUI_CK_NORM_PEN"));
      chcIntensity.add(nls.get("KEY_MACGUI_CK_HIGH_PEN"));
      chcIntensity.add(nls.get("KEY_MACGUI_CK_NONDISP_NO_PEN"));
      // Starts on index 0 until fillFields selects the stored code.
      chcIntensity.selectWithFireEvents(0);
      pnlProtect.add(ckProtect);
      pnlProtect.add(ckModified);
      pnlProtect.add(ckNumeric);
      pnlProtect.add(chcIntensity);
      add(pnlProtect);
    }

    /**
     * Worked example: 0x39 loads as protected (0x20), numeric (0x10) and intensity index 2 (0x08);
     * its modified bit 0x01 is shown cleared and disabled because the field is protected.
     */
    protected void fillFields(int iOldAttribs) {
      ckProtect.setState((iOldAttribs & 0x20) == 0x20);
      ckModified.setState((iOldAttribs & 0x01) == 0x01);
      ckNumeric.setState((iOldAttribs & 0x10) == 0x10);
      // intensity is held in bits 0x0C
      if ((iOldAttribs & 0x0C) == 0x04)
        chcIntensity.selectWithFireEvents(1);
      else if ((iOldAttribs & 0x0C) == 0x08)
        chcIntensity.selectWithFireEvents(2);
      else if ((iOldAttribs & 0x0C) == 0x0C)
        chcIntensity.selectWithFireEvents(3);
      else
        chcIntensity.selectWithFireEvents(0);
      if (ckProtect.getState()) {
        ckModified.setEnabled(false);
        ckModified.setState(false);
      } else
        ckModified.setEnabled(true);
    }

    /**
     * Worked example: nOldAttribs 0x08 with no box checked and index 1 leaves 0x20, 0x01 and 0x10
     * clear, clears 0x0C to reach 0x00 and ORs 0x04 for a result of 0x04.
     */
    public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();
      HButton btnPressed = null;
      if (source instanceof HButton) {
        btnPressed = (HButton) evt.getSource();
        if (btnPressed == okButton) {
          nNewAttribs = nOldAttribs;
          if (ckProtect.getState())
            nNewAttribs |= 0x20;
          else
            nNewAttribs &= 0xFFFFFFDF;
          if (ckModified.getState())
            nNewAttribs |= 0x01;
          else
            nNewAttribs &= 0xFFFFFFFE;
          if (ckNumeric.getState())
            nNewAttribs |= 0x10;
          else
            nNewAttribs &= 0xFFFFFFEF;
          // Clears bits 0x0C before OR-ing the intensity code, so a lowered intensity (e.g. from
          // 0x0C to 0x04) does not keep the old bits; index 0 leaves both bits clear.
          nNewAttribs &= 0xFFFFFFF3;
          int index = chcIntensity.getSelectedIndex();
          if (index == 1)
            nNewAttribs |= 0x04;
          else if (index == 2)
            nNewAttribs |= 0x08;
          else if (index == 3)
            nNewAttribs |= 0x0C;
        } else if (btnPressed == cancelButton) {
        }
      }
    }

    /**
     * Same protect and modified rule as the 5250 card: checking protect clears and disables
     * modified.
     */
    public void itemStateChanged(ItemEvent evt) {
      Object source = evt.getSource();
      HCheckbox btnPressed = null;
      if (source instanceof HCheckbox) {
        btnPressed = (HCheckbox) evt.getSource();
        if (btnPressed == ckProtect) {
          if (ckProtect.getState()) {
            ckModified.setEnabled(false);
            ckModified.setState(false);
          } else
            ckModified.setEnabled(true);
        }
      }
    }

    /**
     * Draws the same outline and bevel at the panel edge.
     */
    protected void myPaint(Graphics g) {
      Dimension dimSize = getSize();
      g.setColor(Color.black);
      g.drawRect(0, 0, dimSize.width - 1, dimSize.height - 1);
      g.setColor(Color.lightGray);
      g.draw3DRect(1, 1, dimSize.width - 3, dimSize.height - 3, true);
    }

    /**
     * The same 8-pixel margin as the other cards.
     */
    public Insets getInsets() {
      return new Insets(8, 8, 8, 8);
    }
  }

  // class CB
  protected class CB extends HButton {

    /**
     * The Color object this button stands for. The panels compare it by reference, so replacing it
     * through setColor changes which stored colors match.
     */
    private Color color;

    /**
     * The color is kept as the object passed in; the panels compare colors by reference, so each
     * button's own Color stands for its attribute code.
     */
    protected CB(Color c) {
      color = c;
      // The background is what paints the button as its swatch.
      setBackground(color);
      // A fixed 20x20 size is given for preferred, minimum and maximum so layouts keep the color
      // buttons square.
      setSize(20, 20);
    }

    public Dimension getPreferredSize() {
      return (new Dimension(20, 20));
    }

    public Dimension getMinimumSize() {
      return (new Dimension(20, 20));
    }

    public Dimension getMaximumSize() {
      return (new Dimension(20, 20));
    }

    /**
     * Swaps both the stored Color and the background. MACP uses it for the brown/yellow change and
     * then moves any layer still holding the old object.
     */
    protected void setColor(Color c) {
      color = c;
      setBackground(color);
    }

    /**
     * Returns the stored object itself, which the panels' reference comparisons depend on.
     */
    protected Color getColor() {
      return (color);
    }
  }
}
