// Stand-in for Play Core tasks: a task that is already complete when it is handed out, so a
// listener is called as soon as it is added.
package com.google.android.play.core.tasks;

public class Task<T> {

    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // The listener runs at once on the caller's thread, unlike Play Core, which calls it later
        // on the main thread.
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }
}
