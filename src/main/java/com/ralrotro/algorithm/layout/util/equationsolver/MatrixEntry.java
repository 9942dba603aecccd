/*
 * One stored off-diagonal value with its column; the row is implied by the list that holds it.
 * pair links the twin entry in the other row, and because setValue changes only this object,
 * callers copy values to pair themselves.
 */
package com.ralrotro.algorithm.layout.util.equationsolver;

public class MatrixEntry
{
    private int column;
    private double value;
    MatrixEntry pair;

    MatrixEntry(int column, double value, MatrixEntry pair)
    {
        this.column = column;
        this.value = value;
        this.pair = pair;
    }

    void setColumn(int column)
    {
        this.column = column;
    }

    public void setValue(double value)
    {
        this.value = value;
    }

    public int getColumn()
    {
        return column;
    }

    public double getValue()
    {
        return value;
    }
}
