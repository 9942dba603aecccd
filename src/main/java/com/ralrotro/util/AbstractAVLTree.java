package com.ralrotro.util;

// This is a datatype which uses a modified AVL tree which is backed by TreeElements
// in order to speed up retrieval of sequential elements.

public abstract class AbstractAVLTree
{
    protected static final int LESS = -1;
    protected static final int EQUAL = 0;
    protected static final int GREATER = 1;
        
    /**
     * A binary search tree that is kept balanced. Its elements are also threaded into a doubly
     * linked list in order, from first to last.
     */
    protected TSAVLTreeElement root = null;
    
    protected TSAVLTreeElement first = null;
    protected TSAVLTreeElement last = null;

    /**
     * Holds the ancestors of the node touched by the last insert or delete, from the root down,
     * for rebalance. With a fixed 100 slots, a deeper path would throw
     * ArrayIndexOutOfBoundsException.
     */
    private TSAVLTreeElement[] path;
    private int pathSize;
    
    public AbstractAVLTree()
    {
        path = new TSAVLTreeElement[100];
    }
    
    AbstractAVLTree(TSAVLTreeElement[] path) 
    {
      this.path = path;
    }


    /**
     * Inserts a record into the AVL tree and keeps the tree balanced.
     * If the tree already contains the record, the record is not inserted
     * and the insert function returns false. The elements of the tree are
     * also linked in order, so the neighbors of a record which is in the
     * tree can be reached in O(1) time.
     * Overall, searching, inserting, and deleting in an AVLTree takes
     * O(log(n)) time
     *
     * @return true if the record was inserted, false otherwise
     */
    public boolean insert(Object r)
    {
        pathSize = 0;          // Stack pointer
        TSAVLTreeElement index = root;  // current node in path
    
        while (index != null) 
        {
            path[pathSize] = index;
            pathSize++;

            // The cases are -1, 0 and 1 only. A subclass compare that returns another value leaves
            // index unchanged and loops forever.
            switch (compare(r, index.value)) 
            {
                // less
                case -1 :
                    index = index.left;
                    break;

                // equal
                case  0 :
                    return false;

                // greater
                case  1 :
                    index = index.right;
                    break;
            }
        }

        TSAVLTreeElement newElement = new TSAVLTreeElement(r);

        // If tree is empty, new element becomes root.
        if (pathSize == 0) 
        {
            root = newElement;
            first = newElement;
            last = newElement;
            return true;
        }
    
        // Set the new element of its parent.  Adjust the input pointers
        // appropriately depending on whether this new element is on the left
        // or right side of its parent.
        TSAVLTreeElement parent = path[pathSize-1];

        // The new node becomes the parent's left or right child. It is spliced into the linked
        // list just before or just after the parent, which keeps the list in order.
        if (compare(r, parent.value) == LESS) 
        {
            parent.left = newElement;
      
            // Adjust parent's input pointer to the element to the left.  In the
            // case when the parent was first, then the parent is no longer the
            // first element.  Rather, this new element is.  Otherwise,
            // elementLeft is a new element.
            if (parent == first) 
            {
                first = newElement;
            } 
            else 
            {
                newElement.previous = parent.previous;
                // Skipped when the parent is first, because then there is no element before it.
                newElement.previous.next = newElement;
            }

            parent.previous = newElement;
            newElement.next = parent;
        } 
        else 
        {
            parent.right = newElement;
      
            // Adjust parent's input pointer to the element to the right.  In the
            // case when the parent was last, then the parent is no longer the
            // last element.  Rather, this new element is.  Otherwise,
            // elementRight is a new element.
            if (parent == last) 
            {
                last = newElement;
            } 
            else 
            {
                newElement.next = parent.next;
                newElement.next.previous = newElement;
            }

            parent.next = newElement;
            newElement.previous = parent;
        }
        
        // Must run after the links are set, since rebalance reads child heights from the path.
        rebalance();
        return true;
    }


