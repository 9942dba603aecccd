package com.ibm.extend.awt;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 *   Owner draw something into a given Graphics context (e.g. for an image
 *   button).
 */
public interface OwnerDrawable {
    static String Copyright =
    "\r\n\r\n" +
    "Licensed Materials - Property of Acme Vendor.\r\n" +
    "(C) Copyright Acme Vendor 1998.\r\n" +
    "All Rights Reserved US Government Users Restricted Rights -\r\n" +
    "Use, duplication or disclosure\r\n" +
    "restricted by GSA ADP Schedule Contract\r\n" +
    "with Acme Vendor.\r\n\r\n";

    /**
     * Called on every paint with one of the OwnerDrawButton state constants. The rectangle is the
     * area inside the border to draw in. The Graphics belongs to the button's buffer.
     */
    public void ownerDraw(Graphics graphics, int state, OwnerDrawButton eso, 
                          Rectangle dimensions);
}
