/*
 * Builds and draws the ranking screen: four tab buttons, a scrollable list for tabs 0 to 2, a
 * rules view for tab 3, and the player's nickname with an edit button. build() must run before
 * draw(), because it loads every region and creates the tab buttons and the scroll pane.
 * RankTabListener sets tabIndex and then calls refreshTabs and rebuildList, and each rebuild reads
 * the current GameData lists. Typed text reaches submitNickname, and onNameChanged copies the
 * accepted name into GameData.name.
 */
package com.caltara.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.Data_historyRank;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;
import app.ui.CharWidth;
import app.ui.TextUtils;

import java.lang.reflect.Array;

/**
 * Ranking panel with four tabs: two rank lists, the history rank and the rules text.
 * Also shows the player's nickname and lets the player change it.
 */
public final class RankPanel extends Group implements Disposable {
    private TextureRegion titleIcon;
    private AnimatedImage editNameButton;
    private NinePatch frame;
    ScrollPane scrollPane;
    /**
     * Four tab buttons; the selected one is detached from the group and painted by draw() instead.
     */
    ImageButton[] tabButtons;
    /**
     * For each tab, [0] is the plain label and [1] the highlighted label.
     */
    TextureRegion[][] tabIcons;
    TextureRegion selectedTabBg;
    TextureRegion rankTitleIcon;
    TextureRegion rowBackground;
    TextureRegion currentNameIcon;
    /**
     * 0 lists dataPaihang1, 1 dataPaihang2, 2 dataHistoryRank, and 3 shows the rules text.
     */
    int tabIndex;
    /**
     * Tab last touched down; it differs from tabIndex only while a press on another tab is in
     * progress.
     */
    int previousTab;
    /**
     * Nickname candidate set by submitNickname and committed by onNameChanged.
     */
    String nameInput = "\u70b9\u51fb\u8f93\u5165";
    /**
     * Display width of the last submitted text, where wide characters count 2.
     */
    int nameInputLength = 0;
    /**
     * Width limit: 10 narrow characters or 5 wide ones.
     */
    final int maxNameLength = 10;
    /**
     * Rule pieces and their wrapped heights, filled together by layoutRules so their indexes
     * match.
     */
    String[] ruleLines;
    float[] ruleLineHeights;
    /**
     * Name of the rule file last loaded; st_DrawRule compares against it to skip rereading.
     */
    String ruleFileName = "";
    String ruleText = "";

    public static void preload() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Splits at '~' and measures each piece with the same 400 width and left alignment that draw()
     * uses, so the spacing fits the wrapped text.
     */
    final void layoutRules(String ruleText) {
        this.ruleLines = TextUtils.tokenize(ruleText, "~");
        this.ruleLineHeights = new float[this.ruleLines.length];
        for (int i = 0; i < this.ruleLineHeights.length; ++i) {
            this.ruleLineHeights[i] = this.ruleLineHeights[i] + FontRenderer.measureHeight(this.ruleLines[i], 400.0f, Align.left);
        }
    }
	/*
	 * 规则文件名变化时重新读取规则文本
	 */
    final void st_DrawRule() {
        // GameData.sv_huodong_go.getRule() names the rule file to show.
        if (!this.ruleFileName.equals(GameData.sv_huodong_go.getRule())) {
            this.ruleFileName = GameData.sv_huodong_go.getRule();
            // Reads the Caltara2/ copy in local storage when it exists, otherwise asks
            // readLocalFile for the same path; either result is trimmed.
            if (Gdx.files.local("Caltara2/" + this.ruleFileName).exists()) {
                this.ruleText = TextUtils.readTextFile("Caltara2/" + this.ruleFileName).trim();
            }
            else {
                this.ruleText = TextUtils.readLocalFile("Caltara2/" + this.ruleFileName).trim();
            }
            System.out.println("st_DrawRule==" + this.ruleText);
            // Lines and heights are recomputed only here, keeping them in step with ruleText.
            this.layoutRules(this.ruleText);
        }
    }
	/*
	 * 重新添加除当前标签外的标签按钮
	 * */
    public void refreshTabs(final int selectedTab) {
        // Removing every button first means no button is added twice; leaving the selected one out
        // stops it taking touches and lets draw() paint it with selectedTabBg.
        for (int i = 0; i < this.tabButtons.length; ++i) {
            this.tabButtons[i].remove();
        }
        for (int j = 0; j < this.tabButtons.length; ++j) {
            if (j != selectedTab) {
                this.addActor(this.tabButtons[j]);
            }
        }
    }

