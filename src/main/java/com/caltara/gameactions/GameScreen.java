package com.caltara.gameactions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.IntArray;
import com.caltara.asset.MenuRes;
import com.caltara.game.hud.PanelManager;
import com.caltara.game.hud.ResultPanel;
import com.caltara.ui.AboutPanel;
import com.caltara.ui.AchievementListPanel;
import com.caltara.ui.AchievementPanel;
import com.caltara.ui.ActivityListPanel;
import com.caltara.ui.AnimatedBackdrop;
import com.caltara.ui.AwardDialog;
import com.caltara.ui.BackPanel;
import com.caltara.ui.BackButtonBar;
import com.caltara.ui.BackgroundGroup;
import com.caltara.ui.BackpackPanel;
import com.caltara.ui.BannerPanel;
import com.caltara.ui.BattleBar;
import com.caltara.ui.BossSelectPanel;
import com.caltara.ui.BossStagePanel;
import com.caltara.ui.BottomBar;
import com.caltara.ui.ChallengePanel;
import com.caltara.ui.ChallengeRulesDialog;
import com.caltara.ui.CoinShopPanel;
import com.caltara.ui.DiamondCard;
import com.caltara.ui.DialogPanel;
import com.caltara.ui.FlightPanel;
import com.caltara.ui.FooterPanel;
import com.caltara.ui.FreeResourcePopup;
import com.caltara.ui.GiftCodePanel;
import com.caltara.ui.GiftPackPanel;
import com.caltara.ui.GlowPanel;
import com.caltara.ui.HelpPanel;
import com.caltara.ui.HomeTopBar;
import com.caltara.ui.InviteCodeDialog;
import com.caltara.ui.InviteDialog;
import com.caltara.ui.InviteRewardPanel;
import com.caltara.ui.ItemDetailPanel;
import com.caltara.ui.LevelInfoPanel;
import com.caltara.ui.LevelMapGroup;
import com.caltara.ui.LevelSelectPanel;
import com.caltara.ui.ModeSelectPanel;
import com.caltara.ui.MenuPanel;
import com.caltara.ui.MessagePanel;
import com.caltara.ui.NoticePanel;
import com.caltara.ui.PlaneSelector;
import com.caltara.ui.PlaneStatusPanel;
import com.caltara.ui.PlaneUnlockPanel;
import com.caltara.ui.PlaneUpgradeDialog;
import com.caltara.ui.RankPanel;
import com.caltara.ui.SettingsDialog;
import com.caltara.ui.StaminaPurchasePanel;
import com.caltara.ui.SuperGiftPanel;
import com.caltara.ui.SupplementDialog;
import com.caltara.ui.TreasureShop;
import com.caltara.ui.VipCheckInDialog;
import com.caltara.ui.VipPanel;
import com.caltara.ui.WujinRewardPanel;
import com.caltara.ui.ZuanShiPanel;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;

import app.prefs.GameSaver;

/**
 * The menu screen. Every menu page and dialog is a numbered scene: a page is its content scene,
 * its bar scene and scene 0 (the top bar), and a dialog is one scene over them. sceneStack holds
 * the open scenes, bottom first, in the order they were pushed; the stage draws them in that
 * order. A pushed scene slides in from the right, a switched scene slides out to the right and is
 * then detached. Closing scene 0 opens the page given as next.
 */
public class GameScreen implements Screen {

	public static GameScreen instance;

	/** The scene on top of sceneStack, -1 when it is empty. A panel draws its full-screen backdrop only while it is current. */
	public static int currentSceneId = -1;

	/** The page shown now, by its content scene; -1 before the first page. */
	public static int pendingSceneId = -1;

	public static boolean autoPlay;

	/** Set on each menu entry; the lottery check runs once when the hangar then arrives. */
	public static boolean awardCheckPending;

	/** Each is true while its server list is still to be asked for; the reply clears it. */
	public static boolean waitingActivity;
	public static boolean waitingMyRank;
	public static boolean waitingTopList;
	public static boolean waitingHistoryRank;

	/** The content scenes of the pages; pushing one makes it the pending page. */
	private static final int[] PAGE_SCENES = { 3, 6, 11, 13, 15, 25, 27, 29, 32, 34, 35, 42 };

	/** Seconds a scene takes to slide in or out. */
	private static final float SLIDE_TIME = 0.2f;

	public IntArray sceneStack = new IntArray();

