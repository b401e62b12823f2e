/* Stand-in (stubs/) for the client's plugin loader: what the client does to start and stop a plugin. */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.SquirePlugin;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

@Singleton
public class PluginManager
{
	@Inject
	@Getter
	private Injector injector;

	@Inject
	private EventBus eventBus;

	/** The client's own injector, with the scene bound as the Client. */
	public static PluginManager create(Client client)
	{
		return Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.requestStaticInjection(Static.class);
		}).getInstance(PluginManager.class);
	}

	/** Creates the plugin, binds it to itself in a child injector that installs it as a module, registers and starts it. */
	@SuppressWarnings("unchecked")
	public <T extends SquirePlugin> T startPlugin(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		injector.createChildInjector(binder ->
		{
			binder.bind((Class<T>) plugin.getClass()).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus.register(plugin);
		plugin.startUp();
		return plugin;
	}

	public void stopPlugin(SquirePlugin plugin)
	{
		plugin.shutDown();
		eventBus.unregister(plugin);
	}
}
