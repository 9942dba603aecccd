/*
 * A text field whose component orientation always stays left to right, whatever orientation is
 * requested. When AcsGuiUtils reports a right-to-left setting at construction, the text is
 * right-aligned instead.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.ComponentOrientation;

import javax.swing.JTextField;

/**
 * Class that is on Left to Right text field.
 * 
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsLTRTextField extends JTextField {
    private static final long serialVersionUID = 1L;
    
    
    public AcsLTRTextField() {
        super();
        setHorizontalAlignment();
    }
    
    public AcsLTRTextField(final int cols) {
        super(cols);
        setHorizontalAlignment();
    }

    /**
     * @see javax.swing.JComponent#setComponentOrientation(java.awt.ComponentOrientation)
     */
    @Override
    public void setComponentOrientation(ComponentOrientation o) {
        // The argument is ignored, so applyComponentOrientation from a right-to-left parent cannot
        // flip this field.
        super.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    }

    /**
     * Convenience method called to set the alignment if the orientation is bidi.
     */
    private void setHorizontalAlignment() {
        // This is checked only in the constructors, so a later change to the right-to-left setting
        // does not realign an existing field.
        if (true == AcsGuiUtils.isRightToLeft()) {
            this.setHorizontalAlignment(JTextField.RIGHT);
        }
    }

}
