/*
 * Adapts an AWT Graphics2D to the TSEGraphics type. It carries a world to device TSTransform and
 * an owning canvas alongside the context, and hands every AWT drawing, state and query call
 * straight to that context. deriveGraphics makes a second wrapper over the same context with
 * another transform, while create makes one over a copy of the context; both carry the canvas
 * over. The TSTransform is kept apart from the AWT transform reached by getTransform and
 * setTransform, and in this class neither setter touches the other.
 */
package com.ralrotro.canvas.rendering.awt;

import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Default graphics: draws through an AWT graphics context, mapping world
 * coordinates to device coordinates with a transform. It belongs to the
 * canvas that created it.
 */
public class TSEDefaultGraphics extends TSEGraphics
{
    /**
     * The AWT graphics context all drawing goes to.
     */
    protected Graphics2D graphics;

    /**
     * The world to device transform.
     */
    protected TSTransform transform;

    /**
     * The canvas this graphics draws for.
     */
    protected Object canvas;


    /**
     * Creates <code>TSEDefaultGraphics</code> with the specified graphics and
     * transform.
     */
    public TSEDefaultGraphics(Graphics g, TSTransform t)
    {
        // A null context is rejected here, so every delegating method below can call graphics
        // without a null check. The transform is not checked and may be null.
        if (g == null)
        {
            throw new IllegalArgumentException("null graphics");
        }
        // The cast requires a Graphics2D; any other Graphics fails here with a ClassCastException.
        this.graphics = (Graphics2D) g;
        this.transform = t;
    }


    /**
     * Derives graphics with another transform, drawing to the same context.
     */
    public TSEGraphics deriveGraphics(TSTransform t)
    {
        // Unlike the constructor, this method refuses a null transform.
        if (t == null)
        {
            throw new IllegalArgumentException("null transform");
        }
        // The result shares this context. Color, font, clip and AWT transform changes made through
        // either wrapper are seen by both, and disposing one disposes the context of both.
        TSEDefaultGraphics result = new TSEDefaultGraphics(this.graphics, t);
        // The canvas is not a constructor argument, so it is copied explicitly; without this line
        // the derived graphics would report no canvas.
        result.setCanvas(this.canvas);
        return result;
    }


    public Object getCanvas()
    {
        return canvas;
    }


    public void setCanvas(Object canvas)
    {
        this.canvas = canvas;
    }


    public Graphics2D getGraphics()
    {
        return graphics;
    }


    public TSTransform getTSTransform()
    {
        return transform;
    }


    public void setTSTransform(TSTransform transform)
    {
        // Replaces only the world to device transform held here; the transform of the AWT context
        // is left as it is.
        this.transform = transform;
    }


    /**
     * Creates a copy of this graphics with a copy of the AWT context.
     */
    public Graphics create()
    {
        // graphics.create() gives an independent copy of the AWT state, so changes on the copy
        // leave this wrapper as it was. The TSTransform object itself is passed on, not copied,
        // and so is shared.
        TSEDefaultGraphics result = new TSEDefaultGraphics(graphics.create(), transform);
        result.setCanvas(canvas);
        return result;
    }


    // The AWT drawing methods hand on to the AWT graphics context.

    public void scale(double a0, double a1) {
        // Like translate, rotate, shear and transform, this changes the AWT transform of the
        // context, not the TSTransform.
        graphics.scale(a0, a1);
    }

    public void fill(java.awt.Shape a0) {
        graphics.fill(a0);
    }

    public void transform(java.awt.geom.AffineTransform a0) {
        graphics.transform(a0);
    }

    public void rotate(double a0, double a1, double a2) {
        graphics.rotate(a0, a1, a2);
    }

    public void rotate(double a0) {
        graphics.rotate(a0);
    }

    public boolean hit(java.awt.Rectangle a0, java.awt.Shape a1, boolean a2) {
        return graphics.hit(a0, a1, a2);
    }

