/*
 * Builds and toggles a settings panel over the game view. The constructor makes two sliders whose
 * values come from saved preferences, two choice buttons that mirror the renderer's sound flag,
 * and a back button near the bottom-right corner. setShown(true) hides the skill buttons, disables
 * the joystick and attack button, adds these five widgets to the scene's layers and decodes a
 * full-screen background. setShown(false) reverses each of those steps and frees the background.
 * The panel itself only draws that background, and only while shown.
 */
package app.game.main.act.hud;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.core.GameUtil;
import engine.core.Layer;
import engine.core.Renderer;
import jjx.game.assets.ImageLoader;
import jjx.game.res.GameImages;
import jjx.game.widget.ChoiceButton;
import game.billing.SliderBar;

public final class GameMenuView extends Layer {
    /**
     * Static, so it is shared by all instances. It is decoded on show, and recycled and nulled on
     * hide, so draw must check it for null.
     */
    public static Bitmap background;
    public GameView gameScene;
    public SliderBar hpSlider;
    public SliderBar mpSlider;
    public ChoiceButton firstChoice;
    public ChoiceButton secondChoice;
    public game.billing.GameMenuView backButton;
    /**
     * Starts false. draw and the touch handlers test it.
     */
    private boolean shown;

    public GameMenuView(GameView gameView) {
        System.out.println("screenscreenscreenscreenscreenscreenscreenscreenscreenscreen");
        this.gameScene = gameView;
        gameView.renderer.reset();
        System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
        // The slider images are decoded once and kept in GameImages statics. A failed decode is
        // only logged, which leaves the image null for the SliderBar constructors below.
        try {
            if (GameImages.sliderBarImage == null) {
                GameImages.sliderBarImage = GameUtil.decodeAsset(gameView.getContext(), "zidongheshui001.png");
            }
            if (GameImages.sliderKnobImage == null) {
                GameImages.sliderKnobImage = GameUtil.decodeAsset(gameView.getContext(), "zidongheshui011.png");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("vvvvvvvvvvvvvvvvvvvvvvvv");
        this.hpSlider = new SliderBar(gameView, GameImages.sliderBarImage, GameImages.sliderKnobImage);
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>" + this.hpSlider);
        this.hpSlider.setY(125.0f);
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<");
        this.hpSlider.setName("hp");
        System.out.println("}}}}}}}}}}}}}}}}}}}}}}}}");
        // Each slider reads its saved value from its own preferences file, under a key of the same
        // name, and falls back to 0.3 when nothing is stored.
        this.hpSlider.setValue(GameView.activity.getSharedPreferences("HSlider", Context.MODE_PRIVATE).getFloat("HSlider", 0.3f));
        System.out.println("33333333333333333");
        this.mpSlider = new SliderBar(gameView, GameImages.sliderBarImage, GameImages.sliderKnobImage);
        this.mpSlider.setY(227.0f);
        this.mpSlider.setName("mp");
        this.mpSlider.setValue(GameView.activity.getSharedPreferences("MSlider", Context.MODE_PRIVATE).getFloat("MSlider", 0.3f));
        System.out.println("kkkkkkkkkkkkkkkkkkk");
        this.firstChoice = new ChoiceButton("choice_set", ImageLoader.load(gameView.getContext(), "choice_set"), gameView);
        this.firstChoice.setName("choice1");
        this.firstChoice.setSize(72, 67);
        this.firstChoice.setPosition(246.0f, 353.0f);
        System.out.println("222222222222222");
        // The two choices mirror soundOn in opposite ways. With sound on, the first gets state -1
        // and is disabled, while the second gets -2 and is enabled. With sound off the roles swap.
        this.firstChoice.setState(gameView.renderer.soundOn ? -1 : -2);
        this.firstChoice.setEnabled(!gameView.renderer.soundOn);
        this.secondChoice = new ChoiceButton("choice_set", ImageLoader.load(gameView.getContext(), "choice_set"), gameView);
        this.secondChoice.setName("choice2");
        this.secondChoice.setSize(72, 67);
        this.secondChoice.setPosition(565.0f, 353.0f);
        this.secondChoice.setState(!gameView.renderer.soundOn ? -1 : -2);
        this.secondChoice.setEnabled(gameView.renderer.soundOn);
        System.out.println("44444444444444");
        this.backButton = new game.billing.GameMenuView("button_zfanhui", ImageLoader.load(gameView.getContext(), "button_zfanhui"), gameView);
        this.backButton.setSize(47, 47);
        // Placed 23 units in from each edge. On an 800x480 view this gives 777, 457.
        this.backButton.setPosition(gameView.screenWidth - 23.0f, gameView.screenHeight - 23.0f);
        this.shown = false;
        System.out.println("333333333333333");
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        if (this.shown && background != null) {
            canvas.drawBitmap(background, 0.0f, 0.0f, paint);
        }
    }

    /**
     * Each call with false removes the same five widgets that a call with true added to the
     * scene's layers.
     */
    public final void setShown(boolean visible) {
        this.shown = visible;
        if (!this.shown) {
            Renderer.reset();
            // Fixed indices 0..3 require skillButtons to hold at least four items, matching
            // equippedSlots' length.
            this.gameScene.skillButtons[0].setPosition(GameView.slotPositions[0][0], GameView.slotPositions[0][1]);
            this.gameScene.skillButtons[1].setPosition(GameView.slotPositions[1][0], GameView.slotPositions[1][1]);
            this.gameScene.skillButtons[2].setPosition(GameView.slotPositions[2][0], GameView.slotPositions[2][1]);
            this.gameScene.skillButtons[3].setPosition(GameView.slotPositions[3][0], GameView.slotPositions[3][1]);
            // A slot shows its button only when its equippedSlots value is 0 or more, so the
            // initial -1 keeps it hidden.
            for (int k = 0; k < SpriteRegistry.equippedSlots.length; k++) {
                this.gameScene.skillButtons[k].setVisible(SpriteRegistry.equippedSlots[k] >= 0);
            }
            this.gameScene.joystick.setEnabled(true);
            this.gameScene.attackButton.setEnabled(true);
            this.gameScene.layers.remove(this.firstChoice);
            this.gameScene.layers.remove(this.secondChoice);
            this.gameScene.layers.remove(this.hpSlider);
            this.gameScene.layers.remove(this.mpSlider);
            this.gameScene.layers.remove(this.backButton);
            // Recycling frees the pixel memory at once. Nulling the static keeps draw from
            // painting a recycled bitmap.
            if (background != null) {
                background.recycle();
                background = null;
                System.gc();
                System.out.println("exit set");
            }
            return;
        }
        System.out.println("isShowisShowisShowisShowisShow");
        // On the show path, skillButtons and the up/down buttons may be null.
        if (this.gameScene.skillButtons != null) {
            for (int i2 = 0; i2 < this.gameScene.skillButtons.length; i2++) {
                this.gameScene.skillButtons[i2].setVisible(false);
            }
        }
        System.out.println("isShowisShowisShowisShowisShow111");
        if (this.gameScene.attackButton != null) {
            this.gameScene.attackButton.setEnabled(false);
        }
        if (this.gameScene.joystick != null) {
            this.gameScene.joystick.setEnabled(false);
        }
        this.gameScene.layers.add(this.firstChoice);
        this.gameScene.layers.add(this.secondChoice);
        this.gameScene.layers.add(this.hpSlider);
        this.gameScene.layers.add(this.mpSlider);
        this.gameScene.layers.add(this.backButton);
        System.out.println("isShowisShowisShowisShowisShow22222");
        try {
            // Any earlier background is recycled before decoding, so repeated shows do not hold
            // two copies. If the decode fails, background stays null and draw paints nothing.
            if (background != null) {
                background.recycle();
                background = null;
            }
            background = GameUtil.decodeAsset(this.gameScene.getContext(), "zidongheshui016.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("isShowisShowisShowisShowisShow3333333");
    }

    /**
     * All three touch handlers return false in both branches. The widgets get their touches as
     * separate layers added to the scene.
     */
    @Override
    public final boolean onTouchDown(float x, float y) {
        if (!this.shown) {
            return false;
        }
        return false;
    }

    @Override
    public final boolean onTouchMove(float x, float y) {
        if (!this.shown) {
            return false;
        }
        return false;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        if (!this.shown) {
            return false;
        }
        return false;
    }

    @Override
    public final void update() {
    }

    public final boolean isShown() {
        return this.shown;
    }
}
