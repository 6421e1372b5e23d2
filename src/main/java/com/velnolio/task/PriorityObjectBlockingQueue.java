/*
 * Keeps a singly linked chain of nodes sorted by priority ordinal, with arrival order kept among
 * equal priorities, and serves it as a blocking queue. All access to the chain and to count goes
 * through methods synchronized on the queue itself. The same monitor's wait and notifyAll hand new
 * elements from offer to consumers blocked in take or the timed poll. put and the timed offer
 * never block, because the queue has no capacity limit.
 */
package com.velnolio.task;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Unbounded blocking queue on a linked list of Nodes, ordered by Priority (UI_TOP first) and, within
 * one priority, by arrival. Plain values are queued at Priority.DEFAULT (see Node).
 */
public class PriorityObjectBlockingQueue<E> extends AbstractQueue<E> implements BlockingQueue<E> {

    // head.next is the first node; head holds no value
    private final Node<E> head = new Node<E>(null);
    /**
     * Number of nodes after head, changed only while holding this queue's monitor; take and the
     * timed poll wait on it rather than on the chain.
     */
    private int count;

    @Override
    public synchronized boolean offer(E e) {
        // Null is rejected because poll and peek use null to mean empty.
        if (e == null) {
            throw new NullPointerException();
        }
        Node<E> node = new Node<E>(e);
        int priority = node.getPriority().ordinal();
        // behind every node of the same or a higher priority
        Node<E> prev = head;
        // Using <= moves past equal priorities too, which keeps arrival order: with ordinals [0,
        // 2, 2], a new 2 goes after both 2s and a new 1 goes between the 0 and the first 2.
        while (prev.next != null && prev.next.getPriority().ordinal() <= priority) {
            prev = prev.next;
        }
        node.next = prev.next;
        prev.next = node;
        count++;
        // Wakes every thread waiting in take or the timed poll so each can re-check count.
        notifyAll();
        return true;
    }

    @Override
    public void put(E e) {
        offer(e);
    }

    @Override
    public boolean offer(E e, long timeout, TimeUnit unit) {
        // The queue is unbounded, so the timeout is never needed and the offer always succeeds.
        return offer(e);
    }

    @Override
    public synchronized E poll() {
        Node<E> first = head.next;
        if (first == null) {
            return null;
        }
        head.next = first.next;
        count--;
        return first.getValue();
    }

    @Override
    public synchronized E take() throws InterruptedException {
        // The loop re-checks after each wakeup, since another consumer may have taken the element
        // first.
        while (count == 0) {
            wait();
        }
        return poll();
    }

    @Override
    public synchronized E poll(long timeout, TimeUnit unit) throws InterruptedException {
        // The remaining time is recomputed after each wakeup, so early or spurious wakeups do not
        // extend the total wait; once it reaches zero, null is returned.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (count == 0) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                return null;
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return poll();
    }

    @Override
    public synchronized E peek() {
        return head.next == null ? null : head.next.getValue();
    }

    @Override
    public synchronized boolean remove(Object o) {
        if (o == null) {
            return false;
        }
        for (Node<E> prev = head; prev.next != null; prev = prev.next) {
            // Matches by equals on the stored value and unlinks only the first match.
            if (o.equals(prev.next.getValue())) {
                prev.next = prev.next.next;
                count--;
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized int size() {
        return count;
    }

    @Override
    public int remainingCapacity() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int drainTo(Collection<? super E> c) {
        return drainTo(c, Integer.MAX_VALUE);
    }

    @Override
    public synchronized int drainTo(Collection<? super E> c, int maxElements) {
        int n = 0;
        E e;
        // The monitor is held for the whole loop, so no other consumer can take elements in
        // between; poll re-enters the same lock.
        while (n < maxElements && (e = poll()) != null) {
            c.add(e);
            n++;
        }
        return n;
    }

    /**
     * Iterates over a snapshot; remove through the queue, not the iterator.
     */
    @Override
    public synchronized Iterator<E> iterator() {
        // Copies the values while locked, so later offers or polls do not affect an iteration
        // already under way.
        List<E> list = new ArrayList<E>(count);
        for (Node<E> node = head.next; node != null; node = node.next) {
            list.add(node.getValue());
        }
        return Collections.unmodifiableList(list).iterator();
    }
}
