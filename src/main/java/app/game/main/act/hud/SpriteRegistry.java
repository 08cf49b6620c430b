/*
 * Holds static, game-wide tables: sprite and stage asset names, scene names, loaded sprite
 * bitmaps, skill names, descriptions and prices, and a per-slot skill value. Helpers look up a
 * scene's index, compute skill prices and upgrade costs, and free every loaded sprite bitmap.
 */
package app.game.main.act.hud;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class SpriteRegistry {
    public static boolean debugEnabled = false;
    public static final String[] spriteNames = {"lianjie", "bullet_jq1", "effect_hit", "bullet_jq2", "bullet_niba", "effect_bomb_0", "effect_shengji", "effect_yaoshui", "button_fire", "rocker", "button_skill_0", "button_skill_1", "button_skill_2", "button_skill_3", "button_gamemenu", "button_return", "button_continue", "button_jinbi", "button_goumai", "button_xiangshang", "button_xiangxia", "button_zhuangbei", "button_chushou", "button_xiezai", "button_zfanhui", "button_shengji", "bullet_yuan", "bullet_lon", "bullet_long", "choice_set", "effect_baoji", "trap_jinbi", "jingling", "shouzhi"};
    public static ArrayList sceneNames = new ArrayList();
    public static final ArrayList loadedSprites = new ArrayList();
    public static int[] skillCounts = new int[40];
    public static int[] levelStates = new int[20];

    public static final String[] skillNames = {"剑灵出窍", "赤炎烈火", "炎爆大地", "万剑归宗"};
    public static final String[] skillDescriptions = {"1级自动开启，孟星魂天赋绝学，从剑中幻射出幻影攻击敌人!", "10级自动开启，用内力拟具成一把赤炎之剑，瞬杀敌人！", "18级自动开启,由内力在体内积累然后瞬间释放出形成烈火", "30级自动开启,孟星魂自创，无数剑气从天而降，上天下地此招一出无人可挡"};
    /**
     * One value per skill slot, all -1 at start. GameMenuView shows a slot's button only when its
     * value is 0 or more, and upgradeCost grows with it.
     */
    public static int[] equippedSlots = {-1, -1, -1, -1};

    /**
     * Indexes 0 to 3 have fixed prices, and any other index returns 0.
     */
    public static int skillPrice(int index) {
        switch (index) {
            case 0:
                return 10000;
            case 1:
                return 30000;
            case 2:
                return 50000;
            case 3:
                return 80000;
            default:
                return 0;
        }
    }

    /**
     * Cost is base*(value+1)+base, where base is 5000, 10000, 20000 or 40000 for indexes 0 to 3.
     * For example, index 1 with value 2 costs 10000*3+10000 = 40000, and a value of -1 costs just
     * the base. Other indexes return 0 without reading the array.
     */
    public static int upgradeCost(int index) {
        switch (index) {
            case 0:
                return ((equippedSlots[index] + 1) * 5000) + 5000;
            case 1:
                return ((equippedSlots[index] + 1) * 10000) + 10000;
            case 2:
                return ((equippedSlots[index] + 1) * 20000) + 20000;
            case 3:
                return ((equippedSlots[index] + 1) * 40000) + 40000;
            default:
                return 0;
        }
    }

    public static String[] stageNames = {"jinrijie001", "mulijie001", "suimingj001", "huoliejie0021", "tucengjie001", "tianlongjie001", "chunmoigongw002", "mohuangzhengb001"};

    /**
     * Linear search using equals. It returns the first matching position, or logs and returns -1
     * when the name is absent.
     */
    public static final int indexOfScene(String scene) {
        for (int i = 0; i < sceneNames.size(); i++) {
            if (((String) sceneNames.get(i)).equals(scene)) {
                return i;
            }
        }
        System.out.println(scene + "不存在当前场景");
        return -1;
    }

    /**
     * Each loadedSprites entry is a list whose element 0 is a Bitmap array. The name printed for
     * bitmap j comes from a String array stored second to last when the list has six or more
     * elements, and last otherwise. Every bitmap is recycled and its slot nulled before the outer
     * list is cleared.
     */
    public static final void clearSprites() {
        System.out.println("------------------------ClearSprite----------------------");
        for (int i = 0; i < loadedSprites.size(); i++) {
            ArrayList spriteInfo = (ArrayList) loadedSprites.get(i);
            if (spriteInfo.size() > 0) {
                Bitmap[] bitmaps = (Bitmap[]) spriteInfo.get(0);
                for (int j = 0; j < bitmaps.length; j++) {
                    bitmaps[j].recycle();
                    bitmaps[j] = null;
                    System.out.println("clear spirte bitmap " + ((String[]) spriteInfo.get(spriteInfo.size() >= 6 ? spriteInfo.size() - 2 : spriteInfo.size() - 1))[j] + "  " + i);
                }
            }
        }
        loadedSprites.clear();
    }
}
