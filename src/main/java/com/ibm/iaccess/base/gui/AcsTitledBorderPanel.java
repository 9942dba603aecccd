package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.MenuComponent;
import java.awt.PopupMenu;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * A JPanel which uses a titled border, similar to the default JPanel except the text is leading justified and the help icon is supported
 **/
@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsTitledBorderPanel extends AcsJPanel 
{
    private static final long serialVersionUID = 1L;

    /**
     * The border is unusual in that the label should be vertically centered on the top line
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private static class TheBorder2 extends CompoundBorder
    {
    	private static final long serialVersionUID = 1L;

    	public TheBorder2()
        {
            // The top inset is at least 10 and grows with the label so the half of the label above
            // the line still fits; a 30-pixel label gives max(10, 4 + 15) = 19.
            super(new EmptyBorder(Math.max(10, 4 + (getJLabelHeight() / 2)), 10, 10, 10),
                  AcsGuiUtils.getTitledBorder(""));
        }

        /**
         * Returns the insets of the border, with the top inset derived from the label height.
         *
         * @param c The component for which to get the insets.
         * @return the border insets
         **/
        @Override
        public Insets getBorderInsets(Component c) 
        {
            Insets borderInsets = super.getBorderInsets(c);
            // The top inset shrinks as the label grows so the titled line sits through the label's
            // middle; a 12-pixel label gives 10 - 6 = 4, and labels of 20 pixels or more give 0.
            int topInset = Math.max(0, 10 - (getJLabelHeight() / 2));
            return new Insets(topInset, borderInsets.left, borderInsets.bottom, borderInsets.right);
        }
    }

    private static int getJLabelHeight()
    {
        try
        {
            // Measures a sample label with a help icon so the border and gap sizes match the real
            // label; the URL only has to parse.
            return new AcsLabelWithHelpIcon("Testing", "http://www.google.com").getPreferredSize().height;
        }
        catch (URISyntaxException e)
        {
            // Falls back to a label without a help URI if the sample URL fails to parse, so a
            // height is still returned.
            return new AcsLabelWithHelpIcon("Testing", (URI)null).getPreferredSize().height;
        }
    }

    /**
     * The parent class constructor calls setLayout and setBorder before this field is
     * initialized, hence the null checks in those overrides.
     **/
    private volatile JPanel m_contentPane = new JPanel();

    /**
     * @param text The text to be displayed in the composed label.
     * @param helpUrl The help URL
     * @throws URISyntaxException If the helpUrl is not correct
     **/
    public AcsTitledBorderPanel(String text, String helpUrl)
    throws URISyntaxException
    {
        // A null help URL becomes a null URI rather than an exception; a malformed one throws
        // URISyntaxException.
        this(text, null == helpUrl ? null : new URI(helpUrl));
    }

    /**
     * @param text The text to be displayed in the composed label.
     * @param uri The URI to navigate to when the help icon is clicked
     **/
    public AcsTitledBorderPanel(String text, URI uri)
    {
        // Calls go through super because this class's setBorder and setLayout forward to the
        // content panel once it exists.
        super.setBorder(new TheBorder2());
        int h = getJLabelHeight();
        // Labels taller than 20 pixels use half their height as the gap; shorter ones use 10 minus
        // half; a 30-pixel label gives 15 and a 12-pixel label gives 4.
        int gap = h / 2 > 10 ? h / 2 : 10 - h / 2;
        super.setLayout(new BorderLayout(0, gap));
    
        JPanel ftp = new JPanel(new FlowLayout(FlowLayout.LEADING));
        ftp.setOpaque(false); // Else will hide the lines of the titled border
        // The opaque single-cell panel paints over the border line behind the label so the line
        // appears to stop at the text.
        JPanel borderPanel = new JPanel(new GridLayout(1, 1));
        borderPanel.setOpaque(true);
        borderPanel.add(new AcsLabelWithHelpIcon(text, uri));
        ftp.add(borderPanel);
        super.add(ftp, BorderLayout.NORTH);

        // All later adds, removes and layout calls land in this panel, so callers fill it without
        // disturbing the title row.
        super.add(m_contentPane, BorderLayout.CENTER);
    }

    /**
     * Child changes go to the content panel, keeping the title row in NORTH fixed.
     */
    @Override public Component add(Component comp) { return m_contentPane.add(comp); }
    @Override public Component add(Component comp, int index) { return m_contentPane.add(comp, index); }
    @Override public void add(Component comp, Object constraints) { m_contentPane.add(comp, constraints); }
    @Override public void add(Component comp, Object constraints, int index) { m_contentPane.add(comp, constraints, index); }
    @Override public synchronized void add(PopupMenu popup) { m_contentPane.add(popup); }
    @Override public Component add(String name, Component comp) { return m_contentPane.add(name, comp); }

    @Override public void remove(Component comp) { m_contentPane.remove(comp); }
    @Override public void remove(int index) { m_contentPane.remove(index); }
    @Override public synchronized void remove(MenuComponent popup) { m_contentPane.remove(popup); }
    @Override public void removeAll() { m_contentPane.removeAll(); }

    // Methods called by the parent class constructor which should go into the content panel
    @Override public void setLayout(LayoutManager mgr) { if (null== m_contentPane) { super.setLayout(mgr); } else { m_contentPane.setLayout(mgr); } };
    /**
     * Before the field is set, during the parent constructor, the border goes on this panel
     * itself; afterwards it goes on the content panel so the titled border is kept.
     */
    @Override public void setBorder(Border border) { if (null== m_contentPane) { super.setBorder(border); } else { m_contentPane.setBorder(border); } };

    @Override public void setAlignmentX(float alignmentX) { if (null== m_contentPane) { super.setAlignmentX(alignmentX); } else { m_contentPane.setAlignmentX(alignmentX); } }
    @Override public void setAlignmentY(float alignmentY) { if (null== m_contentPane) { super.setAlignmentY(alignmentY); } else { m_contentPane.setAlignmentY(alignmentY); } }

    /**
     * Colours go to both panels so the content area matches the outer panel.
     */
    @Override public void setBackground(Color c) { super.setBackground(c); if (null!= m_contentPane) { m_contentPane.setBackground(c); }}
    @Override public void setForeground(Color c) { if (null!= m_contentPane) { m_contentPane.setForeground(c); } super.setForeground(c); }

    
}
