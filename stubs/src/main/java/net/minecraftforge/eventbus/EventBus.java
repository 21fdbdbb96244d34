// Stand-in for Forge's EventBus: a real in-process bus dispatching by event type and priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final String name;

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        // Registering the same target twice adds its handlers twice here; Forge ignores a target
        // it already holds.
        boolean isClass = target instanceof Class<?>;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        for (Method method : clazz.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (isClass != isStatic) {
                throw new IllegalArgumentException(method + (isClass
                        ? ": a class was registered, so its handlers must be static"
                        : ": an object was registered, so its handlers must not be static"));
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException(method + ": a handler takes exactly one Event parameter");
            }
            method.setAccessible(true);
            SubscribeEvent ann = method.getAnnotation(SubscribeEvent.class);
            Object instance = isClass ? null : target;
            Consumer<Event> call = event -> invoke(method, instance, event);
            listeners.add(new Listener(ann.priority(), ann.receiveCanceled(), params[0], call));
        }
    }

    private static void invoke(Method method, Object instance, Event event) {
        try {
            method.invoke(instance, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        Class<?> type = declaredType(consumer);
        listeners.add(new Listener(priority, receiveCancelled, type, (Consumer<Event>) (Consumer<?>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType,
            Consumer<T> consumer) {
        listeners.add(new Listener(priority, receiveCancelled, eventType, (Consumer<Event>) (Consumer<?>) consumer));
    }

    /** The event type of a consumer when its class names it (an anonymous class); null for lambdas. */
    private static Class<?> declaredType(Object consumer) {
        for (Method m : consumer.getClass().getDeclaredMethods()) {
            if (m.getName().equals("accept") && m.getParameterCount() == 1 && !m.isBridge()) {
                Class<?> p = m.getParameterTypes()[0];
                if (p != Object.class && Event.class.isAssignableFrom(p)) {
                    return p;
                }
            }
        }
        return null;
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot = new ArrayList<>(listeners);
        boolean cancelable = event.isCancelable();
        for (EventPriority priority : EventPriority.values()) {
            for (Listener l : snapshot) {
                if (l.priority != priority) {
                    continue;
                }
                if (cancelable && event.isCanceled() && !l.receiveCanceled) {
                    continue;
                }
                l.dispatch(event);
            }
        }
        return cancelable && event.isCanceled();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " listeners]";
    }

    private static final class Listener {
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> type;
        final Consumer<Event> call;
        /** For listeners whose event type is not known: which event classes they took. */
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.call = call;
        }

        void dispatch(Event event) {
            if (type != null) {
                if (type.isInstance(event)) {
                    call.accept(event);
                }
                return;
            }
            // With no known event type, the listener is tried on each new event class, and a
            // failed argument cast marks that class as not taken; Forge instead resolves a
            // lambda's event type when the listener is added.
            Boolean known = accepts.get(event.getClass());
            if (known == Boolean.FALSE) {
                return;
            }
            try {
                call.accept(event);
                accepts.put(event.getClass(), Boolean.TRUE);
            } catch (ClassCastException e) {
                if (known == null && isArgumentCast(e)) {
                    accepts.put(event.getClass(), Boolean.FALSE);
                    return;
                }
                throw e;
            }
        }

        /**
         * True when the lambda's cast of its (erased) argument failed: the lambda's own frame is hidden, so such a
         * trace starts right here; one thrown inside the listener's body starts there. The JIT's preallocated
         * exception (OmitStackTraceInFastThrow) has no trace; on a listener's first event of a class only that hot cast
         * can have thrown it.
         */
        private static boolean isArgumentCast(ClassCastException e) {
            StackTraceElement[] trace = e.getStackTrace();
            return trace.length == 0 || trace[0].getClassName().equals(Listener.class.getName())
                    && trace[0].getMethodName().equals("dispatch");
        }
    }
}
