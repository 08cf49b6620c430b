/*
 * Draws a number taken from a bullet image sheet, with an icon cut from the same sheet beside it,
 * at a world position offset by the camera. The sprite rises 10 units per update until it removes
 * itself from the view's layers.
 */
package app.game.main.act.hud;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.core.GameUtil;
import engine.core.Layer;
import jjx.game.res.GameImages;

public final class FloatingTextSprite extends Layer {
    public float posX;
    public float posY;
    public GameView owner;
    private int frameIndex;
    private int kind;

    public FloatingTextSprite(GameView gameView, int frameIndex, int kind) {
        this.owner = gameView;
        this.frameIndex = frameIndex;
        this.kind = kind;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // kind 0 selects bulletImageA and any other value selects bulletImageB. The number is
        // drawn 20 units right of posX, and the 41x40 icon, taken from source x 410, is drawn 30
        // units left of it.
        GameUtil.drawNumber(canvas, this.kind == 0 ? GameImages.bulletImageA : GameImages.bulletImageB, this.frameIndex, -25, ((int) (this.posX - this.owner.cameraX)) + 20, (int) (this.posY - this.owner.cameraY), 41, 40, 2, paint);
        GameUtil.drawImage(canvas, this.kind == 0 ? GameImages.bulletImageA : GameImages.bulletImageB, (this.posX - this.owner.cameraX) - 30.0f, this.posY - this.owner.cameraY, 410, 0, 41, 40, paint);
    }

    public final void setPosition(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final void update() {
        // The layer is removed only when getFrame() reads exactly 0 after the drop of 10.
        setFrame(getFrame() - 10);
        if (getFrame() == 0) {
            this.owner.layers.remove(this);
        }
        this.posY -= 10.0f;
    }
}
