/*
 * Renders session list entries with one reused JLabel. Configured-session lists show the name
 * without its extension and a type-specific icon laid out for the current view. Active-session
 * lists show the name with a leading space. The session type given at construction picks the
 * branch in getListCellRendererComponent and, for active lists, loads the connect and disconnect
 * icons. setView changes the layout used on the next paint. Because the same label is returned for
 * every cell, a property that a call does not set keeps the value from the previous cell.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * This class is responsible for the cell configuration and rendering.
 */

@Copyright("Licensed Materials - Property of IBM\n"
         + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure "
         + "restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class CellRenderer extends JLabel implements ListCellRenderer {

  /**
   * Any type other than these two makes getListCellRendererComponent log the value and return
   * null.
   */
  protected static final int CONFIGURED_SESSIONS = 0; // Configured sessions icon
  protected static final int ACTIVE_SESSIONS = 1; // Active sessions icon

  /**
   * Preferred cell size in the large-icon view.
   */
  protected static final Dimension ICON_SIZE_LARGE = new Dimension(85, 85);

  /**
   * Preferred cell size in the small-icon view: a short row, wider than it is tall.
   */
  protected static final Dimension ICON_SIZE_SMALL = new Dimension(115, 20);

  /** constant that identifies that the user wants large icons */
  private static final String VIEW_LARGE_ICONS = "largeIcons";

  /** constant that identifies that the user wants small icons */
  private static final String VIEW_SMALL_ICONS = "smallIcons";

  /** constant that identifies that the user wants the details view */
  private static final String VIEW_DETAILS = "details";

  /**
   * Loaded only for active-session renderers; null for configured ones.
   */
  private ImageIcon disconnectIcon;
  private ImageIcon connectIcon;

  /**
   * Used to ask whether a named session is connected.
   */
  private SessionManager sm;
  private int sessionType;
  /**
   * Compared with equals, so it must not be null; setView(null) makes the next render throw.
   */
  private String view;

  /**
   * Constructs a new configured session cell renderer with the specified view
   *
   * @param sessionManager the class that instantiated this
   * @param sessionType is the value of the session type (configured versus active)
   */
  protected CellRenderer(SessionManager sessionManager, int sessionType) {
    this.sm = sessionManager;
    this.sessionType = sessionType;
    this.view = VIEW_LARGE_ICONS; //Assume large icon view unless instructed otherwise.

    if (sessionType == ACTIVE_SESSIONS) {
      initActiveSessionRenderer(SessionManager.getEnv());
    }
  }

  /**
   * Set up the icons for the active sessions.
   *
   * @param env used for getting the icons
   */
  private void initActiveSessionRenderer(Environment env) {
    // Loaded once here and reused for every cell.
    disconnectIcon = new ImageIcon(env.getImage("Disconnect.gif"));
    connectIcon = new ImageIcon(env.getImage("Connect.gif"));
  }

  /**
   * Sets the view for the icon list.
   *
   * @param value specifies the view
   */
  protected void setView(String value) {
    // The value is not checked. Details or any other string gets the 16 icons and keeps the size
    // and alignment left by the previous cell.
    this.view = value;
  }

  /**
   * Convenience function to check whether this view is large icon.
   *
   * @return the value as a boolean
   */
  protected boolean isLargeIconView() {
    return view.equals(VIEW_LARGE_ICONS);
  }

  /**
   * Convenience function to check whether this view is small icon.
   *
   * @return the value as a boolean
   */
  protected boolean isSmallIconView() {
    return view.equals(VIEW_SMALL_ICONS);
  }

  /**
   * Convenience function to check whether this view is detail.
   *
   * @return the value as a boolean
   */
  protected boolean isDetailView() {
    return view.equals(VIEW_DETAILS);
  }

  /**
   * Retrieves the proper icon type based on the type of session.
   *
   * @param type the object to check and change the icon for
   */
  private void setIconFromType(SessionIcon type) {
    // Any view other than large icons gets the 16 variants. The first matching type wins, and when
    // none matches the icon from the previous cell is kept.
    boolean isLarge = view.equals(VIEW_LARGE_ICONS);

    // Determines the proper session type. The session type determines which
    // proper icon to set. Icon size is determined by viewing preference.
    if (type.isBatchIcon()) // batch type session
    {
      setIcon(isLarge ? AcsOnly.getBatchFileIcon32() : AcsOnly.getBatchFileIcon16());
    } else if (type.is5250DisplayIcon()) // 5250 type session
    {
      setIcon(isLarge ? AcsOnly.get5250DisplayIcon32() : AcsOnly.get5250DisplayIcon16());
    } else if (type.is3270DisplayIcon()) // 3270 type session
    {
      setIcon(isLarge ? AcsOnly.get3270DisplayIcon32() : AcsOnly.get3270DisplayIcon16());
    } else if (type.is5250PrinterIcon()) // 5250 printer type session
    {
      setIcon(isLarge ? AcsOnly.get5250PrinterIcon32() : AcsOnly.get5250PrinterIcon16());
    } else if (type.is3270PrinterIcon()) // 3270 printer type session
    {
      setIcon(isLarge ? AcsOnly.get3270PrinterIcon32() : AcsOnly.get3270PrinterIcon16());
    } else if (type.isFTPIcon()) // FTP type session
    {
      setIcon(isLarge ? AcsOnly.getFTPIcon32() : AcsOnly.getFTPIcon16());
    }
  }

  /**
   * Sets the connect icon based on whether the session is currently connected.
   *
   * @param name is the name of the session to check
   */
  private void setConnectionIcon(String name) {
    // Picks the connect icon when the session manager reports the name connected; both icons are
    // null unless this is an active-session renderer.
    setIcon(sm.isSessionConnected(name) ? connectIcon : disconnectIcon);
  }

  /**
   *  Returns the JComponent that renders the cell in the JList.
   *
   * @param list is the list being rendered
   * @param value is the value of the list item
   * @param index is the index of the item
   * @param isSelected is whether the item is selected
   * @param cellHasFocus is whether the item has focus
   * @return the cell component, or null for an invalid session type
   */
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
    // Configured lists must hold SessionIcon values, since the cast throws for other objects.
    switch (sessionType) {
      case CONFIGURED_SESSIONS:
        return getConfiguredSessionComponent(list, (SessionIcon) value, isSelected);
      case ACTIVE_SESSIONS:
        return getActiveSessionComponent(list, value, isSelected);
      default:
        LogUtility.logSevere("Invalid sessionType (" + sessionType + ")");
    }
    return null;
  }

  /**
   * Returns a configured session component.
   *
   * @param list is the list being rendered
   * @param type is the representation of the session icon
   * @param isSelected informs the component whether the session is selected
   * @return this is the cell component
   */
  private Component getConfiguredSessionComponent(JList list, SessionIcon type,
          boolean isSelected) {
    // The icon depends on both the session type and the view.
    setText(type.getNameWithoutExtension());
    setIconFromType(type);

    setEnabled(list.isEnabled());
    setFont(list.getFont());
    // A JLabel is not opaque by default, so without this the selection background would not paint.
    setOpaque(true);

    if (isSelected) {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } else {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }

    // Large view puts the icon above the centred text with a 7-pixel gap; small view puts the text
    // after the icon, left-aligned.
    if (view.equals(VIEW_LARGE_ICONS)) {
      setPreferredSize(ICON_SIZE_LARGE);
      setVerticalTextPosition(JLabel.BOTTOM);
      setHorizontalTextPosition(JLabel.CENTER);
      setHorizontalAlignment(JLabel.CENTER);
      setVerticalAlignment(JLabel.BOTTOM);
      setIconTextGap(7);
    } else if (view.equals(VIEW_SMALL_ICONS)) {
      setPreferredSize(ICON_SIZE_SMALL);
      setVerticalTextPosition(JLabel.CENTER);
      setHorizontalTextPosition(JLabel.TRAILING);
      setHorizontalAlignment(JLabel.LEFT);
      setVerticalAlignment(JLabel.CENTER);
    }
    return this;
  }

  /**
   * Get the active session component.
   *
   * @param list is the active session list
   * @param value is the value of the list
   * @param isSelected is whether the component is selected or not
   * @return this is the cell component
   */
  private Component getActiveSessionComponent(JList list, Object value, boolean isSelected) {
    // Uses the value's toString as the session name; the leading space keeps the text off the
    // cell's left edge.
    String name = value.toString();
    setText(" " + name);

    setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
    setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
    setEnabled(list.isEnabled());
    setFont(list.getFont());
    setHorizontalAlignment(JLabel.LEFT);
    setVerticalAlignment(JLabel.CENTER);
    setVerticalTextPosition(JLabel.CENTER);
    setHorizontalTextPosition(JLabel.TRAILING);
    setIconTextGap(7);
    setOpaque(true);
    return this;
  }
}
