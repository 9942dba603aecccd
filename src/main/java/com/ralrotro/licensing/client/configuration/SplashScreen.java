package com.ralrotro.licensing.client.configuration;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Renders an animated image followed by optional text.
 * 
 */
public class SplashScreen extends JComponent implements MouseListener {
    
    /**
     * Array of GIF files used to produce the animation.
     */
    protected Image[] frames = null;
    
    /**
     * Thread for running the animation frame controller and for fading the splash screen in 
     * or out.
     */
    protected Thread animationThread = null;
    
    /**
     * A flag to indicate when we are in the process of animating this splash screen.
     */
    protected boolean animating = false;
    
    /**
     * Current degree of translucency of this splash screen.
     */
    protected int alpha = 0;
    
    /**
     * Time it takes to fade the splash screen in or out, in msec. 
     */
    protected int fadeDuration = 500;
    
    /**
     * Maximum opacity.
     */
    protected float maxOpacity = 0.8f;
    
    /**
     * Splash screen text. If null, nothing will be printed. 
     * The text is printed horizontally centered.
     */
    protected String text = "";
    
    /**
     * Text size.
     */
    protected float fontSize = 12;
    
    /**
     * A map of rendering attributes used to draw image and text.
     */
    protected RenderingHints renderHints = null;
    
    /**
     * The number of milliseconds to wait while delaying animation.
     */
    private static final int DELAY_MSEC = 100;
    
    /**
     * Default constructor. Does not print any text.
     */
    public SplashScreen() {
        // The empty text means paintComponent skips drawing any message.
        this("");
    }
    
