/*
 * Marker interface extending kotlin.Function, declaring no members of its own.
 */
package r8;

public interface g extends kotlin.Function<Object> {

}
