package com.caltara.gameactions;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IntArray;
import com.caltara.ui.AboutPanel;
import com.caltara.ui.AchievementPanel;
import com.caltara.ui.ActivityListPanel;
import com.caltara.ui.AwardDialog;
import com.caltara.ui.BackpackPanel;
import com.caltara.ui.BannerPanel;
import com.caltara.ui.BattleBar;
import com.caltara.ui.BossSelectPanel;
import com.caltara.ui.BossStagePanel;
import com.caltara.ui.ChallengePanel;
import com.caltara.ui.ChallengeRulesDialog;
import com.caltara.ui.CoinShopPanel;
import com.caltara.ui.DiamondCard;
import com.caltara.ui.FlightPanel;
import com.caltara.ui.GiftCodePanel;
import com.caltara.ui.GlowPanel;
import com.caltara.ui.HelpPanel;
import com.caltara.ui.HomeTopBar;
import com.caltara.ui.InviteCodeDialog;
import com.caltara.ui.InviteRewardPanel;
import com.caltara.ui.ItemDetailPanel;
import com.caltara.ui.LevelInfoPanel;
import com.caltara.ui.LevelMapGroup;
import com.caltara.ui.LevelSelectPanel;
import com.caltara.ui.LevelSelectPanel2;
import com.caltara.ui.MenuPanel;
import com.caltara.ui.MessagePanel;
import com.caltara.ui.NoticePanel;
import com.caltara.ui.PlaneSelector;
import com.caltara.ui.PlaneUnlockPanel;
import com.caltara.ui.PlaneUpgradeDialog;
import com.caltara.ui.RankPanel;
import com.caltara.ui.RankingPanel;
import com.caltara.ui.SettingsDialog;
import com.caltara.ui.StaminaPurchasePanel;
import com.caltara.ui.SuperGiftPanel;
import com.caltara.ui.SupplementDialog;
import com.caltara.ui.TreasureShop;
import com.caltara.ui.VipCheckInDialog;
import com.caltara.ui.VipPanel;
import com.caltara.ui.WujinRewardPanel;
import com.caltara.ui.ZuanShiPanel;

/**
 * The menu screen. Every menu page is a numbered scene; a page is its content scene plus its bar
 * scene plus scene 0 (the top bar). sceneStack holds the open scenes, bottom first.
 */
public class GameScreen implements Screen {

	public static GameScreen instance;

	/** The scene on top of sceneStack. A panel draws its full-screen backdrop only while it is current. */
	public static int currentSceneId;

	/** The page shown now, by its first scene (-1: none yet, the hangar). */
	public static int pendingSceneId = -1;

	public static boolean autoPlay;

	/** Set on each menu entry online; the lottery reply check runs once per entry. */
	public static boolean awardCheckPending;

	/** Each is true while its server list is still to be asked for; the reply clears it. */
	public static boolean waitingActivity;
	public static boolean waitingMyRank;
	public static boolean waitingTopList;
	public static boolean waitingHistoryRank;

	public IntArray sceneStack = new IntArray();

	public HomeTopBar loginPanel;
	public MenuPanel homePanel;
	public PlaneSelector flightPanel;
	public LevelSelectPanel2 newsPanel;
	public SettingsDialog settingsPanel;
	public GlowPanel lobbyPanel;
	public StaminaPurchasePanel giftPanel;
	public CoinShopPanel teamPanel;
	public ZuanShiPanel guildPanel;
	public BossSelectPanel equipPanel;
	public BossStagePanel inventoryPanel;
	public LevelMapGroup cardPanel;
	public LevelSelectPanel petPanel;
	public BattleBar battlePanel;
	public BackpackPanel bagPanel;
	public HelpPanel heroPanel;
	public AboutPanel storyPanel;
	public PlaneUpgradeDialog registerPanel;
	public ItemDetailPanel hintPanel;
	public LevelInfoPanel levelData;
	public ActivityListPanel minePanel;
	public WujinRewardPanel soulPanel;
	public ChallengePanel challengePanel;
	public RankPanel eventPanel;
	public TreasureShop cityPanel;
	public MessagePanel dailyPanel;
	public VipPanel vipPanel;
	public VipCheckInDialog shopPanel;
	public InviteRewardPanel mallPanel;
	public NoticePanel signInPanel;
	public AwardDialog summonPanel;
	public ItemDetailPanel chatPanel;
	public InviteCodeDialog towerPanel;
	public PlaneUnlockPanel guidePanel;
	public SupplementDialog fightPanel;
	public SuperGiftPanel endPanel;
	public RankingPanel rankPanel;
	public FlightPanel taskPanel;
	public ChallengeRulesDialog ticketPanel;
	public BannerPanel towerMapPanel;
	public GiftCodePanel rechargePanel;
	public AchievementPanel trophyPanel;

	/** The panel of each scene number, filled by onLoadFinished. */
	final Group[] scenes = new Group[55];

	public GameScreen() {
		instance = this;
	}

	public static void resetFlags() {
	}

	public void loadAll() {
	}

	public void onLoadFinished() {
	}

	public void openMenu(int type) {
	}

	public void pushScene(int scene) {
	}

	public void openScene(int scene) {
	}

	public void switchScene(int scene, int next) {
	}

	public void onBuyClicked(DiamondCard card) {
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