    public java.awt.Paint getPaint() {
        return graphics.getPaint();
    }

    public void setPaint(java.awt.Paint a0) {
        graphics.setPaint(a0);
    }

    public void draw(java.awt.Shape a0) {
        graphics.draw(a0);
    }

    public boolean drawImage(java.awt.Image a0, java.awt.geom.AffineTransform a1, java.awt.image.ImageObserver a2) {
        return graphics.drawImage(a0, a1, a2);
    }

    public void drawImage(java.awt.image.BufferedImage a0, java.awt.image.BufferedImageOp a1, int a2, int a3) {
        graphics.drawImage(a0, a1, a2, a3);
    }

    public void drawRenderedImage(java.awt.image.RenderedImage a0, java.awt.geom.AffineTransform a1) {
        graphics.drawRenderedImage(a0, a1);
    }

    public void drawRenderableImage(java.awt.image.renderable.RenderableImage a0, java.awt.geom.AffineTransform a1) {
        graphics.drawRenderableImage(a0, a1);
    }

    public void drawString(String a0, float a1, float a2) {
        graphics.drawString(a0, a1, a2);
    }

    public void drawString(String a0, int a1, int a2) {
        graphics.drawString(a0, a1, a2);
    }

    public void drawString(java.text.AttributedCharacterIterator a0, float a1, float a2) {
        graphics.drawString(a0, a1, a2);
    }

    public void drawString(java.text.AttributedCharacterIterator a0, int a1, int a2) {
        graphics.drawString(a0, a1, a2);
    }

    public void drawGlyphVector(java.awt.font.GlyphVector a0, float a1, float a2) {
        graphics.drawGlyphVector(a0, a1, a2);
    }

    public java.awt.GraphicsConfiguration getDeviceConfiguration() {
        return graphics.getDeviceConfiguration();
    }

    public void setComposite(java.awt.Composite a0) {
        graphics.setComposite(a0);
    }

    public void setStroke(java.awt.Stroke a0) {
        graphics.setStroke(a0);
    }

    public void setRenderingHint(java.awt.RenderingHints.Key a0, Object a1) {
        graphics.setRenderingHint(a0, a1);
    }

    public Object getRenderingHint(java.awt.RenderingHints.Key a0) {
        return graphics.getRenderingHint(a0);
    }

    public void setRenderingHints(java.util.Map a0) {
        graphics.setRenderingHints(a0);
    }

    public void addRenderingHints(java.util.Map a0) {
        graphics.addRenderingHints(a0);
    }

    public java.awt.RenderingHints getRenderingHints() {
        return graphics.getRenderingHints();
    }

    public void translate(double a0, double a1) {
        graphics.translate(a0, a1);
    }

    public void translate(int a0, int a1) {
        graphics.translate(a0, a1);
    }

    public void shear(double a0, double a1) {
        graphics.shear(a0, a1);
    }

    public void setTransform(java.awt.geom.AffineTransform a0) {
        // Replaces the whole AWT transform of the context, which wrappers from deriveGraphics
        // share.
        graphics.setTransform(a0);
    }

    public java.awt.geom.AffineTransform getTransform() {
        return graphics.getTransform();
    }

    public java.awt.Composite getComposite() {
        return graphics.getComposite();
    }

    public void setBackground(java.awt.Color a0) {
        graphics.setBackground(a0);
    }

    public java.awt.Color getBackground() {
        return graphics.getBackground();
    }

    public java.awt.Stroke getStroke() {
        return graphics.getStroke();
    }

    public void clip(java.awt.Shape a0) {
        graphics.clip(a0);
    }

    public java.awt.font.FontRenderContext getFontRenderContext() {
        return graphics.getFontRenderContext();
    }

    public void setColor(java.awt.Color a0) {
        graphics.setColor(a0);
    }

