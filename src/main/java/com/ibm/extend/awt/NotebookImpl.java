/*
 * Adapts a notebook-style page API onto HTabPanel, identifying each page by its tab label, which
 * is cast to String. Every addPage overload ends in the three-color version, which only calls
 * addCard. insertPage positions the new page by looking up another tab's title. The style, color,
 * verifier, beforePage and pageTurn arguments are accepted but never used.
 */
package com.ibm.extend.awt;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTabPanel;

import java.awt.Color;
import java.awt.Component;

/**
 Simple class that extends <dfn>HTabPanel</dfn> with notebook-style
 page methods.
 */
public class NotebookImpl extends HTabPanel {

private static String copyright =
"\r\n\r\n" +
"Licensed Materials - Property of Acme Vendor.\r\n" +
"(C) Copyright Acme Vendor 1997.\r\n" +
"All Rights Reserved US Government Users Restricted Rights -\r\n" +
"Use, duplication or disclosure\r\n" +
"restricted by GSA ADP Schedule Contract\r\n" +
"with Acme Vendor.\r\n\r\n";

public NotebookImpl() {
	// Simple and Top are both 0, and the two-argument constructor passes neither on to the
	// superclass.
	this(Simple, Top);
}

public NotebookImpl(int style, int tabPlacement) {
	super();
}

public void addPage(Object tabLabel, Component pageComponent,
					PageVerifier verifier)
{
	addPage(tabLabel, HSystemColor.control, Color.black, pageComponent,
			verifier);
}

public void addPage(Object tabLabel, Color background,
					Component pageComponent,
					PageVerifier verifier)
{
	addPage(tabLabel, background, Color.black, pageComponent, verifier);
}

public void addPage(Object tabLabel, Color background, Color foreground,
					Component pageComponent,
					PageVerifier verifier)
{
	// A label that is not a String makes this cast throw ClassCastException.
	addCard((String)tabLabel, pageComponent);
}

public void insertPage(Object afterTabLabel, int beforePage, Object tabLabel,
					Component pageComponent, PageVerifier verifier)
{
	insertPage(afterTabLabel, beforePage, tabLabel, HSystemColor.control,
				Color.black,
				pageComponent, verifier);
}

public void insertPage(Object afterTabLabel, int beforePage, Object tabLabel,
					Color background,
					Component pageComponent, PageVerifier verifier)
{
	insertPage(afterTabLabel, beforePage, tabLabel, background, Color.black,
				pageComponent, verifier);
}

public void insertPage(Object afterTabLabel, int beforePage, Object tabLabel,
					Color background, Color foreground,
					Component pageComponent, PageVerifier verifier)
{
	// The new tab goes one past the tab titled afterTabLabel; for example, if that tab is at index
	// 2, the new page lands at index 3.
	insertTab((String)tabLabel, null, pageComponent, null,
				indexOfTab((String)afterTabLabel)+1);
}

public Object getTab() {
	return getTitleAt(getSelectedIndex());
}

public void setTab(Object tabLabel, int style) {
	setTab(tabLabel, style, true);
}

public void setTab(Object tabLabel, int style, boolean pageTurn) {
	setSelectedTab((String)tabLabel);
}

public Object[] getTabList() {
	int count = getTabCount();
	// With zero tabs this returns null rather than an empty array, so callers must check for null.
	if (count > 0) {
		Object[] list = new Object[count];
		for (int i=0; i<count; i++) {
			list[i] = (Object)getTitleAt(i);
		}
		return list;
	} else {
		return null;
	}
}

public int getCurrentTab() {
	return getSelectedIndex();
}

public void turnToPage(Object tabLabel, int style) {
	setSelectedTab((String)tabLabel);
}

public void removePage() {
	// The selected page is removed by looking up its title, not by its index.
	removeCard(getTitleAt(getSelectedIndex()));
}

public void removePage(Object tabLabel, int style) {
	removeCard((String)tabLabel);
}


public static final int Simple = 0;
public static final int Top = 0;
}
