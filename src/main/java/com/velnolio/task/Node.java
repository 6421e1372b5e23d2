/*
 * Holds one value of a linked list, chained through the package-visible next field. Each value is
 * stored as a PriorityObject: one passed in already as that type is kept and returned as is, while
 * anything else is wrapped with Priority.DEFAULT and unwrapped again by getValue.
 */
package com.velnolio.task;

//链表的节点
public class Node<T> {
    //下一个节点
    Node<T> next;
    //具体的值
    private PriorityObject<?> value;
    //是否是priority 默认是false
    private boolean valueAsT =false;

    Node(T value) {
        setValue(value);
    }

    public Priority getPriority() {
        return value.priority;
    }

    public T getValue() {
        if (value == null) {
            return null;
        }
        if(valueAsT){
            return (T)value;
        }
        return (T) value.obj;
    }

    public void setValue(T value) {
        if (value == null) {
            this.value = null;
        } else {
            if (value instanceof PriorityObject) {
                valueAsT=true;
                this.value = (PriorityObject<?>) value;
            } else {
                valueAsT=false;
                this.value = new PriorityObject<T>(Priority.DEFAULT, value);
            }
        }
    }
}
