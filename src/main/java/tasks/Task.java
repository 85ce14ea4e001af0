/* A job that can be cancelled. */
package tasks;

public interface Task {
    void cancel(Object cause);
}
