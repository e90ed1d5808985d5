/*
 * Removes a player from the shared boss bar when they move to a world missing from the main
 * class's enabledWorlds; adding players back is left to the bar timer.
 */
package fr.ralletia.easybossbar;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class EventListener implements Listener {

    private EasyBossBarMain main;

    public EventListener(EasyBossBarMain main) {
        this.main = main;
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e) {
        Player player = e.getPlayer();
        if (!main.enabledWorlds.contains(player.getLocation().getWorld().getName())) {
            main.newBar.removePlayer(player);
        }
    }
}
