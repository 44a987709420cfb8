/*
 * Reacts when a player steps on a stone pressure plate. It acts only if the plugin is enabled, the
 * player has launcher.use and the block under the plate is the configured launch block. The player
 * is then thrown along their dominant facing axis with a slight upward tilt. Launched players
 * enter the shared fallingplayer set until a delayed task removes them after the configured
 * seconds, and onDamage cancels their damage meanwhile.
 */
package me.soltania.Launcher;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.util.Vector;

public class PlayerListener implements Listener {

	final Launcher main;

	public PlayerListener(Launcher instance) {
		main = instance;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
	}

	@EventHandler
	public void onPressurePlate(PlayerInteractEvent event) {
		if (main.Enabled && event.getAction().equals(Action.PHYSICAL)) { //Makes sure launcher is Enabled
			if (event.getClickedBlock().getType() == Material.STONE_PLATE && event.getPlayer().hasPermission("launcher.use")) { //checks perm and if it is a stone plate 
				final Player player = event.getPlayer();
				// E.g. facing mostly +X gives (1, 0.15, 0); normalizing gives about (0.989, 0.148,
				// 0), and times 10 about (9.89, 1.48, 0), so lengthSquared is 100.
				Vector direction = new Vector(0, 0.15, 0).add(main.getMaxDirection(player)); //Calculates direction needed for player to be launched in
				direction = direction.normalize().multiply(10);
				// getRelative(0, -1, 0) is the block directly beneath the plate.
				if (event.getClickedBlock().getRelative(0, -1, 0).getType() == main.blockmat) {
					// Added before the velocity is applied so protection is already in place when
					// the flight starts.
					main.fallingplayer.add(player); // putting in fallingplayer
					player.setVelocity(direction); 
					Runnable run = new Runnable() {
						@Override
						public void run() {
							main.fallingplayer.remove(player); // removing from fallingplayer
							if(main.debug){
								player.sendMessage(player.getName() + "removed from fallingplayer");
							}
						}
					};
					// At 20 ticks per second, e.g. time 5 gives 100 ticks. If a player is launched
					// again before then, the set is unchanged but the earlier task still removes
					// them at its own time.
					main.getServer().getScheduler().scheduleSyncDelayedTask(main, run, main.time * 20L);
					if(main.debug){
						player.sendMessage("fallingplayer set to " + player.getName());
						player.sendMessage(String.valueOf(direction.lengthSquared()));
						player.sendMessage(direction.toString());
						
					}
				}
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent event) throws EventException{
		Entity e = event.getEntity();
		if(e instanceof Player){
			Player player = (Player) e;
			if(main.debug){
				player.sendMessage(player.getName());
				if(main.fallingplayer.contains(player)){
					player.sendMessage(main.fallingplayer.toString());
				}else{
					player.sendMessage("null");
				}
			}
			if(main.fallingplayer != null){
			if(main.fallingplayer.contains(player)){ // if they are contained in list they already used plate
				// Cancels damage of any cause, not only falls, while the player is in the set.
				event.setCancelled(true); // set no fall damage
			}
		}
		}
	}
}
