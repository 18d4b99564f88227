/*
 * Function type whose invoke method takes three Objects and returns Object.
 */
package r8;

public interface q_2 extends kotlin.Function<Object> {

   Object invoke(Object arg1, Object arg2, Object arg3);
}
