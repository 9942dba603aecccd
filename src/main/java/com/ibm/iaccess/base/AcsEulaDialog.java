/*
 * Shows a license text in a dialog and records whether the user accepted it. The text at the given
 * URL is copied to a temporary file and read into an HTML editor pane; if that pane throws a
 * RuntimeException, the license for the default locale is read from the jar into a wrapped plain
 * text area instead. The Yes button starts disabled and a scroll bar listener enables it once the
 * reader nears the bottom. Either button stores which one was pressed and closes the dialog, so
 * callers read wasYesButtonPressed only after the dialog has been shown and closed.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") public class AcsEulaDialog extends AcsJDialog
{
 private static final long serialVersionUID = 1L;
 private JScrollPane jScrollPane1;
 private JButton m_buttonNo;
 private JButton m_buttonYes;
 /**
  * Written only by AListener on the event thread and read through wasYesButtonPressed, possibly
  * from another thread; it stays false unless Yes is pressed.
  */
 private volatile boolean m_wasYesButtonPressed;
 private final URL m_eulaURL;
 
 public AcsEulaDialog(final JFrame frame, final URL eulaURL)
 {
  super(frame, ___2(AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT));
  m_eulaURL = eulaURL;
  // initGUI must run first, because it creates the two buttons that initGUICustom attaches
  // listeners to.
  initGUI();
  initGUICustom(); 
 }
 
 private void initGUICustom()
 {
  // One listener class serves both buttons and tells them apart by the event source.
  m_buttonNo.addActionListener(new AListener()); 
  m_buttonYes.addActionListener(new AListener());  
 }
 
 private void initGUI()
 {
  try
  {  
   BorderLayout thisLayout = new BorderLayout();
   getContentPane().setLayout(thisLayout);
   {
    JPanel southPanel = new JPanel();
    BorderLayout southPanelLayout = new BorderLayout();
    getContentPane().add(southPanel, BorderLayout.SOUTH);
    southPanel.setLayout(southPanelLayout);
    {
     JPanel buttonPanel = new JPanel();
     southPanel.add(buttonPanel, BorderLayout.SOUTH);
     {
      m_buttonYes = new JButton();
      buttonPanel.add(m_buttonYes);
      m_buttonYes.setText(___2(CwbMriKeys_cwbmsg.CWB_MSG_YES));
      m_buttonYes.setEnabled(false); // enabled when the user scrolls near the bottom
     }
     {
      m_buttonNo = new JButton();
      buttonPanel.add(m_buttonNo);
      m_buttonNo.setText(___2(CwbMriKeys_cwbmsg.CWB_MSG_NO));
     }
    }
    {
     JLabel question = new JLabel();
     southPanel.add(question, BorderLayout.NORTH);
     question.setText(__.___2(AcsMriKeys_acsmsg.EULA_DOYOUACCEPT));
    }
    southPanel.setBorder(AcsGuiUtils.getEmptyBorder());    
   }
   {
    JPanel middlePanel = new JPanel();
    GridLayout middlePanelLayout = new GridLayout(1, 1);
    middlePanelLayout.setColumns(1);
    middlePanelLayout.setHgap(5);
    middlePanelLayout.setVgap(5);
    getContentPane().add(middlePanel, BorderLayout.CENTER);
    middlePanel.setLayout(middlePanelLayout);
    middlePanel.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(), AcsGuiUtils.getTitledBorder(___2(AcsMriKeys_acsmsg.IDS_EULA)), AcsGuiUtils.getEmptyBorder()));
    {
     jScrollPane1 = new JScrollPane();
     middlePanel.add(jScrollPane1);
     jScrollPane1.setPreferredSize(new Dimension(380, 216));
     jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
     
     // copy the EULA into a temp file and show that
     AcsFile tempFile =
     AcsFile.createTempFile("acseula", ".html");
     // An IOException from the copy or the stream reads below goes to the outer catch, which skips
     // the rest of the layout, including the scroll listener and the setSize call.
     AcsFileUtils.copyFile(m_eulaURL, tempFile);
     
     JTextComponent editor;     
     
     try 
     {  
      editor = new JEditorPane();  
      
      ((JEditorPane)editor).setContentType("text/html; charset=UTF-8"); 
      ((JEditorPane)editor).read(tempFile.toURL().openStream(), editor.getDocument()); // loaded before the scroll listener sees the view
     }     
     catch (RuntimeException e) 
     { 
      // Only runtime failures of the HTML pane lead here; the jar license is decoded by
      // inputStreamToStringEncodingAgnostic, with UTF-8 passed in as the default encoding.
      AcsLogUtil.logSevere(e);
      String contents = 
      AcsFileUtils.inputStreamToStringEncodingAgnostic(AcsJarAccessor.getLicense(Locale.getDefault(), false).openStream(), "UTF-8"); 
      editor = new JTextArea(contents);
      
      ((JTextArea)editor).setLineWrap(true);
      ((JTextArea)editor).setWrapStyleWord(true);      
     }
          
     // Applies to whichever editor was built, HTML pane or plain text area.
     editor.setEditable(false);   
     
     
     jScrollPane1.setViewportView(editor);
     // The listener is added after the view is set, so the scroll range it measures belongs to the
     // loaded text.
     jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new ScrollbarListener());
    }
   }
   this.setSize(552, 476);
  }
  catch (IOException e) 
  { 
   e.printStackTrace();
   AcsLogUtil.logSevere(e);
  }
 }
 
 @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") private class ScrollbarListener implements AdjustmentListener 
 {
  /**
   * Example: value 700, visible amount 250 and maximum 1000 give (700 + 250) / 1000 = 0.95, above
   * 0.90, so Yes is enabled; at value 600 the ratio is 0.85 and Yes stays disabled.
   */
  @Override public void adjustmentValueChanged(AdjustmentEvent evt) 
  {
   // The value is the top of the visible area, so the bottom in view is value + visible amount; a
   // text that needs no scrolling is all in view. Once enabled, Yes is not disabled again.
   if (0.90 < (1.0 * (jScrollPane1.getVerticalScrollBar().getValue() + jScrollPane1.getVerticalScrollBar().getVisibleAmount())) / (1.0 * jScrollPane1.getVerticalScrollBar().getMaximum()))
   {    
    m_buttonYes.setEnabled(true);
   }
  }  
 }
 
 @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") private class AListener implements ActionListener 
 {
  @Override public void actionPerformed(ActionEvent ae)
  { 
   // Pressing No sets the flag to false, even after Yes had been enabled.
   m_wasYesButtonPressed = (ae.getSource() == m_buttonYes);
   setVisible(false);
   // The flag is a field of the dialog, so wasYesButtonPressed still answers after dispose.
   dispose(); 
  }  
 }
  
 public boolean wasYesButtonPressed() { return m_wasYesButtonPressed; }
}
