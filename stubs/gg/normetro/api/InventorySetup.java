/* Stand-in (stubs/) for the framework's inventory setup; the plugin only holds one. */
package gg.normetro.api;

public class InventorySetup
{
}
