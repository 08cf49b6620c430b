package app.game.main.act.hud;

import java.util.TimerTask;

import jjx.game.item.HealingPotion;

final class SpawnTask extends TimerTask {
    final GameView owner;

    SpawnTask(GameView gameView) {
        this.owner = gameView;
    }

    /**
     * Runs on the main thread, where GameView posts it. Shows dialogue 22, the tutorial, then adds six level-0 healing
     * potions before refreshing.
     */
    @Override
    public final void run() {
        this.owner.layers.add(this.owner.dialogue);
        this.owner.dialogue.start(22);
        for (int i = 0; i < 6; i++) {
            HealingPotion hpItem = new HealingPotion(this.owner);
            hpItem.level = 0;
            this.owner.shopPanel.addToBag(hpItem);
        }
        this.owner.renderer.refresh();
    }
}
