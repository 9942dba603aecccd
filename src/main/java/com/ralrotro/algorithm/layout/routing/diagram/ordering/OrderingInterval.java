package com.ralrotro.algorithm.layout.routing.diagram.ordering;

/**
 * Represents an interval between a start and an end index, with a side flag for each end
 * and an order computed relative to other intervals.
 */
public class OrderingInterval {

    /**
     * Indicates the start side.
     */
    public static final int SIDE_START = 0;

    /**
     * Indicates the end side.
     */
    public static final int SIDE_END = 1;

    /**
     * The computed order of this interval.
     */
    int order;

    /**
     * The index at the start of the interval.
     */
    int startIndex;

    /**
     * The side flag for the start of the interval; one of {@link #SIDE_START} {@link #SIDE_END}.
     */
    int startFlag;

    /**
     * The index at the end of the interval.
     */
    int endIndex;

    /**
     * The side flag for the end of the interval; one of {@link #SIDE_START} {@link #SIDE_END}.
     */
    int endFlag;

    /**
     * Set the start index of the interval.
     *
     * @param index The new start index.
     */
    public final void setStartIndex(int index) {
        this.startIndex = index;
    } //setStartIndex

    /**
     * Set the end index of the interval.
     *
     * @param index The new end index.
     */
    public final void setEndIndex(int index) {
        this.endIndex = index;
    } //setEndIndex

    /**
     * Set the side flag for the start of the interval.
     *
     * @param side One of {@link #SIDE_START} {@link #SIDE_END}
     * @see #SIDE_START
     * @see #SIDE_END
     */
    public final void setStartFlag(int side) {
        this.startFlag = side;
    } //setStartFlag

    /**
     * Set the side flag for the end of the interval.
     *
     * @param side One of {@link #SIDE_START} {@link #SIDE_END}
     * @see #SIDE_START
     * @see #SIDE_END
     */
    public final void setEndFlag(int side) {
        this.endFlag = side;
    } //setEndFlag

    /**
     * Gets the computed ordering.
     *
     * @return The order of the interval.
     */
    public final int getOrder() {
        return this.order;
    } //getOrder

    /**
     * Flips an indicated side.
     *
     * @param side One of {@link #SIDE_START} {@link #SIDE_END}.
     * @return One of {@link #SIDE_START} {@link #SIDE_END}.
     * @see #SIDE_START
     * @see #SIDE_END
     */
    public static int flip(int side) {
        // Valid only for SIDE_START (0) and SIDE_END (1). flip(0) is 1 and flip(1) is 0; any other
        // value falls outside both.
        return 1 - side;
    } //flip

    /**
     * Gets the start flag.
     *
     * @return Used when sorting.
     */
    public final int getStartFlag() {
        return startFlag;
    } //getStartFlag

    /**
     * Gets the end flag.
     *
     * @return Used when sorting.
     */
    public final int getEndFlag() {
        return endFlag;
    } //getEndFlag

} //OrderingInterval
