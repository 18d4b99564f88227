/*
 * Function type whose invoke method takes no arguments and returns Object.
 */
package r8;

public interface a_2 extends kotlin.Function<Object> {

   Object invoke();
}
