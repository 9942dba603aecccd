/*
 * Draws a print-flow marker on a canvas: a vertical band of colored lines down the middle,
 * optionally with an image centered over it or an X in place of the center segment. The image
 * constructor picks which of the top and bottom segments are drawn from the image position. The
 * setters change colors or the X flag and then repaint. myPaint splits the height into three
 * segments, and imageUpdate keeps requesting repaints until the image has fully loaded.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

import javax.swing.SwingUtilities;

class  HPrintCanvas extends HCanvas implements ImageObserver  {
    static final int TOP = 0;
    static final int MIDDLE = 1;
    static final int BOTTOM = 2;

    private transient Image image;
    private transient Dimension imageSize;
    private transient boolean drawTopLine;
    private transient boolean drawBottomLine;
    private transient boolean drawX;
    private transient boolean drawImage;

    private transient Color topLineColor = Color.red;
    private transient Color bottomLineColor = Color.red;
    private transient Color lineColor = Color.red;

    HPrintCanvas() {
	super();
	this.image = null;
	drawTopLine = true;
	drawBottomLine = true;
	drawX = false;
	drawImage = false;
	setBackground(HSystemColor.window);
    }

    /**
     * imageSize must be non-null, since it sizes the canvas and centers the image; an
     * imagePosition other than TOP, MIDDLE or BOTTOM leaves both segment flags false.
     */
    HPrintCanvas(Image image, Dimension imageSize, int imagePosition) {
	super();
	this.image = image;
	this.imageSize = imageSize;
	drawX = false;
	drawImage = true;
	switch( imagePosition ) {
	  case TOP:
	    drawTopLine = false;
	    drawBottomLine = true;
	    break;
	  case MIDDLE:
	    drawTopLine = true;
	    drawBottomLine = true;
	    break;
	  case BOTTOM:
	    drawTopLine = true;
	    drawBottomLine = false;
	    break;
        }
	setBackground(HSystemColor.window);

	// Set the size of the canvas to be the same as the images size
	setSize(imageSize);
        setPreferredSize(imageSize);
    }

    protected void setLineColor(Color color) {
	this.lineColor = color;
	this.topLineColor = color;
	this.bottomLineColor = color;
	repaint();
    }

    protected void setTopLineColor(Color color) {
	this.topLineColor = color;
	repaint();
    }

    protected void setBottomLineColor(Color color) {
	this.bottomLineColor = color;
	repaint();
    }

    protected void setXOn( boolean on ) {
	drawX = on;
	repaint();
    }

    /**
     * Draws a seven-pixel band centered at width/2: five pixels in the given color with a black
     * edge at offsets -3 and +3. When drawX is on, a black cap crosses the band, at the bottom for
     * a stop line and at the top otherwise.
     */
    private void drawLine(Graphics g, int width, int top, int bot, Color color, boolean stopLine ) {
	int i = width / 2;

	// Draw smaller marker lines
	g.setColor( color );
  	g.drawLine(  i,   top, i,   bot );
  	g.drawLine(  i+1, top, i+1, bot );
	g.drawLine(  i+2, top, i+2, bot );
  	g.drawLine(  i-1, top, i-1, bot );
	g.drawLine(  i-2, top, i-2, bot );
	g.setColor( Color.black );
  	g.drawLine(  i-3, top, i-3, bot );
  	g.drawLine(  i+3, top, i+3, bot );

	// Draw the larger markers on stopping lines
	if (drawX) {
	    if( stopLine ) {
	  	g.drawLine(  i-3, bot, i+3, bot );
	    }
  	    else {
	    g.drawLine(  i-3, top, i+3, top );
	    }
	}
    }

    private void drawX(Graphics g, Dimension size) {
	Point mid = new Point( size.width / 2, size.height / 2 );
	// The X spans half the height; e.g. height 40 gives arms from mid-10 to mid+10.
	int halfX = size.height / 4;

	g.setColor( Color.black );
	mid.y -= 2; // try to center X

	// Five passes offset by one pixel make each diagonal five pixels thick, which is why mid.y was
	// moved up by 2.
	for( int i = 0; i < 5; i++ ) {
  	    g.drawLine( mid.x - halfX, mid.y + i - halfX,
		        mid.x + halfX, mid.y + i + halfX );
  	    g.drawLine( mid.x - halfX, mid.y + i + halfX,
		        mid.x + halfX, mid.y + i - halfX );
	}
    }

    private void drawImage(Graphics g, Dimension size) {
	int halfX = size.width / 2;
	int halfY = size.height / 2;

	// center the image
        int x = halfX - (imageSize.width / 2);
        int y = halfY - (imageSize.height / 2);
        g.drawImage(image, x, y, this);
    }

    @Override
    protected void myPaint(Graphics g) {
	Dimension d = getSize();
	// With height 50, halfSize is 10 and halfY is 25, so the segments run 0..15, 15..35 and
	// 35..50.
	int halfSize = d.height/5;
	int halfY = d.height / 2;

        if (drawTopLine) {
            drawLine(g, d.width, 0, halfY-halfSize, topLineColor, true);
        }
	
        // The X replaces the center segment, and the center line is drawn only when there is no
        // image.
        if( drawX ){
	    drawX(g, d );
	}
	else if (image == null) {
	    drawLine( g, d.width, halfY-halfSize, halfY+halfSize, lineColor, false );
	}

        if (drawBottomLine) {
            drawLine(g, d.width, halfY+halfSize, d.height, bottomLineColor, false);
        }

        if (drawImage) {
	    drawImage(g, d);
        }

        // In the ACS package the toolkit sync is deferred to the event dispatch thread instead of
        // running during the paint.
        if (!BaseEnvironment.isAcsPackage()) {
            getToolkit().sync();
        }
        else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    getToolkit().sync();
                }
            });
        }
    }

    @Override
    public boolean imageUpdate(Image img, int infoflags,
	int x, int y, int width, int height) {
	// Returning false once ALLBITS arrives stops further image updates; true keeps them coming
	// while the image loads.
	if ((infoflags & ALLBITS) !=0) {
	    repaint();
	    return false;
	}
	else {
	    return true;
	}
    }
}