	public HomeTopBar loginPanel;
	public MenuPanel homePanel;
	public PlaneSelector flightPanel;
	public ModeSelectPanel modeSelectPanel;
	public SettingsDialog settingsPanel;
	public AchievementListPanel lobbyPanel;
	public StaminaPurchasePanel giftPanel;
	public CoinShopPanel teamPanel;
	public ZuanShiPanel guildPanel;
	public BossSelectPanel equipPanel;
	public BossStagePanel inventoryPanel;
	public LevelMapGroup cardPanel;
	public LevelSelectPanel petPanel;
	public PlaneStatusPanel registerPanel;
	public BattleBar battlePanel;
	public BackpackPanel bagPanel;
	public HelpPanel heroPanel;
	public AboutPanel storyPanel;
	public ItemDetailPanel hintPanel;
	public LevelInfoPanel levelData;
	public ActivityListPanel minePanel;
	public WujinRewardPanel soulPanel;
	public FlightPanel taskPanel;
	public ChallengePanel challengePanel;
	public ChallengeRulesDialog ticketPanel;
	public RankPanel eventPanel;
	public BannerPanel towerMapPanel;
	public TreasureShop cityPanel;
	public GiftCodePanel rechargePanel;
	public MessagePanel dailyPanel;
	public VipPanel vipPanel;
	public VipCheckInDialog shopPanel;
	public InviteRewardPanel mallPanel;
	public NoticePanel signInPanel;
	public AwardDialog summonPanel;
	public ItemDetailPanel chatPanel;
	public AchievementPanel trophyPanel;
	public InviteCodeDialog towerPanel;
	public PlaneUnlockPanel guidePanel;
	public SupplementDialog fightPanel;
	public FreeResourcePopup rankPanel;
	public SuperGiftPanel endPanel;

	GlowPanel glowPanel;
	DialogPanel dialogPanel;
	PlaneUpgradeDialog upgradeDialog;
	AnimatedBackdrop activityBackdrop;
	BottomBar challengeBar;
	BackPanel giftCodeBar;
	BackButtonBar treasureBar;
	FooterPanel heroTeamBar;
	GiftPackPanel giftPackPanel;
	InviteDialog inviteDialog;
	BackgroundGroup background;

	/** The panel of each scene number; null where a scene has no panel. */
	final Group[] scenes = new Group[55];

	public GameScreen() {
		instance = this;
		// The tables are read by then (LoadStartTask), so the save is applied over them once.
		GameSaver.load();
	}

	/**
	 * Marks every server list as still to be asked for. Runs on each arrival in the hangar.
	 */
	public static void resetFlags() {
		waitingActivity = true;
		waitingMyRank = true;
		waitingTopList = true;
		waitingHistoryRank = true;
	}

	/**
	 * First load step of the menu: queues the menu assets. Online, the cloud save is asked for
	 * once; the load into the menu waits for its reply. Offline there is none to wait for.
	 */
	public void loadAll() {
		MenuRes.loadSkin();
		if (!ServiceToGameData.isServiceUpDataGameData_finish) {
			if (JalneTorGame.isNetwork) {
				JalneTorGame.jalneTor.initRawData();
				JalneTorGame.statisticsService.onGameUpData();
			} else {
				ServiceToGameData.isServiceUpDataGameData_finish = true;
			}
		}
	}

