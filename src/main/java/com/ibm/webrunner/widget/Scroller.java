package com.ibm.webrunner.widget;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class Scroller extends HPanel implements Adjustable
{
    /**
     * The default button orientation.
     */
    public static final int DEFAULT_ORIENTATION = VERTICAL;

    /**
     * The default scroll pause duration.
     */
    public static final int DEFAULT_SCROLL_PAUSE = 500; // 0.5 seconds

    /**
     * The default scroll delay duration.
     */
    public static final int DEFAULT_SCROLL_DELAY = 75;  // 0.075 seconds

    /**
     * The button width.
     */
    static final int WIDTH = 16;

    /**
     * The minimum handle size.
     */
    static final int MINIMUM_HANDLE_SIZE = 8;

    /**
     * This boolean turns on whether to enable the scroll thread.
     */
    static final boolean THREAD = true;

    /** Event handler. */
    EventHandler fEventHandler = new EventHandler();

    /** The up/left arrow button. */
    ArrowButton fTopButton;

    /** The scroller handle. */
    Handle fHandle;

    /** The down/right arrow button. */
    ArrowButton fBottomButton;

    /**
     * List of AdjustmentListener instances.
     */
    protected transient Vector fAdjustmentListeners;

    /**
     * The alignment.
     */
    int fOrientation = DEFAULT_ORIENTATION;

    /**
     * The current value.
     */
    int fValue = 0;

    /**
     * The amount visible per box entry, i.e. the size of the
     * thumb/handle.
     */
    int fVisible = 1;

    /**
     * The minimum value.
     */
    int fMinimum = 0;

    /**
     * The maximum value.
     */
    int fMaximum = 1;

    /**
     * The unit increment.
     */
    int fUnit = 1;

    /**
     * The block increment.
     */
    int fBlock = 1;

    /**
     * The time to pause before scrolling.
     */
    int fScrollPause = DEFAULT_SCROLL_PAUSE;

    /**
     * The time between scrolls.
     */
    int fScrollDelay = DEFAULT_SCROLL_DELAY;

    /** Handle offset, left/top. */
    transient int fOffset1;

    /** Handle offset, right/bottom. */
    transient int fOffset2;

    /** The offset of the last mouse event relative to the handle. */
    transient int fScrollOffset;

    /** The maximum or minimum value to scroll to. */
    transient int fScrollEndValue;

    /** The scroll thread. */
    transient ScrollThread fThread;

    /**
     * The type or direction of scroll.
     * 
     * @see AdjustmentEvent
     */
    transient int fScrollType;

    /** Stop scroll boolean. */
    transient boolean fStopScroll;

    //
    // Constructors
    //

    /**
     * Constructs a scroller.
     */
    public Scroller()
    {
        this(VERTICAL);
    }

    /**
     * Constructs a scroller.
     * 
     * @param orientation The scroller alignment.
     * 
     * @see Scrollbar
     */
    public Scroller(int orientation)
    {
        // init() must run before any child is built, because the children reference fEventHandler,
        // and before setValues, which may repaint.
        init();

        fTopButton = new ArrowButton();
        fHandle = new Handle();
        fBottomButton = new ArrowButton();

        // setBackground is overridden to clear fHandle.fBackground, so it has to run after fHandle
        // is created.
        setBackground(HSystemColor.control);
        setLayout(new Layout());
        add(fTopButton);
        add(fHandle);
        add(fBottomButton);

        setOrientation(orientation);
    }

    /**
     * Constructs a scroller.
     * 
     * @param orientation The scroller alignment.
     * @param value The initial value.
     * @param visible The perceived size of the attached box.
     * @param minimum The minimum value.
     * @param maximum The maximum value.
     * 
     * @see Scrollbar
     */
    public Scroller(int orientation, int value, int visible, int minimum,
        int maximum)
    {
        this(orientation);
        setValues(value, visible, minimum, maximum);
    }

    //
    // Serializable methods
    //

    /** De-serialization. */
    private void readObject(ObjectInputStream in)
        throws ClassNotFoundException, IOException
    {
        in.defaultReadObject();
        // The listener list and thread are transient, so they are rebuilt after deserialization.
        // Listeners registered earlier are not restored.
        init();
    }

    /** Initializes the transient state. */
    private void init()
    {
        fAdjustmentListeners = new Vector();
        fThread = new ScrollThread();
    }

    //
    // Protected methods
    //

    /** Fires an adjustment-value-changed event. */
    protected void fireAdjustmentEvent(AdjustmentEvent event)
    {
        // The listener list is cloned so a listener can add or remove listeners during dispatch
        // without changing this loop.
        Vector listeners = (Vector) fAdjustmentListeners.clone();
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            AdjustmentListener l = (AdjustmentListener) listeners.elementAt(i);
            l.adjustmentValueChanged(event);
        }
    }

    /** Static function to draw a button. */
    static void drawSolidBorder(Graphics g, Color shadow,
        int x, int y, int width, int height)
    {
        Color oldColor = g.getColor();
        g.setColor(shadow);
        g.drawRect(x, y, width-1, height-1);
        g.setColor(oldColor);
    }

    /** Static function to draw a button. */
    static void draw3DBorder(Graphics g, Color highlight, Color shadow,
        int x, int y, int width, int height)
    {
        Color oldColor = g.getColor();
        g.setColor(highlight);
        g.drawLine(x, y, x+width-1, y);
        g.drawLine(x, y+1, x, y+height-1);
        g.setColor(shadow);
        g.drawLine(x+1, y+height-1, x+width-1, y+height-1);
        g.drawLine(x+width-1, y+1, x+width-1, y+height-2);
        g.setColor(oldColor);
    }

    //
    // Public methods: Adjustable
    //

    /**
     * Adds an adjustment listener to be notified when the scroller
     * is adjusted.
     * 
     * @param listener The adjustment listener.
     */
    public void addAdjustmentListener(AdjustmentListener listener)
    {
        fAdjustmentListeners.addElement(listener);
    }

    /**
     * Removes an adjustment listener.
     * 
     * @param listener The adjustment listener.
     */
    public void removeAdjustmentListener(AdjustmentListener listener)
    {
        fAdjustmentListeners.removeElement(listener);
    }

    /**
     * Get the scroller's alignment.
     */
    public int getOrientation()
    {
        return fOrientation;
    }

    /**
     * Set the current value of the scroller. If this causes the
     * value to change, the scroller's appearance is updated.
     * 
     * @param value New value.
     */
    public synchronized void setValue(int value)
    {
        // An equal value returns before clamping, so an out-of-range value that happens to equal
        // fValue is stored unchanged. The clamp keeps fValue within [fMinimum, fMaximum -
        // fVisible]. For example, with min 0, max 100 and visible 20, a value of 95 becomes 80.
        if (fValue != value) {
            // The minimum check comes first, so if fVisible exceeds the range the upper clamp wins
            // and fValue can drop below fMinimum.
            if (value < fMinimum) {
                value = fMinimum;
            }
            else if (value > fMaximum-fVisible) {
                value = fMaximum-fVisible;
            }

            fValue = value;
            repaint();
        }
    }

    /**
     * Get the current value of the scroller.
     */
    public int getValue()
    {
        return fValue;
    }

    /**
     * Set the minimal value. If this causes the value to be
     * changed, the scroller's appearance is updated.
     * 
     * @param minimum New minimum value.
     */
    public synchronized void setMinimum(int minimum)
    {
        if (fMinimum != minimum) {

            // The minimum is capped at the current maximum. fValue and fVisible are not re-clamped
            // here.
            if (minimum > fMaximum) {
                minimum = fMaximum;
            }

            fMinimum = minimum;
            repaint();

        }
    }

    /**
     * Get the minimal value.
     */
    public int getMinimum()
    {
        return fMinimum;
    }

    /**
     * Set the maximum value. If this causes the value to be changed,
     * the scroller's appearance is updated.
     * 
     * @param maximum New maximum value.
     */
    public synchronized void setMaximum(int maximum)
    {
        if (fMaximum != maximum) {

            // The maximum is raised to at least the current minimum, so after a change the range
            // is never negative.
            if (maximum < fMinimum) {
                maximum = fMinimum;
            }

            fMaximum = maximum;
            repaint();

        }
    }

    /**
     * Get the maximum value.
     */
    public int getMaximum()
    {
        return fMaximum;
    }

    /**
     * Sets the unit increment value.
     */
    public synchronized void setUnitIncrement(int unit)
    {
        if (fUnit != unit) {
            fUnit = unit;
            repaint();
        }
    }

    /**
     * Gets the unit increment value.
     */
    public int getUnitIncrement()
    {
        return fUnit;
    }

    /**
     * Sets the block increment value.
     */
    public synchronized void setBlockIncrement(int block)
    {
        if (fBlock != block) {
            fBlock = block;
            repaint();
        }
    }

    /**
     * Gets the block increment value.
     */
    public int getBlockIncrement()
    {
        return fBlock;
    }

    /**
     * Set the visible amount, i.e. the amount of the attached box that
     * is visible. If this causes the value to be changed, the scroller's
     * appearance is updated.
     * 
     * @param visible New visible amount.
     */
    public synchronized void setVisibleAmount(int visible)
    {
        if (fVisible != visible) {

            // The visible amount is limited to [0, max - min]. For example, with min 10 and max
            // 50, a request for 60 becomes 40.
            if (visible > fMaximum - fMinimum) {
                visible = fMaximum - fMinimum;
            }
            else if (visible < 0) {
                visible = 0;
            }

            fVisible = visible;
            repaint();

        }
    }

    /**
     * Get the visible amount.
     */
    public int getVisibleAmount()
    {
        return fVisible;
    }

    //
    // Public methods: other
    //

    /**
     * Set the alignment.
     */
    public synchronized void setOrientation(int orientation)
    {
        // Any value other than VERTICAL or HORIZONTAL falls back to VERTICAL.
        if ( orientation != VERTICAL && orientation != HORIZONTAL ) {
            orientation = VERTICAL;
        }

        if ( fOrientation != orientation ) {
            fOrientation = orientation;
            // invalidate() is needed because the orientation changes how Layout places the buttons
            // and handle.
            invalidate();
            repaint();
        }
    }

    /**
     * Set all of the values at once.
     * <p>
     * <strong>Note:</strong> If an error occurs with the range setting the
     * scroller is set to a reasonable state. For example, if the minimum x
     * maximum is bad the maximum is changed to be equal to the minimum.
     */
    public synchronized void setValues(int value, int visibleAmount,
                                       int minimum, int maximum)
    {
        // The order matters. Minimum and maximum are set before the value so the value clamps
        // against the new range; the minimum is set again once the new maximum is in place. The
        // visible amount is set before the value, so the value is clamped using the new fVisible.
        this.setMinimum(minimum);
        this.setMaximum(maximum);
        this.setMinimum(minimum);
        this.setVisibleAmount(visibleAmount);
        this.setValue(value);
    }

    /**
     * Sets the enable state of the component.
     * 
     * @param enable the enabled state
     */
    public void setEnabled(boolean enable)
    {
        super.setEnabled(enable);
        repaint();
    }

    /**
     * Sets the background color.
     */
    public synchronized void setBackground(Color background)
    {
        // 1. Force the clear of the background image.
        fHandle.fBackground = null;
        // 2. Set the background color
        super.setBackground(background);
    }

    //
    // Container methods
    //

    /**
     * Identify the size of the scroller. This method is used by
     * layout managers to identify an initial current size for the
     * scroller.
     */
    public Dimension getPreferredSize()
    {
        // The preferred size is the same as the minimum: 16 pixels across the bar and 100 pixels
        // along it.
        return getMinimumSize();
    }

    /**
     * Identify the minimum size of the scroller. This method is
     * used by layout managers to identify an minimal size for the
     * scroller.
     */
    public Dimension getMinimumSize()
    {
        if ( fOrientation == VERTICAL ) {
            return new Dimension(WIDTH, 100);
        }
        else {
            return new Dimension(100, WIDTH);
        }
    }

    //
    // Component methods
    //

    /** Sets the scroller bounds. */
    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        // The layout is redone immediately so the children follow every bounds change, not only
        // after a validate pass.
        doLayout();
    }

    /**
     * The children are repainted explicitly because each paints itself from its own offscreen
     * buffer.
     */
    public void repaint()
    {
        fTopButton.repaint();
        fHandle.repaint();
        fBottomButton.repaint();
        super.repaint();
    }


    /**
     * Paint update
     *
     */

    public void update(Graphics g)
    {
         // This paints without clearing first, which avoids flicker; the children cover the whole
         // area.
         paint(g);
    }

    /** Returns a string representation of this scroller. */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(getClass().getName());

        buffer.append('[');
        buffer.append("orientation=");
        switch (fOrientation) {
        case VERTICAL: {
            buffer.append("VERTICAL");
            break;
        }
        case HORIZONTAL: {
            buffer.append("HORIZONTAL");
            break;
        }
        default: {
            buffer.append("unknown");
            break;
        }
        }
        buffer.append(",value="+fValue);
        buffer.append(",visible="+fVisible);
        buffer.append(",min="+fMinimum);
        buffer.append(",max="+fMaximum);
        buffer.append(",unit="+fUnit);
        buffer.append(",block="+fBlock);
        buffer.append(']');

        return buffer.toString();
    }

    //
    // Thread control methods
    //

    /** Starts the scroll thread. */
    public synchronized void startThread()
    {
        // Thread.start() may be called only once, so a new thread is created whenever the
        // current one is not running.
        if(THREAD) {
            if (!fThread.isAlive()) {
                fThread = new ScrollThread();
                fThread.start();
            }
        }
    }

    /** Stops the scroll thread. */
    public synchronized void stopThread()
    {
        if(THREAD) {
            if (fThread.isAlive()) {
                // interrupt() wakes the thread from wait() or sleep() so that run() returns.
                fThread.interrupt();
                fThread.resume();
            }
        }
    }

    //
    // Classes
    //

    /**
     * This class sends the actual scroll events to the client.
     * <p>
     * The run() method pauses briefly before starting to
     * scroll.
     */
    class ScrollThread
        extends Thread
    {

        //
        // Data
        //

        /** The parent scroller. */
        private final Scroller fParent = Scroller.this;

        //
        // Constructors
        //

        /** Constructs a scroller thread. */
        public ScrollThread()
        {
            // The thread is a daemon so a scroller that is never stopped does not keep the JVM
            // alive.
            setDaemon(true);
        }

        //
        // Runnable methods
        //

        /** Scroller thread. */
        public void run()
        {
            do {
                fParent.fStopScroll = false;
    
                try {
                    // Parks until mousePressed notifies on this same thread object; each
                    // press-and-hold runs one pass of the outer loop. A notify that arrives before
                    // the thread reaches wait() is lost, so that press gets no repeat scrolling.
                    synchronized(fParent.fThread) { wait(); }
                    // The press itself already moved the value once; this pause makes a quick
                    // click a single step and starts auto-repeat only when the button is held
                    // longer than fScrollPause.
                    Thread.sleep(fParent.fScrollPause);
                    // interrupted() clears the flag, so the check only ends the thread if
                    // stopThread() interrupted it during the pause without the sleep throwing.
                    if (interrupted()) {
                        return;
                    }
    
                    do {
                        // mouseReleased, or a new press, sets fStopScroll; this ends the repeat
                        // and sends the thread back to waiting.
                        if (fParent.fStopScroll) {
                            break;
                        }
                        // Block scrolling stops once the handle has reached the pressed position.
                        // Arrow presses set fScrollOffset to -1 or to width+1, which lies outside
                        // any handle span, so they never stop here. A disabled scroller leaves
                        // both offsets at -1, so -1 also falls outside.
                        if (fParent.fScrollOffset >= fParent.fOffset1 &&
                            fParent.fScrollOffset <= fParent.fOffset2) {
                            break;
                        }
    
                        int value = 0;
                        switch (fParent.fScrollType) {
                        case AdjustmentEvent.UNIT_INCREMENT: {
                            value = fParent.fUnit;
                            break;
                        }
                        case AdjustmentEvent.UNIT_DECREMENT: {
                            value = -fParent.fUnit;
                            break;
                        }
                        case AdjustmentEvent.BLOCK_DECREMENT: {
                            value = -fParent.fBlock;
                            break;
                        }
                        case AdjustmentEvent.BLOCK_INCREMENT: {
                            value = fParent.fBlock;
                            break;
                        }
                        }
    
                        // setValue clamps, so an unchanged value means an end of the range was
                        // reached. Stopping here avoids firing events that change nothing.
                        int ovalue = fParent.fValue;
                        fParent.setValue(ovalue+value);
                        int nvalue = fParent.fValue;
                        if (ovalue == nvalue) {
                            break;
                        }
    
                        AdjustmentEvent event = new AdjustmentEvent(
                                fParent, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, 
                                fParent.fScrollType, nvalue);
                        // Listeners are called on this daemon thread, not on the event thread that
                        // handled the press.
                        fParent.fireAdjustmentEvent(event);
                        Thread.sleep(fParent.fScrollDelay);
    
                    } while (!interrupted());
                }
                catch (InterruptedException e) {
                    return;
                }

            } while (!interrupted());
        }

    }

    /**
    * Handle of the scroller.
    */
   class Handle
        extends HCanvas
    {
        //
        // Data
        //

        /** The parent scroller. */
        private final Scroller fParent = Scroller.this;

        /** Whether the handled is being scrolled. */
        boolean fScrolling = false;

        /** Whether the block up is currently being drawn. */
        boolean fBlockUp = false;

        /** Whether the block down is currently being drawn. */
        boolean fBlockDown = false;

        //
        // Data
        //

        /** The offscreen buffer. */
        private transient Image fBuffer;

        /** The offscreen buffer graphics. */
        private transient Graphics fGraphics;

        /** The current size of the offscreen buffer graphics. */
        private transient Dimension fSize;

        /** Background image. */
        transient Image fBackground;

        /** Block background image. */
        transient Image fBlockBackground;
    
        //
        // Constructors
        //
    
        /** Constructors a handle. */
        public Handle()
        {
            addMouseListener(fParent.fEventHandler);
            addMouseMotionListener(fParent.fEventHandler);
        }

        /**
         * Handles the focus for this component.
         * 
         */
        public boolean isFocusTraversable()
        {
             return false;
        }
    
        //
        // Component methods
        //

        /**
         * Paint update
         *
         */

        public void update(Graphics g)
        {
             paint(g);

        }
  
        /** Paints the handle. */
        public void paint(Graphics g)
        {
            Dimension current = this.getSize();
    
            //
            // Create offscreen buffer.
            //
            Graphics original = g;
            try {
                // The buffer is rebuilt only when the size changes. On the first call fSize is
                // null; the fBuffer == null test keeps equals from being reached then.
                if (fBuffer == null || !fSize.equals(current)) {
                    if (fBuffer != null) {
                        fBuffer.flush();
                        fBuffer = null;
                        fGraphics.dispose();
                    }
                    fBuffer = createImage(current.width, current.height);
                    fGraphics = fBuffer.getGraphics();
                    fSize = current;
                }
                g = fGraphics;
                g.setColor(this.getBackground());
                g.fillRect(0, 0, fSize.width, fSize.height);
            }
            catch (Exception e) { // g -> original
            }
    
            //
            // Create background images.
            //
            if (fBackground == null) {
                fBackground = createBackground(true);
                fBlockBackground = createBackground(false);
            }
            int tileW = 0, tileH = 0, tileX = 0, tileY = 0;
            if (fBackground != null) {
                tileW = fBackground.getWidth(this);
                tileH = fBackground.getHeight(this);
                // The tile counts are rounded up by one so the tiles cover any partial edge. For
                // example, a width of 40 with 16-pixel tiles gives 3 columns.
                tileX = current.width / tileW + 1;
                tileY = current.height / tileH + 1;
            }
    
            //
            // Paint scroller area.
            //
            synchronized(fParent) {
                if ( this.fParent.isEnabled() ) {
        
                    boolean VERTICAL = this.fParent.fOrientation == Scroller.VERTICAL;
        
                    int width = VERTICAL ? current.height : current.width;
                    int range = fParent.fMaximum - fParent.fMinimum;
                    // The pixels per value unit. If the range is 0, this division yields infinity
                    // or NaN rather than throwing.
                    double scale = (double)width/range;
                    double size = scale * fParent.fVisible;
        
                    // The handle is kept at least MINIMUM_HANDLE_SIZE pixels long, and the scale
                    // is reduced by the extra pixels the handle gains so that it still ends at the
                    // track end. For example, width 100, range 1000 and visible 10 give a size of
                    // 1, so the scale becomes 93/1000.
                    if (size < MINIMUM_HANDLE_SIZE) {
                        scale = (width - (MINIMUM_HANDLE_SIZE - size))/range;
                        size = MINIMUM_HANDLE_SIZE;
                    }
        
                    int offset1 = (int)((fParent.fValue-fParent.fMinimum)*scale);
                    int offset2 = offset1 + (int)size;
    
                    // When the handle would be longer than the track, only the background is
                    // drawn.
                    if ((int)size <= width) {
        
                        if (VERTICAL) {
        
                            for (int i = 0; i < tileX; i++) {
                                for (int j = 0; j < tileY; j++) {
                                    g.drawImage(fBackground, i*tileW, j*tileH, this);
                                }
                            }
        
                            // The clip limits the dark stipple to the part of the track before the
                            // handle while a block decrement is held.
                            if (fHandle.fBlockUp) {
                                g.setClip(0, 0, current.width, offset1);
                                for (int i = 0; i < tileX; i++) {
                                    for (int j = 0; j < tileY; j++) {
                                        g.drawImage(fBlockBackground, i*tileW, j*tileH, this);
                                    }
                                }
                                g.setClip(0, 0, current.width, current.height);
                            }
    
                            g.setColor(this.getBackground());
                            g.fillRect(0, offset1, current.width, (int)size);
    
                            Scroller.draw3DBorder(g,
                                Color.lightGray, Color.black,
                                0, offset1,
                                current.width, (int)size);
                            Scroller.draw3DBorder(g,
                                Color.white, Color.gray,
                                1, offset1+1,
                                current.width-2, (int)size-2);
        
                            if (fHandle.fBlockDown) {
                                g.setClip(0, offset2, current.width, current.height-offset2);
                                for (int i = 0; i < tileX; i++) {
                                    for (int j = 0; j < tileY; j++) {
                                        g.drawImage(fBlockBackground, i*tileW, j*tileH, this);
                                    }
                                }
                                g.setClip(0, 0, current.width, current.height);
                            }
        
                        } else {
        
                            for (int i = 0; i < tileX; i++) {
                                for (int j = 0; j < tileY; j++) {
                                    g.drawImage(fBackground, i*tileW, j*tileH, this);
                                }
                            }
        
                            if (fHandle.fBlockUp) {
                                g.setClip(0, 0, offset1, current.height);
                                for (int i = 0; i < tileX; i++) {
                                    for (int j = 0; j < tileY; j++) {
                                        g.drawImage(fBlockBackground, i*tileW, j*tileH, this);
                                    }
                                }
                                g.setClip(0, 0, current.width, current.height);
                            }
    
                            g.setColor(this.getBackground());
                            g.fillRect(offset1, 0, (int)size, current.height);
    
                            Scroller.draw3DBorder(g,
                                HSystemColor.controlHighlight, HSystemColor.controlDkShadow,
                                offset1, 0,
                                (int)size, current.height);
    
                            Scroller.draw3DBorder(g,
                                HSystemColor.controlLtHighlight, HSystemColor.controlShadow,
                                offset1+1, 1,
                                (int)size-2, current.height-2);
        
                            if (fHandle.fBlockDown) {
                                g.setClip(offset2, 0, current.width-offset2, current.height);
                                for (int i = 0; i < tileX; i++) {
                                    for (int j = 0; j < tileY; j++) {
                                        g.drawImage(fBlockBackground, i*tileW, j*tileH, this);
                                    }
                                }
                                g.setClip(0, 0, current.width, current.height);
                            }
        
                        }
        
                    } else {
        
                        for (int i = 0; i < tileX; i++) {
                            for (int j = 0; j < tileY; j++) {
                                g.drawImage(fBackground, i*tileW, j*tileH, this);
                            }
                        }
        
                    }
                    // These offsets are what mousePressed and ScrollThread use for hit testing, so
                    // they are valid only after a paint.
                    fParent.fOffset1 = offset1;
                    fParent.fOffset2 = offset2;
        
                }

                 else {                                   // not enabled
        
                    for (int i = 0; i < tileX; i++) {
                        for (int j = 0; j < tileY; j++) {
                            g.drawImage(fBackground, i*tileW, j*tileH, this);
                        }
                    }
        
                    // When disabled, both offsets are -1. Presses are ignored while disabled.
                    fParent.fOffset1 = -1;
                    fParent.fOffset2 = -1;
                }

            }
    
            //
            // Paint offscreen buffer.
            //
            if (fBuffer != null) {
                original.drawImage(fBuffer, 0, 0, this);
            }
        }

        //
        // Private methods
        //

        /** Creates a background image. */
        private Image createBackground(boolean normal)
        {
            try {
                // This is a 16x16 checkerboard, made by setting every other pixel and shifting the
                // pattern by one pixel on each row.
                Image image = createImage(16, 16);
                Graphics g = image.getGraphics();
        
                Color fore = normal? getBackground() : Color.black;
                Color back = normal? Color.white : Color.darkGray;
        
                g.setColor(fore);
                g.fillRect(0, 0, 16, 16);
        
                g.setColor(back);
        
                for (int y = 0; y < 16; y++) {
        
                    int deltax = y%2;
        
                    for (int x = 0; x < 16; x++) {
                        if (x%2 == 0) {
                            int ax = x+deltax ;
                            int ay = y ;
                            g.drawLine(ax, ay, ax, ay);
                        }
                    }
                }
        
                g.dispose();
        
                return image;
            }
            catch (Exception e) {
                return null;
            }
        }

    }

    /**
     * Arrow buttons for the scroller.
     */
    class ArrowButton
        extends HCanvas
    {
        //
        // Data
        //

        /** The parent scroller. */
        private final Scroller fParent = Scroller.this;

        /** The minimum size. */
        private final Dimension fMinimumSize = new Dimension(WIDTH, WIDTH);

        /** Whether the button is up or down. */
        boolean fUp = true;

        /** The offscreen buffer. */
        private transient Image fBuffer;

        /** The offscreen buffer graphics. */
        private transient Graphics fGraphics;

        /** The current size of the offscreen buffer graphics. */
        private transient Dimension fSize;

        //
        // Constructors
        //
    
        /** Constructs an arrow button. */
        public ArrowButton()
        {
            addMouseListener(fParent.fEventHandler);
        }
    
        /**
         * Handles the focus for this component.
         * 
         */
          public boolean isFocusTraversable()
        {
            return false;
        }

        //
        // Component methods
        //

        /** Returns the minimum size. */
        public Dimension getMinimumSize()
        {
            return fMinimumSize;
        }

        /**
         * Paint update
         *
         */

        public void update(Graphics g)
        {
              //Don't clear the canvas
             paint(g);

        }
  
        
        /** Paints the arrow button. */
        public synchronized void paint(Graphics g)
        {
            Dimension current = this.getSize();
        
            //
            // Create offscreen buffer.
            //
            Graphics original = g;
            try {
                if (fBuffer == null || !fSize.equals(current)) {
                    if (fBuffer != null) {
                        fBuffer.flush();
                        fBuffer = null;
                        fGraphics.dispose();
                    }
                    fBuffer = createImage(current.width, current.height);
                    fGraphics = fBuffer.getGraphics();
                    fSize = current;
                }
                g = fGraphics;
        
            }
            catch (Exception e) { // g -> original
                // Clearing fBuffer makes the final step skip the copy, so everything is drawn
                // directly into the original Graphics.
                fBuffer = null;  // paint directly without the buffer
            }
            
            g.setColor(this.getBackground());
            g.fillRect(0, 0, current.width, current.height);

            //
            // Paint button
            //
            
            synchronized(this.fParent) {
                
                int sx;
                int sy;
                if (fUp) {
                    Scroller.draw3DBorder(g,
                        HSystemColor.controlHighlight, HSystemColor.controlDkShadow,
                        0, 0,
                        current.width, current.height);
                    Scroller.draw3DBorder(g,
                        HSystemColor.controlLtHighlight, HSystemColor.controlShadow,
                        1, 1,
                        current.width-2, current.height-2);
                    // A raised button insets its contents by 2 pixels and a pressed one by 1.
                    // Because px and py are 2 - sx and 2 - sy, a pressed arrow shifts by one
                    // pixel, which looks like being pushed in.
                    sx = 2; sy = 2;
                }
                else {
                    Scroller.drawSolidBorder(g,
                        HSystemColor.controlShadow,
                        0, 0,
                        current.width, current.height);
                    sx = 1; sy = 1;
                }
        
                int width = current.width/2;
                int height = current.height/3;
        
                int px = 2-sx;
                int py = 2-sy;
                g.setClip(sx, sy, current.width-2*sx, current.height-2*sy);
                if ( this.fParent.isEnabled() ) {
        
                    g.setColor(HSystemColor.controlDkShadow);
                    paintArrow(g, current, px, py, width, height, 0);
        
                }
                 else {
        
                    g.setColor(HSystemColor.controlLtHighlight);
                    // A disabled arrow is drawn twice: a highlight offset by one pixel, then the
                    // shadow, giving an etched look.
                    paintArrow(g, current, px, py, width, height, 1);
                    g.setColor(HSystemColor.controlShadow);
                    paintArrow(g, current, px, py, width, height, 0);
        
                }
                g.setClip(0, 0, current.width, current.height);
            }
        
            //
            // Paint offscreen buffer.
            //
            if (fBuffer != null && g != original) {
                original.drawImage(fBuffer, 0, 0, this);
            }
        }

        //
        // Private methods
        //

        /** Paints an arrow. */
        private void paintArrow(Graphics g, Dimension current,
            int x, int y, int width, int height, int delta)
        {
            if (fParent.fOrientation == Scroller.VERTICAL) {
                if (this == fParent.fTopButton) {
                    // This draws rows that widen from the apex near height, forming an upward
                    // triangle centred at width.
                    for (int i = 0; i < height-1; i++) {
                        g.drawLine(width-i-1+x+delta, height+i+1+y+delta,
                                   width+i-1+x+delta, height+i+1+y+delta);
                    }
                }
                else {
                    // This draws the same triangle with its rows running from 2*height back up, so
                    // it points down.
                    for (int i = 0; i < height-1; i++) {
                        g.drawLine(width-i-1+x+delta, 2*height-i+y+delta,
                                   width+i-1+x+delta, 2*height-i+y+delta);
                    }
                }
            }
            else {
                // In the horizontal case the roles of width and height are swapped, so the
                // triangles point left and right.
                if (this == fParent.fTopButton) {
                    for (int i = 0; i < height-1; i++) {
                        g.drawLine(height+i+x+delta, width-i-1+y+delta,
                                   height+i+x+delta, width+i-1+y+delta);
                    }
                }
                else {
                    for (int i = 0; i < height-1; i++) {
                        g.drawLine(2*height-i+x+delta, width-i-1+y+delta,
                                   2*height-i+x+delta, width+i-1+y+delta);
                    }
                }
            }
        }

    } // class ArrowButton

    /**
    * This class lays out the components for the scroller.
    */
   class Layout
       implements LayoutManager, Serializable
   {
       //
       // Data
       //

       /** The parent sroller. */
       private final Scroller fParent = Scroller.this;

       //
       // LayoutManager methods
       //

       /** Add layout component by name. */
       public void addLayoutComponent(String name, Component comp)
       {
       }

       /** Remove layout constraint. */
       public void removeLayoutComponent(Component comp)
       {
       }

       /** The preferred size of the area contained. */
       public Dimension preferredLayoutSize(Container parent)
       {
           return null;
       }

       /** The minimum size of the area contained. */
       public Dimension minimumLayoutSize(Container parent)
       {
           return null;
       }

       /** Lays out the components in the container. */
       public void layoutContainer(Container parent)
       {
           Dimension size = parent.getSize();
       
           if (fOrientation == VERTICAL) {
              // If there is no room for both 16-pixel buttons and a track, the buttons share the
              // space equally and the handle is hidden.
              if (size.height > 2*WIDTH) {
                 fTopButton.setBounds(0, 0, size.width, WIDTH);
                 fHandle.setBounds(0, WIDTH, size.width, size.height-2*WIDTH);
                 fBottomButton.setBounds(0, size.height-WIDTH,
                                          size.width, WIDTH);
                 fHandle.setVisible(true);
              } else {
                 int h = size.height/2;
                 fTopButton.setBounds(0, 0, size.width, h);
                 fBottomButton.setBounds(0, h, size.width, h);
                 fHandle.setVisible(false);
              }
           } else {
              if (size.width > 2*WIDTH) {
                 fTopButton.setBounds(0, 0, WIDTH, size.height);
                 fHandle.setBounds(WIDTH, 0, size.width-2*WIDTH, size.height);
                 fBottomButton.setBounds(size.width-WIDTH, 0,
                                          WIDTH, size.height);
                 fHandle.setVisible(true);
              } else {
                 int w = size.width/2;
                 fTopButton.setBounds(0, 0, w, size.height);
                 fBottomButton.setBounds(w, 0, w, size.height);
                 fHandle.setVisible(false);
              }
           }
       
       }

   } // class Layout

    /**
     * This class handles all of the mouse event for the scroller.
     */
    class EventHandler
        implements Serializable,
                   KeyListener, MouseListener, MouseMotionListener
    {

        //
        // Data
        //

        /** The parent scroller. */
        private final Scroller fParent = Scroller.this;

        //
        // KeyListener methods
        //
        
        public void keyTyped(KeyEvent e)
        {
            
        }
        
        public void keyPressed(KeyEvent e)
        {
        
        }
        
        public void keyReleased(KeyEvent e)
        {
        
        }
        
        //
        // MouseListener methods
        //

        /** Mouse clicked. */
        public void mouseClicked(MouseEvent e)
        {
        }
    
        /** Mouse pressed. */
        public void mousePressed(MouseEvent e)
        {
            //
            // Pre-conditions
            //
            Dimension current = Scroller.this.getSize();
        
            boolean VERTICAL = fParent.fOrientation == Scroller.VERTICAL;
        
            int width = VERTICAL ? current.height: current.width;
        
            //
            // Initialize values.
            //
            Object source = e.getSource();
            int x = e.getX();
            int y = e.getY();
            int position = VERTICAL ? y: x;
            if (!fParent.isEnabled()) {
                return;
            }
            AdjustmentEvent event = null;
        
            //
            // Synchronize with parent.
            //
            synchronized (fParent) {
        
                //
                // Stop the current scrolling.
                //

                fParent.fStopScroll = true; // tell scroller to stop;
        
                //
                // Up/left arrow was pressed.
                //
                if (source == fParent.fTopButton) {
        
                    //
                    // Up the arrow button
                    //
                    fParent.fTopButton.fUp = false;
                    fParent.fTopButton.repaint();
        
                    //
                    // Scroll for first time.
                    //
                    int ovalue = fParent.fValue;
                    fParent.setValue(ovalue-fParent.getUnitIncrement());
                    if (ovalue != fParent.fValue) {
                        event = new AdjustmentEvent(
                            fParent,
                            AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                            AdjustmentEvent.UNIT_DECREMENT,
                            fParent.fValue);
        
                    }            
                    
                    //
                    // And prepare for successive scrolling.
                    //
                    fParent.fScrollType = AdjustmentEvent.UNIT_DECREMENT;
                    // -1 for fScrollOffset is below any handle span, so the thread never stops
                    // early on arrow scrolling.
                    fParent.fScrollEndValue = fParent.fMinimum-1;
                    fParent.fScrollOffset = -1;
                    fParent.fStopScroll = false;
        
                }
                //
                // The handle was clicked.
                //
                else if (source == fParent.fHandle) {
        
                    int type = 0;
                    
                    //
                    // Before the handle.
                    //
                    if (position < fParent.fOffset1) {
                        int ovalue = fParent.fValue;
                        fParent.setValue(fParent.fValue - fParent.fBlock);
                        if (fParent.fValue == ovalue) {
                            // A block press at the end of the range returns here without starting
                            // the thread or marking the block as pressed.
                            return;
                        }
                        fParent.fScrollOffset = position;
                        type = AdjustmentEvent.BLOCK_DECREMENT;
                        fParent.fHandle.fBlockUp = true;
                        event = new AdjustmentEvent(fParent,
                                   AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type,
                                   fParent.fValue);
                        
                    }
        
                    //
                    // On the handle.
                    //
                    else if (position < fParent.fOffset2) {
                        fParent.fHandle.fScrolling = true;
                        // This remembers where on the handle the grab happened, so dragging keeps
                        // that point under the cursor.
                        fParent.fScrollOffset = position - fParent.fOffset1;
                        return;
                    }
        
                    //
                    // After the handle.
                    else {
                        int ovalue = fParent.fValue;
                        fParent.setValue(fParent.fValue + fParent.fBlock);
                        if (fParent.fValue == ovalue) {
                            return;
                        }
                        fParent.fScrollOffset = position;
                        type = AdjustmentEvent.BLOCK_INCREMENT;
                        fParent.fHandle.fBlockDown = true;
                        event = new AdjustmentEvent(fParent,
                                    AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type,
                                    fParent.fValue);
                    
                    }
                    fParent.fScrollType = type;   // set for thread
        
                    fParent.fStopScroll = false;
                    if(THREAD) {
                      synchronized(fParent.fThread) {
                             fParent.fThread.notify();
                      }
                    }

                    fParent.repaint(); // Force a repaint
                }
        
                //
                // Down/right arrow was pressed.
                //
                else if (source == fParent.fBottomButton) {
        
                    //
                    // Down the arrow button
                    //
                    fParent.fBottomButton.fUp = false;
                    fParent.fBottomButton.repaint();
        
                    //
                    // Scroll for first time.
                    //
                    
                    int ovalue = fParent.fValue;
                    fParent.setValue(ovalue+fParent.getUnitIncrement());
                    if (ovalue != fParent.fValue) {
                        event = new AdjustmentEvent(fParent,
                                    AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, 
                                    AdjustmentEvent.UNIT_INCREMENT,
                                    fParent.fValue);
                    }            
                    
                    //
                    // And prepare for successive scrolling.
                    //
                    fParent.fScrollType = AdjustmentEvent.UNIT_INCREMENT;
                    fParent.fScrollEndValue = fParent.fMaximum+1;
                    // width + 1 is past any handle span, so the repeat runs until the end of the
                    // range or release.
                    fParent.fScrollOffset = width+1;
                    fParent.fStopScroll = false;
        
                }
        
            }
        
            //
            // Send event outside of synchronization block.
            //
            if (event != null) {
                fParent.fireAdjustmentEvent(event);
                // The thread is notified only after the first event has been fired. A press that
                // changes nothing does not start auto-repeat.
                if(THREAD) {
                  synchronized(fParent.fThread) {
                      fParent.fThread.notify();
                  }
               }
            }
        }

        /** Mouse released. */
        public void mouseReleased(MouseEvent e)
        {
            synchronized (fParent) {
                //
                // Stop scroller thread.
                //
                fParent.fStopScroll = true;
        
                //
                // Up the buttons.
                //
                fParent.fTopButton.fUp = true;
                fParent.fBottomButton.fUp = true;
        
                //
                // Stop scrolling.
                //
                fParent.fHandle.fScrolling = false;
        
                //
                // See if block up needs to be removed.
                //
                fParent.fHandle.fBlockUp = false;
                fParent.fHandle.fBlockDown = false;
        
                // This repaints the whole scroller, which clears the pressed look and the block
                // stipple together.
                repaint();
            }
        }

        /** Mouse Entered. */
        public void mouseEntered(MouseEvent e)
        {
        }

        /** Mouse exitied. */
        public void mouseExited(MouseEvent e)
        {
        }

        //
        //  MouseMotionListener methods
        //

        /** Mouse dragged. */
        public void mouseDragged(MouseEvent e)
        {
            Object source = e.getSource();
            AdjustmentEvent event = null;
        
            //
            // Scroller handle was dragged.
            //
            synchronized (fParent) {
                if (source == fParent.fHandle &&
                    fParent.fHandle.fScrolling) {
        
                    //
                    // Calculate new value.
                    //
                    Dimension current = fParent.fHandle.getSize();
        
                    int width = 0;
                    int offset = 0;
                    if (fParent.fOrientation == VERTICAL) {
                        width = current.height;
                        offset = e.getY();
                    }
                    else {
                        width = current.width;
                        offset = e.getX();
                    }
        
                    offset -= fParent.fScrollOffset;
        
                    int ovalue = fValue;
                    // The value is the drag position scaled to the range. For example, offset 50,
                    // width 200 and range 0..400 give 100. This uses the full track width and does
                    // not allow for the handle size.
                    int nvalue = fParent.fMinimum +
                        (int)((double)offset/width * (fParent.fMaximum-fParent.fMinimum));
        
                    //
                    // Set new value.
                    //
                    if (nvalue != ovalue) {
                        fParent.setValue(nvalue);
                        event = new AdjustmentEvent(
                            fParent, 
                            AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, 
                            AdjustmentEvent.TRACK, 
                            fParent.fValue);
                    }
                }
            }
        
            //
            // Send event outside of synchronization block.
            //
            if (event != null) {
                // Listeners are notified outside the lock, so a listener that calls back into the
                // scroller cannot deadlock with the scroll thread.
                fParent.repaint();
                fParent.fireAdjustmentEvent(event);
            }
        }

        /** Mouse move. */
        public void mouseMoved(MouseEvent e)
        {
        }

    } // class EventHandler

}
