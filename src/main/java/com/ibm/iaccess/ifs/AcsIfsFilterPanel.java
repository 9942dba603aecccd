/*
 * Lays out a label, a filter text field and an icon-only clear button in one white row. The panel
 * holds no filtering logic and attaches no listeners. Callers reach the field and the button
 * through the getters and wire their own behaviour, using clearFilter to empty the text.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsLTRTextField;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;

/**
 * The filter field above the file table: the directory list filters the shown names by its text
 * and clears it with the clear button.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsFilterPanel extends AcsJPanel
{
   private static final long serialVersionUID = 1L;

   private final AcsLTRTextField m_filter = new AcsLTRTextField();
   /**
    * No listener is attached here, so the button does nothing until a caller connects it, for
    * instance to clearFilter.
    */
   private final JButton m_clearButton = new JButton();

   public AcsIfsFilterPanel()
   {
      setLayout(new BorderLayout(5, 0));
      setBackground(Color.white);
      AcsJLabel label = new AcsJLabel(___2(AcsMriKeys_ifs.FILTER_PANEL_FILTER));
      // Linking the label to the field ties the label's mnemonic and accessible name to the field.
      label.setLabelFor(m_filter);
      add(label, BorderLayout.WEST);
      add(m_filter, BorderLayout.CENTER);
      m_clearButton.setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("clear.png")); //$NON-NLS-1$
      m_clearButton.setToolTipText(___2(AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR));
      // A white background so the button matches the panel set above.
      m_clearButton.setBackground(Color.white);
      add(m_clearButton, BorderLayout.EAST);
   }

   public AcsLTRTextField getFilter()
   {
      return m_filter;
   }

   public JButton getClearButton()
   {
      return m_clearButton;
   }

   public void clearFilter()
   {
      // Empties only the text; the clear button is not connected to this method here.
      m_filter.setText(""); //$NON-NLS-1$
   }
}
