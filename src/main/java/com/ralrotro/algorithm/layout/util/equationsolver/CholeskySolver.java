/*
 * Factors a symmetric sparse matrix as L times L-transpose and then solves linear systems with
 * that factor. factorize copies the input into a private SparseMatrix and eliminates rows in
 * minimum-degree order drawn from a BucketQueue, updating entries in place and adding fill-in as
 * it goes. At the end it splits the entries into per-row lower and upper lists by elimination
 * order and inverts the diagonal. solve reads pivotOrder, those lists and the inverted diagonal,
 * so it gives a meaningful result only after a factorize that stayed within its update limit.
 */
package com.ralrotro.algorithm.layout.util.equationsolver;

import java.util.ArrayList;
import java.util.List;

public class CholeskySolver
{
    private int size;
    /**
     * pivotOrder[step] is the row eliminated at that step.
     */
    private int[] pivotOrder;
    private SparseMatrix matrix;
    /**
     * lowerEntries[r] holds factor entries of row r whose column was eliminated before r, and
     * upperEntries[r] holds those whose column was eliminated after r; both are filled only when
     * factorize finishes.
     */
    private List[] lowerEntries;
    private List[] upperEntries;

    public void factorize(int n, SparseMatrix source)
    {
        // 0x7ffffffe is Integer.MAX_VALUE minus one, so the counter, which can pass the limit by
        // one before the loops notice, never overflows and the cap has no practical effect.
        factorize(n, source, 0x7ffffffe);
    }

    /**
     * Sparse Cholesky factorization with minimum-degree pivoting. Stops once
     * more than maxUpdates off-diagonal updates were made and returns the
     * number of updates.
     */
    public int factorize(int n, SparseMatrix source, int maxUpdates)
    {
        size = n;
        int updates = 0;
        // degree counts the off-diagonal entries in each row and grows with fill-in;
        // eliminationStep stays -1 until a row is pivoted, which is how later steps tell
        // eliminated columns apart.
        int[] degree = new int[size];
        int[] eliminationStep = new int[size];
        pivotOrder = new int[size];
        lowerEntries = new List[size];
        upperEntries = new List[size];
        BucketQueue queue = new BucketQueue(size);

        for(int i = 0; i < size; i++)
        {
            eliminationStep[i] = -1;
            pivotOrder[i] = -1;
            degree[i] = 0;
            lowerEntries[i] = new ArrayList();
            upperEntries[i] = new ArrayList();
        }

        matrix = new SparseMatrix(size);

        int row;
        // Each source entry is stored through addEntry, so it appears in both its row and its
        // column, and both degrees rise.
        for(row = 0; row < size; row++)
        {
            List list = source.getAdjacency(row);
            int count = list.size();

            for(int i = 0; i < count; i++)
            {
                MatrixEntry entry = (MatrixEntry) list.get(i);
                matrix.addEntry(row, entry.getColumn(), entry.getValue());
                degree[row]++;
                degree[entry.getColumn()]++;
            }

        }

        // Diagonals are copied separately because SparseMatrix keeps them only in its array, never
        // in the row lists.
        for(row = 0; row < size; row++)
            matrix.diagonal[row] = source.diagonal[row];

        for(int i = 0; i < n; i++)
            queue.insert(i, degree[i]);

        // The loop ends early once the update count passes maxUpdates, which leaves the factor
        // partial and the lists below unbuilt.
        for(int step = 0; step < size && updates <= maxUpdates; step++)
        {
            row = queue.popMin();
            eliminationStep[row] = step;
            pivotOrder[step] = row;
            // The pivot diagonal becomes its square root. For a matrix with diagonal 4 and 5 and
            // off-diagonal 2, pivoting row 0 first gives 2 here, its entry to row 1 becomes 2/2 =
            // 1, the update below lowers diagonal 1 to 5 - 1 = 4, and the next step takes its
            // root, 2.
            matrix.diagonal[row] = Math.sqrt(matrix.diagonal[row]);
            ArrayList pivotRow = matrix.getAdjacency(row);
            int count = pivotRow.size();

            for(int i = 0; i < count; i++)
            {
                MatrixEntry entry = (MatrixEntry) pivotRow.get(i);
                // Only entries toward rows not yet eliminated are scaled, and the twin in the
                // other row is given the same value so both copies stay equal.
                if(eliminationStep[entry.getColumn()] == -1)
                {
                    entry.setValue(entry.getValue() / matrix.diagonal[row]);
                    entry.pair.setValue(entry.getValue());
                }
            }

            for(int i = 0; i < count && updates <= maxUpdates; i++)
            {
                // For every pair of remaining neighbors of the pivot, the entry linking them is
                // reduced by the product of their scaled values; innerColumn < outerColumn visits
                // each unordered pair once.
                MatrixEntry outer = (MatrixEntry) pivotRow.get(i);
                int outerColumn = outer.getColumn();
                if(eliminationStep[outerColumn] == -1)
                {
                    MatrixEntry first = outer;

                    for(int k = 0; k < count && updates <= maxUpdates; k++)
                    {
                        MatrixEntry inner = (MatrixEntry) pivotRow.get(k);
                        int innerColumn = inner.getColumn();
                        if(eliminationStep[innerColumn] == -1 && innerColumn < outerColumn)
                        {
                            MatrixEntry second = inner;
                            MatrixEntry existing = matrix.findEntry(outerColumn, innerColumn);
                            updates++;
                            // A missing entry is fill-in: it is created with the negated product
                            // and raises both degrees, which can change later pivot choices.
                            if(existing == null)
                            {
                                matrix.addEntry(outerColumn, innerColumn, -1D * second.getValue() * first.getValue());
                                degree[outerColumn]++;
                                degree[innerColumn]++;
                            } else
                            {
                                existing.setValue(existing.getValue() - second.getValue() * first.getValue());
                                existing.pair.setValue(existing.getValue());
                            }
                        }
                        // Inner and outer meet once per outer entry, and that is where the
                        // neighbor's diagonal loses the square of its scaled value.
                        if(innerColumn == outerColumn)
                            matrix.diagonal[outerColumn] -= first.getValue() * first.getValue();
                    }

                }
            }

            // Each remaining neighbor loses its link to the pivot, so its key drops by one; update
            // receives degree - 1 before the array is decremented, so both end up equal.
            for(int i = 0; i < count && updates <= maxUpdates; i++)
            {
                MatrixEntry entry = (MatrixEntry) pivotRow.get(i);
                int column = entry.getColumn();
                if(eliminationStep[column] == -1)
                {
                    queue.update(column, degree[column] - 1);
                    degree[column]--;
                }
            }

        }

        // The factor is made usable only if the limit was never passed; otherwise the caller sees
        // a return value above maxUpdates.
        if(updates <= maxUpdates)
        {
            for(int i = 0; i < size; i++)
            {
                ArrayList entries = matrix.getAdjacency(i);
                int count = entries.size();
                for(int k = 0; k < count; k++)
                {
                    MatrixEntry entry = (MatrixEntry) entries.get(k);
                    MatrixEntry mirrored = new MatrixEntry(i, entry.getValue(), null);
                    int column = entry.getColumn();
                    // Both rows hold a copy of each off-diagonal entry, so only the copy in the
                    // smaller-index row is used. The endpoint eliminated first gets it in its
                    // upper list, and the other endpoint gets a new mirrored entry, a separate
                    // object with the same value, in its lower list.
                    if(eliminationStep[i] < eliminationStep[column] && i < column)
                    {
                        upperEntries[i].add(entry);
                        lowerEntries[column].add(mirrored);
                    } else
                    if(i < column)
                    {
                        lowerEntries[i].add(entry);
                        upperEntries[column].add(mirrored);
                    }
                }

            }

            // keep reciprocals so that solving multiplies instead of divides
            for(int i = 0; i < size; i++)
                if(matrix.diagonal[i] != 0.0D)
                    matrix.diagonal[i] = 1.0D / matrix.diagonal[i];

        }
        return updates;
    }