    /**
     * Counts display width and stops once the total passes 10. For example, "ab" followed by two
     * wide characters gives 1+1+2+2 = 6 and is kept whole, while six wide characters reach 12 at
     * the sixth and stop there.
     */
    public void submitNickname(String s) {
        this.nameInputLength = 0;
        char[] charArray;
        int length;
        int index;
        char c;
        for (charArray = s.toCharArray(), length = charArray.length, index = 0; index < length; ++index) {
            c = charArray[index];
            if (CharWidth.isWide(c)) {
                this.nameInputLength += 2;
            }
            else {
                ++this.nameInputLength;
            }
            if (this.nameInputLength > 10) {
                break;
            }
        }
        // a too long input keeps the previous nickname input
        if (this.nameInputLength <= 10) {
            // Without a break, index equals the string length, so the whole string is taken.
            this.nameInput = s.substring(0, index);
            this.nameInput = this.nameInput.replaceAll(" ", ",");
        }
        // When offline, the name is neither checked nor sent, and only a failure message is shown.
        if (JalneTorGame.isNetwork) {
            // A too-wide input arrives here with a length of 11 or 12; nameInput then holds its
            // earlier value, which RankNameTask set to empty.
            if (this.nameInputLength > this.maxNameLength) {
                MessagePopup.instance.show("只能输入10个字符或5个中文!");
                return;
            }
            if (this.nameInput.equals("")) {
                MessagePopup.instance.show("您输入的昵称为空!");
                return;
            }
            // Only a non-empty name within the limit is sent; GameData.name is not changed here.
            JalneTorGame.statisticsService.onChangeName(this.nameInput);
        }
        else {
            MessagePopup.instance.show("\u4fee\u6539\u6635\u79f0\u5931\u8d25,\u7f51\u7edc\u5f02\u5e38");
        }
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
    }

    /**
     * For tabs 0 to 2, builds a new table of RankRow rows sized from the matching GameData list,
     * resets the scroll pane and adds it back. For tab 3, the pane stays removed, leaving room for
     * the rules drawn in draw(). scrollPane must already exist, which build() ensures.
     */
    public void rebuildList() {
        this.removeActor(this.scrollPane);
        Table table = new Table(MenuRes.skin);
        if (this.tabIndex < 3) {
            switch (this.tabIndex) {
                case 0:
                {
                	for (int i = 0; i < GameData.dataPaihang1.size; ++i) {
                        table.add(new RankRow(i,this.tabIndex));
                        table.row();
                    }
                }
                break;
                case 1:
                {
                	for (int i = 0; i < GameData.dataPaihang2.size; ++i) {
                        table.add(new RankRow(i,this.tabIndex));
                        table.row();
                    }
                }
                break;
                case 2:
                {
                	for (int i = 0; i < GameData.dataHistoryRank.size; ++i) {
                        // History rows also get their Data_historyRank record; the other tabs pass
                        // only the index and tab.
                        table.add(new RankRow(i,this.tabIndex,(Data_historyRank) GameData.dataHistoryRank.get(i)));
                        table.row();
                    }
                }
                break;
                default: {
                    break;
                }
            }
            table.row();
            table.top();
            table.left();
            table.layout();
            // Scrolling is reset to 0 before the new table goes in, so a switched tab opens at its
            // start.
            this.scrollPane.clearChildren();
            this.scrollPane.remove();
            this.scrollPane.setScrollPercentY(0.0f);
            this.scrollPane.setScrollPercentX(0.0f);
            this.scrollPane.updateVisualScroll();
            this.scrollPane.setWidget(table);
            // A 430 by 375 pane at (25, 16), below the tab row at y 400.
            this.scrollPane.setSize(380.0f + 50.0f, 375.0f);
            this.scrollPane.setPosition(15.0f + 10.0f, 16.0f);
            this.addActor(this.scrollPane);
        }
    }

