package org.ralrovex.platetopgames.yacht;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.ralrovex.platetopgames.games.InventoryGame;
import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.main.PlatetopGames;
import org.ralrovex.platetopgames.party.PlayerParty;
import org.ralrovex.platetopgames.util.ColorChat;
import org.ralrovex.platetopgames.util.LaunchFirework;
import org.ralrovex.platetopgames.util.TurnTimer;

/** 요트 다이스게임 클래스
 */
public class YachtManager implements InventoryGame
{
	// 플러그인, 플레이어 파티 클래스
	private PlatetopGames plugin;
	public PlayerParty party;
	private CalculateScore calculateScore;
	private YachtListner listner;
	private BukkitTask timerTask;

	private String gameName;
	private Map<UUID, int[]> playerScores;
	private Map<UUID, boolean[]> isRecorded;
	public List<UUID> playerList;
	public ItemStack[] diceItem;
	private ItemStack emptyDice, lever, dummyTimer;
	private final int[] SLOT_INDEX;
	private int turnIndex, lastPlayerCount;

	private Map<UUID, Inventory> playerBoards;
	private Inventory activeBoard;
	private UUID playingPlayer;
	public boolean isReady;
	private int leftChance;
	private List<Integer> toRollDice;
	public List<Integer> diceEyes;
	private int[] resultScore;
	public boolean isRolled;
	private List<Integer> keepedDice;
	public boolean isStop;

	/** 요트 다이스게임 생성자
	 * @param plugin - PlatetopGames 플러그인
	 * @param party - 게임 시작시킨 플레이어파티
	 */
	public YachtManager(PlatetopGames plugin, PlayerParty party) {
		this.plugin = plugin;
		this.party = party;
		gameName = ColorChat.colorChat("&6&l[Yacht]"); 
		party.playingGame = this;
		isStop = false;

		YachtBoard boardGenerator = new YachtBoard();
		playerBoards = new HashMap<UUID, Inventory>(8);
		playerScores = new HashMap<UUID, int[]>(8);
		isRecorded = new HashMap<UUID, boolean[]>(8);

		// 점수 기록 슬롯 인덱스 (족보 순서)
		SLOT_INDEX = new int[] {1, 3, 10, 12, 19, 21, 28, 30, 37, 39, 46, 48};

		// 현재 파티로부터 플레이어 리스트 삽입 후 플레이어별 보드, 점수 초기화
		playerList = new ArrayList<UUID>(party.getPlayers());
		for(UUID id : playerList) {
			// Each player must be online when the game starts, since getDisplayName is called on
			// the looked-up player.
			playerBoards.put(id, boardGenerator.createBoard(Bukkit.getPlayer(id).getDisplayName()));
			playerScores.put(id, new int[13]);
			isRecorded.put(id, new boolean[12]);
		}
		calculateScore = new CalculateScore();


		// 빈 공간을 채워주는 인벤토리 속 더미 아이템
		emptyDice = new ItemStack(Material.GLASS);
		ItemMeta emptyDiceMeta = emptyDice.getItemMeta();
		emptyDiceMeta.setDisplayName(SetStrings.jsonStrings.get("platetopgames.yacht.emptydice").getAsString());
		emptyDice.setItemMeta(emptyDiceMeta);

		// 주사위를 굴리는 레버 아이템
		lever = new ItemStack(Material.LEVER);
		ItemMeta leverMeta = lever.getItemMeta();
		leverMeta.setDisplayName(SetStrings.jsonStrings.get("platetopgames.yacht.rolldice").getAsString());
		lever.setItemMeta(leverMeta);

		// 타이머가 멈췄을 때 타이머 자리에 놓이는 글로우스톤 더스트 아이템
		dummyTimer = new ItemStack(Material.GLOWSTONE_DUST);
		ItemMeta dummyMeta = dummyTimer.getItemMeta();
		dummyMeta.setDisplayName(SetStrings.jsonStrings.get("platetopgames.yacht.timertemp").getAsString());
		dummyTimer.setItemMeta(dummyMeta);

		// 주사위 눈 1~6을 나타내는 아이템
		diceItem = new ItemStack[6];
		ItemStack one = new ItemStack(Material.COAL_BLOCK);
		ItemStack two = new ItemStack(Material.STONE);
		ItemStack three = new ItemStack(Material.IRON_BLOCK);
		ItemStack four = new ItemStack(Material.GOLD_BLOCK);
		ItemStack five = new ItemStack(Material.DIAMOND_BLOCK);
		ItemStack six = new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta oneMeta = one.getItemMeta();
		oneMeta.setDisplayName(ColorChat.colorChat("&f-1-"));
		one.setItemMeta(oneMeta);
		ItemMeta twoMeta = two.getItemMeta();
		twoMeta.setDisplayName(ColorChat.colorChat("&f-2-"));
		two.setItemMeta(twoMeta);
		ItemMeta threeMeta = three.getItemMeta();
		threeMeta.setDisplayName(ColorChat.colorChat("&f-3-"));
		three.setItemMeta(threeMeta);
		ItemMeta fourMeta = four.getItemMeta();
		fourMeta.setDisplayName(ColorChat.colorChat("&f-4-"));
		four.setItemMeta(fourMeta);
		ItemMeta fiveMeta = five.getItemMeta();
		fiveMeta.setDisplayName(ColorChat.colorChat("&f-5-"));
		five.setItemMeta(fiveMeta);
		ItemMeta sixMeta = six.getItemMeta();
		sixMeta.setDisplayName(ColorChat.colorChat("&f-6-"));
		six.setItemMeta(sixMeta);
		diceItem[0] = one;
		diceItem[1] = two;
		diceItem[2] = three;
		diceItem[3] = four;
		diceItem[4] = five;
		diceItem[5] = six;

		// 인벤토리 클릭 이벤트 리스너 생성
		listner = new YachtListner(plugin, this, playerBoards);

		// 첫 턴 시작
		turnIndex = 0;
		lastPlayerCount = 0;
		startTurn(playerList.get(turnIndex));
	}
	
