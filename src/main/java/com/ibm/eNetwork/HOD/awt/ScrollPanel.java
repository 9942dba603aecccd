package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Wraps each added component in a HelperPanel, lays the helpers out in north, middle and south
 * bands, and shows scrollbars only when the helpers' preferred sizes exceed the panel's bounds.
 */
public class ScrollPanel extends HPanel
    implements AdjustmentListener, ComponentListener
{

    // the center panel should only hold the Helper panels
    private HPanel centerPanel;
    // these panels hold the helpers of the middle, north and south bands
    private HPanel middlePanel;
    private HPanel northPanel;
    private HPanel southPanel;
    private HPanel verticalScrollPanel;
    private HPanel horizontalScrollPanel;

    private HelperPanel centerHelper;
    private HelperPanel northHelper;
    private HelperPanel southHelper;
    private HelperPanel eastHelper;
    private HelperPanel westHelper;
    // these helper panels are for the corners
    private HelperPanel northEastHelper;
    private HelperPanel northWestHelper;
    private HelperPanel southEastHelper;
    private HelperPanel southWestHelper;
    private HelperPanel cornerHelper;

    private HScrollbar horizontalScrollbar;
    private HScrollbar verticalScrollbar;

    private boolean addNotified = false;
    private boolean scrollbarsEnabled = false;

    private int fillerFlag = -1;
    private int visibleFlag = -1;

    private int verticalBlockIncrement = -1;
    private int horizontalBlockIncrement = -1;

    private int verticalMaximum = -1;
    private int horizontalMaximum = -1;

    private int verticalVisibleAmount = -1;
    private int horizontalVisibleAmount = -1;

 // these are the scrollbar orientations
    public final static int VERTICAL = 1;
    public final static int HORIZONTAL = 0;
  // these are the directions for unit and block(page) scrolling
    public final static int UP = 0;
    public final static int DOWN = 1;
    public final static int LEFT = 2;
    public final static int RIGHT = 3;
  // these are the layout positions
    public static final String CENTER = "Center";
    public static final String NORTH = "North";
    public static final String SOUTH = "South";
    public static final String EAST = "East";
    public static final String WEST = "West";

    /**
     * The scrollbar panels go straight into this panel's own BorderLayout at EAST and SOUTH, while
     * every component added through add(String, Component) ends up inside centerPanel.
     */
    public ScrollPanel()
    {
     // call HPanel's setLayout;
        setLayout( new BorderLayout() );
     // create the panel that we will use to hold the helper panels
        centerPanel = new HPanel( new BorderLayout() );
     // call super so the panel goes straight into this panel's layout
        super.add( CENTER , centerPanel );
       //   setScrollbars will add the scrollbars to the ScrollPanel
        setScrollbars();
     // this is so we can handle resizing by placing the scrollbars in the right place.    
        addComponentListener( this );
    }

    /**
     * The component is placed at CENTER, so a panel built this way meets the rule in
     * updateScrollbarVisibility() that a center helper exists.
     */
    public ScrollPanel( Component c )
    {
     // call this() to call the constructor that doesn't take a component;
     // that one will setup the scrollbars.
        this();
        add( CENTER , c );
    }
    
    public void addNotify()
    {
     // validation does nothing until the panel has been added to a native peer,
     // so components can be added without rearranging the panels each time
        super.addNotify();
        addNotified = true;
    }

    /**
     * Only the nine position names checked below are handled; any other name is ignored and the
     * component is returned without being added. Adding again at a position replaces the stored
     * helper field with a new HelperPanel.
     */
    public Component add( String place , Component c )
    {
     // each component is wrapped in a HelperPanel placed in the band for its position
        if( place.equals( ScrollPanel.NORTH ) ) {
            northPanel = checkPanel( northPanel );
            northHelper = new HelperPanel( c );
            northPanel.add( CENTER , northHelper );
            centerPanel.add( NORTH , northPanel );
        } else if( place.equals( ScrollPanel.SOUTH ) ) {
            southPanel = checkPanel( southPanel );
            southHelper = new HelperPanel( c );
            southPanel.add( CENTER , southHelper );
            centerPanel.add( SOUTH , southPanel );
        } else if( place.equals( ScrollPanel.EAST ) ) {
            middlePanel = checkPanel( middlePanel );
            eastHelper = new HelperPanel( c );
            middlePanel.add( EAST , eastHelper );
            centerPanel.add( CENTER , middlePanel );
        } else if( place.equals( ScrollPanel.WEST ) ) {
            middlePanel = checkPanel( middlePanel );
            westHelper = new HelperPanel( c );
            middlePanel.add( WEST , westHelper );
            centerPanel.add( CENTER , middlePanel );
        } else if( place.equals( ScrollPanel.CENTER ) ) {
            middlePanel = checkPanel( middlePanel );
            centerHelper = new HelperPanel( c );
            middlePanel.add( CENTER , centerHelper );
            centerPanel.add( CENTER , middlePanel );
        } else if( place.equals( "NorthWest" ) ) {
            northPanel = checkPanel( northPanel );
            northWestHelper = new HelperPanel( c );
            northPanel.add( WEST , northWestHelper );
            centerPanel.add( NORTH , northPanel );
        } else if( place.equals( "NorthEast" ) ) {
            northPanel = checkPanel( northPanel );
            northEastHelper = new HelperPanel( c );
            northPanel.add( EAST , northEastHelper );
            centerPanel.add( NORTH , northPanel );
        } else if( place.equals( "SouthWest" ) ) {
            southPanel = checkPanel( southPanel );
            southWestHelper = new HelperPanel( c );
            southPanel.add( WEST , southWestHelper );
            centerPanel.add( SOUTH , southPanel );
        } else if( place.equals( "SouthEast" ) ) {
            southPanel = checkPanel( southPanel );
            southEastHelper = new HelperPanel( c );
            southPanel.add( EAST , southEastHelper );
            centerPanel.add( SOUTH , southPanel );
        }
        return c;
    }

    /**
     * Returns the given band panel, or a new BorderLayout panel if it is null, so callers must
     * store the result back into their field.
     */
    public HPanel checkPanel( HPanel p )
    {
     // if the HPanel for the north/south/middle band isn't there yet, create one
        HPanel helperPanel = p;
        if( helperPanel == null )
            helperPanel = new HPanel( new BorderLayout() );        
        return helperPanel;
    }


    /**
     * A filler corner takes no component of its own. An existing corner helper is kept and only
     * flagged as a filler. Unknown names are ignored.
     */
    public void setFiller( String place )
    {
     // a filler corner is sized to match its neighbouring helpers in adjustPanels()
        if( place.equals( "NorthWest" ) ) {
            if( northWestHelper == null ) {
                northWestHelper = new HelperPanel();
                northPanel = checkPanel( northPanel );
                northPanel.add( WEST , northWestHelper );                
            } 
            northWestHelper.setFiller( true );
        } else if( place.equals( "NorthEast" ) ) {
            if( northEastHelper == null ) {
                northEastHelper = new HelperPanel();
                northPanel = checkPanel( northPanel );
                northPanel.add( EAST , northEastHelper );           
            }           
            northEastHelper.setFiller( true );
        } else if( place.equals( "SouthWest" ) ) {
            if ( southWestHelper == null ) {
                southWestHelper = new HelperPanel();
                southPanel = checkPanel( southPanel );
                southPanel.add( WEST , southWestHelper );
            }
            southWestHelper.setFiller( true );
        } else if( place.equals( "SouthEast" ) ) {
            if( southEastHelper == null ) {
                southEastHelper = new HelperPanel();
                southPanel = checkPanel( southPanel );
                southPanel.add( EAST , southEastHelper ); 
            }
            southEastHelper.setFiller( true );
        }
    }

    /**
     * The invalidate() call comes before validate() so the layout is redone even when nothing else
     * has changed. Before addNotify() this does nothing beyond storing the flag.
     */
    public void setScrollbarsEnabled( boolean b )
    {
     // set a flag to specify whether or not the ScrollPanel will use the scrollbars
        scrollbarsEnabled = b;
     // validate will call updateScrollbarVisibility()
        invalidate();
        validate();        
    }

    /**
     * Both scrollbar panels start hidden and are shown only by the update methods. cornerHelper
     * sits beside the horizontal scrollbar so that it lines up under the vertical one.
     */
    protected void setScrollbars()
    {
     // hold the vertical scrollbar
        verticalScrollPanel = new HPanel( new BorderLayout( 0 , 0 ) );
     // hold the horizontal scrollbar and the corner Helper
        horizontalScrollPanel = new HPanel( new BorderLayout( 0 , 0 ) );
        cornerHelper = new HelperPanel();
        horizontalScrollbar = new HScrollbar( HORIZONTAL );
        verticalScrollbar = new HScrollbar( VERTICAL );
        horizontalScrollbar.addAdjustmentListener( this );
        verticalScrollbar.addAdjustmentListener( this );
        horizontalScrollPanel.add( CENTER , horizontalScrollbar );
        horizontalScrollPanel.add( EAST , cornerHelper );
        verticalScrollPanel.add( CENTER , verticalScrollbar );
        verticalScrollPanel.setVisible( false );
        horizontalScrollPanel.setVisible( false );
        // we call the super's add
        super.add( EAST , verticalScrollPanel );
        super.add( SOUTH , horizontalScrollPanel );
    }

    /**
     * Scrollbars are needed when the summed preferred sizes of the side bands plus the center
     * exceed the bounds. centerHelper is dereferenced without a check, so a CENTER component must
     * have been added before scrollbars are enabled.
     */
    private void updateScrollbarVisibility()
    {
     // we just check to see if we need the scrollbars
        Rectangle r = getBounds();
        int currentWidth = 0;
        int currentHeight = 0;
        if( westHelper != null ) {
            currentWidth += westHelper.getPreferredSize().width;
        }
        if( eastHelper != null ) {
            currentWidth += eastHelper.getPreferredSize().width;
        }
        currentWidth += centerHelper.getPreferredSize().width;
        if( northHelper != null ) {
            currentHeight += northHelper.getPreferredSize().height;
        }
        if( southHelper != null ) {
            currentHeight += southHelper.getPreferredSize().height;
        }
        currentHeight += centerHelper.getPreferredSize().height;
        // The horizontal check runs first because its result changes the height the vertical check
        // must fit, and the vertical result in turn changes the width.
        boolean widthChanged = updateHorizontalScrollbar( r , currentWidth );
        boolean heightChanged = updateVerticalScrollbar( r , currentHeight );
        // The horizontal check is re-run when either scrollbar changed; only if that second pass
        // changes it again does the vertical check run a second time.
        if( ( widthChanged | heightChanged ) && updateHorizontalScrollbar( r , currentWidth ) ) {
         // showing or hiding one scrollbar changes the space left for the other
            updateVerticalScrollbar( r , currentHeight );
        } 
     // we check again to see if we won't be needing those scrollbars.
        if( horizontalScrollPanel.isVisible() && verticalScrollPanel.isVisible() 
                && ( r.width >= currentWidth ) && ( r.height >= currentHeight ) ) {
            setHScrollValue( 0 );
            setVScrollValue( 0 );
            horizontalScrollPanel.setVisible( false );
            verticalScrollPanel.setVisible( false );
        }
    }

    /**
     * Returns true only when the horizontal bar's visibility flipped during this call. Fields left
     * at -1 fall back to values derived from the content and the bounds.
     */
    private boolean updateHorizontalScrollbar( Rectangle r , int currentWidth )
    {
     // r is the bounds of the ScrollPanel
        boolean horizontalScrollbarChanged = false;
     // we want to know if something changed (added or removed the scrollbar)
        boolean horizontalScrollbarVisible = horizontalScrollPanel.isVisible();
        int unitIncrement = horizontalScrollbar.getUnitIncrement();
     // check to see if the vertical scrollbar is being used so we can handle the corner
        if( verticalScrollPanel.isVisible() ) {
            cornerHelper.setSize( verticalScrollbar.getBounds().width , verticalScrollbar.getBounds().width );
            cornerHelper.setVisible( true );
            currentWidth += verticalScrollbar.getBounds().width;
        } else {
            cornerHelper.setVisible( false );
        }
        // For example, with bounds 300 wide, content 400 and no fixed settings, the maximum is 400
        // and the visible amount is 300, giving a scroll range of 0 to 100.
        if( r.width < currentWidth ) {
            int blockIncrement = 0;
            if( horizontalBlockIncrement < 0 ) {
               // round the block down to a multiple of the unit increment
                blockIncrement = centerHelper.getSize().width/unitIncrement;
                blockIncrement *= unitIncrement;
             // but we don't ever want zero
                if( blockIncrement == 0 ) {
                    blockIncrement = horizontalScrollbar.getUnitIncrement();
                }
                horizontalScrollbar.setBlockIncrement( blockIncrement );
            } else {
                horizontalScrollbar.setBlockIncrement( horizontalBlockIncrement );
            } 
            if( horizontalMaximum < 0 ) {       
                horizontalScrollbar.setMaximum( currentWidth );
            } else {
                horizontalScrollbar.setMaximum( horizontalMaximum );
            }
            if( horizontalVisibleAmount < 0 ) {
                horizontalScrollbar.setVisibleAmount( r.width );
            } else {
                horizontalScrollbar.setVisibleAmount( horizontalVisibleAmount ); 
            }
            horizontalScrollPanel.setVisible( true );
        } else {
         // without a scrollbar the content goes back to the start
            setHScrollValue( 0 );
            horizontalScrollPanel.setVisible( false );
        }
        // Validating the parent here applies the change at once, so that getBounds() on the
        // scrollbars reads current values in the next check.
        super.validate();
     // only when there's been a change, then we care!
        if( horizontalScrollbarVisible != horizontalScrollPanel.isVisible() ) {
            horizontalScrollbarChanged = true;
        }
        return horizontalScrollbarChanged;
    }

    /**
     * Mirrors updateHorizontalScrollbar() for height, but has no corner of its own to manage.
     */
    private boolean updateVerticalScrollbar( Rectangle r , int currentHeight )
    {
      // r is the bounds of the ScrollPanel
        boolean verticalScrollbarChanged = false;
        boolean verticalScrollbarVisible = verticalScrollPanel.isVisible();
        int unitIncrement = verticalScrollbar.getUnitIncrement();
        // The horizontal bar's height is added when that bar is shown, since it takes space from
        // the viewport.
        if( horizontalScrollPanel.isVisible() ) {
            currentHeight += horizontalScrollbar.getBounds().height;
        }
        if( r.height < currentHeight ) {
            int blockIncrement = 0;
            if( verticalBlockIncrement < 0 ) {
              // round the block down to a multiple of the unit increment
                blockIncrement = centerHelper.getSize().height/unitIncrement;
                blockIncrement *= unitIncrement;
             // but we don't ever want zero
                if( blockIncrement == 0 ) {
                    blockIncrement = verticalScrollbar.getUnitIncrement();
                }
                verticalScrollbar.setBlockIncrement( blockIncrement );
            } else {
                verticalScrollbar.setBlockIncrement( verticalBlockIncrement );
            } 
            if( verticalMaximum < 0 ) {
                verticalScrollbar.setMaximum( currentHeight );
            } else {
                verticalScrollbar.setMaximum( verticalMaximum );
            }
            if( verticalVisibleAmount < 0 ) {
                verticalScrollbar.setVisibleAmount( r.height );
            } else {
                verticalScrollbar.setVisibleAmount( verticalVisibleAmount ); 
            }
            verticalScrollPanel.setVisible( true );
        } else {
            setVScrollValue( 0 );
            verticalScrollPanel.setVisible( false );
        }
        super.validate();
        if( verticalScrollbarVisible != verticalScrollPanel.isVisible() ) {
            verticalScrollbarChanged = true;
        }
        return verticalScrollbarChanged;
    }

    /**
     * Any event that does not come from the horizontal scrollbar is treated as vertical. The
     * helpers are moved to the negative of the scroll value, so value 30 puts the content's origin
     * at -30.
     */
    public void adjustmentValueChanged( AdjustmentEvent event )
    {
     // the helpers are shifted by the negative scrollbar value
        if( event.getSource() == horizontalScrollbar ) {
          adjustPanels( -event.getValue() );
        } else {
          checkAlignment( -event.getValue() );
        }
    }

    /**
     * Any orientation other than VERTICAL is treated as HORIZONTAL, here and in the accessors
     * below.
     */
    public void setUnitIncrement( int orientation , int amount )
    {
        if( orientation == VERTICAL ) {
            verticalScrollbar.setUnitIncrement( amount );
        } else {
            horizontalScrollbar.setUnitIncrement( amount );
        }
    }

    public int getUnitIncrement( int orientation )
    {
        int unitIncrement = 0;
        if( orientation == VERTICAL ) {
            unitIncrement = verticalScrollbar.getUnitIncrement();
        } else {
            unitIncrement = horizontalScrollbar.getUnitIncrement();
        }
        return unitIncrement;
    }
/**
 * Sets a fixed block increment; while none is set, the block increment
 * is derived from the size of the center panel.
 * @param orientation VERTICAL or HORIZONTAL
 * @param amount the block increment
 */
    public void setBlockIncrement( int orientation , int amount )
    {
        if( orientation == VERTICAL ) {
            verticalBlockIncrement = amount;
        } else {
            horizontalBlockIncrement = amount;
        }
    }
    
    /**
     * Returns the fixed value when one has been set (zero or more); otherwise it returns whatever
     * the scrollbar last received in an update.
     */
    public int getBlockIncrement( int orientation )
    {
        int blockIncrement = 0;
        if( orientation == VERTICAL ) {
            if( verticalBlockIncrement >= 0 ) {
                blockIncrement = verticalBlockIncrement;
            } else {
                blockIncrement = verticalScrollbar.getBlockIncrement();    
            }
        } else {
            if( horizontalBlockIncrement >= 0 ) {
                blockIncrement = horizontalBlockIncrement;
            } else {
                blockIncrement = horizontalScrollbar.getBlockIncrement();
            }
        }
        return blockIncrement;
    }

    public int getMaximum( int orientation )
    {
         // a maximum set by the caller wins over the scrollbar's own
        int max = 0;
        if( orientation == VERTICAL ) {
            if( verticalMaximum >= 0 ) {
                max = verticalMaximum;
            } else {
                max = verticalScrollbar.getMaximum();
            }
        } else {
            if( horizontalMaximum >= 0 ) {
                max = horizontalMaximum;
            } else {
                max = horizontalScrollbar.getMaximum();
            }
        }
        return max;
    }

    /**
     * A negative value restores the default, in which the maximum follows the content size at the
     * next validate.
     */
    public void setMaximum( int orientation , int maximum )
    {
        if( orientation == VERTICAL ) {
            verticalMaximum = maximum;
        } else {
            horizontalMaximum = maximum;
        }
    }

    /**
     * A negative value restores the default, in which the visible amount follows the panel's
     * bounds.
     */
    public void setVisibleAmount( int orientation , int visibleAmount )
    {
        if( orientation == VERTICAL ) {
            verticalVisibleAmount = visibleAmount;
        } else {
            horizontalVisibleAmount = visibleAmount;
        }
    }

    /**
     * Filler corners are sized only when both neighbouring bands exist. For example, an east
     * helper 20 wide and a north helper 15 high give a 20 x 15 northeast corner.
     */
    public void adjustPanels()
    {
         // realign the helpers, then size the filler corners to their neighbours
        if( centerHelper != null ) {
            centerHelper.checkAlignment();
        }
        if( northHelper != null ) {
            northHelper.checkAlignment();
        }
        if( southHelper != null ) {
            southHelper.checkAlignment();
        }
        if( eastHelper != null ) {
            eastHelper.checkAlignment();
        }
        if( westHelper != null ) {
            westHelper.checkAlignment();
        }
     // handle the corner panels
        if( ( northEastHelper != null ) && northEastHelper.isFiller() ) {
            if( ( northHelper != null ) && ( eastHelper != null ) ) {
               northEastHelper.setSize( eastHelper.getSize().width , northHelper.getSize().height );
            }
        }
        if( ( northWestHelper != null ) && northWestHelper.isFiller() ) {
            if( ( northHelper != null ) && ( westHelper != null ) ) {
                northWestHelper.setSize( westHelper.getSize().width , northHelper.getSize().height );
            }
        }
        if( ( southWestHelper != null ) && southWestHelper.isFiller() ) {
            if( ( southHelper != null ) && ( westHelper != null ) ) {
                southWestHelper.setSize( westHelper.getSize().width , southHelper.getSize().height );
            }
        }
        if( ( southEastHelper != null ) && southEastHelper.isFiller() ) {
            if( ( southHelper != null ) && ( eastHelper != null ) ) {
                southEastHelper.setSize( eastHelper.getSize().width , southHelper.getSize().height );
            }
        }        
    }

     // this makes the panel scroll to the upper left-hand corner
    public void setScrollHome()
    {
       // set the scrollbar positions
        setHScrollValue( 0 );
        setVScrollValue( 0 );
    }
 // this makes the panel scroll to the bottom

    public void setScrollEnd()
    {
      // set the scrollbar positions
        setHScrollValue( 0 );
        setVScrollValue( getMaximum( VERTICAL ) );
    }
/**
 * Sets the scroll position.
 * @param p the position
 */
    public void setScrollPosition( Point p )
    {
        setScrollPosition( p.x , p.y );
    }
/**
 * Sets the scroll position.
 * @param x x position
 * @param y y position
 */
    public void setScrollPosition( int x , int y )
    {
        if( centerHelper == null ) {
            return;
        }
       // set the scrollbar positions
        setHScrollValue( x );
        setVScrollValue( y );
    }

    /**
     * The helpers are moved using the scrollbar's value after the scrollbar has clamped it, not
     * the value requested. While the bar is hidden, only the scrollbar value changes.
     */
    public void setHScrollValue( int n )
    {
        horizontalScrollbar.setValue( n );
        if( horizontalScrollPanel.isVisible() ) {
            adjustPanels( -horizontalScrollbar.getValue() );
        }
    }

    public void setVScrollValue( int n )
    {
        verticalScrollbar.setValue( n );
        if( verticalScrollPanel.isVisible() ) {
            checkAlignment( -verticalScrollbar.getValue() );
        }
    }

    /**
     * Takes the start offset, not the scroll value: negative means scrolled right. The east and
     * west helpers do not move horizontally.
     */
    private void adjustPanels( int width )
    {
        // the north and south helpers scroll horizontally with the center
        if( centerHelper == null ) {
            return;
        }
        if( northHelper != null ) {
            northHelper.setStartX( width );
        }
        if( southHelper != null ) {
            southHelper.setStartX( width );
        }
        centerHelper.setStartX( width );
        adjustPanels();
    }

    /**
     * Takes the negated vertical scroll value. The north and south helpers stay put vertically.
     */
    private void checkAlignment( int height )
    {
        if( centerHelper == null ) {
            return;
        }
        // the west and east helpers scroll vertically with the center
        if( westHelper != null ) {
            westHelper.setStartY( height );
        }
        if( eastHelper != null ) {
            eastHelper.setStartY( height );
        }
        centerHelper.setStartY( height );
        adjustPanels();
    }

    public Point getScrollValue()
    {
     // for easy grabbing of the scroll values.
        return new Point( getHScrollValue() , getVScrollValue() );
    }

    /**
     * This reads the helper's offset, not the scrollbar's value, so it reflects where the content
     * was actually moved.
     */
    public int getHScrollValue()
    {
        if( centerHelper == null ) {
            return 0;
        }
        // scroll value is the negative of the helper's start value
        return -centerHelper.getStartX();
    }
        
    public int getVScrollValue()
    {
        if( centerHelper == null ) {
            return 0;
        }
        // scroll value is the negative of the helper's start value
        return -centerHelper.getStartY();
    }


    /**
     * The value may go out of range; setVScrollValue() and setHScrollValue() rely on the scrollbar
     * to clamp it.
     */
    public void doScroll( int direction )
    {
        // other directions are ignored
        int currentValue = 0;
        int increment = 0;
        switch( direction ) {
            case UP:
                currentValue = getVScrollValue();
                increment = getUnitIncrement( VERTICAL );
                currentValue -= increment;
                setVScrollValue( currentValue );
            break;
            case DOWN:
                currentValue = getVScrollValue();
                increment = getUnitIncrement( VERTICAL );
                currentValue += increment;
                setVScrollValue( currentValue );
            break;
            case LEFT:
                currentValue = getHScrollValue();
                increment = getUnitIncrement( HORIZONTAL );
                currentValue -= increment;
                setHScrollValue( currentValue );
            break;
            case RIGHT:
                currentValue = getHScrollValue();
                increment = getUnitIncrement( HORIZONTAL );
                currentValue += increment;
                setHScrollValue( currentValue );
            break;
        }
    }

    /**
     * Uses a fixed block increment when one is set; otherwise it uses the one derived during the
     * last update.
     */
    public void doBlockScroll( int direction )
    {
        int currentValue = 0;
        int increment = 0;
        switch ( direction ) {
            case UP:
                currentValue = getVScrollValue();
                increment = getBlockIncrement( VERTICAL );
                currentValue -= increment;
                setVScrollValue( currentValue );
            break;
            case DOWN:
                currentValue = getVScrollValue();
                increment = getBlockIncrement( VERTICAL );
                currentValue += increment;
                setVScrollValue( currentValue );
            break;
            case LEFT:
                currentValue = getHScrollValue();
                increment = getBlockIncrement( HORIZONTAL );
                currentValue -= increment;
                setHScrollValue( currentValue );
            break;
            case RIGHT:
                currentValue = getHScrollValue();
                increment = getBlockIncrement( HORIZONTAL );
                currentValue += increment;
                setHScrollValue( currentValue );
            break;
        }
    }
 // only resizing needs handling
    public void componentHidden( ComponentEvent e )
    {
    }

    public void componentShown( ComponentEvent e )
    {
    }

    public void componentMoved( ComponentEvent e )
    {
    }
 // a resize may change which scrollbars are needed

    public void componentResized( ComponentEvent e )
    {
        validate();
    }
 // paint directly without clearing the background

    public void update( Graphics g )
    {
        paint( g );
    }

    /**
     * The first super.validate() lays out the helpers so their sizes are current before
     * adjustPanels() and the visibility checks read them, and the final call applies any
     * visibility change.
     */
    public void validate()
    {
        // nothing to do until addNotify has been called
        if( !addNotified ) {
            return;
        }
        super.validate();
        if( scrollbarsEnabled ) {
            // Layout is skipped only when both dimensions are zero or negative; a panel that is
            // zero in just one direction still goes through the update.
            if( ( getSize().width <= 0 ) && ( getSize().height <= 0 ) ) {
                return;
            }
            adjustPanels();
            updateScrollbarVisibility();
        } else {
            verticalScrollPanel.setVisible( false );
            horizontalScrollPanel.setVisible( false );
        }
        super.validate();
    }
/**
 * Returns the viewport of the helper at the given position.
 * This only works for components added with the add method of the ScrollPanel.
 * @param place the position
 * @return the viewport, or null for an unknown position
 */ 
    public Rectangle getViewport( String place )
    {
        Rectangle r = null;
        if( place.equals( ScrollPanel.CENTER ) ) {
            r = centerHelper.getViewport();
        } else if( place.equals( ScrollPanel.NORTH ) ) {
            r = northHelper.getViewport();
        } else if( place.equals( ScrollPanel.SOUTH ) ) {
            r = southHelper.getViewport();
        } else if( place.equals( ScrollPanel.EAST ) ) {
            r = eastHelper.getViewport();
        } else if( place.equals( ScrollPanel.WEST ) ) {
            r = westHelper.getViewport();
        }
        return r;
    }
/**
 * Scrolls so that a component in the center panel becomes visible.
 * @param comp the component
 */
    public void showComponent( Component comp )
    {
       // we grab the bounds of the component so that we know if they need to see it or not
        Rectangle r = comp.getBounds();
        Rectangle viewport = getViewport( CENTER );
        // use the location relative to the center helper
        Point p = centerHelper.getRelativeLocation( comp );
        // The bounds keep the component's size but take its position relative to the center
        // helper, which is the space that the viewport uses.
        r.x = p.x;
        r.y = p.y;
       // see if the left edge of component is off the screen to the left
        if( r.x < viewport.x ) {
            // if it is, scroll left to bring it back into view.
            setHScrollValue( getHScrollValue() - ( viewport.x - r.x ) );
        } else {
            // see if the right edge of component is off the screen to the right
            if( ( r.x + r.width ) > ( viewport.x + viewport.width ) ) {
                if( r.width > viewport.width ) {
                   // it just won't fit, so we do what we can
                    setHScrollValue( r.x );
                } else {
                    // will fit
                    setHScrollValue( getHScrollValue() + ( ( r.x + r.width ) - ( viewport.x + viewport.width ) ) );
                }
            }
        }
        // see if the top edge of component is off screen
        if( r.y < viewport.y ) {
           // if it is, scroll up to bring it back into view.
            setVScrollValue( getVScrollValue() - ( viewport.y - r.y ) );
        } else {
            // see if the bottom edge is off screen
            if( ( r.y + r.height ) > ( viewport.y + viewport.height ) ) {
                if( r.height > viewport.height ) {
                   // it won't fit, so we do what we can
                    setVScrollValue( r.y );
                } else {
                    // will fit
                    setVScrollValue( getVScrollValue() + ( ( r.y + r.height ) - ( viewport.y + viewport.height ) ) );
                }
            }
        }
    }
    /**
     * this enables the scrollbars when the ScrollPanel is enabled and 
     * disables them when the ScrollPanel is disabled.
     * @param b is ScrollPanel enabled or disabled?
     */
    public void setEnabled( boolean b )
    {
        super.setEnabled( b );
        horizontalScrollbar.setEnabled( b );
        verticalScrollbar.setEnabled( b );
    }

}
