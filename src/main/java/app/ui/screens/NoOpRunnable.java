/*
 * A Runnable whose run does nothing, for places needing some task.
 */
package app.ui.screens;

public class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
