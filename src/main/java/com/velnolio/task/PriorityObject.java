package com.velnolio.task;

/**
 * A value with the priority it is queued at.
 */
public class PriorityObject<E> {

    public final Priority priority;
    public final E obj;

    public PriorityObject(Priority priority, E obj) {
        this.priority = priority;
        this.obj = obj;
    }
}
