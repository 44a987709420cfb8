/*
 * Launches players who step on a stone pressure plate resting on the configured block and shields
 * them from damage for a while. With the plugin enabled and the launcher.use permission, a
 * physical interaction sends the player along the dominant horizontal axis with a small upward
 * part, adds them to the plugin's fallingplayer set and schedules their removal; onDamage cancels
 * damage to players in that set.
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

public class PlayerListener implements Listener{
	
	final Launcher main;
	
	public PlayerListener(Launcher instance){
		main = instance;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){

	}
	
	@EventHandler 
	public void onPressurePlate(final PlayerInteractEvent event){
		
		if(main.Enabled){
			if(event.getAction().equals(Action.PHYSICAL)){
				// For a PHYSICAL action the clicked block is the plate being stepped on.
				if(event.getClickedBlock().getType() == Material.STONE_PLATE){
					if(event.getPlayer().hasPermission("launcher.use")){
						
						final Player player = event.getPlayer();
						
						Vector direction = new Vector(0, 0.15, 0).add(main.getMaxDirection(player));
						
						// With an axis of (1, 0, 0), the sum (1, 0.15, 0) normalizes to about
						// (0.989, 0.148, 0) and becomes roughly (9.89, 1.48, 0), so its squared
						// length is always 100.
						direction = direction.normalize().multiply(10);
						
						if(event.getClickedBlock().getRelative(0, -1, 0).getType() == main.blockmat){
							main.fallingplayer.add(player);
							player.setVelocity(direction);
							Runnable run = new Runnable(){
								public void run(){
									main.fallingplayer.remove(player);
									if(main.debug)player.sendMessage("fallingplayer set to null");
								}
							};
							// time counts seconds and the scheduler counts ticks at 20 per second,
							// so a time of 5 keeps the player protected for 100 ticks.
							main.getServer().getScheduler().scheduleSyncDelayedTask(main, run, main.time*20);
							if(main.debug){
								player.sendMessage("fallingplayer set to "+player.getName());
								player.sendMessage(String.valueOf(direction.lengthSquared()));
								player.sendMessage(direction.toString());
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent event) throws EventException{
		
		Entity e = event.getEntity();
		
			if(e instanceof Player){
				Player player = (Player)e;
				if(main.debug){
					player.sendMessage(player.getName());
					if(!main.fallingplayer.isEmpty())
						player.sendMessage(main.fallingplayer.toString());
					else player.sendMessage("null");
				}
				// Damage is cancelled only for tracked players, so other players keep taking
				// damage, fall damage included.
				if(main.fallingplayer.contains(player)){
					event.setCancelled(true);
				}
				
			}
	}
}
