/*
 * Word-wraps a text string into a stack of DbuLine objects for a tool tip and draws them one after
 * another. Setting the text first finds the widest space-separated word and raises the wrap width
 * to at least 200. It then rebuilds the lines against that width and adds one font height per line
 * to the paragraph height. adjustWidth can later widen the wrap width and rebuild, and font,
 * colour and justification reach each DbuLine only when the lines are rebuilt.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DbuParagraph implements DbuToolTipElement, DbuLineElement
{
   private int width = 0;
   private int height = 0;
   private String text;
   private int justification = 0;
   private Font font;
   /**
    * Default colour given to every DbuLine that createLines builds.
    */
   private Color color = Color.blue;  //DEFAULT
   private Vector<DbuLine> allLines;
   private FontMetrics m_metrics;
   /**
    * Floor for the wrap width, so short texts still wrap at 200 pixels.
    */
   private final int DEFAULT_MIN_WIDTH = 200;

   /**
    * Builds a paragraph without text; computeMinWidth and createLines are not run, so text stays
    * null until setString is called.
    */
   public DbuParagraph(Font font, FontMetrics fm)
   {
      allLines = new Vector<>();
      this.font = font;
      m_metrics = fm;
   }

   public DbuParagraph (Component component, String theText)
   {
      allLines = new Vector<>();
      text = theText;
      font = component.getFont();
      m_metrics = component.getFontMetrics(font);

      computeMinWidth();
      createLines();
   }

   public DbuParagraph (String theText, Font font, FontMetrics fm)
   {
      allLines = new Vector<>();
      text = theText;
      this.font = font;
      m_metrics = fm;

      computeMinWidth();
      createLines();
   }

   /**
    * Each measured piece runs from one space up to the next, so every word after the first is
    * measured with its leading space. The widest piece, or 200 if that is larger, becomes the wrap
    * width, so any single word fits on one line.
    */
   private void computeMinWidth()
   {
      int nextIndex = 0;
      int width = 0;
      String word;

      while (nextIndex >= 0)
      {
         int currentIndex = nextIndex;

         // Searching from currentIndex + 1 skips the space that the current word starts on.
         nextIndex = text.indexOf(' ', currentIndex + 1);
         if (nextIndex >= 0)
         {
            word = text.substring(currentIndex, nextIndex);
            width = (m_metrics.stringWidth(word) > width) ? m_metrics.stringWidth(word) : width;
         }
         else
         {
            word = text.substring(currentIndex);
            width = (m_metrics.stringWidth(word) > width) ? m_metrics.stringWidth(word) : width;
         }
      }
      this.width = (DEFAULT_MIN_WIDTH > width) ? DEFAULT_MIN_WIDTH : width;
   }

   /**
    * A line grows while the text up to the next space still fits, and lastIndex remembers the last
    * space that fit. Example with "aa bb cc" where "aa bb" fits but the whole string does not:
    * lastIndex moves to 2 and then 5, the search from 6 finds no space, so "aa bb" is emitted and
    * "cc" becomes the final line.
    */
   private void createLines()
   {
      allLines.clear();
      int lastIndex = 0;
      int currentIndex = 0;
      int nextIndex;
      height = 0;
      String line;
      DbuLine dline;

      int fontHeight = m_metrics.getHeight();

      while (currentIndex >= 0)
      {
         nextIndex = text.indexOf(' ', lastIndex + 1);
         // A space in the last position is treated as if there were no further space, so a
         // trailing blank never starts an empty line.
         if (nextIndex < 0 || nextIndex == (text.length() - 1))
         {
            // remaining text: one line if it fits, otherwise split at the last space
            line = text.substring(currentIndex);
            if (m_metrics.stringWidth(line) > width)
            {
               // Only one split is made here, at lastIndex, the last space that fit.
               line = text.substring(currentIndex, lastIndex);
               dline = new DbuLine(line, font, m_metrics);
               dline.setJustification(justification);
               dline.setColor(color);
               height += fontHeight;
               allLines.add(dline);
               line = text.substring(lastIndex + 1);
            }
            currentIndex = -1;
         }
         else if (m_metrics.stringWidth(text.substring(currentIndex, nextIndex)) > width)
         {
            // The words up to the last fitting space form a line, and the next line starts just
            // past that space.
            line = text.substring(currentIndex, lastIndex);
            currentIndex = lastIndex + 1;
         }
         else
         {
            // The word fits, so the candidate break moves forward and nothing is emitted.
            lastIndex = nextIndex;
            continue;
         }

         dline = new DbuLine(line, font, m_metrics);
         dline.setJustification(justification);
         dline.setColor(color);
         height += fontHeight;
         allLines.add(dline);
      }   // end while
   }

   public void setString(String text)
   {
      this.text = text;
      computeMinWidth();
      createLines();
   }

   public String getString()
   {
      return (text);
   }

   @Override
   public int getWidth()
   {
      return width;
   }

   @Override
   public int getHeight()
   {
      return height;
   }

   @Override
   public void setJustification(int just)
   {
      // Values outside 0 to 2 are ignored and the previous justification is kept; existing lines
      // keep their old setting until the lines are rebuilt.
      if ((just >= 0)
            && (just < 3))
      {
         justification = just;
      }
   }

   @Override
   public int getJustification()
   {
      return (justification);
   }

   @Override
   public void setFont(Font f, FontMetrics fm)
   {
      font = f;
      m_metrics = fm;
   }

   public Font getFont()
   {
      return font;
   }

   @Override
   public void setColor(Color c)
   {
      this.color = c;
   }

   @Override
   public Color getColor()
   {
      return (color);
   }

   /**
    * Width only grows: a smaller newWidth keeps the current width, but the lines are still
    * rebuilt.
    */
   public void adjustWidth(int newWidth)
   {
      width = (width < newWidth) ? newWidth : width;
      createLines();
   }

   @Override
   public void drawElement(Graphics graphics, int maxwdth, Point currpoint)
   {
      // Every line receives the same Point; the paragraph itself never moves currpoint.
      for (int i = 0; i < allLines.size(); i++)
      {
         allLines.get(i).drawElement(graphics, maxwdth, currpoint);
      }
   }
}
