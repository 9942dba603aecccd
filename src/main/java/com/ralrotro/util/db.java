/*
 * Static licence registry whose checks all refuse. e returns 1 for any feature and n returns false
 * for any licence, while m and d keep no state. As a result the throwing checks a, b and f always
 * throw TSLicenseRuntimeException. Its message is the current text of the field n, read at throw
 * time, so a text set beforehand shows up in the exception. The field aq is public and mutable,
 * but LicenseLimits copies it only once.
 */
package com.ralrotro.util;

/**
 * The library's licence registry: registration codes are added to it, and the
 * features of the library ask it whether they are licensed before they run.
 * <p>
 * A registration code counts only when it can be verified, and the means to
 * verify the codes is not part of this build. So no code is registered, every
 * feature check refuses, and the feature identifiers below are kept opaque.
 */
public final class db {

    /** The text of the licensing error; set through TSLicenseManager.setErrorText. */
    public static String n = "This feature of the graph library is not licensed.";

    /** The largest graph that a layout may handle without the node limit feature. */
    public static int aq = 0;

    // Feature identifiers.
    public static final String a0 = "a0";
    public static final String a2 = "a2";
    public static final String a3 = "a3";
    public static final String a4 = "a4";
    public static final String a6 = "a6";
    public static final String a7 = "a7";
    public static final String a8 = "a8";
    public static final String a9 = "a9";
    public static final String av = "av";
    public static final String ax = "ax";
    public static final String ay = "ay";
    public static final String az = "az";
    public static final String b0 = "b0";
    public static final String ba = "ba";
    public static final String bb = "bb";
    public static final String bc = "bc";
    public static final String bd = "bd";
    public static final String be = "be";
    public static final String bf = "bf";
    public static final String bg = "bg";
    public static final String bh = "bh";
    public static final String bi = "bi";
    public static final String bj = "bj";
    public static final String bk = "bk";
    public static final String bl = "bl";
    public static final String bn = "bn";
    public static final String bu = "bu";
    public static final String bv = "bv";
    public static final String bx = "bx";

    /**
     * Holds only static members, so no instance is ever made.
     */
    private db() {
    }

    /**
     * Starts licensing with the registered codes.
     *
     * @throws TSLicenseRuntimeException as no code is registered.
     */
    public static void a() {
        // Throws on every call, whatever was passed to m before.
        throw new TSLicenseRuntimeException(n);
    }

    /**
     * Checks a feature before it runs.
     *
     * @throws TSLicenseRuntimeException if the feature is not licensed.
     */
    public static void a(String feature) {
        // Any non-zero result refuses; since e always returns 1, this always throws.
        if (e(feature) != 0) {
            throw new TSLicenseRuntimeException(n);
        }
    }

    /**
     * Checks a licence.
     *
     * @throws TSLicenseRuntimeException if the licence is not registered.
     */
    public static void b(String licence) {
        // Calls the method n, not the field; it always returns false, so this always throws.
        if (!n(licence)) {
            throw new TSLicenseRuntimeException(n);
        }
    }

    /**
     * Clears the registered codes.
     */
    public static void d() {
        // nothing is registered
    }

    /**
     * Returns 0 if the feature is licensed, another value if not.
     */
    public static int e(String feature) {
        // The feature argument is ignored.
        return 1;
    }

    /**
     * Checks a feature of the drawing before it is used.
     *
     * @throws TSLicenseRuntimeException if the feature is not licensed.
     */
    public static void f(String feature) {
        // Drawing features go through the same refusal as a(String).
        a(feature);
    }

    /**
     * Adds a registration code. A code that cannot be verified is not added.
     */
    public static void m(String code) {
        // no code can be verified in this build
    }

    /**
     * Returns true if the licence is registered.
     */
    public static boolean n(String licence) {
        return false;
    }
}
