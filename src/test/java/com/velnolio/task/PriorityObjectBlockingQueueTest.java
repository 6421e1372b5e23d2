/*
 * Checks the queue's poll order: the UI_TOP item comes first, then plain objects in the order they
 * were offered, then the BG_LOW item, with an element removed from the middle skipped.
 */
package com.velnolio.task;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PriorityObjectBlockingQueueTest {

    @Test
    public void higherPriorityFirstThenArrivalOrder() {
        PriorityObjectBlockingQueue<Object> queue = new PriorityObjectBlockingQueue<>();
        PriorityObject<String> low = new PriorityObject<>(Priority.BG_LOW, "low");
        PriorityObject<String> top = new PriorityObject<>(Priority.UI_TOP, "top");
        queue.offer("a");
        queue.offer(low);
        queue.offer("b");
        queue.offer(top);
        queue.offer("c");

        // Removing "b" from between other entries must leave the other four and their order
        // intact.
        assertTrue(queue.remove("b"));
        assertEquals(4, queue.size());
        assertSame(top, queue.poll());
        assertEquals("a", queue.poll());
        assertEquals("c", queue.poll());
        assertSame(low, queue.poll());
        assertNull(queue.poll());
    }
}
