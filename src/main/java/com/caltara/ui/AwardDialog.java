/*
 * Shows the player's prize entries one at a time, taken from the queue GameData.dataAwader.
 * showFirstAward adds a panel for the head entry. nextAward drops the head, then either swaps in a
 * panel for the new head or leaves the scene and shows a popup. initAssets must run before
 * drawing, because draw and the child panels read background, titleBox and winTitle.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.AwardVO;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.prefs.GameSaver;

public final class AwardDialog extends Group implements Disposable{

    TextureRegion background;
    NinePatch titleBox;
    TextureRegion winTitle;
    String inputHint = "点击输入";

    final int phoneLength = 11;

    String awardMessage = "您在第一期“争霸赛”中排名111，获得1等奖！奖品Iphone6一部，请填写手机号码领奖！！";
    String finishNote = "工作人员会随后跟您联系派奖！！";

    public static void warmUp() {

    }

    public AwardDialog() {
    }

    public final void initAssets() {
        // 初始化数据
        setSize(480f, 800f);
        background = MenuRes.buttonAtlas.findRegion("di");
        titleBox = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"),15,15,20,20);
        winTitle = MenuRes.uiAtlas.findRegion("biaoti_zhongjiang");
    }

    public final void showFirstAward() {
    	addActor(new AwardItemPanel(this,(AwardVO) GameData.dataAwader.first()));
	}

    public final void nextAward(){
        // The queue must hold at least one entry here, since the head is removed before size is
        // checked.
        GameData.dataAwader.removeIndex(0);
        if (GameData.dataAwader.size > 0) {
            // Removes the previous panel so only one entry is on screen at a time.
            clear();
            addActor(new AwardItemPanel(this,(AwardVO) GameData.dataAwader.first()));
        }else {
            // 跳出奖项页面
        	GameScreen.instance.switchScene(45,-1);
        	MessagePopup.instance.show("稍后会有工作人员和您进行联系!");
        }
       // Runs on both branches, so the shortened queue is persisted either way.
       GameSaver.instance.save();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float a) {
        batch.setColor(1, 1, 1, 1);

        // The full 480x800 background is drawn before the children, so the panel appears above it.
        batch.draw(background,0,0,480,800);
        super.draw(batch, a);
        
    }
}
