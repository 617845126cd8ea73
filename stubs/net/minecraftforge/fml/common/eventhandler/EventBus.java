// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> listeners = new ArrayList<>();

    public synchronized void register(Object target) {
        for (Object listener : listeners) {
            if (listener == target) return;
        }
        listeners.add(target);
    }

    /** Calls each registered object's @SubscribeEvent method whose single parameter accepts the event. */
    public void post(Object event) {
        // Returns nothing; the game's post returns whether the event was canceled.
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        for (Object target : targets) {
            for (Method method : target.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.isAnnotationPresent(SubscribeEvent.class) && params.length == 1 && params[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