	/**
	 * Second load step: takes the loaded assets and creates the panels, once.
	 */
	public void onLoadFinished() {
		MenuRes.loadAtlases();
		if (loginPanel != null) {
			return;
		}
		background = new BackgroundGroup();
		scenes[0] = loginPanel = new HomeTopBar();
		scenes[1] = homePanel = new MenuPanel();
		scenes[3] = flightPanel = new PlaneSelector();
		scenes[4] = modeSelectPanel = new ModeSelectPanel();
		scenes[5] = settingsPanel = new SettingsDialog();
		scenes[6] = lobbyPanel = new AchievementListPanel();
		scenes[7] = glowPanel = new GlowPanel();
		scenes[8] = giftPanel = new StaminaPurchasePanel();
		scenes[9] = teamPanel = new CoinShopPanel();
		scenes[10] = guildPanel = new ZuanShiPanel();
		scenes[11] = equipPanel = new BossSelectPanel();
		scenes[12] = inventoryPanel = new BossStagePanel();
		scenes[13] = cardPanel = new LevelMapGroup();
		scenes[14] = petPanel = new LevelSelectPanel();
		scenes[15] = registerPanel = new PlaneStatusPanel();
		scenes[16] = battlePanel = new BattleBar();
		scenes[17] = bagPanel = new BackpackPanel();
		scenes[18] = dialogPanel = new DialogPanel();
		scenes[19] = heroPanel = new HelpPanel();
		scenes[20] = storyPanel = new AboutPanel();
		scenes[22] = upgradeDialog = new PlaneUpgradeDialog();
		scenes[23] = hintPanel = new ItemDetailPanel();
		scenes[24] = levelData = new LevelInfoPanel();
		scenes[25] = minePanel = new ActivityListPanel();
		scenes[26] = activityBackdrop = new AnimatedBackdrop();
		scenes[27] = soulPanel = new WujinRewardPanel();
		scenes[28] = taskPanel = new FlightPanel();
		scenes[29] = challengePanel = new ChallengePanel();
		scenes[30] = challengeBar = new BottomBar();
		scenes[31] = ticketPanel = new ChallengeRulesDialog();
		scenes[32] = eventPanel = new RankPanel();
		scenes[33] = towerMapPanel = new BannerPanel();
		scenes[34] = cityPanel = new TreasureShop();
		scenes[35] = rechargePanel = new GiftCodePanel();
		scenes[36] = giftCodeBar = new BackPanel();
		scenes[37] = dailyPanel = new MessagePanel();
		scenes[39] = vipPanel = new VipPanel();
		scenes[40] = shopPanel = new VipCheckInDialog();
		scenes[41] = treasureBar = new BackButtonBar();
		scenes[42] = mallPanel = new InviteRewardPanel();
		scenes[43] = heroTeamBar = new FooterPanel();
		scenes[44] = signInPanel = new NoticePanel();
		scenes[45] = summonPanel = new AwardDialog();
		scenes[46] = giftPackPanel = new GiftPackPanel();
		scenes[47] = chatPanel = new ItemDetailPanel();
		scenes[48] = trophyPanel = new AchievementPanel();
		scenes[49] = inviteDialog = new InviteDialog();
		scenes[50] = towerPanel = new InviteCodeDialog();
		scenes[51] = guidePanel = new PlaneUnlockPanel();
		scenes[52] = fightPanel = new SupplementDialog();
		scenes[53] = rankPanel = new FreeResourcePopup();
		scenes[54] = endPanel = new SuperGiftPanel();
		flightPanel.initPlanes();
		flightPanel.initView();
		vipPanel.buildLayout();
		// The message page is built once: the service messages arrive on each hangar arrival, before it opens.
		dailyPanel.build();
		// The ranking answers its request while its page is still on the way in.
		eventPanel.build();
	}

	/**
	 * Opens the menu on the page the load was started for: 0 the first entry from the start page,
	 * 1 and 2 back from a normal or hero stage (won or lost), 3 from the endless event, 4 from a
	 * challenge, 5 from a boss, 6 to the hangar (with the upgrade the lose screen asked for), 19
	 * and 20 help and about.
	 */
	public void openMenu(int type) {
		if (type == 19 || type == 20) {
			pushScene(type);
			return;
		}
		Stage stage = JalneTorGame.getGameStage();
		stage.clear();
		sceneStack.clear();
		currentSceneId = -1;
		pendingSceneId = -1;
		awardCheckPending = true;
		stage.addActor(background);
		switch (type) {
		case 0:
			// The free-supply tips; closing them leads on to the daily VIP check-in, the notice
			// when online, and the hangar. The top bar is built first: a VIP bought from the tips lays it out.
			loginPanel.buildLayout();
			pushScene(53);
			break;
		case 1:
		case 2:
			new StepActionTask(this, 13).run();
			break;
		case 3:
			new StepActionTask(this, 27).run();
			break;
		case 4:
			new StepActionTask(this, 29).run();
			break;
		case 5:
			new StepActionTask(this, 11).run();
			break;
		default:
			new StepActionTask(this, 3).run();
			if (ResultPanel.pendingAction == 1) {
				pushScene(22);
			} else if (ResultPanel.pendingAction == 2) {
				pushScene(17);
			}
			ResultPanel.pendingAction = 0;
			break;
		}
	}

