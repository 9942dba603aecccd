package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.util.TSRuntimeException;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.Serializable;
import java.net.URL;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.DocumentLoader;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgent;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.gvt.renderer.ConcreteImageRendererFactory;
import org.apache.batik.gvt.renderer.ImageRenderer;
import org.apache.batik.gvt.renderer.ImageRendererFactory;
import org.apache.batik.gvt.renderer.StaticRenderer;
import org.w3c.dom.svg.SVGDocument;

/**
 * Provides support for static SVG image
 */
public class TSESVGImage implements Serializable {

    GraphicsNode gvtRoot;
    String resourceString;
    double imageWidth;
    double imageHeight;
    /**
     * Batik objects shared by every image, created once by initBatik. Changing the renderer's
     * hints or buffer affects all images.
     */
    static UserAgent userAgent;
    static ImageRendererFactory rendererFactory;
    static DocumentLoader documentLoader;
    static GVTBuilder builder;
    static ImageRenderer renderer;

    /**
     * Images load relative to TSESVGImage itself until setLoaderClass changes it. This relies on
     * ownClassCache having no initializer.
     */
    static Class loaderClass = TSESVGImage.ownClassCache == null ? (TSESVGImage.ownClassCache = classForName("com.ralrotro.graphicaldrawing.ui.TSESVGImage")) : TSESVGImage.ownClassCache;

    /**
     * Constructor that allows sub-classes to work on the image directly
     * Otherwise the image should be loaded using loadImage functions only
     */
    protected TSESVGImage() {

    }

    /**
     * Copy constructor. Shares the rendered SVG tree of the given image and
     * copies its resource string and size.
     *
     * @param image Input object to create a copy of
     */
    public TSESVGImage(TSESVGImage image) {
        if (image == null) {
            throw new IllegalArgumentException("null image");
        }
        resourceString = image.resourceString;
        // The rendered tree is shared by reference, not copied, so both images draw the same tree.
        gvtRoot = image.gvtRoot;
        imageWidth = image.imageWidth;
        imageHeight = image.imageHeight;
    }

    /**
     * Sets rendering hints to the default TSE optimized values
     */
    protected static void initRenderer() {

        // Only a StaticRenderer exposes its hints; other renderers keep their own defaults.
        if (renderer instanceof StaticRenderer) {

            StaticRenderer staticRenderer = (StaticRenderer) renderer;

            // set hints for faster rendering rather than a better quality
            staticRenderer.getRenderingHints().put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

            staticRenderer.getRenderingHints().put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);

            staticRenderer.getRenderingHints().put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);

            staticRenderer.getRenderingHints().put(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);