    /**
     * Forward and backward substitution with the factorized matrix.
     */
    public void solve(double rhs[], double result[])
    {
        // rhs and result are indexed by original row numbers, not pivot positions, and both need
        // at least size slots.
        double intermediate[] = new double[size];

        int i;
        // The forward pass solves L y = rhs in elimination order, so every column read through
        // lowerEntries already has its value in intermediate.
        for(i = 0; i < size; i++)
        {
            int index = pivotOrder[i];
            double d = rhs[index];
            List entries = lowerEntries[index];
            int count = entries.size();
            for(int k = 0; k < count; k++)
            {
                MatrixEntry entry = (MatrixEntry) entries.get(k);
                d -= entry.getValue() * intermediate[entry.getColumn()];
            }

            intermediate[index] = d * matrix.diagonal[index];
        }

        // The backward pass runs in reverse order using only result values already set. Continuing
        // the 2-by-2 example with rhs 8 and 9: forward gives 8/2 = 4, then (9 - 1*4)/2 = 2.5;
        // backward gives 2.5/2 = 1.25, then (4 - 1*1.25)/2 = 1.375, which satisfies both original
        // equations.
        for(i = size - 1; i >= 0; i--)
        {
            int index = pivotOrder[i];
            double d = intermediate[index];
            List entries = upperEntries[index];
            int count = entries.size();
            for(int k = 0; k < count; k++)
            {
                MatrixEntry entry = (MatrixEntry) entries.get(k);
                d -= entry.getValue() * result[entry.getColumn()];
            }

            result[index] = d * matrix.diagonal[index];
        }

    }
}
