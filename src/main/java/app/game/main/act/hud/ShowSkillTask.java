package app.game.main.act.hud;

import java.util.TimerTask;

final class ShowSkillTask extends TimerTask {
    final GameView owner;

    ShowSkillTask(GameView gameView) {
        this.owner = gameView;
    }

    /**
     * Runs on the main thread, where GameView posts it. Adds the dialogue layer and starts it at dialogue 10.
     */
    @Override
    public final void run() {
        this.owner.layers.add(this.owner.dialogue);
        this.owner.dialogue.start(10);
    }
}
