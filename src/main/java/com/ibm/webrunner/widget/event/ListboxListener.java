/*
 * Listener with two callbacks, each given a ListboxEvent for one row's selection change.
 */
package com.ibm.webrunner.widget.event;

import java.util.EventListener;

/**
 * Hears rows of a list box being selected or deselected.
 */
public interface ListboxListener extends EventListener {

   void rowSelected(ListboxEvent event);

   void rowDeselected(ListboxEvent event);
}
