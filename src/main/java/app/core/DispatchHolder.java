package app.core;

/**
 * One holder with several roles, each its own constructor: only the roles that the program calls.
 */
public final class DispatchHolder {
}
