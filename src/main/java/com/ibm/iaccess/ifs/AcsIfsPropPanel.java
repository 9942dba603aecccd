/*
 * Builds a read-only property sheet for one AcsIfsFile. It has a header row with the icon and
 * name, then a titled grid of label and value pairs for size, location, owner, CCSID, ASP and the
 * created, modified and accessed times. All data is gathered and laid out once, in initGUI, from
 * the constructor. fixUI, calculateGreatestSize and cleanUpUI then each walk m_generalComp to
 * share the label font, equalize label widths and make the values read-only. setTextColumns is
 * public so a containing dialog can reflow the value areas while sizing itself.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;
import com.ibm.icu.text.DateFormat;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")public class AcsIfsPropPanel extends AcsJPanel
{
  private static final long serialVersionUID = 1L;

  private final JLabel m_icon = new JLabel();

  private final AcsJTextArea m_name = new AcsJTextArea();

  private final JLabel m_sizeL = new JLabel();
  private final AcsJTextArea m_sizeD = new AcsJTextArea();

  private final JLabel m_locationL = new JLabel();
  private final AcsJTextArea m_locationD = new AcsJTextArea(1,1);

  private final JLabel m_ownerL = new JLabel();
  private final AcsJTextArea m_ownerD = new AcsJTextArea(1,1);

  private final JLabel m_ccsidL = new JLabel();
  private final AcsJTextArea m_ccsidD = new AcsJTextArea(1,1);

  private final JLabel m_aspL = new JLabel();
  private final AcsJTextArea m_aspD = new AcsJTextArea(1,1);

  private final JLabel m_createdL = new JLabel();
  private final AcsJTextArea m_createdD = new AcsJTextArea(1,1);

  private final JLabel m_lastModifiedL = new JLabel();
  private final AcsJTextArea m_lastModifiedD = new AcsJTextArea(1,1);

  private final JLabel m_lastAccessedL = new JLabel();
  private final AcsJTextArea m_lastAccessedD = new AcsJTextArea(1,1);

  /**
   * Holds the name, then each label followed by its value. Every pass below walks this array, so a
   * new row must be added here to get the shared font, width and read-only treatment; m_icon is
   * not included.
   */
  private final Component[] m_generalComp =
  {
    m_name,
    m_sizeL,m_sizeD,
    m_locationL,m_locationD,
    m_ownerL,m_ownerD,
    m_ccsidL,m_ccsidD,
    m_aspL,m_aspD,
    m_createdL,m_createdD,
    m_lastModifiedL,m_lastModifiedD,
    m_lastAccessedL,m_lastAccessedD
  };

  /**
   * Kept across calls, so calculateGreatestSize can only raise it, never lower it.
   */
  private int m_greatestWidth = 0;
  
  public AcsIfsPropPanel(AcsIfsFile f, boolean isLocal)
  {
    initGUI(f,isLocal);
  }

  private void initGUI(AcsIfsFile f_in, boolean isLocal)
  {
    try
    {
      GridBagLayout thisLayout = new GridBagLayout();
      // The outer grid has two rows: row 0 holds the icon and name panel, row 1 the general panel.
      thisLayout.rowWeights = new double[] {0.1, 0.1};
      thisLayout.rowHeights = new int[] {7, 7};
      thisLayout.columnWeights = new double[] {0.1};
      thisLayout.columnWidths = new int[] {10};
      this.setLayout(thisLayout);

      String name = f_in.getFileName();
      String parent = f_in.getFile().getParent();
      long size = f_in.getFile().length();

      // null and 0 mean "not known yet" and decide whether the attribute lookup below runs.
      String owner = null;
      int CCSID = 0;
      // For local files, the owner and CCSID are read from the file object first; a failure is
      // logged at fine level and leaves the value unknown so the fallback can try.
      if(isLocal)
      {
        try
        {
          owner = f_in.getFile().getOwnerName();
        }
        catch(Exception e)
        {
          AcsLogUtil.logFine(e);
          owner = null;
        }
        try
        {
          CCSID = f_in.getFile().getCCSID();
        }
        catch(Exception e)
        {
          AcsLogUtil.logFine(e);
          CCSID = 0;
        }
      }
      // Reached for every non-local file, and for a local file whose owner or CCSID is still
      // unknown.
      if(null==owner || CCSID==0)
      {
        // Built from the file's system and canonical path, and queried only for the values that
        // are still missing.
        AcsIfsFileAttributes attr = new AcsIfsFileAttributes(f_in.getFile().getSystem(),f_in.getCanonicalPath());
        if(null==owner)
        {
          try
          {
            owner = attr.getObjectOwner();
            // After this block the owner is never null, so a missing owner shows as a blank field.
            if(null==owner)
              owner = "";
          }
          catch(Exception e)
          {
            owner = "";
            AcsLogUtil.logFine(e);
          }
        }
        if(0==CCSID)
        {
          try
          {
            Integer CCSIDInteger = attr.getCcsid();
            // An absent CCSID stays 0, which the CCSID field later shows as blank.
            CCSID = (null==CCSIDInteger) ? 0 : CCSIDInteger;
          }
          catch(Exception e)
          {
            CCSID = 0;
            AcsLogUtil.logFine(e);
          }
        }
      }
      int asp = f_in.getASP();

      // The raw values go straight into Date, so they are treated as milliseconds since the epoch.
      Date created = new Date(f_in.getFile().created());
      Date lastAccessed = new Date(f_in.getFile().lastAccessed());
      Date lastModified = new Date(f_in.getFile().lastModified());
      // ICU long date and long time style, in the default locale.
      DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);

      AcsIfsIcon ic = f_in.getIcon();
      {
        JPanel panel = new JPanel();
        GridBagLayout jPanel1Layout = new GridBagLayout();
        // Columns: a 10-pixel margin, the icon, the name spanning columns 2 and 3 (column 3 takes
        // all extra width), and a 10-pixel margin. Row 0 is a 7-pixel top spacer.
        jPanel1Layout.columnWidths = new int[] {10, 20, 20, 0, 10};
        jPanel1Layout.rowHeights = new int[] {7, 7};
        jPanel1Layout.columnWeights = new double[] {0.0, 0.0, 0.0, 1.0, 0.0};
        jPanel1Layout.rowWeights = new double[] {0.0, 0.0};
        this.add(panel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
            0, 0));
        panel.setLayout(jPanel1Layout);
        {
          m_icon.setIcon(ic);
          m_icon.setToolTipText(ic.toString());
        }
        {
          m_name.setText(AcsStringUtil.addLRM(name, true, true));
          JScrollPane nameJSP = new JScrollPane(m_name); // make sure that if a VERY wide filename comes in, everything else doesn't get unnecessarily wide.
          // The name starts with an always-on horizontal scrollbar; fixUI later switches it to
          // as-needed.
          nameJSP.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
          nameJSP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
          nameJSP.setBorder(BorderFactory.createLineBorder(this.getBackground()));

          {
            panel.add(m_icon, new GridBagConstraints(1, 1, 1,1,0.0,0.0,  GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panel.add(nameJSP, new GridBagConstraints(2, 1, 2,1,0.0,0.0,  GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          }

        }
      }
      {
        JPanel panel = new JPanel();
        GridBagLayout jPanel1Layout = new GridBagLayout();
        // Columns: a margin, the label column (its 20-pixel placeholder is replaced by the widest
        // label), a 10-pixel gap, then values spanning columns 3 and 4, where column 4 stretches.
        // Row 6 is never filled, leaving a 7-pixel gap between the ASP row and the dates.
        jPanel1Layout.columnWidths = new int[] {10, 20, 10, 20, 0, 10};
        jPanel1Layout.rowHeights = new int[] {7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
        jPanel1Layout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0, 0.0};
        jPanel1Layout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        panel.setLayout(jPanel1Layout);
        this.add(panel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
            0, 0));
        panel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL)));
        {
          m_sizeL.setText(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE));

          m_sizeD.setText(humanReadableByteCount(size));
          {
            panel.add(m_sizeL, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panel.add(m_sizeD, new GridBagConstraints(3, 1, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          }
        }
        {
          m_locationL.setText(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION));

          m_locationD.setText(AcsStringUtil.addLRM(parent, true, true));

          JScrollPane locationJSP = new JScrollPane(m_locationD); // make sure that if a VERY wide location path comes in, everything else doesn't get unnecessarily wide.
          locationJSP.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          locationJSP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
          locationJSP.setBorder(BorderFactory.createLineBorder(this.getBackground())); // always invisible border, because we just want the scrolling behaviour.

          {
            panel.add(m_locationL, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panel.add(locationJSP, new GridBagConstraints(3, 2, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          }
        }
        {
          m_ownerL.setText(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER));
          m_ownerD.setText(AcsStringUtil.addLRM(owner, true, true));
          {
            panel.add(m_ownerL, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panel.add(m_ownerD, new GridBagConstraints(3, 3, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          }
        }
        {
          m_ccsidL.setText(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID));
          // A CCSID of 0 means unknown and is shown as empty rather than "0".
          m_ccsidD.setText((0!=CCSID) ? String.valueOf(CCSID) : "");
          {
            panel.add(m_ccsidL, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panel.add(m_ccsidD, new GridBagConstraints(3, 4, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          }
        }
        {
          m_aspL.setText(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_ASP));
          // An ASP of 0 is likewise shown as an empty field.
          m_aspD.setText((0!=asp) ? String.valueOf(asp) : "");
          {
            panel.add(m_aspL, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panel.add(m_aspD, new GridBagConstraints(3, 5, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          }
        }
        {
          m_createdL.setText(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED));
          m_createdD.setText(dateFormat.format(created));
          {
            panel.add(m_createdL, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panel.add(m_createdD, new GridBagConstraints(3, 7, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          }
        }
        {
          m_lastModifiedL.setText(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED));
          m_lastModifiedD.setText(dateFormat.format(lastModified));
          {
            panel.add(m_lastModifiedL, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0,  GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panel.add(m_lastModifiedD, new GridBagConstraints(3, 8, 2, 1, 0.0, 0.0,  GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          }
        }
        {
          m_lastAccessedL.setText(___2(AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED));
          m_lastAccessedD.setText(dateFormat.format(lastAccessed));

          panel.add(m_lastAccessedL, new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0,  GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
          panel.add(m_lastAccessedD, new GridBagConstraints(3, 9, 2, 1, 0.0, 0.0,  GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        // The order matters. calculateGreatestSize must run after every label has its text, and
        // the column width array can only be set once that width is known.
        fixUI();
        int greatestSize = calculateGreatestSize();
        // GridBagLayout reads columnWidths at layout time, so replacing the array on the already
        // installed layout takes effect on the next layout pass.
        jPanel1Layout.columnWidths = new int[] {10, greatestSize, 10, 20, 0, 10};
        cleanUpUI();
      }
    }
    catch(Exception ex)
    {
      // Any failure while gathering data or building the panel is logged as severe, and the panel
      // is left with whatever was added so far.
      AcsLogUtil.logSevere(ex);
    }
  }

  /**
   * Makes two passes. The first finds the widest preferred label width; the second fixes every
   * label to that width, keeping its own height, and aligns its text to the trailing edge next to
   * the values. Example: label widths 40, 55 and 72 make all labels 72 wide, and 72 becomes the
   * label column width.
   */
  private int calculateGreatestSize() 
  {
    for( Component comp : m_generalComp ) 
    {
      if( comp instanceof JLabel)
      {
        int width = ((JLabel)comp).getPreferredSize().width;
        m_greatestWidth = ( width > m_greatestWidth ? width : m_greatestWidth );
      }
    }
    // all are the same size:
    for( Component comp : m_generalComp )
    {
      if( comp instanceof JLabel ) 
      {
        JLabel label = (JLabel)comp;
        label.setPreferredSize(new Dimension(m_greatestWidth,label.getPreferredSize().height));
        label.setHorizontalAlignment(SwingConstants.TRAILING);
      }
    }
    return m_greatestWidth;

  }

  /**
   * Turns every value text area into label-like text: not editable, with the panel's background
   * colour, scrolled to the start.
   */
  private void cleanUpUI()
  {
    for( Component comp : m_generalComp )
    {
      if( comp instanceof AcsJTextArea )
      {
        AcsJTextArea textArea = (AcsJTextArea) comp;
        textArea.setEditable(false);
        textArea.setBackground(this.getBackground());
        textArea.setCaretPosition(0); // so that it starts showing left-aligned text, instead of the end portion of the text.
      }
    }
  }

  /**
   * Formats a byte count with 1000-based units and two decimals. Example: 999 gives "999 B". For
   * 2,500,000, log ratio 2.13 gives exp 2 and 'M', so 2500000/1000^2 gives "2.50 MB".
   */
  private String humanReadableByteCount(long sizeIn)
  {
    long size = (sizeIn < 1) ? 1 : sizeIn; // 0B files should show as "1 B"
    long unit = 1000;
    if (size < unit)
      return size + AcsStringUtil.addLRM(" B",true,false);
    
    // 2 decimal places, decimal (1000-based) units:
    int exp = (int) (Math.log(size) / Math.log(unit));
    // Since a long is at most about 9.2e18, exp stays between 1 and 6 and charAt stays within the
    // six prefixes.
    char pre = "KMGTPE".charAt(exp-1);

    // %.2f uses the default locale's decimal separator.
    return String.format("%.2f" + AcsStringUtil.addLRM(" %sB",true,false), size / Math.pow(unit, exp), pre);
  } 
  
  /**
   * Applies the same column count to every value text area, including the name. Callers must
   * invalidate and pack to see the effect; the dialog passes 0 to measure the natural width and 1
   * to force wrapping.
   */
  public void setTextColumns(int columns)
  {
    for( Component comp : m_generalComp )
    {
      if( comp instanceof AcsJTextArea )
      {
        AcsJTextArea textArea = (AcsJTextArea) comp;
        textArea.setColumns(columns);
      }
    }
  }

  /**
   * Gives every value area the size label's font so values match their labels. It reaches the
   * name's scroll pane through two getParent calls (viewport, then scroll pane), so it must run
   * after m_name has been wrapped in its JScrollPane.
   */
  private void fixUI()
  {
    Font font = m_sizeL.getFont(); // get the font- we assume that the other labels are the same as the previous...
    for( Component comp : m_generalComp )
    {
      if( comp instanceof AcsJTextArea )
      {
        AcsJTextArea textArea = (AcsJTextArea) comp;
        textArea.setFont(font); // text areas use the same font as the labels
        if (textArea.equals(m_name))
        {
          Container textAreaParent = textArea.getParent();
          if( textAreaParent.getParent() instanceof javax.swing.JScrollPane)
          {
            ((javax.swing.JScrollPane)textAreaParent.getParent()).setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          }
        }
      }
    }

  }

}
