/*
 * Runs one projectile or hit effect per instance, and its behaviour comes from where its tag sits
 * in a fixed tag list. Each frame, update() uses that index to pick a behaviour: a one-shot strike
 * that damages enemies while its animation plays, a sprite that moves in a straight line, or a
 * shot that flies in an arc. The arc shot replaces itself with an explosion Bullet when it lands.
 * Enemy damage goes through checkHits(), which tests getHitRects() against each enemy's
 * getBounds() inside a vertical band. After the per-type step, update() sets the camera-relative
 * draw position and sets state -3 once the sprite leaves the world.
 */
package game.billing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import engine.core.GameUtil;
import engine.core.SoundEffect;
import jjx.game.base.BaseView;
import app.game.main.act.hud.GameView;
import app.game.main.act.hud.SpriteRegistry;

import java.util.ArrayList;

public  final class Bullet extends BaseView {
	/** 抛物线飞行的重力系数 */
	private int gravityScale = 2;
	/** 抛物线飞行的起点 */
	private float startX;
	/**
	 * The arc start point is captured on the first arc tick, while flightTicks is still 0, and
	 * every later position is computed from it.
	 */
	private float startY;
	/** 已飞行的帧数 */
	private int flightTicks;
	/** 伤害值 */
	public int damage;
	/** 是否按飞行方向旋转 */
	private boolean rotatesAlongPath;
	/** 不为0时伤害英雄 */
	public int hostile;
	public ArrayList hitList = null;

	public GameView game;

	/** 中心点相对于posY的偏移 */
	public final int size = 35;
	/**
	 * A tag's position in this array becomes tagIndex, which selects behaviour in update(),
	 * checkHits(), getCenterY() and updateFacing(), so reordering entries changes behaviour. Index
	 * 1, "effect_bomb_1", is the explosion that index 8 spawns.
	 */
	private  String[] bulletTags = {"bullet_lon","effect_bomb_1","bullet_woniu","bullet_huogui","bullet_niba","bullet_long","bullet_yuan","bullet_jq1","bullet_jq2"};
    /** 飞弹的类型索引 */
    private int tagIndex;
	/**
	 * Tags are searched in order and the first equal entry wins. A tag that is not in the list
	 * gets tagIndex -1. No update case matches -1, so only the draw-position and off-world steps
	 * run for it.
	 */
	public Bullet(String tag,  ArrayList frames, GameView g) {
		super(tag, frames, g);
		game = g;
		this.setState(0);
		rotatesAlongPath = false;
		hitList = null;
		initSprite();
		for(int i=0;i<bulletTags.length;i++) {
			if (bulletTags[i].equals(tag)) {
				this.tagIndex = i;
				return;
			}
		}
		System.out.println("this bullet tag is not in ");
		this.tagIndex = -1;
	}
	    
    /**
     * Tests enemies that are not in state -2. An enemy counts as hit only when its posY is within
     * zDepth of getCenterY() and a hit rect intersects its bounds. For example, with the default
     * zDepth of 20, a center Y of 300 hits an enemy at posY 310 but not one at 330.
     */
    private void checkHits() {
        ArrayList hitRects = getHitRects();

        for (int i = 0; i < game.enemies.size(); i++) {
            Enemy enemy = game.enemies.get(i);

            if (enemy.state == -2) {
                continue;
            }
            for (int hit = 0; hit < hitRects.size(); hit++) {
                Rect br = (Rect) hitRects.get(hit);
                int zDepth;
                //在范围内才受到伤害
                switch(this.tagIndex) {
                    // Indices 0 and 5 use a 500 band, so in practice they ignore depth.
                    case 0:
                    	zDepth=500;
                    	break ;
                    case 5:
                    	zDepth=500;
                    	break ;
                    default:
                    	zDepth=20;
                    	break;
                }
                
              if ((Math.abs(getCenterY() - enemy.posY)) < zDepth) {
                if (Rect.intersects(br, enemy.getBounds())) {
                    // The knockback pushes the enemy 20 away from the bullet's x: positive when
                    // the bullet is to its left.
                    int kdDir = posX < enemy.posX ? 20 : -20;
                    enemy.knockback(enemy.posY, kdDir, -20);
                    int dValue=0;
                    // Damage depends on the index: 0, 5 and 6 use Hero.damageFor with 1, 3 and 0,
                    // and index 1 uses the damage field. Any other index leaves dValue at 0.
                    switch(this.tagIndex) {
	                    case 0:
							dValue = Hero.damageFor(1);
	                    	break ;
	                    case 1:
	                    	dValue=damage;
	                    	break ;
	                    case 5:
							dValue = Hero.damageFor(3);
	                    	break ;
	                    case 6:
							dValue = Hero.damageFor(0);
	                    	break ;
                    }
                    enemy.takeDamage(dValue);
                    if (this.tagIndex==0 ||this.tagIndex==5 ||this.tagIndex==6) {
                    game.shake(6,8,0);
                    }
                    // Index 6 is retired after its first hit, whereas indices 0 and 5 keep hitting
                    // until their animation ends.
                    if (this.tagIndex==6) {
                        setState(-3);
					}
                    // Stops at the first intersecting rect, so within one call each enemy takes
                    // damage at most once. The next frame's call can hit it again.
                    break;
                }
              }
            }
        }
    }
    
