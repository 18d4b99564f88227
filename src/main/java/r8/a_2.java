package r8;

public interface a_2 extends f8.a_2 {

   /**
    * Zero-argument callback; its result comes back as a plain Object.
    */
   Object invoke();
}
