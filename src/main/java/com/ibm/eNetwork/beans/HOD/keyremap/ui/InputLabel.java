package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;
import com.ibm.eNetwork.beans.HOD.keyremap.ModifierFixFilter;
import com.ibm.eNetwork.beans.HOD.keyremap.TypematicFilter;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Displays a line of text that is wrapped in the drawn like the other buttons and labels in the
 * interface. This block of text is how you select mappings. There is really nothing fancy about the
 * input variety other than rendering text, because all of the events get processed elsewhere.
 */
public class InputLabel extends HCanvas implements FocusListener, KeyListener {

  // The actual label is just text.
  private BaseEnvironment env;
  private String text;

  // Who gets an event when we are released?
  private KeyEvent lastPressed;
  private ActionListener actionListeners;

  // For the black border labels.
  private Insets insets;

  // For certain situations where a whole set of buttons may be before the
  // the desired or a lost focus event comes from another component, a
  // special component can be forced to have the focus.
  private Component focusComponent;

  // Sometimes it is nice to keep a reference of the object that is being
  // processed too.
  private Object object;

  // Text shown once the label has lost focus.
  private String lostFocusText;

  public InputLabel(BaseEnvironment henv, Data data) {
    env = henv;

    // Setup the pipelines. The order here is very important to
    // get the results rolling down the way we want them.
    ModifierFixFilter mods = new ModifierFixFilter();
    InputLabelFilter filter = new InputLabelFilter();
    TypematicFilter typematic = new TypematicFilter(data);
    addKeyListener(mods);
    mods.addKeyListener(filter);
    filter.addKeyListener(typematic);
    typematic.addKeyListener(this);

    // Get ready for things in the background.
    text = " ";
    // The text starts as one space so the first preferred size has a string to measure.
    lostFocusText = "";
  }

  public void requestFocus(Component comp) {
    setFocusComponent(comp);
    requestFocus();
  }

  public boolean isManagingFocus() {
    // Lets the label receive Tab and other focus keys so they can be mapped instead of moving
    // focus.
    return true;
  }

  /**
   * For GUI elements that might be on a panel far, far away with lots of things in the way, it is a
   * good idea to let the system automatically pass focus off to the component that really needs
   * it.
   *
   * @param comp The component that will be shifted focus to, can be null.
   * @see #transferFocus
   */
  public void setFocusComponent(Component comp) {
    focusComponent = comp;
    // The focus component doubles as the stored object, replacing any object set earlier.
    setObject(focusComponent);
  }

  /**
   * The object is in a variable so it can be set directly rather than having to come along with the
   * setFocusComponent call.
   */
  public void setObject(Object obj) {
    object = obj;
  }

  public Object getObject() {
    return object;
  }

  /**
   * Shifts focus to the focus component if one is set, otherwise to the next component in the tab
   * order.
   */
  public void transferFocus() {
    if (focusComponent != null) {
      BaseEnvironment.requestFocus(focusComponent);
    } else {
      super.transferFocus();
    }
  }

  public void setText(String s) {
    text = s;

    // If the size of the component is current too small to show the whole
    // string, then the component must be resized and revalidated.
    if (getSize().width < getPreferredSize().width) {
      setSize(getPreferredSize());
      AWTUtil.validateComponent(this, true);
    } else {
      repaint();
    }
  }

  /**
   * Set the text that will be used if the button has lost focus.
   */
  public void setLostFocusText(String str) {
    lostFocusText = (str == null) ? "" : str;
  }

  public void addNotify() {
    super.addNotify();

    // Compute the insets from the current font and switch to its bold form.
    Font systemFont = getFont();
    FontMetrics fmetrics = getFontMetrics(systemFont);
    // The insets must be set here before getPreferredSize runs, since that method reads them and
    // would fail on null before the label is added.
    insets = LabelPanel.getInsets(fmetrics.getHeight(), true, null);
    setFont(new Font(systemFont.getName(), Font.BOLD, systemFont.getSize()));

    addFocusListener(this);
  }

  public Dimension getPreferredSize() {
    FontMetrics metrics = getFontMetrics(getFont());
    // At least 300 pixels of text area, so short key names do not make the label jump in size.
    return new Dimension(insets.left + Math.max(300, metrics.stringWidth(text)) + insets.right,
        insets.top + metrics.getHeight() + insets.bottom);
  }

  public Dimension getMiniumSize() {
    return getPreferredSize();
  }

  protected void myPaint(Graphics g) {
    Dimension size = getSize();
    FontMetrics fmetrics = g.getFontMetrics();

    // Draw a rounded edge kind of box as the component's background.
    LabelPanel.drawGroupLabel(g, new Rectangle(new Point(0, 0), new Dimension(size.width,
        size.height)), null, 1, true);

    // Draw the message in the center of that little box.
    int tx = (size.width - fmetrics.stringWidth(text)) / 2;
    // Centers the text baseline vertically by offsetting half the font height and removing the
    // descent.
    int ty = ((size.height + fmetrics.getHeight()) / 2) - fmetrics.getDescent();
    g.setColor(HSystemColor.textText);
    g.drawString(text, tx, ty);
  }

  public String getText() {
    return text;
  }

  public void eraseMessage() {
    setText("");
  }

  public KeyEvent getKeyEvent() {
    return lastPressed;
  }

  private void fireActionEvent() {
    if (actionListeners != null) {
      actionListeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, text));
    }
  }

  public void addActionListener(ActionListener l) {
    actionListeners = AWTEventMulticaster.add(actionListeners, l);
  }

  public void removeActionListener(ActionListener l) {
    actionListeners = AWTEventMulticaster.remove(actionListeners, l);
  }

  /**
   * FocusListener interface implementations.
   */

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
    // Temporary losses, such as a menu or another window opening, keep the current key text.
    if (e.isTemporary() == false) {
      setText(lostFocusText);
    }
  }

  /**
   * KeyListener interface implementations.
   */

  public void keyPressed(KeyEvent e) {
    lastPressed = e;
    fireActionEvent();
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
    // Modifiers are only checked outside of the ACS package.
    boolean modifiers = BaseEnvironment.isAcsPackage() ? true : (e.getModifiers() == 0);

    // Print screen is handled on its key release.
    if ((e.getKeyCode() == KeyEvent.VK_PRINTSCREEN) && modifiers) {
      // Print Screen is handled on release, presumably because its press may not reach the
      // component on every platform.
      lastPressed = e;
      fireActionEvent();
    }
  }

  // -------------------------------------------------
  // Filter the incoming events
  // to get the label to display properly.
  // -------------------------------------------------
  class InputLabelFilter extends KeyFilter {
    /**
     * Consumes the event before handing it on to the super class.
     */
    public void processKeyEvent(KeyEvent e) {
      // Consumed so the key is not also acted on by other parts of the interface.
      e.consume();
      super.processKeyEvent(e);
    }

    /**
     * KeyListener interface implementations.
     */

    public void keyPressed(KeyEvent e) {
      // Shows the pressed key's text before the event continues down the chain.
      InputLabel.this.setText(Data.getText(e, InputLabel.this.env));
      processKeyEvent(e);
    }
  }
}
