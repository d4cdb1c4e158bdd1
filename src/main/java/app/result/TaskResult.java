package app.result;

/**
 * A finished background result handed to a TaskHandler (DispatchTask kind 3).
 */
public interface TaskResult {
}
