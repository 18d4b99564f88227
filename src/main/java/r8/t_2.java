/*
 * Marker interface extending kotlin.Function, declaring no members of its own.
 */
package r8;

public interface t_2 extends kotlin.Function<Object> {

}
