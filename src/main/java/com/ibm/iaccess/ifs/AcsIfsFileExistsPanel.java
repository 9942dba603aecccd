/*
 * Builds the message text from an optional title, a prompt formatted with the target name and
 * path, and optional error details. The text goes into a read-only text area that takes the
 * panel's background. setTextColumns switches that area between sizing to its content and wrapping
 * to a column width.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Message part of the "object exists" dialog: which object exists where, and the details of
 * the error; the buttons are in AcsIfsFileExistsButtonPane.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsFileExistsPanel extends AcsJPanel
{
   private static final long serialVersionUID = 1L;

   private final AcsJTextArea m_message = new AcsJTextArea();

   public AcsIfsFileExistsPanel(String errorTitle, String fileTo, String path, String errorDetails)
   {
      setLayout(new BorderLayout());
      setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      StringBuilder text = new StringBuilder();
      // A null or empty title or details is left out along with its separator. With only details
      // given, for example, the text is the prompt, a blank line, then the details.
      if (null != errorTitle && !errorTitle.isEmpty())
         text.append(errorTitle).append('\n');
      // fileTo and path are passed to the prompt's format pattern in that order.
      text.append(String.format(___2(AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT), fileTo, path));
      if (null != errorDetails && !errorDetails.isEmpty())
         text.append("\n\n").append(errorDetails); //$NON-NLS-1$
      m_message.setText(text.toString());
      m_message.setEditable(false);
      m_message.setWrapStyleWord(true);
      // The background is copied from the panel so the read-only text does not look like an input
      // field.
      m_message.setBackground(getBackground());
      add(m_message, BorderLayout.CENTER);
   }

   public AcsJTextArea getMessageArea()
   {
      return m_message;
   }

   /** 0 lets the text size to its content, 1 lets it wrap to the width it is given. */
   public void setTextColumns(int cols)
   {
      m_message.setColumns(cols);
      // Any non-zero count turns wrapping on, and because word wrap style was set above, lines
      // then break at word boundaries. With 60, for example, the preferred width is about 60
      // columns and longer lines wrap.
      m_message.setLineWrap(0 != cols);
   }
}
