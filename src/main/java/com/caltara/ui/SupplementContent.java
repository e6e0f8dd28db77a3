/*
 * Draws the body of the supplement dialog: a glowing frame, the title, and per-type text and
 * prices, all chosen by the static SupplementDialog.type and variant. SupplementDialog.buildUi
 * creates this group, adds its buttons as children and places it at x 60, so getX() is 60 here and
 * the 360-wide frame spans screen x 60 to 420 on the 480-wide screen. Frames and text are drawn in
 * the parent's coordinates before super.draw, which is why frames add getX() while centered text
 * uses screen x 240 directly.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import app.font.FontRenderer;
import com.jalnetor.game.bean.DataVip;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.MenuRes;

final class SupplementContent extends Group
{
    /**
     * Owning dialog; every texture, string, flag and the reward-table index drawn here come from
     * its fields, so its buildUi must have run first.
     */
    final SupplementDialog dialog;

    SupplementContent(SupplementDialog owner)
    {
        super();
        dialog = owner;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        // Resets the batch tint so color left by earlier draws does not tint the frame and icons;
        // the font color is reset separately because the renderer keeps its own.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        FontRenderer.setColorRgba(255F, 255F, 255F, 255F);
        // Both frame sizes share the top edge at y 620: the short one (y 400, height 220) for type
        // 0, and for types 1 to 3 when no higher VIP level exists or the reward strip is hidden;
        // the tall one (y 280, height 340) leaves room for the strip and the price row, and types
        // 4 and 5 always get it.
        if(SupplementDialog.type == 0)
            MenuRes.drawKuangWithGlow(batch, getX(), 400F, 360F, 220F);
        else
        if(SupplementDialog.type < 4 && (GameData.vipLv >= GameData.dataVip.size || dialog.rewardHidden))
            MenuRes.drawKuangWithGlow(batch, getX(), 400F, 360F, 220F);
        else
            MenuRes.drawKuangWithGlow(batch, getX(), 280F, 360F, 340F);
        // The 160-wide title box starts at getX()+100, so its center is getX()+180, the frame's
        // center; with getX() 60 that is screen x 240.
        dialog.titleBox.draw(batch, getX() + 180F - 80F, 591F, 160F, 44F);
        // Centered on the same x by subtracting half the region width, which is an integer
        // halving.
        batch.draw(dialog.titleImage, getX() + 180F - dialog.titleImage.getRegionWidth() / 2, getY() + 637F - 36F);
        if(SupplementDialog.type == 4)
        {
            // Bullet dots beside the two hint lines messages[11] and messages[12] drawn by case 4.
            batch.draw(dialog.dot, getX() + 25F, 476F);
            batch.draw(dialog.dot, getX() + 25F, 446F);
        }
        // Each case reads dialog.messages by fixed index; types 1 and 2 share one layout and
        // differ only in which offer lines they show.
        switch(SupplementDialog.type)
        {
        case 0:
            FontRenderer.setColorRgba(255F, 255F, 0.0F, 255F);
            FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[0], 240F, 570F, com.badlogic.gdx.utils.Align.center);
            FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[1], 240F, 530F, com.badlogic.gdx.utils.Align.center);
            FontRenderer.setColorRgba(68F, 253F, 249F, 255F);
            // Price strings appear only while JalneTorGame.isDrawRMB is set; the button stays
            // either way.
            if(JalneTorGame.isDrawRMB)
                FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[0], 238F, 435F, com.badlogic.gdx.utils.Align.center);
            break;

        case 1:
            FontRenderer.setColorRgba(255F, 255F, 0.0F, 255F);
            FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[3], 240F, 570F, com.badlogic.gdx.utils.Align.center);
            // variant 0 selects the first offer (messages[4], prices[1]) and any other value the
            // second (messages[5], prices[2]), the same split SupplementDialog.buyCoins uses.
            if(SupplementDialog.variant == 0)
            {
                FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[4], 240F, 530F, com.badlogic.gdx.utils.Align.center);
            } else
            {
                FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[5], 240F, 530F, com.badlogic.gdx.utils.Align.center);
            }
            // With a higher VIP level available, the tall layout adds the upsell line and a bottom
            // price row at y 315: the offer price at x 158 and the VIP price at x 318, level with
            // the two buttons buildUi places at y 320.
            if(GameData.vipLv < GameData.dataVip.size)
            {
                FontRenderer.setColorRgba(68F, 253F, 249F, 255F);
                FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.messages[2], 240F, 470F, com.badlogic.gdx.utils.Align.center);
                if(SupplementDialog.variant == 0)
                {
                    if(JalneTorGame.isDrawRMB)
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[1], 158F, 315F, com.badlogic.gdx.utils.Align.center);
                    }
                } else
                if(JalneTorGame.isDrawRMB)
                {
                    FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[2], 158F, 315F, com.badlogic.gdx.utils.Align.center);
                }
                // A positive rmbjiage is shown as a currency price, e.g. 30 becomes "￥30.00"
                // (U+FFE5 is the fullwidth yen sign); zero or less switches to icons[1] at 40%
                // scale plus a count such as "x200" from zuanshijiage, which is drawn even when
                // isDrawRMB is off.
                if(((DataVip)GameData.dataVip.get(GameData.vipLv)).rmbjiage > 0)
                {
                    if(JalneTorGame.isDrawRMB)
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, (new StringBuilder("\uFFE5")).append(((DataVip)GameData.dataVip.get(GameData.vipLv)).rmbjiage).append(".00").toString(), 318F, 315F, com.badlogic.gdx.utils.Align.center);
                    }
                } else
                {
                    batch.draw(dialog.icons[1], 285F, 300F, (float)dialog.icons[1].getRegionWidth() * 0.4F, (float)dialog.icons[1].getRegionHeight() * 0.4F);
                    FontRenderer.drawMultiLineScaled(0.8F, batch, (new StringBuilder("x")).append(((DataVip)GameData.dataVip.get(GameData.vipLv)).zuanshijiage).toString(), 330F, 315F, com.badlogic.gdx.utils.Align.center);
                }
            } else
            {
                // No higher VIP level: only the offer price, centered at y 435 just under the
                // single button buildUi centers at y 440 in the short frame.
                FontRenderer.setColorRgba(68F, 253F, 249F, 255F);
                if(JalneTorGame.isDrawRMB)
                {
                    if(SupplementDialog.variant == 0)
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[1], 238F, 435F, com.badlogic.gdx.utils.Align.center);
                    } else
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[2], 238F, 435F, com.badlogic.gdx.utils.Align.center);
                    }
                }
            }
            break;

        // Same flow as case 1, with messages[6] or messages[7] as the offer line.
        case 2:
            FontRenderer.setColorRgba(255F, 255F, 0.0F, 255F);
            FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[3], 240F, 570F, com.badlogic.gdx.utils.Align.center);
            if(SupplementDialog.variant == 0)
            {
                FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[6], 240F, 530F, com.badlogic.gdx.utils.Align.center);
            } else
            {
                FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[7], 240F, 530F, com.badlogic.gdx.utils.Align.center);
            }
            if(GameData.vipLv < GameData.dataVip.size)
            {
                FontRenderer.setColorRgba(68F, 253F, 249F, 255F);
                FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.messages[2], 240F, 470F, com.badlogic.gdx.utils.Align.center);
                if(JalneTorGame.isDrawRMB)
                {
                    if(SupplementDialog.variant == 0)
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[1], 158F, 315F, com.badlogic.gdx.utils.Align.center);
                    } else
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[2], 158F, 315F, com.badlogic.gdx.utils.Align.center);
                    }
                }

                if(((DataVip)GameData.dataVip.get(GameData.vipLv)).rmbjiage > 0)
                {
                    if(JalneTorGame.isDrawRMB)
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, (new StringBuilder("\uFFE5")).append(((DataVip)GameData.dataVip.get(GameData.vipLv)).rmbjiage).append(".00").toString(), 318F, 315F, com.badlogic.gdx.utils.Align.center);
                    }
                } else
                {
                    batch.draw(dialog.icons[1], 285F, 300F, (float)dialog.icons[1].getRegionWidth() * 0.4F, (float)dialog.icons[1].getRegionHeight() * 0.4F);
                    FontRenderer.drawMultiLineScaled(0.8F, batch, (new StringBuilder("x")).append(((DataVip)GameData.dataVip.get(GameData.vipLv)).zuanshijiage).toString(), 330F, 315F, com.badlogic.gdx.utils.Align.center);
                }
            } else
            {
                FontRenderer.setColorRgba(68F, 253F, 249F, 255F);
                if(JalneTorGame.isDrawRMB)
                {
                    if(SupplementDialog.variant == 0)
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[1], 238F, 435F, com.badlogic.gdx.utils.Align.center);
                    } else
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.prices[2], 238F, 435F, com.badlogic.gdx.utils.Align.center);
                    }
                }
            }
            break;

        case 3:
            FontRenderer.setColorRgba(255F, 255F, 0.0F, 255F);
            // Type 3 always draws the upsell line messages[2], but the VIP price only appears
            // while a higher level exists; its single button is centered, so the price is centered
            // near x 240 instead of split left and right.
            FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[8], 240F, 570F, com.badlogic.gdx.utils.Align.center);
            FontRenderer.drawMultiLineScaled(1.2F, batch, dialog.messages[9], 240F, 530F, com.badlogic.gdx.utils.Align.center);
            FontRenderer.setColorRgba(68F, 253F, 249F, 255F);
            FontRenderer.drawMultiLineScaled(0.8F, batch, dialog.messages[2], 240F, 470F, com.badlogic.gdx.utils.Align.center);

            if(GameData.vipLv < GameData.dataVip.size)
                if(((DataVip)GameData.dataVip.get(GameData.vipLv)).rmbjiage > 0)
                {
                    if(JalneTorGame.isDrawRMB)
                    {
                        FontRenderer.drawMultiLineScaled(0.8F, batch, (new StringBuilder("\uFFE5")).append(((DataVip)GameData.dataVip.get(GameData.vipLv)).rmbjiage).append(".00").toString(), 238F, 315F, com.badlogic.gdx.utils.Align.center);
                    }
                } else
                {
                    batch.draw(dialog.icons[1], 201F, 300F, (float)dialog.icons[1].getRegionWidth() * 0.4F, (float)dialog.icons[1].getRegionHeight() * 0.4F);
                    FontRenderer.drawMultiLineScaled(0.8F, batch, (new StringBuilder("x")).append(((DataVip)GameData.dataVip.get(GameData.vipLv)).zuanshijiage).toString(), 246F, 315F, com.badlogic.gdx.utils.Align.center);
                }
            break;

        case 4:
            // The question is wrapped to a 240-wide column from getX()+58 and centered in it; the
            // two hints wrap to the same width from getX()+53, right of the dots at getX()+25.
            FontRenderer.drawWrappedAligned(batch, dialog.messages[10], 15F + (getX() + 43F), 560F, 240F, com.badlogic.gdx.utils.Align.center);
            FontRenderer.drawWrappedSmall(batch, dialog.messages[11], getX() + 43F + 10F, 490F, 240F);
            FontRenderer.drawWrappedSmall(batch, dialog.messages[12], getX() + 43F + 10F, 460F, 240F);
            break;

        case 5:
            // Type 5 shows one wrapped question; its answers are the yes and no buttons buildUi
            // adds.
            FontRenderer.drawWrappedAligned(batch, dialog.messages[13], 15F + (getX() + 43F), 560F, 240F, com.badlogic.gdx.utils.Align.center);
            break;
        }
        // VIP daily reward strip, shown for the purchase dialogs while a higher VIP level exists
        if(SupplementDialog.type != 0 && GameData.vipLv < GameData.dataVip.size && SupplementDialog.type != 4 && !dialog.rewardHidden)
        {
            // A 290x75 box from y 375 to 450, with a divider drawn on each edge.
            dialog.infoBox.draw(batch, 35F + getX(), 375F, 290F, 75F);
            batch.draw(dialog.divider, getX() + 50F, 450F);
            batch.draw(dialog.divider, getX() + 50F, 375F);
            // Five icons spaced 55 apart from getX()+47, i.e. screen x 107, 162, 217, 272, 327;
            // the first two keep region size and the rest are scaled to 0.8.
            for(int i = 0; i < dialog.icons.length; i++)
            {
                if(i < 2)
                {
                    batch.draw(dialog.icons[i], getX() + 47F + i * 55, 390F);
                } else
                {
                    batch.draw(dialog.icons[i], i * 55 + (getX() + 47F), 390F, (float)dialog.icons[i].getRegionWidth() * 0.8F, (float)dialog.icons[i].getRegionHeight() * 0.8F);
                }
                // The count for icon i is element i of row 2 in the dataVipQiandao entry at the
                // clamped vipLevel, so that row needs one entry per icon; it sits 33 right of the
                // icon's left edge at y 395.
                FontRenderer.drawMultiLine(batch, (new StringBuilder("x")).append(((int[][])GameData.dataVipQiandao.get(dialog.vipLevel))[2][i]).toString(), getX() + 80F + i * 55, getY() + 435F - 40F, com.badlogic.gdx.utils.Align.left);
            }

        }
        // Children (the close button and this type's buttons) are drawn last, so they appear over
        // the frame and text.
        super.draw(batch, parentAlpha);
    }
}
