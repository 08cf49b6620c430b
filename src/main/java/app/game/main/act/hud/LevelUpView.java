/*
 * Draws a centred level-up window from the shared menu background bitmap, with a title, four
 * stacked buttons and their labels. While shown, it forwards touch and update calls to the
 * buttons. setShown(true) loads the bitmap if it is absent, and setShown(false) recycles it and
 * clears the static, so every other reader of GameImages.menuBackground then sees null.
 * onButtonClick has an empty body.
 */
package app.game.main.act.hud;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import engine.core.GameUtil;
import engine.core.Layer;
import engine.ui.TextStyle;
import engine.ui.ButtonEvent;
import engine.ui.ClickListener;
import jjx.game.assets.ImageLoader;
import jjx.game.res.GameImages;
import game.billing.GameMenuView;

public final class LevelUpView extends Layer implements ClickListener {
    /**
     * The first three labels are drawn beside the upgrade buttons. The last one is indented
     * further and sits beside the return button.
     */
    private static final String[] menuLabels = {"所有技能升1级", "所有技能升3级", "所有技能升6级", "返回游戏"};
    private GameView gameScene;
    private boolean shown;
    private float originX;
    private float originY;
    private float windowWidth;
    private float windowHeight;
    private GameMenuView level1Button;
    private GameMenuView level3Button;
    private GameMenuView level5Button;
    private GameMenuView restButton;

    public LevelUpView(GameView gameView) {
        this.gameScene = gameView;
        this.shown = false;
        // GameImages.menuBackground must already be loaded when this is constructed, because
        // setShown only loads it later and setShown(false) sets it to null.
        this.windowWidth = GameImages.menuBackground.getWidth();
        this.windowHeight = GameImages.menuBackground.getHeight() - 50;
        this.originX = 0.0f;
        // Centres the window vertically. For example, view height 480 and bitmap height 450 give
        // windowHeight 400 and originY 40.
        this.originY = (gameView.screenHeight - this.windowHeight) / 2.0f;
        this.level1Button = new GameMenuView("button_level_select", ImageLoader.load(gameView.getContext(), "button_level_select"), gameView);
        this.level1Button.setName("yuan_1");
        this.level1Button.setSize(160, 49);
        // Buttons are spaced 85 units apart, starting at originY + 100. With originY 40 they sit
        // at y 140, 225, 310 and 395, all at the window's horizontal middle.
        this.level1Button.setPosition(this.originX + (this.windowWidth / 2.0f), this.originY + 100.0f);
        this.level3Button = new GameMenuView("button_level_select", ImageLoader.load(gameView.getContext(), "button_level_select"), gameView);
        this.level3Button.setName("yuan_3");
        this.level3Button.setSize(160, 49);
        this.level3Button.setPosition(this.originX + (this.windowWidth / 2.0f), (this.originY + 100.0f) + 85.0f);
        this.level5Button = new GameMenuView("button_level_select", ImageLoader.load(gameView.getContext(), "button_level_select"), gameView);
        this.level5Button.setName("yuan_5");
        this.level5Button.setSize(160, 49);
        this.level5Button.setPosition(this.originX + (this.windowWidth / 2.0f), (this.originY + 100.0f) + 170.0f);
        this.restButton = new GameMenuView("button_level_select", ImageLoader.load(gameView.getContext(), "button_level_select"), gameView);
        this.restButton.setName("button_restgame");
        this.restButton.setSize(160, 49);
        this.restButton.setPosition(this.originX + (this.windowWidth / 2.0f), (this.originY + 100.0f) + 255.0f);
    }

    @Override
    public final void onButtonClick(ButtonEvent buttonEvent) {
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        if (this.shown && GameImages.menuBackground != null) {
            // The source starts at row 50, matching the 50 rows removed from windowHeight.
            GameUtil.drawImage(canvas, GameImages.menuBackground, this.originX, this.originY, 0, 50, (int) this.windowWidth, (int) this.windowHeight, paint);
            GameUtil.drawImageStrip(canvas, GameImages.menuBackground, GameImages.menuBackground.getHeight() - 50, (int) this.windowWidth, this.originX, this.originY - 5.0f, paint);
            // Both TextStyle objects are created anew on every draw call while the window is
            // shown.
            TextStyle textStyle = new TextStyle(30);
            textStyle.paint.setColor(Color.WHITE);
            canvas.drawText("升级窗口", this.originX + 100.0f, this.originY + 30.0f, textStyle.paint);
            this.level5Button.draw(canvas, paint);
            this.level1Button.draw(canvas, paint);
            this.level3Button.draw(canvas, paint);
            this.restButton.draw(canvas, paint);
            TextStyle textStyle2 = new TextStyle(23);
            // Label i is drawn at originY + 108 + 85*i, which is 8 units below its button's y. The
            // loop stops before the last label, which is drawn at x offset 110 instead of 72.
            for (int i = 0; i < menuLabels.length - 1; i++) {
                GameUtil.drawText(canvas, menuLabels[i], ((int) this.originX) + 72, ((int) this.originY) + 108 + (i * 85), Color.WHITE, Color.BLACK, textStyle2.paint);
            }
            GameUtil.drawText(canvas, menuLabels[menuLabels.length - 1], ((int) this.originX) + 110, ((int) this.originY) + 108 + ((menuLabels.length - 1) * 85), Color.WHITE, Color.BLACK, textStyle2.paint);
        }
    }

    /**
     * Showing decodes the bitmap only if the static is null, and a failed decode is just logged.
     */
    public final void setShown(boolean visible) {
        this.shown = visible;
        if (this.shown) {
            try {
                if (GameImages.menuBackground == null) {
                    GameImages.menuBackground = GameUtil.decodeAsset(this.gameScene.getContext(), "xitongcaidandf001.png");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (GameImages.menuBackground != null) {
            GameImages.menuBackground.recycle();
            GameImages.menuBackground = null;
        }
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        // Each touch goes to all four buttons, in the same order as they are drawn, and the method
        // returns false either way.
        if (this.shown) {
            this.level5Button.onTouchDown(x, y);
            this.level1Button.onTouchDown(x, y);
            this.level3Button.onTouchDown(x, y);
            this.restButton.onTouchDown(x, y);
        }
        return false;
    }

    @Override
    public final boolean onTouchMove(float x, float y) {
        if (this.shown) {
            this.level5Button.onTouchMove(x, y);
            this.level1Button.onTouchMove(x, y);
            this.level3Button.onTouchMove(x, y);
            this.restButton.onTouchMove(x, y);
        }
        return false;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        if (this.shown) {
            this.level5Button.onTouchUp(x, y);
            this.level1Button.onTouchUp(x, y);
            this.level3Button.onTouchUp(x, y);
            this.restButton.onTouchUp(x, y);
        }
        return false;
    }

    @Override
    public final void update() {
        // The buttons are updated only while the window is shown.
        if (this.shown) {
            this.level5Button.update();
            this.level1Button.update();
            this.level3Button.update();
            this.restButton.update();
        }
    }

    public final boolean isShown() {
        return this.shown;
    }
}
