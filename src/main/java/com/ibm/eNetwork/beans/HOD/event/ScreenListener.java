/*
 * Callbacks for the three kinds of ScreenEvent: box selected, box unselected and URL selected.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface ScreenListener extends EventListener
{
   void boxSelected(ScreenEvent e);
   void boxUnSelected(ScreenEvent e);
   void URLSelected(ScreenEvent e);
}
