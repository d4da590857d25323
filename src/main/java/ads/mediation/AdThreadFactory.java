/*
 * Thread factory with two naming schemes, picked by the constructor used. The no-argument form
 * lets the JDK default factory create the thread and then renames it; the tagged form builds plain
 * threads named from the tag. Both draw numbers from a counter that starts at 1.
 */
package ads.mediation;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdThreadFactory implements ThreadFactory {

    public final AtomicInteger  counter;
    public final Object         payload;
    public final int            mode;

    public AdThreadFactory() {
        mode = 0; // anonymous -> "gads-" counter
        payload = Executors.defaultThreadFactory();
        counter = new AtomicInteger(1);
    }

    public AdThreadFactory(String tag) {
        mode = 1;
        payload = tag;
        counter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t;
        switch (mode) {
            case 0:
                t = ((ThreadFactory) payload).newThread(r);
                t.setName("gads-" + counter.getAndIncrement());
                return t;
            default:
                // Numbers count per factory instance: tag "video" gives "AdWorker(video) #1", then
                // "AdWorker(video) #2".
                int n = counter.getAndIncrement();
                String name = "AdWorker(" + (String) payload + ") #" + n;
                return new Thread(r, name);
        }
    }
}
