// Stand-in for Forge's ParallelDispatchEvent: a mod-bus setup event whose enqueueWork is queued, run later by Host.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public abstract class ParallelDispatchEvent extends Event {
    private final List<Runnable> queue = new ArrayList<>();

    protected ParallelDispatchEvent() {
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        synchronized (queue) {
            queue.add(() -> {
                try {
                    work.run();
                    future.complete(null);
                } catch (RuntimeException | Error e) {
                    future.completeExceptionally(e);
                    throw e;
                }
            });
        }
        return future;
    }

    /** Stand-in hook: Host runs the queued work (in order) after posting the event. */
    public void runEnqueuedWork() {
        List<Runnable> work;
        synchronized (queue) {
            work = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable r : work) {
            r.run();
        }
    }
}
