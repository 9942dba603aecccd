/*
 * Carries a caller-supplied item list, stored by reference and null until set.
 */
package com.ralrotro.algorithm.layout.algorithm;

import java.util.List;

public class ItemListLayoutData extends iz {

    private List items = null;

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

}
