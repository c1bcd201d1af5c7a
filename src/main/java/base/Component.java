package base;

/**
 * Common base of the long-lived helpers (thread manager, handler factory).
 */
public abstract class Component {
}
