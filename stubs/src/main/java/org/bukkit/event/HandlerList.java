// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The listeners' handler methods of one event type, called in the order they were registered.
 */
public class HandlerList {

	private final Map<Listener, List<Method>> handlers = new LinkedHashMap<Listener, List<Method>>();

	public void register(Listener listener, Method method) {
		if (!handlers.containsKey(listener)) {
			handlers.put(listener, new ArrayList<Method>());
		}
		handlers.get(listener).add(method);
	}

	public void unregister(Listener listener) {
		handlers.remove(listener);
	}

	/**
	 * A handler may unregister listeners while the event passes, so it goes over a copy.
	 */
	public void call(Object event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, List<Method>> entry : new ArrayList<Map.Entry<Listener, List<Method>>>(handlers.entrySet())) {
			for (Method method : entry.getValue()) {
				// A throwing handler skips the rest; Bukkit logs it and continues.
				method.invoke(entry.getKey(), event);
			}
		}
	}
}
