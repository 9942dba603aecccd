/*
 * Text field UI that paints a hint string over the field after the normal painting, but only while
 * the field is empty and unfocused. While installed it registers itself as a focus listener on its
 * component, and every focus change repaints the field so the hint appears or disappears at once.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * A text field look that shows a hint in the given color while the field is empty and does
 * not have the focus.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class JTextFieldHintUI extends BasicTextFieldUI implements FocusListener
{
    private final String m_hint;
    private final Color m_hintColor;

    public JTextFieldHintUI(String hint, Color hintColor)
    {
        m_hint = hint;
        m_hintColor = hintColor;
    }

    @Override
    protected void paintSafely(Graphics g)
    {
        // The hint is drawn after the regular content so that it lies on top of the painted
        // background.
        super.paintSafely(g);
        final JTextComponent c = getComponent();
        // A null hint turns the extra painting off entirely.
        if (m_hint != null && c.getText().length() == 0 && !c.hasFocus())
        {
            final Insets in = c.getInsets();
            g.setColor(m_hintColor);
            g.setFont(c.getFont());
            // Centres the text vertically in the area inside the insets. With height 24, insets 3
            // and 3, ascent 12 and descent 3, the baseline is 3 + (24 - 3 - 3 + 12 - 3) / 2 = 3 +
            // 13 = 16.
            final int baseline = in.top + (c.getHeight() - in.top - in.bottom + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
            g.drawString(m_hint, in.left + 2, baseline);
        }
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        getComponent().addFocusListener(this);
    }

    @Override
    protected void uninstallListeners()
    {
        // The listener is removed before the superclass uninstall, the reverse of install order,
        // so the component keeps no reference to this UI afterwards.
        getComponent().removeFocusListener(this);
        super.uninstallListeners();
    }

    public void focusGained(FocusEvent e)
    {
        // Gaining or losing focus does not change the text, so without this repaint the hint would
        // keep its old state until something else repainted the field.
        getComponent().repaint();
    }

    public void focusLost(FocusEvent e)
    {
        getComponent().repaint();
    }
}
