/*
 * Shows a titled box of vertically stacked panels, with a placeholder label when it holds none.
 * addPanel and removePanel each change the children and then call displayEmpty, which keeps the
 * placeholder in step with them.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

@Copyright
("Licensed Materials - Property of Example Vendor\n" + 
 "5733-XJ1\n" + 
 "(C) Copyright Example Vendor 2012, 2017.\n" + 
 "All Rights Reserved.\n" + 
 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIfsLoadPanel extends AcsJPanel {
  private static final long serialVersionUID = 1L;
  
  private final AcsJPanel m_jPanel1 = new AcsJPanel();
  private final AcsJLabel m_empty = new AcsJLabel();
  
  public AcsIfsLoadPanel(String title) {
    initGUI(title);
  }
  
  private void initGUI(String title) {
    try {
      setLayout(new BorderLayout());
      m_jPanel1.setBorder(BorderFactory.createTitledBorder(title));
      m_jPanel1.setLayout(new BoxLayout(m_jPanel1, BoxLayout.Y_AXIS));
      add(m_jPanel1, BorderLayout.CENTER);  
      // The placeholder text is formatted from LOAD_DIALOG_NO_CURRENT with the lowercased title as
      // its argument. A null title throws here and the catch logs it, so the placeholder is never
      // set or shown.
      m_empty.setText(String.format(___2(AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT), title.toLowerCase()));
      displayEmpty();
    }
    catch (Exception e) {
      AcsLogUtil.logSevere(e);
    }
  }
  
  public void addPanel(AcsJPanel panel) { 
    m_jPanel1.add(panel);
    displayEmpty();
  }
  
  public void removePanel(AcsJPanel panel) {
    m_jPanel1.remove(panel);
    displayEmpty();
  }
  
  private void displayEmpty() {
    // The count includes the placeholder. Adding one panel to a box that shows only the
    // placeholder gives 2, so the label is removed. Removing the last real panel gives 0, so the
    // label comes back.
    if (m_jPanel1.getComponentCount() == 0) {
      m_jPanel1.add(m_empty);
    }
    else {
      m_jPanel1.remove(m_empty);
    }
  }
}
