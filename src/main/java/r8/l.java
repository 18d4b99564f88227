/*
 * Function type whose invoke method takes one Object and returns Object.
 */
package r8;

public interface l extends kotlin.Function<Object> {

   Object invoke(Object arg1);

}
