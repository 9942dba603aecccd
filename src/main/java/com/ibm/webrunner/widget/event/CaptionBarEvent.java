/*
 * An AWT event that reports a selected or resized caption, with a click count and a modifier bit
 * mask. The constructors set every field, and nothing changes them afterwards. The is...Down
 * methods each test one bit of the mask, and toString writes the id as its constant name.
 */
package com.ibm.webrunner.widget.event;

import java.awt.AWTEvent;

public class CaptionBarEvent extends AWTEvent {

  /**
   * These ids start at 2000, which is above AWTEvent.RESERVED_ID_MAX (1999), the range AWT keeps
   * for its own event ids.
   */
  public final static int SELECTED = 2000;
  public final static int RESIZED = 2001;

  private int caption;
  private int clickCount;
  private int modifiers;

  public CaptionBarEvent(Object source, int id, int caption, int clickCount) {

    // Passes modifiers as 0, so every is...Down check on such an event returns false.
    this(source, id, caption, clickCount, 0);

  }

  public CaptionBarEvent(Object source, int id, int caption, int clickCount,
      int modifiers) {

    super(source, id);
    this.caption = caption;
    this.clickCount = clickCount;
    this.modifiers = modifiers;
  }

  public int getCaption() {

    return this.caption;
  }

  public int getClickCount() {

    return this.clickCount;
  }

  public int getModifiers() {

    return this.modifiers;
  }

  // Modifier bits: 1 = shift, 2 = control, 4 = meta, 8 = alt
  public boolean isShiftDown() {

    return (modifiers & 1) != 0;
  }

  public boolean isControlDown() {

    return (modifiers & 2) != 0;
  }

  public boolean isMetaDown() {

    return (modifiers & 4) != 0;
  }

  public boolean isAltDown() {

    return (modifiers & 8) != 0;
  }

  public String toString() {

    StringBuffer buffer = new StringBuffer(getClass().getName());

    buffer.append("[");

    buffer.append("source=" + getSource());

    buffer.append(",id=");

    // Any id other than the two constants prints as "unknown", and the number itself is not shown.
    switch (getID()) {

      case SELECTED: {

        buffer.append("SELECTED");
        break;
      }

      case RESIZED: {

        buffer.append("RESIZED");
        break;
      }

      default: {

        buffer.append("unknown");
        break;
      }
    }

    buffer.append(",caption=" + caption);
    buffer.append(",clickCount=" + clickCount);

    // A zero mask is left out, so a string without a modifiers entry means no keys were held; a
    // mask of 3 prints ",modifiers=3", meaning shift plus control.
    if (modifiers != 0) {

      buffer.append(",modifiers=" + modifiers);
    }

    buffer.append("]");
    return buffer.toString();
  }
}
