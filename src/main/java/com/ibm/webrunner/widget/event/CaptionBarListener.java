/*
 * Callbacks for a caption bar: one when a caption changes size and one when a caption is selected.
 */
package com.ibm.webrunner.widget.event;

import java.util.EventListener;

/**
 * Hears the captions of a caption bar being resized or selected.
 */
public interface CaptionBarListener extends EventListener {

   void captionResized(CaptionBarEvent event);

   void captionSelected(CaptionBarEvent event);
}
