package game.billing;

import android.graphics.PointF;

import app.game.main.act.hud.FloatingTextSprite;
import app.game.main.act.hud.GameView;
import app.game.main.act.hud.PlayerState;
import jjx.game.base.BaseView;

/**
 * A monster: walks up to the hero, strikes it when close, throws bullet_jq2 from afar. At hp 0
 * it takes state -2, pays the hero exp and gold, and fades out of the stage.
 */
public final class Enemy extends BaseView {
	public int hp, maxHp, attack, expValue, goldValue;

	public Enemy(String name, GameView game, int strength) {
		super(name, game.sprite(name), game);
		maxHp = hp = 200 + strength * 150;
		attack = 30 + strength * 20;
		expValue = 300 + strength * 100;
		goldValue = 100 + strength * 50;
	}

	public void takeDamage(int damage) {
		if (state == -2) {
			return;
		}
		hp = Math.max(0, hp - damage);
		FloatingTextSprite text = new FloatingTextSprite(game, damage, 0);
		text.setPosition(posX, posY - getHeight() / 2);
		text.setFrame(50);
		game.layers.add(text);
		if (hp == 0) {
			setState(-2);
			tick = 0;
			PlayerState.gold += goldValue;
			game.hero.gainExp(expValue);
		}
	}

	@Override
	public void update() {
		if (state == -2) {
			setAlpha(Math.max(0, 255 - tick * 25));
			if (animate(2, false) && hasElapsed(10)) {
				game.enemies.remove(this);
			}
		} else {
			Hero hero = game.hero;
			float dx = hero.posX - posX;
			float dy = hero.posY - posY;
			updateFacing(dx < 0 ? 1 : 0);
			animate(0, true);
			if (Math.abs(dx) < 70 && Math.abs(dy) < 25) {
				if (tick % 20 == 0) {
					hero.onHitBy(this, attack);
				}
			} else {
				if (Math.abs(dx) > 60) {
					posX += Math.signum(dx) * 2;
				}
				posY += Math.signum(dy);
				if (tick % 90 == 45 && Math.abs(dx) > 150) {
					throwAt(dx);
				}
			}
		}
		setDrawPos(new PointF(posX - game.cameraX, posY - game.cameraY));
	}

	/** Lobs bullet_jq2 so that it comes down about dx further on. */
	private void throwAt(float dx) {
		Bullet b = new Bullet("bullet_jq2", game.sprite("bullet_jq2"), game);
		b.setPosition(posX, posY - 40);
		b.setSpeed(dx / 30, 30);
		b.updateFacing(getFacing());
		b.damage = attack;
		game.world.add(b);
	}
}
