/*
 * Holds one programmable mouse button definition sent by the host: a flag byte, one or two
 * pointer-device event codes and the AID code they map to. The constructor stores the values and,
 * when debug tracing is on, writes them out through the owning ENPTUI5250. The is... methods each
 * test one bit of the flag byte. getFirstEventText turns an event code into readable text for
 * toString, and draw writes push-button grid characters into a PS5250 at a given position.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.Serializable;

/*
   class: ENPTUIProgrammableMouseButtonEvent 

   Description: This class manages the data for the Enhanced Field Programmable
                Mouse Button Event.
*/
public class ENPTUIProgrammableMouseButtonEvent implements Serializable {
  /**
   * The values are kept as received; every is... test below reads flags.
   */
  private byte flags, aidCode, firstPointerDeviceEvent, secondPointerDeviceEvent;
  /**
   * The owner is used only to route trace output through out and out2.
   */
  private ENPTUI5250 enpbase;

  //flags in the mouse event
  private final static byte DoubleEvent = (byte)0x80;
  private final static byte MoveCursor = (byte)0x40;
  private final static byte QueueSingleEvent = (byte)0x20;
  private final static byte DrawMarkerBox = (byte)0x10;
      
  //constructor
  public ENPTUIProgrammableMouseButtonEvent(byte f, byte pde1, byte pde2, byte aid, ENPTUI5250 base) {
    enpbase = base;
    flags = f;
    firstPointerDeviceEvent = pde1;
    // The second event is kept only when the double-event bit is set, so getSecondEvent returns 0
    // for every single-event definition.
    secondPointerDeviceEvent = (isDoubleEvent())? pde2 : 0;
    aidCode = aid;

    if (DebugFlag.DEBUG) {
      out(".....>Programmable mouse button definition");
      // Integer.toHexString widens the byte with its sign, so a flag of 0x80 prints as ffffff80;
      // toString masks with 0xff to avoid this.
      out("..... Flag byte    = " + Integer.toHexString(flags));
      out("..... First  PDE   = " + Integer.toHexString(firstPointerDeviceEvent));
      out("..... Second PDE   = " + Integer.toHexString(secondPointerDeviceEvent));
      out("..... AID Code     = " + Integer.toHexString(aidCode));
      out(" ");
    }
  }

  boolean isSingleEvent() {
    return (!isDoubleEvent());
  }

  boolean isDoubleEvent() {
    // Masking with ~0x7f keeps only the top bit. For example, flags 0xC0 gives 0x80 and counts as
    // a double event, while 0x40 gives 0 and counts as single. The cast back to byte is needed
    // because DoubleEvent is the negative byte -128.
    return (((byte)(flags & (~0x7f))) == DoubleEvent);
  }

  boolean isOkayToMoveCursor() {
    // Each test masks one bit, so several can be true at once; flags 0x60 reports both move-cursor
    // and queue-single-event.
    return (((byte)(flags & MoveCursor)) == MoveCursor);
  }

  boolean isQueueSingleEvent() {
    return (((byte)(flags & QueueSingleEvent)) == QueueSingleEvent);
  }

  boolean isDrawMarkerBox() {
    return (((byte)(flags & DrawMarkerBox)) == DrawMarkerBox);
  }

  byte getAIDCode() {
    return (aidCode);
  }

  byte getFirstEvent() {
    return (firstPointerDeviceEvent);
  }

  byte getSecondEvent() {
    return (secondPointerDeviceEvent);
  }

  /**
   * The characters are written at aidpos and aidpos+1. With wrap set, all three characters are 0,
   * and if aidpos+1 reaches the column count the horizontal character is also written at
   * aidpos+1-cols. For example, aidpos 79 on an 80-column screen also writes index 0.
   */
  protected void draw(PS5250 ps, int aidpos, boolean wrap) {
    short chars[] = new short[3]; // three characters to represent the visual push
    // button

    if (wrap == true) {
      chars[0] = 0; // take off the line
      chars[1] = 0; // horizontal
      chars[2] = 0; // the right corner
      int ps_size = ps.GetSizeCols();
      if ((aidpos+1) >= ps_size)
        ps.setPushButtonGridLine(chars[1], aidpos+1-ps_size); // draw it in postition 1 of next row
    } else {
      chars[0] = 0x0d; // Upper left corner
      chars[1] = 0x05; // horizontal
      chars[2] = 0x08; // the right corner
    }
    ps.setPushButtonGridLine(chars[0], aidpos);
    ps.setPushButtonGridLine(chars[1], aidpos+1);
    ps.setPushButtonGridLine(chars[2], aidpos+1);
  }

  protected void out(String txt) {
    enpbase.out(txt);
  }

  protected void out2(String txt) {
    enpbase.out2(txt);
  }

  /**
   * Codes 1-9 are unshifted and 10-18 are shifted. In each group of nine, the first three are
   * Left, the next three Right and the last three Middle, and within each three the order is
   * Pressed, Released, Double Click. For example, 14 gives "Shifted Right Released (14)", while a
   * code outside 1-18, such as 0, gives only "(0)".
   */
  public static String getFirstEventText( int pdi )
  {
    StringBuffer sb = new StringBuffer();
    if (pdi>=10 && pdi<=18) sb.append( "Shifted " );
    switch (pdi)
    {
      case 1: case 2: case 3:
      case 10: case 11: case 12:
        sb.append( "Left " );
        break;
      case 4: case 5: case 6:
      case 13: case 14: case 15:
        sb.append( "Right " );
        break;
      case 7: case 8: case 9:
      case 16: case 17: case 18:
        sb.append( "Middle " );
        break;
    }
    switch (pdi)
    {
      case 1: case 4:
      case 7:
      case 10: case 13:
      case 16:
        sb.append( "Pressed " );
        break;
      case 2: case 5:
      case 8:
      case 11: case 14:
      case 17:
        sb.append( "Released " );
        break;
      case 3: case 6:
      case 9:
      case 12: case 15:
      case 18:
        sb.append( "Double Click " );
        break;
    }
    sb.append( "(" + pdi + ")" );
    return sb.toString();
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer( "MBE: " );
    // The byte is widened to int with its sign, so a negative value falls outside 1-18 and prints
    // only as its number.
    sb.append( "PDE1="+getFirstEventText(firstPointerDeviceEvent) );
    sb.append( ", PDE2="+Integer.toHexString(secondPointerDeviceEvent&0xff) );
    sb.append( ", AID="+Integer.toHexString(aidCode&0xff) );
    sb.append( ", isDoubleEvent="+isDoubleEvent() );
    sb.append( ", isOkayToMoveCursor="+isOkayToMoveCursor() );
    sb.append( ", isQueueSingleEvent="+isQueueSingleEvent() );
    sb.append( ", isDrawMarkerBox="+isDrawMarkerBox() );
    return sb.toString();
  }
} // ENPTUIProgrammableMouseButtonEvent