	/** 턴을 시작하는 메소드
	 * 턴 플레이어의 요트 보드를 모두에게 열고 각종 기능을 위한 아이템으로 채우는 작업
	 * @param pID - 턴을 시작할 플레이어 UUID
	 */
	public void startTurn(UUID pID) {
		// 3번의 주사위 굴림 기회를 부여함
		isRolled = false;
		activeBoard = playerBoards.get(pID);
		playingPlayer = pID;
		leftChance = 3;
		openBoard();
		checkLead();

		// 자기 보드로 이동하는 문 아이템
		ItemStack switchBoard = new ItemStack(Material.DARK_OAK_DOOR);
		ItemMeta switchMeta = switchBoard.getItemMeta();
		switchMeta.setDisplayName(SetStrings.jsonStrings.get("platetopgames.yacht.movemyboard").getAsString());
		switchBoard.setItemMeta(switchMeta);

		// 레버 갱신, 타이머 시작 후 주사위 슬롯 초기화
		countLever();
		// Each turn starts a 90-second countdown ticking every 20 ticks; endRoll restarts it after
		// each roll.
		setTimer(90);
		toRollDice = new ArrayList<Integer>(5);
		keepedDice = new ArrayList<Integer>(5);
		// These are the five dice slots on the board; all five roll on the first throw until some
		// are kept.
		toRollDice.add(6);
		toRollDice.add(8);
		toRollDice.add(25);
		toRollDice.add(42);
		toRollDice.add(44);
		activeBoard.setItem(6, emptyDice);
		activeBoard.setItem(8, emptyDice);
		activeBoard.setItem(25, emptyDice);
		activeBoard.setItem(42, emptyDice);
		activeBoard.setItem(44, emptyDice);
		activeBoard.setItem(52, switchBoard);
		
		isReady = true;
	}

	
	/** 주사위를 굴리는 메소드
	 * 남은 기회와 굴릴 주사위가 있으면 타이머를 멈추고 굴릴 주사위마다 DiceRoll 실행
	 * 모든 주사위를 킵했거나 남은 기회가 없으면 플레이어에게 알리고 리턴
	 */
	public void rollDice() {
		// 남은 기회가 있을때
		if(leftChance > 0) {
			// 굴릴 주사위가 있을때
			if(toRollDice.size() >= 1) {
				// 주사위 굴리기 전 타이머 정지
				cancelTimer();
				// Fresh rolls start from the kept values; each DiceRoll adds its own result, so
				// diceEyes only reaches five entries after every rolling die finishes.
				diceEyes = new ArrayList<>(keepedDice);
				isRolled = true;
				isReady = false;
				for(UUID pID : party.getPlayers()) {
					if(Bukkit.getPlayer(pID) != null) Bukkit.getPlayer(pID).playSound(Bukkit.getPlayer(pID).getLocation(), Sound.BLOCK_PISTON_EXTEND, 1, 1);
				}
				leftChance--;
				countLever();
				resetTempScore();
				// One DiceRoll per unkept slot, each ticking every 3 ticks; endRoll is expected to
				// run once the last of them completes.
				for(int i : toRollDice) {
					new DiceRoll(this, i).runTaskTimer(plugin, 0, 3);
				}
				return;
			}
			if(Bukkit.getPlayer(playingPlayer) != null) {
				Bukkit.getPlayer(playingPlayer).sendMessage(SetStrings.jsonStrings.get("platetopgames.yacht.keepedevery").getAsString());
				Bukkit.getPlayer(playingPlayer).playSound(Bukkit.getPlayer(playingPlayer).getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
			}
			return;
		}
		if(Bukkit.getPlayer(playingPlayer) != null) {
			Bukkit.getPlayer(playingPlayer).sendMessage(SetStrings.jsonStrings.get("platetopgames.yacht.cantroll").getAsString());
			Bukkit.getPlayer(playingPlayer).playSound(Bukkit.getPlayer(playingPlayer).getLocation(), Sound.ENTITY_WOLF_WHINE, 1, 1);
		}
	}

	/** 주사위 굴림 후의 처리 메소드
	 * 주사위 눈으로 족보별 점수를 계산한 뒤 이펙트 실행, 타이머를 90초로 다시 시작
	 * 아직 기록하지 않은 슬롯에 예상 점수 표시
	 */
	public void endRoll() {
		if(!playerList.contains(playingPlayer)) {
			endTurn(0, 1, false);
			return;
		}
		resultScore = calculateScore.calculateScore(diceEyes.stream().mapToInt(v -> v).toArray());		
		effectByRank();
		setTimer(90);
		isReady = true;
		for(int i = 0; i < SLOT_INDEX.length; i++) {
			ItemStack item = activeBoard.getItem(SLOT_INDEX[i]);
			// Only unrecorded slots (empty MAP) show the preview score; recorded slots keep
			// FILLED_MAP and their saved value.
			if(item.getType() == Material.MAP) {
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ColorChat.colorChat("&7&o"+resultScore[i]));
				item.setItemMeta(meta);
			}
			item = null;
		}
	}

