package com.alreza;

/**
 * The condition Monitor.WaitFor waits on.
 */
public interface ConditionTester<MonitoredClass> {
    boolean testCondition(MonitoredClass monitoredObject);
}
