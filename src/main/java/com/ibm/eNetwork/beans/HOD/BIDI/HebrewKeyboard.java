/*
 * Rewrites a key event in place so typing under a Hebrew system keyboard layout gives the
 * characters the session expects, and exposes the key tables that KeyMapBIDI loads into its
 * lookup. handleSystemLayout takes the current layer (LATIN or NATIONAL) and the event, and it
 * changes at most one mapping per call, since every branch returns once it applies.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import java.awt.event.KeyEvent;

class HebrewKeyboard {
    static final String copyright = "Copyright IBM Corporation 1996, 2001. All rights reserved.\nU.S. Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
    /**
     * Parallel to keyCharArray: the characters at index i belong to the key code at index i.
     * KeyMapBIDI reads each entry as [shift][layer][plain, caps-lock].
     */
    private static final int[] keyCodeArray = {};
    private static final char[][][][] keyCharArray = {};

    static int[] keyCodes() {
        // Hands out the shared array itself, so a caller that writes into it changes the table for
        // every other caller.
        return keyCodeArray;
    }

    static char[][][][] keyChars() {
        return keyCharArray;
    }

    /*
     * Helper method to ensure both values of KeyEvent remain in sync for key mappings
     */
    private static void setKeyPair(KeyEvent e, char value) {
        e.setKeyChar(value);
        // Uses the character's numeric value as the key code. For example, ',' gives code 44,
        // which equals VK_COMMA.
        e.setKeyCode(value);
    }

    /*
     * Hebrew specific remapping for the system keyboard layout.
     */
    public static void handleSystemLayout(int currentLayer, KeyEvent e) {
        // These remaps apply only to character-only events, where no key code is set.
        if (e.getKeyCode() == KeyEvent.VK_UNDEFINED) {
            if (currentLayer == KeyMapBIDI.LATIN) {
                // In the Latin layer, these Hebrew letters come from the same physical keys as the
                // punctuation, so they are turned back into punctuation.
                if (e.getKeyChar() == '\u05EA') { // Comma
                    setKeyPair(e, ',');
                    return;
                } else if (e.getKeyChar() == '\u05E5') { // Period
                    setKeyPair(e, '.');
                    return;
                } else if (e.getKeyChar() == '\u05E3') { // Semicolon
                    setKeyPair(e, ';');
                    return;
                }
            }
            // Swaps the angle brackets in either layer, for mirrored entry.
            if (e.getKeyChar() == '>') {
                setKeyPair(e, '<');
                return;
            } else if (e.getKeyChar() == '<') {
                setKeyPair(e, '>');
                return;
            }
        }

        /*
         * Mirror brackets and braces
         */
        if (e.getKeyChar() == '[') {
            setKeyPair(e, ']');
            return;
        } else if (e.getKeyChar() == ']') {
            setKeyPair(e, '[');
            return;
        } else if (e.getKeyChar() == '{') {
            setKeyPair(e, '}');
            return;
        } else if (e.getKeyChar() == '}') {
            setKeyPair(e, '{');
            return;
        }

        /*
         * Remap period, comma and semicolon keys by layer and shift state,
         * then clear the key code so the key char is used.
         */
        if (e.getKeyCode() == KeyEvent.VK_PERIOD) {
            if (currentLayer == KeyMapBIDI.NATIONAL) {
                e.setKeyChar(e.isShiftDown() ? '?' : '.');
            } else {
                e.setKeyChar(e.isShiftDown() ? '?' : '/');
            }
            e.setKeyCode(KeyEvent.VK_UNDEFINED);
            return;
        } else if (e.getKeyCode() == KeyEvent.VK_COMMA) {
            if (currentLayer == KeyMapBIDI.NATIONAL) {
                e.setKeyChar(e.isShiftDown() ? '"' : ',');
            } else {
                e.setKeyChar(e.isShiftDown() ? '"' : '\'');
            }
            e.setKeyCode(KeyEvent.VK_UNDEFINED);
            return;
        } else if (e.getKeyCode() == KeyEvent.VK_SEMICOLON) {
            if (currentLayer == KeyMapBIDI.NATIONAL) {
                e.setKeyChar(e.isShiftDown() ? '~' : ';');
            } else {
                e.setKeyChar(e.isShiftDown() ? '~' : '`');
            }
            e.setKeyCode(KeyEvent.VK_UNDEFINED);
            return;
        }

    }

}
