/*
 * String keys for symmetric layout options; most are graph-scoped, but the length multiplier is
 * edge-scoped and constrained is node-scoped.
 */
package com.ralrotro.service.layout;

public class SymmetricLayoutOptionKeys {
   public static final String NODE_SPACING = "layout:symmetric:graph:nodeSpacing";
   public static final String RANDOM_SEED = "layout:symmetric:graph:randomSeed";
   public static final String EDGE_DESIRED_LENGTH_MULTIPLIER = "layout:symmetric:edge:desiredLengthMultiplier";
   public static final String NODE_CONSTRAINED = "layout:symmetric:node:constrained";
   public static final String QUALITY = "layout:symmetric:graph:quality";
}
