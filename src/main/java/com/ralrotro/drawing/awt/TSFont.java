package com.ralrotro.drawing.awt;

import com.ralrotro.drawing.geometry.TSConstSize;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.io.Serializable;
import java.util.Hashtable;

/*
 * Cached fonts.  The sole purpose of this class is to protect
 * against lots of font creation when resizing graphs.
 *
 */

public class TSFont implements Serializable
{

   Font font;

   /**
    * Points at the per-name-and-style table inside fontCache, so every TSFont with the same name
    * and style shares and fills one size table.
    */
   Hashtable sizeCache;

   /**
    * Cached font pool, static.
    */
   static Hashtable fontCache = new Hashtable(20); //fonts by name and style

   public static final TSFont SANS_SERIF_12 =
      new TSFont(new Font("SansSerif", Font.PLAIN, 12));
   public static final TSFont SANS_SERIF_10 =
      new TSFont(new Font("SansSerif", Font.PLAIN, 10));
   public static final TSFont SANS_SERIF_8 =
      new TSFont(new Font("SansSerif", Font.PLAIN, 8));
   
   /**
    * Constructor, creates a <code>TSFont</code> instance representing a SANS_SERIF_10 font.
    * 
    */
   public TSFont()
   {
      setFont(SANS_SERIF_10.getFont());
   }

   /**
    * Constructor, creates a <code>TSFont</code> instance of the
    * provided <code>Font</code>.
    * @param font   font.
    */
   public TSFont(Font font)
   {
      setFont(font);
   }

   /**
    * Constructor for <code>TSFont</code> cloning.
    * @param tsFont  TSFont to be cloned.
    */
   public TSFont(TSFont tsFont)
   {
      setFont(tsFont.getFont());
   }

   /**
    * Constructs a font instance from a string specification.
    * @param spec  font specification string.
    * @see Font#decode(String)    
    */
   public TSFont(String spec)
   {
      setFont(Font.decode(spec));
   }
   
   /**
    * Set the underlying font object.
    * @param font font
    */
   public void setFont(Font font)
   {
      // The outer key holds name and style only. Point sizes are keyed inside the nested table by
      // Integer.
      Hashtable fontsBySize = (Hashtable)fontCache.get(fontKey(font));
      if (fontsBySize == null)
      {
         fontsBySize = new Hashtable(20);
         fontCache.put(fontKey(font), fontsBySize);
      }
      // The first font stored for a size wins and later equal-sized fonts are not stored.
      // this.font still refers to the font passed in.
      if (!fontsBySize.containsKey(new Integer(font.getSize())))
      {
         fontsBySize.put(new Integer(font.getSize()), font);
      }
      sizeCache = fontsBySize;
      this.font = font;
   }

   /**
    * Get the underlying font object.
    * @return font
    */
   public java.awt.Font getFont()
   {
      return font;
   }

   /**
    * Returns the underlying font scaled by the given factor, taken from
    * the size cache when possible.
    * @param scale  scaling factor.
    * @return the scaled <code>Font</code>.
    */
   public Font getScaledFont(double scale)
   {
      // The cast truncates toward zero, so size 10 at scale 0.75 gives 7. The cache key is the
      // truncated size even when it is 0 or below, while the created font is at least size 1.
      int fontSize = (int) (font.getSize() * scale);
      Font aFont = (Font)sizeCache.get(new Integer(fontSize));
      if (aFont == null)
      {
         aFont = new Font(font.getName(),
                          font.getStyle(),
                          Math.max(1, fontSize)); // Prevent font size from going out of bound
         
         sizeCache.put(new Integer(fontSize), aFont);
      }
      return aFont;
   }


