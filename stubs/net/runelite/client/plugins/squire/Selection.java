/* Stand-in (stubs/) for the framework's setting that picks one of the client's saved setups by name. */
package net.runelite.client.plugins.squire;

public class Selection
{
	private final String selected;
	private final Object value;

	public Selection(String selected, Object value)
	{
		this.selected = selected;
		this.value = value;
	}

	public String getSelected()
	{
		return selected;
	}

	/** The picked setup, or null when none is picked or it is not of that type. */
	public <T> T selected(Class<T> type)
	{
		return type.isInstance(value) ? type.cast(value) : null;
	}
}
