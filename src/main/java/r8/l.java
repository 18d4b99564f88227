package r8;

public interface l extends f8.a_2 {

   /**
    * One-argument callback; both argument and result are untyped Objects.
    */
   Object invoke(Object arg1);

}
