package app.flags;

import androidx.lifecycle.MutableLiveData;

import java.util.ServiceLoader;

public final class DefaultProvider implements r8.a_2 {

    @Override
    public final Object invoke() {
        // type picks the branch. Any value other than 0 or 1 yields a MutableLiveData holding
        // false.
        switch (this.type) {
            case 0:
                new Throwable();
                c9.r1_2 job = c9.c0_2.b();
                j9.e dispatcher = c9.m0_2.a;
                i8.h_2 context = s.a_2.H(job, h9.n_2.a);
                return new h9.c_2(context);

            case 1:
                return a9.g.M(z8.l.V(z8.l.Q(
                        ServiceLoader.load(r.b.class, r.b.class.getClassLoader()).iterator())));

            default:
                return new MutableLiveData(false);
        }
    }

    public final int type;

    public DefaultProvider(int type) {
        this.type = type;
    }

}
