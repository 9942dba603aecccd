package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Canvas for the session text. It tracks the mouse to highlight hotspots and to mark or resize a
 * selection box by dragging.
 */
public class ScreenText extends HCanvas implements ECLConstants, HODConstants,
               MouseListener, MouseMotionListener {

    public ECLPS ps;
    protected Screen screen;

    private int mouseCursor;
    private int currentMouseCursor;

    protected int i;
    protected int startDragX;
    protected int startDragY;
    protected int startBoxY = -1;
    protected int endBoxX;
    protected int endBoxY;
    protected int boxHeight;
    protected int startMarkX = -1;
    protected int startBoxX = -1;
    protected int boxWidth;
    protected int numberOfColumns;

    /**
     * Drag events are ignored while this is set.
     */
    protected boolean justGotFocus = true;
    protected boolean dragging = false;
    protected boolean sliderDragged = false;
    protected boolean firstDragEvent = true;
    protected boolean mouseChanged = false;
    protected boolean mouseDown = false;
    protected boolean dragBox = false;

    /**
     * -1 means no hotspot is active. Otherwise this is the first cell of the active run.
     */
    protected int activeHotSpot = -1;

    // 0 = off, 1 = underline, 2 = button
    protected int currentShowURLsMode = 1;

    protected boolean noUnProtected = false;

    protected boolean enterAtCursor = false;

    protected boolean enterString = false;

    protected boolean doURLHighlight = false;

    protected char isHotspot[];
    protected int isAdvHotspot[];
    protected char isUnderLineHotspot[];

    // 0 = off, 2 = button, 3 = normal
    protected int currentShowPFnnMode = 0;
    protected int currentShowFnnMode = 0;
    protected int currentShowFPnnMode = 0;
    protected int currentShownnMode = 0;
    protected int currentShowMacroMode = 0;

    protected int noXUnits = 0;
    protected int noYUnits = 0;

    private  static char ZEROPLANE[];

    protected static boolean useUserDefinedCursor;

    /**
     * Move and drag events are ignored while this is false.
     */
    private boolean mouseEnabled = false;


    /*
     * Handle mouseMoved events
     */
    public void mouseMoved( MouseEvent e ) {
        if ( !mouseEnabled ) return; //-- no mouse events while disabled
        if (noXUnits > 0 || noYUnits > 0) {
            /* shift the event by the screen border offset */
            e = new MouseEvent((Component) e.getSource(),
                                   e.getID(),
                                   e.getWhen(),
                                   e.getModifiers(),
                                   e.getX() + noXUnits,
                                   e.getY() + noYUnits,
                                   e.getClickCount(),
                                   e.isPopupTrigger());
        }
        // Listeners on the screen receive every move, before any of the early returns below.
        screen.refireMouseEvent( e, true );

        boolean cursor_changed = false;
        if ( mouseCursor != currentMouseCursor )
            cursor_changed = true;

        // Slider drag in progress
        try {
            // While a slider drag is in progress, moves go to the session with the start flag
            // false, and hotspot tracking is skipped.
            if ( sliderDragged ) {
                SessionAccessor.mouseDragged ( ps, e.getX(), e.getY(), e.getModifiers(),
                        false, cursor_changed );
                return;
            }
        }
        catch ( Exception ex ) {
            // Any exception from the slider call drops this event silently.
            return;
        }

        if ( dragBox )
            checkDragBox ( e.getX(), e.getY(), e.isShiftDown() );

        // The drag-box check does not need ps, so it runs before this test.
        if ( ps == null ) return;

        // Hotspot tracking runs only when at least one display mode is on.
        if ( currentShowURLsMode != 0 || currentShowPFnnMode != 0 ||
                    currentShowFPnnMode != 0 || currentShowFnnMode != 0 ||
                    currentShownnMode != 0 || currentShowMacroMode != 0 ) {

            Point rcxy = getRowCol( e.getX(), e.getY() );
            int position = getMousePosition( rcxy.y, rcxy.x );

            boolean previousDrawDesignee = false;
            if ( activeHotSpot != -1 && currentShowURLsMode == 1 )
                previousDrawDesignee = true;
            // activeHotSpot is checked against the array length before indexing, since it may
            // refer to either array.
            if ( previousDrawDesignee && activeHotSpot >= 0 && activeHotSpot < isUnderLineHotspot.length &&
                 isUnderLineHotspot[activeHotSpot] == '\0' )
                previousDrawDesignee = false;

            // On right-to-left screens the position is mirrored, except while an underlined URL
            // hotspot is active (URL mode 1 with a nonzero isUnderLineHotspot entry at
            // activeHotSpot).
            if ( ps.isRTLScreen() && !previousDrawDesignee)
                position = reversePosition( position );

            int doHighlight = 0;
            // 99999 and -1 mark "nothing changed yet"; they are replaced by 0 and ps.GetSize()
            // before repainting.
            int midx = 99999;
            int maxx = -1;

            // Hotspot flag bits: 0x20 hotspot, 0x10 underline drawn, 0x08 unprotected,
            // 0x04 active, 0x02 multiline, 0x01 second row below
            if( position >= 0 && (position < isHotspot.length ||
                  position < isUnderLineHotspot.length) ) {

 // isHotspot
 if( (0x20 == (isHotspot[position] & 0x20)) )
 {
     // Only a cell that is not yet active starts a new highlight, so moving within the current
     // hotspot repaints nothing.
     if( (4 != (isHotspot[position] & 4)) )
     {
         if( activeHotSpot != -1 )
         {
             //  Clear previous hotspot highlighting.
             int q = activeHotSpot;
             // The walk is bounded by the array length as well as the 0x20 flag, so a run reaching
             // the last cell stops there.
             while ( q < isHotspot.length && 0x20 == (isHotspot[q] & 0x20) ) {
                isHotspot[q] &= ~4;
                if ( 0x10 == (isHotspot[q] & 0x10) )
                    isHotspot[q] &= ~0x10;
                q++;
             }

             // midx and maxx grow to cover every cell changed here, so only that span is
             // repainted.
             if( activeHotSpot < midx )
                 midx = activeHotSpot;
             if( q-1 > maxx )
                 maxx = q-1;

             //  Erase the underline on the adjacent row.
             if( 2 == (isHotspot[activeHotSpot] & 2) )  // Multiline.
             {
                int rowB, rowE;
                if( 1 == (isHotspot[activeHotSpot] & 1) ) // row below
                {
                    // The adjacent row is one full row later. With 80 columns, a run at 165..170
                    // has its second line at 245..250.
                    rowB = activeHotSpot + numberOfColumns;
                    rowE = q-1 + numberOfColumns;
                }
                else // row above
                {
                    // The row-above case shifts the same span back by one row, e.g. 245..250
                    // becomes 165..170 with 80 columns.
                    rowB = activeHotSpot - numberOfColumns;
                    rowE = q-1 - numberOfColumns;
                }
                if( rowB < midx )
                    midx = rowB;
                if( rowE > maxx )
                    maxx = rowE;
                //  Erase underline.
                for( q = rowB;  q <= rowE; q ++ )
                {
                    if( 0x10 == (isHotspot[q] & 0x10) )
                        isHotspot[q] &= (0xFFFF ^ 0x10);
                }
             }

             if( currentShowURLsMode == 1 &&
                      currentShowURLsMode == 0 &&
                      currentShowPFnnMode == 0 &&
                      currentShowFPnnMode == 0 &&
                      currentShowFnnMode  == 0 &&
                      currentShownnMode  == 0 &&
                      currentShowMacroMode  == 0 )
                 doHighlight = 1;
         }
         else
         {
             // This branch runs only when no hotspot was active, so the hand cursor is set when
             // entering from plain text. It is skipped for unprotected cells (bit 8) while
             // noUnProtected is set.
             if( (currentShowURLsMode != 0 || currentShowPFnnMode != 0 ||
                  currentShowFPnnMode != 0 || currentShowFnnMode != 0 ||
                  currentShownnMode != 0 || currentShowMacroMode != 0) &&
                  (8 != (isHotspot[position] & 8) ||
                   !noUnProtected) )
                 setHotspotCursor( true );
         }

         //  Setup new hotspot.
         int startIndex = findHotspotStart( position );
         int endIndex = findHotspotEnd( position );

         if( startIndex < midx )
             midx = startIndex;
         if( endIndex > maxx )
             maxx = endIndex;

         // activeHotSpot always holds the first cell of a run; the clearing loops walk forward
         // from it and depend on that.
         activeHotSpot = startIndex;

         //  Set highlighting for new hotspot.
         int q;
         for( q = startIndex;  q <= endIndex; q ++ )
         {
             isHotspot[q] |= 4;
             if( currentShowURLsMode == 1 &&
                  currentShowURLsMode == 1 &&
                  currentShowURLsMode  == 0 &&
                  currentShowPFnnMode == 0 &&
                  currentShowFPnnMode == 0 &&
                  currentShowFnnMode  == 0 &&
                  currentShownnMode  == 0 &&
                  currentShowMacroMode  == 0 )
                 isHotspot[q] |= 0x10;
         }
         //  Allow next line to be underlined too.
         if( 2 == (isHotspot[position] & 2) &&  // Multiline.
             1 == (isHotspot[position] & 1) )   // row below
         {
             // For a run whose second line is below, the same column span one row down is marked
             // underlined as well.
             startIndex = startIndex + numberOfColumns;
             endIndex = endIndex + numberOfColumns;

             if( startIndex < midx )
                 midx = startIndex;
             if( endIndex > maxx )
                 maxx = endIndex;

             for( q = startIndex;  q <= endIndex; q ++ )
             {
                 if( 0x10 != (isHotspot[q] & 0x10) )
                     isHotspot[q] |= 0x10;
             }
         }

         if( currentShowURLsMode == 1 &&
               currentShowURLsMode == 1 &&
               currentShowURLsMode == 0 &&
               currentShowPFnnMode == 0 &&
               currentShowFPnnMode == 0 &&
               currentShowFnnMode == 0 &&
               currentShownnMode  == 0 &&
               currentShowMacroMode  == 0 )
             doHighlight = 1;
     }
 }  // isHotspot
 else if( (0x20 == (isUnderLineHotspot[position] & 0x20)) )
 {
     if( (4 != (isUnderLineHotspot[position] & 4)) )
     {
         if( activeHotSpot != -1 )
         {
             //  Clear previous hotspot highlighting.
             int q = activeHotSpot;
             while ( q < isUnderLineHotspot.length && 0x20 == (isUnderLineHotspot[q] & 0x20) ) {
                isUnderLineHotspot[q] &= ~4;
                if ( 0x10 == (isUnderLineHotspot[q] & 0x10) )
                    isUnderLineHotspot[q] &= ~0x10;
                q++;
             }

             if( activeHotSpot < midx )
                 midx = activeHotSpot;
             if( q-1 > maxx )
                 maxx = q-1;

             //  Erase the underline on the adjacent row.
             if( 2 == (isUnderLineHotspot[activeHotSpot] & 2) )  // Multiline.
             {
                 int rowB, rowE;
                 if( 1 == (isUnderLineHotspot[activeHotSpot] & 1) ) // row below
                 {
                     rowB = activeHotSpot + numberOfColumns;
                     rowE = q-1 + numberOfColumns;
                 }
                 else // row above
                 {
                     rowB = activeHotSpot - numberOfColumns;
                     rowE = q-1 - numberOfColumns;
                 }
                 if( rowB < midx )
                     midx = rowB;
                 if( rowE > maxx )
                     maxx = rowE;
                 //  Erase underline.
                 for( q = rowB;  q <= rowE; q ++ )
                 {
                     if( 0x10 == (isUnderLineHotspot[q] & 0x10) )
                         isUnderLineHotspot[q] &= (0xFFFF ^ 0x10);
                 }
             }

             if( currentShowURLsMode == 1 )
                 doHighlight = 1;
         }
         else
         {
             // In the underline array only the URL mode decides whether the hand cursor is shown.
             if( currentShowURLsMode != 0 &&
                 (8 != (isUnderLineHotspot[position] & 8) ||
                  !noUnProtected) )
                 setHotspotCursor( true );
         }

         //  Setup new hotspot.
         int startIndex = findUnderLineHotspotStart( position );
         int endIndex = findUnderLineHotspotEnd( position );

         if( startIndex < midx )
             midx = startIndex;
         if( endIndex > maxx )
             maxx = endIndex;

         activeHotSpot = startIndex;

         //  Set highlighting for new hotspot.
         int q;
         for( q = startIndex;  q <= endIndex; q ++ )
         {
             isUnderLineHotspot[q] |= 4;
             if( currentShowURLsMode == 1 )
                 isUnderLineHotspot[q] |= 0x10;
         }
         //  Allow next line to be underlined too.
         if( 2 == (isUnderLineHotspot[position] & 2) &&  // Multiline.
             1 == (isUnderLineHotspot[position] & 1) )   // row below
         {
             startIndex = startIndex + numberOfColumns;
             endIndex = endIndex + numberOfColumns;

             if( startIndex < midx )
                 midx = startIndex;
             if( endIndex > maxx )
                 maxx = endIndex;

             for( q = startIndex;  q <= endIndex; q ++ )
             {
                 if( 0x10 != (isUnderLineHotspot[q] & 0x10) )
                     isUnderLineHotspot[q] |= 0x10;
             }
         }

         if( currentShowURLsMode == 1 )
             doHighlight = 1;
     }
 }
 else  // No hotspot here.
 {
     if( activeHotSpot != -1 )
     {
         //  Clear previous hotspot highlighting.
         int q = activeHotSpot;
         // Both arrays are cleared here. q carries on from where the first walk stopped, so maxx
         // covers the end of whichever run was walked.
         while ( q < isHotspot.length && 0x20 == (isHotspot[q] & 0x20) ) {
            isHotspot[q] &= ~4;
            isHotspot[q] &= ~0x10;
            q++;
         }
         while ( q < isUnderLineHotspot.length && 0x20 == (isUnderLineHotspot[q] & 0x20) ) {
            isUnderLineHotspot[q] &= ~4;
            isUnderLineHotspot[q] &= ~0x10;
            q++;
         }

         if( activeHotSpot < midx )
             midx = activeHotSpot;
         if( q-1 > maxx )
             maxx = q-1;

         //  Erase the underline on the adjacent row.
         if( activeHotSpot < isHotspot.length &&
              2 == (isHotspot[activeHotSpot] & 2) )  // Multiline.
         {
             int rowB, rowE;
             if( 1 == (isHotspot[activeHotSpot] & 1) ) // row below
             {
                 rowB = activeHotSpot + numberOfColumns;
                 rowE = q-1 + numberOfColumns;
             }
             else // row above
             {
                 rowB = activeHotSpot - numberOfColumns;
                 rowE = q-1 - numberOfColumns;
             }
             if( rowB < midx )
                 midx = rowB;
             if( rowE > maxx )
                 maxx = rowE;
             //  Erase underline.
             for( q = rowB;  q <= rowE; q ++ )
                 isHotspot[q] &= 0xFFFF ^ 0x10;
         }
         else
         if( activeHotSpot < isUnderLineHotspot.length &&
              2 == (isUnderLineHotspot[activeHotSpot] & 2) )  // Multiline.
         {
             int rowB, rowE;
             if( 1 == (isUnderLineHotspot[activeHotSpot] & 1) ) // row below
             {
                 rowB = activeHotSpot + numberOfColumns;
                 rowE = q-1 + numberOfColumns;
             }
             else // row above
             {
                 rowB = activeHotSpot - numberOfColumns;
                 rowE = q-1 - numberOfColumns;
             }
             if( rowB < midx )
                 midx = rowB;
             if( rowE > maxx )
                 maxx = rowE;
             //  Erase underline.
             for( q = rowB;  q <= rowE; q ++ )
                 isUnderLineHotspot[q] &= 0xFFFF ^ 0x10;
         }

         //  Change cursor
         setHotspotCursor( false );

         // Resetting to -1 keeps the next move outside a hotspot from clearing again.
         activeHotSpot = -1;

         if( currentShowURLsMode == 1 &&
             previousDrawDesignee )
             doHighlight = 1;
     }
 }
            }

            if( doHighlight == 1 )
            {
                // The flag is raised only around this repaint, so painting code sees it for the
                // hotspot refresh alone.
                doURLHighlight = true;

                if (midx == 99999)
                    midx = 0;
                if (maxx == -1)
                    maxx = ps.GetSize();

                refreshScreen( midx, maxx );

                doURLHighlight = false;
            }
        }
    }

    /**
     * Walks left while the 0x20 flag is set and stops at cell 0. It returns position itself when
     * the left neighbour is not a hotspot.
     */
    protected int findHotspotStart( int position )
    {
        int start = position;
        while ( start > 0 &&
                0x20 == (isHotspot[start - 1] & 0x20)) {
            start--;
        }
        return( start );
    }

    /**
     * Walks right while the 0x20 flag is set and stops at the last cell of the presentation space,
     * ps.GetSize() - 1.
     */
    protected int findHotspotEnd( int position )
    {
        int end = position;
        while ( end < ps.GetSize() - 1 &&
                0x20 == (isHotspot[end + 1] & 0x20)) {
           end++;
        }
        return ( end );
    }

    protected int findUnderLineHotspotStart(int position)
    {
        int start = position;
        while ( start > 0 &&
                0x20 == (isUnderLineHotspot[start - 1] & 0x20)) {
            start--;
        }
        return( start );
    }

    protected int findUnderLineHotspotEnd(int position)
    {
        int end = position;
        while ( end < ps.GetSize() - 1 &&
                0x20 == (isUnderLineHotspot[end + 1] & 0x20)) {
           end++;
        }
        return ( end );
    }

    /**
     * A run here is a stretch of equal values in isAdvHotspot, not a flag bit.
     */
    public  int findAdvHotspotStart(int position, int val)
    {
        int start = position;
        while ( start > 0 &&
                val == isAdvHotspot[start - 1] )
            start--;
        return( start );
    }

    /**
     * Stops at ps.GetSize() - 1 or at the first cell whose value differs from val.
     */
    public  int findAdvHotspotEnd(int position, int val)
    {
        int end = position;
        while ( end < ps.GetSize() - 1 &&
                val == isAdvHotspot[end + 1] )
            end++;
        return ( end );
    }
   /*
     * Handle mouseDragged
     */
    public void mouseDragged( MouseEvent e) {

        // no mouse events while disabled or right after gaining focus
        if (!mouseEnabled || justGotFocus ) { return; }

        // The event is rebuilt with the border offset added, so later code uses canvas
        // coordinates.
        if (noXUnits > 0 || noYUnits > 0) {
            /* shift the event by the screen border offset */
            e = new MouseEvent((Component) e.getSource(),
                                   e.getID(),
                                   e.getWhen(),
                                   e.getModifiers(),
                                   e.getX() + noXUnits,
                                   e.getY() + noYUnits,
                                   e.getClickCount(),
                                   e.isPopupTrigger());
        }

        // Ignore right and middle mouse clicks
        if ((e.getModifiers() == InputEvent.BUTTON2_MASK) ||
            (e.getModifiers() == InputEvent.BUTTON3_MASK) ||
            (e.getModifiers() == (InputEvent.BUTTON2_MASK|
                                  InputEvent.BUTTON3_MASK))) {
            // Clearing mouseDown keeps this press from turning into a text drag later.
            mouseDown = false;
            return;
        }
        screen.refireMouseEvent( e, true );

        boolean cursor_changed = false;
        if ( mouseCursor != currentMouseCursor )
            cursor_changed = true;

        try {
            // Slider drag in progress
            if ( sliderDragged ) {
                SessionAccessor.mouseDragged ( ps, e.getX(), e.getY(), e.getModifiers(),
                        false, cursor_changed );
                return;
            }

            // The first drag event asks the session whether the press is on a slider (start flag
            // true). If so, later drags go to the slider.
            if ( firstDragEvent ) {
                firstDragEvent = false;
                if ( SessionAccessor.mouseDragged ( ps, e.getX(), e.getY(), e.getModifiers(),
                            true, cursor_changed) ) {
                    sliderDragged = true;
                    return;
                }
            }
        }
        catch ( Exception ex ) {
            return;
        }

        int markText_x, markText_y;

        markText_x = e.getX();

        markText_y = e.getY();

        if ( mouseDown ) {
            // A press is treated as a drag only after moving 6 or more pixels on an axis. From
            // (100,50), a move to (104,53) is ignored and a move to (106,50) starts dragging.
            if ( Math.abs( markText_x - startDragX ) < 6 &&
                 Math.abs( markText_y - startDragY ) < 6 )
                 return;
            dragging = true;
            mouseDown = false;
        }

        if ( !dragging ) return;

        // mouse state changed
        if ( mouseChanged ) {
            startMarkX = -1;  // clear selection
            // While resizing the box, one coordinate is pinned so that only the grabbed edge
            // follows the mouse.
            switch ( mouseCursor ) {
                case Cursor.N_RESIZE_CURSOR :
                    markText_x = endBoxX - boxWidth;
                    break;
                case Cursor.S_RESIZE_CURSOR :
                    markText_x = startBoxX + boxWidth;
                    break;
                case Cursor.W_RESIZE_CURSOR :
                    markText_y = endBoxY - boxHeight;
                    break;
                case Cursor.E_RESIZE_CURSOR :
                    markText_y = startBoxY + boxHeight;
                    break;
                // Moving the whole box bypasses handleDrag.
                case Cursor.MOVE_CURSOR :
                    moveDragBox ( markText_x, markText_y );
                    return;
            }
        }
        handleDrag( markText_x, markText_y );
     }

    void setLightPenMode( boolean enable ) {
        // The tree lock is taken before this object's lock, in the same order as setShowURLsMode.
        synchronized (getTreeLock()) {
            synchronized (this) {

                if (enable) {
                    currentMouseCursor = Cursor.HAND_CURSOR;
                    if ( !useUserDefinedCursor )
                        screen.setCursor(Cursor.getPredefinedCursor( currentMouseCursor ) );
                } else {
                    currentMouseCursor = Cursor.DEFAULT_CURSOR;
                    if ( !useUserDefinedCursor )
                        screen.setCursor(Cursor.getPredefinedCursor( currentMouseCursor ) );
                }
                // Keeping mouseCursor equal to currentMouseCursor makes cursor_changed false in
                // the mouse handlers.
                mouseCursor = currentMouseCursor;
            }
        }
    }

    void setShowURLsMode ( String on ) {
        synchronized (getTreeLock()) {
            synchronized (this) {
                int tmp = currentShowURLsMode;
                // Names are compared case-sensitively. An unknown name leaves the mode unchanged.
                if ( on.equals("underlineURLs") )
                    tmp = 1;
                else
                    if ( on.equals("buttonURLs") )
                        tmp = 2;
                    else
                        if ( on.equals("disableURLs") ) {
                            tmp = 0;
                        }

                // The screen is repainted only when the mode actually changes.
                if ( tmp != currentShowURLsMode ) {
                    currentShowURLsMode = tmp;
                    if (currentShowURLsMode == 0) {
                        // Turning URLs off overwrites both hotspot arrays from ZEROPLANE, which
                        // must be at least as long as each array.
                        System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
                        System.arraycopy( ZEROPLANE, 0, isUnderLineHotspot, 0, isUnderLineHotspot.length );
                    }
                    refreshScreen();
                }
            }
        }
    }

    void setEnterAtCursor( boolean set ) {
        enterAtCursor = set;
    }

    void setEnterString( boolean set ) {
        enterString = set;
    }

    void setHideUnprotectedURLsMode( boolean on ) {
        noUnProtected = on;
    }

    void setShowPFnn ( String on ) {
        int tmp = currentShowPFnnMode;
        // The disable name uses upper-case "PFNN", unlike the other two names.
        if ( on.equals("normalPFnn") )
            tmp = 3;
        else
            if ( on.equals("buttonPFnn") )
                tmp = 2;
            else
                if ( on.equals("disablePFNN") )
                    tmp = 0;

        if ( tmp != currentShowPFnnMode ) {
            currentShowPFnnMode = tmp;
            // Unlike the URL setter, this clears only isHotspot and does not repaint.
            if (currentShowPFnnMode == 0)
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    void setShowFnn ( String on ) {
        int tmp = currentShowFnnMode;
        if ( on.equals("normalFnn") )
            tmp = 3;
        else
            if ( on.equals("buttonFnn") )
                tmp = 2;
            else
                if ( on.equals("disableFNN") )
                    tmp = 0;

        if ( tmp != currentShowFnnMode ) {
            currentShowFnnMode = tmp;
            if (currentShowFnnMode == 0)
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    void setShownn ( String on ) {
        int tmp = currentShownnMode;
        if ( on.equals("normalnn") )
            tmp = 3;
        else
            if ( on.equals("buttonnn") )
                tmp = 2;
            else
                if ( on.equals("disableNN") )
                    tmp = 0;

        if ( tmp != currentShownnMode ) {
            currentShownnMode = tmp;
            if (currentShownnMode == 0)
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    void setShowFPnn ( String on ) {
        int tmp = currentShowFPnnMode;
        if ( on.equals("normalFPnn") )
            tmp = 3;
        else
            if ( on.equals("buttonFPnn") )
                tmp = 2;
            else
                if ( on.equals("disableFPNN") )
                    tmp = 0;

        if ( tmp != currentShowFPnnMode ) {
            currentShowFPnnMode = tmp;
            if (currentShowFPnnMode == 0)
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

}
