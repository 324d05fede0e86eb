/*
 * Lets only one caller at a time run a request for a given host and IP type. The caller whose
 * tryAcquire returns true sends the request and later calls release. Other callers can call await
 * until that release or a timeout. State is split into HostState objects keyed by the SDNS
 * parameter string, and null or empty parameters share one default. Each HostState keeps a pending
 * set and a one-shot latch per host for each of the three IP types, all guarded by its own lock.
 */
package com.alibaba.sdk.android.httpdns.f;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Manages pending requests so that only one request at a time is sent for the same
 * host and IP type.
 * <p/>
 * State is kept per SDNS parameter set; waiting callers block on a CountDownLatch per host.
 */
public class PendingRequestManager {
    /**
     * Held only while checking for and inserting a new hostStates entry.
     */
    public final Object mapLock = new Object();
    /**
     * Serves every call whose SDNS parameters are null or empty.
     */
    public final HostState defaultHostState = new HostState();
    public final HashMap<String, HostState> hostStates = new HashMap<String, HostState>();


    /**
     * The first get skips the lock when an entry exists. The second get, under mapLock, makes two
     * threads that both missed the same key end up sharing one HostState.
     */
    private HostState getHostState(String sdnsGlobalParams) {
        if(sdnsGlobalParams != null && !sdnsGlobalParams.isEmpty()) {
            HostState state = hostStates.get(sdnsGlobalParams);
            if(state == null) {
                synchronized (mapLock) {
                    state = hostStates.get(sdnsGlobalParams);
                    if(state == null) {
                        state = new HostState();
                        hostStates.put(sdnsGlobalParams, state);
                    }
                }
            }
            return state;
        } else {
            return defaultHostState;
        }
    }

    /**
     * Must be called with the same sdnsGlobalParams as the matching tryAcquire. Otherwise a
     * different HostState is touched and the pending host and its waiters are never released.
     */
    public void release(String host, RequestIpType requestIpType, String sdnsGlobalParams) {
        getHostState(sdnsGlobalParams).release(host, requestIpType);
    }

    public boolean tryAcquire(String host, RequestIpType requestIpType, String sdnsGlobalParams) {
        return getHostState(sdnsGlobalParams).tryAcquire(host, requestIpType);
    }

    /**
     * Returns true when the latch opened or none exists, and false when the timeout passed first.
     */
    public boolean await(String host, RequestIpType requestIpType, String sdnsGlobalParams, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return getHostState(sdnsGlobalParams).await(host, requestIpType, timeout, timeUnit);
    }

    private static class HostState {
        public final HashSet<String> pendingV4 = new HashSet<String>();
        public final HashSet<String> pendingV6 = new HashSet<String>();
        public final HashSet<String> pendingBoth = new HashSet<String>();

        /**
         * Each latch starts at count 1, so a single countDown from release opens it.
         */
        public final HashMap<String, CountDownLatch> latchesV4 = new HashMap<String, CountDownLatch>();
        public final HashMap<String, CountDownLatch> latchesV6 = new HashMap<String, CountDownLatch>();
        public final HashMap<String, CountDownLatch> latchesBoth = new HashMap<String, CountDownLatch>();

        public final Object lock = new Object();


        /**
         * An unmatched type yields null, which await treats as having nothing to wait for.
         */
        private CountDownLatch getLatch(String host, RequestIpType requestIpType) {
            HashMap<String, CountDownLatch> latchesMap;
            switch (requestIpType) {
                case v4:
                    latchesMap = latchesV4;
                    break;
                case v6:
                    latchesMap = latchesV6;
                    break;
                case both:
                    latchesMap = latchesBoth;
                    break;
                default:
                    return null;
            }
            return latchesMap.get(host);
        }

        /**
         * Does nothing for a host that was never acquired. The opened latch stays in the map, so
         * later await calls return at once until a new tryAcquire replaces it.
         */
        private void countDown(String host, HashMap<String, CountDownLatch> latchesMap) {
            CountDownLatch latch = latchesMap.get(host);
            if (latch != null) {
                latch.countDown();
            }
        }

        private void putLatch(String host, HashMap<String, CountDownLatch> latchesMap) {
            latchesMap.put(host, new CountDownLatch(1));
        }

        /**
         * Removing the host from its pending set lets the next tryAcquire win and install a fresh
         * latch. Counting down the old one wakes the callers already waiting.
         */
        public void release(String host, RequestIpType requestIpType) {
            HashMap<String, CountDownLatch> latchesMap;
            synchronized (lock) {
                switch (requestIpType) {
                    case v4:
                        pendingV4.remove(host);
                        latchesMap = latchesV4;
                        break;
                    case v6:
                        pendingV6.remove(host);
                        latchesMap = latchesV6;
                        break;
                    case both:
                        pendingBoth.remove(host);
                        latchesMap = latchesBoth;
                        break;
                    default:
                        return;
                }
                countDown(host, latchesMap);
            }
        }

        /**
         * Each IP type is tracked independently. For example, after tryAcquire("a.com", v4)
         * returns true, a second v4 call returns false, but a both call still returns true. The
         * unlocked contains check is a fast path, and the recheck under lock makes only one thread
         * add the host.
         */
        public boolean tryAcquire(String host, RequestIpType requestIpType) {
            if (requestIpType == RequestIpType.both) {
                if (pendingBoth.contains(host)) {
                    return false;
                }
                synchronized (lock) {
                    if (pendingBoth.contains(host)) {
                        return false;
                    }

                    // The host is marked pending and its latch stored in the same locked block, so
                    // await, which also takes the lock, sees a latch for a pending host.
                    pendingBoth.add(host);
                    putLatch(host, latchesBoth);
                    return true;
                }
            } else if (requestIpType == RequestIpType.v4) {
                if (pendingV4.contains(host)) {
                    return false;
                }
                synchronized (lock) {
                    if (pendingV4.contains(host)) {
                        return false;
                    }

                    pendingV4.add(host);
                    putLatch(host, latchesV4);
                    return true;
                }
            } else if (requestIpType == RequestIpType.v6) {
                if (pendingV6.contains(host)) {
                    return false;
                }
                synchronized (lock) {
                    if (pendingV6.contains(host)) {
                        return false;
                    }

                    pendingV6.add(host);
                    putLatch(host, latchesV6);
                    return true;
                }
            }
            // Reached by any type other than v4, v6 or both, so no slot is taken.
            return false;
        }

        /**
         * The latch is fetched under the lock but awaited outside it, so release, which needs the
         * lock, is not held up by waiting threads.
         */
        public boolean await(String host, RequestIpType requestIpType, long timeout, TimeUnit timeUnit) throws InterruptedException {
            CountDownLatch latch;
            synchronized (lock) {
                latch = getLatch(host, requestIpType);
            }
            if (latch != null) {
                return latch.await(timeout, timeUnit);
            }
            // If no pending request, return immediately
            return true;
        }
    }
}
