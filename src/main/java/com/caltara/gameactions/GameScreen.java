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

	public HomeTopBar homeTopBar;
	public MenuPanel menuPanel;
	public PlaneSelector planeSelector;
	public ModeSelectPanel modeSelectPanel;
	public SettingsDialog settingsDialog;
	public AchievementListPanel achievementListPanel;
	public StaminaPurchasePanel staminaPurchasePanel;
	public CoinShopPanel coinShopPanel;
	public ZuanShiPanel zuanShiPanel;
	public BossSelectPanel bossSelectPanel;
	public BossStagePanel bossStagePanel;
	public LevelMapGroup levelMapGroup;
	public LevelSelectPanel levelSelectPanel;
	public PlaneStatusPanel planeStatusPanel;
	public BattleBar battleBar;
	public BackpackPanel backpackPanel;
	public HelpPanel helpPanel;
	public AboutPanel aboutPanel;
	public ItemDetailPanel hintPanel;
	public LevelInfoPanel levelInfoPanel;
	public ActivityListPanel activityListPanel;
	public WujinRewardPanel wujinRewardPanel;
	public FlightPanel flightPanel;
	public ChallengePanel challengePanel;
	public ChallengeRulesDialog challengeRulesDialog;
	public RankPanel rankPanel;
	public BannerPanel bannerPanel;
	public TreasureShop treasureShop;
	public GiftCodePanel giftCodePanel;
	public MessagePanel messagePanel;
	public VipPanel vipPanel;
	public VipCheckInDialog vipCheckInDialog;
	public InviteRewardPanel inviteRewardPanel;
	public NoticePanel noticePanel;
	public AwardDialog awardDialog;
	public ItemDetailPanel chatPanel;
	public AchievementPanel achievementPanel;
	public InviteCodeDialog inviteCodeDialog;
	public PlaneUnlockPanel planeUnlockPanel;
	public SupplementDialog supplementDialog;
	public FreeResourcePopup freeResourcePopup;
	public SuperGiftPanel superGiftPanel;

	GlowPanel glowPanel;
	DialogPanel dialogPanel;
	PlaneUpgradeDialog planeUpgradeDialog;
	AnimatedBackdrop animatedBackdrop;
	BottomBar bottomBar;
	BackPanel backPanel;
	BackButtonBar backButtonBar;
	FooterPanel footerPanel;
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
		if (homeTopBar != null) {
			return;
		}
		background = new BackgroundGroup();
		scenes[0] = homeTopBar = new HomeTopBar();
		scenes[1] = menuPanel = new MenuPanel();
		scenes[3] = planeSelector = new PlaneSelector();
		scenes[4] = modeSelectPanel = new ModeSelectPanel();
		scenes[5] = settingsDialog = new SettingsDialog();
		scenes[6] = achievementListPanel = new AchievementListPanel();
		scenes[7] = glowPanel = new GlowPanel();
		scenes[8] = staminaPurchasePanel = new StaminaPurchasePanel();
		scenes[9] = coinShopPanel = new CoinShopPanel();
		scenes[10] = zuanShiPanel = new ZuanShiPanel();
		scenes[11] = bossSelectPanel = new BossSelectPanel();
		scenes[12] = bossStagePanel = new BossStagePanel();
		scenes[13] = levelMapGroup = new LevelMapGroup();
		scenes[14] = levelSelectPanel = new LevelSelectPanel();
		scenes[15] = planeStatusPanel = new PlaneStatusPanel();
		scenes[16] = battleBar = new BattleBar();
		scenes[17] = backpackPanel = new BackpackPanel();
		scenes[18] = dialogPanel = new DialogPanel();
		scenes[19] = helpPanel = new HelpPanel();
		scenes[20] = aboutPanel = new AboutPanel();
		scenes[22] = planeUpgradeDialog = new PlaneUpgradeDialog();
		scenes[23] = hintPanel = new ItemDetailPanel();
		scenes[24] = levelInfoPanel = new LevelInfoPanel();
		scenes[25] = activityListPanel = new ActivityListPanel();
		scenes[26] = animatedBackdrop = new AnimatedBackdrop();
		scenes[27] = wujinRewardPanel = new WujinRewardPanel();
		scenes[28] = flightPanel = new FlightPanel();
		scenes[29] = challengePanel = new ChallengePanel();
		scenes[30] = bottomBar = new BottomBar();
		scenes[31] = challengeRulesDialog = new ChallengeRulesDialog();
		scenes[32] = rankPanel = new RankPanel();
		scenes[33] = bannerPanel = new BannerPanel();
		scenes[34] = treasureShop = new TreasureShop();
		scenes[35] = giftCodePanel = new GiftCodePanel();
		scenes[36] = backPanel = new BackPanel();
		scenes[37] = messagePanel = new MessagePanel();
		scenes[39] = vipPanel = new VipPanel();
		scenes[40] = vipCheckInDialog = new VipCheckInDialog();
		scenes[41] = backButtonBar = new BackButtonBar();
		scenes[42] = inviteRewardPanel = new InviteRewardPanel();
		scenes[43] = footerPanel = new FooterPanel();
		scenes[44] = noticePanel = new NoticePanel();
		scenes[45] = awardDialog = new AwardDialog();
		scenes[46] = giftPackPanel = new GiftPackPanel();
		scenes[47] = chatPanel = new ItemDetailPanel();
		scenes[48] = achievementPanel = new AchievementPanel();
		scenes[49] = inviteDialog = new InviteDialog();
		scenes[50] = inviteCodeDialog = new InviteCodeDialog();
		scenes[51] = planeUnlockPanel = new PlaneUnlockPanel();
		scenes[52] = supplementDialog = new SupplementDialog();
		scenes[53] = freeResourcePopup = new FreeResourcePopup();
		scenes[54] = superGiftPanel = new SuperGiftPanel();
		planeSelector.initPlanes();
		planeSelector.initView();
		vipPanel.buildLayout();
		// The message page is built once: the service messages arrive on each hangar arrival, before it opens.
		messagePanel.build();
		// The ranking answers its request while its page is still on the way in.
		rankPanel.build();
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
			homeTopBar.buildLayout();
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
			homeTopBar.buildLayout();
			homeTopBar.layoutButtons();
			break;
		case 1:
			menuPanel.buildLayout();
			break;
		case 3:
			// The hangar opens on the best owned plane; the plane starts once it has arrived.
			planeSelector.selectOwnedPlane();
			planeSelector.initView();
			break;
		case 4:
			modeSelectPanel.build();
			break;
		case 5:
			settingsDialog.build();
			break;
		case 6:
			achievementListPanel.build();
			break;
		case 8:
			staminaPurchasePanel.build();
			break;
		case 9:
			coinShopPanel.build();
			coinShopPanel.show();
			break;
		case 10:
			zuanShiPanel.build();
			zuanShiPanel.refreshList();
			break;
		case 11:
			bossSelectPanel.build();
			bossSelectPanel.refreshBossCards();
			break;
		case 12:
			bossStagePanel.build();
			break;
		case 13:
			levelMapGroup.buildUI();
			break;
		case 14:
			levelSelectPanel.initUi();
			break;
		case 15:
			planeStatusPanel.createController();
			planeStatusPanel.initPanel();
			break;
		case 16:
			battleBar.buildLayout();
			break;
		case 17:
			backpackPanel.open();
			break;
		case 18:
			dialogPanel.build();
			break;
		case 19:
			helpPanel.rebuild();
			break;
		case 20:
			aboutPanel.build();
			break;
		case 22:
			planeUpgradeDialog.initLayout();
			planeUpgradeDialog.reloadPlaneData();
			break;
		case 23:
			hintPanel.build();
			break;
		case 24:
			levelInfoPanel.buildLayout();
			levelInfoPanel.loadLevelData();
			break;
		case 25:
			activityListPanel.buildLayout();
			activityListPanel.refreshList();
			break;
		case 26:
			animatedBackdrop.buildLayout();
			break;
		case 27:
			wujinRewardPanel.buildLayout();
			wujinRewardPanel.loadActivityPicture();
			break;
		case 28:
			flightPanel.build();
			break;
		case 29:
			challengePanel.build();
			break;
		case 30:
			bottomBar.build();
			break;
		case 31:
			challengeRulesDialog.build();
			break;
		case 32:
			rankPanel.build();
			break;
		case 33:
			bannerPanel.build();
			break;
		case 34:
			treasureShop.resetRewardView();
			treasureShop.build();
			break;
		case 35:
			giftCodePanel.buildLayout();
			break;
		case 36:
			backPanel.buildLayout();
			break;
		case 39:
			vipPanel.refreshState();
			break;
		case 40:
			vipCheckInDialog.build();
			vipCheckInDialog.show();
			break;
		case 41:
			backButtonBar.build();
			break;
		case 42:
			inviteRewardPanel.load();
			break;
		case 43:
			footerPanel.load();
			break;
		case 44:
			noticePanel.build();
			NoticePanel.checkArchive();
			break;
		case 45:
			awardDialog.initAssets();
			awardDialog.showFirstAward();
			break;
		case 46:
			giftPackPanel.build();
			break;
		case 47:
			chatPanel.build();
			break;
		case 48:
			achievementPanel.load();
			break;
		case 49:
			inviteDialog.build();
			break;
		case 50:
			inviteCodeDialog.build();
			inviteCodeDialog.addInputWidgets();
			break;
		case 51:
			planeUnlockPanel.resize();
			planeUnlockPanel.load();
			break;
		case 52:
			supplementDialog.setFullScreenSize();
			supplementDialog.buildUi();
			break;
		case 53:
			freeResourcePopup.initSize();
			freeResourcePopup.open();
			break;
		case 54:
			superGiftPanel.layout();
			superGiftPanel.build();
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
			slideIn.addAction(Actions.run(new ActivateMenuPanelTask(this)));
			break;
		case 3:
			slideIn.addAction(Actions.run(new ArrivalTask(this)));
			slideIn.addAction(Actions.run(new AwardCheckTask(this)));
			break;
		case 13:
			slideIn.addAction(Actions.run(new MarkLevelMapGroupTask(this)));
			break;
		case 15:
			slideIn.addAction(Actions.run(new RunEffectTask(this)));
			break;
		case 16:
			slideIn.addAction(Actions.run(new MarkBattleBarReadyTask(this)));
			break;
		case 17:
			slideIn.addAction(Actions.run(new ShowStep17Task(this)));
			break;
		case 34:
			slideIn.addAction(Actions.run(new MarkTreasureShopReadyTask(this)));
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
		zuanShiPanel.setItem(card);
	}

	/** What detaches the panel of the scene once it has slid out; null: it is only detached. */
	private Runnable removalTask(int scene) {
		switch (scene) {
		case 1:
			return new RemoveMenuPanelTask(this);
		case 3:
			return new RemovePlaneSelectorTask(this);
		case 4:
			return new RemoveModeSelectPanelTask(this);
		case 5:
			return new RemoveSettingsDialogTask(this);
		case 6:
			return new RemoveAchievementListPanelTask(this);
		case 8:
			return new RemoveStaminaPurchasePanelTask(this);
		case 11:
			return new RemoveBossSelectPanelTask(this);
		case 12:
			return new RemoveBossStagePanelTask(this);
		case 13:
			return new RemoveLevelMapGroupTask(this);
		case 14:
			return new RemoveLevelSelectPanelTask(this);
		case 15:
			return new RemoveEffectTask(this);
		case 16:
			return new RemoveBattleBarTask(this);
		case 19:
			return new RemoveHelpPanelTask(this);
		case 20:
			return new RemoveAboutPanelTask(this);
		case 25:
			return new RemoveActivityListPanelTask(this);
		case 27:
			return new RemoveWujinRewardPanelTask(this);
		case 28:
			return new RemoveFlightPanelTask(this);
		case 29:
			return new RemoveChallengePanelTask(this);
		case 31:
			return new RemoveChallengeRulesDialogTask(this);
		case 32:
			return new RemoveRankPanelTask(this);
		case 33:
			return new RemoveBannerPanelTask(this);
		case 34:
			return new RemoveTreasureShopTask(this);
		case 35:
			return new RemoveGiftCodePanelTask(this);
		case 39:
			return new RemoveVipPanelTask(this);
		case 40:
			return new RemoveVipCheckInDialogTask(this);
		case 42:
			return new RemoveInviteRewardPanelTask(this);
		case 44:
			return new RemoveNoticePanelTask(this);
		case 48:
			return new RemoveAchievementPanelTask(this);
		case 53:
			return new RemoveFreeResourcePopupTask(this);
		}
		return null;
	}

	@Override
	public void show() {
		JalneTorGame.getGameInputMultiplexer().clear();
		JalneTorGame.getGameInputMultiplexer().addProcessor(JalneTorGame.getGameStage());
		JalneTorGame.getGameInputMultiplexer().addProcessor(new GestureDetector(planeSelector));
		JalneTorGame.getGameInputMultiplexer().addProcessor(new GestureDetector(bossSelectPanel));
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