   /**
    * Returns this <code>TSFont</code> instance's underlying <code>Font</code>, scaled 
    * and reduced to fit within the specified total width. The scaling factor
    * will NOT be violated unless absolutely necessary.
    * @param scale        scaling factor.
    * @param text         the specified text string.
    * @param totalWidth   the specified total width.
    * @return the scaled and reduced <code>Font</code>.
    */
   public Font getScaledFont(double scale, String text, int totalWidth)
   {
      Font theTSFont = getScaledFont(scale);
      int fontWidth = Toolkit.getDefaultToolkit().getFontMetrics(theTSFont).stringWidth(text);
      // The loop shrinks one point at a time only while the text is wider than totalWidth. It
      // stops after trying size 1, so the result can still exceed totalWidth.
      int currentSize = theTSFont.getSize() - 1;  // Start one smaller than we were
      while (fontWidth > totalWidth && currentSize > 0)
      {
         Font aFont = (Font) sizeCache.get(new Integer(currentSize));
         if (aFont == null)
         {
            // Smaller sizes keep the name and style of the scaled font and go into the shared size
            // table.
            aFont = new Font(theTSFont.getName(),
                             theTSFont.getStyle(),
                             currentSize);
            sizeCache.put(new Integer(currentSize), aFont);
         }
         theTSFont = aFont;
         fontWidth = Toolkit.getDefaultToolkit().getFontMetrics(theTSFont).stringWidth(text);

         currentSize--;
      }
      
      return theTSFont;
   }


   /**
    * Get the key for cache storage.
    * @return The key for cache storage
    * @param font font
    */
   private String fontKey(Font font)
   {
      String fontName;

      // Bold and italic are folded into the key, so "SansSerif-bold" and "SansSerif-plain" get
      // separate size tables.
      if (font.isBold())
      {
         if (font.isItalic())
         {
            fontName = "bolditalic";
         }
         else
         {
            fontName = "bold";
         }
      }
      else if (font.isItalic())
      {
         fontName = "italic";
      }
      else
      {
         fontName = "plain";
      }
      return (font.getName() + "-" + fontName);
   }
   
   /**
    * Equality operator.  Because this is not a one-to-one
    * multiple instances may be equal because their fonts
    * are equal.
    * @return A boolean value indicating whether the object in
    * question is equal to this object.
    *
    */
   public boolean equals(Object other)
   {
      // Equality follows the wrapped Font, so distinct TSFont objects with equal fonts compare
      // equal. hashCode uses the same font.
      if (other instanceof TSFont)
      {
         Font otherFont = ((TSFont) other).getFont();
         if (font != null && otherFont != null)
         {
            return font.equals(otherFont);
         }
         else
         {
            return font == null && otherFont == null;
         }
      }
      else
      {
         return false;
      }
   }

   /**
    * Return the hashcode for this font.
    * @return The hashcode for this font.
    *
    */
   public int hashCode()
   {
      return this.font.hashCode();
   }


   /*
    * @return Returns the size to fit text.
    */
   public TSConstSize getSizeToFitText(String text)
   {
      // Null text yields a null size rather than a zero size.
      TSConstSize size = null;
      if (text != null)
      {
         FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont());
         int stringHeight = fm.getHeight();
         if (text != null)
         {
            int textLength = text.length();
            int totalWidth = 0, totalHeight = 0;
            int nLines = 1;
            int start = 0, end = 0;
            // Splits on '\n'. Width is the widest line and height is the line height times the
            // line count, less one leading. "ab\ncd" gives 2 lines. A trailing "\n" adds an empty
            // last line, so "ab\n" also counts 2.
            while (end < textLength)
            {
	            end = text.indexOf((int)'\n', start);
               if (end == -1)
               {
                  end = textLength;
               }
               else
               {
	               nLines++;
               }
               int indivLength = fm.stringWidth(text.substring(start, end));
               totalWidth = (indivLength > totalWidth) ?
	                           indivLength : totalWidth;
               start = end + 1;
            }
            // An empty string skips the loop and reports zero width and zero height.
            totalHeight = text.equals("") ? 0 :
               stringHeight * (nLines) -
               fm.getLeading();            ///in 2D space there are no line breaks... so we kill last break
            size = new TSConstSize(totalWidth, totalHeight);
         }
      }
      return size;
   }

   /**
    * Returns a textual representation of this object.
    * 
    * @return The textual representation.
    */
   public String toString()
   {
      // Produces text such as "SansSerif-bold-12".
      return this.fontKey(this.font) + "-" + this.font.getSize();
   }
}
