/*
 * Stand-in for the host (Bukkit API): holds the enabled plug-in and its listeners, and fires events
 * at their @EventHandler methods in priority order.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Listener listener, Method method, EventHandler annotation) {
	}

	private final List<Handler> handlers = new ArrayList<Handler>();
	private JavaPlugin plugin;

	public void registerEvents(Listener listener, JavaPlugin owner) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler annotation = m.getAnnotation(EventHandler.class);
			if (annotation != null && m.getParameterCount() == 1) {
				handlers.add(new Handler(listener, m, annotation));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.annotation().priority()));
	}

	public void callEvent(Event event) {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (h.method().getParameterTypes()[0].isInstance(event)) {
				try {
					h.method().invoke(h.listener(), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + h.listener().getClass().getSimpleName(), cause);
				}
			}
		}
	}

	public JavaPlugin getPlugin(String name) {
		return plugin != null && plugin.getDescription().getName().equals(name) ? plugin : null;
	}

	/** The server hands the plug-in in when it enables it, and null when it disables it. */
	public void setPlugin(JavaPlugin enabled) {
		plugin = enabled;
		handlers.clear();
	}
}
