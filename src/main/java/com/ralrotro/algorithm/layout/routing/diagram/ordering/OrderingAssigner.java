/*
 * Sets each interval's order field in two sorted passes over an array copy of the input's
 * intervals. The first pass sorts by smaller index and numbers each interval by the side flag at
 * that end: start-side intervals get -1, -2, … and end-side ones get 1, 2, …. The second pass
 * sorts by larger index and uses those first orders only to break ties. It then walks the array
 * backwards and overwrites every order according to the interval's pair of flags. Callers read the
 * result through getOrder on the shared interval objects.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.util.ListSorter;

import java.util.Comparator;
import java.util.List;

/**
 * Assigns orders to a list of intervals in two passes: first sorted by their smaller index,
 * then sorted by their larger index.
 */
public final class OrderingAssigner extends Algorithm {

    protected final void run() {

        List intervalList;

        OrderingInterval intervalA[];

        intervalList = ((OrderingIntervalList) getInput()).getIntervals();

        {
            OrderingInterval origIntervalA[];

            // toArray into a freshly sized array returns a separate array, so the sorts below
            // reorder it and not the input list. Order writes still reach the shared interval
            // objects.
            origIntervalA = (OrderingInterval[]) intervalList.toArray(new OrderingInterval[intervalList.size()]);

            intervalA = origIntervalA;

        }

        ListSorter.sort(intervalA, new Comparator() {

            //Compare the smaller of the two indices.

            public int compare(Object o1,
                               Object o2) {

                OrderingInterval interval1;
                OrderingInterval interval2;
                int index1;
                int index2;

                int comparison;

                interval1 = (OrderingInterval) o1;
                interval2 = (OrderingInterval) o2;

                // Direction is ignored here, so an interval from 7 to 3 sorts by 3. Equal minima
                // compare as 0.
                index1 = Math.min(interval1.startIndex, interval1.endIndex);
                index2 = Math.min(interval2.startIndex, interval2.endIndex);

                comparison = 0;

                if (index1 < index2) {

                    comparison = -1;

                } else if (index1 > index2) {

                    comparison = 1;

                } //end if

                return comparison;

            } //compare

        });

        // This must run before the second sort, because that sort's tie-break reads these orders.
        assignStartOrders(intervalA);

        ListSorter.sort(intervalA, new Comparator() {

            //Compare the larger of the two indices; ties are broken by the descending order.

            public int compare(Object o1,
                               Object o2) {

                OrderingInterval interval1;
                OrderingInterval interval2;
                int index1;
                int index2;

                int comparison;

                interval1 = (OrderingInterval) o1;
                interval2 = (OrderingInterval) o2;

                // An interval from 7 to 3 now sorts by 7.
                index1 = Math.max(interval1.startIndex, interval1.endIndex);
                index2 = Math.max(interval2.startIndex, interval2.endIndex);

                comparison = 0;

                if (index1 < index2) {

                    comparison = -1;

                } else if (index1 > index2) {

                    comparison = 1;

                } else {

                    // On equal larger indices the higher first-pass order comes first, so orders 2
                    // and -1 put the order-2 interval ahead.
                    if (interval1.order < interval2.order) {

                        comparison = 1;

                    } else if (interval1.order > interval2.order) {

                        comparison = -1;

                    } //end if

                    // Only interval1's flag is read, taken at the end that holds the larger index.
                    // When both indices are equal, a start-side flag at either end reverses the
                    // result.
                    if (index1 == interval1.endIndex && interval1.endFlag == OrderingInterval.SIDE_START || index1 == interval1.startIndex && interval1.startFlag == OrderingInterval.SIDE_START) {

                        //Reverse the tie break when the larger index is on a start side.
                        comparison = -comparison;

                    } //end if

                } //end if

                return comparison;

            } //compare

        });

        assignEndOrders(intervalA);

    } //run

    private void assignStartOrders(OrderingInterval intervalA[]) {

        int sOrder;
        int eOrder;

        sOrder = -1;
        eOrder = 1;

        for (int index = 0; index < intervalA.length; index++) {

            OrderingInterval interval;

            interval = intervalA[index];

            // The flag comes from the end with the smaller index, and the end flag is used when
            // both indices are equal. For example, an interval from 4 to 1 whose end flag is
            // SIDE_END takes the next positive order.
            if (interval.startIndex < interval.endIndex) {

                if (interval.startFlag == OrderingInterval.SIDE_START) {

                    interval.order = sOrder--;

                } else {

                    interval.order = eOrder++;

                } //end if

            } else {

                if (interval.endFlag == OrderingInterval.SIDE_START) {

                    interval.order = sOrder--;

                } else {

                    interval.order = eOrder++;

                } //end if

            } //end if

        } //end for

    } //assignStartOrders

    private void assignEndOrders(OrderingInterval intervalA[]) {

        int sOrder;
        int sOrdering;

        int eOrder;
        int eOrdering;

        {
            int index;
            int orderMagnitude;

            // Each flag pair gets its own range, and no range can overlap another because each
            // holds at most n values. With n = 3, start/start intervals get -4, -5, …; end/start
            // get -1, -2, …; start/end get 1, 2, …; and end/end get 4, 5, ….
            orderMagnitude = intervalA.length;

            sOrder = -orderMagnitude - 1;
            sOrdering = -1;

            eOrder = 1;
            eOrdering = orderMagnitude + 1;

            // Walking backwards gives the intervals with the largest upper index the first value
            // of their range.
            for (index = intervalA.length - 1; index >= 0; index--) {

                OrderingInterval interval;

                interval = intervalA[index];

                if (interval.endFlag == OrderingInterval.SIDE_START) {

                    if (interval.startFlag == OrderingInterval.SIDE_START) {

                        interval.order = sOrder--;

                    } else {

                        interval.order = sOrdering--;

                    } //end if

                } else {

                    if (interval.startFlag == OrderingInterval.SIDE_START) {

                        interval.order = eOrder++;

                    } else {

                        interval.order = eOrdering++;

                    } //end if

                } //end if

            } //end for

        }

    } //assignEndOrders

} //OrderingAssigner
