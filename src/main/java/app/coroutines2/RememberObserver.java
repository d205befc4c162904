/*
 * Three lifecycle callbacks: remembered, forgotten and abandoned.
 */
package app.coroutines2;

public interface RememberObserver {
    public void onAbandoned();

    public void onForgotten();

    public void onRemembered();
}
