package app.task;

/**
 * What a task hands its values to. The caller supplies it, as a subclass of core.Checks whose
 * accept takes each value.
 */
public interface Sink {}
