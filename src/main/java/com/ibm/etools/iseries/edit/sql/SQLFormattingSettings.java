/*
 * Holds the options one SQL formatting run reads: comma, AND/OR and comment placement codes, CASE
 * and column-80 flags, indentation limits, line length, an optional column range and a CCSID. The
 * no-argument constructor sets only the range, limits and range flag, while the six-argument one
 * also takes the placement options and CCSID. Indent, maximum indent, range and line length can be
 * changed afterwards through setters.
 */
package com.ibm.etools.iseries.edit.sql;

import com.ibm.iaccess.Copyright;

/**
 * This is the class which contains all formatting settings to determine how the code should be formatted.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class SQLFormattingSettings
{
  /**
   * One-based codes, so 0, the default of an unset int field, matches none of them.
   */
  public static final int    AFTER          = 1;
  public static final int    BEFORE         = 2;
  public static final int    EOL            = 3;
  public static final int    TOP            = 4;
  public static final int    BOTTOM         = 5;
  public static final int    IGNORE         = 6;

  /**
   * Both constructors copy these into _maxIndent and _maxLineLength; setMaxIndent and
   * setLineLength can replace them.
   */
  private static final int   MAX_INDENT     = 50;
  private static final int   MAX_LINE_LENGTH= 70;
  
  private int                _onComma;
  private int                _onAndOr;
  private boolean            _onCase;
  private boolean            _column80;
  private int                _commentLocation;
  /**
   * Fixed by the constructor used: true for the no-argument one and false for the six-argument
   * one.
   */
  private final boolean      _ignoreAllExceptForRange;
  /**
   * Set by neither constructor, so it stays 0 until setIndent is called.
   */
  private int                _indent        = 0;
  /**
   * Null after either constructor until setRange supplies a range.
   */
  private LpexColumnRange    _range;
  private int                _maxIndent;
  private int                _maxLineLength;
  private int                _ccsid         = 37; // EBCDIC US CCSID is the default

  /**
   * Leaves _onComma, _onAndOr and _commentLocation at 0, matching none of the codes above, and
   * _onCase and _column80 false; the CCSID keeps its default of 37.
   */
  public SQLFormattingSettings()
  {
    _range                   = null;
    _ignoreAllExceptForRange = true;
    _maxIndent               = MAX_INDENT;
    _maxLineLength           = MAX_LINE_LENGTH;
  }

  public SQLFormattingSettings(int onComma, int onAndOr, boolean onCase, int commentLocation, boolean column80, int ccsid)
  {
    _onComma                 = onComma;
    _onAndOr                 = onAndOr;
    _onCase                  = onCase;
    _commentLocation         = commentLocation;
    _column80                = column80;
    _range                   = null;
    _ignoreAllExceptForRange = false;
    _maxIndent               = MAX_INDENT;
    _maxLineLength           = MAX_LINE_LENGTH;
    _ccsid                   = ccsid;
  }
  
  public int getCommentLocation()
  {
    return _commentLocation;
  }

  public int getIndent()
  {
    return _indent;
  }

  public int getMaxIndent()
  {
    return _maxIndent;
  }

  public int getOnAndOr()
  {
    return _onAndOr;
  }

  public boolean getOnCase()
  {
    return _onCase;
  }
  
  public boolean getColumn80()
  {
    return _column80;
  }
  
  public int getOnComma()
  {
    return _onComma;
  }

  public LpexColumnRange getRange()
  {
    return _range;
  }

  public boolean isIgnoreAllExceptForRange()
  {
    return _ignoreAllExceptForRange;
  }

  /**
   * Stores the value as given, with no check against _maxIndent.
   */
  public void setIndent(int indentOrIgnore)
  {
     _indent = indentOrIgnore;
  }
  
  public void setMaxIndent(int maxIndent)
  {
    _maxIndent = maxIndent;
  }

  public void setRange(LpexColumnRange range)
  {
    _range = range;
  }
  
  public void setLineLength(int lineLength)
  {
    _maxLineLength = lineLength;
  }
  
  public int getLineLength()
  {
    return _maxLineLength;
  }
  
  public int getCCSID()
  {
    return _ccsid;
  }

  /**
   * No separator precedes indent=, and column-80, range and CCSID are not printed.
   */
  public String toString()
  {
    return "maxIndent="+_maxIndent+"indent="+_indent+" maxLineLen="+_maxLineLength +" andor="+_onAndOr+" onCase="+_onCase+" onComma="+_onComma+" commentLoc="+_commentLocation; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
  }
  
  
}