    /** 
     * Constructor with text.
     * @param text to display
     */
    public SplashScreen(String text) {
        this.text = text;
        
        // Set high quality rendering
        renderHints = 
            new RenderingHints(RenderingHints.KEY_RENDERING,
                               RenderingHints.VALUE_RENDER_QUALITY);
        renderHints.put(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
        renderHints.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                        
        // Loading blocks the constructor until every frame has been fetched.
        loadFrames();
    }
    
    /**
     * Media tracker for preloading animated image frames.
     */
    MediaTracker mediaTracker;

    /**
     * Loads animated frames.
     */
    public void loadFrames() {
        
        mediaTracker = new MediaTracker(this);

        // There is only one frame
        frames = new Image[1];
        for (int i = 0; i < 1; i++) {
            // The resource path is resolved relative to this class's package, and the frame
            // numbers start at 1.
            URL url = this.getClass().getResource(
                "images/frames/tomFrame" + (i + 1) + ".gif");
            ImageIcon ii = new ImageIcon(url);
            Image image = ii.getImage();
            frames[i] = image;
            mediaTracker.addImage(image, i);
        }
        
        try {
            // If interrupted, the trace is printed and frames may be only partly loaded when
            // painting starts.
            mediaTracker.waitForAll();
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Sets the text to be printed.
     * @param newText the new text to display
     */
    public void setText (String newText) {
        // repaint only queues a paint request, so the text assigned next is the one that gets
        // painted.
        this.repaint();
        this.text = newText;
    }

    /**
     * Gets the text of this splash screen.
     * @return this splash screen text
     */
    public String getText () {
        return text;
    }
    
    /** 
     * Fades in and displays this splash screen and starts animating it.
     */
    public void start() {
        addMouseListener(this);
        // Display the splash screen
        setVisible(true);
        // Display the splash screen in a separate thread
        animationThread = new Thread(new FadeInTask());
        // Fading in runs off the calling thread; FadeInTask later replaces animationThread with
        // the frame animator.
        animationThread.start();
    }
    
    /**
     * Fades out and stops animating this splash screen.
     */
    public void fadeOut() {
        // If this splash screen is animating
        if (animationThread != null) {
            // interrupt the animation
            animationThread.interrupt();
            // The old thread is interrupted before the fade-out starts, so the two threads do not
            // both write alpha for long. The fade-out restarts alpha from 255.
            animationThread = null;
            // Fade out
            animationThread = new Thread(new FadeOutTask());
            animationThread.start();
        }
    }

    /**
     * Stops animating and removes this splashscreen
     */
    public void stop() {
        // If this splash screen is animating
        if (animationThread != null) {
            // interrupt the animation
            animationThread.interrupt();
            // Only hides the screen when a thread exists; calling stop a second time does nothing.
            animationThread = null;
            removeMouseListener(this);
            setVisible(false);
        }
    }
    
    /** 
     * The index of the current animation frame
     */
    private int frameIndex;

    /**
     * The progress maximum of the image.
     */
    public int progressMax;
    
    /**
     * The progress of the image.
     */
    public int progress;

    /**
     * Fades the given image at a given progress and returns the resulting image
     * built from a memory image source.
     * 
     * @param image the image to fade
     * @param observer an observer object to get pixel information
     * @param progress the percentage of the fade
     */
    private Image fadeImage(
        Image image, 
        Component observer, 
        double progress
        ) {
        
        // Get image width and height
        int width = image.getWidth(this);
        int height = image.getHeight(this);
        
        // Rows below the cutoff keep their own alpha. Example: height 100 and progress 0.25 give a
        // cutoff of 75.
        int cutoff = height - (int)Math.round(height * progress);
        
        // Width and height of -1 grab the whole image, and true converts pixels to the default RGB
        // model.
        PixelGrabber grabber = new PixelGrabber(image,0,0,-1,-1,true);
        int[] pixels = null;
        MemoryImageSource source = null;
        try {
            if(!grabber.grabPixels()) {
                // If grabbing fails, the image is returned unfaded.
                return image;
            }
            width = grabber.getWidth();
            height = grabber.getHeight();
            pixels = (int[]) grabber.getPixels();
            source = new MemoryImageSource(width,height,pixels,0,width);
            source.setAnimated(true);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Fade the pixels in and out.
        for (int y = 0; y < height; y++) {
          for (int x = 0; x < width; x++) {
            int pixel = pixels[y * width + x];
            int newAlpha = 0;
            if (y > cutoff) {
                newAlpha = (pixel >> 24)&0xf5;
            } else {
                // Rows at or above the cutoff get a fixed alpha of 80 out of 255.
                newAlpha = 80;
            }
            // Repacks the pixel as ARGB: alpha in the top byte, then red, green and blue
            // unchanged.
            pixels[y * width + x] = (newAlpha << 24) +
                                    ( ((pixel >> 16)&0xff) << 16) +
                                    ( ((pixel >> 8)&0xff) << 8)+
                                    (pixel & 0xff);
          }
        }
        source.newPixels();

        // A new image is created on every paint while progress is shown.
        return observer.createImage(source);
    }
    
    /**
     * Renders this component.
     * Overrides the base class implementation.
     * @param g the graphics to draw with
     */
    public void paintComponent(Graphics g) {
        if (animating) { 
            // Paint if currently animating
            int width = getWidth();
            double top = 0;
            Graphics2D g2d = (Graphics2D) g;
            
            // Use high quality rendering
            g2d.setRenderingHints(renderHints);
            
            // Draw translucent background
            g2d.setColor(new Color( 255,
                                    255,
                                    255,
                                    (int) (alpha * maxOpacity)));
            // Background opacity is alpha scaled by maxOpacity. Example: 255 * 0.8 gives 204.
            g2d.fillRect(0, 0, getWidth(), getHeight());

            // Fade the animation in
            g2d.setComposite(AlphaComposite.getInstance(
                                    AlphaComposite.SRC_OVER,
                                    (1/256f) * alpha));

            int imageWidth = frames[frameIndex].getWidth(null);
            int imageHeight = frames[frameIndex].getHeight(this);
            double progressRatio = 0.0;
            
            // When progressMax is 0 this ratio is NaN or infinite, but the branch below then draws
            // the frame unfaded and never uses it.
            progressRatio = (double)progress / (double)progressMax;
            
            if(progressMax == 0) {
                g2d.drawImage(frames[frameIndex], 
                        (getWidth()/2) - (imageWidth/2), 
                        (getHeight()/2) - (imageHeight/2),
                        this);
            } else {
                g2d.drawImage(fadeImage(frames[frameIndex], this, progressRatio), 
                        (getWidth()/2) - (imageWidth/2), 
                        (getHeight()/2) - (imageHeight/2),
                        this);        
            }

            // Display the message, if any.
            if (text != null) {
                if (text.length() > 0) {
                    FontRenderContext frc = g2d.getFontRenderContext();
                    TextLayout tl = new TextLayout(text, getFont(), frc);
                    Rectangle2D tr = tl.getBounds();
                    g2d.setColor(getForeground());
                    // Text is centered horizontally; the baseline sits at the leading plus two
                    // ascents below the top.
                    tl.draw(g2d, 
                            (float) (width - tr.getWidth()) / 2.f,
                            (float) (top + tl.getLeading() + 2 * tl.getAscent()));
                }
            }
        }
    }
    
    // NOP implementation of the mouse listener interface. 
    public void mouseClicked(MouseEvent e) {
    }
    public void mousePressed(MouseEvent e){
    }
    public void mouseReleased(MouseEvent e){
    }
    public void mouseEntered(MouseEvent e){
    }
    public void mouseExited(MouseEvent e){
    }
    
    // Accessors for the current frame index, used by the frame animator.
    
    static int getFrameIndex(SplashScreen splashscreen) {
    	return splashscreen.frameIndex;
    }
    
    static int advanceFrameIndex(SplashScreen splashscreen) {
    	// Post-increment: returns the index from before the advance.
    	return splashscreen.frameIndex++;
    }
    
    static int setFrameIndex(SplashScreen splashscreen, int i) {
    	splashscreen.frameIndex = i;
    	return i;
    }
    
    /**
     * A FrameAnimator object is a runnable that anitmates the image frames.
     * 
     */
    protected class FrameAnimator implements Runnable {
        
        public void run() {
            animating = true;
            while (!Thread.interrupted()) {
                // Wraps back to 0 after the last frame. With a single frame the index stays at 0.
                if (getFrameIndex(SplashScreen.this) < frames.length - 1) {
                    advanceFrameIndex(SplashScreen.this);
                } else {
                	setFrameIndex(SplashScreen.this,0);
                }
                repaint();
                try {
                    // About 10 repaints per second.
                    Thread.sleep(DELAY_MSEC);
                } catch (InterruptedException e) {
                    // Interrupted...
                    break;
                }
                Thread.yield();
            }
            repaint();
        }
    }
    
    /**
     *  A FadeOutTask object is a runnable that does the splash screen fade out.
     * 
     */
    protected class FadeOutTask implements Runnable {
        
        public void run() {
            long startTime = System.currentTimeMillis();
            // Fade-out always starts from full opacity, whatever alpha was before.
            alpha = 255;
            animating = true;
            
            while (!Thread.interrupted()) {
                if (alpha > 0) {
                    
                    long elapsedTime = 
                        (System.currentTimeMillis() - startTime);
                    
                    // Linear fade. Example: with fadeDuration 500 and 250 ms elapsed, 255 - 127 =
                    // 128.
                    alpha = (int) (255 - (255 * elapsedTime) / fadeDuration );
                    
                    if (alpha <= 0) {
                        // Set a specific value in case 
                        // of potential arithmetic rounding errors
                        alpha = 0;
                        break;
                    }
                }
                repaint();
                try {
                    // Ticks about every 10 ms.
                    Thread.sleep(DELAY_MSEC/10);
                } catch (InterruptedException ie) {
                    // Interrupted...
                    break;
                }
                Thread.yield();
            }
            // Runs even when interrupted, so the screen is always hidden when the loop ends.
            animating = false;
            setVisible(false);
            removeMouseListener(SplashScreen.this);
            
        }
    }
    
    /**
     * A FadeInTask object is a runnable that does the splash screen fade in.
     * 
     */
    protected class FadeInTask implements Runnable {
        
        public void run() {
            
            long startTime = System.currentTimeMillis();
            animating = true;
            // If interrupted before alpha reaches 255, the frame animator is never started.
            while (!Thread.interrupted()) {
                if (alpha < 255) {
                    long elapsedTime = 
                        (System.currentTimeMillis() - startTime);
                    
                    // Example: 250 ms into a 500 ms fade gives 127.
                    alpha = (int) ((255 * elapsedTime) / fadeDuration );
                    
                    if (alpha >= 255) {
                        // Set a specific value in case 
                        // of potential arithmetic rounding errors
                        alpha = 255;
                        // Start showing the frames with a new thread
                        animationThread = 
                            new Thread(new FrameAnimator());
                        // Stored in animationThread so fadeOut and stop interrupt the animator
                        // rather than this finished task.
                        animationThread.start();
                        break;
                    }
                }
                repaint();
                try {
                    Thread.sleep(DELAY_MSEC/10);
                } catch (InterruptedException ie) {
                    // Interrupted...
                    break;
                }
                Thread.yield();
            }
        }
    }
}
