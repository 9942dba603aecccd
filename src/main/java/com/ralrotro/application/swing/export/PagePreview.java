/*
 * Renders one page number of the given export data at a preview scale. The reported size is the
 * page size times the scale plus the border. setScale triggers a relayout and repaint so the
 * enclosing container sizes the page again.
 */
package com.ralrotro.application.swing.export;

import com.ralrotro.canvas.multipage.TSEExportData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.LineBorder;

/**
 * Shows one page of a print preview: a white page of the page size (in
 * points) times the scale, with the part of the graph the page prints.
 */
class PagePreview extends JComponent {

    private TSEExportData data;

    private int pageNumber;

    private int pageWidth;

    private int pageHeight;

    private double scale;

    PagePreview(TSEExportData data, int pageNumber, int pageWidth, int pageHeight, double scale) {
        this.data = data;
        this.pageNumber = pageNumber;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.scale = scale;
        setBorder(new LineBorder(Color.black));
        setBackground(Color.white);
    }

    int getPageWidth() {
        return pageWidth;
    }

    int getPageHeight() {
        return pageHeight;
    }

    void setScale(double scale) {
        this.scale = scale;
        revalidate();
        repaint();
    }

    public Dimension getPreferredSize() {
        Insets insets = getInsets();
        // For example a 612 by 792 page at scale 0.5 inside the one-pixel border is 308 by 398
        // pixels.
        return new Dimension((int) (pageWidth * scale) + insets.left + insets.right,
            (int) (pageHeight * scale) + insets.top + insets.bottom);
    }

    protected void paintComponent(Graphics g) {
        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        int height = getHeight() - insets.top - insets.bottom;
        // The child graphics is translated and clipped to the area inside the border, so the page
        // draws from 0, 0 and cannot paint over the border.
        Graphics page = g.create(insets.left, insets.top, width, height);
        try {
            page.setColor(Color.white);
            page.fillRect(0, 0, width, height);
            // The scale is set on the export data at every paint, so this preview renders at its
            // own scale even if the data's scale was changed elsewhere.
            data.setScale(scale);
            data.renderGraphics(page, pageNumber);
        }
        finally {
            page.dispose();
        }
    }
}
