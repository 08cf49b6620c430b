package app.game.main.act.hud;

import java.util.TimerTask;

final class PauseResumeTask extends TimerTask {
    final GameView owner;

    PauseResumeTask(GameView gameView) {
        this.owner = gameView;
    }

    /**
     * Runs on the Timer's thread. Adds the menu layer and sets it to DialogueScene.currentStage.
     */
    @Override
    public final void run() {
        this.owner.layers.add(this.owner.menu);
        this.owner.menu.setState(DialogueScene.currentStage);
    }
}
