/*
 * A list row for one entry of GameData.sv_huodong and GameData.dataHuodong, chosen by the index
 * passed to the constructor. For types 0 and 1 the constructor loads the entry's picture at once
 * through ResourceLoader. It then takes frame and badge regions from MenuRes.uiAtlas, sizes the
 * row from the picture, and adds a claim button only while the status is "0". That button runs an
 * ActivityItemClickAction built with this row. navigate picks a target scene by type, and draw
 * paints the picture and a status badge beneath the child actors.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.SV_Huodong;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.loading.ResourceLoader;

public final class ActivityItem extends Group implements Disposable {
    private int index;
    SV_Huodong data;
    private String[] info;

    private AnimatedImage claimButton;
    private TextureRegion pictureRegion;
    private NinePatch frame;
    private TextureRegion lockedRegion;
    private TextureRegion inProgressRegion;
    private TextureRegion openedRegion;

    public ActivityItem(int index) {
        this.index = index;
        // The same index reads both lists, so their entries must line up position by position.
        data = GameData.sv_huodong.get(index);
        info = GameData.dataHuodong.get(index);
        switch (data.getType()) {
            case 0:
                if (pictureRegion == null) {
                    ResourceLoader.queueAsset("Caltara2/", data.getPic(), Texture.class);
                    // The queued load is completed before getAsset is called, so the texture can
                    // be used within this constructor.
                    ResourceLoader.instance.finishAll();
                    Texture texture = (Texture) ResourceLoader.getAsset("Caltara2/", data.getPic());
                    // Linear filtering for both minification and magnification smooths the picture
                    // when it is drawn at a size other than its own.
                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    pictureRegion = new TextureRegion(texture);
                }
                break;
            case 1:
                if (pictureRegion == null) {
                    ResourceLoader.queueAsset("Caltara2/", data.getPic(), Texture.class);
                    ResourceLoader.instance.finishAll();
                    Texture texture = (Texture) ResourceLoader.getAsset("Caltara2/", data.getPic());
                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    pictureRegion = new TextureRegion(texture);
                }
                break;
            default:
                break;
        }
        // The split widths are 15 px on the left and right and 20 px on the top and bottom, so the
        // corners keep their size when the patch is stretched.
        frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        inProgressRegion = MenuRes.uiAtlas.findRegion("jinxingzhong");
        lockedRegion = MenuRes.uiAtlas.findRegion("weikaiqi");
        openedRegion = MenuRes.uiAtlas.findRegion("huodongqi");
        // The row is 430 px wide and 15 px taller than the picture; for example, a 120 px picture
        // gives a 430 x 135 row. This needs pictureRegion, which is loaded above for types 0 and
        // 1.
        setSize(430.0F, pictureRegion.getRegionHeight() + 15);
        this.claimButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("lijicaiyu"));
        // The row is still at its default origin here, so this places the button 5 px in from the
        // right edge and 20 px up. For example, a 100 px wide button lands at (325, 20) in row
        // coordinates.
        this.claimButton.setPosition(getX() + getWidth() - 5.0F - this.claimButton.getWidth(), getY() + 20.0F);
        this.claimButton.setRunAction(new ActivityItemClickAction(this));
        // Only status "0" gets the claim button; any other status leaves the row without one.
        if (data.getStatus().equals("0")) {
            addActor(claimButton);
        } else if (data.getStatus().equals("1")) {

        }
    }

    /**
     * Calls switchScene toward one target from scenes 0, 26 and 25, in that order. The target is
     * 27 for type 0 and 42 for type 1; any other type changes nothing.
     */
    public void navigate() {
        switch (data.getType()) {
            case 0:
                GameScreen.instance.switchScene(0, 27);
                GameScreen.instance.switchScene(26, 27);
                GameScreen.instance.switchScene(25, 27);
                break;
            case 1:
                GameScreen.instance.switchScene(0, 42);
                GameScreen.instance.switchScene(26, 42);
                GameScreen.instance.switchScene(25, 42);
                break;
            default:
                break;
        }
    }

    @Override
    public void draw(Batch batch, float delta) {
        // Resets the batch to opaque white so a tint left by earlier drawing does not colour the
        // picture.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        batch.draw(pictureRegion, getX(), getY());
        // The badge sits at (5, 40) from the row origin: inProgressRegion for status "0",
        // lockedRegion for "1", and no badge for any other status.
        if (data.getStatus().equals("0"))
            batch.draw(inProgressRegion, getX() + 5.0F, getY() + 40.0F);
        else if (data.getStatus().equals("1"))
            batch.draw(lockedRegion, getX() + 5.0F, getY() + 40.0F);
        // Children are drawn last, so the claim button appears on top of the picture and badge.
        super.draw(batch, delta);
    }

    public void dispose() {

    }
}
