package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsResourceUtil;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * This is an acs customized JTree with some extras like:
 * 
 * (a) ctrl + and ctrl - to change the font size on the fly. (b) ctrl 0 to return to the initial
 * font size. (c) shift + to expand all rows and shift - to collapse them.
 * 
 * Key events that are not consumed here are passed on to the parent key listener.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJTree extends JTree implements KeyListener, TreeExpansionListener, AcsConstants {
    private static final long serialVersionUID = 1L;

    protected static final String getResourceString(String key) {
        return AcsResourceUtil.___2(key);
    }

    /**
     * key strokes handled in keyPressed.
     * 
     */
    private static final KeyStroke KEYSTROKE_CTRL_EQUALS = KeyStroke.getKeyStroke('=',
        InputEvent.CTRL_MASK);
    private static final KeyStroke KEYSTROKE_CTRL_MINUS = KeyStroke.getKeyStroke('-',
        InputEvent.CTRL_MASK);
    private static final KeyStroke KEYSTROKE_CTRL_KP_MINUS = KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, InputEvent.CTRL_MASK);
    private static final KeyStroke KEYSTROKE_CTRL_PLUS = KeyStroke.getKeyStroke(KeyEvent.VK_PLUS,
        InputEvent.CTRL_MASK);
    private static final KeyStroke KEYSTROKE_CTRL_KP_PLUS = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.CTRL_MASK);
    private static final KeyStroke KEYSTROKE_CTRL_ZERO = KeyStroke.getKeyStroke('0',
        InputEvent.CTRL_MASK);
    private static final KeyStroke KEYSTROKE_CTRL_KP_ZERO = KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0, InputEvent.CTRL_MASK);

    private static final KeyStroke KEYSTROKE_SHIFT_EQUALS = KeyStroke.getKeyStroke('=',
        InputEvent.SHIFT_MASK);
    private static final KeyStroke KEYSTROKE_SHIFT_MINUS = KeyStroke.getKeyStroke('-',
        InputEvent.SHIFT_MASK);
    private static final KeyStroke KEYSTROKE_SHIFT_PLUS = KeyStroke.getKeyStroke(KeyEvent.VK_PLUS,
        InputEvent.SHIFT_MASK);

    /**
     * font to return to when ctrl + 0 is pressed.
     * 
     * initial font starts out set as null so we know to get it. when the font size is changed,
     * it'll be set if it hasn't already been set. until the font size has changed once,
     * m_initialFont stays null and a ctrl + 0 is inert which is as it should be.
     * 
     */
    private Font m_initialFont = null;

    /**
     * Shrinks or grows the current font by delta points, keeping its name and style. The size
     * never drops below 1, so repeated ctrl - on an 2 point font stays at 1 instead of reaching 0
     * or going negative.
     */
    private void changeFont(int delta) {
        Font oldFont = this.getFont();
        // The first font change records the font in use, so ctrl 0 can later restore it. Later
        // changes leave the saved font alone.
        if (null == m_initialFont) {
            m_initialFont = oldFont;
        }
        Font font = new Font(oldFont.getName(), oldFont.getStyle(), Math.max(1, delta + oldFont.getSize()));
        this.setFont(font);
    }

    public AcsJTree(Component parentComponent) {
        super();
        init(parentComponent);
    }

    public AcsJTree(Component parentComponent, final TreeModel model) {
        super(model);
        init(parentComponent);
    }

    public AcsJTree(Component parentComponent, final TreeNode node) {
        super(node);
        init(parentComponent);
    }

    /**
     * Shared by every constructor, so the orientation, large model setting and both self listeners
     * are set up the same way whichever super constructor ran.
     */
    private void init(Component parentComponent) {
        if (null != parentComponent) {
            this.setComponentOrientation(parentComponent.getComponentOrientation());
        }
        this.setLargeModel(true);
        // The tree listens to its own expansion events and key events, so treeCollapsed and
        // keyPressed here always take effect.
        this.addTreeExpansionListener(this);
        this.addKeyListener(this);
    }

    private boolean isCtrlMinus(KeyEvent e) {
        boolean result = false;
        // allow for number lock to be on or off when doing ctrl +, or ctrl + -
        if ((KEYSTROKE_CTRL_MINUS.getKeyCode() == e.getKeyCode()) && (0 != (KEYSTROKE_CTRL_MINUS.getModifiers() & e.getModifiers()))) {
            result = true;
        } else if ((KEYSTROKE_CTRL_KP_MINUS.getKeyCode() == e.getKeyCode()) && (0 != (KEYSTROKE_CTRL_KP_MINUS.getModifiers() & e.getModifiers()))) {
            result = true;
        }
        return result;
    }
    
        private boolean isCtrlPlus(KeyEvent e) {
            boolean result = false;
            // allow for numlock to be on or off.
            if (((KEYSTROKE_CTRL_PLUS.getKeyCode() == e.getKeyCode()) && (0 != (KEYSTROKE_CTRL_PLUS.getModifiers() & e.getModifiers()))) || ((KEYSTROKE_CTRL_EQUALS.getKeyCode() == e.getKeyCode()) && (0 != (KEYSTROKE_CTRL_EQUALS.getModifiers() & e.getModifiers())))) {
                result = true;
            } else if ((KEYSTROKE_CTRL_KP_PLUS.getKeyCode() == e.getKeyCode())
                    && (0 != (KEYSTROKE_CTRL_KP_PLUS.getModifiers() & e.getModifiers()))) {
                result = true;
            }
            return result;
        }
    
        private boolean isCtrlZero(KeyEvent e) {
            boolean result = false;
            // allow for numlock to be on or off.
            if ((KEYSTROKE_CTRL_ZERO.getKeyCode() == e.getKeyCode()) && (0 != (KEYSTROKE_CTRL_ZERO.getModifiers() & e.getModifiers()))) {
                result = true;
            } else if ((KEYSTROKE_CTRL_KP_ZERO.getKeyCode() == e.getKeyCode()) && (0 != (KEYSTROKE_CTRL_KP_ZERO.getModifiers() & e.getModifiers()))) {
                result = true;
            }
            return result;
        }
    
        /**
         * Handles ctrl -, ctrl +, shift -, shift + or =, and ctrl 0 in that order; the first match
         * wins. Ctrl + changes the font but does not consume the event, so it still reaches the
         * parent listener below.
         */
        @Override
        public void keyPressed(KeyEvent e) {
            if (isCtrlMinus(e)) {
                changeFont(-1);
                e.consume();
            } else if (isCtrlPlus(e)) {
                changeFont(1);
            } else if ((KEYSTROKE_SHIFT_MINUS.getKeyCode() == e.getKeyCode())
                && (0 != (KEYSTROKE_SHIFT_MINUS.getModifiers() & e.getModifiers()))) {
            // Collapsing or expanding all rows only happens, and only consumes the event, when
            // expansion was left enabled.
            if (m_isExpansionEnabled) {
                // getRowCount is read on every pass because each collapse or expand changes the
                // number of visible rows.
                for (int ii = 0; ii < this.getRowCount(); ii++) {
                    this.collapseRow(ii);
                }
                e.consume();
            }
        } else if (((KEYSTROKE_SHIFT_PLUS.getKeyCode() == e.getKeyCode()) && (0 != (KEYSTROKE_SHIFT_PLUS.getModifiers() & e.getModifiers()))) || ((KEYSTROKE_SHIFT_EQUALS.getKeyCode() == e.getKeyCode()) && (0 != (KEYSTROKE_SHIFT_EQUALS.getModifiers() & e.getModifiers())))) {
            if (m_isExpansionEnabled) {
                for (int ii = 0; ii < this.getRowCount(); ii++) {
                    this.expandRow(ii);
                }
                e.consume();
            }
        } else if (isCtrlZero(e)) {
            // Until the font has been changed once there is no saved font, so ctrl 0 does nothing
            // and falls through to the parent.
            if (null != m_initialFont) {
                this.setFont(m_initialFont);
                e.consume();
            }
        }
        // Any key this tree did not consume is forwarded to the nearest parent key listener, if
        // there is one.
        if (false == e.isConsumed()) {
            KeyListener parent = AcsGuiUtils.getParentKeyListener(this);
            if (null != parent) {
                parent.keyPressed(e);
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * expansion enabled is set to true by default.
     * 
     */
    private boolean m_isExpansionEnabled = true;

    /**
     * set whether or not we allow collapsing and expansion via shift + + on the fly. true enables
     * behavior. false, disables it.
     * 
     * @param isExpanding true to enable expanding and collapsing
     * @return this tree
     */
    public AcsJTree setExpansionAndCollapsingEnabled(final boolean isExpanding) {
        m_isExpansionEnabled = isExpanding;
        return this;
    }

    /**
     * resets the row height when a node is collapsed. we don't need any special listening for
     * expansion.
     * 
     */
    @Override
    public void treeCollapsed(TreeExpansionEvent te) {
        treeExpanded(te);
        this.setRowHeight(0);
    }

    @Override
    public void treeExpanded(TreeExpansionEvent te) {
    }
}
