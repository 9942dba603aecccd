/*
 * Priority queue of integer items keyed by small non-negative integers, with one list per key. The
 * scan for the smallest key resumes from a remembered lower bound. Items must lie in 0..n-1 and
 * keys must be below n, since both arrays have length n. bucketOf records each item's current key
 * so that update can find and remove the item.
 */
package com.ralrotro.algorithm.layout.util.equationsolver;

import com.ralrotro.util.TSNoDuplicateList;

/**
 * Queue of integer items grouped into buckets by an integer key.
 */
public class BucketQueue
{
    private int size;
    private int minBucket;
    private int[] bucketOf;
    private TSNoDuplicateList[] buckets;
    int maxBucket;

    public BucketQueue(int n)
    {
        minBucket = 0;
        size = n;
        buckets = new TSNoDuplicateList[size];
        bucketOf = new int[size];
        maxBucket = 0;
    }

    public void insert(int item, int bucket)
    {
        getBucket(bucket).add(new Integer(item));
        bucketOf[item] = bucket;
    }

    public void update(int item, int bucket)
    {
        // The item must already be queued; its old bucket list is found through bucketOf.
        buckets[bucketOf[item]].remove(new Integer(item));
        insert(item, bucket);
        // insert alone never lowers minBucket, so a key below the current bound is only seen by
        // popMin if it arrives through update.
        if(bucket < minBucket)
            minBucket = bucket;
    }

    /**
     * Removes and returns the first item of the lowest non-empty bucket.
     */
    public int popMin()
    {
        // Skips empty or never-created buckets and keeps the advanced bound, so the next pop
        // resumes from there.
        for(; minBucket < maxBucket && (buckets[minBucket] == null || buckets[minBucket].isEmpty()); minBucket++);
        return ((Integer) buckets[minBucket].removeFirst()).intValue();
    }

    private TSNoDuplicateList getBucket(int bucket)
    {
        if(buckets[bucket] == null)
        {
            buckets[bucket] = new TSNoDuplicateList();
            maxBucket = Math.max(maxBucket + 1, bucket);
        }
        return buckets[bucket];
    }
}
