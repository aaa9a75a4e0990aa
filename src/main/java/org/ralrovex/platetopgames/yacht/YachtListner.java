/*
 * Handles clicks in Yacht board inventories: a click on the player's own active board is routed to
 * the game manager to keep a die, roll or record a score, and slot 52 switches between boards. The
 * listener shares the board map and the manager with whoever constructs it. It reads the manager's
 * active board, its ready flag and its player list on every click. Every click on a board is
 * cancelled so its items stay in place.
 */
package org.ralrovex.platetopgames.yacht;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.main.PlatetopGames;

public class YachtListner implements Listener{

    /**
     * The caller's map is stored by reference, so boards it adds or removes later are seen here
     * without re-registering.
     */
    private Map<UUID, Inventory> playerBoards;
    private YachtManager yachtManager;

    /**
     * Registration happens in the constructor, so creating an instance starts event delivery, and
     * creating a second one would register a second handler.
     */
    public YachtListner(PlatetopGames plugin, YachtManager yachtManager, Map<UUID, Inventory> playerBoards){
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.playerBoards = playerBoards;
        this.yachtManager = yachtManager;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Clicks in the player's own inventory or outside any inventory fail this test and fall
        // through to the shift-click check at the bottom.
        if(playerBoards.containsValue(event.getClickedInventory())){
            // Identity check: the clicked board must be the exact inventory stored under the
            // clicker's UUID, and a player with no entry gets null, which never matches a board.
            if(playerBoards.get(event.getWhoClicked().getUniqueId())==event.getClickedInventory()){
                // Only the board returned by getActiveBoard accepts game moves; the player's other
                // boards serve only as a way back to it through slot 52.
                if(yachtManager.getActiveBoard() == event.getClickedInventory()){
                    // While the manager is not ready, every slot is refused, including roll and
                    // keep, with an error message and an anvil sound.
                    if(!yachtManager.isReady){
                        event.getWhoClicked().sendMessage(SetStrings.jsonStrings.get("platetopgames.error.cantcontrol").getAsString());
                        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
                    }
                    else{
                        // Slots 6, 8, 25, 42 and 44 are passed to keepDice unchanged as slot
                        // numbers, 52 is the board switcher, 53 rolls, and any other slot number
                        // goes to recordScore.
                        switch (event.getSlot()){
                            case 6:
                                yachtManager.keepDice(6);
                                ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                                break;
                            case 8:
                                yachtManager.keepDice(8);
                                ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                                break;
                            case 25:
                                yachtManager.keepDice(25);
                                ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                                break;
                            case 42:
                                yachtManager.keepDice(42);
                                ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                                break;
                            case 44:
                                yachtManager.keepDice(44);
                                ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                                break;
                            case 52:
                                // The player is already viewing the active board, so the switch
                                // button only reports an error.
                                event.getWhoClicked().sendMessage(SetStrings.jsonStrings.get("platetopgames.error.alreadyinboard").getAsString());
                                ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
                                break;
                            case 53:
                                yachtManager.rollDice();
                                break;
                            default:
                                // Any slot not listed above ends up here, including filler slots,
                                // so recordScore must handle slots that are not score cells.
                                yachtManager.recordScore(event.getSlot());
                                break;

                        }
                    }
                }
                else{
                    // From their own inactive board, slot 52 opens the active board, and any other
                    // slot is refused.
                    if(event.getSlot()==52){
                        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.BLOCK_WOODEN_DOOR_CLOSE, 1, 1);
                        event.getWhoClicked().openInventory(yachtManager.getActiveBoard());
                    }
                    else{
                        event.getWhoClicked().sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notplayingboard").getAsString());
                        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
                    }
                }
            }
            else{
                if(event.getSlot()==52){
                    // On another player's board, slot 52 returns the clicker to their own board
                    // only if the manager lists them as a player.
                    if(yachtManager.playerList.contains(event.getWhoClicked().getUniqueId())){
                        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.BLOCK_WOODEN_DOOR_OPEN, 1, 1);
                        event.getWhoClicked().openInventory(playerBoards.get(event.getWhoClicked().getUniqueId()));
                    }
                    else{
                        event.getWhoClicked().sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notexistboard").getAsString());
                        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
                    }
                }
                else{
                    event.getWhoClicked().sendMessage(SetStrings.jsonStrings.get("platetopgames.error.onlymyboard").getAsString());
                    ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
                }
            }
            // Cancelling for every click on any board keeps players from taking or moving board
            // items; clicks in other inventories are left alone, but for a shift-click below a
            // board, which would move the item into it.
            event.setCancelled(true);
        }
        else if(event.isShiftClick() && playerBoards.containsValue(event.getInventory())){
            // getInventory is the top inventory of the open view, so this matches a shift-click
            // made in the player's own inventory while a board is open.
            event.setCancelled(true);
        }
    }


}
