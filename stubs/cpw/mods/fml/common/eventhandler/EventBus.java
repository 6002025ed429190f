// Stand-in for Forge's event bus (Minecraft 1.7.10 with Forge).
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object[]> subscribers = new ArrayList<>();

    // Subscribes each public method of the object marked @SubscribeEvent that takes one event.
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                subscribers.add(new Object[] {target, method});
            }
        }
    }

    // Calls every subscribed method whose parameter takes this event.
    public void post(Object event) {
        for (Object[] subscriber : subscribers) {
            Method method = (Method) subscriber[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(subscriber[0], event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
