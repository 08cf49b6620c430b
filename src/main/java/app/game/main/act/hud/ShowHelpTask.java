package app.game.main.act.hud;

import java.util.TimerTask;

final class ShowHelpTask extends TimerTask {
    final GameView owner;

    ShowHelpTask(GameView gameView) {
        this.owner = gameView;
    }

    /**
     * Runs on the Timer's thread. Adds the dialogue layer and starts it at DialogueScene.currentStage.
     */
    @Override
    public final void run() {
        this.owner.layers.add(this.owner.dialogue);
        this.owner.dialogue.start(DialogueScene.currentStage);
    }
}