	/** 주사위 결과 기록 메소드
	 * 미기록 슬롯(빈 지도)이면 채워진 지도로 바꾸고 점수를 기록
	 * 상단 6개 족보 합계가 63 이상이 되면 13번 슬롯에 보너스 표시 후 35점 기록
	 * 기록 후 턴 종료로 위임, 이미 기록한 슬롯이면 알림
	 * @param index - 기록할 슬롯인덱스
	 */	
	public void recordScore(int index) {
		// Recording needs at least one roll this turn; otherwise resultScore could hold the
		// previous turn's values.
		if(isRolled) {
			for(int i = 0; i < SLOT_INDEX.length; i++) {
				if(SLOT_INDEX[i] == index) {
					ItemStack item = activeBoard.getItem(index);
					if(item.getType() == Material.MAP) {
						item.setType(Material.FILLED_MAP);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(ColorChat.colorChat("&e&l"+resultScore[i]));
						item.setItemMeta(meta);
						int[] scoreArray = playerScores.get(playingPlayer);
						scoreArray[i] = resultScore[i];
						isRecorded.get(playingPlayer)[i] = true;
						if(i < 6) {
							int total = 0;
							for(int j = 0; j < 6; j++) total += scoreArray[j];
							ItemStack bonusItem = activeBoard.getItem(13);
							if(total >= 63) {
								// The bonus is granted only on the record that crosses 63, e.g. 60
								// before plus 6 makes 66, so the sound and the 35 are applied
								// once; later upper records only refresh the label.
								if((total - scoreArray[i]) < 63) {
									bonusItem.setType(Material.LIME_DYE);
									// Index 12 holds the bonus, so playerScores arrays have 13
									// entries while isRecorded has 12.
									scoreArray[12] = 35;
									for(UUID id : party.getPlayers()) if(Bukkit.getPlayer(id) != null) Bukkit.getPlayer(id).playSound(Bukkit.getPlayer(id).getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
								}
								ItemMeta bonusMeta = bonusItem.getItemMeta();
								bonusMeta.setDisplayName(ColorChat.colorChat("&b"+total+"/63 &6&l+35"));
								bonusItem.setItemMeta(bonusMeta);
							}
							else {
								ItemMeta bonusMeta = bonusItem.getItemMeta();
								bonusMeta.setDisplayName(ColorChat.colorChat("&8"+total+"/63"));
								bonusItem.setItemMeta(bonusMeta);
							}
							bonusItem = null;
						}
						for(UUID pID : party.getPlayers()) {
							if(Bukkit.getPlayer(pID) != null) Bukkit.getPlayer(pID).playSound(Bukkit.getPlayer(pID).getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1);
						}
						cancelTimer();
						checkLead();
						resetTempScore();
						// endTurn only schedules the next turn 100 ticks later, so the dice slots
						// below are still cleared on the current activeBoard.
						endTurn(100, 1, true);			
						activeBoard.setItem(6, emptyDice);
						activeBoard.setItem(8, emptyDice);
						activeBoard.setItem(25, emptyDice);
						activeBoard.setItem(42, emptyDice);
						activeBoard.setItem(44, emptyDice);
					}
					else {
						Bukkit.getPlayer(playingPlayer).sendMessage(SetStrings.jsonStrings.get("platetopgames.yacht.alreadyrecord").getAsString());
						Bukkit.getPlayer(playingPlayer).playSound(Bukkit.getPlayer(playingPlayer).getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
					}
					item = null;
					return;
				}
			}
		}
		Bukkit.getPlayer(playingPlayer).playSound(Bukkit.getPlayer(playingPlayer).getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
	}
	
	/** 턴을 종료하고 지연 후 다음 턴을 시작하는 메소드
	 * 리스트 끝일때는 라운드 수 증가 후 인덱스 0으로, 12라운드가 끝나면 endGame으로 위임
	 * @param delay - 다음 턴까지의 지연 시간(틱)
	 * @param indexChange - 턴 인덱스 증가량
	 * @param sound - 턴 종료 사운드 여부
	 */
	public void endTurn(int delay, int indexChange, boolean sound) {
		isReady = false;
		if(sound) {
			new BukkitRunnable() {
				int count = 0;
				@Override
				public void run() {
					if(isStop) {
						cancel();
						return;
					}
					for(UUID id : party.getPlayers()) if(Bukkit.getPlayer(id) != null) Bukkit.getPlayer(id).playSound(Bukkit.getPlayer(id).getLocation(), Sound.ENTITY_FISHING_BOBBER_THROW, 1, 1);
					if(count == 5) {
						cancel();
						return;
					}
					count++;
				}			
			}.runTaskTimer(plugin, 0, 20);
		}
		new BukkitRunnable() {
			@Override
			public void run() {
				// isStop is set last in stopGame, so a delayed next turn or sound loop scheduled
				// before the stop exits instead of touching nulled fields.
				if(isStop) {
					cancel();
					return;
				}
				// Wrapping past the last player counts one finished round; 12 rounds match the 12
				// scoring slots, after which endGame runs.
				if(turnIndex == playerList.size()-1) {
					lastPlayerCount++;
					turnIndex = 0;
				}
				else turnIndex += indexChange;
				if(lastPlayerCount == 12) endGame();
				else {
					// Slot 52 on the board just played becomes a link back to the board now in
					// play, since other players may still view it.
					ItemStack item = activeBoard.getItem(52);
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(SetStrings.jsonStrings.get("platetopgames.yacht.moveplayingboard").getAsString());
					item.setItemMeta(meta);
					startTurn(playerList.get(turnIndex));
				}
			}			
		}.runTaskLater(plugin, delay);
	}

	/** 게임 종료 메소드
	 * 총점 순으로 정렬해 순위별 결과 메시지를 만들고 순위 이펙트 실행
	 * 모든 플레이어에게 결과 메시지 출력 후 게임 종료
	 */ 
	public void endGame() {
		List<String> resultMessage = new ArrayList<String>(10);
		resultMessage.add(SetStrings.jsonStrings.get("platetopgames.game.result").getAsString());
		List<Map.Entry<UUID, Integer>> totalScores = new ArrayList<>(8);
		for (UUID key : playerScores.keySet()) {
			int total = 0;
			for(int value : playerScores.get(key)) total += value;
		    totalScores.add(new AbstractMap.SimpleEntry<>(key, total));
		}
		// Descending by total; equal totals are grouped by the loop below.
		Collections.sort(totalScores, (o1, o2) -> o2.getValue().compareTo(o1.getValue()));
	    int rank = 1;
	    for (int i = 0; i < totalScores.size(); i++) {
	    	StringBuffer buffer = new StringBuffer();
	    	if(rank == 1) buffer.append(ColorChat.colorChat("&6&l[1#]"));
	    	else buffer.append(ColorChat.colorChat("&b["+rank+"#]"));
	    	rankEnd(rank, totalScores.get(i).getKey());
	    	buffer.append(ColorChat.colorChat(" &a"+Bukkit.getOfflinePlayer(totalScores.get(i).getKey()).getName()+" |"));
			// 동점인 플레이어를 같은 순위에 추가
			if(i != totalScores.size()-1) {	
				for(int j = i+1; j < totalScores.size(); j++) {
					if(totalScores.get(i).getValue().equals(totalScores.get(j).getValue())) {
						buffer.append(ColorChat.colorChat(" &a"+Bukkit.getOfflinePlayer(totalScores.get(j).getKey()).getName()+" |"));
						rankEnd(rank, totalScores.get(j).getKey());
						// Moving i to the last tied entry makes the outer loop continue after the
						// tie group, and all tied players share the same rank.
						i=j;
					}
					else {
						// Rank rises by one per group, not by group size: 100, 100, 90 gives ranks
						// 1, 1, 2.
						rank++; break;
					}
				}
			}
			resultMessage.add(buffer.toString());
	    }
		resultMessage.add(ColorChat.colorChat("&e------------------------------------------"));
	    String[] msgs = new String[resultMessage.size()];
	    for(int i = 0; i < resultMessage.size(); i++) {
	    	msgs[i] = resultMessage.get(i);
	    }
	    for(UUID id : party.getPlayers()) {
	    	if(Bukkit.getPlayer(id) != null) Bukkit.getPlayer(id).sendMessage(msgs);
	    }
	    stopGame();
	}

	/** 순위별 파티 멤버 시각이펙트 실행하는 메소드
	 * @param rank - 순위
	 * @param pID - 파티멤버 UUID
	 */
	public void rankEnd(int rank, UUID pID) {
		String subtitle = SetStrings.jsonStrings.get("platetopgames.game.resulttitle").getAsString(); 
		subtitle = subtitle.replace("{0}", party.getName());
		subtitle = subtitle.replace("{1}", gameName);
		subtitle = subtitle.replace("{2}", Integer.toString(playerList.size()));
		if(rank == 1) {
			// 1등에게 폭죽과 승리 기록
			new LaunchFirework(pID, 15).runTaskTimer(plugin, 0, 4);
			party.increaseWin(pID);
			if(Bukkit.getPlayer(pID) != null) {
				Bukkit.getPlayer(pID).sendTitle(SetStrings.jsonStrings.get("platetopgames.game.winner").getAsString(), subtitle, 10, 70, 20);
				Bukkit.getPlayer(pID).playSound(Bukkit.getPlayer(pID).getLocation(), Sound.ENTITY_CAT_AMBIENT, 1, 3);
			}
		}
		else {
			if(Bukkit.getPlayer(pID) != null) {
				Bukkit.getPlayer(pID).sendTitle(ColorChat.colorChat("&b&l"+rank+"#"), subtitle, 10, 70, 20);
				Bukkit.getPlayer(pID).playSound(Bukkit.getPlayer(pID).getLocation(), Sound.ENTITY_CHICKEN_AMBIENT, 1, 1);
			}
		}
	}

	/** 나온 족보에 따라 카트 이펙트를 실행하는 메소드
	 * 이미 기록한 족보는 제외하고, 높은 족보 하나의 이펙트만 실행
	 */
	public void effectByRank() {
		boolean[] pRecorded = isRecorded.get(playingPlayer);
		// Indices 7 to 11 are score categories from CalculateScore; only unrecorded categories
		// with a non-zero score trigger a cart, and only the first match in this order plays.
		if(resultScore[9] != 0 && pRecorded[9] == false) {
			if(resultScore[10] != 0 && pRecorded[10] == false) {
				new YachtCart(this, Material.FURNACE_MINECART).runTaskTimer(plugin, 0, 5);
				return;
			}
			else {
				new YachtCart(this, Material.HOPPER_MINECART).runTaskTimer(plugin, 0, 5);
				return;
			}
		}
		else if(resultScore[8] != 0 && pRecorded[8] == false) {
			if(resultScore[11] != 0 && pRecorded[11] == false) {
				new YachtCart(this, Material.TNT_MINECART).runTaskTimer(plugin, 0, 5);
				new LaunchFirework(playingPlayer, 10).runTaskTimer(plugin, 0, 4);
				return;
			}
			else {
				new YachtCart(this, Material.COMMAND_BLOCK_MINECART).runTaskTimer(plugin, 0, 5);
				return;
			}
		}
		else if(resultScore[7] != 0 && pRecorded[7] == false) {
			new YachtCart(this, Material.CHEST_MINECART).runTaskTimer(plugin, 0, 5);
			return;
		}
	}

	/** 턴 플레이어의 총점과 현재 순위를 표시하는 메소드
	 * 지정슬롯: 40
	 */
	public void checkLead() {
		int totalValue = 0;
		for(int value : playerScores.get(playingPlayer)) totalValue += value;
		int rank = 1;
		for(UUID key : playerScores.keySet()) {
			// Reference comparison works here because keySet and playingPlayer hold the same UUID
			// objects taken from playerList.
			if(key != playingPlayer) {
				int otherValue = 0;
				for(int value : playerScores.get(key)) otherValue += value;		
				// Only strictly higher totals push the rank down, so tied players all show rank 1.
				if(totalValue < otherValue) rank++;
			}
		}
		ItemStack totalScore;
		List<String> totalLore = new ArrayList<>(1);
		if(rank == 1) {
			totalScore = new ItemStack(Material.ENCHANTED_GOLDEN_APPLE); 
			totalLore.add(SetStrings.jsonStrings.get("platetopgames.game.win").getAsString());
		}
		else {
			totalScore = new ItemStack(Material.APPLE); 
			String statusString = SetStrings.jsonStrings.get("platetopgames.game.currentrank").getAsString();
			statusString = statusString.replace("{0}", Integer.toString(playerScores.size()));
			statusString = statusString.replace("{1}", Integer.toString(rank));
			totalLore.add(statusString);
		}
		String totalName = SetStrings.jsonStrings.get("platetopgames.game.totalscore").getAsString();
		totalName = totalName.replace("{0}", Integer.toString(totalValue));
		ItemMeta totalScoreMeta = totalScore.getItemMeta();
		totalScoreMeta.setDisplayName(totalName);
		totalScoreMeta.setLore(totalLore);
		totalScore.setItemMeta(totalScoreMeta);
		activeBoard.setItem(40, totalScore);
	}

	/** 남은 기회를 보여주기 위한 레버 아이템을 설정하는 메소드
	 */
	public void countLever() {
		ItemMeta meta = lever.getItemMeta();
		List<String> lore = new ArrayList<>(1);
		lore.add(SetStrings.jsonStrings.get("platetopgames.yacht.remainchance").getAsString().replace("{0}", Integer.toString(leftChance)));
		meta.setLore(lore);
		lever.setItemMeta(meta);
		activeBoard.setItem(53, lever);
	}

	/** 주사위를 킵하거나 킵을 해제하는 메소드
	 * 킵한 주사위는 인챈트와 KEEP 설명으로 표시
	 * @param index - 주사위 슬롯 인덱스
	 */
	public void keepDice(int index) {
		if(isRolled) {
			ItemStack item = activeBoard.getItem(index);
			ItemMeta meta = item.getItemMeta();
			List<String> lore = new ArrayList<>(1);
			// 이름 "§f-N-"의 두번째 글자가 아닌 색상코드 뒤 숫자를 읽음
			int num = meta.getDisplayName().charAt(3) - '0';
			if(meta.hasEnchant(Enchantment.PROTECTION_ENVIRONMENTAL)) {
				meta.removeEnchant(Enchantment.PROTECTION_ENVIRONMENTAL);
				toRollDice.add(index);
				// Cast to Integer so List.remove drops the first equal value, not the element at
				// position num; with duplicate eyes, e.g. two 4s kept, unkeeping one removes only
				// one 4.
				keepedDice.remove((Integer)num);
			}
			else {
				meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
				lore.add(ColorChat.colorChat("&a&lKEEP"));
				// Cast to Integer for the same reason: index is a slot number such as 42, not a
				// list position.
				toRollDice.remove((Integer)index);
				keepedDice.add(num);
			}
			meta.setLore(lore);
			item.setItemMeta(meta);
		}
		else {
			Bukkit.getPlayer(playingPlayer).sendMessage(SetStrings.jsonStrings.get("platetopgames.yacht.rollfirst").getAsString());
			Bukkit.getPlayer(playingPlayer).playSound(Bukkit.getPlayer(playingPlayer).getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 1);
		}
	}
	
	/** 임시 주사위 결과 점수판 초기화
	 * 요구: 펼친 맵 아이템(=미기록)
	 */
	public void resetTempScore() {
		for(int i = 0; i < SLOT_INDEX.length; i++) {
			ItemStack item = activeBoard.getItem(SLOT_INDEX[i]);
			if(item.getType() == Material.MAP) {
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ColorChat.colorChat("&r-"));
				item.setItemMeta(meta);
			}
			item = null;
		}
	}
	
	/** 현재 턴 보드를 가져오기 위한 메소드
	 * @return Inventory - 현재 턴 보드
	 */
	@Override
	public Inventory getActiveBoard() { return activeBoard; }

	/** 모든 플레이어에게 현재 턴 보드를 열어주는 메소드
	 */
	public void openBoard() {
		for(UUID pID : playerList) if(Bukkit.getPlayer(pID) != null) Bukkit.getPlayer(pID).openInventory(activeBoard);
	}
	
	/** 슬롯의 타이머 갱신을 위한 객체를 생성하고 타이머를 시작하는 메소드
	 * @param count - 몇초부터 카운트다운 시작할 것인가?
	 */
	public void setTimer(int count) { timerTask = new TurnTimer(this, count).runTaskTimer(plugin, 0, 20);}

	/** 시간 초과처리 메소드
	 * 굴릴 기회와 주사위가 남았으면 주사위를 굴리고, 아니면 첫 미기록 슬롯에 자동 기록
	 */
	public void turnTimeOut() {
		if(Bukkit.getPlayer(playingPlayer) != null) Bukkit.getPlayer(playingPlayer).sendMessage(SetStrings.jsonStrings.get("platetopgames.game.timeover").getAsString());
		// Timeout with chances left rolls automatically instead of recording; five kept dice means
		// nothing to roll, so it records.
		if(leftChance > 0 && keepedDice.size() < 5) rollDice();
		else {
			for(int i = 0; i < SLOT_INDEX.length; i++) {
				// Falls back to the first unrecorded slot in SLOT_INDEX order; recordScore also
				// requires isRolled.
				if(activeBoard.getItem(SLOT_INDEX[i]).getType() == Material.MAP) {
					recordScore(SLOT_INDEX[i]);
					return;
				}
			}
		}
	}
	
	/** 타이머를 취소하고 타이머 자리에 더미 아이템을 놓는 메소드
	 */
	public void cancelTimer() {
		// Every path that calls this runs after setTimer in startTurn, so timerTask is set
		// whenever a turn is active.
		timerTask.cancel();
		// Slot 51 is where the timer shows; the dust marks it as paused while dice roll or after
		// recording.
		activeBoard.setItem(51, dummyTimer);
	}
	
	/** 게임 이름 가져오기
	 * @return String - 게임제목 가져오기
	 */
	@Override
	public String getGameName() { return gameName; }

	/** 게임 중 퇴장,회원목록에서 제거하기 
	 * @param pID - 제거할 플레이어 UUID
	 */
	@Override
	public void removeMember(UUID pID) {
		if(!(playerList.contains(pID))) return;
		String str = SetStrings.jsonStrings.get("platetopgames.game.removeingame").getAsString().replace("{0}", Bukkit.getOfflinePlayer(pID).getName());
		for(UUID id : playerList) if(Bukkit.getPlayer(id) != null) Bukkit.getPlayer(id).sendMessage(str);
		// The next turn runs on the next tick, after the lists below have shrunk, so the index steps
		// back over the leaver as over anyone before the turn; the leaver's clock stops. A leaver
		// whose dice still roll, or whose record already queued the next turn, leaves the move to
		// endRoll or to that endTurn.
		if(playingPlayer.equals(pID) && isReady) {
			cancelTimer();
			endTurn(0, 1, false);
		}
		if(turnIndex >= playerList.indexOf(pID)) turnIndex--;
		playerList.remove(pID);
		playerBoards.remove(pID);
		playerScores.remove(pID);
		// Fewer than two players ends the game without results.
		if(playerList.size() == 1) stopGame();
	}
	
	/** 플레이 중인 플레이어 List 가져오기
	 * @return List<UUID> - 플레이 중인 플레이어리스트
	 */
	@Override
	public List<UUID> getPlayers() { return playerList; }

	/** 요트게임 종료
	 * 인벤토리 닫기, 참조 해제 및 이벤트 리스너 해제
	 */
	@Override
	public void stopGame() {
		for(UUID id : playerList) {
			if(Bukkit.getPlayer(id) != null) {
				Bukkit.getPlayer(id).closeInventory();
				Bukkit.getPlayer(id).sendMessage(SetStrings.jsonStrings.get("platetopgames.game.shutdown").getAsString());
			}
		}
		activeBoard = null;
		calculateScore = null;
		diceEyes = null;
		diceItem = null;
		dummyTimer = null;
		emptyDice = null;
		gameName = null;
		keepedDice = null;
		lever = null;
		playerBoards = null;
		playerList = null;
		playerScores = null;
		playingPlayer = null;
		plugin = null;
		resultScore = null;
		timerTask = null;
		toRollDice = null;
		party.playingGame = null;
		// The listener is registered for click events, so removing it stops the game from
		// receiving clicks after it ends.
		InventoryClickEvent.getHandlerList().unregister(listner);
		listner = null;
		isStop = true;
	}
	
}
