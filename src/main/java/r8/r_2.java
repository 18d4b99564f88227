/*
 * Function type whose invoke method takes four Objects and returns Object.
 */
package r8;

public interface r_2 extends kotlin.Function<Object> {

   Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