    public void dispose() {
        // Disposes the AWT context. A wrapper from deriveGraphics shares it, so the original can
        // no longer draw either, while a wrapper from create owns its copy.
        graphics.dispose();
    }

    public java.awt.Color getColor() {
        return graphics.getColor();
    }

    public void fillRect(int a0, int a1, int a2, int a3) {
        graphics.fillRect(a0, a1, a2, a3);
    }

    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.image.ImageObserver a9) {
        return graphics.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
    }

    public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.image.ImageObserver a3) {
        return graphics.drawImage(a0, a1, a2, a3);
    }

    public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.Color a3, java.awt.image.ImageObserver a4) {
        return graphics.drawImage(a0, a1, a2, a3, a4);
    }

    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.image.ImageObserver a5) {
        return graphics.drawImage(a0, a1, a2, a3, a4, a5);
    }

    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.Color a9, java.awt.image.ImageObserver a10) {
        return graphics.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
    }

    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.Color a5, java.awt.image.ImageObserver a6) {
        return graphics.drawImage(a0, a1, a2, a3, a4, a5, a6);
    }

    public void clipRect(int a0, int a1, int a2, int a3) {
        graphics.clipRect(a0, a1, a2, a3);
    }

    public java.awt.Font getFont() {
        return graphics.getFont();
    }

    public java.awt.FontMetrics getFontMetrics(java.awt.Font a0) {
        return graphics.getFontMetrics(a0);
    }

    public void drawLine(int a0, int a1, int a2, int a3) {
        graphics.drawLine(a0, a1, a2, a3);
    }

    public void drawPolygon(int[] a0, int[] a1, int a2) {
        graphics.drawPolygon(a0, a1, a2);
    }

    public void fillPolygon(int[] a0, int[] a1, int a2) {
        graphics.fillPolygon(a0, a1, a2);
    }

    public java.awt.Rectangle getClipBounds() {
        // Returns the AWT clip of the context as a Rectangle in the context's current user space.
        return graphics.getClipBounds();
    }

    public void setPaintMode() {
        graphics.setPaintMode();
    }

    public void setXORMode(java.awt.Color a0) {
        // XOR mode stays on the shared context, for every wrapper over it, until setPaintMode is
        // called.
        graphics.setXORMode(a0);
    }

    public void setFont(java.awt.Font a0) {
        graphics.setFont(a0);
    }

    public void setClip(int a0, int a1, int a2, int a3) {
        graphics.setClip(a0, a1, a2, a3);
    }

    public void setClip(java.awt.Shape a0) {
        graphics.setClip(a0);
    }

    public java.awt.Shape getClip() {
        return graphics.getClip();
    }

    public void copyArea(int a0, int a1, int a2, int a3, int a4, int a5) {
        graphics.copyArea(a0, a1, a2, a3, a4, a5);
    }

    public void clearRect(int a0, int a1, int a2, int a3) {
        // Fills with the context's background color, the one set through setBackground.
        graphics.clearRect(a0, a1, a2, a3);
    }

    public void drawRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) {
        graphics.drawRoundRect(a0, a1, a2, a3, a4, a5);
    }

    public void fillRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) {
        graphics.fillRoundRect(a0, a1, a2, a3, a4, a5);
    }

    public void drawOval(int a0, int a1, int a2, int a3) {
        graphics.drawOval(a0, a1, a2, a3);
    }

    public void fillOval(int a0, int a1, int a2, int a3) {
        graphics.fillOval(a0, a1, a2, a3);
    }

    public void drawArc(int a0, int a1, int a2, int a3, int a4, int a5) {
        graphics.drawArc(a0, a1, a2, a3, a4, a5);
    }

    public void fillArc(int a0, int a1, int a2, int a3, int a4, int a5) {
        graphics.fillArc(a0, a1, a2, a3, a4, a5);
    }

    public void drawPolyline(int[] a0, int[] a1, int a2) {
        graphics.drawPolyline(a0, a1, a2);
    }

}
