package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Computes horizontal positions of points along a layer such that edges are drawn as straight
 * as possible.
 */
public class AlignmentAssigner extends Algorithm
{
    /**
     * Intervals of points on a layer between which edges cross.
     */
    private ArrayList intervals;

    /**
     * Points on the layer.
     */
    private ArrayList orderedNodes;

    /**
     * Leftmost limit of the area where points will be positioned.
     */
    private double leftBound;

    /**
     * Rightmost limit of the area where the points will be positioned.
     */
    private double rightBound;

    /**
     * Maps the points to their index.
     */
    private Map indexMap;
    
    /**
     * Sorted points on the layer.
     */
    private ArrayList sortedNodes;

    /**
     * Runs the alignment assignment algorithm.
     */
    protected void run()
    {
        // The input must be an AssignmentData; any other type fails here with a
        // ClassCastException.
        AssignmentData data=(AssignmentData)getInput();
        AssignmentResult result=new AssignmentResult();

        intervals=data.getIntervals();
        orderedNodes=data.getOrderedNodes();
        leftBound=data.getLeftBound();
        rightBound=data.getRightBound();

        // Must run before computeAssignment, which relies on the sorted intervals, the index map
        // and the sorted copy of the points.
        sortNodes();
        
        result.setAssignments(computeAssignment());

        setOutput(result);
    }

    /**
     * Sorts the intervals by their midpoint, indexes the points by their order
     * and sorts a copy of the points by their start value.
     */
    private void sortNodes()
    {
        // sort intervals by their midpoint
        ListSorter.sort(intervals,new Comparator()
                                    {
                                        public int compare(Object o1,Object o2)
                                        {
                                            double mid1=(intervalStart(o1)+intervalEnd(o1))/2;
                                            double mid2=(intervalStart(o2)+intervalEnd(o2))/2;

                                            // Comparing by sign rather than casting the difference
                                            // to int keeps gaps smaller than 1 from collapsing to
                                            // 0.
                                            return signOf(mid1-mid2);
                                        }
                                    });

        indexMap=new HashMap();

            // Every point is keyed by its position in orderedNodes; a point that appears twice
            // keeps only its last index.
            for(int i=0;i<orderedNodes.size();i++)
            indexMap.put(orderedNodes.get(i),new Integer(i));

        // The sort works on a copy so that orderedNodes keeps its original order for the index
        // lookups.
        sortedNodes=new ArrayList(orderedNodes);

        // sort points by their start value
        ListSorter.sort(sortedNodes,new Comparator()
                                 {
                                     public int compare(Object o1,Object o2)
                                     {
                                         double start1=intervalStart(o1);
                                         double start2=intervalStart(o2);
                                         
                                         return signOf(start1-start2);
                                     }
                                 });
   }

    /**
     * Determines the sign result of the comparison.
     */
    private int signOf(double d)
    {
        int sign=0;

        if(d<0)
            sign=-1;
        else if(d>0)
            sign=1;

        return sign;
    }

