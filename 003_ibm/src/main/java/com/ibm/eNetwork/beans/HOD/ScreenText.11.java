package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.eNetwork.HOD.acs.Watermark;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class ScreenText extends HCanvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener {

    protected Image offimage;
    public ECLPS ps;
    protected Screen screen;
    protected String font_name;
    private Vector mouseListeners;
    private Vector keyListeners;
    /**
     * Zero-based bounds of the highlighted input field, -1 when none is highlighted.
     */
    protected int curFieldStart = -1;
    protected int curFieldEnd = -1;
    private int currentMouseCursor;
    protected int screenWidth;
    protected int screenHeight;
    protected int descent;
    protected int i;
    protected int startBoxY = -1;
    protected int endBoxX;
    protected int endBoxY;
    protected int startBoxX = -1;
    protected int numberOfColumns;
    protected boolean unProtectedDisplay = false;
    protected boolean unProtectedNonDisplay = false;
    protected boolean Style3DRaised = false;
    protected boolean Style3DLowered = false;
    protected PSEvent _psevent = null;
    private boolean listenersRemoved = false;
    protected boolean rasterFont = false;
    protected RasterFont rf = null;
    protected RasterFont rfapl = null;
    protected RasterFont rfvt = null;
    protected boolean rasterFontVT = false;
    protected Color background3DColour = Color.lightGray;
    protected char[] isHotspot;
    protected boolean styleHotspotRaised = false;
    protected boolean styleHotspotLowered = false;
    /**
     * Holds 0, 2 or 3, as set by setShowMacro.
     */
    protected int currentShowMacroMode = 0;
    public int[] RasterfontWidths;
    public int[] RasterfontHeights;
    public int RasterfontArray;
    public static final int[] RasterfontWidthsNew;
    public static final int[] RasterfontHeightsNew;
    public static final int[] RasterfontWidthsOld;
    public static final int[] RasterfontHeightsOld;
    public static final int[] RasterfontWidthsLao;
    public static final int[] RasterfontHeightsLao;
    private static char[] ZEROPLANE;
    protected static boolean useUserDefinedCursor;
    protected RasterFont rfEx;

    private Watermark watermark = null;
    private PrintScreenWork psWork;

    /**
     * "normalMacro" maps to 3, "buttonMacro" to 2 and "disableMacro" to 0. Any other string leaves
     * the mode unchanged, and a null mode throws. isHotspot must be no longer than ZEROPLANE.
     */
    void setShowMacro( String mode )
    {
        int newShowMacroMode = currentShowMacroMode;
        if ( mode.equals( "normalMacro" ) )
        {
            newShowMacroMode = 3;
        } else if ( mode.equals( "buttonMacro" ) )
        {
            newShowMacroMode = 2;
        } else if ( mode.equals( "disableMacro" ) )
        {
            newShowMacroMode = 0;
        }

        if ( newShowMacroMode != currentShowMacroMode )
        {
            currentShowMacroMode = newShowMacroMode;
            // clear all hotspot marks when macros are disabled
            if ( currentShowMacroMode == 0 )
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    /**
     * Leaving a hotspot resets the cursor only outside light pen mode, so the light pen cursor
     * stays. With a user-defined cursor, only currentMouseCursor changes.
     */
    public void setHotspotCursor( boolean is_hotspot )
    {
        if ( is_hotspot )
        {
            currentMouseCursor = Cursor.HAND_CURSOR;
            if ( !useUserDefinedCursor )
                changeHotspotCursor( screen, currentMouseCursor );
        } else
        {
            if ( !screen.isLightPenMode() )
            {
                currentMouseCursor = Cursor.DEFAULT_CURSOR;
                if ( !useUserDefinedCursor )
                    changeHotspotCursor( screen, currentMouseCursor );
            }
        }
    }

    /**
     * The session's watermark, when present, gets the same cursor as the screen.
     */
    private void changeHotspotCursor( Screen screen, int mouseCursor )
    {
        screen.setCursor( Cursor.getPredefinedCursor( mouseCursor ) );

        SessionUI sui = SessionManager.getSessionUI( screen.getTerminal().getECLSession() );
        if ( sui != null )
        {
            Watermark w = sui.getWatermark();
            if ( w != null )
            {
                w.setCursor( Cursor.getPredefinedCursor( mouseCursor ) );
            }
        }
    }

    /**
     * Base implementation: the buffer is the same size as the presentation space.
     */
    protected int getClipboardBufferSize( int ps_size )
    {
        return ps_size;
    }

    private boolean mouseEnabled = false;

    protected void setMouseEnabled( boolean mouseEnabled )
    {
        this.mouseEnabled = mouseEnabled;
    }

    protected boolean cursorVisible = true;

    protected void setCursorVisible( boolean visible )
    {
        setCursorVisible( visible, false );
    }

    /**
     * From the API, cursorVisible is set to true before showCursor runs. On hide, the flag still
     * holds its old value while hideCursor runs. The flag always ends equal to visible.
     */
    protected void setCursorVisible( boolean visible, boolean callFromAPI )
    {
        if ( callFromAPI )
        {
            // make change to gui first
            if ( visible )
            {
                this.cursorVisible = visible;
                showCursor( "Call from API", false );
            } else
            {
                hideCursor( "Call from API", false );
            }
        }
        this.cursorVisible = visible;
    }

    /**
     * Base hooks: no DBCS second halves and no line attributes.
     */
    protected boolean isDBCS2ndChar( int pos, int base )
    {
        return false;
    }

    boolean isLineAttribute( char ch[], int pos )
    {
        return false;
    }

    boolean isLineAttribute( int pos, int ps_size )
    {
        return false;
    }

    char getLineAttribute( char ch[], int pos )
    {
        return 0;
    }

    protected void renderLineAttributechars( Graphics g, char chs[], int pos, int len, int h_pos, int v_pos, Color fg_color,
            Color bg_color, boolean bold, int col_width, int row_height, int baseline, boolean v_enlarge, char line_attr )
    {
    }

    /**
     * Cell width is the width of a space and cell height the font height, which assumes every
     * character has the same width.
     */
    public Dimension getFontSize( Graphics g )
    {
        FontMetrics _font = g.getFontMetrics();
        Dimension fontsize = new Dimension( _font.charWidth( ' ' ), _font.getHeight() );
        return fontsize;

    }

    /**
     * On JVM major version 13 and above this follows the current focus. Below that it is always
     * true.
     */
    public boolean isManagingFocus()
    {
        if ( HODJVMProperties.getMajorVersion() >= 13)
        {
            return hasFocus();
        }
        else
        {
          return true;
        }
    }

    /**
     * Draws a plain line; the base implementation always returns false.
     */
    public boolean drawHotspotUnderline( Graphics g, int x1, int y1, int x2, int y2 )
    {
        g.drawLine( x1, y1, x2, y2 );
        return false;
    }

    /**
     * Identity in the base class; callers pass zero-based columns.
     */
    public int adjustRTL( int n )
    {
        return n;
    }

    public boolean isFieldDisplayable( char c, int f )
    {
        return isDisplayable( c, f );
    }

    /**
     * For f 1 or 4, OR-ing with 0xc0 leaves bits 0x08 and 0x04 untouched, so only the low byte
     * decides. c = 0x4C gives 0xCC, hidden; c = 0x44 gives 0xC4, shown. For f 2, the field is
     * shown only with bit 0x40 set. Any other f is always displayable.
     */
    protected boolean isDisplayable( char c, int f )
    {
        boolean b_DisplayableField = true;

        if ( f == 1 || f == 4 )
        {
            // not displayable only when both attribute bits 0x08 and 0x04 are on
            char attr = (char) ( ( c & 0xff ) | 0xc0 );
            b_DisplayableField = ( ( attr & 0x08 ) != 0x08 ) || ( ( attr & 0x04 ) != 0x04 );
        } else if ( f == 2 )
        {
            b_DisplayableField = ( 0x40 == ( c & 0x40 ) ) ? true : false;
        }

        return b_DisplayableField;
    }

    public boolean isRasterFont()
    {
        return this.rasterFont;
    }

    protected void useUserDefinedCursor( boolean yes )
    {
        useUserDefinedCursor = yes;
    }

    /**
     * Picks the raster font size tables from the screen's code page. "1132" selects the Lao
     * tables; RasterFont.isOldRasterFont chooses between the old and new ones.
     */
    protected void initRasterfontVariables()
    {
        String psCodePage = "";
        if ( screen != null )
        {
            psCodePage = screen.getCodePage();
        }

        if ( psCodePage.equals( "1132" ) )
        {
            RasterfontWidths = RasterfontWidthsLao;
            RasterfontHeights = RasterfontHeightsLao;
            RasterfontArray = 36;
        }
        else if ( RasterFont.isOldRasterFont( psCodePage ) )
        {
            RasterfontWidths = RasterfontWidthsOld;
            RasterfontHeights = RasterfontHeightsOld;
            RasterfontArray = 44;
        }
        else
        {
            RasterfontWidths = RasterfontWidthsNew;
            RasterfontHeights = RasterfontHeightsNew;
            RasterfontArray = 46;
        }

    }

    /**
     * Draws num characters of chBytes from pos, walking the fields they cover. Protected fields,
     * and unprotected fields whose display state is not selected by unProtectedDisplay or
     * unProtectedNonDisplay, are drawn as plain text. Selected fields get a filled 3D box that
     * wraps across rows. _psevent must be set before this is called.
     */
    protected void process3D( Graphics g, char chBytes[], int pos, int num, int h_pos, int v_pos, Color f_Color, Color b_Color,
            boolean bold, int col_width, int row_height, int baseline, boolean usesApl, boolean redraw_for3D ) throws Throwable
    {
        int heightOffset = 0;
        int descentOffset = descent;
        // session type 3 is a VT session
        boolean addRasterfontVT = ( rfvt != null && ps.sessiontype == 3 && rasterFontVT );

        // when redrawing for 3D, adjust for the chars height vs. the baseline
        if ( redraw_for3D )
        {
            // With row_height 20 and baseline 16, heightOffset is 4.
            heightOffset = row_height - baseline;
            descentOffset = 0;
        }

        Color orig = g.getColor();
        Color current3D = background3DColour;
        // This local ps hides the field of the same name: the field list comes from the PS of
        // _psevent, while addRasterfontVT above reads the field ps.
        ECLPS ps = _psevent.getPS();
        ECLFieldList fl = null;

        // walk the fields covering the text and draw unprotected ones in 3D
        ECLField fd = null;
        fl = ps.GetFieldList();

        // FindField must return a field for every position reached, or fd.GetEnd() throws.
        for ( int index = pos; index < pos + num; index = fd.GetEnd() + 1 )
        {
            if ( ( fd = fl.FindField( _psevent.getStart() + index ) ).IsProtected() )
            {
                if ( rasterFont )
                {
                    if ( isSetRasterFont() )
                    {
                        rfEx.drawChars(
                                chBytes,
                                pos,
                                num,
                                h_pos,
                                v_pos - baseline,
                                b_Color,
                                f_Color,
                                bold,
                                g );
                    } else if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else if ( addRasterfontVT )
                    {
                        rfvt.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else
                    {
                        rf.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color, bold, g );
                    }
                } else
                {
                    if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else
                    {
                        g.drawChars( chBytes, pos, num, h_pos, v_pos );
                    }
                }
            } else if ( ( fd.IsDisplay() && unProtectedDisplay ) || ( !fd.IsDisplay() && unProtectedNonDisplay ) )
            {
                char fieldChar[] = new char[ fd.GetLength() + 1 ];

                boolean AtRightEdge = true; // if the 3d row gets split is it
                                            // at right edge
                int frPos = 0; // how far "down" the array we are (fieldChar)
                // get the correct starting row and column position
                int startCol = fd.GetStartCol() - 1;
                // Field rows and columns are one-based; the box arithmetic below needs zero-based
                // values.
                int startRow = fd.GetStartRow() - 1;
                int len = ( fd.GetLength() );
                int frLen = len;
                // if the 3d goes off the end make multiple calls to fillrect
                // and drawstring
                while ( AtRightEdge == true )
                {
                    // Splits a field that runs past the last column into one piece per row. With
                    // 80 columns, startCol 75 and len 10, the first piece is 5 cells at columns
                    // 75-79 and the last is 5 cells at column 0 of the next row. A length of 200
                    // gives pieces of 5, 80, 80 and 35.
                    if ( ( startCol + len ) > numberOfColumns )
                    {
                        // the new length is the length on the rectangle and the
                        // length of the drawstring
                        frLen = numberOfColumns - startCol;
                        // the remainding length gets adjusted
                        len = len - frLen;
                    } else
                    {
                        AtRightEdge = false; // if all is good continue with
                                             // just one call.
                    }
                    if ( rasterFont )
                    {
                        g.setColor( background3DColour );
                        // Raster fonts draw from the top of the cell, so the box starts at the row
                        // top plus heightOffset.
                        g.fillRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen, row_height );
                        if ( Style3DLowered )
                        {
                            g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                    row_height, false );
                        }
                        if ( Style3DRaised )
                        {
                            g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                    row_height, true );
                        }
                        g.setColor( orig );
                    } else
                    {
                        g.setColor( background3DColour );
                        // AWT text is placed by its baseline, so the box top is derived from it.
                        // With row 2, row_height 20, baseline 16 and descent 4, y = 40 + 16 - 20 +
                        // 4 = 40, the top of the row. The height is one pixel less than the raster
                        // box.
                        g.fillRect( startCol * col_width, startRow * row_height + baseline - row_height + descentOffset,
                                col_width * frLen, row_height - 1 );
                        if ( Style3DLowered )
                        {
                            g.draw3DRect( startCol * col_width, startRow * row_height + baseline - row_height + descentOffset,
                                    col_width * frLen, row_height - 1, false );
                        }
                        if ( Style3DRaised )
                        {
                            g.draw3DRect( startCol * col_width, startRow * row_height + baseline - row_height + descentOffset,
                                    col_width * frLen, row_height - 1, true );
                        }
                        g.setColor( orig );
                    }

                    // Non-display fields only get the box; no text is drawn into them.
                    if ( fd.IsDisplay() )
                    {
                        if ( rasterFont )
                        {
                            if ( isSetRasterFont() )
                            {
                                rfEx.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height
                                        + heightOffset, current3D, f_Color, bold, g );
                            } else if ( usesApl && rfapl != null )
                            {
                                rfapl.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height
                                        + heightOffset, current3D, f_Color, bold, g );
                            } else if ( addRasterfontVT )
                            {
                                rfvt.drawChars( fieldChar, frPos, frLen, startCol * col_width,
                                        startRow * row_height + heightOffset, current3D, f_Color, bold, g );
                            } else
                            {
                                rf.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height
                                        + heightOffset, current3D, f_Color, bold, g );
                            }
                            // The border is drawn again after the text so it stays visible over
                            // what the text drew. The background passed to drawChars is current3D
                            // so it matches the box.
                            g.setColor( current3D );
                            if ( Style3DLowered )
                            {
                                g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                        row_height, false );
                            }
                            if ( Style3DRaised )
                            {
                                g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                        row_height, true );
                            }
                            g.setColor( orig );
                        } else
                        {
                            if ( usesApl && rfapl != null )
                            {
                                rfapl.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height
                                        + heightOffset, current3D, f_Color, bold, g );
                                g.setColor( current3D );
                                if ( Style3DLowered )
                                {
                                    g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                            row_height, false );
                                }
                                if ( Style3DRaised )
                                {
                                    g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                            row_height, true );
                                }
                                g.setColor( orig );
                            } else
                            {
                                g.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height + baseline );
                            }
                        }
                    }
                    // The next piece continues from column 0 of the following row, at offset frPos
                    // in the field's characters.
                    frPos += frLen;
                    startCol = 0;
                    startRow++;
                    frLen = len;
                }
            } else
            {
                if ( rasterFont )
                {
                    if ( isSetRasterFont() )
                    {
                        rfEx.drawChars(
                                chBytes,
                                pos,
                                num,
                                h_pos,
                                v_pos - baseline,
                                b_Color,
                                f_Color,
                                bold,
                                g );
                    } else if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else if ( addRasterfontVT )
                    {
                        rfvt.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else
                    {
                        rf.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color, bold, g );
                    }
                } else
                {
                    if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else
                    {
                        g.drawChars( chBytes, pos, num, h_pos, v_pos );
                    }

                }
            }
        }
    }

    /**
     * Paints the run as a light grey 3D box with black text when a hotspot style is set. With
     * neither style set, nothing is drawn. Rows wrap the same way as in process3D.
     */
    protected void processHotspot( Graphics g, char chBytes[], int pos, int num, int h_pos, int v_pos, Color f_Color,
            Color b_Color, boolean bold, int col_width, int row_height, int baseline, boolean usesApl, boolean redraw_for3D )
            throws Throwable
    {
        int heightOffset = 0;
        int descentOffset = descent;
        // session type 3 is a VT session
        boolean addRasterfontVT = ( rfvt != null && ps.sessiontype == 3 && rasterFontVT );

        // when redrawing for 3D, adjust for the chars height vs. the baseline
        if ( redraw_for3D )
        {
            heightOffset = row_height - baseline;
            descentOffset = 0;
        }

        Color orig = g.getColor();

        if ( ( styleHotspotLowered == true ) || ( styleHotspotRaised == true ) )
        {
            boolean AtRightEdge = true; // if the 3d row gets split is it at
                                        // right edge
            int frPos = 0; // how far "down" the array we are
            // getRowCol is treated as one-based: x is the column, y the row.
            Point P = getRowCol( h_pos, v_pos );
            int startCol = P.x - 1;
            int startRow = P.y - 1;
            int len = num;
            int frLen = len;

            // Mirroring is applied to the zero-based column, before the wrap test.
            startCol = adjustRTL( startCol );

            while ( AtRightEdge == true )
            {
                if ( ( startCol + len ) > numberOfColumns )
                {
                    // the new length is the length on the rectangle
                    // and the length of the drawstring
                    frLen = numberOfColumns - startCol;
                    // the remainding length gets adjusted
                    len = len - frLen;
                } else
                {
                    AtRightEdge = false; // if all is good continue with
                                         // just one call.
                }
                if ( rasterFont )
                {
                    g.setColor( Color.lightGray );
                    if ( styleHotspotLowered == true )
                    {
                        g.fill3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen, row_height,
                                false );
                    }
                    if ( styleHotspotRaised == true )
                    {
                        g.fill3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen, row_height,
                                true );
                    }
                    g.setColor( orig );
                } else
                {
                    g.setColor( Color.lightGray );
                    if ( styleHotspotLowered == true )
                    {
                        // The box top is one pixel lower here than in process3D, and its height is
                        // row_height - 1.
                        g.fill3DRect( startCol * col_width, startRow * row_height + baseline + 1 - row_height + descentOffset,
                                col_width * frLen, row_height - 1, false );
                    }
                    if ( styleHotspotRaised == true )
                    {
                        g.fill3DRect( startCol * col_width, startRow * row_height + baseline + 1 - row_height + descentOffset,
                                col_width * frLen, row_height - 1, true );
                    }
                    g.setColor( orig );
                }

                if ( rasterFont )
                {
                    if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + heightOffset,
                                Color.lightGray, Color.black, false, g );
                    } else if ( addRasterfontVT )
                    {
                        String test = new String( chBytes );
                        System.out.println( "text = " + test );
                        rfvt.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + heightOffset,
                                Color.lightGray, Color.black, false, g );
                    } else
                    {
                        rf.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + heightOffset,
                                Color.lightGray, Color.black, false, g );
                    }
                } else
                {
                    if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + heightOffset,
                                Color.lightGray, Color.black, false, g );
                    } else
                    {
                        g.setColor( Color.black );
                        g.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + baseline );
                        g.setColor( orig );
                    }
                }
                frPos += frLen;
                startCol = 0;
                startRow++;
                frLen = len;
            }
        }
    }

    public Image getScreenImage()
    {
        return this.offimage;
    }

    public int getScreenWidth()
    {
        return this.screenWidth;
    }

    public int getScreenHeight()
    {
        return this.screenHeight;
    }

    public PrintScreenWork getPrintScreenWork()
    {
        return psWork;
    }

    protected boolean checkGetModifyHODSctreen()
    {
        return false;
    }

    /**
     * The vector holds each listener once; the super call happens on every call.
     */
    public void addKeyListener( KeyListener KL )
    {
        if ( keyListeners.contains( KL ) == false )
        {
            keyListeners.addElement( KL );
        }
        super.addKeyListener( KL );
    }

    public void addMouseListener( MouseListener ML )
    {
        if ( mouseListeners.contains( ML ) == false )
        {
            mouseListeners.addElement( ML );
        }
        super.addMouseListener( ML );
    }

    /**
     * Detaches the recorded key and mouse listeners from the component but leaves them in the
     * vectors, so unblockTerminalInput can attach the same ones again. Mouse motion listeners are
     * not touched.
     */
    void blockTerminalInput()
    {
        for ( int i = 0; i < keyListeners.size(); ++i )
        {
            KeyListener KL = (KeyListener) keyListeners.elementAt( i );
            removeKeyListener( KL );
        }

        for ( int i = 0; i < mouseListeners.size(); ++i )
        {
            MouseListener ML = (MouseListener) mouseListeners.elementAt( i );
            removeMouseListener( ML );
        }
        listenersRemoved = true;
    }

    /**
     * Does nothing unless input was blocked. Re-adding through addKeyListener and addMouseListener
     * finds each listener already in its vector, so only the component registration is repeated.
     */
    void unblockTerminalInput()
    {
        if ( listenersRemoved == false )
            return;

        for ( int i = 0; i < keyListeners.size(); ++i )
        {
            KeyListener KL = (KeyListener) keyListeners.elementAt( i );
            addKeyListener( KL );
        }

        for ( int i = 0; i < mouseListeners.size(); ++i )
        {
            MouseListener ML = (MouseListener) mouseListeners.elementAt( i );
            addMouseListener( ML );
        }
        listenersRemoved = false;
    }

    /*
     * Bidi font encoding hooks; the base implementation returns the
     * characters unchanged.
     */
    protected char[] convertToBidiFontCP( char[] ch, int offset, int len )
    {
        return ch;
    }

    protected boolean useBidiFontEncoding()
    {
        return false;
    }

    /*
     * Returns true if the current font is Monospaced or Courier New by comparing the font name.
     */
    protected boolean isCourierOrMonospacedFont()
    {
        // Exact, case-sensitive name match; font_name must not be null.
        return font_name.equals( "Monospaced" ) || font_name.equals( "Courier New" );
    }

    /**
     * Highlights the unprotected input field under the one-based row and column, and unhighlights
     * the previous one. Nothing happens without a field plane or on a screen with a single field.
     */
    protected void setCurrentInputField( final int row, final int col )
    {
        if ( ps == null || ps.FieldPlane == null )
            return;

        boolean isProtected = false;
        int webmacroit = -1;
        int webmacroend = -1;

        int pos;
        ECLField fld;

        // The column is mirrored in zero-based form, then made one-based again for FindField.
        int newCol = col - 1;
        newCol = adjustRTL( newCol );
        newCol = newCol + 1;
        try
        {
            ECLFieldList fl = ps.GetFieldList();

            if ( fl.GetFieldCount() == 1 )
            {
                return;
            }
            fld = fl.FindField( row, newCol );
            isProtected = fld.isProtected();
            webmacroit = fld.GetStart() - 1;
            webmacroend = fld.GetEnd() - 1;
        } catch ( Exception e )
        {
            e.printStackTrace();
        }

        // Zero-based buffer offset. Row 2, column 5 on 80 columns gives 80 + 4 = 84.
        pos = ( row - 1 ) * this.numberOfColumns + newCol - 1;

        // A protected field, or a position before the field's start, clears the highlight. If the
        // lookup threw, both bounds stay -1 and the current highlight is cleared, unless none is
        // set.
        if ( isProtected || pos < webmacroit )
        {
            webmacroit = -1;
            webmacroend = -1;
        } else
        {
            // Same field as already highlighted: no repaint.
            if ( webmacroit == curFieldStart && webmacroend == curFieldEnd )
            {
                return;
            }
        }

        final ECLPSEvent unhighlight_field;
        if ( curFieldStart != -1 && curFieldEnd != -1 )
        {
            unhighlight_field = new ECLPSEvent( ps );
            unhighlight_field.SetStart( curFieldStart + 1 );
            unhighlight_field.SetEnd( curFieldEnd + 1 );
        } else
        {
            unhighlight_field = null;
        }

        final ECLPSEvent ev2;
        if ( webmacroit != -1 && webmacroend != -1 )
        {
            ev2 = new ECLPSEvent( ps );
            ev2.SetStart( webmacroit + 1 );
            ev2.SetEnd( webmacroend + 1 );
        } else
        {
            ev2 = null;
        }

        // The new bounds are stored before the repaint is handed off, so the next call compares
        // against them.
        curFieldStart = webmacroit;
        curFieldEnd = webmacroend;
        sendUpdate( unhighlight_field, ev2 );
    }

    /**
     * The old field is repainted first and the new one second, so where the ranges overlap the new
     * highlight is painted last. Event start and end are one-based; curFieldStart and curFieldEnd
     * are zero-based.
     */
    private void sendUpdate( final ECLPSEvent unhighlight_field, final ECLPSEvent ev2 )
    {
        Runnable rn = new Runnable()
            {
                public void run()
                {
                    // unhighlight current field
                    if ( unhighlight_field != null )
                    {
                        updateScreen( new PSEvent( ps, unhighlight_field ) );
                    }
                    if ( ev2 != null )
                    {
                        updateScreen( new PSEvent( ps, ev2 ) );
                    }

                }
            };

        com.ibm.eNetwork.HOD.common.gui.HUtilities.invoke( rn );
    }

    /**
     * Reports the drag box only when an MSAA funnel exists. The Rectangle carries the start corner
     * in x,y and the end corner in width,height.
     */
    private void funnelDragBoxChange()
    {
        if ( screen.getMSAAFunnel() != null )
        {
            Rectangle rect = new Rectangle( startBoxX, startBoxY, endBoxX, endBoxY );
            Insets isRect = getSelected( false );
            screen.getMSAAFunnel().markDragBox( rect, isRect );
        }
    }

    private void funnelDragBoxUnMark()
    {
        // Without a funnel there is nothing to unmark.
        if ( screen.getMSAAFunnel() != null )
        {
            screen.getMSAAFunnel().unmarkDragBox();
        }
    }

}
