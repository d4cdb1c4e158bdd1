package app.download.tasks;

/**
 * What the download service's task manager holds its handler registry as; HandlerRegistry is the one
 * kind, and callers cast to it for its handlers.
 */
public interface HandlerRegistryApi {
}
