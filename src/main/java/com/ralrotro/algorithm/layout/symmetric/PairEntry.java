/*
 * Holds two SymmetricNode references, first and second, with no behavior.
 */
package com.ralrotro.algorithm.layout.symmetric;

class PairEntry {
    SymmetricNode first;
    SymmetricNode second;

    PairEntry() {
    }
}
