/*
 * Paints a status-bar string after turning it from implicit (logical) order into visual order and
 * shaping it, then draws it centred vertically at the left edge and cut to the panel width.
 * convertImplicitToVisual does the conversion and myPaint does the measuring and drawing.
 */
package com.ibm.eNetwork.HOD.awt.statusbar.bidi;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.statusbar.StatusBarText;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
   This class displays a Text on an Panel in order <code>AWTUtil.getChoppedString</code>
   would display.
 */
public class StatusBarTextBIDI extends StatusBarText {
  public StatusBarTextBIDI(String text) {
    super(text);
  }

  String convertImplicitToVisual(String txt) {
    HODbidiOrder ordering = new HODbidiOrder();
    HODbidiShape shape =  new HODbidiShape();
    HODbidiAttribute inAttributesProvider = new HODbidiAttribute();
    HODbidiAttribute orderedAttributesProvider = new HODbidiAttribute();

    // change to visual
    char[] charArray = txt.toCharArray();
    // Reordering runs first and shaping second, both in place on the same array, so shaping works
    // on characters already in visual order; new attribute objects are made on each call, so
    // nothing carries over between paints.
    ordering.order(inAttributesProvider, orderedAttributesProvider, charArray);
    shape.shape(inAttributesProvider, orderedAttributesProvider, charArray);
    txt = new String(charArray);
    return txt;
  }

  protected void myPaint(Graphics g) {
    if (text == null) return;
    String visualText = convertImplicitToVisual(text);
    Font f = getFont();
    FontMetrics metrix = this.getFontMetrics(f);
    int textHeight = metrix.getAscent() + metrix.getDescent();
    Dimension d = getSize();
    // The baseline centres the ascent-plus-descent box, e.g. height 20, ascent 10, descent 4 gives
    // textHeight 14 and baseline 10 - 7 + 10 = 13, so the glyphs span y 3 to 17.
    int baseline = (d.height / 2) - (textHeight / 2) + metrix.getAscent();
    // Chopping runs on the converted string, so the width limit applies to the text in its visual
    // order.
    String outputText = AWTUtil.getChoppedString(visualText, metrix, d.width);
    g.drawString(outputText, 0, baseline);
  }
}