    /**
     * Recreates the tab buttons on every call, detaching the old ones first so they don't linger
     * in the group; the edit button and scroll pane are created only once.
     */
    public void build() {
        this.setSize(480.0f, 600.0f - 58.0f);
        this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleIcon = MenuRes.uiAtlas.findRegion("biaoti_paihang");
        this.selectedTabBg = MenuRes.buttonAtlas.findRegion("guizeButton", 1);
        this.currentNameIcon = MenuRes.uiAtlas.findRegion("dangqiannicheng");
        this.rankTitleIcon = MenuRes.uiAtlas.findRegion("rank", 0);
        this.rowBackground = MenuRes.uiAtlas.findRegion("paihangtiao", 2);
        if (this.tabButtons != null) {
            for (int i = 0; i < this.tabButtons.length; ++i) {
                this.tabButtons[i].remove();
            }
        }
        this.tabButtons = new ImageButton[4];
        for (int i = 0; i < this.tabButtons.length; ++i) {
            this.tabButtons[i] = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 1)));
            this.tabButtons[i].addListener(new RankTabListener(this,i));
            // Tabs sit 112 px apart from x 16: 16, 128, 240 and 352.
            this.tabButtons[i].setPosition(i * 112 +16, 400.0f);
        }
        int[] array = {4, 2};
        // Reflection creates a 4 by 2 array, one row per tab.
        this.tabIcons = (TextureRegion[][]) Array.newInstance(TextureRegion.class, array);
        for (int j = 0; j < this.tabIcons.length; ++j) {
            this.tabIcons[j][0] = MenuRes.uiAtlas.findRegion("guizeStr", j);
            // Tab j uses guizeStr index j for its plain label and j+4 for its highlight; tab 2,
            // for example, uses 2 and 6.
            this.tabIcons[j][1] = MenuRes.uiAtlas.findRegion("guizeStr", j + 4);
        }
        // Detaches the current tab's new button at once.
        this.refreshTabs(this.tabIndex);
        if (this.editNameButton == null) {
            this.editNameButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("xiugai"));
            this.editNameButton.setRunAction(new RankNameTask(this));
            this.editNameButton.setPosition(430.0f - 55.0f, 510.0f - 50.0f);
            this.addActor(this.editNameButton);
        }
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane(null, MenuRes.skin);
        }
        this.rebuildList();
    }

    /**
     * Commits the pending nameInput as the displayed nickname; submitNickname never writes
     * GameData.name itself.
     */
    public void onNameChanged() {
        GameData.name = this.nameInput;
        MessagePopup.instance.show("您的昵称修改成功");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);
        // Frames and text are drawn before super.draw, so the list, edit button and unselected tab
        // buttons paint over them.
        MenuRes.drawKuang1WithGlow(batch, this.getX() + 7.0f, this.getY(), 466.0f, 565.0f);
        this.frame.draw(batch, this.getX() + this.getWidth() / 2.0f - 80.0f, this.getY() + 557.0f + 23.0f - 44.0f - 14.0f, 160.0f, 44.0f);
        batch.draw(this.titleIcon, this.getX() + this.getWidth() / 2.0f - this.titleIcon.getRegionWidth() / 2, this.getY() + 557.0f + 23.0f - 37.0f - 16.0f);
        batch.draw(this.rankTitleIcon, this.getX() + 50.0f, this.getY()+ 460.0f);
        batch.draw(this.currentNameIcon, this.getX() + 155.0f , this.getY() + 470.0f);
        FontRenderer.drawMultiLineAligned(batch, GameData.name, this.getX() + 250.0f, this.getY() + 491.0f, 0.0f, Align.left);
        batch.draw(this.rowBackground, this.getX() + 15.0f, this.getY() + 368.0f);
        // Tabs 0 to 2 show a placeholder when their list is empty.
        if (this.tabIndex == 0 ) {
        	if(GameData.dataPaihang1.size == 0) {
        		FontRenderer.drawMultiLineAligned(batch, "暂无排行", this.getX() + 240.0f , this.getY() + 250.0f, 0.0f, Align.center);
        	}
        }
        else if (this.tabIndex == 1) {
        	if(GameData.dataPaihang2.size == 0) {
        		FontRenderer.drawMultiLineAligned(batch, "暂无排行", this.getX() + 240.0f , this.getY() + 250.0f, 0.0f, Align.center);
        	}
        }
        else if (this.tabIndex == 2) {
            if(GameData.dataHistoryRank.size == 0) {
        		FontRenderer.drawMultiLineAligned(batch, "暂无排行", this.getX() + 240.0f , this.getY() + 250.0f, 0.0f, Align.center);
        	}
        }
        else if (this.tabIndex == 3) {
            // Tab 3 needs ruleLines, which RankTabListener loads through st_DrawRule before
            // selecting the tab; each line lowers ruleY by its height plus 7.
            float ruleY = 210.0f + this.getY();
            for (int i = 0; i < this.ruleLines.length; ++i) {
                FontRenderer.drawColoredText(batch, this.ruleLines[i], this.getX() + 40.0f, this.getY() + 8.0f + ruleY, 400.0f, Align.left);
                ruleY = ruleY - this.ruleLineHeights[i] - 7.0f;
            }
        }
        super.draw(batch, parentAlpha);
        // Tab labels are drawn after the children, so they sit over the button images.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        for (int j = 0; j < this.tabButtons.length; ++j) {
            // While another tab is held, its highlighted label goes over the pressed button. The
            // selected tab, which has no button in the group, gets selectedTabBg plus the
            // highlight. Each label is centered as x 16 + j*112 + bgWidth/2 - labelWidth/2, using
            // integer halves.
            if (j == this.previousTab && this.previousTab != this.tabIndex && this.tabButtons[j].isPressed()) {
                batch.draw(this.tabIcons[j][1], this.getX() + 16.0f + j * 112  + this.selectedTabBg.getRegionWidth() / 2 - (this.tabIcons[j][1]).getRegionWidth() / 2, this.getY() + 400.0f + 20.0f);
            }
            else if (j == this.tabIndex) {
                batch.draw(this.selectedTabBg, this.getX() + 16.0f + j * 112, this.getY() + 400.0f);
                batch.draw(this.tabIcons[j][1], this.getX() + 16.0f + j * 112  + this.selectedTabBg.getRegionWidth() / 2 - (this.tabIcons[j][1]).getRegionWidth() / 2, this.getY() + 400.0f + 20.0f);
            }
            else {
                batch.draw(this.tabIcons[j][0], this.getX() + 16.0f + j * 112  + this.selectedTabBg.getRegionWidth() / 2 -  (this.tabIcons[j][0]).getRegionWidth() / 2, this.getY() + 400.0f + 23.0f);
            }
        }
    }
	/*
	 * 刷新当前视图
	 * */
    public void refreshList() {
        this.rebuildList();
    }
	/*
	 * 重置点击记录
	 */
    public void resetTab() {
        // Does not rebuild the list; a later rebuildList or refreshList call is needed before tab
        // 0's rows show.
        this.tabIndex = 0;
        this.previousTab = 0;
        this.refreshTabs(this.tabIndex);
    }
}
