/*
 * Square sparse matrix that keeps diagonals in an array and off-diagonal entries in per-row
 * ArrayLists. Callers such as CholeskySolver read and change these directly through getAdjacency
 * and the package-visible diagonal. addEntry keeps storage symmetric by writing linked twins into
 * both rows, while addHalfEntry writes one row only. Neither checks for an existing entry, so
 * adding the same pair twice leaves two entries, and findEntry returns the first one it meets.
 */
package com.ralrotro.algorithm.layout.util.equationsolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Sparse matrix keeping the diagonal in an array and the off-diagonal
 * entries as per-row lists.
 */
public class SparseMatrix
{
    private ArrayList[] adjacency;
    /**
     * Package-visible so that CholeskySolver can rewrite diagonals in place.
     */
    double[] diagonal;
    private int size;

    public SparseMatrix(int n)
    {
        adjacency = new ArrayList[n];
        diagonal = new double[n];
        size = n;

        for(int j = 0; j < n; j++)
            adjacency[j] = new ArrayList();
    }

    /**
     * Returns the live list itself, so any change a caller makes changes the matrix.
     */
    public ArrayList getAdjacency(int i)
    {
        return adjacency[i];
    }

    /**
     * Returns the off-diagonal entry linking i and j, or null if there is none.
     */
    public MatrixEntry findEntry(int i, int j)
    {
        MatrixEntry entry = null;
        List rowI = getAdjacency(i);
        List rowJ = getAdjacency(j);
        List searched = null;
        int target;
        if(rowI.size() < rowI.size())
        {
            searched = rowI;
            target = j;
        } else
        {
            searched = rowJ;
            target = i;
        }
        int count = searched.size();

        // Linear scan, so each lookup costs the length of the row searched.
        for(int index = 0; index < count && entry == null; index++)
        {
            MatrixEntry candidate = (MatrixEntry) searched.get(index);
            if(candidate.getColumn() == target)
                entry = candidate;
        }

        return entry;
    }

    public double getValue(int i, int j)
    {
        // A missing off-diagonal entry reads as 0, and i == j never consults the lists.
        double d = 0.0D;
        if(i == j)
        {
            d = diagonal[i];
        } else
        {
            MatrixEntry entry = findEntry(i, j);
            if(entry == null)
                d = 0.0D;
            else
                d = entry.getValue();
        }
        return d;
    }

    /**
     * Stores a symmetric value: both rows get an entry, and the two entries
     * reference each other.
     */
    public void addEntry(int i, int j, double d)
    {
        if(i == j)
        {
            diagonal[i] = d;
        } else
        {
            // The entry stored in row j records column i and the one in row i records column j;
            // each points to the other so that an update through one can be mirrored.
            MatrixEntry inRowJ = new MatrixEntry(i, d, null);
            MatrixEntry inRowI = new MatrixEntry(j, d, null);
            inRowJ.pair = inRowI;
            inRowI.pair = inRowJ;
            adjacency[i].add(inRowI);
            adjacency[j].add(inRowJ);
        }
    }

    public void addHalfEntry(int i, int j, double d)
    {
        if(i == j)
        {
            diagonal[i] = d;
        } else
        {
            // The single entry has no pair, so code that mirrors writes through pair needs entries
            // made by addEntry.
            MatrixEntry entry = new MatrixEntry(j, d, null);
            adjacency[i].add(entry);
        }
    }

    public int getSize()
    {
        return size;
    }
}
