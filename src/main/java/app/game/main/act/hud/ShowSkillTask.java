package app.game.main.act.hud;

import java.util.TimerTask;

final class ShowSkillTask extends TimerTask {
    final GameView owner;

    ShowSkillTask(GameView gameView) {
        this.owner = gameView;
    }

    /**
     * Runs on the main thread, where GameView posts it. Adds the menu layer with the fixed state 10.
     */
    @Override
    public final void run() {
        this.owner.layers.add(this.owner.menu);
        this.owner.menu.setState(10);
    }
}
