/* Stand-in (stubs/) for the client's event bus: calls the @Subscribe methods of an event's type, highest priority first. */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.inject.Singleton;

@Singleton
public class EventBus
{
	private record Subscriber(Object owner, Method method, int priority)
	{
	}

	private final List<Subscriber> subscribers = new ArrayList<>();

	public void register(Object owner)
	{
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(owner, method, subscribe.priority()));
				}
			}
		}
		subscribers.sort(Comparator.comparingInt(Subscriber::priority).reversed());
	}

	public void unregister(Object owner)
	{
		subscribers.removeIf(subscriber -> subscriber.owner() == owner);
	}

	public void post(Object event)
	{
		for (Subscriber subscriber : List.copyOf(subscribers))
		{
			// Events of a subtype of the parameter type match here too, while RuneLite's bus finds
			// subscribers by the event's exact class.
			if (!subscriber.method().getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				subscriber.method().invoke(subscriber.owner(), event);
			}
			catch (InvocationTargetException e)
			{
				System.err.println("Exception in " + subscriber.method().getDeclaringClass().getSimpleName() + "." + subscriber.method().getName() + ": " + e.getCause());
				e.getCause().printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
