/*
 * Shows the stdout and stderr streams handed to it in a window with two scrolling text areas,
 * stdout on top and stderr below. The window is built hidden and appears only when the first
 * character arrives on either stream. setArgs puts the arguments in its title.
 */
package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDeadCode;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsJFrame;

import java.awt.GridLayout;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

@AcsDeadCode
@Copyright (
	"Licensed Materials - Property of IBM\n" +
	    "5733-XJ1\n" +
	    "(C) Copyright IBM Corp. 2012, 2017.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	    "GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsGuiOutputHandler extends AcsJFrame implements AcsProcessOutputHandler {

  private static final long serialVersionUID = 1L;

  private JTextArea m_textStdErr;
  private JTextArea m_textStdout;

  public AcsGuiOutputHandler() {
    super(null);
    initGUI();
  }

  private void initGUI() {

    // Two rows and one column: the first panel added becomes the top row and holds stdout, and the
    // second holds stderr.
    GridLayout thisLayout = new GridLayout(2, 1);
    getContentPane().setLayout(thisLayout);
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    {
      JPanel contentPane = new JPanel();
      // A one-by-one grid makes the scroll pane fill the whole panel.
      GridLayout contentPaneLayout = new GridLayout(1, 1);
      contentPaneLayout.setColumns(1);
      getContentPane().add(contentPane);
      contentPane.setLayout(contentPaneLayout);

      {
        m_textStdout = new JTextArea();
        contentPane.add(new JScrollPane(m_textStdout));
      }
    }

    {
      JPanel contentPane = new JPanel();
      GridLayout contentPaneLayout = new GridLayout(1, 1);
      contentPaneLayout.setColumns(1);
      contentPaneLayout.setHgap(0);
      contentPaneLayout.setVgap(0);
      getContentPane().add(contentPane);
      contentPane.setLayout(contentPaneLayout);

      {
        m_textStdErr = new JTextArea();
        contentPane.add(new JScrollPane(m_textStdErr));
      }
    }

    pack();
    // Replaces the packed size, so the window always opens at 500 by 300 pixels.
    this.setSize(500, 300);
  }

  private void handleStream(InputStream is, JTextArea jTextArea) {
    int r;
    try {
      // Each byte becomes the char with the same value, so bytes 0 to 255 map to U+0000 to U+00FF
      // with no charset decoding.
      while (-1 != (r = is.read())) {
        // Called for every character read, so the window stays hidden for as long as both streams
        // send nothing.
        setVisible(true);
        jTextArea.append(String.valueOf((char) r));
      }
    } catch (IOException e) {
      // A read error is logged and ends the display of that stream; the text shown so far stays.
      AcsLogUtil.logWarning(e);
    }
  }

  public void handleStderr(InputStream is) {
    handleStream(is, m_textStdErr);
  }

  public void handleStdout(InputStream is) {
    handleStream(is, m_textStdout);
  }

  public void setArgs(String[] args) {
    setTitle(AcsStringUtil.stringArrayToString(args, " "));
  }
}
