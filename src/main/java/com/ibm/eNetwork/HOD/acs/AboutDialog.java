package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.HODVersionBase;
import com.ibm.eNetwork.HOD.common.gui.HDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
           "Schedule Contract with IBM Corp.\n")
public class AboutDialog extends HDialog implements ActionListener
{
  /**
   * Assigned in getContent; actionPerformed compares event sources against it to decide when to
   * hide the dialog.
   */
  private JButton ok; 
  
  /**
   * Instructs the "About" dialog box to display itself.
   */
  public static void view(Frame owner, String programName)
  {
    // Any failure while building or showing is logged rather than thrown, so a missing image or
    // message never reaches the caller.
    try
    {
      AboutDialog about = new AboutDialog(owner, programName);
      // The dialog is modal, so this call blocks until the dialog is hidden or closed.
      about.setVisible(true);
    }
    catch (Throwable caught)
    {
      LogUtility.logWarning(caught);
    }
  }  
  
  /**
   * Constructor for an instance of AboutDialog.
   */
  private AboutDialog(Frame owner, String programName)
  {
    super(owner, AcsHod.getMessage("KEY_ABOUT"), true);

    setIconImage(AcsOnly.getTitleIcon().getImage());
    // getContent must run before pack and before ok.requestFocusInWindow, because it is what
    // creates the ok button.
    getContentPane().add(getContent(programName));
    // Closing from the window frame disposes the dialog, while the OK button only hides it.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    pack();
    ok.requestFocusInWindow();
    setResizable(false);
    // Centering comes after pack so that the final size is known.
    AWTUtil.center(this, owner);
  }
  /**
   * Lays out the dialog box's contents.
   */
  private InsetPanel getContent(String programName)
  {
    InsetPanel pane = new InsetPanel(5, 10, 10, 5);
    
    // Leaves a 10-pixel horizontal gap between the image column and the text.
    pane.setLayout(new BorderLayout(10, 0));
    addHODImage(pane);

    JTextArea text = new JTextArea(getInformation(programName));
    text.setEditable(false);
    text.setLineWrap(false);
    text.setFont(getFont());
    text.setOpaque(false);
    pane.add(text, BorderLayout.CENTER);

    ok = new JButton(AcsHod.getMessage("KEY_OK"));
    ok.addActionListener(this);
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    buttonPanel.add(ok);
    pane.add(buttonPanel, BorderLayout.SOUTH);
    
    return pane;
  }

  
  /**
   * Builds the text describing the program.
   */
  private String getInformation(String program)
  {
    StringBuilder info = new StringBuilder(program);
    
    info.append('\n');
    info.append(HODVersionBase.getVersionStringWithOutJava());
    // The suffix comes from is64bit, for example "... (64-bit)".
    info.append((is64bit() ? " (64-bit)" : " (32-bit)"));
    info.append('\n');
    info.append("Version: 1.1.7").append('\n');
    info.append('\n');
    info.append("java.version: " + System.getProperty("java.version") + "\n");
    info.append("java.vendor: " + System.getProperty("java.vendor") + "\n");
    info.append("java.home: " + System.getProperty("java.home") + "\n");
    info.append('\n');
    info.append("Copyright(c) IBM Corporation 2011, 2017\nAll Rights Reserved");
    
    return info.toString();
  }


  /**
   * Reports True if the current JVM is 64-bit. 
   */
  private boolean is64bit()
  {
    // A missing property falls back to the empty default, so anything other than exactly "64"
    // reports 32-bit.
    return System.getProperty("sun.arch.data.model", "").equals("64");
  }


  /**
   * Adds the HOD image to the leading side of the pane.
   */
  private void addHODImage(InsetPanel dialog)
  {
    InsetPanel left = new InsetPanel(0, 0, 0, 0);
    left.setLayout(new BorderLayout(0, 0));
    String direction = BorderLayout.SOUTH;
    
    try
    {
      BufferedImage image = ImageIO.read(AboutDialog.class.getClassLoader().getResourceAsStream("images/hod-trans.gif"));
      // Only the top-left 100x157 region is shown; a missing resource or a smaller image throws,
      // which the catch below handles.
      BufferedImage logo = image.getSubimage(0, 0, 100, 157);
      left.add(new JLabel(new ImageIcon(logo)), BorderLayout.CENTER);
    }
    catch (Throwable oops)
    {
      LogUtility.logWarning(oops);
      // With no logo, the Java cup icon moves to the top of the column and gets a 5-pixel top
      // inset.
      direction = BorderLayout.NORTH;
      left.setInsets(5, 0, 0, 0);
    }

    // Tries the 32-pixel icon first and then the 16-pixel one; if neither resource is found, no
    // icon is added.
    ImageIcon logo = getNewImageIcon("com/sun/java/swing/plaf/windows/icons/JavaCup32.png");
    if (logo == null)
      logo = getNewImageIcon("javax/swing/plaf/basic/icons/JavaCup16.png");
    if (logo != null)
      left.add(new JLabel(logo), direction);
    // BEFORE_LINE_BEGINS places the column on the leading side, which is the left in left-to-right
    // locales.
    dialog.add(left, BorderLayout.BEFORE_LINE_BEGINS);
  }
  
  
  /**
   * Retrieves an image from the class path.
   */
  private ImageIcon getNewImageIcon(String localJarUrl)
  {  
    try
    {
      URL url = AboutDialog.class.getClassLoader().getResource(localJarUrl);
      // Both a missing resource and any exception produce null, so callers only need to check for
      // null.
      return url == null ? null : new ImageIcon(url);
    }
    catch (Throwable oops)
    {
      return null;
    }
  }
          
  /**
   * Implements ActionListener.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Only the OK button hides the dialog; the dialog is hidden rather than disposed.
    if (e.getSource().equals(ok)) 
    {
      setVisible(false);
    }
  }
}
