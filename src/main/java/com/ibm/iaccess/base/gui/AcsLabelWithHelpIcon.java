package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A label with a help icon. The help icon is only shown when a help URI
 * is given.
 *
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public final class AcsLabelWithHelpIcon extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * this is not the help icon, only the label component.
     */
    private final JLabel m_label;

    /**
     * A null help URI string gives a label with no help icon; a malformed one throws
     * URISyntaxException.
     */
    public AcsLabelWithHelpIcon(String label, String helpURI) throws URISyntaxException {
        this(label, null == helpURI ? null : new URI(helpURI));
    }
    
    public AcsLabelWithHelpIcon(String label, String helpURI, Component forReference) throws URISyntaxException {
        this(label, null == helpURI ? null : new URI(helpURI), forReference);
    }
   
    public AcsLabelWithHelpIcon(String label, URI helpURI) {
        this(label, helpURI, null);
    }

    /**
     * The label fills the center, and the help icon sits at the line end only when a URI is given.
     * A null forReference leaves the label tied to no component.
     */
    public AcsLabelWithHelpIcon(String label, URI helpURI, Component forReference) {
        super(new BorderLayout(0, 5));
        add(m_label = new JLabel(label), BorderLayout.CENTER);
        if (null != helpURI) {
            add(new AcsHelpIcon(helpURI), BorderLayout.LINE_END);
        }
        setLabelFor(forReference);
        this.validate();
    }
    
    /**
     * sets the component that the inner label is for.
     * 
     * @param forComponent
     */
    public void setLabelFor(Component forComponent) {
        m_label.setLabelFor(forComponent);
    }
    
    /**
     * set the text of the label.
     * 
     * @param text - text for the label.
     */
    public void setText(String text) {
        m_label.setText(text);
    }
    
    /**
     * - in case the name of the component that is actually holding text gets fatter or
     * skinnier, etc..
     * 
     * @return the component holding the text of this combination of label + help, etc.
     */
    public Component getTextComponent() {
        return m_label;
    }
}
