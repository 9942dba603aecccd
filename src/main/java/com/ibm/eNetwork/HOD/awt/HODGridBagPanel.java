/*
 * Lays out components on a GridBagLayout through add overloads that take cell, span, weight and
 * fill. All the overloads share a single GridBagConstraints object. Each add records the placed
 * cell and spans, so addx can put the next component to the right of the last one and addy below
 * it. Defaults are a west anchor, BOTH fill and 4-pixel insets on every side.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class HODGridBagPanel
    extends HPanel
{

    /**
     * These values equal GridBagConstraints.BOTH, NONE and HORIZONTAL, so they can be passed
     * straight into the fill field.
     */
    public static final int BOTH = 1;
    public static final int NONE = 0;
    public static final int HORIZONTAL = 2;

    public HODGridBagPanel()
    {
        super(new GridBagLayout());
        lastX = 0;
        lastRowSpan = 1;
        lastColSpan = 1;
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(4, 4, 4, 4);
    }

    public HODGridBagPanel(Insets insets)
    {
        this();
        // Replaces the default 4-pixel insets for every later add.
        constraints.insets = insets;
    }

    public void add(Component component, int col, int row, int col_span,
                    int row_span, double x_wt, double y_wt, int fill)
    {
        constraints.gridx = col;
        constraints.gridy = row;
        constraints.gridwidth = col_span;
        constraints.gridheight = row_span;
        constraints.weightx = x_wt;
        constraints.weighty = y_wt;
        // The fill passed here stays in the shared constraints and becomes the default for
        // overloads that pass constraints.fill. For example, after add(a, 0, 0, 1, 1, NONE), a
        // later add(b, 0, 1) also uses NONE.
        constraints.fill = fill;
        // GridBagLayout keeps its own copy of the constraints at add time, so changing the shared
        // object afterwards does not move components already placed.
        super.add(component, constraints);
        lastX = col;
        lastY = row;
        lastColSpan = col_span;
        lastRowSpan = row_span;
    }

    public void add(Component component, int col, int row, int col_span,
                    int row_span, double x_wt, double y_wt)
    {
        add(component, col, row, col_span, row_span, x_wt, y_wt,
            constraints.fill);
    }

    public void add(Component component, int col, int row, int col_span,
                    int row_span)
    {
        add(component, col, row, col_span, row_span, 0.0, 0.0);
    }

    public void add(Component component, int col, int row, int col_span,
                    int row_span, int fill)
    {
        add(component, col, row, col_span, row_span, 0.0, 0.0,
            fill);
    }

    public void add(Component component, int col, int row)
    {
        add(component, col, row, 1, 1, 0.0, 0.0);
    }

    public void addx(Component component)
    {
        // The next column is the last column plus its span. For example, a last component at
        // column 1 spanning 2 puts this one at column 3 on the same row, with span 1.
        add(component, lastX + lastColSpan, lastY);
    }

    public void addx(Component component, int col_span, int fill)
    {
        // Keeps the last row span but takes a new column span and fill.
        add(component, lastX + lastColSpan, lastY, col_span, lastRowSpan,
            fill);
    }

    public void addy(Component component)
    {
        // Same column as the last component, on the first row below its row span.
        add(component, lastX, lastY + lastRowSpan);
    }

    private GridBagConstraints constraints;
    private int lastX;
    private int lastY = 0;
    private int lastColSpan;
    private int lastRowSpan;
}
