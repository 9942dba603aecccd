/*
 * An AWT event that reports a listbox row and column being selected or deselected, with a click
 * count, a modifier mask and an optional pointer position. The six-argument constructor records
 * the clock time and leaves x and y at -1. The eight-argument constructor chains to it and then
 * stores the position. After construction the fields are only read, and getTime returns the same
 * value as getWhen.
 */
package com.ibm.webrunner.widget.event;

import java.awt.AWTEvent;
import java.awt.Component;

public class ListboxEvent extends AWTEvent {

  public final static int SELECTED = 2000;
  public final static int DESELECTED = 2001;

  /**
   * The column value for events that name no single column; the constructors do not check the
   * column against it.
   */
  public final static int UNKNOWN_COLUMN = -1;

  private long when;
  private int row, column, modifiers, clickCount;
  /**
   * -1 means no position was given, and it stays -1 whenever the six-argument constructor is used.
   */
  private int x = -1, y = -1;

  public ListboxEvent(Component component, int id, int row, int column,
      int clickCount, int modifiers) {

    super(component, id);
    // The time is taken when the event object is built, not when the input happened.
    this.when = System.currentTimeMillis();
    this.row = row;
    this.column = column;
    this.modifiers = modifiers;
    this.clickCount = clickCount;
  }

  public ListboxEvent(Component component, int id, int row, int column,
      int clickCount, int modifiers, int x, int y) {

    // Must run first so that the other fields and the timestamp are set, then the -1 defaults are
    // replaced.
    this(component, id, row, column, clickCount, modifiers);
    this.x = x;
    this.y = y;
  }

  public long getTime() {

    return getWhen();
  }

  public long getWhen() {

    return this.when;
  }

  public int getRow() {

    return this.row;
  }

  public int getColumn() {

    return this.column;
  }

  public int getModifiers() {

    return this.modifiers;
  }

  // Modifier bits: 1 = shift, 2 = control, 4 = meta, 8 = alt
  public boolean isAltDown() {

    return (modifiers & 8) != 0;
  }

  public boolean isControlDown() {

    return (modifiers & 2) != 0;
  }

  public boolean isMetaDown() {

    return (modifiers & 4) != 0;
  }

  public boolean isShiftDown() {

    return (modifiers & 1) != 0;
  }

  public int getClickCount() {

    return clickCount;
  }

  public int getX() {

    return x;
  }

  public int getY() {

    return y;
  }

  public String toString() {

    StringBuffer b = new StringBuffer(getClass().getName());
    b.append("[").append("type=");

    // The output leaves out the source and the modifiers, and ids other than the two constants
    // print as "unknown".
    switch (getID()) {

      case SELECTED: {

        b.append("SELECTED");
        break;
      }

      case DESELECTED: {

        b.append("DESELECTED");
        break;
      }

      default: {

        b.append("unknown");
      }
    }

    b.append(",row=" + row);
    b.append(",col=" + column);
    b.append(",clicks=" + clickCount);
    b.append(",time=" + when);
    // Prints -1 for both coordinates when the event was built without a position.
    b.append(",x=" + x);
    b.append(",y=" + y);
    b.append("]");

    return b.toString();
  }
}
