/*
 * Marker interface extending kotlin.Function, declaring no members of its own.
 */
package r8;

public interface k_2 extends kotlin.Function<Object> {

}
