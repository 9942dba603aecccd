/*
 * Wraps an AWT Font and caches derived sizes of it so that scaled fonts are reused rather than
 * rebuilt. A static map is keyed by family name plus style, and each key holds a map from point
 * size to Font. setFont registers the wrapped font and points currentMap at its family's size map.
 * The scaling methods read and fill that same map. getSizeToFitText measures multi-line text with
 * the wrapped font.
 */
package com.ralrotro.drawing.awt;

import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.util.TSSystem;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.io.Serializable;
import java.util.Hashtable;

public class TSFont
implements Serializable
{
	Font font;
	/**
	 * Size-to-Font map for this font's name and style, shared with every TSFont of the same name
	 * and style, so sizes cached by one are seen by all.
	 */
	Hashtable currentMap;
	/**
	 * Must stay declared before the constants below: static fields initialise in order, and their
	 * constructors call setFont, which uses this map.
	 */
	static Hashtable fontNameMap = new Hashtable(20);

	public static final TSFont
		SANS_SERIF_12 = new TSFont(new Font("SansSerif",Font.PLAIN,12)),
		SANS_SERIF_10 = new TSFont(new Font("SansSerif",Font.PLAIN,10)),
		SANS_SERIF_8 = new TSFont(new Font("SansSerif",Font.PLAIN,8));

	public TSFont()
	{
		setFont(SANS_SERIF_10.getFont());
	}

	public TSFont(Font font)
	{
		setFont(font);
	}

	public TSFont(TSFont font)
	{
		setFont(font.getFont());
	}

	public TSFont(String familyName)
	{
		setFont(Font.decode(familyName));
	}

	public void setFont(Font font)
	{
		// The key is, for example, "SansSerif-bold" for a bold SansSerif font of any size.
		Hashtable map = (Hashtable)fontNameMap.get(getFontName(font));
		TSSystem.tsAssert( ((map instanceof Hashtable) || (map == null)) );
		if (map == null)
		{
			map = new Hashtable(20);
			fontNameMap.put(getFontName(font),map);
		}

		// The first Font stored for a size is kept, so a later font of the same size does not
		// replace it.
		if (!map.containsKey(new Integer(font.getSize())))
		{
			map.put(new Integer(font.getSize()),font);
		}
		currentMap = map;
		this.font = font;
	}

	public Font getFont()
	{
		return this.font;
	}

	public Font getScaledFont(double scale)
	{
		// The size is truncated, so size 10 at scale 1.25 gives 12, and at scale 0.05 gives 0,
		// which is built as size 1.
		int newSize = (int)(this.font.getSize() * scale);
		Font font = (Font)(currentMap.get(new Integer(newSize)));
		if (font == null)
		{
			font = new Font(this.font.getName(),this.font.getStyle(),
							Math.max(1,newSize));
			currentMap.put(new Integer(newSize), font);
		}
		return font;
	}

	public Font getScaledFont(double scale,String text,int width)
	{
		Font font = getScaledFont(scale);
		int textWidth = Toolkit.getDefaultToolkit().getFontMetrics(font).stringWidth(text);

		// Steps the size down by one and re-measures with the newly chosen font each pass,
		// stopping once the text fits the width or the size reaches 1. For example, starting at 15
		// tries 14, 13 and so on.
		for(int size = font.getSize()-1;textWidth>width && size>0;size--,textWidth = Toolkit.getDefaultToolkit().getFontMetrics(font).stringWidth(text))
		{
			Font tempFont = (Font)(currentMap.get(new Integer(size)));
			if (tempFont == null)
			{
				tempFont = new Font(font.getName(),font.getStyle(),size);
				currentMap.put(new Integer(size), tempFont);
			}
			font = tempFont;
		}
		return font;
	}

	private String getFontName(Font font)
	{
		String fontWeight;
		if (font.isBold())
			if (font.isItalic())
				fontWeight = "bolditalic";
			else
				fontWeight = "bold";
		else if (font.isItalic())
			fontWeight = "italic";
		else
			fontWeight = "plain";
		// For example, a bold italic Serif font gives "Serif-bolditalic".
		return font.getName()+"-"+fontWeight;
	}

	public boolean equals(Object object)
	{
		boolean isEqual=false;

		if (object instanceof TSFont)
		{
			Font newFont = ((TSFont)object).getFont();
			if ((this.font != null) && (newFont != null))
			{
				isEqual = this.font.equals(newFont);
			}
			else if ((this.font == null) && (newFont == null))
			{
				isEqual = true;
			}
		}
		return isEqual;
	}

	public int hashCode()
	{
		// Hashes the wrapped Font, matching equals, which compares wrapped Fonts.
		return this.font.hashCode();
	}

	/*=====================================================================
		getSizeToFitText public instance method
    =====================================================================*/

    public TSConstSize getSizeToFitText(String text)
    {
    	// Stays null when text is null.
    	TSConstSize size = null;

        int width = 0;
        int height = 0;

        if (text != null)
        {
			int horizontalMargin = 0;
			int verticalMargin   = 0;
			
			Font font = getFont();
			FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
			int lineHeight = metrics.getHeight();

            if (text != null)
            {
                // Compute the string width for each line of text and return the size of the
                // longest line of text.

                int numberOfCharacters = text.length();
                int maxLineWidth = 0;
                int startingPosition = 0;
                int endingPosition = 0;
				int currentLineWidth;
				int numberOfLines = 1;
                
				while (endingPosition < numberOfCharacters)
                {
                    // A trailing newline counts as one more, empty, line. For "ab\n" the loop runs
                    // again over the empty remainder and reports two lines.
                    endingPosition = text.indexOf('\n', startingPosition);
                    if (endingPosition == -1)
                        endingPosition = numberOfCharacters;
                    else
                        ++numberOfLines;

                    currentLineWidth = metrics.stringWidth(text.substring(startingPosition, endingPosition));
                    if (currentLineWidth > maxLineWidth)
                        maxLineWidth = currentLineWidth;
                    
                    startingPosition = endingPosition + 1;
                }

				width = maxLineWidth + horizontalMargin * 2;
                
                if (text.equals(""))
                {
                    height = 0;
                }
                else
                {
                    // One leading is dropped, for the space below the last line. For "ab\ncd",
                    // height = 2 * lineHeight - leading.
                    height = numberOfLines * lineHeight - metrics.getLeading();
                    height += (verticalMargin * 2);
                }

                size = new TSConstSize(width, height);
            }

        }

        return size;
    }
	public String toString()
	{
		// For example, "SansSerif-plain-10".
		return getFontName(this.font)+"-"+font.getSize();
	}

}
