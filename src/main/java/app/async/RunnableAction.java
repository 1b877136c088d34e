/*
 * Lets subclasses supply their work as Invoke, which run forwards to unchanged.
 */
package app.async;

public abstract class RunnableAction implements Runnable {
    public abstract void Invoke();

    @Override
    public void run() {
        Invoke();
    }
}