	/**
	 * Prepares the panel of the scene for showing and opens it.
	 */
	public void pushScene(int scene) {
		switch (scene) {
		case 0:
			loginPanel.buildLayout();
			loginPanel.layoutButtons();
			break;
		case 1:
			homePanel.buildLayout();
			break;
		case 3:
			// The hangar opens on the best owned plane; the plane starts once it has arrived.
			flightPanel.selectOwnedPlane();
			flightPanel.initView();
			break;
		case 4:
			modeSelectPanel.build();
			break;
		case 5:
			settingsPanel.build();
			break;
		case 6:
			lobbyPanel.build();
			break;
		case 8:
			giftPanel.build();
			break;
		case 9:
			teamPanel.build();
			teamPanel.show();
			break;
		case 10:
			guildPanel.build();
			guildPanel.refreshList();
			break;
		case 11:
			equipPanel.build();
			equipPanel.refreshBossCards();
			break;
		case 12:
			inventoryPanel.build();
			break;
		case 13:
			cardPanel.buildUI();
			break;
		case 14:
			petPanel.initUi();
			break;
		case 15:
			registerPanel.createController();
			registerPanel.initPanel();
			break;
		case 16:
			battlePanel.buildLayout();
			break;
		case 17:
			bagPanel.open();
			break;
		case 18:
			dialogPanel.build();
			break;
		case 19:
			heroPanel.rebuild();
			break;
		case 20:
			storyPanel.build();
			break;
		case 22:
			upgradeDialog.initLayout();
			upgradeDialog.reloadPlaneData();
			break;
		case 23:
			hintPanel.build();
			break;
		case 24:
			levelData.buildLayout();
			levelData.loadLevelData();
			break;
		case 25:
			minePanel.buildLayout();
			minePanel.refreshList();
			break;
		case 26:
			activityBackdrop.buildLayout();
			break;
		case 27:
			soulPanel.buildLayout();
			soulPanel.loadActivityPicture();
			break;
		case 28:
			taskPanel.build();
			break;
		case 29:
			challengePanel.build();
			break;
		case 30:
			challengeBar.build();
			break;
		case 31:
			ticketPanel.build();
			break;
		case 32:
			eventPanel.build();
			break;
		case 33:
			towerMapPanel.build();
			break;
		case 34:
			cityPanel.resetRewardView();
			cityPanel.build();
			break;
		case 35:
			rechargePanel.buildLayout();
			break;
		case 36:
			giftCodeBar.buildLayout();
			break;
		case 39:
			vipPanel.refreshState();
			break;
		case 40:
			shopPanel.build();
			shopPanel.show();
			break;
		case 41:
			treasureBar.build();
			break;
		case 42:
			mallPanel.load();
			break;
		case 43:
			heroTeamBar.load();
			break;
		case 44:
			signInPanel.build();
			NoticePanel.checkArchive();
			break;
		case 45:
			summonPanel.initAssets();
			summonPanel.showFirstAward();
			break;
		case 46:
			giftPackPanel.build();
			break;
		case 47:
			chatPanel.build();
			break;
		case 48:
			trophyPanel.load();
			break;
		case 49:
			inviteDialog.build();
			break;
		case 50:
			towerPanel.build();
			towerPanel.addInputWidgets();
			break;
		case 51:
			guidePanel.resize();
			guidePanel.load();
			break;
		case 52:
			fightPanel.setFullScreenSize();
			fightPanel.buildUi();
			break;
		case 53:
			rankPanel.initSize();
			rankPanel.open();
			break;
		case 54:
			endPanel.layout();
			endPanel.build();
			break;
		}
		openScene(scene);
	}

	/**
	 * Opens the scene as its panel stands, on top of the others.
	 */
	public void openScene(int scene) {
		sceneStack.add(scene);
		currentSceneId = scene;
		for (int i = 0; i < PAGE_SCENES.length; i++) {
			if (PAGE_SCENES[i] == scene) {
				pendingSceneId = scene;
			}
		}
		Group panel = scenes[scene];
		if (panel == null) {
			return;
		}
		panel.clearActions();
		JalneTorGame.getGameStage().addActor(panel);
		panel.setX(480);
		// A page stands on its bar, which is 138 high; the level map (no size of its own) fills the screen.
		if (scene == pendingSceneId && panel.getHeight() > 0) {
			panel.setY(138);
		}
		SequenceAction slideIn = Actions.sequence(Actions.moveTo(0, panel.getY(), SLIDE_TIME, Interpolation.pow5Out));
		switch (scene) {
		case 1:
			slideIn.addAction(Actions.run(new ActivateHomePanelTask(this)));
			break;
		case 3:
			slideIn.addAction(Actions.run(new ArrivalTask(this)));
			slideIn.addAction(Actions.run(new AwardCheckTask(this)));
			break;
		case 13:
			slideIn.addAction(Actions.run(new MarkCardPanelTask(this)));
			break;
		case 15:
			slideIn.addAction(Actions.run(new RunEffectTask(this)));
			break;
		case 16:
			slideIn.addAction(Actions.run(new MarkBattlePanelReadyTask(this)));
			break;
		case 17:
			slideIn.addAction(Actions.run(new ShowStep17Task(this)));
			break;
		case 34:
			slideIn.addAction(Actions.run(new MarkCityPanelReadyTask(this)));
			break;
		}
		panel.addAction(slideIn);
	}