    /**
     * Deletes a record from the AVL tree and keeps the tree balanced.
     * If the tree does not already contains the record, nothing is
     * deleted and the delete function returns false.
     *
     * @return true the record was deleted, false otherwise
     */
    public boolean delete(Object r)
    {  
        pathSize = 0;          // Stack pointer
        TSAVLTreeElement index = root;  // current node in path

        // Starting at root, find the element to delete.
        while (index != null) 
        {
            int cat = compare(r, index.value);
            
            if (cat == EQUAL)
            {
                break;
            }
            
            // The matched node is not pushed here. It is pushed only below, when its successor
            // must be found.
            path[pathSize] = index;
            pathSize++;

            if (cat == LESS)
            {
                index = index.left;
            }
            else
            {
                index = index.right;
            }
        }

        // key not found
        if (index == null)
        {
            return false;
        }
        
        // If the element to be deleted has both a left AND right child,
        // then it is guaranteed to have an inorder successor, and the
        // pointer to that successor is moved to the element to be
        // deleted, and instead that successor element is deleted under
        // the assumption that it has one child or maybe none!!!
        if (index.left != null && index.right != null) 
        {
            // The successor's record is copied into this node and the successor node is removed
            // instead. A node with two children always has a successor in its right subtree, and
            // that successor has no left child.
            path[pathSize] = index;
            pathSize++;

            TSAVLTreeElement successor = index.right;

            while (successor.left != null)
            {
                path[pathSize] = successor;
                pathSize++;
                successor = successor.left;
            }

            // Assign element to be deleted the record of its
            // successor and now reassign index to point to
            // successor, while continuing with deletion.
            index.value = successor.value;
            index = successor;
        }

        // At this point, the element to be deleted has at most one
        // child which may be null.  Perform a few pointer assignments
        // so that the surgery is minimally invasive.
        if (index == last) 
        {
            last = index.previous;
        }
        else 
        {
            index.next.previous = index.previous;
        }

        if (index == first)
        {
            first = index.next;
        }
        else     
        {
            index.previous.next = index.next;
        }

        // Select the subtree which will result from the connection
        // when we remove the element designated by index.  After line below,
        // if operand = null, then element had no children so newCnn can
        // be null.
        TSAVLTreeElement newCnn = index.left;
        
        if (newCnn == null)
        {
            newCnn = index.right;
        }
  
        // If path size is 0, then we are working with the root element.
        // Otherwise, ensure that the right parent child link is used
        // while adjusting links of parent element.
        if (pathSize > 0) 
        {
            TSAVLTreeElement parent = path[pathSize-1];

            if (parent.left == index)
            {
                parent.left = newCnn;
            } 
            else 
            {
                parent.right = newCnn;
            }
        } 
        else 
        {
            root = newCnn;
        }

        // Walks back up the recorded path from the parent of the removed node.
        rebalance();
        return true;
    }

    
    /**
     * Must return exactly -1, 0 or 1, because insert, delete and rebalance compare against those
     * values.
     */
    protected abstract int compare(Object first, Object second);
    
    /**
     * Walks the recorded path back to the root and restores the AVL balance.
     */ 
    private void rebalance()
    {
        // Follow path back to root.  At each index, check for an imbalance of 2.
        for (int i = pathSize - 1; i >= 0; i--) 
        {
            TSAVLTreeElement subRoot = path[i];
            int oldHeight = subRoot.height;

            int balance = TSAVLTreeElement.getHeight(subRoot.right) - TSAVLTreeElement.getHeight(subRoot.left);

            // A height difference of 2 is the largest a single insert or delete can cause. The
            // heavier side is rotated up.
            if (Math.abs(balance) == 2)
            {
                subRoot = (balance == 2 ? rotateLeft(subRoot) : rotateRight(subRoot));
                if (i == 0)
                {
                    root = subRoot;
                }
                else
                {
                    TSAVLTreeElement parent = path[i-1];
                    
                    // The rotated subtree is hooked back under its parent by comparing records,
                    // because the old child link now points to a node that has moved down.
                    if (compare(subRoot.value, parent.value) == LESS)  
                    {
                        parent.left = subRoot;
                    }
                    else
                    {
                        parent.right = subRoot;
                    }
                }   
            } 
            
            subRoot.updateHeight();
            
            // If this subtree's height did not change, no ancestor can have changed either, so the
            // walk stops early.
            if (subRoot.height == oldHeight)
            {
                break;
            }
        }
    }
  
    
    /**
     * Single left rotation. If the new top's right side is still too short, a double rotation
     * follows.
     */
    private TSAVLTreeElement rotateLeft(TSAVLTreeElement root)
    {
        TSAVLTreeElement last = root.right;
        root.right = last.left;
        last.left = root;
        root.updateHeight();
        // The result is a left rotation and then a right rotation. Together they equal the classic
        // right-left case, done on the original node's right child.
        if (TSAVLTreeElement.getHeight(last.right) - root.height == -2)
        {
            last = rotateLeftRight(last);
        }   
        return last;
    }
    
    private TSAVLTreeElement rotateRight(TSAVLTreeElement root)
    {
        TSAVLTreeElement last = root.left;
        root.left = last.right;
        last.right = root;
        root.updateHeight();
        if (root.height - TSAVLTreeElement.getHeight(last.left) == 2)
        { 
            last = rotateRightLeft(last);
        }
        return last;
    }
  
  
    private TSAVLTreeElement rotateRightLeft(TSAVLTreeElement root)
    {
        TSAVLTreeElement last = root.right;
        TSAVLTreeElement last2 = last.left;
        root.right = last2.left;
        last.left = last2.right;
        last2.left = root;
        last2.right = last;
        root.updateHeight();
        last.updateHeight();
        return last2;
    }
    
    private TSAVLTreeElement rotateLeftRight(TSAVLTreeElement root)
    {
        TSAVLTreeElement last = root.left;
        TSAVLTreeElement last2 = last.right;
        root.left = last2.right;
        last.right = last2.left;
        last2.right = root;
        last2.left = last;
        root.updateHeight();
        last.updateHeight();
        return last2;
    }
}
