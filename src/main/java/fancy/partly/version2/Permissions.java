/*
 * Lists the permission nodes, including the nodes the two gadgets report, and registers all of
 * them with Bukkit on enable. hasPerm passes a player who holds either the entry's own node or the
 * admin node.
 */
package fancy.partly.version2;

import fancy.partly.version2.gadgets.gadgets.EnderBow;
import fancy.partly.version2.gadgets.gadgets.FlyingPig;

import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public enum Permissions {

	ADMIN("fancy.admin.*"),
	USER("fancy.user.*"),
	WARDOBE("fancy.inv.wardrobe"),

	/**
	 * Reading these nodes builds one EnderBow and one FlyingPig when the enum class first loads.
	 */
	G_ENDERBOW(new EnderBow().getPerm()),
	G_FLYPIG(new FlyingPig().getPerm());

	public String id;
	
	Permissions(String id) {
		this.id = id;
	}

	public static void registerPermissions() {
		for (Permissions perms : values())
			PartlyFancy.instance.getServer().getPluginManager().addPermission(new Permission(perms.id));
	}

	public static void accessDenied(Player p) {
		p.sendMessage(PartlyFancy.prefix + "§cYou do not have permission to use this.");
	}
	
	public boolean hasPerm(Player player) {
		return (player.hasPermission(id) || player.hasPermission(ADMIN.id));
	}
}
