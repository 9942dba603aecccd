/*
 * Lays page previews out in a fixed grid without a layout manager. Pages fill rows from left to
 * right, and each cell is as large as the largest preferred page size, with a gap around every
 * cell. The preferred, minimum and maximum sizes all equal the grid size, and computeFitInScale
 * derives the scale at which the grid fits a given area.
 */
package com.ralrotro.application.swing.export;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Holds the page previews of a print preview in a grid of the page columns
 * and rows, with a gap between the pages and around them.
 */
class PreviewContainer extends JPanel {

    private int columns;

    private int rows;

    private int gap;

    /**
     * @param columns The number of page columns.
     * @param rows The number of page rows.
     * @param gap The gap in pixels between and around the pages.
     * @param doubleBuffered Whether the container is double buffered.
     */
    PreviewContainer(int columns, int rows, int gap, boolean doubleBuffered) {
        super(null, doubleBuffered);
        // At least one column and one row, so the modulo and division in doLayout never divide by
        // zero.
        this.columns = Math.max(1, columns);
        this.rows = Math.max(1, rows);
        this.gap = gap;
    }

    int getGap() {
        return gap;
    }

    void setGap(int gap) {
        this.gap = gap;
        // Pages are placed again at once, since their positions depend on the gap.
        doLayout();
        repaint();
    }

    /**
     * The size of the largest page.
     */
    private Dimension getPageSize() {
        int width = 0;
        int height = 0;
        Component[] pages = getComponents();
        for (int i = 0; i < pages.length; i++) {
            Dimension size = pages[i].getPreferredSize();
            width = Math.max(width, size.width);
            height = Math.max(height, size.height);
        }
        return new Dimension(width, height);
    }

    public Dimension getPreferredSize() {
        Dimension page = getPageSize();
        Insets insets = getInsets();
        // For example 3 columns of 200-pixel-wide pages with a 10-pixel gap give 3 * 210 + 10 =
        // 640 pixels plus the insets.
        return new Dimension(columns * (page.width + gap) + gap + insets.left + insets.right,
            rows * (page.height + gap) + gap + insets.top + insets.bottom);
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Places the pages row by row, each at its preferred size.
     */
    public void doLayout() {
        Dimension page = getPageSize();
        Insets insets = getInsets();
        Component[] pages = getComponents();
        for (int i = 0; i < pages.length; i++) {
            Dimension size = pages[i].getPreferredSize();
            // Page i goes to column i % columns and row i / columns; with 3 columns, gap 10 and
            // 200-pixel pages, page 4 is at column 1, row 1, so x = left inset + 10 + 210.
            int x = insets.left + gap + (i % columns) * (page.width + gap);
            int y = insets.top + gap + (i / columns) * (page.height + gap);
            pages[i].setBounds(x, y, size.width, size.height);
        }
    }

    /**
     * The scale at which all pages fit in the given size, relative to the
     * current scale of the pages, or 0 if there are no pages.
     */
    double computeFitInScale(int width, int height) {
        Component[] pages = getComponents();
        if (pages.length == 0 || !(pages[0] instanceof PagePreview)) {
            return 0;
        }
        PagePreview first = (PagePreview) pages[0];
        double pageWidth = first.getPageWidth();
        double pageHeight = first.getPageHeight();
        if (pageWidth <= 0 || pageHeight <= 0) {
            return 0;
        }
        // The first page's unscaled size stands for every page, so the result does not depend on
        // the pages' current scale; width 640, 3 columns, gap 10 and 200-point pages give (640 -
        // 40) / 600 = 1.0.
        double scaleX = (width - (columns + 1) * gap) / (columns * pageWidth);
        double scaleY = (height - (rows + 1) * gap) / (rows * pageHeight);
        return Math.min(scaleX, scaleY);
    }
}
