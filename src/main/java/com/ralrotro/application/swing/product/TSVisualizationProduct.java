package com.ralrotro.application.swing.product;

import com.ralrotro.util.db;

/**
 * The product class for the Tom Sawyer Visualization product.
 * <p>
 * <strong>Note:</strong> This class is intended to expose certain product
 * information.
 */
public class TSVisualizationProduct
{
    /**Constant representing the Visualization Product Name */
    private static final String PRODUCT_NAME = "Tom Sawyer Visualization";
    /**Constant representing the Visualization Product Edition */
    private static final String PRODUCT_EDITION = "Java Edition";
    /**Constant representing the Visualization Build String value */
    private static final String BUILD_STRING = "7.0.8.1445";

    /**
     * Return the major and minor version numbers as a 
     * dot-separated string.
     *
     * @return product major and minor version
     */
    public static final String getVersionString()
    {
    	String tmpVersion = BUILD_STRING;
        // Cuts at the second dot, so "7.0.8.1445" gives "7.0". BUILD_STRING must keep at least two
        // dots, or indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        return tmpVersion.substring(0, tmpVersion.indexOf(".", tmpVersion.indexOf(".")+1));
    }

    /** 
     * Return the major, minor and patch version numbers as a 
     * dot-separated string.
     *
     * @return product version up to the patch number
     */
    public static final String getMinorVersionString()
    {
    	String tmpVersion = BUILD_STRING;
        // Cuts at the third dot, so "7.0.8.1445" gives "7.0.8". BUILD_STRING needs at least three
        // dots, or substring is given -1 and throws.
        return tmpVersion.substring(0, tmpVersion.indexOf(".", tmpVersion.indexOf(".", tmpVersion.indexOf(".")+1)+1));
    }

    /**
     * @return the product build number.
     */
    public static final String getBuildString()
    {
        return BUILD_STRING;
    }

    /**
     * @return the product name.
     */
    public final static String getProductName()
    {
      return PRODUCT_NAME;
    }

    /**
     * @return the product edition.
     */
    public static String getProductEdition() {
        return PRODUCT_EDITION;
    }
    
    /**
     * Returns the tier string of the product, determined from the tier
     * license flags. Higher tiers take precedence over lower ones.
     * <br>
     * Possible values are:
     * <ul>
     * <li>Third</li>
     * <li>Second</li>
     * <li>First</li>
     * <li>None (no tier flag applies)</li>
     * </ul>
     *
     * @return the tier string.
     */
    public final static String getTierString()
    {
        // This value is returned only when no tier flag reads as 0.
        String s = "None";
        int t1a = db.e("TS_TSVJ_T1A");
        int t2a = db.e("TS_TSVJ_T2A");
        int t1b = db.e("TS_TSVJ_T1B");
        int t2b = db.e("TS_TSVJ_T2B");
        int t3a = db.e("TS_TSVJ_T3A");
        int t3b = db.e("TS_TSVJ_T3B");
        // A flag counts as applying when db.e returns 0. Either the A or the B flag of a tier is
        // enough to select that tier.
        if (t1a == 0 || t1b == 0)
            s = FIRST_TIER_STRING;
        if (t2a == 0 || t2b == 0)
            s = SECOND_TIER_STRING;
        // The checks run from lowest to highest tier with no else, so a later match overwrites an
        // earlier one. Reordering them would change which tier wins when several flags apply.
        if (t3a == 0 || t3b == 0)
            s = THIRD_TIER_STRING;

        return s;
    }
    
    /**
     * Returns the track string of the product, determined from the tier
     * license flags. The "A" flags denote the batch track and the "B" flags
     * the interactive track; interactive takes precedence.
     * <br>
     * Possible values are:
     * <ul>
     * <li>Batch</li>
     * <li>Interactive</li>
     * <li>Empty (no track flag applies)</li>
     * </ul>
     *
     * @return the track string.
     */
    public final static String getTrackString()
    {
        // The result stays empty when neither an A nor a B flag applies, so callers must handle
        // "".
        String s = "";
        int t1a = db.e("TS_TSVJ_T1A");
        int t2a = db.e("TS_TSVJ_T2A");
        int t1b = db.e("TS_TSVJ_T1B");
        int t2b = db.e("TS_TSVJ_T2B");
        int t3a = db.e("TS_TSVJ_T3A");
        int t3b = db.e("TS_TSVJ_T3B");
        if (t1a == 0 || t2a == 0 || t3a == 0)
            s = BATCH_TRACK_STRING;
        // This runs after the batch check and overwrites it, so any B flag makes the result
        // Interactive even when A flags also apply.
        if (t1b == 0 || t2b == 0 || t3b == 0)
            s = INTERACTIVE_TRACK_STRING;

        return s;
    }


    /**The Interactive track string constant.
     *@see #getTrackString()*/
    public static final String INTERACTIVE_TRACK_STRING = "Interactive";
    /**The Batch track string constant.
     *@see #getTrackString()*/
    public static final String BATCH_TRACK_STRING = "Batch";
    /**The First Tier string constant.
     *@see #getTierString()*/
    public static final String FIRST_TIER_STRING = "First";
    /**The Second Tier string constant.
     *@see #getTierString()*/
    public static final String SECOND_TIER_STRING = "Second";
    /**The Third Tier string constant.
     *@see #getTierString()*/
    public static final String THIRD_TIER_STRING = "Third";
}
