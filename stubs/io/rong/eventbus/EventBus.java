package io.rong.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the chat kit's event bus (RongCloud IMKit): post hands the event, on the main
 * thread, to each registered subscriber's public onEventMainThread method that takes its type.
 */
public class EventBus {
	private static final EventBus DEFAULT = new EventBus();

	private final List<Object> subscribers = new ArrayList<Object>();

	public static EventBus getDefault() {
		return DEFAULT;
	}

	public synchronized void register(Object subscriber) {
		if (!subscribers.contains(subscriber)) {
			subscribers.add(subscriber);
		}
	}

	public synchronized void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	public void post(final Object event) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					post(event);
				}
			});
			return;
		}
		List<Object> now;
		synchronized (this) {
			now = new ArrayList<Object>(subscribers);
		}
		for (Object subscriber : now) {
			for (Method method : subscriber.getClass().getMethods()) {
				Class<?>[] params = method.getParameterTypes();
				// Only public methods named onEventMainThread are called here, whereas the kit's
				// bus also delivers to onEvent, onEventBackgroundThread and onEventAsync.
				if (method.getName().equals("onEventMainThread") && params.length == 1 && params[0].isInstance(event)) {
					try {
						method.invoke(subscriber, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
