/*
 * Offers the shape of a help viewer while doing nothing: the constructors, page and home calls,
 * and window and title setters keep no state and have no effect. Each method that returns a string
 * gives back the ACS constant whatever its argument, so setting a jar file name never changes what
 * getJarFileName reports.
 */
package com.ibm.as400.ui.framework.java;

import java.awt.Image;
import java.awt.Window;
import java.net.URL;

/**
 Help viewer whose operations do nothing; all help IDs and the jar file name
 resolve to "ACS".
 */
public class HelpViewer {

   private static final String ACS = "ACS";

   public HelpViewer() {
   }

   public HelpViewer(URL url) {

   }

   public HelpViewer(String url) {

   }

   public HelpViewer(URL url, Window window) {

   }

   /**
    * Does nothing.
    */
   public void showPage(String bookmark) {

   }

   /**
    * Does nothing.
    */
   public void showPage(URL url) {

   }

   /**
    * Does nothing.
    */
   public void showPage(String url, String window) {

   }

   /**
    * Does nothing.
    */
   public void showPage(URL url, String window) {

   }

   /**
    * Does nothing.
    */
   public void showHTML(String url, String pipe) {

   }

   public void setHome(URL url) {

   }

   public void setHome(String url) {

   }

   public void showHome() {

   }

   public void setIconImage(Image iconImage_) {

   }

   public void setParentWindow(Window window) {

   }

   public static void setActivationWindow(Window window_) {

   }

   public void setTitle(String preface_) {

   }

   /**
    * The name is dropped, so getJarFileName keeps returning ACS.
    */
   public void setJarFileName(String preface_) {

   }

   /**
    * @return always "ACS".
    */
   public String getJarFileName() {

      return ACS;
   }

   private String helpID(String dynamicHelpID) {
      return ACS;
   }

   String newStyleHelpID(String helpID_) {

      return ACS;
   }

   public static void clearCache() {

   }

   private void debug(String info_) {

   }

   /**
    * As a non-static inner class, a HelpResource needs an enclosing HelpViewer instance, and
    * neither constructor stores its arguments.
    */
   class HelpResource {
      public HelpResource(String jarBeginningPart_, String biggie_, String hRef_) {
      }

      public HelpResource() {
      }
   }
}
