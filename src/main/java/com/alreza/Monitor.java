/*
 * Lets a thread block until a condition on a shared object holds. WaitFor sleeps on this monitor,
 * and other threads call Check after changing the object to wake a waiter so it re-tests.
 * Finalization sets done, which ends any remaining wait.
 */
package com.alreza;

import android.util.Log;

public class Monitor<MonitoredClass> {
    public MonitoredClass _monitoredObject;
    private boolean done = false;

    public Monitor(MonitoredClass monitoredObject) {
        _monitoredObject = monitoredObject;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            done = true;
            synchronized (this) {
                notify();
            }
            _monitoredObject = null;
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns at once if the object is null. Otherwise it re-tests after each wake-up, which
     * absorbs spurious wake-ups, and it logs and then rethrows an interruption.
     */
    public void WaitFor(ConditionTester<MonitoredClass> conditionTester) throws InterruptedException {
        if (_monitoredObject != null) {
            synchronized (this) {
                try {
                    while (!conditionTester.testCondition(_monitoredObject) && !done) {
                        wait();
                    }
                } catch (InterruptedException ex) {
                    Log.d("Monitor.WaitFor", String.valueOf(ex.getMessage()));
                    throw ex;
                }
            }
        }
    }

    public void WaitFor(ConditionTester<MonitoredClass> conditionTester, String message) throws InterruptedException {
        Log.d("Monitor.WaitFor", message);
        WaitFor(conditionTester);
    }

    /**
     * notify wakes only one waiting thread; other waiters stay blocked until a later Check.
     */
    public void Check() {
        synchronized (this) {
            notify();
        }
    }
}
