package app.base;

/**
 * The base that BaseHelper extends; it adds no members.
 */
public abstract class AbstractHelper {
}
