// Stand-in for Google Mobile Ads SDK internals (renamed package queue).
package queue;

import java.util.LinkedList;

public class RequestQueue {
    public Object lock;
    public LinkedList items;

    public void enqueue(Object item) {
    }
}
