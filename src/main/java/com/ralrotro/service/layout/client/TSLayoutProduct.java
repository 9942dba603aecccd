package com.ralrotro.service.layout.client;

import com.ralrotro.util.db;
import com.ralrotro.util.de;

public class TSLayoutProduct extends de {
    private static final String BUILD_STRING = "7.0.2.1317";
    private static final String PRODUCT_NAME = "Tom Sawyer Layout";
    private static final String FIRST_TIER_STRING = "First";
    private static final String SECOND_TIER_STRING = "Second";
    private static final String THIRD_TIER_STRING = "Third";

    /**
     * Return build version in string representation
     *
     * @return the build version string
     */
    public static final String getVersionString() {
        String build = BUILD_STRING;
        return build.substring(0, build.indexOf(".", build.indexOf(".") + 1));
    }

    /**
     * Return minor build version in string representation
     *
     * @return the minor build version string
     */
    public static final String getMinorVersionString() {
        String build = BUILD_STRING;
        return build.substring(0, build.indexOf(".", build.indexOf(".",
                build.indexOf(".") + 1) + 1));
    }

    /**
     * Return detailed build version in string representation
     *
     * @return the detailed build version string
     */
    public static final String getBuildString() {
        return BUILD_STRING;
    }

    /**
     * Return the product name
     *
     * @return the product name
     */
    public static final String getProductName() {
        return PRODUCT_NAME;
    }

    /**
     * Returns the Tier type.
     *
     * @return Returns the Tier type.
     */
    public static final String getTierString() {
        String tier = "None";
        int t1a = db.e("TS_TS*J_T1A");
        int t2a = db.e("TS_TS*J_T2A");
        int t1b = db.e("TS_TS*J_T1B");
        int t2b = db.e("TS_TS*J_T2B");
        int t3a = db.e("TS_TS*J_T3A");
        int t3b = db.e("TS_TS*J_T3B");

        // The checks run from first to third tier, and a later match overwrites an earlier one, so
        // the highest matching tier is returned. For each tier, a zero from either of its two
        // values is enough. "None" is returned when no tier matches.
        if (t1a == 0 || t1b == 0) {
            tier = FIRST_TIER_STRING;
        }
        if (t2a == 0 || t2b == 0) {
            tier = SECOND_TIER_STRING;
        }
        if (t3a == 0 || t3b == 0) {
            tier = THIRD_TIER_STRING;
        }
        return tier;
    }
}
