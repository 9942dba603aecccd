/*
 * Chains AWT listeners of one interface into a single listener value, so one field can hold any
 * number of them. Each proxy node holds a first entry, which is either a plain listener or an
 * earlier node, and an optional second entry. The static add and remove overloads build new nodes
 * and never change existing ones. When a component calls any listener method on a node, the event
 * is passed to addInternal(AWTEvent), which walks the chain depth-first. dispatchEvent then calls
 * the method that matches the event id on each plain listener.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventListener;

public class AWTEventProxy
        implements ActionListener, AdjustmentListener, ContainerListener, ComponentListener, FocusListener, ItemListener, KeyListener, MouseMotionListener, MouseListener, TextListener, WindowListener {

    /**
     * Wraps a single listener with no second entry; add(null, x) builds the same shape.
     */
    public AWTEventProxy(EventListener source) {
        this(source, null);
    }


    /**
     * Used only by the factories, which put the older chain first and the newest listener second.
     */
    private AWTEventProxy(EventListener source, EventListener dest) {
        this.firstListener = source;
        this.secondListener = dest;
    }

    /**
     * Delivers to the first entry before the second, so listeners run in the order they were
     * added. Example: for node(node(node(A),B),C), recursion reaches A, then B, then C. Each
     * delivery has its own try block. An exception thrown by one listener is printed and not
     * rethrown, and the remaining listeners still receive the event. This includes a
     * ClassCastException when a listener does not implement the interface for the event id.
     */
    private void addInternal(AWTEvent e) {
        // dispatch to the first listener
        try {
            if (this.firstListener instanceof AWTEventProxy)
                ((AWTEventProxy) firstListener).addInternal(e);
            else
                dispatchEvent(e, firstListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // dispatch to the second listener if there is one
        if (secondListener != null) {
            try {
                if (secondListener instanceof AWTEventProxy)
                    ((AWTEventProxy) secondListener).addInternal(e);
                else
                    dispatchEvent(e, secondListener);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Example: add(null,A) gives node(A). add(node(A),B) gives node(node(A),B). Adding C then
     * wraps that again with C as second. Two nulls give null, so an empty chain stays null.
     */
    protected static EventListener addInternal(EventListener source, EventListener dest) {
        if (source == null && dest == null)
            return null;
        else if (source == null)
            return new AWTEventProxy(dest, null);
        else
            return new AWTEventProxy(source, dest);
    }


    /**
     * Listeners are matched by identity. source must be null or a value produced by add; a plain
     * listener that is not a proxy fails the cast below. The search checks the second entry, then
     * the first, then recurses only into a first entry that is itself a node. If dest is not
     * found, source is returned unchanged. Example: removing B from node(node(node(A),B),C)
     * recurses into node(node(A),B), gets node(A) back, and returns node(node(A),C).
     */
    protected static EventListener removeInternal(EventListener source, EventListener dest) {
        // nothing to remove
        if (source == null || dest == null)
            return source;

        AWTEventProxy proxy = (AWTEventProxy) source;

        // removing the second listener leaves the first one
        if (proxy.secondListener == dest)
            return proxy.firstListener;

        // removing the first listener leaves the second one, in a proxy of its own as add makes it
        if (proxy.firstListener == dest)
            return addInternal(null, proxy.secondListener);

        // The path down to the removed listener is rebuilt from new nodes. If the nested removal
        // returns null because its last listener was removed, addInternal(null, second) re-wraps
        // the second entry alone.
        if (proxy.firstListener instanceof AWTEventProxy)
            return addInternal(removeInternal((AWTEventProxy) proxy.firstListener, dest), proxy.secondListener);
        else
            return source;
    }

    /**
     * The listener must implement the interface that owns the method for this event id, otherwise
     * the cast throws. Ids not listed here are printed with a stack dump and are delivered to no
     * one.
     */
    protected void dispatchEvent(AWTEvent evt, EventListener listener) {

        switch (evt.getID()) {

            case ComponentEvent.COMPONENT_HIDDEN:
                ((ComponentListener) listener).componentHidden((ComponentEvent) evt);
                break;
            case ComponentEvent.COMPONENT_MOVED:
                ((ComponentListener) listener).componentMoved((ComponentEvent) evt);
                break;
            case ComponentEvent.COMPONENT_RESIZED:
                ((ComponentListener) listener).componentResized((ComponentEvent) evt);
                break;
            case ComponentEvent.COMPONENT_SHOWN:
                ((ComponentListener) listener).componentShown((ComponentEvent) evt);
                break;
            case ContainerEvent.COMPONENT_ADDED:
                ((ContainerListener) listener).componentAdded((ContainerEvent) evt);
                break;
            case ContainerEvent.COMPONENT_REMOVED:
                ((ContainerListener) listener).componentRemoved((ContainerEvent) evt);
                break;
            case KeyEvent.KEY_PRESSED:
                ((KeyListener) listener).keyPressed((KeyEvent) evt);
                break;
            case KeyEvent.KEY_RELEASED:
                ((KeyListener) listener).keyReleased((KeyEvent) evt);
                break;
            case KeyEvent.KEY_TYPED:
                ((KeyListener) listener).keyTyped((KeyEvent) evt);
                break;
            case MouseEvent.MOUSE_CLICKED:
                ((MouseListener) listener).mouseClicked((MouseEvent) evt);
                break;
            case MouseEvent.MOUSE_PRESSED:
                ((MouseListener) listener).mousePressed((MouseEvent) evt);
                break;
            case MouseEvent.MOUSE_RELEASED:
                ((MouseListener) listener).mouseReleased((MouseEvent) evt);
                break;
            case MouseEvent.MOUSE_DRAGGED:
                ((MouseMotionListener) listener).mouseDragged((MouseEvent) evt);
                break;
            case MouseEvent.MOUSE_MOVED:
                ((MouseMotionListener) listener).mouseMoved((MouseEvent) evt);
                break;
            case MouseEvent.MOUSE_ENTERED:
                ((MouseListener) listener).mouseEntered((MouseEvent) evt);
                break;
            case MouseEvent.MOUSE_EXITED:
                ((MouseListener) listener).mouseExited((MouseEvent) evt);
                break;
            case FocusEvent.FOCUS_GAINED:
                ((FocusListener) listener).focusGained((FocusEvent) evt);
                break;
            case FocusEvent.FOCUS_LOST:
                ((FocusListener) listener).focusLost((FocusEvent) evt);
                break;
            case TextEvent.TEXT_VALUE_CHANGED:
                ((TextListener) listener).textValueChanged((TextEvent) evt);
                break;
            case ItemEvent.ITEM_STATE_CHANGED:
                ((ItemListener) listener).itemStateChanged((ItemEvent) evt);
                break;
            case AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED:
                ((AdjustmentListener) listener).adjustmentValueChanged((AdjustmentEvent) evt);
                break;
            case ActionEvent.ACTION_PERFORMED:
                ((ActionListener) listener).actionPerformed((ActionEvent) evt);
                break;
            case 200: // WindowEvent.WINDOW_OPENED
                ((WindowListener) listener).windowOpened((WindowEvent) evt);
                break;
            case 201: // WindowEvent.WINDOW_CLOSING
                ((WindowListener) listener).windowClosing((WindowEvent) evt);
                break;
            case 202: // WindowEvent.WINDOW_CLOSED
                ((WindowListener) listener).windowClosed((WindowEvent) evt);
                break;
            case 203: // WindowEvent.WINDOW_ICONIFIED
                ((WindowListener) listener).windowIconified((WindowEvent) evt);
                break;
            case 204: // WindowEvent.WINDOW_DEICONIFIED
                ((WindowListener) listener).windowDeiconified((WindowEvent) evt);
                break;
            case 205: // WindowEvent.WINDOW_ACTIVATED
                ((WindowListener) listener).windowActivated((WindowEvent) evt);
                break;
            case 206: // WindowEvent.WINDOW_DEACTIVATED
                ((WindowListener) listener).windowDeactivated((WindowEvent) evt);
                break;
            default:
                System.out.println("AWTEventProxy: Unknown action");
                Thread.dumpStack();
                break;

        }
    } // dispatch event

    /**
     * The parameter types keep each chain to one listener interface. The cast on the result always
     * succeeds, because AWTEventProxy implements all eleven interfaces and a null result passes
     * any cast.
     */
    public static ActionListener add(ActionListener source, ActionListener dest) {
        return (ActionListener) addInternal(source, dest);
    }

    public static AdjustmentListener add(AdjustmentListener source, AdjustmentListener dest) {
        return (AdjustmentListener) addInternal(source, dest);
    }

    public static ContainerListener add(ContainerListener source, ContainerListener dest) {
        return (ContainerListener) addInternal(source, dest);
    }

    public static ComponentListener add(ComponentListener source, ComponentListener dest) {
        return (ComponentListener) addInternal(source, dest);
    }

    public static FocusListener add(FocusListener source, FocusListener dest) {
        return (FocusListener) addInternal(source, dest);
    }

    public static ItemListener add(ItemListener source, ItemListener dest) {
        return (ItemListener) addInternal(source, dest);
    }

    public static KeyListener add(KeyListener source, KeyListener dest) {
        return (KeyListener) addInternal(source, dest);
    }

    public static MouseMotionListener add(MouseMotionListener source, MouseMotionListener dest) {
        return (MouseMotionListener) addInternal(source, dest);
    }

    public static MouseListener add(MouseListener source, MouseListener dest) {
        return (MouseListener) addInternal(source, dest);
    }

    public static TextListener add(TextListener source, TextListener dest) {
        return (TextListener) addInternal(source, dest);
    }

    public static WindowListener add(WindowListener source, WindowListener dest) {
        return (WindowListener) addInternal(source, dest);
    }

    /**
     * The result may be null, a plain listener or a proxy node, depending on where dest sat in the
     * chain.
     */
    public static ActionListener remove(ActionListener source, ActionListener dest) {
        return (ActionListener) removeInternal(source, dest);
    }

    public static AdjustmentListener remove(AdjustmentListener source, AdjustmentListener dest) {
        return (AdjustmentListener) removeInternal(source, dest);
    }

    public static ContainerListener remove(ContainerListener source, ContainerListener dest) {
        return (ContainerListener) removeInternal(source, dest);
    }

    public static ComponentListener remove(ComponentListener source, ComponentListener dest) {
        return (ComponentListener) removeInternal(source, dest);
    }

    public static FocusListener remove(FocusListener source, FocusListener dest) {
        return (FocusListener) removeInternal(source, dest);
    }

    public static ItemListener remove(ItemListener source, ItemListener dest) {
        return (ItemListener) removeInternal(source, dest);
    }

    public static KeyListener remove(KeyListener source, KeyListener dest) {
        return (KeyListener) removeInternal(source, dest);
    }

    public static MouseMotionListener remove(MouseMotionListener source, MouseMotionListener dest) {
        return (MouseMotionListener) removeInternal(source, dest);
    }

    public static MouseListener remove(MouseListener source, MouseListener dest) {
        return (MouseListener) removeInternal(source, dest);
    }

    public static TextListener remove(TextListener source, TextListener dest) {
        return (TextListener) removeInternal(source, dest);
    }

    public static WindowListener remove(WindowListener source, WindowListener dest) {
        return (WindowListener) removeInternal(source, dest);
    }


    /**
     * Every handler forwards the event unchanged. The target method is chosen later from the event
     * id, not from which handler was called, so an event is delivered according to its id.
     */
    public void actionPerformed(ActionEvent evt) {
        addInternal(evt);
    }

    public void adjustmentValueChanged(AdjustmentEvent evt) {
        addInternal(evt);
    }

    public void componentAdded(ContainerEvent evt) {
        addInternal(evt);
    }

    public void componentRemoved(ContainerEvent evt) {
        addInternal(evt);
    }

    public void componentHidden(ComponentEvent evt) {
        addInternal(evt);
    }

    public void componentMoved(ComponentEvent evt) {
        addInternal(evt);
    }

    public void componentResized(ComponentEvent evt) {
        addInternal(evt);
    }

    public void componentShown(ComponentEvent evt) {
        addInternal(evt);
    }

    public void focusGained(FocusEvent evt) {
        addInternal(evt);
    }

    public void focusLost(FocusEvent evt) {
        addInternal(evt);
    }

    public void itemStateChanged(ItemEvent evt) {
        addInternal(evt);
    }

    public void keyPressed(KeyEvent evt) {
        addInternal(evt);
    }

    public void keyReleased(KeyEvent evt) {
        addInternal(evt);
    }

    public void keyTyped(KeyEvent evt) {
        addInternal(evt);
    }

    public void mouseMoved(MouseEvent evt) {
        addInternal(evt);
    }

    public void mouseDragged(MouseEvent evt) {
        addInternal(evt);
    }

    public void mouseEntered(MouseEvent evt) {
        addInternal(evt);
    }

    public void mouseExited(MouseEvent evt) {
        addInternal(evt);
    }

    public void mouseClicked(MouseEvent evt) {
        addInternal(evt);
    }

    public void mousePressed(MouseEvent evt) {
        addInternal(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        addInternal(evt);
    }

    public void textValueChanged(TextEvent evt) {
        addInternal(evt);
    }

    public void windowActivated(WindowEvent evt) {
        addInternal(evt);
    }

    public void windowClosed(WindowEvent evt) {
        addInternal(evt);
    }

    public void windowClosing(WindowEvent evt) {
        addInternal(evt);
    }

    public void windowDeactivated(WindowEvent evt) {
        addInternal(evt);
    }

    public void windowDeiconified(WindowEvent evt) {
        addInternal(evt);
    }

    public void windowIconified(WindowEvent evt) {
        addInternal(evt);
    }

    public void windowOpened(WindowEvent evt) {
        addInternal(evt);
    }

    /**
     * A plain listener or an earlier node holding everything added before this one.
     */
    private EventListener firstListener;
    /**
     * The listener added at this node, or null when the node wraps a single listener.
     */
    private EventListener secondListener;

    private class ProxyEventQueue {
    }

}
