/*
 * Shows a message log in a titled scroll pane, kept in two read-only, word-wrapping text areas: a
 * plain one and a detailed one. Callers append to either or both, and each append moves the caret
 * to the end. Only one area sits in the pane at a time, chosen at construction and switched by
 * setVisibleMsgField, yet both keep gathering text. A right click on the panel, the pane or either
 * area opens a popup built from the menu bar's message menu.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.base.gui.AcsPopupMenuFromMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

@Copyright
("Licensed Materials - Property of Example Vendor\n" + 
 "5733-XJ1\n" + 
 "(C) Copyright Example Vendor 2012, 2017.\n" + 
 "All Rights Reserved.\n" + 
 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIfsMessagePanel extends AcsJPanel {

  private static final long serialVersionUID = 1L;
  
  private final AcsJTextArea m_msgText;
  private final AcsJTextArea m_msgDetailedText;
  private final JScrollPane m_msgPane;
  private final JMenu m_messageMenu;
  
  public AcsIfsMessagePanel(boolean showDetailedMessages, AcsIfsFrame.MenuBar menuBar) {
    setBackground(Color.white);
    // The menu bar must be non-null, since its message menu is read here and reused for every
    // popup.
    m_messageMenu = menuBar.m_messageMenu;
    
    m_msgText = new AcsJTextArea("");
    m_msgText.setLineWrap(true);
    m_msgText.setWrapStyleWord(true);
    m_msgText.setEditable(false);
    
    m_msgDetailedText = new AcsJTextArea("");
    m_msgDetailedText.setLineWrap(true);
    m_msgDetailedText.setWrapStyleWord(true);
    m_msgDetailedText.setEditable(false);
    
    setLayout(new BorderLayout());
    m_msgPane = new JScrollPane(showDetailedMessages ? m_msgDetailedText : m_msgText);
    m_msgPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    m_msgPane.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_ifs.MESSAGE_PANEL_TITLE)));
    m_msgPane.scrollRectToVisible(getBounds());;
    // Each clickable component gets its own listener because Swing delivers a mouse event to the
    // component under the pointer that listens for mouse events, not to its parents.
    m_msgText.addMouseListener(new MouseClickListener());
    m_msgDetailedText.addMouseListener(new MouseClickListener());
    m_msgPane.addMouseListener(new MouseClickListener());
    addMouseListener(new MouseClickListener());

    add(m_msgPane, BorderLayout.CENTER); 
  }
  
  @Copyright
  ("Licensed Materials - Property of Example Vendor\n" + 
   "5733-XJ1\n" + 
   "(C) Copyright Example Vendor 2012, 2017.\n" + 
   "All Rights Reserved.\n" + 
   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
  private class MouseClickListener extends MouseAdapter {
    public void mouseClicked(MouseEvent event) {
      // Only a BUTTON3 click opens a new popup at the click point; clicks with other buttons are
      // ignored.
      if (event.getButton() == MouseEvent.BUTTON3) {
        new AcsPopupMenuFromMenu(m_messageMenu).show(event.getComponent(), event.getX(), event.getY());
        event.consume();
        return;
      }
    }
  }
  
  public AcsJTextArea getMsgArea() {
    return m_msgText;
  }
  
  public void addMsg(String text, boolean detailed) {
    if (detailed) {
      m_msgDetailedText.append(text + "\n");
      // Moving the caret to the document length scrolls the area so the appended line is in view.
      m_msgDetailedText.setCaretPosition(m_msgDetailedText.getDocument().getLength());
    }
    else {
      m_msgText.append(text + "\n");
      m_msgText.setCaretPosition(m_msgText.getDocument().getLength());
    }
  }
  
  public void addBothMsg(String text) {
    m_msgDetailedText.append(text + "\n");
    m_msgDetailedText.setCaretPosition(m_msgDetailedText.getDocument().getLength());
    m_msgText.append(text + "\n");
    m_msgText.setCaretPosition(m_msgText.getDocument().getLength());
  }
  
  public void startNewAction() {
    startNewActionSimple();
    startNewActionDetailed();
  }
  
  public void startNewActionDetailed() {
    // Each message ends with a newline, so one more newline leaves a blank separator line, e.g.
    // "Copied a\n" becomes "Copied a\n\n". An empty area gets nothing, so the log never opens with
    // a blank line.
    if (!m_msgDetailedText.getText().equals("")) {
      m_msgDetailedText.append("\n");
    }
  }
  
  public void startNewActionSimple() {
    if (!m_msgText.getText().equals("")) {
      m_msgText.append("\n");
    }
  }
  
  public void clearMessages() {
    m_msgText.setText("");
    m_msgDetailedText.setText("");
  }
  
  public void setVisibleMsgField(boolean showDetailedMessages) {
    // The current view is removed and the other area is set in its place, and validate lays the
    // pane out again. The text in both areas is kept.
    m_msgPane.getViewport().removeAll();
    m_msgPane.setViewportView(showDetailedMessages ? m_msgDetailedText : m_msgText);
    m_msgPane.validate();
  }
}
