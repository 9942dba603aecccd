/*
 * Every constructor of this text area finishes in commonInit, which applies the application-wide
 * component orientation. In right-to-left mode it also edits and restores the text, leaving the
 * content the same as what the constructor received.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import javax.swing.JTextArea;
import javax.swing.text.Document;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJTextArea extends JTextArea
{

	private static final long serialVersionUID = 1L;

    public AcsJTextArea()
    {
        super();
        commonInit();
    }

    public AcsJTextArea(Document doc)
    {
        super(doc);
        commonInit();
    }

    public AcsJTextArea(String text)
    {
        super(text);
        commonInit();
    }

    public AcsJTextArea(int rows, int columns)
    {
        super(rows, columns);
        commonInit();
    }

    public AcsJTextArea(String text, int rows, int columns)
    {
        super(text, rows, columns);
        commonInit();
    }

    public AcsJTextArea(Document doc, String text, int rows, int columns)
    {
        super(doc, text, rows, columns);
        commonInit();
    }

    private void commonInit() {
        // The orientation has to be in place before the edit below, which is what makes the text
        // take on right-to-left direction.
        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
        if (! AcsGuiUtils.isLeftToRight()) {
            final String text = this.getText();
            this.append("acs");   // This will make the text orientation as RTL orientation.
            // setText replaces the whole content, so the appended string is gone afterwards.
            // Listeners already on a passed-in document still see both edits.
            this.setText(text);   
        }
    }

}
