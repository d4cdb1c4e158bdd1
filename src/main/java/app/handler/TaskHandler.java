package app.handler;

import app.result.TaskResult;

/**
 * Receives a finished background result (DispatchTask kind 3).
 */
public interface TaskHandler {
    void handle(TaskResult result);
}
