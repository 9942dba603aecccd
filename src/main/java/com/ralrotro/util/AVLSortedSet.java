/*
 * Keeps a sorted set of distinct keys in an AVL tree whose nodes are also chained in key order,
 * and offers bounded views over a key range. Each constructor wraps either a Comparator or the
 * keys' own compareTo in a tree subclass, and headSet, tailSet and subSet build further instances
 * over that same tree with narrower bounds. Changes made through any view are seen by every view
 * of the tree. firstNode and lastNode turn the bounds into the first and last chained nodes, and
 * the iterator, size, isEmpty, first and last all walk the chain between them.
 */
package com.ralrotro.util;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

public class AVLSortedSet extends AbstractCollection
{
    // The AVL tree that backs this set
    protected AbstractAVLTree tree;

    // Bounds placed on the subset over which this set operates.
    // (They will generally be null, but lower is not null for sublists
    // starting at an object other than the first object in the tree, and
    // upper is not null for sublists ending at an object other than the
    // last object in the tree.)  Lower is inclusive, upper is exclusive.
    private Object lowerBound;
    private Object upperBound;
    
    /**
     * Creates a new instance using the given Comparator object to compare pairs
     * of keys.
     */
    public AVLSortedSet(Comparator comparator)
    {
        // The Comparator is copied to a final local so that the anonymous tree subclass below can
        // capture it.
        final Comparator localComparator = comparator; 
        
        this.tree = new AbstractAVLTree() {
            protected int compare(Object first, Object second) 
            {
                // The result is reduced to -1, 0 or 1 because findElement and the tree's insert
                // match on those exact values; a comparator returning, say, -7 would otherwise
                // fall into the "greater" branch.
                int result = localComparator.compare(first, second);
                int sign = 0;

                if (result < 0) 
                {
                    sign = -1;
                }
                else if (result > 0) 
                {
                    sign = 1;
                }

                return sign;
            }
        };
        
        // At creation time, there are no bounds
        this.lowerBound = null;
        this.upperBound = null;
    }

    /**
     * Creates a new instance that uses object's natural comparison method
     * (compareTo()) to compare pairs of keys.
     */
    public AVLSortedSet()
    {
        this.tree = new AbstractAVLTree() {
            protected int compare(Object first, Object second) 
            {
                // Keys that are not Comparable make this cast throw ClassCastException on the
                // first comparison.
                int result = ((Comparable) first).compareTo(second);
                int sign = 0;

                if (result < 0) 
                {
                    sign = -1;
                }
                else if (result > 0) 
                {
                    sign = 1;
                }

                return sign;
            }
        };
        
        // At creation time, there are no bounds
        this.lowerBound = null;
        this.upperBound = null;
    }

