package app.task;

import contract.TaskContract;

/**
 * Abstract type with no members of its own that implements TaskContract.
 */
public abstract class TaskBase implements TaskContract {}
