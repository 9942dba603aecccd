package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.util.IndexSorter;

public class BitCrossingCounter {

	private int count;
	private double[] values1;
	private double[] values2;
	private int[] inversions;
	private int[] perm1;
	private int[] perm2;
	private int[] inverse1;
	private int[] inverse2;
	private int treeSize;
	private int treeOffset;
	private int[] fenwickTree;

	/**
	 * Counts, for each element, the inversions between the orders given by
	 * the two value arrays, using a binary tree of counts.
	 * 
	 * @param count Number of elements.
	 * @param values1 Primary values of the elements.
	 * @param values2 Secondary values of the elements.
	 * @param inversions Receives the inversion count of each element.
	 */
	public void countInversions(int count, double[] values1, double[] values2, int[] inversions) {
		this.count = count;
		this.values1 = values1;
		this.values2 = values2;
		this.inversions = inversions;
		computeRanks();
		for (int i = 0; i < this.count; i++) {
			this.inversions[i] = 0;
		}
		// Each element's count is built in two passes, one for each order, and the two results are
		// added together.
		accumulateCounts(perm1, inverse2);
		accumulateCounts(perm2, inverse1);
	}

	/**
	 * Compute rankings/permutations of inputs.
	 */
	private void computeRanks() {
		IndexSorter sorter = new IndexSorter();
		perm1 = new int[count];
		// perm1 orders the elements by values2, with values1 as the secondary key.
		sorter.computeOrder(count, values2, perm1);
		sorter.reorder(count, perm1, values1);
		perm2 = new int[count];
		sorter.computeOrder(count, values1, perm2);
		sorter.reorder(count, perm2, values2);
		inverse1 = new int[count];
		inverse2 = new int[count];
		for (int i = 0; i < count; i++) {
			// inverse1 and inverse2 map an element back to its rank in perm1 and perm2.
			inverse1[perm1[i]] = i;
			inverse2[perm2[i]] = i;
		}
	}

	/**
	 * Process computation for inversions counting.
	 * @param order Order of counting.
	 * @param inverse Inverse ranks for counting.
	 */
	private void accumulateCounts(int[] order, int[] inverse) {
	    
	    initTree();
	    for(int i=0;i<count;i++)
	    {
	    	int index=order[i];
	    	inversions[index]+=queryAndUpdate(inverse[index]);
	    }
	}

	/**
	 * Initializes the binary counting tree with one count for each element.
	 */
	private void initTree()
    {
        // The leaf count is rounded up to a power of two so that the tree stays a complete heap
        // with the root at 1. For 5 elements, there are 8 leaves and an array of 16.
        treeSize=1;

        while(treeSize<count)
            treeSize*=2;

        treeOffset=treeSize;
        treeSize*=2;
        this.fenwickTree=new int[treeSize];

        for(int i=treeOffset;i<treeOffset+count;++i)
            fenwickTree[i]=1;

        for(int i=treeOffset+count;i<treeSize;++i)
            fenwickTree[i]=0;

        // Each inner node stores the sum of its two children; index 0 is not used.
        for(int i=treeOffset-1;i>0;--i)
            fenwickTree[i]=fenwickTree[2*i]+fenwickTree[2*i+1];

        fenwickTree[0]=0;
    }

	/**
	 * Counts the remaining elements left of the given position and removes
	 * that position from the tree.
	 * @param index Position in the tree.
	 * @return result Count of remaining elements left of the position.
	 */
	private int queryAndUpdate(int index) {
	    
		int result=0;

		// Walking from the leaf up to the root, a node that is a right child adds its left
		// sibling's count, which totals the remaining leaves to the left.
		for(int i=treeOffset+index;i>0;i=i/2)
        {
            if(i%2==1)
                result+=fenwickTree[i-1];

            // Each node on the path is decremented, which removes this element from the later
            // counts.
            --fenwickTree[i];
        }
		return result;
	}

}