    /**
     * Creates a new instance. Used only by the sublist-generating
     * methods (headSet, tailSet, and subSet) to create new instances sharing
     * the same underlying AVLTree.
     */
    AVLSortedSet(AbstractAVLTree tree, Object lowerBound, Object upperBound)
    {
        // The tree is shared, not copied, so a view and its parent set stay in step.
        this.tree = tree;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
    
    /**
     * Helper method which tests whether the specified key is within range. 
     */
    private boolean inRange(Object key)
    {
        // With lowerBound 5 and upperBound 10, key 5 is in range and key 10 is not; a null bound
        // leaves that side open.
        return
            (lowerBound == null || tree.compare(key, lowerBound) >= 0) &&
            (upperBound == null || tree.compare(key, upperBound) < 0);
    }

    public boolean add(Object o)
    {
        // Adding outside a view's range throws, whereas contains only answers false.
        if (!inRange(o))
        {
            throw new IllegalArgumentException("key out of range");
        }
        
        // insert returns false when an equal key is already present, so duplicates leave the set
        // unchanged.
        if (tree.insert(o))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean addAll(Collection collection)
    {
        boolean result = false;
        
        Iterator iter = collection.iterator();
        
        while (iter.hasNext())
        {
            Object o = iter.next();                        
            // The results are ORed, so the call returns true if any element was added; an
            // out-of-range element throws partway, and the elements added before it stay.
            result |= add(o);
        }
        
        return result;
    }
    
    public boolean remove(Object o)
    {
        if (!inRange(o))
        {
            throw new IllegalArgumentException("key out of range");
        }
        
        // delete returns false when no equal key is stored.
        if (tree.delete(o))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean removeAll(Collection collection)
    {
        boolean result = false;
        
        Iterator iter = collection.iterator();
        
        while (iter.hasNext())
        {
            Object o = iter.next();
            result |= remove(o);            
        }
        
        return result;
    }
    
    public boolean retainAll(Collection collection)
    {
        boolean result = false;
        
        // Removal goes through the iterator, so only keys inside this view's bounds are tested
        // against the collection.
        Iterator iter = iterator();
        
        while (iter.hasNext())
        {
            Object o = iter.next();

            if (!collection.contains(o))
            {
                iter.remove();
                result = true;
            }
        }
        
        return result;
    }
    
    public void clear() 
    {
        // A bounded view cannot clear only its range, because the assignments below drop the whole
        // shared tree.
        if (lowerBound != null || upperBound != null) 
        {
            throw new RuntimeException("clear not supported on sublists");
        }

        // Deallocate all entries
        tree.root = null;
        tree.first = tree.last = null;
    }

    public int size()
    {
        int count = 0;
        
        // The count is found by walking the chain, so it costs time in proportion to the view's
        // size.
        Iterator iter = iterator();
        
        while (iter.hasNext())
        {
            Object o = iter.next();
            count++;
        }
        
        return count;
    }
    
    public boolean isEmpty()
    {
        return firstNode() == null;
    }
    
    public boolean contains(Object o) 
    {
        if (!inRange(o))
        {
            return false;
        }
        
        TSAVLTreeElement element = findElement(o);
        
        // findElement may return a larger key rather than an exact match, so equality is checked
        // again here.
        if (element != null && tree.compare(o, element.value) == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    
    // find the Element holding the given key 
    // or if the key is not found, the smallest Element greater than the key
    protected TSAVLTreeElement findElement(Object key)
    {
        // Each time the search goes left, the current node is remembered as the best larger
        // candidate. For keys 2, 4 and 6 with 4 at the root, key 5 goes right to 6, records 6 and
        // stops, so 6 is returned; key 7 finds no larger node and gets null.
        TSAVLTreeElement index = tree.root;
        TSAVLTreeElement previous = null;
        
        while (index != null) 
        {            
            int cat = tree.compare(key, index.value);
            
            if (cat == 0) 
            {
                previous = index;
                break;
            }
            else if (cat == -1) 
            {
                previous = index;
                index = index.left;
            }
            else 
            {
                index = index.right;
            }
        }
        
        return previous;
    }
    
    protected TSAVLTreeElement firstNode()
    {
        // Exploit fact that lowerBound is inclusive
        if (tree.first == null)
        {
            return null;
        }
        else if (inRange((tree.first.value)))
        {
            // The tree's smallest key answers directly when it is in range.
            return tree.first;
        }
        else if (lowerBound == null)
        {
            // If the smallest key fails and there is no lower bound, it must lie at or above the
            // upper bound, so every key does and the view is empty.
            return null;
        }
        else
        {
            TSAVLTreeElement first = findElement(lowerBound);
            
            // The smallest key at or above lowerBound may still reach upperBound, which makes the
            // view empty.
            if (first == null || !inRange(first.value))
            {
                return null;
            }
            else
            {
                return first;
            }
        }
    }
    
    public Object first()
    {
        TSAVLTreeElement first = firstNode();
        
        if (first != null)
        {
            return first.value;
        }
        else
        {
            return null;
        }
    }
    
    protected TSAVLTreeElement lastNode()
    {
        // Exploit fact that upperBound is exclusive
        if (tree.last == null)
        {
            // The tree's largest key answers directly when it is in range.
            return null;
        }
        else if (inRange(tree.last.value))
        {
            return tree.last;
        }
        else if (upperBound == null)
        {
            // If the largest key fails and there is no upper bound, it lies below the lower bound,
            // so the view is empty.
            return null;
        }
        else
        {
            TSAVLTreeElement last = findElement(upperBound);
            
            if (last == null)
            {
                // No key reaches upperBound, so the largest key is below it; since it failed the
                // range test it is below lowerBound too, and nothing is in range.
                return null;
            }
            
            // The predecessor of the smallest key at or above upperBound is the largest key below
            // it. With keys 2, 4, 6 and 8 and bounds [3, 6), the search finds 6 and steps back to
            // 4.
            last = last.previous;
            
            if (last != null && inRange(last.value))
            {
                return last;
            }
            else
            {
                return null;
            }
        }
    }
    
    public Object last()
    {
        TSAVLTreeElement last = lastNode();
        
        if (last != null)
        {
            return last.value;
        }
        else
        {
            return null;
        }
    }
    
    public Iterator iterator()
    {
        return new Iterator()
        {
            // Both ends are fixed when the iterator is made, so next only follows the chain and
            // stops at lastElement without testing bounds on each step.
            TSAVLTreeElement nextElement = firstNode();
            TSAVLTreeElement lastElement = lastNode();

            Object lastReturned = null;
            
            public boolean hasNext() {
                return nextElement != null; 
            }

            public Object next()
            {
                lastReturned = nextElement.value;
                
                if (nextElement == lastElement)
                {
                    nextElement = null;
                }
                else
                {
                    nextElement = nextElement.next;
                }
                
                return lastReturned;
            }

            public void remove()
            {
                // remove is allowed once per call to next; a second call, or a call before next,
                // throws IllegalStateException.
                if (lastReturned != null)
                {
                    AVLSortedSet.this.remove(lastReturned);
                    lastReturned = null;
                }
                else
                {
                    throw new IllegalStateException();
                }
            }
        };
    }
    
    
    public AVLSortedSet headSet(Object toElement)
    {
        // Clamp to the existing upper bound
        if (upperBound == null || tree.compare(toElement, upperBound) < 0)
        {
            return new AVLSortedSet(tree, lowerBound, toElement);
        }
        else
        {
            return new AVLSortedSet(tree, lowerBound, upperBound);
        }
    }

    public AVLSortedSet tailSet(Object fromElement) 
    {
        // Clamp to the existing lower bound
        if (lowerBound == null || tree.compare(fromElement, lowerBound) >= 0) 
        {
            return new AVLSortedSet(tree, fromElement, upperBound);
        }
        else
        {
            return new AVLSortedSet(tree, lowerBound, upperBound);
        }
    }

    public AVLSortedSet subSet(Object fromElement, Object toElement)
    {
        // Both ends are clamped inside the current bounds, in the same way as in headSet and
        // tailSet.
        if (upperBound != null && tree.compare(toElement, upperBound) >= 0)
        {
            toElement = upperBound;
        }
        if (lowerBound != null && tree.compare(fromElement, lowerBound) < 0)
        {
            fromElement = lowerBound;
        }
            
        return new AVLSortedSet(tree, fromElement, toElement);
    }
}
