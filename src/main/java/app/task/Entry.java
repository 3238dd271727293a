package app.task;

/**
 * An entry that ViewOrderComparator mode 0 orders. All entries rank alike.
 */
public class Entry {}
