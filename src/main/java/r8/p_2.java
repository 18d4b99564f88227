/*
 * Function type whose invoke method takes two Objects and returns Object.
 */
package r8;

public interface p_2 extends kotlin.Function<Object> {

   Object invoke(Object arg1, Object arg2);
}