    /**
     * Finds the best path from leftmost to rightmost point. 
     * Restricts the area where a point may be placed to this path. 
     * Assigns each interval to one of these restricted areas allowing 
     * it good alignment to the points in the adjacent layers.
     *
     * @return A <code>Map</code> that maps the intervals along this 
     * layer to their horizontal coordinate.
     */
    private Map computeAssignment()
    {
        // There is one more slot than points: slot 0 lies left of every point and slot i follows
        // the i-th sorted point. With 3 points, n is 4.
        int n=sortedNodes.size()+1;

        // find path from left side to right side

        // breakpoints on the path
        int prev[]=new int[n];
        // path length at each breakpoint
        int prevCount[]=new int[n];
        // length of the path
        int count=0;

        // The path starts at slot 0, so the first breakpoint is always the left edge of the layer.
        prev[0]=0;

        // find best path
        for(int i=1;i<n;i++)
        {
            // get next point
            Object v=sortedNodes.get(i-1);
            // j is the position of v in the original order, used to break ties between equal
            // starts below.
            int j=((Integer)indexMap.get(v)).intValue();
            double start_v=intervalStart(v);
            double end_v=intervalEnd(v);
            // k is the breakpoint chosen for the previous slot; the search only looks at later
            // breakpoints, so the path never moves left.
            int k=prev[i-1];

            // add edge to path
            if(k>0&&end_v<intervalEnd(orderedNodes.get(k-1)))
                // edge from last breakpoint to v crosses last interval
                count--;
            else
                // new breakpoint
                count++;

            // count2 tracks the path length for each trial breakpoint; the loop stops once it
            // reaches 0.
            int count2=count;

             // check all possible position for breakpoint v
            for(int next=k+1;next<n&&count2>0;next++)
            {
                // next breakpoint
                Object w=orderedNodes.get(next-1);
                int l=((Integer)indexMap.get(w)).intValue();
                double start_w=intervalStart(w);

                // add breakpoint
                if(l<=j)
                {
                    if(start_w<=start_v)
                        // edge from breakpoint w to v does not cross last interval
                        count2--;
                    else
                        // breakpoint w to v does cross last interval
                        count2++;
                }
                else if(start_w<start_v)
                    // edge from breakpoint w to v does not cross last interval
                    count2--;
                else
                    // edge from breakpoint w to v does cross last interval
                    count2++;

                // shorter path
                if(count>count2)
                {
                    count=count2;
                    k=next;
                }
            }

            // add eventual breakpoint to path
            prevCount[i]=count;
            // prev and prevCount hold the chosen breakpoint and path length for each slot; the
            // assignment step reads both.
            prev[i]=k;
        }

        // compute positions
        double l[]=new double[n];
        double r[]=new double[n];

        // With no points, one area covers the whole range from leftBound to rightBound.
        if(n==1)
        {
            // special case: only one breakpoint
            l[0]=leftBound;
            r[0]=rightBound;
        }
        else
        {
            l[0]=leftBound;
            r[0]=intervalEnd(orderedNodes.get(0));
        }

        // Each inner area runs from the end of one point to the end of the next, both in the
        // original order.
        for(int i=1;i<n-1;i++)
        {
            // the path has restricted the area where the points may be
            // placed to the interval given by last and next breakpoint
            Object u=orderedNodes.get(i-1);
            Object v=orderedNodes.get(i);
            l[i]=intervalEnd(u);
            r[i]=intervalEnd(v);
        }

        if(n>1)
        {
            // The last area opens at the end of the last point in sorted order and runs to
            // rightBound.
            l[n-1]=intervalEnd(sortedNodes.get(n-2));
            r[n-1]=rightBound;
        }

        // assign points
        // compute breakpoints for points
        LinkedList[] candidates=new LinkedList[intervals.size()];
        // i is shared across intervals and never moves back, because the intervals are sorted by
        // midpoint.
        int i=0;

        // breakpoints for points on intervals
        for(int e=0;e<intervals.size();e++)
        {
            candidates[e]=new LinkedList();
            double[] v=(double[]) intervals.get(e);
            // midpoint of interval
            double mid=(v[0]+v[1])/2;

            // find first point to right of midpoint
            for (;i<n-1&&intervalStart(sortedNodes.get(i))<mid;i++);

            // initialize list of breakpoints
            candidates[e].add(new Integer(prev[i]));

            // The first slot at or after the midpoint is the starting candidate, with its path
            // length as the best so far.
            int mindex=i;
            int minwert=prevCount[i];

            // find other points to right of midpoint
            for(int k=mindex+1;k<n&&(mid==intervalStart(sortedNodes.get(k-1)))||
                    (k<n-1&&mid==intervalStart(sortedNodes.get(k)));k++)
            {
                // find best restriction of area
                if(minwert>prevCount[k])
                {
                    mindex=k;
                    minwert=prevCount[k];
                    // discard old breakpoints
                    candidates[e]=new LinkedList();
                    candidates[e].add(new Integer(prev[k]));
                }
                else if(minwert==prevCount[k])
                    // add breakpoints of equal length
                    candidates[e].add(new Integer(prev[k]));
            }

            // The next interval resumes its search at the best slot found here.
            i=mindex;
        }

        // find position for each point
        Map res=new HashMap();
        // m is the breakpoint taken by the previous interval; later intervals may not take a
        // breakpoint to its left.
        int m=0;

        for(int e=0;e<intervals.size();e++)
        {
            Object v=intervals.get(e);
            // consider only breakpoints not left of the breakpoint
            // to which the previous interval has been assigned
            int pps[]=new int[candidates[e].size()];
            int anzph=0;
            boolean vor=false;
            int gap=0;

            for(Iterator iter=candidates[e].iterator();iter.hasNext();)
            {
                Integer g=(Integer) iter.next();
                int i1=g;
                // Only candidates at or right of m are kept. If none qualify, anzph stays 0 and
                // pps is indexed at 0 below.
                if(m<=i1)
                {
                    pps[anzph++]=i1;

                    // An area is non-empty only when its left end is strictly below its right end.
                    if(l[i1]<r[i1])
                        vor=true;
                }
            }

            // some breakpoint leaves a non-empty area
            if(vor)
            {
                // keep only breakpoints with a non-empty area
                int anzph1=0;
                for(int k=0;k<anzph;k++)
                {
                    int o=pps[k];
                    if(l[o]<r[o])
                        pps[anzph1++]=o;
                }
                // If no candidate has a non-empty area, all the kept candidates stay in the list.
                anzph=anzph1;
            }

            // find breakpoint
            double faktor=(e+1d)/(intervals.size()+1d);
            // The factor spreads intervals across the remaining candidates in proportion to their
            // rank. For the 2nd of 3 intervals, faktor is 0.5; with 5 candidates it picks index
            // round(4*0.5)=2.
            int p=pps[(int)Math.round((anzph-1)*faktor)];
            m=p;
            // position interval
            res.put(v,new Double((l[p]+r[p])/2));
        }

        return res;
    }

    /**
     * Returns the start value of the given interval.
     *
     * @return Value of the interval's start.
     */
    private double intervalStart(Object o)
    {
        // Intervals and points are double[] pairs: element 0 is the start and element 1 is the
        // end.
        return ((double[]) o)[0];
    }

    /**
     * Returns the end value of the given interval.
     *
     * @return Value of the interval's end.
     */
    private double intervalEnd(Object o)
    {
        return ((double[]) o)[1];
    }
}
