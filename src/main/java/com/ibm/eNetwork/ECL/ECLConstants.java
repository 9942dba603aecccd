/*
 * Bit masks shared by the presentation space and field classes; plane values are ORed to ask for
 * several planes at once. ALL_PLANES (0x013F) is the six low planes (0x3F) plus RAWTEXT_PLANE
 * (0x0100), which leaves out HOST_PLANE and COLORATTR_PLANE.
 */
package com.ibm.eNetwork.ECL;

/**
 * Values shared by the presentation space, field and field list classes.
 */
public interface ECLConstants
{
  // planes of the presentation space (GetScreen and field list plane masks)
  public static final int TEXT_PLANE      = 0x0001;
  public static final int COLOR_PLANE     = 0x0002;
  public static final int DBCS_PLANE      = 0x0004;
  public static final int GRID_PLANE      = 0x0008;
  public static final int FIELD_PLANE     = 0x0010;
  public static final int EXFIELD_PLANE   = 0x0020;
  public static final int HOST_PLANE      = 0x0080;
  public static final int RAWTEXT_PLANE   = 0x0100;
  public static final int COLORATTR_PLANE = 0x0200;
  /** every plane a field list can hold */
  public static final int ALL_PLANES      = 0x013F;

  // field list filters (GetFirstField, GetNextField); 0 means every field
  public static final int ALL_FIELDS         = 0x0000;
  /**
   * Filter bits are ORed and a field must meet every one, so PROTECTED_FIELD with
   * UNPROTECTED_FIELD matches nothing.
   */
  public static final int PROTECTED_FIELD    = 0x0001;
  public static final int UNPROTECTED_FIELD  = 0x0002;
  public static final int MODIFIED_FIELD     = 0x0004;
  public static final int UNMODIFIED_FIELD   = 0x0008;
}