	/**
	 * Closes the scene: it leaves sceneStack at once and its panel slides out and is detached.
	 * Closing scene 0 then opens the page next (-1: the hangar). In battle, scene 52 is the battle's
	 * own offer, which slides out of the buy dialog that holds it; that dialog shows its price again.
	 */
	public void switchScene(int scene, int next) {
		int index = sceneStack.indexOf(scene);
		if (index >= 0) {
			sceneStack.removeIndex(index);
		}
		currentSceneId = sceneStack.size > 0 ? sceneStack.peek() : -1;
		Runnable leave = scene == 0 ? new StepActionTask(this, next) : removalTask(scene);
		Group panel = scenes[scene];
		if (scene == 52 && (panel == null || panel.getStage() == null) && PanelManager.instance != null) {
			panel = PanelManager.instance.gameOverPanel.panel;
			PanelManager.instance.gameOverPanel.hidden = false;
		}
		if (panel == null || panel.getStage() == null) {
			if (leave != null) {
				leave.run();
			}
		} else {
			panel.clearActions();
			// The battle's offer is detached back at its place, where its buy dialog adds it again.
			Action detach = panel == scenes[scene] ? Actions.removeActor() : Actions.parallel(Actions.moveTo(0, panel.getY()), Actions.removeActor());
			panel.addAction(Actions.sequence(Actions.moveTo(480, panel.getY(), SLIDE_TIME, Interpolation.pow5In),
					leave == null ? detach : Actions.run(leave)));
		}
	}

	/**
	 * The diamond pack the player chose; the diamond shop credits it once the purchase succeeds.
	 */
	public void onBuyClicked(DiamondCard card) {
		guildPanel.setItem(card);
	}

	/** What detaches the panel of the scene once it has slid out; null: it is only detached. */
	private Runnable removalTask(int scene) {
		switch (scene) {
		case 1:
			return new RemoveHomePanelTask(this);
		case 3:
			return new RemoveFlightPanelTask(this);
		case 4:
			return new RemoveNewsPanelTask(this);
		case 5:
			return new RemoveSettingsPanelTask(this);
		case 6:
			return new RemoveLobbyPanelTask(this);
		case 8:
			return new RemoveGiftPanelTask(this);
		case 11:
			return new RemoveEquipPanelTask(this);
		case 12:
			return new RemoveInventoryPanelTask(this);
		case 13:
			return new RemoveCardPanelTask(this);
		case 14:
			return new RemovePetPanelTask(this);
		case 15:
			return new RemoveEffectTask(this);
		case 16:
			return new RemoveBattlePanelTask(this);
		case 19:
			return new RemoveHeroPanelTask(this);
		case 20:
			return new RemoveStoryPanelTask(this);
		case 25:
			return new RemoveMinePanelTask(this);
		case 27:
			return new RemoveSoulPanelTask(this);
		case 28:
			return new RemoveTaskPanelTask(this);
		case 29:
			return new RemoveChallengePanelTask(this);
		case 31:
			return new RemoveTicketPanelTask(this);
		case 32:
			return new RemoveEventPanelTask(this);
		case 33:
			return new RemoveTowerMapPanelTask(this);
		case 34:
			return new RemoveCityPanelTask(this);
		case 35:
			return new RemoveRechargePanelTask(this);
		case 39:
			return new RemoveVipPanelTask(this);
		case 40:
			return new RemoveShopPanelTask(this);
		case 42:
			return new RemoveMallPanelTask(this);
		case 44:
			return new RemoveSignInPanelTask(this);
		case 48:
			return new RemoveTrophyPanelTask(this);
		case 53:
			return new RemoveRankPanelTask(this);
		}
		return null;
	}

	@Override
	public void show() {
		JalneTorGame.getGameInputMultiplexer().clear();
		JalneTorGame.getGameInputMultiplexer().addProcessor(JalneTorGame.getGameStage());
		JalneTorGame.getGameInputMultiplexer().addProcessor(new GestureDetector(flightPanel));
		JalneTorGame.getGameInputMultiplexer().addProcessor(new GestureDetector(equipPanel));
		JalneTorGame.getGameInputMultiplexer().addProcessor(new BackKeyHandler());
		Gdx.input.setInputProcessor(JalneTorGame.getGameInputMultiplexer());
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		JalneTorGame.getGameStage().act(delta);
		JalneTorGame.getGameStage().draw();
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

	/** The back key asks whether to leave the game (offer dialog type 5). */
	final class BackKeyHandler extends InputAdapter {
		@Override
		public boolean keyDown(int keycode) {
			if (keycode != Keys.BACK && keycode != Keys.ESCAPE || currentSceneId == 52) {
				return false;
			}
			SupplementDialog.type = 5;
			pushScene(52);
			return true;
		}
	}
}