            staticRenderer.getRenderingHints().put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);

            staticRenderer.getRenderingHints().put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);

            staticRenderer.getRenderingHints().put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);

            staticRenderer.getRenderingHints().put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

        }

        // disable double buffering of the renderer
        renderer.setDoubleBuffered(false);
    }

    /**
     * Adds a rendering hint for the renderer that is used for all the images.
     *
     * @param key   Rendering hint key
     * @param value Value corresponding to the key
     */
    public void setRenderingHint(Object key, Object value) {

        ((StaticRenderer) renderer).getRenderingHints().put(key, value);

    }

    /**
     * This method should be called to initialize the rendering environment before images
     * are loaded using loadImage( ) methods.
     */
    public static void initBatik() {
        // Batik may be initialized only once, and loadImage refuses to run before this has been
        // called.
        if (userAgent != null)
            throw new IllegalStateException("Batik already initialized.");
        userAgent = new UserAgentAdapter();
        documentLoader = new DocumentLoader(userAgent);
        builder = new GVTBuilder();
        rendererFactory = new ConcreteImageRendererFactory();

        renderer = rendererFactory.createStaticImageRenderer();
        initRenderer();

        // With no remembered area, the first draw after initialization always repaints.
        lastAreaOfInterest = null;

    }

    /**
     * Renders the SVG at the position with the specified size
     *
     * @param g      Graphics2D object to be used
     * @param x      coordinate for the left corner of the image
     * @param y      coordinate for the top corner of the image
     * @param width  width of the image drawn
     * @param height height of the image drawn
     */
    public void draw(Graphics2D g, int x, int y, int width, int height) {

        draw(g, x, y, width, height, null);

    }


    /**
     * Area last painted into the shared offscreen buffer. Together with the tree and transform, it
     * decides whether the buffer can be reused. Drawing a different image invalidates it for all
     * images.
     */
    static Rectangle lastAreaOfInterest;

    /**
     * Renders the SVG at the given position with the specified size
     *
     * @param g      Graphics2d object to be used
     * @param x      coordinate for the left corner of the image
     * @param y      coordinate for the top corner of the image
     * @param width  Width of the image drawn
     * @param height Height of the image drawn
     * @param clip   Bounding rectangle to clip all the drawing
     */
    public void draw(Graphics2D g, int x, int y, int width, int height, Rectangle clip) {

        Rectangle areaOfInterest = new Rectangle(x, y, width, height);
        if (clip != null)
            areaOfInterest = areaOfInterest.intersection(clip);

        // Nothing is drawn when the clip misses the image or the requested size is zero or
        // negative.
        if (areaOfInterest.width < 1 || areaOfInterest.height < 1) return;

        AffineTransform imageTransform = new AffineTransform();
        AffineTransform rendererTransform = new AffineTransform();

        // Shift the image so that the clipped area starts at the offscreen origin
        if (x < areaOfInterest.x) {
            // For example, with x 10 and the clip starting at 30, the image moves 20 pixels left
            // so its visible part starts at buffer x 0. The buffer is then placed at 30.
            imageTransform.translate(x - areaOfInterest.x, 0);
            rendererTransform.translate(areaOfInterest.x, 0);
        } else {
            rendererTransform.translate(x, 0);
        }
        if (y < areaOfInterest.y) {
            imageTransform.translate(0, y - areaOfInterest.y);
            rendererTransform.translate(0, areaOfInterest.y);
        } else {
            rendererTransform.translate(0, y);
        }

        // Maps the document size to the requested size. For example, a 50 by 50 SVG drawn at 100
        // by 200 scales by 2 and 4.
        imageTransform.scale(width / imageWidth, height / imageHeight);
        try {

            // Render the image only if its tree, transform or area changed
            if (renderer.getTree() != gvtRoot ||
                    !imageTransform.equals(renderer.getTransform()) ||
                    !areaOfInterest.equals(lastAreaOfInterest)) {

                if (renderer.getTree() != gvtRoot)
                    renderer.setTree(gvtRoot);

                renderer.setTransform(imageTransform);

                // The buffer only grows and is never shrunk, so it can be larger than the painted
                // area.
                if (renderer.getOffScreen() == null ||
                        renderer.getOffScreen().getWidth() < areaOfInterest.width ||
                        renderer.getOffScreen().getHeight() < areaOfInterest.height) {
                    renderer.updateOffScreen(areaOfInterest.width, areaOfInterest.height);
                }

                // Clearing keeps pixels from an earlier image or area from showing through.
                renderer.clearOffScreen();
                // The area is in the image's user space, which the renderer maps through its
                // transform onto the buffer, so the whole image is asked for.
                renderer.repaint(new Rectangle2D.Double(0, 0, imageWidth, imageHeight));
                lastAreaOfInterest = areaOfInterest;

            }

            // Render the image onto the base system's rendering area
            g.drawRenderedImage(renderer.getOffScreen(), rendererTransform);

        } catch (Exception e) {
            // Any rendering failure is rethrown with the resource name attached.
            throw new TSRuntimeException("Unable to draw resource \"" + resourceString + "\": \"" + e.getMessage() + "\".");
        }

    }

    /**
     * @param g      Graphics 2d object to use for rendering
     * @param x      coordinate for the left corner of the image
     * @param y      coordinate for the top corner of the image
     * @param width  Width of the drawing
     * @param height Height of the drawing
     * @param cx     x coordinate for the top left corner of the clipping rectangle
     * @param cy     y coordinate for the top left corner of the clipping rectangle
     * @param cw     Width of the clipping rectangle
     * @param ch     Height of the clipping rectangle
     */
    public void draw(Graphics2D g, int x, int y, int width, int height, int cx, int cy, int cw, int ch) {
        // This variant always re-renders into a buffer of the full width and height, bypassing the
        // reuse check above.
        AffineTransform imageTransform = new AffineTransform();
        imageTransform.scale(width / imageWidth, height / imageHeight);
        // Prepare the renderer for the full image size
        renderer.setTree(gvtRoot);
        renderer.setTransform(imageTransform);

        renderer.updateOffScreen(width, height);
        renderer.clearOffScreen();

        // Moves the origin so the buffer drawn at 0,0 lands at x,y. The offset is undone after
        // drawing.
        g.translate(x, y);

        // Render only the part of the image inside the clipping rectangle
        Rectangle visibleRect = new Rectangle(0, 0, width, height);

        // The clip rectangle is taken relative to the image's top left corner and limited to the
        // image.
        Rectangle tempClip = visibleRect.intersection(new Rectangle(cx, cy, cw, ch));
        try {
            renderer.repaint(tempClip);
            g.drawRenderedImage(renderer.getOffScreen(), null);
        } catch (Exception e) {
            throw new TSRuntimeException("Unable to draw resource \"" + resourceString + "\": \"" + e.getMessage() + "\".");
        }

        g.translate(-x, -y);

    }


    /**
     * Loads the SVG resource relative to the loader class
     *
     * @param resource resource name, URL or file path
     * @return TSESVGImage object
     */
    public static TSESVGImage loadImage(String resource) {

        return (loadImage(getLoaderClass(), resource));

    }

    /**
     * Loads the SVG resource that is located relative to the given class.
     * It can also be a direct url path.
     *
     * @param classReference Origin of classloader
     * @param resourceString Relative or Absolute path too relative to the classReference
     * @return TSESVGImage object
     */
    public static TSESVGImage loadImage(Class classReference, String resourceString) {
        if (userAgent == null)
            throw new IllegalStateException("Batik not initialized.");

        TSESVGImage image = new TSESVGImage();
        try {

            URL url = null;
            SVGDocument svgDocument = null;

            try {
                // The string is first tried as an absolute URL. Any failure, malformed or
                // unreadable, falls back to a class-relative resource and then to a file path.
                url = new URL(resourceString);
                if (url != null)
                    svgDocument = (SVGDocument) documentLoader.loadDocument(url.toString(), url.openStream());
            } catch (Exception e) {
                url = null;
            }

            if (url == null) {
                // A resource the class cannot find is treated as a file path.
                url = classReference.getResource(resourceString);
                if (url == null)
                    url = new File(resourceString).toURL();
                svgDocument = (SVGDocument) documentLoader.loadDocument(url.toString());
            }

            BridgeContext bridgeContext = new BridgeContext(userAgent, documentLoader);
            image.gvtRoot = builder.build(bridgeContext, svgDocument);

            // The document's own size is the natural size that draw scales from.
            image.imageWidth = bridgeContext.getDocumentSize().getWidth();
            image.imageHeight = bridgeContext.getDocumentSize().getHeight();
            image.resourceString = resourceString;

            return image;

        } catch (Exception e) {
            // All load failures, including a missing resource or a non-SVG document, surface as
            // TSRuntimeException with the resource name.
            throw new TSRuntimeException("Unable to load resource \"" + resourceString + "\": \"" + e.getMessage() + "\".");
        }

    }

    /**
     * Returns the filename of the loaded image
     *
     * @return string representation of the filename
     */
    public String getResource() {

        return resourceString;

    }

    /**
     * Returns the class relative to which images are loaded
     *
     * @return the loader class
     */
    public static Class getLoaderClass() {

        return (loaderClass);

    }

    /**
     * Sets the class relative to which images are loaded.
     *
     * @param loaderClass the new loader class
     */
    public static void setLoaderClass(Class loaderClass) {

        TSESVGImage.loaderClass = loaderClass;

    }

    /**
     * @return Width of the image drawn, which is the width of the artwork or
     * the width specified in the metadata of the SVG.
     */
    public double getWidth() {

        return imageWidth;

    }

    /**
     * @return Height of the image drawn, which is the height of the artwork or
     * the height specified in the metadata of the SVG.
     */
    public double getHeight() {

        return imageHeight;

    }

    /**
     * String representation of this object, which is simply the filename of the resource.
     *
     * @see #loadImage(String)
     * @see #getResource( )
     */
    public String toString() {

        return getResource();

    }


    /**
     * Checks to see if the SVG engine has been initialized.
     *
     * @return true if the engine is initialized.
     */
    public static boolean isBatikInitialized() {

        return (userAgent != null);

    }


    /**
     * Loads the class with the given name, turning a missing class into an error.
     *
     * @param className Fully qualified class name to load.
     * @return the loaded class
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class ownClassCache;


}
