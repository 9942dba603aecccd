/*
 * Keeps option definitions keyed by their own key in an OrderedHashMap, rejecting a second
 * definition with the same key and exposing the values and a key iterator.
 */
package com.ralrotro.util.option;

import com.ralrotro.util.OrderedHashMap;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Maintains a registry of options.
 */
public class OptionRegistry  implements Serializable {

    
    private OrderedHashMap items = new OrderedHashMap();

    public Collection getItems() {
        return items.values();
    }

    public OptionDefinition getItem(String itemName){
        return (OptionDefinition) this.items.get(itemName);
    }

    public void addItem(OptionDefinition item){
        // A null item is ignored rather than registered.
        if(item != null) {
            if (items.containsKey(item.getKey())) {
                throw new RuntimeException("Duplicate item");
            }

            items.put(item.getKey(), item);
        }
    }

    /**
     * Iterates keys, not definitions; look each up with getItem.
     */
    public Iterator getItemIterator() {
        return items.keyIterator();
    }
}
