/*
 * Builds a 54-slot template of labelled items for the Yacht score board and loads it into new
 * chest inventories. The constructor reads the localized rank explanations and bonus text from
 * SetStrings.jsonStrings. It then creates one named item per scoring rank, plus decorative panes,
 * rails and blank score markers, and stores them by slot index. createBoard loads that layout into
 * a fresh six-row inventory titled with the room name. The constructor must therefore run only
 * after SetStrings.jsonStrings holds the yacht keys.
 */
package org.ralrovex.platetopgames.yacht;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.util.ColorChat;

/**
 * The board contents of the Yacht game
 */
public class YachtBoard {
	
	/**
	 * Slot layout indexed like the inventory, as row * 9 + column; slots never assigned stay null
	 * and show as empty. Several slots share one ItemStack object, such as all the blank score
	 * markers.
	 */
	private ItemStack[] boardContents;
	
	/**
	 * Create Board items' contents
	 */
	public YachtBoard() {
		// The length of 54 must match the six-row size passed to createInventory in createBoard.
		boardContents = new ItemStack[54];
		// Item creation
		ItemStack aces = new ItemStack(Material.COAL_BLOCK);
		ItemStack deuces = new ItemStack(Material.STONE);
		ItemStack threes = new ItemStack(Material.IRON_BLOCK);
		ItemStack fours = new ItemStack(Material.GOLD_BLOCK);
		ItemStack fives = new ItemStack(Material.DIAMOND_BLOCK);
		ItemStack sixes = new ItemStack(Material.EMERALD_BLOCK);
		ItemStack choice = new ItemStack(Material.CRAFTING_TABLE);
		ItemStack fourKind = new ItemStack(Material.GLOWSTONE);
		ItemStack fullHouse = new ItemStack(Material.BOOKSHELF);
		ItemStack straightS = new ItemStack(Material.CARVED_PUMPKIN);
		ItemStack straightL = new ItemStack(Material.JACK_O_LANTERN);
		ItemStack yacht = new ItemStack(Material.TNT);
		ItemStack yellowPane = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
		ItemStack redPane = new ItemStack(Material.RED_STAINED_GLASS_PANE);
		ItemStack blackPane = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
		ItemStack lineRail = new ItemStack(Material.POWERED_RAIL);
		ItemStack emptyScore = new ItemStack(Material.MAP);
		ItemStack bonusScore = new ItemStack(Material.GRAY_DYE);
		// Item lore texts creation
		String[] strings = new String[12];
		// The localized array is copied by index, so entry 0 becomes the Aces lore and entry 11
		// the Yacht lore. This is the same order CalculateScore uses for its result array. More
		// than twelve entries would overrun strings, and fewer would leave the later lores null.
		JsonArray jsonArray = SetStrings.jsonStrings.get("platetopgames.yacht.rankexplain").getAsJsonArray();
		for(int i=0; i<jsonArray.size(); i++) {
			strings[i] = jsonArray.get(i).getAsString();
		}
		List<String> acesLore = new ArrayList<String>(1);
		acesLore.add(strings[0]);
		List<String> deucesLore = new ArrayList<String>(1);
		deucesLore.add(strings[1]);
		List<String> threesLore = new ArrayList<String>(1);
		threesLore.add(strings[2]);
		List<String> foursLore = new ArrayList<String>(1);
		foursLore.add(strings[3]);
		List<String> fivesLore = new ArrayList<String>(1);
		fivesLore.add(strings[4]);
		List<String> sixesLore = new ArrayList<String>(1);
		sixesLore.add(strings[5]);
		List<String> choiceLore = new ArrayList<String>(1);
		choiceLore.add(strings[6]);
		List<String> fourKindLore = new ArrayList<String>(1);
		fourKindLore.add(strings[7]);
		List<String> fullHouseLore = new ArrayList<String>(1);
		fullHouseLore.add(strings[8]);
		List<String> straightSLore = new ArrayList<String>(1);
		straightSLore.add(strings[9]);
		List<String> straightLLore = new ArrayList<String>(1);
		straightLLore.add(strings[10]);
		List<String> yachtLore = new ArrayList<String>(1);
		yachtLore.add(strings[11]);
		strings = null;
		jsonArray = null;
		List<String> bonusLore = new ArrayList<String>(1);
		bonusLore.add(SetStrings.jsonStrings.get("platetopgames.yacht.bonus").getAsString());
		// Setting defined names and lore to items
		ItemMeta acesMeta = aces.getItemMeta();
		// colorChat turns each & code into a chat colour code, so &f&l gives bold white text; the
		// other ranks use other colour letters.
		acesMeta.setDisplayName(ColorChat.colorChat("&f&lAces"));
		acesMeta.setLore(acesLore);
		aces.setItemMeta(acesMeta);
		ItemMeta deucesMeta = deuces.getItemMeta();
		deucesMeta.setDisplayName(ColorChat.colorChat("&f&lDeuces"));
		deucesMeta.setLore(deucesLore);
		deuces.setItemMeta(deucesMeta);
		ItemMeta threesMeta = threes.getItemMeta();
		threesMeta.setDisplayName(ColorChat.colorChat("&f&lThrees"));
		threesMeta.setLore(threesLore);
		threes.setItemMeta(threesMeta);
		ItemMeta foursMeta = fours.getItemMeta();
		foursMeta.setDisplayName(ColorChat.colorChat("&f&lFours"));
		foursMeta.setLore(foursLore);
		fours.setItemMeta(foursMeta);
		ItemMeta fivesMeta = fives.getItemMeta();
		fivesMeta.setDisplayName(ColorChat.colorChat("&f&lFives"));
		fivesMeta.setLore(fivesLore);
		fives.setItemMeta(fivesMeta);
		ItemMeta sixesMeta = sixes.getItemMeta();
		sixesMeta.setDisplayName(ColorChat.colorChat("&f&lSixes"));
		sixesMeta.setLore(sixesLore);
		sixes.setItemMeta(sixesMeta);
		ItemMeta choiceMeta = choice.getItemMeta();
		choiceMeta.setDisplayName(ColorChat.colorChat("&a&lChoice"));
		choiceMeta.setLore(choiceLore);
		choice.setItemMeta(choiceMeta);
		ItemMeta fourKindMeta = fourKind.getItemMeta();
		fourKindMeta.setDisplayName(ColorChat.colorChat("&c&l4 of a Kind"));
		fourKindMeta.setLore(fourKindLore);
		fourKind.setItemMeta(fourKindMeta);
		ItemMeta fullHouseMeta = fullHouse.getItemMeta();
		fullHouseMeta.setDisplayName(ColorChat.colorChat("&e&lFull House"));
		fullHouseMeta.setLore(fullHouseLore);
		fullHouse.setItemMeta(fullHouseMeta);
		ItemMeta straightSMeta = straightS.getItemMeta();
		straightSMeta.setDisplayName(ColorChat.colorChat("&9&lSmall Straight"));
		straightSMeta.setLore(straightSLore);
		straightS.setItemMeta(straightSMeta);
		ItemMeta straightLMeta = straightL.getItemMeta();
		straightLMeta.setDisplayName(ColorChat.colorChat("&b&lLarge Straight"));
		straightLMeta.setLore(straightLLore);
		straightL.setItemMeta(straightLMeta);
		ItemMeta yachtMeta = yacht.getItemMeta();
		yachtMeta.setDisplayName(ColorChat.colorChat("&6&lYacht"));
		yachtMeta.setLore(yachtLore);
		yacht.setItemMeta(yachtMeta);
		ItemMeta yellowPaneMeta = yellowPane.getItemMeta();
		yellowPaneMeta.setDisplayName(ColorChat.colorChat("&e&l◆"));
		yellowPane.setItemMeta(yellowPaneMeta);
		ItemMeta redPaneMeta = redPane.getItemMeta();
		redPaneMeta.setDisplayName(ColorChat.colorChat("&c&l◆"));
		redPane.setItemMeta(redPaneMeta);
		ItemMeta blackPaneMeta = blackPane.getItemMeta();
		blackPaneMeta.setDisplayName(ColorChat.colorChat("&8&l◆"));
		blackPane.setItemMeta(blackPaneMeta);
		ItemMeta lineRailMeta = lineRail.getItemMeta();
		lineRailMeta.setDisplayName(ColorChat.colorChat("&6&l◆"));
		lineRail.setItemMeta(lineRailMeta);
		ItemMeta emptyScoreMeta = emptyScore.getItemMeta();
		emptyScoreMeta.setDisplayName(ColorChat.colorChat("&r-"));
		emptyScore.setItemMeta(emptyScoreMeta);
		ItemMeta bonusScoreMeta = bonusScore.getItemMeta();
		// The leading &8 is a colour code, so the visible label reads 0/63 in dark gray.
		bonusScoreMeta.setDisplayName(ColorChat.colorChat("&80/63"));
		bonusScoreMeta.setLore(bonusLore);
		bonusScore.setItemMeta(bonusScoreMeta);
		// Finally, set all items to a board
		for(int i=0; i<54; i++) {
			// Java's % keeps the sign, so for i = 0 the test (0 - 1) % 9 gives -1 and fails.
			// Markers land in columns 1 and 3 of every row (slots 1, 3, 10, 12 … 46, 48), and
			// rails in column 5 (slots 5, 14 … 50).
			if((i - 1) % 9 == 0 || (i - 3) % 9 == 0)
				boardContents[i] = emptyScore;
			else if((i - 5) % 9 == 0)
				boardContents[i] = lineRail;
		}
		// Each rank item sits in column 0 or 2 with its blank score marker directly to its right:
		// Aces at 0 with its marker at 1, and Deuces at 2 with its marker at 3. Slot 51 is left
		// empty here because TurnTimer writes its clock item there on each tick.
		boardContents[0] = aces;
		boardContents[2] = deuces;
		boardContents[9] = threes;
		boardContents[11] = fours;
		boardContents[18] = fives;
		boardContents[20] = sixes;
		boardContents[27] = choice;
		boardContents[29] = fourKind;
		boardContents[36] = fullHouse;
		boardContents[38] = straightS;
		boardContents[45] = straightL;
		boardContents[47] = yacht;
		// All the panes go into columns 4, 6, 7 and 8, which the loop above leaves empty, so these
		// writes never replace a marker or a rail.
		boardContents[4] = yellowPane;
		boardContents[22] = yellowPane;
		boardContents[31] = yellowPane;
		boardContents[49] = yellowPane;
		boardContents[7] = redPane;
		boardContents[15] = redPane;
		boardContents[17] = redPane;
		boardContents[43] = redPane;
		boardContents[33] = redPane;
		boardContents[35] = redPane;
		boardContents[16] = blackPane;
		boardContents[24] = blackPane;
		boardContents[26] = blackPane;
		boardContents[34] = blackPane;
		// Slot 13 (row 1, column 4) holds the bonus label, while slots such as 6, 8 and 25 are
		// never assigned and stay empty.
		boardContents[13] = bonusScore;
	}
	
	/**
	 * Create board items as defined values 
	 * @param name Game room name
	 * @return Game board instance to display the player
	 */
	public Inventory createBoard(String name) {
		// A null holder gives an inventory with no owning block or entity. The title puts the room
		// name between coloured dashes, so a room named Room1 shows as [Yacht] - Room1 - once the
		// codes are translated.
		Inventory gameBoard = Bukkit.getServer().createInventory(null, 54, ColorChat.colorChat("&6&l[Yacht] &b-&e " + name + " &b-"));
		// Every call loads the same template array, so each new board starts from identical
		// contents; null entries become empty slots.
		gameBoard.setContents(boardContents);
		return gameBoard;
	}
	
}
