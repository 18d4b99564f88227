package r8;

public interface p_2 extends f8.a_2 {

   /**
    * Two-argument callback; arguments and result are untyped, so callers must cast.
    */
   Object invoke(Object arg1, Object arg2);
}
