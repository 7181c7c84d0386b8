package coil;

import decoder.DecoderFactory;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.n_2;

public final class a_2 {

    public final ArrayList a;

    public final ArrayList b;

    public final ArrayList c;

    public final ArrayList d;

    public final ArrayList e;

    /**
     * Each list starts from the field of registry with the same name.
     */
    public a_2(b registry) {
        this.a = n_2.L0(registry.a);
        this.b = n_2.L0(registry.b);
        this.c = n_2.L0(registry.c);
        this.d = n_2.L0(registry.d);
        this.e = n_2.L0(registry.e);
    }

    /**
     * Adds to list b, while a(...) adds to list d, so the method names do not match the lists they
     * fill.
     */
    public final void b(DecoderFactory factory, Class type) {
        this.b.add(new Pair(factory, type));
    }

    public final void a(coil.fetch.f_2 factory, Class type) {
        this.d.add(new Pair(factory, type));
    }
}
