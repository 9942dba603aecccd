package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.MouseWheelDialog;
import com.ibm.eNetwork.HOD.acs.AcsTheme;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HInvocationHandler;
import com.ibm.eNetwork.HOD.common.gui.HProxy;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Class that manages mouse wheel support if available. This class abstracts the
 * methods that need to be used in order to add mouse wheel support to the HOD
 * screen through reflection, so nothing fails on JVMs older than 1.4.
 */
public class MouseWheelHandler implements HInvocationHandler {
private static final String MOUSE_WHEEL_LISTENER_CLASS="java.awt.event.MouseWheelListener";
private static final String MOUSE_WHEEL_EVENT_CLASS="java.awt.event.MouseWheelEvent";
private static final String ADD_MOUSE_WHEEL_LISTENER_METHOD="addMouseWheelListener";
private static final String REMOVE_MOUSE_WHEEL_LISTENER_METHOD="removeMouseWheelListener";
private static final String GET_WHEEL_ROTATION_METHOD="getWheelRotation";

/**
 * Wheel-generated key events have no originating KeyEvent, so the SendKeyEvent always carries null
 * here.
 */
private static final KeyEvent LAST_KEY_EVENT=null;

/**
 * These reflective handles stay null when the JVM major version is below 14 or the lookup fails.
 * Callers guard with the same version test.
 */
private static Class mouseWheelListenerClass=null;
private static Method addMouseWheelListenerMethod=null;
private static Method removeMouseWheelListenerMethod=null;
private static Class mouseWheelEventClass=null;
private static Method getWheelRotationMethod=null;

private Screen screen=null;
private ScreenText screenText=null;

private Vector sendKeyListeners=null;
private Object mouseWheelListenerProxy=null;
private String []options=null;

static {
  // Get the class and method definitons for MouseWheelEvent
  // support if the current JVM is 1.4 or higher
  if (HODJVMProperties.getMajorVersion()>=14) {
    // Any lookup failure is only printed. The handles that were not yet resolved stay null, and
    // later invocations fail inside the try blocks that catch them.
    try {
      // Get the MouseWheelListener class
      mouseWheelListenerClass=Class.forName(MOUSE_WHEEL_LISTENER_CLASS);
      // addMouseWheelListener(MouseWheelListener)
      addMouseWheelListenerMethod=Component.class.getMethod(ADD_MOUSE_WHEEL_LISTENER_METHOD,
                                                            new Class[]{mouseWheelListenerClass});
      // removeMouseWheelListener(MouseWheelListener)
      removeMouseWheelListenerMethod=Component.class.getMethod(REMOVE_MOUSE_WHEEL_LISTENER_METHOD,
                                                               new Class[]{mouseWheelListenerClass});

      // Get the MouseWheelEvent class
      mouseWheelEventClass=Class.forName(MOUSE_WHEEL_EVENT_CLASS);
      // getWheelRotation()
      getWheelRotationMethod=mouseWheelEventClass.getMethod(GET_WHEEL_ROTATION_METHOD,
                                                            (Class[])null);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}


/**
 * Constructor initializes internal variables.
 */
public MouseWheelHandler(Screen screen) {
  this.screen=screen;
  sendKeyListeners=new Vector();
  addMouseWheelSupport();
  // options holds the key strings for each wheel action: 0 up, 1 down, 2 shift+up, 3 shift+down, 4
  // ctrl+up, 5 ctrl+down. invoke() and the setters depend on this layout.
  options=MouseWheelDialog.getMouseWheelOptions(screen);
}

/**
 * Dispose method removes the mouse wheel support again.
 */
public void dispose() {
  // Remove any MouseWheel support
  removeMouseWheelSupport();
}

// ****************************************************************************
// MOUSE WHEEL SUPPORT HANDLING
// ****************************************************************************

/**
 * This method adds mouse wheel support to the ScreenText object if it is
 * available from the environment.
 */
private void addMouseWheelSupport() {
  // If the environment is not JVM 1.4 or higher return
  if (HODJVMProperties.getMajorVersion()<14) {
    return;
  }
  try {
    // Get the ScreenText component
    screenText=screen.getScreenText();
    // Create a dynamic proxy that implements the MouseWheelListener interface
    Object mouseWheelListener=HProxy.newProxyInstance(screenText.getClass().getClassLoader(),
                                                              new Class[] {mouseWheelListenerClass},
                                                              this);
    // addMouseWheelListener(MouseWheelListener)method
    addMouseWheelListenerMethod.invoke(screenText,new Object[]{mouseWheelListener});
    // The proxy is kept only after registration succeeds, so that removal later passes the same
    // instance.
    mouseWheelListenerProxy=mouseWheelListener;
    if (HODPanelBean.DEBUG && screen.traceLevel>=2) {
      screen.traceMessage("Mouse Wheel Support was added successfully.");
    }
  }
  catch (Exception e) {
    e.printStackTrace();
    if (HODPanelBean.DEBUG && screen.traceLevel>=1) {
      screen.traceMessage("Mouse Wheel Support was not added. "+e);
    }
  }
}

/**
 * This method removes mouse wheel support to the ScreenText object if
 * support was previously provided. If the current Java virtual machine
 * does not support the methods removeMouseWheelListener(MouseWheelListener)
 * method needed by the method the call has no effect.
 */
private void removeMouseWheelSupport() {
  // If the environment is not JVM 1.4 or higher return
  if (HODJVMProperties.getMajorVersion()<14) {
    return;
  }
  // The handler was registered on the ScreenText fetched at add time. Here it is fetched again, so
  // if the screen text has changed, the removal targets the new component.
  try {
    // Get the ScreenText component
    ScreenText screenText=screen.getScreenText();
    // removeMouseWheelListener(MouseWheelListener)method
    removeMouseWheelListenerMethod.invoke(screenText,new Object[]{mouseWheelListenerProxy});
    if (HODPanelBean.DEBUG && screen.traceLevel>=2) {
      screen.traceMessage("Mouse Wheel Support was removed successfully.");
    }
  }
  catch (Exception e) {
    e.printStackTrace();
    if (HODPanelBean.DEBUG && screen.traceLevel>=1) {
      screen.traceMessage("Mouse Wheel Support was not removed. "+e);
    }
  }
}

/**
 * This method is called thru the proxy object to notify
 * the MouseWheelListener. The method fired an event so
 * this would be sent to the macros.
 */
public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
  // check that the object is a MouseWheelEvent if so check the rotation
  if (screen.isMouseEnabled() && screen.isMouseWheelEnabled() && ((args!=null)&&(args.length>0))) {
    // Every MouseWheelListener callback comes through this proxy method. Only a MouseWheelEvent
    // argument is acted on.
    Object mouseWheelEvent=args[0];
    if (mouseWheelEventClass.isInstance(mouseWheelEvent)) {
      // Get the MouseWheelEvent's rotation
      Object rotationObject=getWheelRotationMethod.invoke(mouseWheelEvent,(Object[])null);
      // getWheelRotation returns an int, which reflection boxes as an Integer.
      if (rotationObject instanceof Integer) {
        int rotation=((Integer)rotationObject).intValue();
        if (HODPanelBean.DEBUG && screen.traceLevel>=3) {
          screen.traceMessage("Mouse Wheel Event (rotation="+rotation+") was received.");
        }

        // try to map modifiers to keystrokes
        String key=null;
        // MouseWheelEvent is a subclass of InputEvent, so the modifier queries are available.
        InputEvent ie = (InputEvent) mouseWheelEvent;
        // Modifier mappings are used only in the ACS package. Elsewhere the plain up and down keys
        // always apply.
        if (BaseEnvironment.isAcsPackage()) {
          if (ie.isShiftDown()) {
            if (rotation < 0)
              key = options[2];
            else
              key = options[3];
          } else if (ie.isControlDown()) {
            if (rotation < 0)
              key = options[4];
            else
              key = options[5];
          }
        }
        // no modifiers or not enabled
        if (key == null) {
          // A negative rotation is the wheel turning up, away from the user. Zero is treated as
          // down.
          if (rotation<0) {
            key=options[0];
          } else {
            key=options[1];
          }
        }

        // Check for ACS macro
        if (key.equals("[nexttab]")) {
          // Tab switching goes to the ACS theme as an action event instead of being sent as
          // keystrokes.
          AcsTheme.fireActionEvent(277);
        }
        else if (key.equals("[prevtab]")) {
          AcsTheme.fireActionEvent(278);
        }
        else {
          // Fire the send key event
          fireSendKeyEvent(key);

          // Set this to swallow the control release if sysreq
          if (key.equals("[sysreq]") && ie.isControlDown())
            screen.setSwallowNextControlKeyRelease(true);
        }
      }
    }
  }
  // return null since it is a void object
  return null;
}

// ****************************************************************************
// MANAGE SendKeyEvent object listeners
// ****************************************************************************

/**
 * Method to add a SendKeyListener to this instance. Any macro object that
 * wants to receive events must be registered via this method.
 */
public void addSendKeyListener(SendKeyListener listener) {
  sendKeyListeners.addElement(listener);
}

/**
 * Method to remove a SendKeyListener from this instance.
 */
public void removeSendKeyListener(SendKeyListener listener) {
  sendKeyListeners.removeElement(listener);
}

/**
 * Method to fire a SendKeyEvent object with the keystrokes being sent to the
 * current visible HOD terminal.
 */
private void fireSendKeyEvent(String keys) {
  // Create the sendKeys event to fire
  SendKeyEvent se=new SendKeyEvent(screen,keys,LAST_KEY_EVENT);
  // Send the event to a copy of the listener list
  Vector listenersCopy;
  // The copy is taken under the vector's own lock. Listeners that register or deregister during
  // sendKeys affect only later events.
  synchronized (sendKeyListeners) {
    listenersCopy=(Vector)sendKeyListeners.clone();
  }
  for (int i=0;i<listenersCopy.size();i++) {
    ((SendKeyListener)listenersCopy.elementAt(i)).sendKeys(se);
  }
  if (HODPanelBean.DEBUG && screen.traceLevel>=3) {
    screen.traceMessage("Mouse Wheel Handler sent SendKeyEvent( "+se.getKeys()+" )");
  }
}

/**
 * modType is compared with the VK_SHIFT and VK_CONTROL key codes. Any other value sets the
 * unmodified down key, index 1.
 */
public void setMouseWheelDown(String k, int modType) 
{
	if (modType == KeyEvent.VK_SHIFT)
		options[3] = k;
	else if (modType == KeyEvent.VK_CONTROL)
		options[5] = k;
	else
		options[1] = k;
}

/**
 * This mirrors setMouseWheelDown for the up slots, 2, 4 and 0.
 */
public void setMouseWheelUp(String k, int modType) 
{
	if (modType == KeyEvent.VK_SHIFT)
		options[2] = k;
	else if (modType == KeyEvent.VK_CONTROL)
		options[4] = k;
	else
	  options[0] = k;
}
}
