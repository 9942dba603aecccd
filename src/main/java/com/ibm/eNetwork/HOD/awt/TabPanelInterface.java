/*
 * Declares the card and tab operations callers use, with every card addressed by the text of its
 * tab.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Image;

/**
 * A panel of cards chosen by tabs, named by their tab texts.
 */
public interface TabPanelInterface {

   void addCard(Tab tab, Component card);

   void removeCard(String name);

   void setSelectedTab(String name);

   int getTabCount();

   void hideTabs();

   void showTabs();

   void setBackgroundImage(Image image);

   Image getBackgroundImage();

   void setAccessName(String s);

   void setAccessDesc(String s);
}