    @Override
    public void draw(Canvas g, Paint paint) {
		super.draw(g, paint);
	}

	@Override
	public float getCenterY() {
		// Index 8 uses posY itself as its center. All other tags measure from posY plus size.
		float dY;
		if (tagIndex == 8) {
            dY = posY;
        } else {
            dY = posY + size;
        }
		return dY;
	}
	
	@Override
	public void updateFacing(int nextFacing) {
        super.updateFacing(nextFacing);
        // Indices 7 and 8 use the opposite scale sign from the other tags for the same facing.
        if( this.tagIndex==7 || this.tagIndex==8) {
        	setScaleX(getFacing() != 0 ? 1 :( -1));
        }
        else {
        	setScaleX(getFacing() != 0 ? -1 : 1);
        }

    }
	
	@Override
	public void update() {
				switch(tagIndex) {
					case 0: 
					{
						// Once animate reports true for the non-looping row, the strike is set to
						// state -3. Hits are still checked on that same frame.
						if (animate(0, false)) {
	                        this.setState(-3);
	                    }
	                    checkHits();
						break;
					}
					case 1: 
					{
						// On the bomb's first frame the old shaking stops and the start sound is
						// played.
						if (this.tick ==0) {
							GameView.stopShaking();
							game.sound.play(SoundEffect.START);
						}
						if (animate(0, false)) {
							this.setState(-3);
							game.shake(5,5,0);
						}
						// A hostile value of 0 means the bomb hurts enemies; any other value means
						// it hurts the hero instead.
						if (this.hostile == 0) {
		                    checkHits();
		                    break;
		                }else {
		                	ArrayList enemyHits = this.getHitRects();
		                	// While the hero's action is 4, the hostile explosion skips the hero
		                	// entirely.
		                	if (game.hero.action != 4) {
		                        for (int b = 0; b < enemyHits.size(); b++) {
		                            Rect br = (Rect) enemyHits.get(b);

		                            // The hero band is a fixed 50, and the knockback of 9 is
		                            // weaker than the 20 applied to enemies.
		                            if ((Math.abs(getCenterY() - game.hero.posY)) < 50) {
		                                if (Rect.intersects(br, game.hero.getBounds())) {
		                                    int kdDir = posX < game.hero.posX ? 9 : -9;
		                                    game.hero.knockback(game.hero.posY, kdDir, -9);

		                                    game.hero.onHitBy(this, damage);
		                                    // Stops after the first intersecting rect, so the hero
		                                    // is hit at most once per frame.
		                                    break;
		                                }
		                            }
		                        }
		                    }
		                }
		                break;
					}
					case 2: 
					{
						// Indices 2, 3 and 4 move 10, 15 and 12 per frame. Facing 1 moves left and
						// any other facing moves right. Only index 2 animates.
						animate(0, true);
						this.posX += (getFacing() == 1 ? -10 : 10);
	                    game.checkBounds(this);
						break;
					}
					case 3: 
					{
						this.posX += (getFacing() == 1 ? -15 : 15);
	                    game.checkBounds(this);
						break;
					}
					case 4: 
					{
						this.posX += (getFacing() == 1 ? -12 : 12);
	                    game.checkBounds(this);
						break;
					}
					case 5: 
					{							
						if (animate(0, false)) {
	                        this.setState(-3);
	                    }
	                    checkHits();
						break;
					}
					case 6: 
					{
						// Index 6 has no checkBounds call here. It relies on the off-world test at
						// the end of update().
						animate(0, true);
						this.posX += (getFacing() == 1 ? -12 : 12);
						checkHits();
						break;
					}
					case 7: 
					{
						animate(0, true);
						this.posX += (getFacing() == 1 ? -20 : 20);
						// Only index 7 acts on the checkBounds result, removing itself from the
						// world when it returns true.
						boolean isOut = game.checkBounds(this);
						if(isOut) game.world.remove(this);
						break;
					}
					case 8: 
					{
						//抛物线飞行
						animate(0, true);
						prevX = posX;
		                prevY = posY;
		                // The position is computed directly from the tick count, not built up step
		                // by step. For example, with speedY 10 and gravityScale 2, the offset
		                // above startY is 9 at tick 1 and 25 at tick 5, and it is back to 0 at
		                // tick 10.
		                if (flightTicks == 0) {
		                    startX = posX;
		                    startY = posY;
		                }
		                flightTicks++;
		                posX = startX +getSpeedX() * flightTicks;
		                posY = startY - (getSpeedY() * flightTicks - (gravityScale >> 1) * flightTicks * flightTicks);
		                int angle = 0;
		                if (rotatesAlongPath) {
		                    // angle is the slope of the last step in degrees. A rotation of 0
		                    // means moving straight up and 180 straight down. A level flight
		                    // therefore turns to 90 when moving right and to -90 when moving left.
		                    angle = (int) Math.toDegrees(Math.atan(Math.abs(posY - prevY) / Math.abs(posX - prevX)));
		                    if (prevY < posY && prevX == posX) {
		                        setRotation(180);
		                    }
		                    if (prevY > posY && prevX == posX) {
		                        setRotation(0);
		                    }
		                    if (prevY > posY) {
		                        if (prevX > posX) {
		                            setRotation(-(90 - angle));
		                        }
		                        if (prevX < posX) {
		                            setRotation(90 - angle);
		                        }
		                    }
		                    if (prevY < posY) {
		                        if (prevX > posX) {
		                            setRotation(-(90 + angle));
		                        }
		                        if (prevX < posX) {
		                            setRotation(90 + angle);
		                        }
		                    }
		                }

		                //落到地面后爆炸
		                int pdY = GameUtil.randomInt(GameView.laneMin[game.stageIndex] - (int) getSize() / 2,
								GameView.laneMax[game.stageIndex] + (int) getSize() / 2);
		                if (posY > pdY) {
		                    posY = pdY;
		                    game.world.remove(this);

		                    // The explosion is placed half the sprite size below the landing point
		                    // at 200 by 200. It gets hostile 1 and this shot's damage, so it hurts
		                    // the hero through update case 1.
		                    Bullet bullet = new Bullet("effect_bomb_1", (ArrayList) SpriteRegistry.loadedSprites.get(SpriteRegistry.indexOfScene("effect_bomb_1")), game);
		                    bullet.setPosition(posX, posY + (int) getSize() / 2);
		                    bullet.setSize(200,200);
		                    game.world.add(bullet);
		                    // A hostile value of 1 makes the explosion damage the hero rather than
		                    // enemies.
		                    bullet.hostile = 1;
		                    bullet.damage = damage;
		                }
						
						break;
					}
			}

				// The draw position is the world position minus the camera offset.
				setDrawPos(new PointF(posX - game.cameraX, posY - game.cameraY));
				//判断超出边界
				boolean isOut = posY > game.world.getHeight() || posX < 0 || posX > game.world.getWidth();
				if (isOut) {
					 this.setState(-3);
		        }
			}
	@Override
	public Rect getBounds() {
		// The rect is centered on posX and getCenterY(), not posY, so it follows the same center
		// offset as the hit tests.
		Rect r = new Rect((int)(posX - getWidth() / 2),
				(int)(getCenterY() - getHeight() / 2),
				(int)(posX + getWidth() / 2),
				(int)(getCenterY() + getHeight() / 2));
		return mapRect(r);
	}
    
}
