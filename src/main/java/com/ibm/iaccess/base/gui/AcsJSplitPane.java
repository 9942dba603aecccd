/*
 * Places split-pane children so the layout mirrors itself when AcsGuiUtils reports a right-to-left
 * interface. Keyed adds swap LEFT and RIGHT, indexed adds discard the index and go through the
 * same swap, and proportional divider positions are flipped. Direction is read again on every call
 * instead of being stored.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Component;

import javax.swing.JSplitPane;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJSplitPane extends JSplitPane
{

    private static final long serialVersionUID = 1L;

    private boolean isLTR() {
        return AcsGuiUtils.isLeftToRight();
    }

    @Override
    public void add(Component comp, Object constraints)
    {
        // Only the LEFT and RIGHT keys are swapped, so TOP, BOTTOM and any other constraint pass
        // through unchanged.
        if (LEFT.equals(constraints) && !isLTR()) {
            super.add(comp, RIGHT);
        } else if (RIGHT.equals(constraints) && !isLTR()) {
            super.add(comp, LEFT);
        } else {
            super.add(comp, constraints);
        }
    }

    @Override
    public void add(Component comp, Object constraints, int index)
    {
        add(comp, constraints); // index is not important.
    }

    @Override
    public void setDividerLocation(double proportionalLocation)
    {
        // In right-to-left mode the fraction is measured from the other side, so 0.3 becomes 0.7.
        double loc = isLTR() ? proportionalLocation : 1 - proportionalLocation;
        super.setDividerLocation(loc);
    }

    public AcsJSplitPane(int newOrientation)
    {
        super(newOrientation);
        // Weight 0.0 gives extra width to the right-hand slot and 1.0 to the left-hand slot.
        setResizeWeight(isLTR() ? 0.0 : 1.0);
        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
    }

}
